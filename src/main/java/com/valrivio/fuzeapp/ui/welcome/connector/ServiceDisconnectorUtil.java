/*
 * Offers a confirmation dialog for disconnecting a connected service, plus two background
 * operations that remove a service or the device's local contacts. The static dialog picks its
 * title from the presenter's service name or type and reports the user's choice through
 * OnRemoveDialogCallback. getInstance creates a new object on every call; setCallback should be
 * called before removeService or removeLocalContacts, because each task reads the callback field
 * when it starts and again when it finishes. Both tasks choose the Rolodex or Contactive backend
 * from UserCapabilities.isRolodexTweakEnabled() and report a Boolean outcome to
 * OnRemoveCallback.onSuccess.
 */
package com.valrivio.fuzeapp.ui.welcome.connector;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.contacts.rolodex.ContactUploadHelper;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.sync.RemoteContactiveDataFetcher;
import com.valrivio.fuzeapp.sync.RolodexDataFetcher;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.ServiceUtils;
import com.valrivio.fuzeapp.util.StringUtils;

public final class ServiceDisconnectorUtil {

  private static final LogUtils logger = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag(ServiceDisconnectorUtil.class);

  /**
   * Used by the Contactive data fetcher inside the tasks; the inner tasks hold this instance, so
   * the context stays reachable while a task runs.
   */
  private final Context context;
  /**
   * Optional: every use is null-checked, and it is read when each task callback fires rather than
   * captured at execute time.
   */
  private OnRemoveCallback callback;

  private ServiceDisconnectorUtil(Context context) {
    this.context = context;
  }

  /**
   * Returns a fresh instance on each call, so a callback set on one instance does not affect
   * another.
   */
  public static ServiceDisconnectorUtil getInstance(Context context) {
    return new ServiceDisconnectorUtil(context);
  }

  public static void showRemoveAlertDialog(Activity activity,
      SocialConnectorPresenter socialConnectorPresenter, OnRemoveDialogCallback callback) {
    String content;
    // Service names are compared case-insensitively with localized words first, so a Salesforce
    // match gets the prompt formatted with the presenter's email. The drive service types are
    // checked only when no name matches, and anything else gets an empty title.
    if (socialConnectorPresenter.getServiceNamePresenter().equalsIgnoreCase(activity.getString(R.string.salesforce_word))) {
      content = StringUtils.getFormattedStringApplayer(R.string.kdisconnectserviceprompt, socialConnectorPresenter
          .getEmail());
    } else if (socialConnectorPresenter.getServiceNamePresenter().equalsIgnoreCase(activity.getString(R.string.google_word))) {
      content = activity.getString(R.string.kdisconnectservicepromptgooglecontacts);
    } else if (socialConnectorPresenter.getServiceNamePresenter().equalsIgnoreCase(activity.getString(R.string.google_calendar_word))) {
      content = activity.getString(R.string.kdisconnectservicepromptgooglecalendar);
    } else if (socialConnectorPresenter.getServiceNamePresenter().equalsIgnoreCase(activity.getString(R.string.office365_word))) {
      content = activity.getString(R.string.kdisconnectservicepromptoffice365contacts);
    } else if (socialConnectorPresenter.getServiceNamePresenter().equalsIgnoreCase(activity.getString(R.string.office365_calendar_word))) {
      content = activity.getString(R.string.kdisconnectservicepromptoffice365calendar);
    } else if (socialConnectorPresenter.getService() == SupportedServiceType.googleDrive) {
      content = StringUtils.getFormattedStringApplayer(R.string.settings_enterpriseservices_clouddrivedisconnect,
          StringUtils.get(R.string.fuzeloc_chat_clouddrive_service_google));
    } else if (socialConnectorPresenter.getService() == SupportedServiceType.office365OneDrive) {
      content = StringUtils.getFormattedStringApplayer(R.string.settings_enterpriseservices_clouddrivedisconnect,
          StringUtils.get(R.string.fuzeloc_fileupload_onedrive));
    } else {
      content = "";
    }
    // autoDismiss(false) keeps the dialog open after a button press, so onDialogYes and onDialogNo
    // must dismiss it themselves before notifying the callback.
    new MaterialDialog.Builder(activity)
        .title(content)
        .content(R.string.ftue_socialconnect_remove_service_description)
        .positiveText(R.string.lkid_yes)
        .negativeText(R.string.lkid_no)
        .autoDismiss(false)
        .onPositive((dialog, which) -> onDialogYes(callback, dialog, which))
        .onNegative((dialog, which) -> onDialogNo(callback, dialog, which))
        .backgroundColor(ResourceUtils.getColor(activity, R.color.pop_up_color))
        .show();
  }

  /**
   * Dismisses first, then calls back; with a null callback the button just closes the dialog.
   */
  private static void onDialogYes(OnRemoveDialogCallback callback, MaterialDialog dialog, DialogAction which) {
    dialog.dismiss();
    if (callback != null) {
      callback.onYes();
    }
  }

  private static void onDialogNo(OnRemoveDialogCallback callback, MaterialDialog dialog, DialogAction which) {
    dialog.dismiss();
    if (callback != null) {
      callback.onNo();
    }
  }

  public void removeLocalContacts() {
    // An AsyncTask can run only once, so a new task is built on every call; its results arrive
    // through the callback.
    new RemoveLocalContactsTask().execute();
  }

  public void removeService(final long serviceId) {
    // The id is boxed into the Long varargs that doInBackground reads as params[0].
    new RemoveServiceTask().execute(serviceId);
  }

  public ServiceDisconnectorUtil setCallback(OnRemoveCallback callback) {
    this.callback = callback;
    return this;
  }

  public interface OnRemoveCallback {
    void onPreExecute();

    void onSuccess(boolean statusSuccessful);
  }

  public interface OnRemoveDialogCallback {
    void onYes();

    void onNo();
  }

  /**
   * onPreExecute and onPostExecute run on the main thread and doInBackground runs on a worker
   * thread, so the callback methods are called on the main thread.
   */
  private class RemoveServiceTask extends AsyncTask<Long, Void, Boolean> {
    @Override
    protected final void onPreExecute() {
      if (callback != null) {
        callback.onPreExecute();
      }
    }

    @Override
    protected Boolean doInBackground(Long... params) {
      // The capability flag is read on the worker thread when the task runs, not when the task was
      // created.
      if (UserCapabilities.isRolodexTweakEnabled()) {
        return removeServiceRolodex(params);
      } else {
        return removeServiceContactive(params);
      }
    }

    private Boolean removeServiceContactive(Long... params) {
      try {
        NetworkManager.getInstance().getContactiveService().removeService(params[0]).getData();
        // A failed refresh is only logged, and the method still returns true because the removal
        // call itself did not throw.
        if (!new RemoteContactiveDataFetcher(context).refreshUserData()) {
          logger.error(logTag, "Error refreshing contactive with warden");
        }
      } catch (final Throwable ex) {
        // Any Throwable from the removal or the refresh is caught and turned into false, so
        // failures reach the callback instead of propagating.
        logger.error(logTag, "Exception thrown when running RemoveServiceAsyncTask in background: ", ex);

        return false;
      }
      return true;
    }

    private Boolean removeServiceRolodex(Long... params) {
      try {
        NetworkManager.getInstance().getRolodexService().deleteMyService(params[0]);
        // The refresh has no result check here; only an exception from either call yields false.
        RolodexDataFetcher.INSTANCE.refreshOrganizationDataSynchronously();
      } catch (final Throwable ex) {
        logger.error(logTag, "Exception thrown when running RemoveServiceAsyncTask in background: ", ex);

        return false;
      }
      return true;
    }

    @Override
    protected final void onPostExecute(Boolean mapToReturn) {
      if (callback != null) {
        // onSuccess receives the outcome flag, so it is also called, with false, after a failure.
        callback.onSuccess(mapToReturn);
      }
    }
  }

  private class RemoveLocalContactsTask extends AsyncTask<Void, Void, Boolean> {
    @Override
    protected final void onPreExecute() {
      if (callback != null) {
        callback.onPreExecute();
      }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
      try {
        // The Rolodex path deletes the contacts on the device and resets the stored
        // last-successful local sync timestamp to 0.
        if (UserCapabilities.isRolodexTweakEnabled()) {
          ContactUploadHelper.INSTANCE.deleteDeviceContacts();
          GlobalSettings.getInstance().setLastSuccessfulLocalDataSyncTimestamp(0);
        } else {
          // The Contactive path asks the server to remove this device's local contacts by device
          // id, then refreshes user data; a failed refresh is logged but still returns true.
          NetworkManager.getInstance().getContactiveService().removeLocalContacts(ServiceUtils.getDeviceId()).getData();
          if (!new RemoteContactiveDataFetcher(context).refreshUserData()) {
            logger.error(logTag, "Error deleting local contacts from device");
          }
        }
      } catch (final Throwable ex) {
        logger.error(logTag, "Exception thrown when running RemoveLocalContactsAsyncTask in background: ", ex);

        return false;
      }
      return true;
    }

    @Override
    protected final void onPostExecute(Boolean mapToReturn) {
      // Same reporting as RemoveServiceTask: the Boolean from doInBackground is passed on whether
      // it is true or false.
      if (callback != null) {
        callback.onSuccess(mapToReturn);
      }
    }
  }
}
