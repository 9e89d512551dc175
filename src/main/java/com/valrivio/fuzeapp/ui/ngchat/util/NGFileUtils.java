/*
 * Maps chat attachments to files under the app's external cache directory, laid out as
 * conversation id, message id and file name. It hands those files to other apps through
 * FuzeFileProvider content URIs. Image detection compares upload and attachment extensions with a
 * fixed list, and the size helpers convert stored sizes to megabytes. The copy and rename helpers
 * return the target File whether or not the operation succeeded, so the returned File alone does
 * not show success.
 */
package com.valrivio.fuzeapp.ui.ngchat.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.provider.FuzeFileProvider;
import com.valrivio.fuzeapp.domain.model.chat.message.Attachment;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.Upload;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

public class NGFileUtils {

    /**
     * Both letter cases are listed because List.contains is case-sensitive. A mixed-case extension
     * such as "Jpg" matches neither.
     */
    private static String[] IMAGE_EXTENSIONS = {
            "jpg", "jpeg", "tiff", "tif", "png", "gif", "bmp",
            "JPG", "JPEG", "TIFF", "TIF", "PNG", "GIF", "BMP"};

    /** Returns the file extension of the given path, or an empty string if it has none.  */
    private static String getFileExtension(String fullPath) {
        // The dot must be past index 0, so ".nomedia" has no extension, while "a.tar.gz" gives
        // "gz".
        int dotIndex = fullPath.lastIndexOf('.');
        if (dotIndex > 0) {
            return fullPath.substring(dotIndex + 1);
        }
        return "";
    }

    public static double convertBytesToMB(long sizeInBytes) {
        // Binary megabytes: 1,048,576 bytes gives 1.0.
        return sizeInBytes / (1024.0 * 1024.0);
    }

    public static double convertKBToMB(long sizeInKB) {
        // Divides by 1024 squared, the same factor as convertBytesToMB: an input of 2,097,152
        // gives 2.0.
        return sizeInKB/(Math.pow(1024,2));
    }

    public static File copyFile(File fromFile, String toPath, String toFileName) {
        File newFile = new File(toPath, toFileName);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(fromFile);
            out = new FileOutputStream(newFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Either file could not be opened: nothing is copied, and a source already opened is closed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            // Returned even though nothing was written, so callers cannot tell this failure from
            // the return value.
            return newFile;
        }

        // Transfer bytes from in to out
        byte[] buff = new byte[1024];
        int len;
        try {
            // Copies in chunks of up to 1024 bytes until read signals the end of the file with -1.
            while ((len = in.read(buff)) > 0) {
                out.write(buff, 0, len);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            // A read or write error is only printed. The partly written target is still returned.
            e.printStackTrace();
        }
        return newFile;
    }

    public static File getFile(NGChatItem item) {
        Message message = item.getMessage();
        // An item without a message yields a File with an empty path rather than null.
        if (item.getMessage() == null)
            return new File("");

        // Joins the cache path with the conversation id, the message id and the upload or
        // attachment file name.
        String attachmentPath = getStoragePath() +
                getFileSubPath(item.getMessage().getConversationId(), item.getMessage().getId(), message.getFileNameFromUploadOrAttachment());
        return new File(attachmentPath);
    }

    public static File getFile(String conversationId, String messageId, String fileName) {
        String attachmentPath = getStoragePath() +
                getFileSubPath(conversationId, messageId, fileName);
        return new File(attachmentPath);
    }

    public static String getFileSubPath(String conversationId, String messageId, String fileName) {
        StringBuilder sb = new StringBuilder();
        // Each part goes through pathSegment. A null part is appended as the text "null".
        sb.append(pathSegment(conversationId)).append("/").append(pathSegment(messageId)).append("/").append(pathSegment(fileName));
        return sb.toString();
    }

    /** Reduces the given name to a single path segment so it cannot leave its parent folder. */
    private static String pathSegment(String name) {
        if (name == null) {
            return null;
        }
        // getName keeps only the last element: "../x/photo.png" becomes "photo.png", and a bare
        // "." or ".." becomes empty.
        String segment = new File(name).getName();
        return (".".equals(segment) || "..".equals(segment)) ? "" : segment;
    }

    public static String getStoragePath() {
        File sdPath = FuzeApplication.getContext().getExternalCacheDir();
        // Without external storage the prefix is empty, which makes every built path relative.
        return (sdPath == null) ? "" : sdPath.getAbsolutePath() + "/";
    }

    public static boolean hasImageFile(NGChatItem item){
        boolean hasImageFile = false;
        Message message = item.getMessage();
        if (message == null)
            return false;

        List<Upload> uploadArray;
        List<Attachment> attachmentArray;

        uploadArray = message.getUpload();
        attachmentArray = message.getAttachments();

        //Only the first upload, or else the first attachment, is checked
        if (uploadArray != null && !uploadArray.isEmpty()) {
            // Uploads take precedence: when any upload exists, the attachments are not checked.
            hasImageFile = isImage(uploadArray.get(0));
        } else if ( attachmentArray != null && !attachmentArray.isEmpty()) {
            hasImageFile = isImage(attachmentArray.get(0));
        }

        return hasImageFile;
    }

    public static boolean isImage(Attachment attachment){
        // Uses the attachment's declared file type, not its name.
        return Arrays.asList(IMAGE_EXTENSIONS).contains(attachment.getFileType());
    }

    public static boolean isImage(Upload upload) {
        List list = Arrays.asList(IMAGE_EXTENSIONS);

        // Accepts either the upload's own extension field or the extension parsed from its name.
        return list.contains(upload.getExt()) || list.contains(getFileExtension(upload.getName()));
    }

    public static boolean isSizeLessThan(NGChatItem item, int sizeInMB) {
        // Expects at least one upload and reads only the first. Its size goes through
        // convertKBToMB and is compared inclusively, so an equal size returns true.
        Upload upload = item.getMessage().getUpload().get(0);
        double uploadSize = convertKBToMB(upload.getSize());
        return uploadSize <= sizeInMB;
    }

    public static void openFile(Context context, File file) {
        Uri uri;
        String path = file.getAbsolutePath();
        String extension = getFileExtension(path);
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        Intent newIntent = new Intent(Intent.ACTION_VIEW);
        // May be null when the extension is unknown, which leaves the intent without a type.
        String mimeType = myMime.getMimeTypeFromExtension(extension);
        uri = FuzeFileProvider.getUriForFile(context, file.getPath());
        newIntent.setDataAndType(uri, mimeType);
        // The read grant lets the receiving app open the content URI. NEW_TASK allows starting
        // from a context that is not an activity.
        newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // When no installed app can view the file, a long toast is shown instead of throwing.
            context.startActivity(newIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.file_not_supported, Toast.LENGTH_LONG).show();
        }
    }

    public static File renameFile(File fromFile, String toPath, String toFileName){
        File newFile = new File(toPath, toFileName);
        // The result of renameTo is not checked, so the target File is returned either way.
        fromFile.renameTo(newFile);
        return newFile;
    }

    public static void shareFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);

        Uri uri = FuzeFileProvider.getUriForFile(context, file.getPath());
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        String extension = getFileExtension(file.getAbsolutePath());
        intent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));

        // Wraps the send intent in a chooser titled with the localized share string.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.lkid_share)));
    }
}
