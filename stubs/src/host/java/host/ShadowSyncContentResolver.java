package host;

import android.accounts.Account;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.util.Pair;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Robolectric's content resolver with the part of Android's sync manager that the app relies on
 * (Robolectric only counts requested syncs, which then stay "active" for ever). A requested sync is
 * pending until the main looper takes it; then, as Android does, the host binds the service that the
 * manifest declares as the sync adapter for the account type and authority, and starts the sync through
 * its binder as the system; the adapter runs it on its own worker thread and reports its end, after
 * which the sync is no longer active and the service is unbound. One sync at a time for an account and
 * authority; a request made meanwhile waits its turn, a repeated one is merged, cancelSync stops both.
 * {@code isSyncPending} is answered too (the real one asks the system's content service).
 */
@Implements(ContentResolver.class)
public class ShadowSyncContentResolver extends ShadowContentResolver {

    private static final String SYNC_ADAPTER = "android.content.SyncAdapter";
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private static final Map<Pair<Account, String>, Bundle> pending = new LinkedHashMap<>();
    private static final Map<Pair<Account, String>, RunningSync> active = new HashMap<>();

    /** A sync started in the adapter's service, until the adapter reports its end or it is cancelled. */
    private static final class RunningSync extends ISyncContext.Stub {
        final Pair<Account, String> key;
        final ServiceController<? extends Service> service;
        final Intent intent;
        final ISyncAdapter adapter;

        RunningSync(Pair<Account, String> key, ServiceController<? extends Service> service, Intent intent, ISyncAdapter adapter) {
            this.key = key;
            this.service = service;
            this.intent = intent;
            this.adapter = adapter;
        }

        @Override
        public void sendHeartbeat() {
        }

        @Override
        public void onFinished(SyncResult result) {
            synchronized (pending) {
                if (active.get(key) != this) {
                    return;
                }
                active.remove(key);
            }
            main().post(() -> {
                unbind(this);
                startPending(key);
            });
        }
    }

    @Implementation
    protected static void requestSync(Account account, String authority, Bundle extras) {
        ContentResolver.validateSyncExtrasBundle(extras);
        if (syncAdapter(account, authority) == null || getIsSyncable(account, authority) == 0) {
            return;
        }
        Pair<Account, String> key = Pair.create(account, authority);
        synchronized (pending) {
            pending.put(key, new Bundle(extras));
        }
        main().post(() -> startPending(key));
    }

    @Implementation
    protected static void cancelSync(Account account, String authority) {
        Pair<Account, String> key = Pair.create(account, authority);
        RunningSync running;
        synchronized (pending) {
            pending.remove(key);
            running = active.remove(key);
        }
        if (running != null) {
            asSystem(() -> running.adapter.cancelSync(running));
            main().post(() -> unbind(running));
        }
    }

    @Implementation
    protected static boolean isSyncActive(Account account, String authority) {
        synchronized (pending) {
            return active.containsKey(Pair.create(account, authority));
        }
    }

    @Implementation
    protected static boolean isSyncPending(Account account, String authority) {
        synchronized (pending) {
            return pending.containsKey(Pair.create(account, authority));
        }
    }

    @Resetter
    public static void reset() {
        ShadowContentResolver.reset();
        synchronized (pending) {
            pending.clear();
            active.clear();
        }
    }

    /** On the main thread, as Android binds a service: starts the pending sync unless one is running. */
    private static void startPending(Pair<Account, String> key) {
        Bundle extras;
        synchronized (pending) {
            if (active.containsKey(key) || !pending.containsKey(key)) {
                return;
            }
            extras = pending.remove(key);
        }
        ServiceInfo info = syncAdapter(key.first, key.second);
        Intent intent = new Intent(SYNC_ADAPTER).setClassName(info.packageName, info.name);
        ServiceController<? extends Service> service;
        try {
            service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), intent).create();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        IBinder binder = service.get().onBind(intent);
        if (binder == null) {
            service.destroy();
            return;
        }
        RunningSync running = new RunningSync(key, service, intent, ISyncAdapter.Stub.asInterface(binder));
        synchronized (pending) {
            active.put(key, running);
        }
        asSystem(() -> running.adapter.startSync(running, key.second, key.first, extras));
    }

    private static void unbind(RunningSync running) {
        running.service.get().onUnbind(running.intent);
        running.service.destroy();
    }

    /** The service the manifest declares as sync adapter for the account's type and the authority, or null. */
    private static ServiceInfo syncAdapter(Account account, String authority) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(SYNC_ADAPTER).setPackage(context.getPackageName());
        for (ResolveInfo resolved : context.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA)) {
            ServiceInfo info = resolved.serviceInfo;
            if (info.metaData == null || info.metaData.getInt(SYNC_ADAPTER) == 0) {
                continue;
            }
            try (XmlResourceParser xml = context.getResources().getXml(info.metaData.getInt(SYNC_ADAPTER))) {
                while (xml.next() != XmlResourceParser.START_TAG) {
                }
                if (authority.equals(xml.getAttributeValue(ANDROID, "contentAuthority"))
                        && account.type.equals(xml.getAttributeValue(ANDROID, "accountType"))) {
                    return info;
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    private interface BinderCall {
        void call() throws RemoteException;
    }

    /** Calls the adapter's binder as the system's sync manager does (the adapter ignores other callers). */
    private static void asSystem(BinderCall call) {
        ShadowBinder.CallingIdentity caller = ShadowBinder.setCallingIdentityForCurrentThread(
                ShadowBinder.CallingIdentity.newBuilder().setUid(Process.SYSTEM_UID).build());
        try {
            call.call();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            ShadowBinder.setCallingIdentityForCurrentThread(caller);
        }
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
}
