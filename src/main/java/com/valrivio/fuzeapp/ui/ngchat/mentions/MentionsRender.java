package com.valrivio.fuzeapp.ui.ngchat.mentions;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.util.ResourceUtils;

import java.util.List;

/**
 * Styles mentions in text: each mention's text gets a {@link MentionSpan} in the mention colour,
 * and in messages it is bold as well. Mentions whose position does not hold their text are left
 * as plain text.
 */
public final class MentionsRender {

    private MentionsRender() {
    }

    /**
     * Marks a mentioned user, or the group, in a text.
     */
    public static class MentionSpan extends ForegroundColorSpan {

        private final String command;

        public MentionSpan(int color, String command) {
            super(color);
            this.command = command;
        }

        /**
         * The mentioned user's id, or "group".
         */
        public String getCommand() {
            return command;
        }
    }

    /**
     * Renders one mention of a message: the control sequence at the mention's position is replaced
     * by its display text, which is then styled. A mention whose display text is already in place
     * is only styled.
     *
     * @param isMessage true for a message in the conversation, which shows mentions in bold
     */
    public static void render(Context context, SpannableStringBuilder sb, Mention mention,
                              FuzeConversation conversation, boolean isMessage) {
        if (mention == null || mention.getDisplay() == null) {
            return;
        }

        final int start = mention.getPosition();
        final String controlSequence = mention.getControlSequence();
        if (start < 0) {
            return;
        }

        if (start + controlSequence.length() <= sb.length()
                && controlSequence.contentEquals(sb.subSequence(start, start + controlSequence.length()))) {
            sb.replace(start, start + controlSequence.length(), mention.getDisplay());
        }

        final int end = start + mention.getDisplay().length();
        if (end <= sb.length() && mention.getDisplay().contentEquals(sb.subSequence(start, end))) {
            setMentionSpans(context, sb, mention.getCommand(), start, end, isMessage);
        }
    }

    /**
     * Renders the text of the message field, in which the mentions' display texts stand at their
     * positions.
     *
     * @param isMessage true for a message in the conversation, which shows mentions in bold
     */
    public static SpannableString render(Context context, String text, List<Mention> mentions,
                                         FuzeConversation conversation, boolean isMessage) {
        final SpannableString span = new SpannableString(text == null ? "" : text);
        if (mentions == null) {
            return span;
        }

        for (Mention mention : mentions) {
            if (mention.getDisplay() == null) {
                continue;
            }
            final int start = mention.getPosition();
            final int end = start + mention.getDisplay().length();
            if (start >= 0 && end <= span.length()
                    && mention.getDisplay().contentEquals(span.subSequence(start, end))) {
                setMentionSpans(context, span, mention.getCommand(), start, end, isMessage);
            }
        }

        return span;
    }

    /**
     * Renders a chat search query, in which each mention stands as its label, a space and its
     * display text, e.g. "from: Ann Lee".
     */
    public static SpannableString renderChatSearchMention(String text, List<ChatSearchMention> mentions) {
        final SpannableString span = new SpannableString(text == null ? "" : text);
        if (mentions == null) {
            return span;
        }

        for (ChatSearchMention mention : mentions) {
            final int start = mention.getPosition();
            final int end = start + mention.getLength();
            if (start >= 0 && end <= span.length()) {
                span.setSpan(new MentionSpan(ResourceUtils.getColor(R.color.new_mention_text), mention.getCommand()),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return span;
    }

    private static void setMentionSpans(Context context, Spannable spannable, String command,
                                        int start, int end, boolean isMessage) {
        spannable.setSpan(new MentionSpan(ResourceUtils.getColor(context, R.color.new_mention_text), command),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isMessage) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
