/*
 * Process-wide Application that wires up the app's singletons in a set order when the process
 * starts, and exposes itself statically as the app Context. Settings are initialized first because
 * later steps read from them: the FCM token save, the API base URLs and the language choice.
 * NetworkManager is initialized before AccountHelper because AccountHelper.init fetches the warden
 * service from it. onTerminate and stopService stop the central service, and onTerminate also
 * flushes analytics and stops Bluetooth handling.
 */
package com.valrivio.fuzeapp.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.valrivio.fuzeapp.FuzeScope;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.BluetoothHandler;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.communication.AppLayerFacade;
import com.valrivio.fuzeapp.communication.connection.FuzeCentralService;
import com.valrivio.fuzeapp.communication.connection.FuzeCentralServiceProxy;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.io.manager.CitadelOperationsManager;
import com.valrivio.fuzeapp.data.io.manager.ContactOperationsManager;
import com.valrivio.fuzeapp.data.io.manager.ExternalSourcesManager;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.LabFlags;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.SystemUtils;
import com.valrivio.fuzeapp.domain.model.citadel.options.BaseUrls;
import com.valrivio.fuzeapp.statusreporting.NotificationUtil;
import com.valrivio.fuzeapp.statusreporting.OnCallNotification;
import com.valrivio.fuzeapp.sync.FuzeTokenProvider;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.CallLogger;
import com.valrivio.fuzeapp.util.HomescreenShortcuts;
import com.valrivio.fuzeapp.util.LanguageUtils;
import com.valrivio.fuzeapp.util.MetricLogger;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzeapp.util.ShakerLogs;
import com.valrivio.fuzeapp.util.ThemeUtils;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;

import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

import com.google.android.gms.tasks.Task;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

import com.bumptech.glide.request.target.ViewTarget;

public class BaseFuzeApplication extends Application {
    /**
     * Assigned at the start of onCreate; getApplication and getContext return null before then.
     */
    protected static BaseFuzeApplication sApplication;
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(FuzeApplication.class);

    private void initEmojiCompat() {
        EmojiCompat.init(new BundledEmojiCompatConfig(getApplicationContext()));
    }

    /**
     * Completion callback for the asynchronous FCM token request; a failed task is ignored, and
     * only a successful result is saved to the PostBox settings.
     */
    private static void saveFcmToken(Task<String> task) {
        if (task.isSuccessful()) {
            String fcmToken = task.getResult();
            SettingManager.getInstance().getPostBoxAccountConfig().setPostBoxFCMToken(fcmToken);
            logger.info(logTag, "FCM Registration Token received: " + !TextUtils.isEmpty(fcmToken));
        }
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getContext() {
        return sApplication;
    }

    /**
     * Starts MetricLogger and loads the native library. An UnsatisfiedLinkError is only logged,
     * and the AppLayerFacade load below still runs.
     */
    public void loadApplayer() {
        try {
            MetricLogger.INSTANCE.start();
            System.loadLibrary("FuzeJni");
        } catch (UnsatisfiedLinkError e) {
            FuzeLogger.error(Log.getStackTraceString(e));
        }
        new AppLayerFacade().loadApplayer(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so code run from the initializers below can already reach the
        // static context.
        sApplication = this;

        // start the settings right away - before FuzeManager
        SettingManager.getInstance().init(sApplication);
        // Reset to false on every process start.
        GlobalSettings.getInstance().setAsActiveDeviceForCallsNotified(false);

        // The token arrives later through saveFcmToken; by then SettingManager is already
        // initialized.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(BaseFuzeApplication::saveFcmToken);
        FirebaseCrashlytics.getInstance().setUserId(NGChatUtil.getNGUserEntityId());
        LogUtils.getInstance().init();

        ActivityLifecycleMonitor.init(this);

        ThemeUtils.init();

        // retrieve the API base urls (if available)
        final BaseUrls citadels = SettingManager.getInstance().getGlobalSettings().getBaseUrls();

        // Each API URL uses the stored base URL when it is non-empty, otherwise the built-in
        // default. Example: stored BaseUrls with an empty UC entry but a Go entry set gives
        // MEETINGS_UC_URL plus the stored Go URL.
        final String ucUrl = citadels != null && !TextUtils.isEmpty(citadels.getUcApi()) ? citadels.getUcApi()
                : FuzeScope.MEETINGS_UC_URL;
        final String goUrl = citadels != null && !TextUtils.isEmpty(citadels.getGoApi()) ? citadels.getGoApi()
                : FuzeScope.MEETINGS_URL;

        NetworkManager.getInstance()
            .init(
                    FuzeScope.AMAZONS3_URL,
                    FuzeScope.CHAT_URL,
                    FuzeScope.CITADEL_URL,
                    FuzeScope.CONTACTIVE_URL,
                    FuzeScope.FLOPPY_URL,
                    FuzeScope.INVITE_URL,
                    goUrl,
                    ucUrl,
                    FuzeScope.PRESENCE_URL,
                    FuzeScope.WARDEN_URL,
                    FuzeScope.WARDEN_KEY_VALUE,
                    FuzeScope.POSTBOX_URL,
                    FuzeScope.ROLODEX_URL,
                    FuzeScope.SYNAPSE_URL,
                    new FuzeTokenProvider());
        // Must follow NetworkManager.init, since AccountHelper.init takes the warden service from
        // NetworkManager.
        AccountHelper.getInstance().init(sApplication);
        ExternalSourcesManager.getInstance().init(sApplication, R.raw.sources);

        BillingClientUtil.getInstance(sApplication);
        FuzeManager.getInstance().init(this);
        loadApplayer();
        ContactsCacheManager.getInstance().init();

        String phoneLanguage = Locale.getDefault().getLanguage();
        String userLanguage = SettingManager.getInstance().getGlobalSettings().getLanguage();

        // A stored user language wins and also updates resources. Otherwise the phone language is
        // used if supported, setting only the locale. If it is not supported, both fall back to
        // "en".
        if (userLanguage != null) {
            LanguageUtils.updateResources(sApplication, userLanguage);
            LanguageUtils.setLocale(userLanguage);
        } else {
            if (LanguageUtils.isLanguageSupported(phoneLanguage)) {
                LanguageUtils.setLocale(phoneLanguage);
            } else {
                LanguageUtils.updateResources(sApplication, "en");
                LanguageUtils.setLocale("en");
            }
        }

        MixPanelManager.initialize(getApplicationContext());

        // register the view tag id reserved for image loading
        ViewTarget.setTagId(R.id.glide_tag);

        BillingClientUtil.getInstance(sApplication);

        OnCallNotification.clear();

        ContactOperationsManager.getInstance().init(sApplication, FuzeApplication.KEYPAD_STRINGS_REF);

        CitadelOperationsManager.getInstance().init(sApplication);

        AudioHandler.getInstance().start();
        HomescreenShortcuts.fillShortcuts(this);

        // Notification channels are created only when SdkUtils.hasOreo is true, since channels
        // exist from Android 8.0 onward.
        if (SdkUtils.hasOreo()) {
            NotificationUtil.createChannels();
        }

        // Shake-to-send-logs is registered only when its lab flag is on.
        if (LabFlags.getInstance().isShakerLogsEnabled()) {
            ShakerLogs.register();
        }

        initEmojiCompat();

        // Records at startup whether the system restricts this app in the background.
        CallLogger.warn(logTag, "isBackgroundRestricted: " + SystemUtils.isBackgroundRestricted());
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, not on real devices, so
        // this cleanup cannot be relied on at shutdown.
        FuzeCentralServiceProxy.getInstance().stop();
        MixPanelManager.getInstance().flush();
        BluetoothHandler.getInstance(this).stop();
        super.onTerminate();
    }

    @SuppressWarnings("UnusedDeclaration")
    public void stopService() {
        // Any exception while stopping the central service is logged rather than propagated.
        try {
            final Context context = getContext();
            context.stopService(new Intent(context, FuzeCentralService.class));
        } catch (Exception e) {
            logger.error(logTag, "Unbind applayer exception ", e);
        }
    }
}
