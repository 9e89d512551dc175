/*
 * Gathers diagnostics in the background and then either sends them as email attachments or copies
 * them to the Download folder. onPreExecute shows a cancelable progress dialog. doInBackground
 * writes a text file of settings, device info and error-level logcat output into the app cache
 * directory and zips the newest log files there. onPostExecute uses the returned Logs to send or
 * save them and then dismisses the dialog. The activity is held only weakly, and cancelling the
 * dialog cancels the task.
 */
package com.valrivio.fuzeapp.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.AppLayerUtils;
import com.valrivio.fuzeapp.data.util.FileUtils;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.SystemUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CollectLogTask extends AsyncTask<Void, Void, CollectLogTask.Logs> {
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("CollectLogTask");

    /**
     * Attachment URIs are this prefix followed by the bare name of a file in the cache directory,
     * such as fuze_settings.txt or fuze_logs.zip.
     */
    protected static final String CONTENT_PROVIDER_PREFIX = "content://com.valrivio.fuzeapp.logger" + File
            .separator;

    /**
     * Held weakly so a long collection does not keep a finished activity in memory, which means
     * get() may return null by the time onPostExecute runs.
     */
    private WeakReference<Activity> activityRef;
    private MaterialDialog progressDialog;
    private boolean        saveToDownload;

    public CollectLogTask(Activity activity) {
        this(activity, false);
    }

    public CollectLogTask(Activity activity, boolean saveToDownload) {
        this.activityRef = new WeakReference<>(activity);
        this.saveToDownload = saveToDownload;
    }

    /**
     * Zips at most the six most recently modified files in path whose names start with "Fuze" and
     * returns the zip's name. It returns null when the directory cannot be listed, nothing
     * matches, or zipping throws. The match is case-sensitive, so fuze_settings.txt and
     * fuze_logs.zip are never picked up.
     */
    private String zipRecentLogs(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.startsWith("Fuze");
            }
        });
        if (files != null && files.length != 0) {
            ArrayList<File> recentFiles = new ArrayList<>(Arrays.asList(files));
            // Caps the archive at six files: nine matches give six, and three matches give all
            // three.
            int count = recentFiles.size() < 6 ? recentFiles.size() : 6;
            // Sorts newest first by comparing object2 to object1, so copyOfRange(0, count) takes
            // the most recent files.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File object1, File object2) {
                    return Long.valueOf(object2.lastModified()).compareTo(Long.valueOf(object1.lastModified()));
                }
            });
            try {
                return zipFiles(Arrays.copyOfRange(files, 0, count));
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Adds the settings URI whenever a file object is passed, and doInBackground always passes one
     * even if writing it failed. It then calls zipRecentLogs again, rebuilding fuze_logs.zip on
     * the calling thread before adding its URI.
     */
    private List<Uri> buildAttachmentUris(File settingsFile) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (settingsFile != null) {
            uris.add(Uri.parse(CONTENT_PROVIDER_PREFIX + "fuze_settings.txt"));
        }

        String fileName = zipRecentLogs(AppLayerUtils.getCachePath(FuzeApplication.getContext()));
        if (!TextUtils.isEmpty(fileName)) {
            uris.add(Uri.parse(CONTENT_PROVIDER_PREFIX + fileName));
        }

        return uris;
    }

    private void onProgressDialogCancelled(DialogInterface cancelDialog) {
        cancelCollectTask();
    }

    /**
     * Carries the result from doInBackground to onPostExecute; logArchive is null when no log
     * files were found or zipping failed.
     */
    protected static class Logs {
        File settingsFile;
        File logArchive;
    }

    /**
     * Writes each given file as a top-level entry, named by its base name, into fuze_logs.zip in
     * the cache directory, replacing any earlier archive. It returns only that name for the caller
     * to prefix, and any IOException propagates after the streams are closed.
     */
    private String zipFiles(File[] files) throws IOException {
        final String zipFileName = "fuze_logs.zip";
        final String zipFilePath = AppLayerUtils.getCachePath(FuzeApplication.getContext()) + zipFileName;
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFilePath)));
        try {
            byte[] buffer = new byte[8192];

            for (File file : files) {
                FileInputStream fis = new FileInputStream(file.getAbsolutePath());
                BufferedInputStream in = new BufferedInputStream(fis, 8192);
                try {
                    final ZipEntry entry = new ZipEntry(file.getName());
                    zos.putNextEntry(entry);
                    for (int b = in.read(buffer, 0, buffer.length); b != -1; b = in.read(buffer, 0, buffer.length)) {
                        zos.write(buffer, 0, b);
                    }
                } finally {
                    in.close();
                }
            }
        } finally {
            // Closing the zip stream writes the central directory; without it the archive would be
            // unreadable.
            zos.close();
        }

        return zipFileName;
    }

    /**
     * Only a running task is cancelled; cancel(true) may interrupt the worker thread, and
     * AsyncTask then skips onPostExecute.
     */
    public final void cancelCollectTask() {
        if (getStatus() == Status.RUNNING) {
            this.cancel(true);
        }
    }

    /**
     * Clears the field after dismissing, so a repeated call does nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Runs on a worker thread, building the settings text and writing it to fuze_settings.txt.
     * Write failures are only logged, so the returned settingsFile is always set but may point to
     * a missing or stale file.
     */
    @Override
    protected final Logs doInBackground(Void... params) {
        StringBuilder strBld = new StringBuilder();

        SettingManager settingManager = SettingManager.getInstance();
        strBld.append("UserAgent: ");
        strBld.append(settingManager.getGlobalSettings().getUserAgent());
        strBld.append(SystemUtils.LINE_SEPARATOR);
        strBld.append(settingManager.getLogSettings().getSettingsForLog());
        strBld.append(SystemUtils.LINE_SEPARATOR);
        strBld.append("#Device info");
        strBld.append(SystemUtils.LINE_SEPARATOR);
        strBld.append(SystemUtils.getDeviceInfo());
        strBld.append(SystemUtils.LINE_SEPARATOR);
        try {
            // Dumps the current logcat buffer without following it (-d), filtered to error level
            // and above for every tag.
            Process proc = Runtime.getRuntime().exec("logcat -d *:E");
            BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));

            String prefix = "*** Native Error Log ***";
            // Each pass appends the prefix before reading, so the header precedes the first line
            // and separators fall between lines. One trailing separator is added just before end
            // of stream, and with no output only the header appears.
            while (true) {
                strBld.append(prefix);
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                strBld.append(line);
                prefix = SystemUtils.LINE_SEPARATOR;
            }
            reader.close();
        } catch (IOException e) {
            logger.error(logTag, "Error logging logcat message", e);
        }

        String cachePath = AppLayerUtils.getCachePath(FuzeApplication.getContext());
        File settingsFile = new File(cachePath, "fuze_settings.txt");
        String archiveName = zipRecentLogs(cachePath);

        try {
            FileOutputStream fos = new FileOutputStream(settingsFile);
            fos.write(strBld.toString().getBytes());
            fos.close();
        } catch (IOException e) {
            logger.error(logTag, "Failed to create settings file", e);
        }
        Logs logObj = new Logs();
        logObj.settingsFile = settingsFile;
        // zipRecentLogs returns just the zip name, so the cache path is prefixed to give the full
        // location.
        logObj.logArchive = archiveName == null ? null : new File(cachePath + archiveName);
        return logObj;
    }

    protected List<Uri> getAttachmentURI(File settingsFile) {
        return buildAttachmentUris(settingsFile);
    }

    @Override
    protected void onPostExecute(Logs result) {
        if (!saveToDownload) {
            Intent email = new Intent(Intent.ACTION_SEND_MULTIPLE);
            email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            email.setType("text/plain");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"androiddev@vendor.example"});
            email.putExtra(Intent.EXTRA_SUBJECT,
                    "[ACME ANDROID] " + ResourceUtils.getString(R.string.collector_logs_email_title) + " " + SystemUtils.getVersionNameWithCode());

            email.putExtra(Intent.EXTRA_TEXT, ResourceUtils.getString(R.string.collector_logs_email_body));
            List<Uri> uris = getAttachmentURI(result.settingsFile);
            email.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<Uri>(uris));
            // If the activity is gone no chooser opens, but the dialog is still dismissed below.
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.startActivity(Intent.createChooser(email, ResourceUtils.getString(R.string.chooser_title)));
            }
        } else {
            // The settings file is always copied; the archive is copied only when one was created.
            FileUtils.saveToDownloadFolder(result.settingsFile);
            if (result.logArchive != null) {
                FileUtils.saveToDownloadFolder(result.logArchive);
            }
            Toast.makeText(FuzeApplication.getContext(), "Logs saved to Download folder", Toast.LENGTH_LONG).show();
        }
        dismissProgressDialog();
    }

    @Override
    protected final void onPreExecute() {
        showProgressDialog();
    }

    /**
     * Must run while the activity is alive, since the builder needs it. The dialog does not
     * dismiss itself, and a user cancel cancels the task.
     */
    public final void showProgressDialog() {
        progressDialog = new MaterialDialog.Builder(activityRef.get())
                .content(R.string.acquiring_log_progress_dialog_message)
                .autoDismiss(false)
                .progress(true, 0)
                .cancelable(true)
                .backgroundColor(ResourceUtils.getColor(activityRef.get(), R.color.pop_up_color))
                .cancelListener(dialog -> onProgressDialogCancelled(dialog))
                .show();
    }
}
