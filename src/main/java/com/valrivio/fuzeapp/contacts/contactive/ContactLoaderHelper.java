/*
 * Fills a chat message's author name view and avatar image by trying sources in turn. It uses the
 * name and avatar carried on the message first, then the signed-in user's own account settings,
 * then the shared contacts cache keyed by the author key's hash, and last a background lookup
 * against the contacts provider. The background task writes its result back into the cache. It
 * updates a view only if pendingTasks still maps that view to the task, so a view rebound to a
 * newer message keeps its newer content. Guest authors also get a click listener that opens their
 * profile.
 */
package com.valrivio.fuzeapp.contacts.contactive;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.contacts.ContactDBUtils;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ngchat.ShowProfileFromChatRequestedEvent;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.preference.UserAccountConfig;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;

public class ContactLoaderHelper {
    private final Context context;
    private final ImageLoader imageLoader;
    /**
     * Maps each bound view to the lookup task most recently started for it. Weak keys let a
     * discarded view drop out without explicit removal. Every rebind clears the view's entry, so
     * an older task no longer finds itself mapped and skips writing.
     */
    private final Map<Object, ContactSummaryTask> pendingTasks = new WeakHashMap<>();

    public ContactLoaderHelper(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    //get the contact and fill the views
    public void searchContactCachedByKey(final NGChatItem chatMsg, final UserNameView userNameView, final ImageView imageView) {
        bindChatItem(chatMsg, userNameView, imageView, false, false);
    }

    //get the contact and fill the views
    public void searchContactCachedByKey(final NGChatItem chatMsg, final UserNameView userNameView, final ImageView imageView, FuzeConversation conversation) {
        // The group flag is false when conversation is null. The phone flag is taken from
        // NGChatUtil with the conversation passed as given.
        bindChatItem(chatMsg, userNameView, imageView, conversation != null && conversation.isGroup(), NGChatUtil.isPhoneConversation(conversation));
    }

    public void setProfileClick(Context context, final View target, final NGChatItem chatMsg) {
        if (NGChatUtil.isGuest(chatMsg)) {
            // The listener is set only for guest authors; for other authors the target keeps
            // whatever listener it already had.
            target.setOnClickListener((view) -> openContactProfile(chatMsg, context, view));
        }
    }

    private static void openContactProfile(NGChatItem chatMsg, Context context, View view) {
        // Inside a group conversation the profile screen is opened directly, keyed by whichever of
        // phone key or chat key the author string matches. Both stay null if it matches neither.
        // Outside a group, a bus event is posted instead.
        if (NGChatUtil.isPartOfAGroupConversation(chatMsg)) {
            String phoneKey = null, chatKey = null;
            if (NGChatUtil.isPhoneKey(chatMsg.getAuthor())) {
                phoneKey = NGChatUtil.extractPhoneKey(chatMsg.getAuthor());
            } else if (NGChatUtil.isChatKey(chatMsg.getAuthor())) {
                chatKey = chatMsg.getAuthor();
            }
            context.startActivity(IntentUtils.buildIntentContactProfileView(0, null, phoneKey, chatKey, null, false, true, true));
        } else
            BusProvider.getInstance().post(new ShowProfileFromChatRequestedEvent());
    }

    private void bindChatItem(final NGChatItem chatMsg, final UserNameView userNameView, final ImageView imageView, boolean isGroup, boolean isPhoneConversation) {
        String authorID = chatMsg.getAuthor();
        // Dropping both mappings before rebinding means a lookup still running for these views no
        // longer matches in onPostExecute. That stale lookup therefore cannot overwrite the new
        // binding.
        pendingTasks.remove(userNameView);
        pendingTasks.remove(imageView);
        final String author = chatMsg.getAuthorName();
        final String typeChat = chatMsg.getType();
        final long timestamp = chatMsg.getTimestamp();
        // Stays false unless the message carries a non-empty author name, since that is the only
        // place it is read.
        boolean fromApplication = false;
        //Try to get information from the message - name and avatar
        if (chatMsg.getMessage() != null && !TextUtils.isEmpty(chatMsg.getMessage().getAuthorName())) {
            fromApplication = chatMsg.getMessage().isFromApplication();
            userNameView.fillView(authorID, chatMsg.getMessage().getAuthorName(), typeChat, timestamp, null, false, isGroup, isPhoneConversation, fromApplication);
        }
        // An avatar URL on the message ends the lookup: no cache or provider query is made in that
        // case.
        if (chatMsg.getMessage() != null && !TextUtils.isEmpty(chatMsg.getMessage().getAvatarUrl())) {
            imageLoader.loadImageViewAvatar(imageView, chatMsg.getMessage().getAvatarUrl(), author, "", false);
        } else {
            if (fromApplication)
                imageLoader.loadImageViewAvatarFromResource(imageView, R.drawable.ic_webhooks);
            if (!fromApplication) {
                // The author is the signed-in user, so the avatar and name come from the account
                // settings rather than the contacts cache.
                if (NGChatUtil.isNGUserEntityId(authorID)) {
                    final UserAccountConfig userAccountConfig = SettingManager.getInstance().getUserAccountConfig();
                    imageLoader.loadImageViewAvatar(imageView, userAccountConfig.getPictureUriString(), userAccountConfig.getDisplayName(), "", false);
                    userNameView.fillView(authorID, null, typeChat, timestamp, null, false, isGroup, isPhoneConversation, false);
                } else {
                    boolean isInCache = false;
                    try {
                        // The cache key is authorID.hashCode(), so any two keys with equal hashes
                        // share one entry.
                        final CachedContactSummary contact = ContactsCacheManager.getInstance().fetchContactsSummaryCached().get(authorID.hashCode());
                        if (contact != null) {
                            fillNameView(authorID, typeChat, timestamp, contact, userNameView, isGroup, isPhoneConversation, fromApplication);
                            loadAvatar(contact, imageView);
                            isInCache = true;
                        }
                    } catch (ExecutionException | InterruptedException e) {
                        // not cached; falls back to the lookup below
                    }
                    if (!isInCache) {
                        Uri uri;
                        // Picks the lookup URI. A phone-style key is looked up by the number
                        // extracted from it. A voicemail is looked up by using the raw author ID
                        // as the phone number. Anything else goes through an IM lookup.
                        if (NGChatUtil.isPhoneKey(authorID)) {
                            uri = FuzeContract.LookupContact.buildPhoneLookupUri(NGChatUtil.extractPhoneKey(authorID));
                        } else if (typeChat.equals("voicemail")) {
                            uri = FuzeContract.LookupContact.buildPhoneLookupUri(authorID);
                        } else {
                            uri = FuzeContract.LookupContact.buildIMLookupUri(authorID);
                        }
                        ContactSummaryTask task = new ContactSummaryTask(authorID, typeChat, timestamp, userNameView, imageView, isGroup, fromApplication, isPhoneConversation);
                        // The task is registered under both views before it starts, so
                        // onPostExecute can check it still owns each view.
                        pendingTasks.put(userNameView, task);
                        pendingTasks.put(imageView, task);
                        task.execute(String.valueOf(uri));
                    }
                }
            }
        }
    }

    private void loadAvatar(CachedContactSummary contact, ImageView imageView) {
        // Skips loading into views of an Activity that is destroyed or finishing.
        if (context != null && context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            return;
        }
        if (context != null && imageView != null) {
            imageLoader.loadImageViewAvatar(imageView, contact.getPicture(), contact.getDisplayName(), contact.getConversationId(), false);
        }
    }

    private void fillNameView(String uri, String typeChat, final long timestamp, CachedContactSummary contact, UserNameView userNameView, boolean isGroup, boolean isPhoneConversation, boolean fromApplication) {
        if (context != null && userNameView != null) {
            userNameView.fillView(uri, null, typeChat, timestamp, contact, true, isGroup, isPhoneConversation, fromApplication);
        }
    }

    /**
     * Static bridges through which the inner task reaches the helper's context, loadAvatar and
     * fillNameView.
     */
    static Context getContext(ContactLoaderHelper recyclerViewAdapter) {
        return recyclerViewAdapter.context;
    }

    static void updateAvatar(ContactLoaderHelper recyclerViewAdapter, CachedContactSummary contact, ImageView imageView) {
        recyclerViewAdapter.loadAvatar(contact, imageView);
    }

    static void fillUserName(ContactLoaderHelper recyclerViewAdapter, String chatKey, String type, long timestamp, CachedContactSummary contact, UserNameView userNameView, boolean isGroup, boolean isPhoneConversation, boolean fromApplication) {
        recyclerViewAdapter.fillNameView(chatKey, type, timestamp, contact, userNameView, isGroup, isPhoneConversation, fromApplication);
    }

    private class ContactSummaryTask extends AsyncTask<String, Void, CachedContactSummary> {

        private final WeakReference<UserNameView> userViewRef;
        private final WeakReference<ImageView> imageViewRef;
        private final String contactKey;
        private final String contactType;
        private final long timestamp;
        private final boolean isGroup;
        private final boolean fromApplication;
        private final boolean isPhoneConversation;

        ContactSummaryTask(String contactKey, String contactType,
                           long timestamp, UserNameView userView, ImageView imageView, boolean isGroup, boolean fromApplication,
                           boolean isPhoneConversation) {
            this.contactKey = contactKey;
            this.contactType = contactType;
            this.timestamp = timestamp;
            this.isGroup = isGroup;
            this.fromApplication = fromApplication;
            this.isPhoneConversation = isPhoneConversation;
            userViewRef = new WeakReference<>(userView);
            imageViewRef = new WeakReference<>(imageView);
        }

        @Override
        protected CachedContactSummary doInBackground(String... params) {
            // With no context the task returns null, and onPostExecute then does nothing.
            if (ContactLoaderHelper.getContext(ContactLoaderHelper.this) == null) {
                return null;
            }
            CachedContactSummary contact = ContactDBUtils.getContactByUri(params[0]);
            // The last path segment of the lookup URI is the contact's identifier. It serves both
            // as the cache key and as the fallback name or number.
            String id = Uri.parse(params[0]).getLastPathSegment();
            if (contact != null) {
                contact.setDisplayNameAsCnamIfNecessary();
            } else {
                // The lookup found nothing, so a placeholder is built. A user key gets the
                // localized unknown label. Any other ID is stored as a phone number and named by
                // CNAM if the setter reports success, otherwise by the number itself.
                contact = new CachedContactSummary();
                if (NGChatUtil.isUserKey(id)) {
                    contact.setDisplayName(ResourceUtils.getString(R.string.lkid_unknown));
                } else {
                    contact.setPhoneNumber(id);
                    if (!contact.setDisplayNameAsCnamIfNecessary())
                        contact.setDisplayName(id);
                }
            }
            // A result is cached only under a non-empty ID; it is still returned either way.
            if (!TextUtils.isEmpty(id)) {
                ContactsCacheManager.getInstance().put(id.hashCode(), contact);
            }
            return contact;
        }

        @Override
        protected void onPostExecute(CachedContactSummary contact) {
            // A cancelled or null result changes nothing. Each view is written only if it is still
            // alive and still mapped to this task.
            if (!isCancelled() && contact != null) {
                if (userViewRef.get() != null && pendingTasks.get(userViewRef.get()) == this) {
                    final UserNameView userView = userViewRef.get();
                    ContactLoaderHelper.fillUserName(ContactLoaderHelper.this, contactKey, contactType, timestamp, contact, userView, isGroup, isPhoneConversation, fromApplication);
                }
                if (imageViewRef.get() != null && pendingTasks.get(imageViewRef.get()) == this) {
                    final ImageView imageView = imageViewRef.get();
                    ContactLoaderHelper.updateAvatar(ContactLoaderHelper.this, contact, imageView);
                }
            }
        }
    }
}
