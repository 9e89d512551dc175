/*
 * A started, non-bindable service that trims log files in the app cache directory. On each start
 * command it lists the files whose names begin with the log prefix and keeps the BACKUP_LOGS_COUNT
 * most recently modified ones. It deletes the rest one at a time and counts each deletion that
 * succeeds. That count is logged when the service is destroyed.
 */
package com.valrivio.fuzeapp.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.util.AppLayerUtils;
import com.valrivio.fuzeapp.data.util.LogUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CleanFuzeLogsService extends Service {

    public static final int BACKUP_LOGS_COUNT = 6;
    public static final String FUZE_LOGS_FILE_PREFIX = "Fuze";

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("CleanFuzeLogsService");
    /**
     * Counts successful deletions for this service instance across all its start commands, and is
     * reported in onDestroy.
     */
    private int deletedLogCount = 0;

    // Returns the log files older than the newest BACKUP_LOGS_COUNT ones, or null if there are fewer than that many.
    private List<File> listLogFilesToDelete(String filesLocation) {
        File directory = new File(filesLocation);
        File[] files = directory.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith(FUZE_LOGS_FILE_PREFIX);
            }
        });

        // With exactly BACKUP_LOGS_COUNT files, the sublist below is empty and nothing is deleted.
        if (files != null && files.length >= BACKUP_LOGS_COUNT) {

            // Sorts newest first, so the sublist from BACKUP_LOGS_COUNT onward holds the oldest
            // files. For example, nine files leave the three oldest to delete.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File file1, File file2) {
                    return Long.valueOf(file2.lastModified()).compareTo(file1.lastModified());
                }
            });
            List<File> fileList = new ArrayList<>(Arrays.asList(files));
            fileList = fileList.subList(BACKUP_LOGS_COUNT, files.length);
            return fileList;

        } else {
            return null;
        }
    }

    private void deleteLogFile(String fullPath) {
        File logFile = new File(fullPath);
        // A failed delete is only logged and does not stop the loop over the remaining files.
        if (logFile.delete()) {
            deletedLogCount++;
            logger.debug(logTag, FuzeApplication.getContext().getResources().getString(R.string.cleanfilesservice_success_log, logFile.getName()));
        } else {
            logger.debug(logTag, FuzeApplication.getContext().getResources().getString(R.string.cleanfilesservice_failure_log, logFile.getName()));
        }
    }

    private void deleteOldLogs() {
        List<File> oldLogFiles = listLogFilesToDelete(AppLayerUtils.getCachePath(FuzeApplication.getContext()));
        if (oldLogFiles != null) {
            for (File logFile : oldLogFiles) {
                deleteLogFile(logFile.getPath());
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        logger.info(logTag, FuzeApplication.getContext().getResources().getString(R.string.cleanfilesservice_destroy_log, logTag, deletedLogCount));
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        deleteOldLogs();
        // START_STICKY asks the system to restart the service if it is killed. The intent is never
        // read, so a null intent on restart is harmless.
        return START_STICKY;
    }
}
