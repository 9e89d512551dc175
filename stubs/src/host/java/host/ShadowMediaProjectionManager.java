package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.RemoteException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android's screen-capture service (the device's media projection service, which
 * Robolectric leaves out, so it hands the app no projection): the reply of the system's
 * capture-permission screen that the user granted (RESULT_OK with its data) gives the app a
 * MediaProjection, whose session is kept here as the service keeps it: started with its callbacks,
 * valid until stopped, when its callbacks are told. The host has no screen to read: no frames.
 */
@Implements(MediaProjectionManager.class)
public class ShadowMediaProjectionManager {

    @RealObject
    private MediaProjectionManager realManager;

    @Implementation
    protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
        if (resultCode != Activity.RESULT_OK || resultData == null) {
            return null;
        }
        Context context = ReflectionHelpers.getField(realManager, "mContext");
        return new MediaProjection(context, new Session());
    }

    /** One projection session the service granted. */
    private static final class Session extends IMediaProjection.Stub {
        private final List<IMediaProjectionCallback> callbacks = new ArrayList<>();
        private boolean running;

        @Override
        public synchronized void start(IMediaProjectionCallback callback) {
            running = true;
            callbacks.add(callback);
        }

        @Override
        public void stop() throws RemoteException {
            List<IMediaProjectionCallback> told;
            synchronized (this) {
                running = false;
                told = new ArrayList<>(callbacks);
            }
            for (IMediaProjectionCallback callback : told) {
                callback.onStop();
            }
        }

        @Override
        public boolean canProjectAudio() {
            return false;
        }

        @Override
        public boolean canProjectVideo() {
            return true;
        }

        @Override
        public boolean canProjectSecureVideo() {
            return false;
        }

        @Override
        public int applyVirtualDisplayFlags(int flags) {
            return flags;
        }

        @Override
        public synchronized void registerCallback(IMediaProjectionCallback callback) {
            callbacks.add(callback);
        }

        @Override
        public synchronized void unregisterCallback(IMediaProjectionCallback callback) {
            callbacks.remove(callback);
        }

        @Override
        public android.app.ActivityOptions.LaunchCookie getLaunchCookie() {
            return null;
        }

        @Override
        public int getTaskId() {
            return -1;
        }

        @Override
        public void setLaunchCookie(android.app.ActivityOptions.LaunchCookie cookie) {
        }

        @Override
        public void setTaskId(int taskId) {
        }

        @Override
        public synchronized boolean isValid() {
            return running;
        }

        @Override
        public void notifyVirtualDisplayCreated(int displayId) {
        }
    }
}
