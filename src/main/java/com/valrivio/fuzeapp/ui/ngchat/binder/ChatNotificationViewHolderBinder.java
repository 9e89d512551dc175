/*
 * Builds the inline text for chat notification rows (members added, removed or leaving, group
 * renamed, pending invites) and loads the row's avatar. bindViewHolder first loads the author's
 * avatar: the current user's from the account settings, a cached contact's, or a placeholder named
 * with the unknown-contact string. It then dispatches on the message kind to one of three helpers,
 * which turn user ids into display names through the contacts cache and fall back to the
 * unknown-contact string. The kick/invite helper can load the invitee's avatar over the author's,
 * so it must run after the author avatar is loaded. A styled timestamp is appended only when the
 * resulting text is non-empty.
 */
package com.valrivio.fuzeapp.ui.ngchat.binder;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.contacts.ContactsCacheManager;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.preference.UserAccountConfig;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.ngchat.NGChatRecyclerAdapter;
import com.valrivio.fuzeapp.ui.ngchat.holder.ChatNotificationViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTypefaceManager;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;


public class ChatNotificationViewHolderBinder extends NGBaseViewHolderBinder implements ChatItemViewHolderBinder {
    private final ImageLoader imageLoader;
    /**
     * Decides between group and one-to-one wording in the kick/invite and pending helpers.
     */
    private final FuzeConversation conversation;

    public ChatNotificationViewHolderBinder(Context context, NGChatRecyclerAdapter adapter, NGBinderListener listener, FuzeConversation conversation, ImageLoader imageLoader) {
        super(context, adapter, listener);
        this.imageLoader = imageLoader;
        this.conversation = conversation;
    }

    /**
     * Picks the "renamed" wording when a previous name exists and the "named" wording otherwise,
     * with separate strings for the current user and for others. For example, previous "Team" and
     * name "Crew" by a contact Ana gives the participant-renamed string formatted with ("Ana",
     * "Team", "Crew").
     */
    private String getRenameMessage(NGChatItem item) {
        if (NGChatUtil.isNGUserEntityId(item.getAuthor())) {
            return !TextUtils.isEmpty(item.getMessage().getRename().getPrevious()) ? StringUtils.getFormattedStringApplayer(R.string.lkid_you_renamed_the_group, item.getMessage().getRename().getPrevious(), item.getMessage().getRename().getName()) : StringUtils.getFormattedStringApplayer(R.string.lkid_you_named_the_group, item.getMessage().getRename().getName());
        } else {
            // A missing contact or an empty display name keeps the unknown-contact label.
            CachedContactSummary contact = ContactsCacheManager.getInstance().getContactByKey(item.getAuthor());
            String displayName = FuzeApplication.getContext().getString(R.string.lkid_contacttype_unknown);
            if (null != contact && !TextUtils.isEmpty(contact.getDisplayName()))
                displayName = contact.getDisplayName();

            return !TextUtils.isEmpty(item.getMessage().getRename().getPrevious()) ? StringUtils.getFormattedStringApplayer(R.string.lkid_participant_renamed_the_group, displayName, item.getMessage().getRename().getPrevious(), item.getMessage().getRename().getName()) : StringUtils.getFormattedStringApplayer(R.string.lkid_participant_named_the_group, displayName, item.getMessage().getRename().getName());
        }
    }

    /**
     * Lets getKickInviteMessage tell which user list it took its names from.
     */
    private enum Type {
        INVITE, KICK, RENAME, PENDING;
    }

    /**
     * A non-empty kicked list takes precedence; otherwise the invited list is used, even if it is
     * null or empty. Names are resolved once, and the special cases below return early in order: a
     * user leaving, a one-to-one invite, then a redeemed group invite.
     */
    private String getKickInviteMessage(NGChatItem item, ChatNotificationViewHolder chatNotificationViewHolder) {
        List<String> kickedInvitedUsers;
        Type type;

        if (item.getKickedUsers() != null && !item.getKickedUsers().isEmpty()) {
            kickedInvitedUsers = item.getKickedUsers();
            type = Type.KICK;
        } else {
            kickedInvitedUsers = item.getInvitedUsers();
            type = Type.INVITE;
        }

        List<String> names = new ArrayList<String>();

        ContactsCacheManager contactsCacheManager = ContactsCacheManager.getInstance();

        if (kickedInvitedUsers != null && !kickedInvitedUsers.isEmpty()) {
            for (String userId : kickedInvitedUsers) {
                if (NGChatUtil.isNGUserEntityId(userId))
                    names.add(0, ResourceUtils.getString(R.string.you));
                else {
                    CachedContactSummary contact = contactsCacheManager.getContactByKey(userId);
                    names.add(null != contact && !TextUtils.isEmpty(contact.getDisplayName()) ? contact.getDisplayName() : ResourceUtils.getString(R.string.lkid_contacttype_unknown));
                }
            }
        } else
            names.add(ResourceUtils.getString(R.string.lkid_contacttype_unknown));

        String author;
        if (NGChatUtil.isNGUserEntityId(item.getAuthor())) {
            author = ResourceUtils.getString(R.string.you);
        } else {
            CachedContactSummary contact = contactsCacheManager.getContactByKey(item.getAuthor());
            author = null != contact && !TextUtils.isEmpty(contact.getDisplayName()) ? contact.getDisplayName() : FuzeApplication.getContext().getString(R.string.lkid_contacttype_unknown);
        }

        // A single-entry list that names the author is rendered as a leave message, whether the
        // item is a kick or an invite.
        if (null != kickedInvitedUsers && kickedInvitedUsers.size() == 1 && kickedInvitedUsers.get(0).equals(item.getAuthor())) {
            if (NGChatUtil.isNGUserEntityId(item.getAuthor())) {
                return FuzeApplication.getContext().getString(R.string.lkid_you_left_the_group_message);
            } else {
                return StringUtils.getFormattedStringApplayer(R.string.lkid_participant_left_the_group_message, author);
            }
        }

        int resId;
        if (type == Type.KICK) {
            resId = R.string.lkid_participant_removed_participant_from_group;
        } else if (!conversation.isGroup()) {
            // Non-group invites return here with every name joined, so the redeemed branch below
            // only sees invites in group conversations.
            return (StringUtils.getFormattedStringApplayer(R.string.guest_inline_message_joined_fuze, TextUtils.join(", ", names)));
        } else {
            resId = R.string.lkid_participant_added_participant_to_group;
        }

        // For a redeemed invite, only the first user is named, and the avatar switches to that
        // user. If that contact is not cached, the author's avatar loaded by bindViewHolder stays.
        if (item.isRedeemed() && type == Type.INVITE && kickedInvitedUsers != null && !kickedInvitedUsers.isEmpty()) {
            String message;
            if (NGChatUtil.isNGUserEntityId(kickedInvitedUsers.get(0))) {
                message = StringUtils.getFormattedStringApplayer(conversation.isGroup() ? R.string.guest_inline_message_joined_group : R.string.guest_inline_message_joined_fuze, ResourceUtils.getString(R.string.you));
                UserAccountConfig userAccountConfig = SettingManager.getInstance().getUserAccountConfig();
                imageLoader.loadImageViewAvatar(chatNotificationViewHolder.mImageProfile, userAccountConfig.getPictureUriString(), userAccountConfig.getDisplayName(), "", false);
            } else {
                message = StringUtils.getFormattedStringApplayer(conversation.isGroup() ? R.string.guest_inline_message_joined_group : R.string.guest_inline_message_joined_fuze, names.get(0));
                CachedContactSummary contact = ContactsCacheManager.getInstance().getContactByKey(kickedInvitedUsers.get(0));
                if (null != contact) {
                    imageLoader.loadImageViewAvatar(chatNotificationViewHolder.mImageProfile, contact.getPicture(), contact.getDisplayName(), null, false);
                } else {
                    return message;
                }
            }
            return message;
        }

        // For example, author "Ana" with names ["You", "Ben"] formats resId with ("Ana", "You,
        // Ben").
        String string = TextUtils.join(", ", names);
        return StringUtils.getFormattedStringApplayer(resId, author, string);
    }

    /**
     * The author is "you" when the current user wrote the item, the cached contact's name
     * otherwise, and "" when that contact is missing. Only the first pending entry is used, and it
     * is passed as is, without a cache lookup. With no pending users the result is "", which also
     * leaves the row without a timestamp.
     */
    private String getPendingMessage(boolean isContact, NGChatItem item, CachedContactSummary contactBuddy) {
        String author = "";
        if (!isContact) {
            author = ResourceUtils.getString(R.string.you);
        } else if (null != contactBuddy) {
            author = contactBuddy.getDisplayName();
        }

        List<String> pendingUser = item.getPendingUsers();
        if (pendingUser != null && !pendingUser.isEmpty()) {
            String pending = pendingUser.get(0);

            int resId = conversation.isGroup() ? R.string.guest_inline_message_invited_to_group : R.string.guest_pending_message_1_1;
            return StringUtils.getFormattedStringApplayer(resId, author, pending);
        }

        return "";
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, final NGChatItem item) {
        ChatNotificationViewHolder chatNotificationViewHolder = (ChatNotificationViewHolder) holder;
        // True when the author is someone other than the current user. getPendingMessage reuses
        // this flag and contactBuddy, so the lookup is done only once.
        boolean isContact = !NGChatUtil.isNGUserEntityId(item.getAuthor());

        CharSequence message = "";

        CachedContactSummary contactBuddy = null;
        if (!isContact) {
            UserAccountConfig userAccountConfig = SettingManager.getInstance().getUserAccountConfig();
            imageLoader.loadImageViewAvatar(chatNotificationViewHolder.mImageProfile, userAccountConfig.getPictureUriString(), userAccountConfig.getDisplayName(), "", false);
        } else {
            contactBuddy = ContactsCacheManager.getInstance().getContactByKey(item.getAuthor());
            if (null != contactBuddy) {
                imageLoader.loadImageViewAvatar(chatNotificationViewHolder.mImageProfile, contactBuddy.getPicture(), contactBuddy.getDisplayName(), null, false);
            } else {
                imageLoader.loadImageViewAvatar(chatNotificationViewHolder.mImageProfile, null, ResourceUtils.getString(R.string.lkid_contacttype_unknown), "", false);
            }
        }

        // Kinds other than these four leave message empty, so the row text is set to "".
        switch (item.getMessage().getKind()) {
            case KICK:
            case INVITE:
                message = getKickInviteMessage(item, chatNotificationViewHolder);
                break;
            case RENAME:
                message = getRenameMessage(item);
                break;
            case PENDING:
                message = getPendingMessage(isContact, item, contactBuddy);
                break;
            default:
                break;
        }

        // append the time to the end of a non-empty message
        String formattedDate = DateStringsUtil.formatChatTimeHeader(FuzeApplication.getContext(), item.getTimestamp());
        // The date is styled as grey, 12sp, regular-weight text over its whole length. It is
        // attached after two spaces, and only when the message is non-empty.
        if (TextUtils.isEmpty(formattedDate) == false) {
            int textColor = ResourceUtils.getColor(R.color.grey2);
            int textSize = (int) UiUtil.convertSpToPixels(12, getContext());

            FuzeTypefaceManager.CustomTypefaceSpan typefaceSpan = new FuzeTypefaceManager.CustomTypefaceSpan("", FuzeTypefaceManager.obtainTypeface(getContext(), FuzeTypefaceManager.FuzeTypeface.ROBOTO_REGULAR));

            SpannableString spannableString = new SpannableString(formattedDate);
            spannableString.setSpan(new ForegroundColorSpan(textColor), 0, formattedDate.length(), 0);
            spannableString.setSpan(new AbsoluteSizeSpan(textSize), 0, formattedDate.length(), 0);
            spannableString.setSpan(typefaceSpan, 0, formattedDate.length(), 0);
            if (TextUtils.isEmpty(message) == false) {
                message = TextUtils.concat(message, "  ", spannableString);
            }
        }

        chatNotificationViewHolder.mMessage.setText(message);
    }

    public void setOnClickListener(RecyclerView.ViewHolder holder, final NGChatItem item) {
    }

    @Override
    public boolean canBind(NGChatItem item) {
        // The type match ignores case, and the kind must count as a notification for NGChatUtil.
        return "message".equalsIgnoreCase(item.getType()) && NGChatUtil.isChatNotificationKind(item.getMessage().getKind());
    }
}
