/*
 * Posts one missed-call notification under NOTIFICATION_ID 6000. show checks the inherited
 * shouldShow, then asks UnreadMissedCallsHelper for unread missed calls and receives them in a
 * callback. showUnread picks a single-call layout for one entry, a grouped layout for more, and
 * posts nothing for none. Both layouts fill the instance's builder and end in loadAvatarAndNotify,
 * which posts only from the avatar load callbacks. The builder is kept in a field, so settings
 * from one show carry into the next on the same instance.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.core.app.NotificationCompat;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.statusreporting.helpers.UnreadMissedCallsHelper;
import com.valrivio.fuzeapp.statusreporting.models.UnreadMessage;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.util.List;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public class FireMissedCallNotification extends NotificationsConditions {

    public static final String NOTIFICATION_GROUP = "missed_calls";

    public static final int NOTIFICATION_ID = 6000;
    private Context context;

    private ImageLoader imageLoader;

    private NotificationCompat.Builder builder;

    /**
     * The builder comes from NotificationUtil.createChatNotificationBuilder and is tagged with the
     * message category.
     */
    public FireMissedCallNotification(Context context){
        this.context = context;
        this.builder = NotificationUtil.createChatNotificationBuilder();
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        imageLoader = new ImageLoader(this.context);
    }

    public final void show(){
        if(shouldShow()){
            UnreadMissedCallsHelper.getInstance().getUnreadMissedCalls(unreadMessages -> showUnread(unreadMessages));
        }
    }

    public static void cancel(){
        NotificationManager manager = (NotificationManager) FuzeApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
    }

    /**
     * Opens the chat for the caller's contact, with no conversation id and not as a group. Request
     * code NOTIFICATION_ID with FLAG_CANCEL_CURRENT replaces the previous intent on each post.
     */
    private PendingIntent buildContentIntent(UnreadMessage unreadMessage) {

        Intent intent = IntentUtils.buildIntentContactChatView(unreadMessage.getContactId(),
                                                               unreadMessage.getContactName(),
                                                               unreadMessage.getPhoneNumber(),
                                                               unreadMessage.getNgAccount(),
                                                               null,
                                                               false);

        return PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Precondition: a non-empty list, which holds because it is only called from the grouped path
     * where size is above one. For contact ids 7, 7, 9 it returns false at the third entry.
     */
    private boolean allSameContact(List<UnreadMessage> unreadMessages){
        long byContactId =unreadMessages.get(0).getContactId();
        for(UnreadMessage message : unreadMessages){
            if(message.getContactId() != byContactId){
                return false;
            }
        }

        return true;
    }

    /**
     * An empty list posts nothing and leaves any earlier notification in place.
     */
    private void showUnread(List<UnreadMessage> unreadMessages){
        if(unreadMessages.size() == 1){
            showSingleNotification(unreadMessages.get(0));
        }else if(unreadMessages.size() > 1){
            showGroupedNotification(unreadMessages);
        }
    }

    private void showGroupedNotification(List<UnreadMessage> unreadMessages){
        // The first entry supplies the avatar in both branches and, for a single caller, the tap
        // target.
        UnreadMessage firstMessage = unreadMessages.get(0);

        // One caller several times: big-text style with that name, a plural title such as the form
        // for 3 calls, and setNumber with the count.
        if(allSameContact(unreadMessages)){
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle()
                    .bigText(firstMessage.getContactName());
            builder.setStyle(style)
                    .setContentText(firstMessage.getContactName())
                    .setSmallIcon(R.drawable.notification_missed_call)
                    .setContentTitle(StringUtils.getPlurals(R.plurals.num_missed_calls, unreadMessages.size(),
                            unreadMessages.size()))
                    .setGroup(NOTIFICATION_GROUP)
                    .setNumber(unreadMessages.size())
                    .setAutoCancel(true)
                    .setContentIntent(buildContentIntent(unreadMessages.get(0)));
        }else{
            // Different callers: one bold name per entry in an inbox style, marked as the group
            // summary, with a tap opening the calls tab.
            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            for(UnreadMessage message : unreadMessages){
                SpannableString styledConversationName = new SpannableString(message.getContactName());
                styledConversationName.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                        0,
                        message.getContactName().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.addLine(styledConversationName);
            }
            style.setBigContentTitle(StringUtils.getPlurals(R.plurals.num_missed_calls, unreadMessages.size(),
                    unreadMessages.size()));
            builder.setContentTitle(StringUtils.getPlurals(R.plurals.num_missed_calls, unreadMessages.size(),
                    unreadMessages.size()))
            .setSmallIcon(R.drawable.notification_missed_call)
                    .setGroup(NOTIFICATION_GROUP)
            .setStyle(style)
            .setGroupSummary(true)
                    .setAutoCancel(true)
                    .setNumber(unreadMessages.size())
            .setContentIntent(IntentUtils.openAppInTab(
                    context,
                    "calls",
                    NOTIFICATION_ID));
        }
        loadAvatarAndNotify(firstMessage.getContactPicture());
    }

    /**
     * Sets the colour and a default large icon first. notify happens only inside the load
     * callbacks, with the loaded bitmap on success or the default drawable again on failure.
     */
    private void loadAvatarAndNotify(String contactPicture){
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder.setColor(context.getResources().getColor(R.color.fuze_darker_purple_plus));
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_contact_icon_bg));
        imageLoader.loadNotificationAvatarBitmap(contactPicture, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                builder.setLargeIcon(resource);
                manager.notify(NOTIFICATION_ID, builder.build());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.notification_contact_icon_bg));
                manager.notify(NOTIFICATION_ID, builder.build());
            }

        });
    }

    /**
     * Single call: plural title for 1, the caller name as text, and a tap opens that contact's
     * chat.
     */
    private void showSingleNotification(UnreadMessage unreadMessage){
         builder.setContentText(unreadMessage.getContactName())
                .setSmallIcon(R.drawable.notification_missed_call)
                .setContentTitle(StringUtils.getPlurals(R.plurals.num_missed_calls, 1, 1))
                .setAutoCancel(true)
                .setContentIntent(buildContentIntent(unreadMessage));
        loadAvatarAndNotify(unreadMessage.getContactPicture());
    }

    /**
     * Static factory; each call builds a fresh builder and image loader.
     */
    public static FireMissedCallNotification with(Context context){
        return new FireMissedCallNotification(context);
    }

}
