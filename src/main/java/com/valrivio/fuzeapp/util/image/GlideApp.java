package com.valrivio.fuzeapp.util.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * Entry point of the app's Glide API: hands out the GlideRequests that build GlideRequests.
 * The requests are bound to the application, as Glide does for an application context: they start
 * at once and are not paused with an activity (Glide's own per-activity managers are built by a
 * factory only a generated module in Glide's package can supply).
 */
public final class GlideApp {

    private static GlideRequests applicationRequests;

    private GlideApp() {
    }

    @NonNull
    public static synchronized GlideRequests with(@NonNull Context context) {
        if (applicationRequests == null) {
            Context applicationContext = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
            applicationRequests = new GlideRequests(Glide.get(applicationContext),
                    new ApplicationLifecycle(), new NoDescendants(), applicationContext);
        }
        return applicationRequests;
    }

    /**
     * The application's lifecycle: started for as long as the process runs.
     */
    private static final class ApplicationLifecycle implements Lifecycle {
        @Override
        public void addListener(@NonNull LifecycleListener listener) {
            listener.onStart();
        }

        @Override
        public void removeListener(@NonNull LifecycleListener listener) {
            // the application lifecycle never ends, so nothing is held
        }
    }

    private static final class NoDescendants implements RequestManagerTreeNode {
        @NonNull
        @Override
        public Set<RequestManager> getDescendants() {
            return Collections.emptySet();
        }
    }
}
