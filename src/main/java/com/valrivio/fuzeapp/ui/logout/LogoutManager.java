/*
 * Runs sign-out as a singleton state machine. Each public entry point stores the context and
 * listener, resets both run flags, and reaches prepareLogout, either directly, on the main thread,
 * or after the Yes button. prepareLogout ends the current meeting and the FuzeManager session,
 * then calls startLogout 5 seconds later; a CitadelLogoutSucceded bus event can also call it.
 * startLogout deletes the token and sets presence offline. Once presence clears, or after 3
 * seconds, finishLogout removes the account and CleanDataTask reports back to onCleanDataFinished.
 * Context, listener and flags are shared fields, so a new call overwrites those of a run still in
 * progress.
 */
package com.valrivio.fuzeapp.ui.logout;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.CitadelLogoutSucceded;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.presence.type.Status;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.util.AppUtils;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.squareup.otto.Subscribe;

import android.app.AlertDialog;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Manager that handles the logout process.
 * <p/>
 * Deletes the token, sets presence to offline, resets the MixPanel configuration,
 * removes the account and cleans the local data, then notifies the listener.
 */
public final class LogoutManager implements CleanDataTask.CleanDataListener {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String tag = LogUtils.makeLogTag(LogoutManager.class);

    private LogoutManagerListener listener;
    private ProgressDialog progressDialog;
    private Context context;
    /**
     * Set once per run by whichever comes first, the presence callback or the 3-second timeout;
     * volatile because timer, background and main threads all touch it.
     */
    private volatile boolean presenceCleaned;
    private String dialogMessage;
    /**
     * Set by startLogout and reset by every entry point, so startLogout proceeds once per run even
     * when both the timer and the bus event fire.
     */
    private volatile boolean logoutInProgress;

    /**
     * Registering here, once for the singleton's lifetime, is what delivers CitadelLogoutSucceded
     * events.
     */
    private LogoutManager() {
        BusProvider.getInstance().register(this);
    }

    private void showLogoutDialog(Context context, String dialogTitle) {
        GlobalSettings globalSettings = SettingManager.getInstance().getGlobalSettings();

        View checkBoxView = View.inflate(context, R.layout.checkbox_container, null);
        CheckBox confirmCheckBox = checkBoxView.findViewById(R.id.checkbox);
        confirmCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> saveDontShowWarning(globalSettings, buttonView, isChecked));
        confirmCheckBox.setText(context.getString(R.string.incall_poor_network_voip_always_option));
        confirmCheckBox.setChecked(globalSettings.getDontShowLogoutWarningAnymore());

        new AlertDialog.Builder(context)
                .setTitle(dialogTitle)
                .setMessage(dialogMessage)
                .setView(checkBoxView)
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.lkid_yes), (dialog, which) -> onLogoutConfirmed(context, dialog, which))
                .setNegativeButton(context.getString(R.string.lkid_no), (dialog, which) -> onLogoutCancelled(dialog, which))
                .setOnCancelListener(it -> onLogoutDialogDismissed(it))
                .show();
    }

    private void showProgressDialog(Context context) {
        progressDialog = new ProgressDialog(context, R.style.FuzeProgressDialog);
        progressDialog.setMessage(context.getString(R.string.logout_processing));
        progressDialog.show();
    }

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance and registers it on the bus.
     */
    public static LogoutManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final LogoutManager INSTANCE = new LogoutManager();
    }

    public interface LogoutManagerListener {
        void onSuccessLogout();

        void onFailLogout();

        void onCancelClickButton();
    }

    @Subscribe
    public void onCitadelLogoutSucceded(CitadelLogoutSucceded event) {
        logger.info(tag, "LogoutSucceded event");
        startLogout();
    }

    @Override
    public void onCleanDataDone(AccountManagerFuture future) {
        onCleanDataFinished(future);
    }

    /**
     * Shares its monitor with onPresenceCleared; it returns early when no run is active or no
     * account is left to remove.
     */
    private synchronized void finishLogout() {

        logger.info(tag, "finishLogout(), isLogoutInProgress: " + logoutInProgress);

        Account account = AccountHelper.getInstance().getAccount();

        if (!logoutInProgress || account == null) {
            return;
        }

        new Application().clearConfiguration();

        // An active sync for the data authority is cancelled, and a syncable value of 0 keeps new
        // syncs from being scheduled for the account.
        if (ContentResolver.isSyncActive(account, "com.valrivio.fuzeapp.data")) {
            ContentResolver.cancelSync(account, "com.valrivio.fuzeapp.data");
        }

        ContentResolver.setIsSyncable(account, "com.valrivio.fuzeapp.data", 0);

        MixPanelEventsHelper.trackSignOut();

        MixPanelManager.getInstance().resetApi();

        AccountHelper.getInstance().invalidateToken();

        AccountHelper.getInstance().removeAccount(this::onRemoveAccountResult);
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * A finished future whose result reports the account removed starts CleanDataTask, which
     * reports back through onCleanDataDone. Any other result is reported as a failure.
     */
    private void onRemoveAccountResult(AccountManagerFuture future) {
        if (future.isDone() && isAccountRemoved(future)) {
            logger.info(tag, "Remove Account OK ----->");
            CleanDataTask task = new CleanDataTask(context, future, this);
            task.execute();
        } else {
            dismissProgressDialog();
            if (listener != null) {
                listener.onFailLogout();
            }
        }
    }

    /**
     * A Bundle result yields its KEY_BOOLEAN_RESULT, which is false when the key is missing. Any
     * other value counts as removed unless it is Boolean.FALSE, and a cancelled, failed or
     * I/O-broken request counts as not removed. For example, Boolean.TRUE and null both give true.
     */
    private static boolean isAccountRemoved(AccountManagerFuture future) {
        try {
            Object result = future.getResult();
            if (result instanceof Bundle) {
                return ((Bundle) result).getBoolean(AccountManager.KEY_BOOLEAN_RESULT);
            }
            return !Boolean.FALSE.equals(result);
        } catch (OperationCanceledException | AuthenticatorException | IOException e) {
            return false;
        }
    }

    /**
     * Runs on a background thread from startLogout; a null peeked token skips the server call, and
     * an IOException is printed and swallowed, so the logout continues.
     */
    private static void deleteToken() {
        String peekedToken = null;
        try {
            peekedToken = AccountHelper.getInstance().getPeekedToken();
            if (peekedToken != null) {
                NetworkManager.getInstance().getWardenService().deleteToken(peekedToken);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first caller sets the flag and runs finishLogout; any later caller in the same run does
     * nothing.
     */
    private synchronized void onPresenceCleared() {
        logger.info(tag, "onDelete(), isPresenceCleaned: " + presenceCleaned);
        if (!presenceCleaned) {
            presenceCleaned = true;
            finishLogout();
        }
    }

    private static void saveDontShowWarning(GlobalSettings globalSettings, CompoundButton buttonView, boolean isChecked) {
        globalSettings.setDontShowLogoutWarningAnymore(isChecked);
    }

    /**
     * The progress dialog stays open until onRemoveAccountResult fails, onCleanDataFinished runs,
     * or startLogout finds no account.
     */
    private void onLogoutConfirmed(Context context, DialogInterface dialog, int which) {
        dialog.dismiss();
        showProgressDialog(context);
        prepareLogout();
    }

    private void onLogoutCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (listener != null) {
            listener.onCancelClickButton();
        }
    }

    private void onLogoutDialogDismissed(DialogInterface dialog) {
        if (listener != null) {
            listener.onCancelClickButton();
        }
    }

    /**
     * Runs on prepareLogout's Timer thread, or on the thread that posts the bus event, since Otto
     * delivers on the posting thread.
     */
    private void startLogout() {
        logger.info(tag, "logout(), isLogoutInProgress: " + logoutInProgress);

        if (logoutInProgress) {
            return;
        }

        logoutInProgress = true;

        // With no account there is nothing to tear down, so the run is reported as a success at
        // once; logoutInProgress stays true until the next entry point resets it.
        Account account = AccountHelper.getInstance().getAccount();
        if (account == null) {
            dismissProgressDialog();
            listener.onSuccessLogout();
            return;
        }

        // Token deletion is not awaited; onPresenceCleared is the completion callback of the
        // offline presence change.
        ExecuteUtils.execInBackgroundThread(LogoutManager::deleteToken);

        FuzeManager.getInstance().setPresenceMode(Status.OFFLINE, this::onPresenceCleared);

        // Finish the logout anyway if the presence is not cleared in time
        Timer timeoutTimer = new Timer();
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling its own Timer ends that timer's thread after this single task.
                timeoutTimer.cancel();
                logger.info(tag, "timeout, isPresenceCleaned: " + presenceCleaned);
                onPresenceCleared();
            }
        }, 3000);
    }

    /**
     * The dialog closes even without a listener; a future that exists but is not done means
     * failure, while a done or null future means success.
     */
    private void onCleanDataFinished(AccountManagerFuture future) {
        dismissProgressDialog();
        if (listener == null)
            return;
        if (future != null && !future.isDone()) {
            listener.onFailLogout();
        } else {
            logger.info(tag, "[PUSH] Clean data task from logout manager is done, unsubscribe from voip push now");
            listener.onSuccessLogout();
        }
    }

    /**
     * Runs on the calling thread, which is the main thread from the dialog or execInMainThread.
     * startLogout follows 5 seconds later on a separate Timer thread.
     */
    private void prepareLogout() {
        // Finish current meeting if we have one
        MeetingsActivity.finishCurrentMeeting();

        // Sign out to Fuze Manager
        FuzeManager.getInstance().logoutFuzeManager();

        Timer startTimer = new Timer();
        startTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                startTimer.cancel();
                startLogout();
            }
        }, 5000);
    }

    /**
     * Logs out with no dialog or progress UI, and uses DefaultLogoutListener so that success
     * restarts the app.
     */
    public void directLogout(Context context) {
        this.context = context;
        this.listener = new DefaultLogoutListener(this.context);
        logoutInProgress = false;
        presenceCleaned = false;
        ExecuteUtils.execInMainThread(this::prepareLogout);
    }

    /**
     * Only shows the confirmation dialog, and nothing is torn down until Yes is chosen;
     * showLogoutDialog reads the message from the field stored here.
     */
    public void logout(Context context, String dialogTitle, String dialogMessage, LogoutManagerListener listener) {
        logger.info(tag, "Init Logout process ----->");
        this.dialogMessage = dialogMessage;
        this.context = context;
        this.listener = listener;
        logoutInProgress = false;
        presenceCleaned = false;
        showLogoutDialog(this.context, dialogTitle);
    }

    /**
     * On success, finishes every activity in the current activity's affinity, if there is a
     * current activity, then exits via AppUtils.exit; failure is only logged.
     */
    public void logoutAndExit(Context context) {
        this.context = context;
        this.listener = new LogoutManagerListener() {
            @Override
            public void onSuccessLogout() {
                Activity activity = ActivityLifecycleMonitor.getInstance().getCurrentActivity();
                if (activity != null) {
                    activity.finishAffinity();
                }
                AppUtils.exit();
            }

            @Override
            public void onFailLogout() {
                logger.error(tag, "Logout FAIL");
            }

            @Override
            public void onCancelClickButton() {

            }
        };
        logoutInProgress = false;
        presenceCleaned = false;
        ExecuteUtils.execInMainThread(this::prepareLogout);
    }

    /**
     * Follows the same steps as the Yes button, with the progress dialog first; because it shows a
     * dialog, the calling thread must be able to host one.
     */
    public void logoutNoConfirmation(Context context, LogoutManagerListener listener) {
        logger.info(tag, "Init Logout process ----->");
        this.context = context;
        this.listener = listener;
        logoutInProgress = false;
        presenceCleaned = false;
        showProgressDialog(context);
        prepareLogout();
    }

}
