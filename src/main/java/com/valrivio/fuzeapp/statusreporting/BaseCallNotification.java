/*
 * Builds and posts the notification for one call id, reading the number, prefix and caller id name
 * from SipFacade and the caller name from the contacts cache. loadIconAndShow posts right away,
 * starting the ringtone and volume-key handling when the screen is on. It then loads the contact
 * avatar on a background thread and posts again, silently, once the image is applied. The update
 * methods rewrite the title and large icon from a profile contact and post again when the image
 * load ends. The builder and remote views are shared, mutable state that the image callbacks also
 * change.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.CallAudio;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.layer.voip.model.sip.BaseSipCallData;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.domain.model.contact.content.Picture;
import com.valrivio.fuzeapp.statusreporting.helpers.DismissFallbackHelper;
import com.valrivio.fuzeapp.statusreporting.helpers.VolumeKeyController;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.util.AppUtils;
import com.valrivio.fuzeapp.util.CallLogger;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.util.List;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public class BaseCallNotification
{
    /**
     * The id that clearNotification cancels. It need not match the id this instance posts under,
     * which comes from the constructor.
     */
    public static final int ONRINGING_NOTIFICATION = 14;
    public static final String ACCEPT_KEY = "accept";
    public static final String DECLINE_KEY = "decline";
    public static final String OPEN_KEY = "open_call";
    public static final String INTENT_CALL_ID = "call_id";
    
    protected final Context context;

    /**
     * Used for every notify of this instance and registered with DismissFallbackHelper, which
     * BaseNotification.cancel removes it from.
     */
    private final int notificationId;
    protected NotificationCompat.Builder normalNotificationBuilder;
    /**
     * Only read here. The avatar path sets its image and posts again only when this is non-null.
     */
    protected RemoteViews remoteViews;
    private final ImageLoader imageLoader;
    private static final String logTag = BaseCallNotification.class.getName();

    private final VolumeKeyController volumeKeyController;

    private final CallAudio callAudio = CallAudio.INSTANCE;

    /**
     * Every SipFacade lookup uses this id. When there is no active data for it, the number and
     * display text fall back to empty strings.
     */
    private final int callId;
    
    BaseCallNotification(int id, int aCallId)
    {
        this.context = FuzeApplication.getContext();
        this.notificationId = id;
        this.imageLoader = new ImageLoader(context);
        this.normalNotificationBuilder = NotificationUtil.createSilentNotificationBuilder(3);
        this.callId = aCallId;
        // A volume-key press runs silenceRingtone, which stops ringing and destroys this
        // controller.
        this.volumeKeyController = new VolumeKeyController(context, this::silenceRingtone);
    }
    
    public static void clearNotification()
    {
        BaseNotification.cancel(ONRINGING_NOTIFICATION);
    }

    private void silenceRingtone()
    {
        stopRingtone();
    }

    /**
     * Nothing is posted, and no ringtone starts, unless the built notification has a full-screen
     * intent. silent skips the ringtone and volume keys, and ringing also needs the screen on.
     * After posting, the id is tracked by DismissFallbackHelper.
     */
    private void presentNotification(boolean silent)
    {

        Notification notification = normalNotificationBuilder.build();

        if (notification.fullScreenIntent == null)
        {
            CallLogger.error(logTag, "No fullscreenIntent to present the call");
            return;
        }
        
        NotificationManager notificationManager = getNotificationManager();
        if (notificationManager == null)
        {
            CallLogger.error(logTag, "No notificationManager from context to present the call");
            return;
        }

        if (!silent && AppUtils.isScreenOn(context))
        {
            volumeKeyController.setActive(true);
            callAudio.startRingtone();
        }

        notificationManager.notify(notificationId, notification);

        DismissFallbackHelper.getInstance().add(notificationId);
    }

    String getDisplayName()
    {
        CallData call = SipFacade.getActiveCallData(callId);
        // The cast requires the active call data to be a BaseSipCallData. The prefix is added only
        // to a contact name, never to the number fallback.
        String prefix = (call != null) ? ((BaseSipCallData) call).getPrefix() : "";

        String number = getCallNumber();
        // The cache is looked up by the raw number. With no match, or an empty name, the number
        // display is used instead.
        CachedContactSummary contact = ContactsCacheManager.getInstance().getContactByKey(number);
        if (contact != null && !TextUtils.isEmpty(contact.getDisplayName()))
        {
            return prefix + contact.getDisplayName();
        }
        else
        {
            return getPhoneNumberDisplay();
        }
    }

    /**
     * Posts the builder as it is, without the full-screen check, ringtone or dismiss tracking that
     * presentNotification performs.
     */
    public void execute()
    {
        getNotificationManager().notify(notificationId, normalNotificationBuilder.build());
    }
    
    String getCallNumber()
    {
        String number = "";
        CallData call = SipFacade.getActiveCallData(callId);
        if (call != null)
        {
            number = call.getNumber();
        }
        return number;
    }

    public NotificationManager getNotificationManager()
    {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    
    /**
     * Returns a pending intent that broadcasts the open call action
     */
    protected PendingIntent getOpenPendingIntent()
    {
        Intent intent = new Intent(OPEN_KEY);
        
        // With request code 0 and only the immutable flag, a matching existing PendingIntent is returned as is.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * A number that is empty or private is replaced by the private-number text. With caller id
     * name "Front Desk" and number "5551234", the result is "Front Desk (5551234)"; with no caller
     * id name it is just the number.
     */
    String getPhoneNumberDisplay()
    {
        String phoneNumberText = "";
        CallData call = SipFacade.getActiveCallData(callId);
        if (call != null)
        {
            String number = call.getNumber();
            if (TextUtils.isEmpty(number) || PhoneUtils.isPrivateNumber(number))
            {
                number = PhoneUtils.getPrivateNumberText(number);
            }

            String cname = call.getCName();
            if (!TextUtils.isEmpty(cname))
            {
                phoneNumberText = cname + " (" + number + ")";
            }
            else
            {
                phoneNumberText = number;
            }
        }
        return phoneNumberText;
    }

    /**
     * Posting first shows the call without waiting for the image. The avatar is then fetched off
     * the calling thread, using number as the contact-cache key.
     */
    protected void loadIconAndShow(final String number)
    {
        presentNotification(false);

        ExecuteUtils.execInBackgroundThread(() -> loadAvatar(number));
    }

    private void loadAvatar(String number)
    {
        CachedContactSummary contact = ContactsCacheManager.getInstance().getContactByKey(number);
        // With no cached contact or no picture, the notification stays as first posted.
        if (contact == null || TextUtils.isEmpty(contact.getPicture()))
        {
            return;
        }
        imageLoader.loadNotificationAvatarBitmap(contact.getPicture(), new CustomTarget<Bitmap>()
        {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition)
            {
                // The bitmap is applied on the main thread, where the remote views are changed and
                // the notification is posted again.
                ExecuteUtils.execInMainThread(() -> applyBitmap(resource));
            }

            @Override
            public void onLoadCleared(Drawable placeholder)
            {

            }

            private void applyBitmap(Bitmap resource)
            {
                if (remoteViews != null)
                {
                    remoteViews.setImageViewBitmap(R.id.content_icon, resource);
                    // Posts again with silent true, so the avatar refresh does not restart the
                    // ringtone or volume-key handling.
                    showNotification(BaseCallNotification.this, true);
                }
            }
        });
    }

    /**
     * The boolean is passed straight through as presentNotification's silent flag.
     */
    static void showNotification(BaseCallNotification notification, boolean doNotSelfCheckImportance)
    {
        notification.presentNotification(doNotSelfCheckImportance);
    }

    static int getNotificationId(BaseCallNotification notification)
    {
        return notification.notificationId;
    }

    public void startRingtone()
    {
        callAudio.startRingtone();
    }

    /**
     * Stops all ringtones, then deactivates and destroys the volume-key controller, so volume keys
     * no longer reach silenceRingtone for this instance.
     */
    public void stopRingtone()
    {
        callAudio.stopRingtones();
        volumeKeyController.setActive(false);
        volumeKeyController.destroy();
    }

    /**
     * Updates the contact information of the icon on the NormalNotification
     *
     * @param contact The contact that is used to load the Name and the contact bitmap
     */
    public void update(final ProfileContact contact)
    {
        // The large icon is reset to the default bitmap first, so the default shows until the
        // image arrives. The title changes only when the first name is non-empty, and only the
        // first picture and the first name are used.
        if (contact == null)
            return;

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final List<Picture> pictures = contact.getPictures();

        String url = pictures.size() != 0 ? pictures.get(0).getLargeUrl() : null;

        normalNotificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_contact_icon_bg));
        final List<Name> names = contact.getNames();

        if (names.size() != 0 && !TextUtils.isEmpty(names.get(0).getFullName()))
        {
            final String name = contact.getNames().get(0).getFullName();
            normalNotificationBuilder.setContentTitle(name);
        }

        imageLoader.loadNotificationAvatarBitmap(url, new CustomTarget<Bitmap>()
        {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation)
            {
                normalNotificationBuilder.setLargeIcon(bitmap);
                // Posts the builder directly, bypassing presentNotification's checks, ringtone and
                // dismiss tracking.
                notificationManager.notify(getNotificationId(BaseCallNotification.this), normalNotificationBuilder.build());
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable)
            {
                super.onLoadFailed(errorDrawable);
                normalNotificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_contact_icon_bg));
                notificationManager.notify(getNotificationId(BaseCallNotification.this), normalNotificationBuilder.build());
            }

            @Override
            public void onLoadCleared(Drawable placeholder)
            {
                // unused
            }
        });
    }

    /**
     * The conference check uses this instance's callId, not aCallId, and returns before any icon
     * or title change other than the fixed title. Otherwise this works like update(contact),
     * except that it falls back to the cached display name when the contact has no usable name.
     */
    public void update(final ProfileContact contact, int aCallId)
    {
        // Conference calls get a fixed title
        CallData call = SipFacade.getActiveCallData(callId);
        if(call != null)
        {

            if(call.isConferenceCall())
            {
                normalNotificationBuilder.setContentTitle(context.getString(R.string.conference_call));
                return;
            }
        }

        if (contact == null || aCallId != this.callId)
        {
            // Only the builder changes here. Nothing is posted, so the new title appears at the
            // next post.
            normalNotificationBuilder.setContentTitle(getDisplayName());
        }
        else
        {
            final NotificationManager notificationManager = getNotificationManager();
            final List<Picture> pictures = contact.getPictures();
            String url = pictures.size() != 0 ? pictures.get(0).getLargeUrl() : null;
            normalNotificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_contact_icon_bg));
            final List<Name> names = contact.getNames();

            if (names.size() != 0 && !TextUtils.isEmpty(names.get(0).getFullName()))
            {
                final String name = contact.getNames().get(0).getFullName();
                normalNotificationBuilder.setContentTitle(name);
            }
            else
            {
                normalNotificationBuilder.setContentTitle(getDisplayName());
            }

            imageLoader.loadNotificationAvatarBitmap(url, new CustomTarget<Bitmap>()
            {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation)
                {
                    normalNotificationBuilder.setLargeIcon(bitmap);
                    notificationManager.notify(getNotificationId(BaseCallNotification.this), normalNotificationBuilder.build());
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable)
                {
                    super.onLoadFailed(errorDrawable);
                    normalNotificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_contact_icon_bg));
                    notificationManager.notify(getNotificationId(BaseCallNotification.this), normalNotificationBuilder.build());
                }

                @Override
                public void onLoadCleared(Drawable placeholder)
                {
                    // unused
                }
            });
        }

    }
}
