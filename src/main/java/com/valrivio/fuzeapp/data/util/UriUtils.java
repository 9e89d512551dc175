package com.valrivio.fuzeapp.data.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * URIs that name what a profile or chat screen shows (a contact, a phone number, a chat account,
 * a conversation, the compose screen), and helpers for content URIs, links and chat keys.
 * Profile URIs have the form content://AUTHORITY/{type}/{value}; getUriValue gives the value back.
 */
public final class UriUtils {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("UriUtils");

    /** Not served by a content provider: these URIs only carry a selection to an activity. */
    public static final String AUTHORITY = "com.valrivio.fuzeapp.profile";

    public static final String PATH_CONTACT = "contact";
    public static final String PATH_PHONE = "phone";
    public static final String PATH_IM = "im";
    public static final String PATH_COMPANY = "company";
    public static final String PATH_CONVERSATION = "conversation";
    public static final String PATH_COMPOSE_MESSAGE = "compose_message";

    /**
     * 100 contact, 101 phone, 102 im, 103 company, 104 conversation, 105 compose message; the
     * codes ProfileContactUtil.getType reads.
     */
    public static final UriMatcher URI_MATCHER = buildMatcher();

    private static final String USER_KEY_PREFIX = "user_";
    private static final String FEDERATION_KEY_PREFIX = "jid_";

    private UriUtils() {
    }

    private static UriMatcher buildMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, PATH_CONTACT + "/#", 100);
        matcher.addURI(AUTHORITY, PATH_PHONE + "/*", 101);
        matcher.addURI(AUTHORITY, PATH_IM + "/*", 102);
        matcher.addURI(AUTHORITY, PATH_COMPANY + "/*", 103);
        matcher.addURI(AUTHORITY, PATH_CONVERSATION + "/*", 104);
        matcher.addURI(AUTHORITY, PATH_COMPOSE_MESSAGE, 105);
        return matcher;
    }

    private static Uri build(String path, String value) {
        Uri.Builder builder = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(AUTHORITY)
                .appendPath(path);
        if (value != null) {
            builder.appendPath(value);
        }
        return builder.build();
    }

    /**
     * The URI of what a selection points at, taking the first that is set: a contact id above 0,
     * a conversation, a chat (NG) account, else the phone number. -1 and null mean "not set".
     */
    public static Uri buildSelectUri(long contactItemId, String conversationId, String ngAccount, String phoneNumber) {
        if (contactItemId > 0) {
            return build(PATH_CONTACT, String.valueOf(contactItemId));
        } else if (!TextUtils.isEmpty(conversationId)) {
            return build(PATH_CONVERSATION, conversationId);
        } else if (!TextUtils.isEmpty(ngAccount)) {
            return build(PATH_IM, ngAccount);
        } else {
            return buildPhoneContactUri(phoneNumber);
        }
    }

    public static Uri buildPhoneContactUri(String phoneNumber) {
        return build(PATH_PHONE, phoneNumber == null ? "" : phoneNumber);
    }

    public static Uri buildComposeMessageUri() {
        return build(PATH_COMPOSE_MESSAGE, null);
    }

    /**
     * The value a URI carries: the last path segment of a hierarchical URI (decoded), or the whole
     * text of an opaque one such as "sip:1234@host" or "tel:1234". Null for a null URI.
     */
    public static String getUriValue(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.isOpaque()) {
            return uri.toString();
        }
        return uri.getLastPathSegment();
    }

    /**
     * A file path for the URI: the path of a file URI, the file a content URI's _data column names,
     * else a copy of the content in the app's temp folder. Null when none of these works.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                        return path;
                    }
                }
            } catch (Exception e) {
                logger.debug(logTag, "no _data column for " + uri);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            try {
                File copy = FileUtils.getFileFromDocumentUri(uri);
                return copy != null ? copy.getPath() : null;
            } catch (Exception e) {
                logger.error(logTag, "could not copy " + uri, e);
            }
        }
        return null;
    }

    /** Whether the file name or path names an image, judged by its extension. */
    public static boolean isPhoto(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String mimeType = URLConnection.guessContentTypeFromName(path.toLowerCase(java.util.Locale.ROOT));
        if (mimeType != null) {
            return mimeType.startsWith("image/");
        }
        String lower = path.toLowerCase(java.util.Locale.ROOT);
        return lower.endsWith(".webp") || lower.endsWith(".heic") || lower.endsWith(".heif");
    }

    /** The web links in the text, in order. */
    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return urls;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }

    /** A user key: "user_" and the user id. */
    public static boolean isUserKey(String key) {
        return !TextUtils.isEmpty(key) && key.startsWith(USER_KEY_PREFIX);
    }

    /** A federation key: "jid_" and the address of a user on another chat network. */
    public static boolean isFederationKey(String key) {
        return !TextUtils.isEmpty(key) && key.startsWith(FEDERATION_KEY_PREFIX);
    }

    /** A key of a chat participant that the chat service can look up: a user or federation key. */
    public static boolean isChatKey(String key) {
        return isUserKey(key) || isFederationKey(key);
    }
}
