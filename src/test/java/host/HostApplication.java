package host;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.valrivio.fuzeapp.base.BaseFuzeApplication;

import org.robolectric.Robolectric;

/**
 * The host's part of starting the app, which Robolectric leaves out: Android installs the content
 * providers that the manifest declares (the app's own, Firebase's and androidx.startup's) before it
 * calls Application.onCreate. This does the same, then runs the app's own onCreate unchanged.
 * Before that, Retrofit learns that it runs on Android, as it would on a device: it hands its
 * callbacks to the main looper only on the VM it recognises as Android's.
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
