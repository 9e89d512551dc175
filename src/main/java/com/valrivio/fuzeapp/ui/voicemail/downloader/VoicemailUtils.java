/*
 * Manages the voicemail cache, a private app directory named voicemail_cache that holds one file
 * per voicemail, named rawId plus .wav. The download task writes files through saveVoicemailFile,
 * the manager checks voicemailFileExists before downloading, and the delete and clear methods
 * remove entries. Every method builds the name with the same rawId plus .wav pattern, so a saved
 * file is found again.
 */
package com.valrivio.fuzeapp.ui.voicemail.downloader;

import android.content.Context;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.util.LogUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility class used to clear the voicemail cache, or save or remove a voicemail from it.
 */
public final class VoicemailUtils {
    private VoicemailUtils(){}

    private static final LogUtils log = LogUtils.getInstance();

    private static final String logTag = LogUtils.makeLogTag("VoicemailUtils");

    /**
     * Clears the entire voicemail cache.
     */
    public static void clearCache(){
        try {
            File dir = getVoiceMailDataFolder();
            // Only plain files directly inside the folder are removed; subdirectories are left in
            // place. If listFiles returns null, the resulting exception is caught and logged.
            for (File child : dir.listFiles()) {
                if (child.isFile()) {
                    child.delete();
                }
            }
        } catch(Exception e){
            log.error(logTag, "Error clearing cache.", e);
        }
    }

    /**
     * Removes the cached voicemail associated with the given raw id.
     * @param rawId Raw identifier of the voicemail. May be cached or not. If not, this method does nothing.
     */
    public static void delete(String rawId){
        try {
            File voicemailFile = getVoicemailFile(rawId);
            // getVoicemailFile already returns null for a missing file, so the null check covers
            // the case where nothing is cached.
            if(voicemailFile != null && voicemailFile.exists()) {
                voicemailFile.delete();
            }
        } catch(Exception e){
            log.error(logTag, "Error deleting cached voicemail.", e);
        }
    }

    /**
     * Returns true whenever the file existed when checked, regardless of what delete() returned; a
     * null or missing file gives false.
     */
    public static boolean deleteFile(File voicemailFile){
        boolean success = false;
        log.error(logTag, "Init delete file voicemail");
        if( null == voicemailFile){
            return false;
        }
        try {
            if(voicemailFile.exists()) {
                voicemailFile.delete();
                success = true;
            }
        } catch(Exception e){
            log.error(logTag, "Error deleting cached file voicemail.", e);
        }
        return success;
    }

    public static File getVoiceMailDataFolder(){
        // getDir creates the folder if it does not exist yet, so callers never need to create it
        // themselves.
        return FuzeApplication.getContext().getDir("voicemail_cache",Context.MODE_PRIVATE);
    }

    /**
     * Returns null instead of a File when nothing is cached for this id.
     */
    public static File getVoicemailFile(String rawId){

        final String fileName = getVoicemailFileName(rawId);
        File voicemailFile = new File(getVoiceMailDataFolder(),fileName);

        if(!voicemailFile.exists()){
            return null;
        }

        return voicemailFile;
    }

    public static String getVoicemailFileName(final String rawId) {
        return rawId+".wav";
    }

    public static boolean saveVoicemailFile(InputStream is, final String rawId){
        boolean success = false;
        final String fileName = rawId+".wav";
        // Built by string concatenation, but it resolves to the same path as getVoicemailFileName
        // under the cache folder.
        File voicemailCacheFile = new File(getVoiceMailDataFolder()+"/"+fileName);

        OutputStream fos = null;
        try {
            // FileOutputStream truncates any existing file of this name, so a re-download replaces
            // the old content.
            fos = new FileOutputStream(voicemailCacheFile);
            byte[] buf = new byte[1024];
            int len;

            // Copies the stream in chunks of up to 1024 bytes until read returns -1.
            while((len = is.read(buf)) > 0){
                fos.write(buf, 0, len);
            }

            // Closing inside the try means an error while closing counts as a failed save.
            fos.close();
            is.close();
            success = true;
        } catch(Exception e){
            log.error(logTag, "Error saving cached voicemail.", e);
        } finally {
            // Both streams are closed again on every path, so the caller's input stream is always
            // closed here; repeat closes are harmless under the Closeable contract.
            closeQuietly(fos);
            closeQuietly(is);
            // A partial file is removed on failure, so voicemailFileExists never reports a
            // truncated download as cached.
            if (!success) {
                voicemailCacheFile.delete();
            }
        }

        return success;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * The manager checks this before every download; true skips the network entirely and reports
     * success at once.
     */
    public static boolean voicemailFileExists(String rawId){
        final String fileName = rawId + ".wav";
        final File file = new File(getVoiceMailDataFolder(), fileName);

        return file.exists();
    }
}
