/*
 * Posts a missed video call notification under the fixed id 10, either for a conversation (group
 * avatar by conversation id) or for a contact profile (avatar from its first picture URL). with
 * creates a fresh builder for each use; show fills in the text, icon, title and tap intent, then
 * loadAvatarAndNotify sets a default large icon and posts once the image loader reports success or
 * failure. Because the id is fixed, a newer missed call replaces the earlier one, and cancel
 * removes it.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.transition.Transition;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.profile.helper.ProfileContactViewModel;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import com.bumptech.glide.request.target.CustomTarget;

public class OnMissedVideoCallNotification extends NotificationsConditions{

    private final Context context;
    private final ImageLoader imageLoader;
    /**
     * Filled by show and then built and posted from the asynchronous image callbacks.
     */
    private final NotificationCompat.Builder builder;

    private OnMissedVideoCallNotification(Context context) {
        this.context = context;
        this.imageLoader = new ImageLoader(context);
        this.builder = NotificationUtil.createChatNotificationBuilder();
        this.builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
    }

    private PendingIntent createContentIntent(final FuzeConversation conversation) {
        // Passes an empty contact id with the conversation id, so a tap opens the conversation's
        // video call view.
        Intent intent = IntentUtils.buildIntentContactVideoCall("", conversation.getId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Both tap intents use request code 10 with FLAG_UPDATE_CURRENT, so a newer posting
        // refreshes the extras of a matching pending intent.
        return PendingIntent.getActivity(context,10,intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent createContactChatIntent(final ProfileContactViewModel viewModel, final long contactId) {

        Intent intent = IntentUtils.buildIntentContactChatView(contactId, viewModel.getDisplayName(), viewModel.getPhoneNumber(),
                viewModel.getNgAccount(), null, false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context,
                10,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static OnMissedVideoCallNotification with(Context context) {
        return new OnMissedVideoCallNotification(context);
    }

    public void show(FuzeConversation conversation) {
        this.builder
                .setContentText(NGChatUtil.getConversationName(conversation.getConversation()))
                .setSmallIcon(R.drawable.notification_missed_call)
                .setContentTitle(context.getString(R.string.fuzeloc_meetinginvite_videocallmissed))
                .setAutoCancel(true)
                .setContentIntent(createContentIntent(conversation));

        loadAvatarAndNotify("", conversation.getId());
    }

    /**
     * contact may be null; the tap target then gets contact id -1 and no avatar URL.
     */
    public void show(ProfileContactViewModel viewModel, ProfileContact contact) {
        this.builder
                .setContentText(viewModel.getDisplayName())
                .setSmallIcon(R.drawable.notification_missed_call)
                .setContentTitle(context.getString(R.string.fuzeloc_meetinginvite_videocallmissed))
                .setAutoCancel(true)
                .setContentIntent(createContactChatIntent(viewModel, (contact != null) ? contact.getContactId() : -1));

        // Takes the first picture's large URL; null when there is no contact, no picture list, or
        // an empty one.
        String url = (contact != null && contact.getPictures() != null && contact.getPictures().size() != 0)
                ? contact.getPictures().get(0).getLargeUrl()
                : null;

        // An empty group id routes loading to the single-avatar loader.
        loadAvatarAndNotify(url, "");

    }

    private void loadAvatarAndNotify(String url, String groupId) {
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Color and default icon are set before loading so every posted notification has them;
        // onLoadFailed sets the default icon again before posting.
        this.builder.setColor(context.getResources().getColor(R.color.fuze_darker_purple_plus));
        this.builder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.notification_contact_icon_bg));

        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                builder.setLargeIcon(bitmap);
                // Posting happens only inside these callbacks, so nothing appears until the loader
                // reports back.
                notificationManager.notify(10, builder.build());
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_contact_icon_bg));
                notificationManager.notify(10, builder.build());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        };

        // The conversation path passes an empty URL and a group id, the contact path the reverse;
        // TextUtils.isEmpty treats a null group id as empty as well.
        if (TextUtils.isEmpty(groupId)) {
            this.imageLoader.loadNotificationAvatarBitmap(url, target);
        } else {
            this.imageLoader.loadNotificationGroupAvatarBitmap(groupId, target);
        }
    }

    /**
     * Static and based on the application context, so it can be called without an instance.
     */
    public static void cancel() {
        NotificationManager notificationManager = (NotificationManager) FuzeApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(10);
    }
}
