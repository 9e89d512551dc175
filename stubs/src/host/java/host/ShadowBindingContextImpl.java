package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashSet;
import java.util.Set;

/**
 * Robolectric's context binding the app's own services as Android does: the first bindService to a
 * service of the app creates it and connects the caller to the binder its onBind returns (Robolectric
 * alone connects a null binder unless a test names one).
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowBindingContextImpl extends ShadowContextImpl {

    private static final Set<ComponentName> created = new HashSet<>();

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
        ComponentName component = service.getComponent();
        String app = RuntimeEnvironment.getApplication().getPackageName();
        if (component != null && app.equals(component.getPackageName()) && created.add(component)) {
            try {
                Class<?> type = Class.forName(component.getClassName());
                if (Service.class.isAssignableFrom(type)) {
                    @SuppressWarnings("unchecked")
                    Service instance = Robolectric.buildService((Class<? extends Service>) type, service).get();
                    // Created as Android does, without running the main thread's queued work meanwhile
                    // (Robolectric's controller would idle the looper in the middle of the caller).
                    instance.onCreate();
                    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(component,
                            instance.onBind(service));
                }
            } catch (ClassNotFoundException e) {
                created.remove(component);
            }
        }
        return super.bindService(service, connection, flags);
    }

    @Resetter
    public static void reset() {
        created.clear();
    }
}
