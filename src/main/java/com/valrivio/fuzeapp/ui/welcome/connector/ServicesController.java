/*
 * Connects, disconnects and refreshes external services for an Activity, and shows progress and
 * message dialogs around each step. Connecting opens SocialConnectorWebView and remembers the
 * presenter. An OK activity result, or a connect response with status 0, runs refreshData, which
 * reloads user data off the UI thread and then marks the remembered presenter active. Removal goes
 * through the ServiceDisconnectorUtil singleton, with callbacks that show progress, update the
 * presenter and request a sync. setCallback must be called before any refresh or removal finishes,
 * because those paths call the callback without a null check.
 */
package com.valrivio.fuzeapp.ui.welcome.connector;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.contactive.User;
import com.valrivio.fuzeapp.domain.response.ContactiveResponse;
import com.valrivio.fuzeapp.sync.RemoteContactiveDataFetcher;
import com.valrivio.fuzeapp.sync.RolodexDataFetcher;
import com.valrivio.fuzeapp.sync.SyncHelper;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;

public class ServicesController implements ContactiveConnectCallback
{
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(ServicesController.class);

    /**
     * Used as the context for every dialog, data fetcher and disconnector call, and held for the
     * controller's whole life.
     */
    private final Activity activity;
    /**
     * Only one message dialog is kept; showMessageDialog replaces it each time.
     */
    private FuzeMaterialDialog messageDialog;
    /**
     * Set back to null after dismissal, so the next showProgressDialog builds a fresh dialog.
     */
    private ProgressDialog progressDialog;
    private ServicesControllerCallback callback;
    /**
     * The service being connected, set by connectService or setSocialConnectorPresenter and read
     * when refreshData finishes; removeService uses its own parameter instead.
     */
    private SocialConnectorPresenter presenter;

    public ServicesController(final Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Only results carrying SocialConnectorWebView.REQUEST_CODE are handled, and the rest are
     * ignored. A non-OK result is only logged: no refresh runs and the presenter stays inactive.
     */
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent extras)
    {
        if(requestCode == SocialConnectorWebView.REQUEST_CODE)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                refreshData();
            }
            else
            {
                logger.error("TAG", "Something went wrong connecting account");
            }
        }
    }

    /**
     * Status 0 counts as success and triggers the same refresh as an OK activity result.
     * REQUEST_USER_ERROR shows the server's message. A null response or any other status does
     * nothing.
     */
    @Override
    public final void onContactiveResponse(final ContactiveResponse<User> response)
    {
        if(response != null)
        {
            switch(response.getStatus())
            {
                case 0:
                    refreshData();
                    break;
                case SocialConnectorWebView.REQUEST_USER_ERROR:
                    showMessageDialog(response.getMsg());
                    break;
                default:
                    break;
            }
        }
    }

    private void dismissMessageDialog()
    {
        // Only wired as the OK listener of the dialog built in showMessageDialog, so messageDialog
        // is set when this runs.
        this.messageDialog.dismiss();
    }

    private void hideProgressDialog()
    {
        // Does nothing when no dialog exists or it is already hidden, so every completion path can
        // call it unconditionally.
        if(progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Works as a toggle: an active service asks for confirmation before removal, and an inactive
     * one starts the connect flow.
     */
    public final void onServiceClicked(final SocialConnectorPresenter presenter)
    {
        if(presenter.isActive())
        {
            showRemoveServiceDialog(presenter);
        }
        else
        {
            connectService(presenter);
        }
    }

    /**
     * Only the two calendar services affect meetings, and the refresh is skipped while the
     * meetings manager is null.
     */
    private void refreshCalendarMeetings(final SocialConnectorPresenter presenter)
    {
        switch(presenter.getService())
        {
            case office365Calendar:
            case googleCalendar:
                if(FuzeManager.getInstance().getFuzeMeetingsManager() != null)
                {
                    FuzeManager.getInstance().getFuzeMeetingsManager().clearAndRefreshMeetings();
                }
                break;
            default:
                // Nothing for any other service
                break;
        }
    }

    /**
     * Removes the service by its serviceId through the disconnector singleton, with a callback
     * that shows progress first and reports the outcome.
     */
    private void removeService(final SocialConnectorPresenter presenter)
    {
        final ServiceDisconnectorUtil.OnRemoveCallback removeCallback = new ServiceDisconnectorUtil.OnRemoveCallback() {

            @Override
            public void onPreExecute()
            {
                showProgressDialog(ServicesController.this.activity);
            }

            @Override
            public void onSuccess(final boolean result)
            {
                // On success the presenter becomes inactive, calendar meetings are reloaded for
                // calendar services, and a manual sync is requested for the app account.
                if(result)
                {
                    presenter.setActive(false);
                    refreshCalendarMeetings(presenter);

                    SyncHelper.requestManualSync(AccountHelper.getInstance().getAccount());
                }
                else
                {
                    logger.info(logTag, "There was an error removing the service: " + presenter.getService().name());
                    showMessageDialog(activity.getString(R.string.removing_service_failure));
                }

                // The callback fires on both outcomes, and the progress dialog is hidden only
                // after that.
                callback.onRefresh(presenter);

                hideProgressDialog();
            }
        };
        ServiceDisconnectorUtil.getInstance(this.activity).setCallback(removeCallback).removeService(presenter.serviceId());
    }

    public void showRemoveServiceDialog(final SocialConnectorPresenter presenter)
    {
        // Choosing No does nothing; choosing Yes runs the full removal with progress and result
        // handling.
        ServiceDisconnectorUtil.OnRemoveDialogCallback onRemoveDialogCallback = new ServiceDisconnectorUtil.OnRemoveDialogCallback()
        {
            @Override
            public void onNo()
            {

            }

            @Override
            public void onYes()
            {
                removeService(presenter);
            }
        };
        ServiceDisconnectorUtil.showRemoveAlertDialog(this.activity, presenter, onRemoveDialogCallback);
    }

    private void showMessageDialog(final String message)
    {
        // An earlier message still on screen is dismissed first, so at most one is visible.
        if(messageDialog != null && messageDialog.isShowing())
        {
            messageDialog.dismiss();
        }

        messageDialog = FuzeMaterialDialog
                .with(this.activity)
                .setMessage(message)
                .autoDismiss(false);

        // With autoDismiss, cancel and outside-touch all off, only the OK button closes the
        // dialog, through dismissMessageDialog.
        messageDialog.setOkText(R.string.lkid_ok).setOnOkListener(ServicesController.this::dismissMessageDialog)
                .canceled(false)
                .canceledOnTouchOutside(false);
        messageDialog.show();
    }

    private void showProgressDialog(final Activity activity)
    {
        // A new dialog is built only when none is showing, so overlapping operations don't stack
        // progress dialogs.
        if(progressDialog == null || !progressDialog.isShowing())
        {
            progressDialog = new ProgressDialog(activity, R.style.FuzeProgressDialog);
            progressDialog.setMessage(activity.getString(R.string.please_wait));
            progressDialog.show();
        }
    }

    /**
     * Start the preferred connector for the service.
     *
     * @param presenter the service to connect; ignored when null
     */
    public final void connectService(final SocialConnectorPresenter presenter)
    {
        if(presenter == null)
        {
            return;
        }

        // Remembered so that refreshData's completion can mark this presenter active once the web
        // view returns.
        this.presenter = presenter;
        SocialConnectorWebView.start(this.activity, presenter.getService(), presenter.getServiceNamePresenter());
    }

    /**
     * onPreExecute shows progress on the UI thread. doInBackground refreshes either Rolodex or
     * Contactive data, depending on the capability tweak. onPostExecute marks the remembered
     * presenter active on a true result, and always notifies the callback, possibly with a null
     * presenter.
     */
    public void refreshData()
    {
        new AsyncTask<Void, Void, Boolean>()
        {
            private boolean fetchContactiveData()
            {
                try
                {
                    RemoteContactiveDataFetcher contactiveDataFetcher = new RemoteContactiveDataFetcher(ServicesController.this.activity);

                    // false comes only from a thrown error; a false from refreshUserData is logged
                    // and still returns true.
                    if(!contactiveDataFetcher.refreshUserData())
                    {
                        logger.error(logTag, "Error refreshing contactive with warden");
                    }
                }
                catch(Throwable throwable)
                {
                    return false;
                }

                return true;
            }

            private boolean refreshRolodexData()
            {
                // Runs synchronously on the background thread, and this path always reports true.
                RolodexDataFetcher.INSTANCE.refreshOrganizationDataSynchronously();

                // TODO: This should return a more meaningful boolean value.
                return true;
            }

            @Override
            protected Boolean doInBackground(Void... unused)
            {
                return UserCapabilities.isRolodexTweakEnabled() ? refreshRolodexData() : fetchContactiveData();
            }

            @Override
            protected final void onPostExecute(final Boolean result)
            {
                // When no presenter was remembered, only the callback and the progress dismissal
                // happen.
                if(result && presenter != null)
                {
                    presenter.setActive(true);
                    refreshCalendarMeetings(presenter);
                }

                callback.onRefresh(presenter);

                hideProgressDialog();
            }

            @Override
            protected final void onPreExecute()
            {
                showProgressDialog(ServicesController.this.activity);
            }
        }.execute();
    }

    /**
     * Removes local contacts through the disconnector. On success the callback gets null, since no
     * single service changed. On failure a message is shown and the callback is not called.
     */
    public void remove()
    {
        ServiceDisconnectorUtil.getInstance(this.activity).setCallback(new ServiceDisconnectorUtil.OnRemoveCallback() {

            @Override
            public void onPreExecute()
            {
                showProgressDialog(ServicesController.this.activity);
            }

            @Override
            public void onSuccess(final boolean result)
            {
                if(result)
                {
                    callback.onRefresh(null);
                }
                else
                {
                    showMessageDialog(activity.getString(R.string.removing_service_failure));
                }

                hideProgressDialog();
            }
        }).removeLocalContacts();
    }

    /**
     * presenter must be non-null, because its serviceId is read directly.
     */
    public void removeServiceSilent(final SocialConnectorPresenter presenter)
    {
        // Silent remove service , don't show progress dialog or dialog loading
        ServiceDisconnectorUtil.getInstance(this.activity).removeService(presenter.serviceId());
    }

    public void setCallback(final ServicesControllerCallback callback)
    {
        this.callback = callback;
    }

    public void setSocialConnectorPresenter(final SocialConnectorPresenter presenter)
    {
        this.presenter = presenter;
    }

    /**
     * Receives the presenter whose state may have changed, or null after local contacts are
     * removed.
     */
    public interface ServicesControllerCallback
    {
        void onRefresh(SocialConnectorPresenter presenter);
    }
}
