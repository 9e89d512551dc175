package com.valrivio.fuzeapp.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.SystemUtils;
import com.valrivio.fuzeapp.ui.settings.LogsSettingsAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * This class is used to see the logs in the logs view.
 * It has a LogReaderTask separate thread to load in the background.
 * The second part load in the UI (main) thread and update the adapter.
 */
public final class LogsViewer extends RecyclerView {

    private static final LogUtils LOGGER = LogUtils.getInstance();
    private static final String LOG_TAG = LogUtils.makeLogTag(LogsViewer.class.getName());

    private LogsSettingsAdapter adapter;
    private LogReaderTask loadTask;

    public LogsViewer(Context context) {
        super(context);
        initView();
    }

    public LogsViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LogsViewer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Adding lines never changes this view's own size, so content updates don't force the
        // parent to lay out again.
        setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Reverse layout anchors the list at the bottom, with adapter position 0 drawn lowest.
        layoutManager.setReverseLayout(true);
        setLayoutManager(layoutManager);
        adapter = new LogsSettingsAdapter();
        setAdapter(adapter);
    }

    /**
     * Stops a running read and hides its dialog. The task stays referenced, so calling this twice,
     * or after the task has finished, does no harm.
     */
    public void pause() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask.dismissProgress();
        }
    }

    public void refresh() {
        refresh(true);
    }

    /**
     * Clears the list first so the new logcat snapshot is not appended to the old one.
     */
    public void refresh(boolean showDialog) {
        adapter.clearContent();
        loadTask = new LogReaderTask(getContext(), showDialog);
        loadTask.execute();
    }

    /**
     * Reads a logcat snapshot off the UI thread and publishes it one coloured line at a time.
     */
    private class LogReaderTask extends AsyncTask<Void, Spannable, Void> {

        private Context context;
        private ProgressDialog progressDialog;

        /**
         * The dialog exists only when showDialog is true. Otherwise showProgress and
         * dismissProgress do nothing because of their null checks.
         */
        public LogReaderTask(Context context, boolean showDialog) {
            this.context = context;
            if (showDialog) {
                progressDialog = new ProgressDialog(this.context, R.style.FuzeProgressDialog);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        LogReaderTask.this.cancelTask();
                    }
                });
            }
        }

        /**
         * Cancels only while RUNNING, so cancelling the dialog after the read has finished has no
         * effect.
         */
        protected final void cancelTask() {
            if (this.getStatus() == AsyncTask.Status.RUNNING) {
                this.cancel(true);
            }
        }

        @Override
        protected final void onPreExecute() {
            showProgress(context.getString(R.string.acquiring_log_progress_dialog_message));
        }

        /**
         * Runs on the UI thread. The first published line hides the dialog. Each publishProgress
         * call carries exactly one line, so only values[0] is read.
         */
        @Override
        protected void onProgressUpdate(Spannable... values) {
            dismissProgress();
            adapter.addContent(values[0]);
            adapter.notifyDataSetChanged();
        }

        public final void dismissProgress() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        public final void showProgress(String message) {
            if (progressDialog != null) {
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        }

        /**
         * "-d" dumps the buffer and exits, so readLine reaches end of stream and the loop ends.
         * "-t 150" keeps only the last 150 lines. "-v time" puts a timestamp before the "X/Tag"
         * level marker.
         */
        @Override
        protected Void doInBackground(Void... params) {
            Process process;
            try {
                // Start the logcat reader
                process = Runtime.getRuntime().exec("logcat -d -v time -t 150");

                // Create a buffered reader with the output from the logcat reader
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = bufferedReader.readLine()) != null) {

                    // Create a new spannable string builder to hold the content
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                    // Add the line and the line separator to the string builder
                    spannableStringBuilder.append(line).append(SystemUtils.LINE_SEPARATOR);

                    // A failure on one line is logged and skipped. Reading continues with the next
                    // line.
                    try {
                        // Default to light grey
                        int color = Color.argb(255, 200, 200, 200);

                        // Check to see if it's an error message
                        if (line.indexOf("E/") > 0) {
                            color = Color.argb(255, 255, 64, 64);
                            // Check to see if it's a warning
                        } else if (line.indexOf("W/") > 0) {
                            color = Color.argb(255, 255, 165, 0);
                            // Check to see if it's an informative message
                        } else if (line.indexOf("I/") > 0) {
                            color = Color.argb(255, 128, 255, 128);
                            // Check to see if it's an debug message
                        } else if (line.indexOf("D/") > 0) {
                            color = Color.argb(255, 128, 128, 255);
                        }

                        // Create a foreground color span with the chosen color
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

                        // Apply the foreground color span to the entire log line
                        spannableStringBuilder.setSpan(colorSpan, 0, spannableStringBuilder.length(), 0);

                        // Update the UI and repeat the process
                        publishProgress(spannableStringBuilder);

                    } catch (Exception e) {
                        LOGGER.debug(LOG_TAG, "Error reading line from the buffered reader: " + e.getMessage());
                    }
                }
            } catch (IOException e) {
                LOGGER.debug(LOG_TAG, "Error executing the runtime program: " + e.getMessage());
            }

            return null;
        }
    }
}
