package host;

import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import com.valrivio.fuzeapp.base.BaseFuzeApplication;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.robolectric.Robolectric;

import java.util.UUID;

/**
 * The host's part of starting the app, which Robolectric leaves out: Android installs the content
 * providers that the manifest declares (the app's own, Firebase's and androidx.startup's) before it
 * calls Application.onCreate. This does the same, then runs the app's own onCreate unchanged.
 * Before that, Retrofit learns that it runs on Android, as it would on a device: it hands its
 * callbacks to the main looper only on the VM it recognises as Android's. After it, the device's push
 * service registers the install and hands the app its push token, as Google Play services does on a
 * device's first start (nothing answers Firebase's own token request here).
 * Named as the application in src/test/resources/robolectric.properties.
 */
public class HostApplication extends BaseFuzeApplication {

    @Override
    public void onCreate() {
        runRetrofitOnAndroid();
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers != null ? providers : new ProviderInfo[0]) {
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(info.name);
                Robolectric.buildContentProvider(type).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        deliverPushToken();
    }

    /**
     * Hands a token of this install to the service the manifest declares, highest priority first, for
     * Firebase's messaging events (the app's own), through onNewToken on a worker thread of its own as
     * Firebase does.
     */
    private void deliverPushToken() {
        ResolveInfo chosen = null;
        for (ResolveInfo info : getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(getPackageName()), 0)) {
            chosen = chosen == null || info.priority > chosen.priority ? info : chosen;
        }
        if (chosen == null) {
            return;
        }
        try {
            FirebaseMessagingService service = (FirebaseMessagingService) Robolectric.buildService(
                    Class.forName(chosen.serviceInfo.name).asSubclass(Service.class)).create().get();
            String token = "host-push-token-" + UUID.randomUUID();
            new Thread(() -> service.onNewToken(token), "push-token").start();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Retrofit picks its platform once, when its Platform class is first used, from the VM's name
     * ("Dalvik" on Android). The name is Dalvik only while that class initialises, so no other library
     * (OkHttp, Guava...) takes the JVM it runs on for Android.
     */
    private static void runRetrofitOnAndroid() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, HostApplication.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
