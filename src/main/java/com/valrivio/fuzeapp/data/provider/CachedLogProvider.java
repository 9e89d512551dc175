/*
 * Serves files from the app's cache directory to other apps as read-only file descriptors,
 * addressed by content URIs of the form authority/name. onCreate builds the matcher that openFile
 * later consults. openFile joins the single path segment to the cache path, rejects any name whose
 * canonical path falls outside that directory, and opens the file read-only. Query, insert,
 * update, delete and getType do no work and return null or zero.
 */
package com.valrivio.fuzeapp.data.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.valrivio.fuzeapp.data.util.AppLayerUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CachedLogProvider extends ContentProvider {

    public static final String AUTHORITY = "com.valrivio.fuzeapp.logger";
    private UriMatcher uriMatcher;

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        // "*" matches exactly one path segment of any text, so only
        // URIs of the form authority/name give code 1.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, "*", 1);
        return true;
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode)
            throws FileNotFoundException {
        // getLastPathSegment returns the decoded segment, so an encoded name such as ..%2Fx
        // arrives here as ../x; the directory check below is what stops it.
        String fileName = uri.getLastPathSegment();
        if (uriMatcher.match(uri) == 1 && !TextUtils.isEmpty(fileName)) {
            File file = new File(AppLayerUtils.getCachePath(this.getContext()));
            String filePath;
            // An empty cache path makes openFile return null instead of throwing, so callers see
            // no file rather than an error.
            if (TextUtils.isEmpty(file.getPath()))
                return null;
            else {
                filePath = file.toString() + File.separator + fileName;
                File target = new File(filePath);
                // Compares canonical paths, so with a cache at /data/c the name ../x resolves to
                // /data/x and is refused, while sub/x resolves to /data/c/sub/x and is accepted.
                if (!isWithinDirectory(file, target))
                    throw new FileNotFoundException("Unsupported uri: "
                            + uri.toString());
                // The requested mode is not consulted; every descriptor handed out is read-only.
                return ParcelFileDescriptor.open(target,
                        ParcelFileDescriptor.MODE_READ_ONLY);
            }
        } else
            throw new FileNotFoundException("Unsupported uri: "
                    + uri.toString());
    }

    /**
     * Appending a separator to the base before the prefix test keeps /data/cache2/f from passing
     * for base /data/cache. IOException from canonicalisation is rethrown as FileNotFoundException
     * so openFile's declared exception covers it.
     */
    private static boolean isWithinDirectory(File base, File target)
            throws FileNotFoundException {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator)
                    ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                              String sortOrder) {
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection,
                            String[] selectionArgs) {
        return 0;
    }

}
