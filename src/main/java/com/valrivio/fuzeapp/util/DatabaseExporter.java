package com.valrivio.fuzeapp.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.valrivio.fuzeapp.data.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Writes a gzip copy of fuze.db into a cache directory.
 */
public class DatabaseExporter {
    private final static LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("DatabaseExporter");

    private Context context;

    public DatabaseExporter(Context context) {
        this.context = context;
    }

    /**
     * Prefers the external cache and falls back to internal cache. Returns null if the name is
     * empty or neither directory is writable. "fuze.db" gives <cache>/fuze.db.gzip.
     */
    private File compressDatabase(Context context, String compressedDatabasePath) throws IOException {
        // check if we really got data to work with
        if (TextUtils.isEmpty(compressedDatabasePath)) {
            return null;
        }

        // check if we can properly write to target directory or not
        File compressedDatabaseFile = context.getExternalCacheDir();
        boolean canWrite = false;

        if (compressedDatabaseFile != null) {
            canWrite = compressedDatabaseFile.canWrite();
        }

        if (compressedDatabaseFile == null || !canWrite) {
            compressedDatabaseFile = context.getCacheDir();
            if (!compressedDatabaseFile.canWrite()) // we can't write here either
            {
                return null;
            }
        }

        // create file paths and file descriptors
        String dbPath = context.getDatabasePath("fuze.db").toString();
        final String outPath = compressedDatabaseFile + File.separator + compressedDatabasePath + ".gzip";

        File dbFile = new File(dbPath);
        compressedDatabaseFile = new File(outPath);

        // do the actual compressing
        if (dbFile.exists()) {
            byte[] buffer = new byte[1024];
            try (FileInputStream in = new FileInputStream(dbFile);
                 FileOutputStream fileOut = new FileOutputStream(compressedDatabaseFile);
                 GZIPOutputStream out = new GZIPOutputStream(fileOut)) {

                int len;
                // Stops on end of stream (-1).
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }

                // finish writes the remaining compressed data and the gzip trailer.
                out.finish();
            }
        }

        return compressedDatabaseFile;
    }

    /**
     * Method to export the local database into a GZip file
     *
     * @return uri of the compressed file, or null if the export failed
     */
    public final Uri exportDatabase() {
        Uri uri = null;
        try {
            if (context.getFilesDir().canWrite()) {
                File outFile = compressDatabase(context, "fuze.db");
                if (outFile != null && outFile.exists() && outFile.canRead()) {
                    uri = Uri.fromFile(outFile);
                }
            }
        } catch (Exception ex) {
            logger.warn(logTag, "Error export database");
        }

        return uri;
    }
}
