package com.valrivio.fuzeapp.data.provider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * FileProvider that returns a content URI for a file path, or null when the URI
 * can't be created.
 */
public class FuzeFileProvider extends FileProvider {

    /**
     * The authority must match the manifest provider entry. A file outside the configured paths,
     * or any other failure, yields null instead of throwing.
     */
    public static Uri getUriForFile(Context context, String path) {
        try {
            return FileProvider.getUriForFile(context, "com.valrivio.fuzeapp.provider", new File(path));
        } catch (Exception e) {
            return null;
        }
    }

}
