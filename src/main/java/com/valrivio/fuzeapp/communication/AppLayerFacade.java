/*
 * Boots the native meeting layer once per process and feeds it the app's environment. loadApplayer
 * is the entry point: it hands the context to several native helper classes and readies the cache
 * folder. It then takes the shared AppLayer singleton and runs its init steps in a fixed order:
 * JNI, ARES, app info with the CA certificate file, device info, then the Application object and
 * its server environment. Localized strings and sound files are pushed on a background thread.
 * Finally a loaded event goes out on the bus. The AppLayer reference is static and shared by every
 * instance and by the static initDeviceInfo.
 */
package com.valrivio.fuzeapp.communication;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.applayer.AppLayerEvent;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.AppLayerUtils;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PermissionUtils;
import com.valrivio.fuzeapp.util.DeXUtils;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.LanguageUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzemeeting.SharedPreferencesHelper;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.Frame;
import com.valrivio.fuzemeeting.applayer.OrientationMonitor;
import com.valrivio.fuzemeeting.applayer.Phone;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.jni.application.IApplication;
import com.valrivio.fuzemeeting.jni.misc.IDeviceInformation;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.valrivio.fuzemeeting.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;

/**
 * Holds the static AppLayer that every method here goes through, plus the Application object built
 * during loading.
 */
public final class AppLayerFacade {
    /** Static reference for AppLayer */
    private static AppLayer appLayer;

    /**
     * The incoming ring file is copied into the cache during loading but is not handed to
     * pushSounds.
     */
    public static final String INCOMING_FILENAME = "incomingcall.wav";

    /** Reference for FuzeApplication */
    private Application application;

    private static final LogUtils logUtils = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(AppLayerFacade.class);

    /** Static Activity to attach a context */
    static class ContextAttachActivity extends Activity {
        /**
         * Exposes the protected attachBaseContext, so an Activity created with new, outside the
         * framework, gets a base context before it is passed to initJni.
         */
        public void attachContext(android.content.Context ctx) {
            attachBaseContext(ctx);
        }
    }

    /**
     * Copies the bundled CA certificate asset into the cache directory, then hands the app
     * version, build string, cache path and certificate path to initAppInfo.
     */
    private void installCertStoreAndInitAppInfo(Context context) {
        String appVersion        = "6.26.1", JBBuild = "220627221";
        // Each insert shifts the characters after it by one, so the dots land after the second and
        // fourth original digits.
        StringBuilder stringBuilder = new StringBuilder(JBBuild);
        stringBuilder.insert(2, ".");
        stringBuilder.insert(5, ".");
        JBBuild = stringBuilder.toString();
        String appCacheDir = AppLayerUtils.getCachePath(context);
        String buildCode   = "";
        String caCertPem = context.getCacheDir().getAbsolutePath() + "/cacert1.pem";
        FuzeLogger.info("Install cert store path: " + caCertPem);
        File file = new File(caCertPem);
        // The copy happens only when no file exists, so an existing certificate file is reused as
        // is on later loads.
        if (!file.exists()) {
            try (InputStream is = context.getAssets().open("cacert.pem.mp3");
                 InputStreamReader isReader = new InputStreamReader(is);
                 BufferedReader reader = new BufferedReader(isReader)) {

                file = new File(caCertPem);
                file.createNewFile();
                try (OutputStream os = new FileOutputStream(file)) {
                    String mLine;
                    while ((mLine = reader.readLine()) != null) {
                        // Each line is written back with CRLF endings, whatever endings the asset
                        // had.
                        os.write((mLine + "\r\n").getBytes());
                        FuzeLogger.info("cacert.pem: " + mLine);
                    }
                }
            } catch (IOException e) {
                // Removing the partial file means the next load tries the copy again instead of
                // finding a truncated certificate and skipping it.
                file.delete();
                FuzeLogger.error("Cert store install failed! " + e.toString());
                FuzeLogger.error(Log.getStackTraceString(e));
            }
        } else {
            FuzeLogger.info("Cert store was found. Do not need to copy again. " + caCertPem);
        }
        // Runs whether or not the copy worked, so on failure the native layer still gets a path to
        // a file that is missing.
        appLayer.initAppInfo(appVersion, JBBuild, buildCode, "",
                "com.valrivio.fuzeapp", "CAPABILITIES", "", appCacheDir,
                caCertPem, context.getPackageName());
    }

    /**
     * Runs on a background thread started by loadApplayer, after the Application exists; each
     * string is paired with the native enum value it fills.
     */
    private void pushLocalizedStringsAndSounds(Context context){
        this.application.pushLocalizedString(
                context.getString(R.string.lkid_localizedstringmessagesenttoallpresenters),
                IApplication.LocalizedString.LocalizedStringMessageSentToAllPresenters.swigValue());
        this.application.pushLocalizedString(
                context.getString(R.string.lkid_podcontrollabelpromote),
                IApplication.LocalizedString.PodControlLabelPromote.swigValue());
        this.application.pushLocalizedString(
                context.getString(R.string.lkid_podcontrollabeldemote),
                IApplication.LocalizedString.PodControlLabelDemote.swigValue());
        this.application.pushLocalizedString(
                context.getString(R.string.lkid_podcontrollabelmute),
                IApplication.LocalizedString.PodControlLabelMute.swigValue());
        this.application.pushLocalizedString(
                context.getString(R.string.lkid_podcontrollabelunmute),
                IApplication.LocalizedString.PodControlLabelUnmute.swigValue());
        this.application.pushLocalizedString(
                context.getString(R.string.lkid_podcontrollabelswitch),
                IApplication.LocalizedString.PodControlLabelSwitch.swigValue());
        this.application.pushLocalizedString(
                context.getString(R.string.lkid_podlabellowbandwidth),
                IApplication.LocalizedString.PodLabelLowBandwidth.swigValue());
        this.application.pushLocalizedString(
                context.getString(R.string.lkid_swipe_down_to_exit_car_mode),
                IApplication.LocalizedString.CarModeLabelSwipeDown.swigValue());
        this.application.pushLocalizedString(
                context.getString(R.string.lkid_tap_to_connect_to_audio),
                IApplication.LocalizedString.CarModeAudioTapToConnectToAudio.swigValue());
        this.application.pushLocalizedString(
                context.getString(R.string.lkid_your_mic_is_on),
                IApplication.LocalizedString.CarModeAudioTapToMute.swigValue());
        this.application.pushLocalizedString(
                context.getString(R.string.lkid_your_mic_is_off),
                IApplication.LocalizedString.CarModeAudioTapToUnMute.swigValue());
        this.application.pushLocalizedString(
                context.getString(R.string.lkid_tap_to_hang_up_call),
                IApplication.LocalizedString.CarModeAudioTapToDisconnect.swigValue());
        this.application.pushLocalizedString(
                context.getString(R.string.lkid_attendeepod_show_video),
                IApplication.LocalizedString.PodLabelShowVideo.swigValue());
        this.application.pushLocalizedString(
                context.getString(R.string.lkid_attendeepod_max_video_reached),
                IApplication.LocalizedString.PodLabelMaxVideoReached.swigValue());
        this.application.pushLocalizedString(
                context.getString(R.string.lkid_attendeepod_pin_video),
                IApplication.LocalizedString.PodLabelPinVideo.swigValue());
        this.application.pushLocalizedString(
                context.getString(R.string.lkid_attendeepod_unpin_video),
                IApplication.LocalizedString.PodLabelUnpinVideo.swigValue());

        // Any of these paths can be null when the asset copy failed, and the null is passed on to
        // pushSounds as it is.
        String ringbackFile = getCachedSoundPath(context, "outgoingcall.wav");
        String muteBeepFile = getCachedSoundPath(context, "conf_mute.wav");
        String unmuteBeepFile = getCachedSoundPath(context, "conf_unmute.wav");
        String disconnectFile = getCachedSoundPath(context, "hang_up.wav");
        String callWaitingFile = getCachedSoundPath(context, "call_waiting.wav");
        // copied to the cache, but not passed on as the incoming sound
        getCachedSoundPath(context, INCOMING_FILENAME);

        // Three of the nine sound slots are set to null, the first one included; the others take
        // the cached paths in the order shown.
        this.application.pushSounds(null, ringbackFile, null, null, null, muteBeepFile, unmuteBeepFile, callWaitingFile, disconnectFile);
        // The native preferences get the current locale string, for example "en_US", as the active
        // language.
        this.application.getPreferences_().setActiveLanguage(LanguageUtils.getLocale().toString());
    }

    /**
     * Returns the cache path of a sound, copying it first from assets/sounds/wav/ if needed;
     * returns null if the copy fails. The path is built by direct concatenation, with no separator
     * added.
     */
    private String getCachedSoundPath(Context context, String fileName){
        String cacheDir = AppLayerUtils.getCachePath(context);
        String cacheFilePath = cacheDir + fileName;
        File cacheFile = new File(cacheFilePath);
        // Any file already at the path is reused without checking its size or content.
        if (cacheFile.exists()) {
            logUtils.info(logTag, fileName + " already exists in " + cacheFilePath);
            return cacheFilePath;
        } else {
            String realFilePath = "sounds/wav/" + fileName;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                inputStream = context.getAssets().open(realFilePath);

                fileOutputStream = new FileOutputStream(cacheFilePath);
                // copy file
                byte[] mBuffer = new byte[1024];
                int mLength = 0;
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((mLength = inputStream.read(mBuffer)) != -1) {
                    fileOutputStream.write(mBuffer, 0, mLength);
                }
                inputStream.close();
                fileOutputStream.close();

                logUtils.info(logTag, fileName + " now exists in " + cacheFilePath);
                return cacheFilePath;
            }
            catch (IOException e) {
                // Drops the partly written file so the next call copies it again rather than
                // reusing it.
                cacheFile.delete();
                FuzeLogger.error(Log.getStackTraceString(e));
                return null;
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }
                catch (IOException e) {
                    FuzeLogger.error(Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Performs the application environment configuration to applayer.
     */
    private void applyServerEnvironment(final Application application) {
        // Maps the app's environment setting to the native server environment; any value other
        // than STAGE, LIVE or DEV returns early, and setServerEnvironment is then not called.
        final GlobalSettings.Environment environment =
                SettingManager.getInstance().getGlobalSettings().getEnvironment();
        final IApplication.ServerEnvironments serverEnvironment;

        switch (environment) {
            case STAGE: {
                serverEnvironment = IApplication.ServerEnvironments.ServerEnvironmentStage;
                break;
            }
            case LIVE: {
                serverEnvironment = IApplication.ServerEnvironments.ServerEnvironmentLive;
                break;
            }
            case DEV: {
                serverEnvironment = IApplication.ServerEnvironments.ServerEnvironmentDev;
                break;
            }
            default: {
                return;
            }
        }

        application.setServerEnvironment(serverEnvironment.swigValue());
    }

    @SuppressLint("MissingPermission")
    public static void initDeviceInfo(Context context) {
        String deviceId = null;
        // The value used as the identifier is whatever getDeviceSoftwareVersion returns, read only
        // when READ_PHONE_STATE is granted.
        if (PermissionUtils.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            final TelephonyManager tm =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceSoftwareVersion();
        }

        // Without the permission, or when the system returns null, an empty string is sent
        // instead.
        if (deviceId == null) {
            deviceId = "";
        }
        // Reported as a phone only when the UI is a phone layout and dual DeX mode is off; every
        // other case counts as a tablet.
        final IDeviceInformation.DeviceType deviceType =
                UiUtil.isPhone() && !DeXUtils.isDualDeXMode()
                        ? IDeviceInformation.DeviceType.DeviceTypePhone
                        : IDeviceInformation.DeviceType.DeviceTypeTablet;

        /** fill out all of the device information */
        appLayer.initDeviceInfo(
                "Android", Build.MANUFACTURER,
                Build.VERSION.RELEASE, String.valueOf(Build.VERSION.SDK_INT),
                Build.VERSION.INCREMENTAL, deviceId, "Android", Build.BRAND, Build.MODEL, deviceId,
                deviceType.swigValue() );
    }

    /**
     * True only after loadApplayer has set the singleton and it reports itself initialized.
     */
    public static synchronized boolean isLoaded() {
        return appLayer != null && appLayer.isInitialized();
    }

    /** Loads all of the fuze native code */
    public synchronized void loadApplayer(Context context) {
        // Makes repeated calls harmless once the native layer is up, so callers may invoke this on
        // every start.
        if (isLoaded()) {
            logUtils.info(logTag, "[C] [Service] loading applayer called but applayer is already loaded so do nothing");
            return;
        }

        logUtils.info(logTag, "[C] [Service] loading applayer started");

        // The native helper classes get the context before initJni runs.
        SharedPreferencesHelper.setContext(context);
        OrientationMonitor.setContext(context);
        Phone.setContext(context);
        Frame.setContext(context);

        /** Grab the device density */
        float scale = Utils.getDensity(context);

        /** Access the path to the cache folder */
        String androidTempDir = AppLayerUtils.getCachePath(context);

        /** Start to initialize the application state*/
        {
            ContextAttachActivity contextAttachActivity = new ContextAttachActivity();
            contextAttachActivity.attachContext(context);

            /** create a .nomedia file in the cache folder */
            {
                try {
                    // An empty .nomedia marker in the cache folder, made once and kept after that.
                    File file = new File(androidTempDir + "/.nomedia");
                    if (!file.exists()) {
                        new FileOutputStream(file).close();
                    }
                }
                catch (IOException e) {
                    FuzeLogger.error(Log.getStackTraceString(e));
                }
            }

            /** Initialize the app layer */
            appLayer = AppLayer.getInstance();

            {
                String path;

                // default to datadir from internal files folder
                path = context.getFilesDir().getPath();
                // Starts from the internal files folder and replaces it with the dataDir of the
                // installed package whose name matches this app's; if none matches, the files
                // folder is kept.
                PackageManager pm = context.getPackageManager();
                String contextPkgName = context.getPackageName();

                List<ApplicationInfo> installedApps = pm.getInstalledApplications(0);
                for (ApplicationInfo info : installedApps) {
                    if (info.packageName.compareTo(contextPkgName) != 0)
                        continue;
                    path = info.dataDir;
                }
                // Gets the display density, the cache path as the temp directory, the data
                // directory and the context-holding Activity.
                appLayer.initJni(context, contextAttachActivity, scale, androidTempDir, path);
            }

            /** Initialize the ARES module */
            {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                // ARES gets the ConnectivityManager.
                appLayer.initAres(cm);
            }

            /** Install certs into a cached location */
            {
                // Must follow initJni, since it calls initAppInfo on the same singleton.
                installCertStoreAndInitAppInfo(context);
            }

            /** Fill out the native device information */
            {
                initDeviceInfo(context);
            }

            {
                // A fresh Application is made on each full load and kept in the instance field for
                // the background string push.
                application = new Application();

                /** Initialize the application state */
                appLayer.fuzeapp_initializeApplicationNoMeetings(application, "");

                // Runs after the native application state is initialized.
                applyServerEnvironment(application);

                /** Async push localized string */
                ExecuteUtils.execInBackgroundThread(() -> pushLocalizedStringsAndSounds(context));
            }
        }

        // Posted right after the background push is queued, so subscribers may hear of the load
        // before the strings and sounds have reached the native layer.
        BusProvider.getInstance().post(new AppLayerEvent(AppLayerEvent.AppLayerAction.APP_LAYER_LOADED));
    }
}
