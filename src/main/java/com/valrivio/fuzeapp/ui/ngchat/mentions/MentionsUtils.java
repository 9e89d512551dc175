package com.valrivio.fuzeapp.ui.ngchat.mentions;

/**
 * Helpers for mentions in chat messages.
 */
public final class MentionsUtils {

    /**
     * The command of the mention that addresses the whole group, as MentionsEditTextController
     * inserts it ({@code <@group|@group>}).
     */
    public static final String GROUP_MENTION_COMMAND = "group";

    private MentionsUtils() {
    }

    /**
     * Whether the mention addresses the whole group rather than one user.
     */
    public static boolean isGroupMention(Mention mention) {
        return mention != null && GROUP_MENTION_COMMAND.equals(mention.getCommand());
    }
}
