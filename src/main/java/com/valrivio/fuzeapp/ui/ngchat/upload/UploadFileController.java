/*
 * Each entry point (onTakePhoto, onChoosePhoto, onShareDocument) checks one permission. If the
 * permission is missing, it asks PermissionsManager for it with request code 0, 1 or 2, and
 * PermissionResultListener maps that code back to the matching opener. Each opener starts an
 * activity for a result. The host forwards that result to onActivityResult, and every returned
 * file passes through addFile. addFile checks the size and leaves a pendingAction, which runs only
 * when the host calls onFragmentResumed. onSendFiles and sendAudio hand plain File lists to the
 * callback; sendAudio does this without showing the dialog.
 */
package com.valrivio.fuzeapp.ui.ngchat.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.provider.FuzeFileProvider;
import com.valrivio.fuzeapp.data.util.FileUtils;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PermissionUtils;
import com.valrivio.fuzeapp.data.util.PermissionsManager;
import com.valrivio.fuzeapp.data.util.UriUtils;
import com.valrivio.fuzeapp.ui.ngchat.SendFileActionListAdapter;
import com.valrivio.fuzeapp.ui.ngchat.util.NGFileUtils;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick, capture or record files, checks their size, shows them in the upload
 * dialog and hands the chosen files to the supplied {@link UploadFileCallback}.
 */
public class UploadFileController {

    private static final LogUtils logger = LogUtils.getInstance();

    private static final String TAG = LogUtils.makeLogTag(UploadFileController.class);

    /**
     * Used by makeAudioFilename as the start of every recorded audio file name.
     */
    public static final String AUDIO_FILE_PREFIX = "fuzeaudiomessage_";

    // Request codes dispatched back from the picker / camera activities.
    public static final int ACTIVITY_SELECT_IMAGE = 1000;
    public static final int ACTIVITY_TAKE_IMAGE = 1001;
    public static final int ACTIVITY_SHARE_DOCUMENT = 1002;

    /**
     * setActivity can replace this, so intents, toasts and dialogs always use the activity bound
     * most recently.
     */
    private Activity activity;

    /**
     * Created once in the constructor; setActivity only updates its context, so files it already
     * holds survive the swap.
     */
    private final UploadDialogFragment dialogFragment;

    private UploadFileCallback callback;

    /**
     * Set by addFile and cleared once it runs. Each addFile call replaces it, so several files
     * from one result share a single display step.
     */
    private Runnable pendingAction;

    public UploadFileController(Activity activity, UploadFileCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.dialogFragment = UploadDialogFragment.newInstance(this.activity, this);
    }

    /** Opens the camera or the photo / document picker the permission was requested for, once it is granted. */
    private class PermissionResultListener implements PermissionsManager.PermissionsManagerListener {
        /**
         * 0 opens the camera, 1 the image picker and 2 the document picker, matching the codes
         * passed by onTakePhoto, onChoosePhoto and onShareDocument.
         */
        private final int requestCode;

        public PermissionResultListener(int requestCode) {
            this.requestCode = requestCode;
        }

        /**
         * A denial leaves nothing open; the user has to pick the action again.
         */
        @Override
        public void onPermissionDenied(PermissionDeniedResponse deniedResponse) { }

        /**
         * Only single permissions are ever requested, so this callback has nothing to do.
         */
        @Override
        public void onMultiplePermissionsGranted(List<PermissionGrantedResponse> grantedResponses) { }

        @Override
        public void onSinglePermissionGranted(PermissionGrantedResponse response) {
            // Any other code is ignored.
            switch (requestCode) {
                case 0:
                    openCamera();
                    break;
                case 1:
                    openImagePicker();
                    break;
                case 2:
                    openDocumentPicker();
                    break;
            }
        }
    }

    /**
     * The listener is registered before checkPermission so that the result of this check reaches
     * it; a new manager is made for every request.
     */
    private void requestPermission(String permission, int requestCode) {
        PermissionsManager manager = new PermissionsManager();
        manager.onRegisterPermissionListener(new PermissionResultListener(requestCode));
        manager.checkPermission(permission);
    }

    /** "Take a photo", "Choose a photo" and "Share a document" are chosen from the action list dialog. */
    private void onActionSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // The action-list dialog is dismissed after any choice, including an index that matches no
        // case.
        switch (which) {
            case SendFileActionListAdapter.TAKE_PHOTO:
                onTakePhoto();
                break;
            case SendFileActionListAdapter.CHOOSE_PHOTO:
                onChoosePhoto();
                break;
            case SendFileActionListAdapter.SHARE_DOCUMENT:
                onShareDocument();
                break;
        }

        dialog.dismiss();
    }

    private void openDocumentPicker() {
        // Any MIME type is accepted and the choice is limited to local content; the result returns
        // under ACTIVITY_SHARE_DOCUMENT.
        Intent documentPickerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        documentPickerIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        documentPickerIntent.setType("*/*");
        activity.startActivityForResult(documentPickerIntent, ACTIVITY_SHARE_DOCUMENT);
    }

    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // With multiple selection the images can come back as clip data, which onActivityResult
        // handles separately.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, ACTIVITY_SELECT_IMAGE);
    }

    /**
     * The capture always goes to the fixed file "temp_photo" in the external cache. If no camera
     * app resolves or there is no cache directory, nothing happens and no message is shown.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Make sure an activity exists that can handle this Intent.
        if (takePictureIntent.resolveActivity(this.activity.getPackageManager()) != null) {
            // The image is stored in the external cache directory.
            File cacheDir = this.activity.getExternalCacheDir();
            if (cacheDir != null) {
                File photoFile = new File(cacheDir.getPath(), "temp_photo");
                // The camera app gets a provider URI to write the photo into; onActivityResult
                // later reads the same path back.
                Uri uri = FuzeFileProvider.getUriForFile(activity, photoFile.getPath());

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                this.activity.startActivityForResult(takePictureIntent, ACTIVITY_TAKE_IMAGE);
            }
        }
    }

    /**
     * Validate a captured file against the size limit and either queue it for display in the
     * upload dialog or flag the size error; the dialog or error is shown once the fragment resumes.
     */
    public void addFile(UploadDialogFragment.FileType type, File file) {

        // The limit is 100 in the units returned by convertKBToMB, and the check is strict: a
        // value of exactly 100 is accepted, while 100.5 sets ERROR_SIZE and the file is not added.
        double fileSizeInMB = NGFileUtils.convertKBToMB(file.length());
        if (fileSizeInMB > 100) {
            this.dialogFragment.setError(UploadDialogFragment.ERROR_SIZE);
        } else {
            this.dialogFragment.addFile(type, file);
        }

        // Showing the dialog is deferred because activity results arrive before the fragment
        // resumes; onFragmentResumed posts this runnable.
        this.pendingAction = new Runnable() {
            @Override
            public void run() {
                // The size warning replaces the upload dialog only when no file was accepted. If
                // other files were added, the dialog is shown and the error stays set on the
                // fragment.
                if (dialogFragment.selectedFiles.size() == 0 &&
                        dialogFragment.getError() > 0 &&
                        dialogFragment.getError() == UploadDialogFragment.ERROR_SIZE) {
                    showDialog();
                } else {
                    dialogFragment.show();
                }
                // Cleared so that a later resume does not show the dialog again.
                pendingAction = null;
            }
        };
    }

    /** Build a unique audio-message file path inside the external cache directory. */
    public String makeAudioFilename() {
        // The millisecond timestamp makes each name distinct, e.g.
        // <cache>/fuzeaudiomessage_<millis>.mp4.
        return this.activity.getExternalCacheDir().getAbsolutePath() + "/"
                + AUDIO_FILE_PREFIX + System.currentTimeMillis() + ".mp4";
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed activity results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            File file = null;
            switch (requestCode) {
                case ACTIVITY_SELECT_IMAGE:
                    // A multiple selection returns the images as clip data
                    if (data.getClipData() != null) {
                        // Each clip item is resolved to a file path and added on its own.
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            file = new File(UriUtils.getPath(this.activity, data.getClipData().getItemAt(i).getUri()));
                            addFile(UploadDialogFragment.FileType.PHOTO, file);
                        }
                    } else {
                        // A single selection arrives in getData instead of clip data.
                        file = new File(UriUtils.getPath(this.activity, data.getData()));
                        addFile(UploadDialogFragment.FileType.PHOTO, file);
                    }
                    break;
                case ACTIVITY_TAKE_IMAGE:
                    File cacheDir = this.activity.getExternalCacheDir();
                    if (cacheDir != null) {
                        // Renames the shared temp_photo to a date-based name in the same directory
                        // before adding it.
                        file = NGFileUtils.renameFile(
                                new File(cacheDir.getPath(), "temp_photo"),
                                cacheDir.getPath(),
                                DateStringsUtil.getImageFileNameBasedOnDate());
                        addFile(UploadDialogFragment.FileType.PHOTO, file);
                    }
                    break;
                case ACTIVITY_SHARE_DOCUMENT:
                    // A missing result or URI shows the not-supported toast and adds nothing.
                    if (data == null || data.getData() == null) {
                        Toast.makeText(this.activity, R.string.upload_file_not_supported, Toast.LENGTH_LONG)
                                .show();
                        return;
                    }

                    file = FileUtils.getFileFromDocumentUri(data.getData());
                    if (file != null) {
                        // Classed as PHOTO or FILE by its path, so shared images are shown as
                        // photos.
                        UploadDialogFragment.FileType fileType = UriUtils.isPhoto(file.getPath()) ?
                                UploadDialogFragment.FileType.PHOTO : UploadDialogFragment.FileType.FILE;
                        addFile(fileType, file);
                    } else {
                        Toast.makeText(this.activity, R.string.upload_file_not_supported, Toast.LENGTH_LONG)
                                .show();
                        return;
                    }
                    break;
            }
        }
    }

    public void onChoosePhoto() {
        if (PermissionUtils.isPermissionGranted(this.activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openImagePicker();
        } else {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 1);
        }
    }

    /**
     * Run the pending action when the activity returns to the foreground
     */
    public void onFragmentResumed() {
        if (this.pendingAction != null) {
            // Posted with no delay instead of being run inline.
            ExecuteUtils.exec(this.pendingAction, 0);
        }
    }

    /**
     * File types are dropped, and the callback receives the files in their selection order.
     */
    public void onSendFiles(List<Pair<UploadDialogFragment.FileType, File>> selectedFiles) {
        List<File> filesMessage = new ArrayList<>();
        for (Pair<UploadDialogFragment.FileType, File> selectedFile : selectedFiles) {
            filesMessage.add(selectedFile.second);
        }

        callback.onFileSend(filesMessage);
    }

    public void onShareDocument() {
        if (PermissionUtils.isPermissionGranted(this.activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openDocumentPicker();
        } else {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 2);
        }
    }

    public void onTakePhoto() {
        if (PermissionUtils.isPermissionGranted(this.activity, Manifest.permission.CAMERA)) {
            openCamera();
        } else {
            requestPermission(Manifest.permission.CAMERA, 0);
        }
    }

    /**
     * Recorded audio skips the upload dialog and is sent straight away as FILE. It has the same
     * 100 limit, but an oversized recording is only logged.
     */
    public void sendAudio(String audioFile) {
        File file = new File(audioFile);
        UploadDialogFragment.FileType fileType = UploadDialogFragment.FileType.FILE;
        double fileSizeInMB = NGFileUtils.convertKBToMB(file.length());

        if (fileSizeInMB > 100) {
            logger.error(TAG, "The audio to be sent is bigger than max file size");
        } else {
            List<Pair<UploadDialogFragment.FileType, File>> selectedFiles = new ArrayList<>();
            selectedFiles.add(0, new Pair<>(fileType, file));
            this.onSendFiles(selectedFiles);
        }
    }

    /**
     * Rebinds the controller and its dialog fragment to a new activity and callback; the next
     * intents and dialogs use them.
     */
    public void setActivity(Activity activity, UploadFileCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.dialogFragment.setContext(activity);
    }

    public void showDialog() {
        FuzeMaterialDialog.with(this.activity)
                .setTitle(this.activity.getString(R.string.upload_max_size_title))
                .setMessage(MessageFormat.format(this.activity.getString(R.string.upload_max_size),
                        100))
                .show();

        // Resetting the error to 0 stops the size warning from being treated as still pending.
        this.dialogFragment.setError(0);
    }

    /**
     * The adapter supplies the take, choose and share items, and the chosen index goes to
     * onActionSelected.
     */
    public void showFileActionList() {
        final SendFileActionListAdapter listAdapter = new SendFileActionListAdapter(this.activity);
        new MaterialDialog.Builder(this.activity)
                .adapter(listAdapter, (dialog, itemView, which, text) ->
                        this.onActionSelected(dialog, itemView, which, text))
                .backgroundColor(ResourceUtils.getColor(this.activity, R.color.pop_up_color))
                .show();
    }

    /**
     * Receives the files the user chose to send.
     */
    public interface UploadFileCallback {
        void onFileSend(List<File> files);
    }
}
