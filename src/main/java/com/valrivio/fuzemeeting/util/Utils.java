/*
 * Static helpers for time-based file names, readable file sizes, display density, wrapping strings
 * in a Bundle, inspecting threads and sleeping.
 */
package com.valrivio.fuzemeeting.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.valrivio.fuzemeeting.log.FuzeLogger;

import java.text.DecimalFormat;
import java.util.Calendar;

public class Utils {

    /**
     * Uses local time with no zero padding; Calendar months start at 0, so month index 2 is
     * written as 3, and 9:07:03 is written as 9:7:3 before postFix.
     */
    public static String createFileNameBasedOnTime(String postFix) {
        StringBuffer sb = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        sb.append(calendar.get(Calendar.YEAR));
        sb.append("-");
        sb.append(calendar.get(Calendar.MONTH) + 1);
        sb.append("-");
        sb.append(calendar.get(Calendar.DAY_OF_MONTH));
        sb.append("-");
        sb.append(calendar.get(Calendar.HOUR_OF_DAY));
        sb.append(":");
        sb.append(calendar.get(Calendar.MINUTE));
        sb.append(":");
        sb.append(calendar.get(Calendar.SECOND));
        sb.append(postFix);
        return sb.toString();
    }

    public static String createTempFile(String fileName) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + fileName;
    }

    public static float getDensity(Context context) {
        // Rounds to three decimals, so 2.6250001 becomes 2.625.
        return Math.round(context.getResources().getDisplayMetrics().density * 1000f)/1000f;
    }

    public static String getFileSize(long fileSize) {
        if (fileSize <= 0) {
            return "0";
        }
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB"};
        // This is the floor of the log base 1024; for example, 1536 gives 1 and formats as "1.5
        // KB", while sizes of 1024^5 or more give 5 and return "0".
        int digitGroups = (int) (Math.log10(fileSize) / Math.log10(1024));
        if (digitGroups >= units.length)
            return "0";

        return new DecimalFormat("#,##0.#").format(fileSize/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static Bundle getStringAsABundle(String utf8message) {
        Bundle bundle = new Bundle();
        // getStringFromABundle reads this same "message" key back.
        bundle.putString("message", utf8message);
        return bundle;
    }

    public static String getStringFromABundle(Bundle bundle) {
        return bundle.getString("message");
    }

    public static long getThreadId(){
        Thread t = Thread.currentThread();
        return t.getId();
    }

    public static String getThreadSignature(){
        Thread t = Thread.currentThread();
        return t.getName() + ":(id)" + t.getId() + ":(priority)" + t.getPriority() + ":(group)" + t.getThreadGroup().getName();
    }

    public static boolean isOnMainThread(){
        // True only when called on the thread that runs the main Looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * The error code is written in hex, and the text goes to FuzeLogger.debug, which discards it.
     */
    public static void logEventMsg(String FILE, String metadata, long message_id, int type, long properties, int action, long errorCode){
        String msg = new String();
        msg += FILE + " ";
        msg += metadata;
        msg += " type=" + Integer.toString(type) ;
        msg += " properties = " + Long.toString(properties);
        msg += " action = " + Integer.toString(action);
        msg += " errorCode = " + Long.toHexString(errorCode);
        FuzeLogger.debug(msg);
    }

    public static void logThreadSignature(){
        FuzeLogger.debug(Utils.getThreadSignature());
    }

    public static void sleepForInSecs(int secs) {
        try {
            // secs*1000 is computed in int, and an interrupt is rethrown wrapped in an unchecked
            // RuntimeException.
            Thread.sleep(secs*1000);
        } catch(InterruptedException ex) {
            throw new RuntimeException("interrupted", ex);
        }
    }

}
