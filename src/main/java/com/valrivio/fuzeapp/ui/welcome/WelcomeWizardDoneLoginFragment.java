/*
 * Shows the welcome wizard's login-done screen, plays a startup sound and then moves the wizard
 * on. startAnimating chooses the path. In instant mode it calls goNext after one second. Otherwise
 * it waits for the first entity sync, either already recorded in GlobalSettings or reported by a
 * SyncEntitiesDoneEvent on the bus, with a ten-second fallback. The ready runnable starts a
 * background task that plays the sound asset and schedules goNext 2.5 seconds later. The
 * animating, instant and syncCompleted flags and the playbackTask field coordinate these paths.
 */
package com.valrivio.fuzeapp.ui.welcome;

import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.communication.presence.PresenceManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.synchronization.SyncEntitiesDoneEvent;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.util.AppRatingUtils;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.squareup.otto.Subscribe;

import java.io.IOException;

public class WelcomeWizardDoneLoginFragment extends WelcomeWizardBaseFragment {
    private final static LogUtils logger = LogUtils.getInstance();
    private final static String logTag = LogUtils.makeLogTag("WelcomeWizardDoneLoginFragment");

    /**
     * readyRunnable is posted and removed through this one instance, so the sync event can cancel
     * a pending timeout.
     */
    private final Handler handler = new Handler();
    private Unbinder unbinder;

    @BindView(R.id.done_image)
    ImageView mDoneImage;

    @BindView(R.id.welcome_login_progress_spinner)
    ProgressBar mProgressSpinner;

    /**
     * Set by startAnimating; before that, a sync event only records syncCompleted.
     */
    private boolean animating = false;
    /**
     * When set, the sound and the sync wait are skipped.
     */
    private boolean instant = false;
    /**
     * Seeded in onCreate from the stored first-sync flag, then set by the sync event.
     */
    private boolean syncCompleted = false;

    private Runnable readyRunnable = this::onReadyToPlay;

    private void onReadyToPlay(){
        playStartupSound();
    }

    private Runnable advanceRunnable = this::advanceAfterDelay;

    /**
     * The player starts itself from its prepared listener and releases itself on completion, so no
     * reference to it is kept.
     */
    private class PlaybackTask extends AsyncTask<Void, Void, String>{

        @Override
        protected final String doInBackground(Void... params) {
            AssetFileDescriptor fd = null;
            try {
                final MediaPlayer mediaPlayer = new MediaPlayer();
                // Needs an attached activity; if getActivity() is null, the exception is logged by
                // the outer catch.
                fd = getActivity().getAssets().openFd("sounds/wav/startup.wav");
                mediaPlayer.setOnPreparedListener(mp -> mp.start());
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                try {
                    mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
                            fd.getLength());
                    // Closed once setDataSource has taken offset and length; the finally also
                    // closes it when setup fails before this point.
                    fd.close();
                    mediaPlayer.prepare();
                } catch (Exception e) {
                    logger.error(logTag, "Error starting player from file descriptor ", e);
                }
            } catch (Exception e) {
                logger.error(logTag, "Error starting player from file descriptor ", e);
            }
            finally {
                if(fd != null) {
                    try {
                        fd.close();
                    } catch (IOException e) {
                        logger.error(logTag, "Error closing file descriptor ", e);
                    }
                }
            }
            return null;
        }
    }

    /**
     * Non-null once playback started; onEntitiesSynced checks this to avoid a second start, and
     * onDestroy cancels it.
     */
    private PlaybackTask playbackTask;

    private void advanceAfterDelay() {
        // Both advance paths call goNext only while attached, so a delayed post that fires after
        // detach does nothing.
        if(mActivity != null){
            mActivity.goNext();
        }
    }

    private void advanceWhenReady() {
        if(mActivity != null) {
            mActivity.goNext();
        }
    }

    public WelcomeWizardDoneLoginFragment() {
        // Required empty public constructor
    }

    public static WelcomeWizardDoneLoginFragment newInstance() {
        return new WelcomeWizardDoneLoginFragment();
    }

    /**
     * Creates a playback task that runs asynchronously and plays the login done sound
     */
    private void playStartupSound() {
        // When detached, neither the sound nor the advance is scheduled.
        if(this.mActivity != null){
            playbackTask = new PlaybackTask();
            playbackTask.execute();

            // The advance is timed from the task start, whether or not the sound plays; it uses a
            // new Handler, so handler.removeCallbacks cannot cancel it.
            new Handler().postDelayed(advanceRunnable, 2500);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mutate() gives the spinner its own drawable state, so the white filter does not alter
        // the shared drawable.
        mProgressSpinner.getIndeterminateDrawable().mutate();
        mProgressSpinner.getIndeterminateDrawable().setColorFilter(ResourceUtils.getColor(mActivity,
                R.color.white), PorterDuff.Mode.MULTIPLY);

        AppRatingUtils.onUserSignIn();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained, so the flags and the pending task survive activity recreation, such as the
        // orientation change requested below.
        this.setRetainInstance(true);
        // Registration lasts from onCreate to onDestroy, which matches the retained instance's
        // lifetime.
        BusProvider.getInstance().register(this);
        syncCompleted = GlobalSettings.getInstance().isFirstSyncCompleted();
        if(UserCapabilities.isRoomAccount()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        }
    }

    // Inflate the Layout for this fragment
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = inflater.inflate(R.layout.welcomewizard_login_done, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        BusProvider.getInstance().unregister(this);

        if(playbackTask != null){
            playbackTask.cancel(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgressDialog();
        // Uses the unbinder from onCreateView; a second unbind throws.
        unbinder.unbind();
    }

    @Subscribe
    public void onEntitiesSynced(SyncEntitiesDoneEvent event) {
        // Example: startAnimating ran before sync, so readyRunnable is queued 10 s out. This event
        // removes it and posts it now. If startAnimating hasn't run yet, only the flag is set, and
        // startAnimating will then post at once.
        syncCompleted = true;
        if (animating && !instant && (playbackTask == null) && (getActivity() != null)) {
            handler.removeCallbacks(readyRunnable);
            handler.post(readyRunnable);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

    }

    public void setInstant(){
        this.instant = true;
    }

    public void startAnimating(){

        PresenceManager.getInstance(getActivity()).setForeground();
        animating = true;
        if (instant) {
            // Instant mode: no sound, just an advance one second later.
            ExecuteUtils.execInMainThread(() -> advanceWhenReady(), 1000);
        } else if (syncCompleted) {
            handler.post(readyRunnable);
        } else {
            // Fallback so the sound and the advance still happen if sync never reports.
            handler.postDelayed(readyRunnable, 10 * 1000);
        }
    }
}
