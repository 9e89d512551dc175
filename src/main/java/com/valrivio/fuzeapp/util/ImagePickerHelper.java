/*
 * Lets the user pick an avatar image from the camera or the gallery, then routes the image through
 * a crop screen and hands the cropped result to the caller. pick() shows a dialog whose item
 * position selects the source: 0 is camera, 1 is gallery. From Marshmallow on, the choice is saved
 * in pickSource and the matching runtime permission is requested, with this object as listener, so
 * the grant callback can start the right flow. The host Activity must forward its results to
 * onActivityResult, which sends camera or gallery output to CameraCropActivity and passes the crop
 * result string to the callback. The context is cast to Activity, so it must be one.
 */
package com.valrivio.fuzeapp.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PermissionsManager;
import com.valrivio.fuzeapp.ui.main.CameraCropActivity;
import com.valrivio.fuzeapp.ui.main.drawer.AvatarChangeActionListAdaper;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;

import java.io.File;
import java.util.List;

public class ImagePickerHelper implements PermissionsManager.PermissionsManagerListener
{
    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(ImagePickerHelper.class);

    /**
     * Request codes for startActivityForResult. Only results carrying one of these three codes are
     * handled by onActivityResult.
     */
    public static final int ACTIVITY_SELECT_IMAGE = 1;
    public static final int ACTIVITY_TAKE_IMAGE = 2;
    public static final int ACTIVITY_CROP = 312;
    /**
     * File name inside the external cache directory. It is used both when the camera is launched
     * and when its result is read, so the two paths always match.
     */
    public static final String PICTURE_TEMP_URI = "temp_avatar";

    private final Context context;
    private final ImagePickerCallback callback;
    /**
     * Holds the dialog position between the permission request and its asynchronous grant
     * callback.
     */
    private int pickSource;

    public ImagePickerHelper(final Context context, final ImagePickerCallback imagePickerCallback)
    {
        this.context = context;
        this.callback = imagePickerCallback;
    }

    /**
     * Any position other than 0 or 1 starts nothing and only dismisses the dialog.
     */
    private void onPickOptionSelected(final MaterialDialog dialog, final View view, final int which, final CharSequence text)
    {
        // Runtime permissions exist only from API 23; on older devices the flows start at once.
        if(SdkUtils.hasMarshmallow())
        {
            PermissionsManager permissionsManager = new PermissionsManager();
            pickSource = which;

            if (which == 0){
                permissionsManager.onRegisterPermissionListener(this);
                permissionsManager.checkPermissions(Manifest.permission.CAMERA);
            }

            else if (which == 1){
                permissionsManager.onRegisterPermissionListener(this);
                permissionsManager.checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        else
        {
            if (which == 0){
                startCameraCapture();
            }
            else if (which == 1){
                startGalleryPick();
            }
        }

        // Runs in every branch, so the dialog closes even while a permission prompt is still
        // pending.
        dialog.dismiss();
    }

    private void startGalleryPick()
    {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) context).startActivityForResult(photoPickerIntent, ACTIVITY_SELECT_IMAGE);
    }

    private void startCameraCapture()
    {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle the capture intent, nothing is launched and the callback is never
        // called.
        if(pictureIntent.resolveActivity(context.getPackageManager()) != null)
        {
            //Create a file to store the image
            File avatarDirectory = context.getExternalCacheDir();
            // getExternalCacheDir returns null when shared storage is unavailable; the capture is
            // then skipped silently.
            if (avatarDirectory != null)
            {
                File photoFile = new File(avatarDirectory.getPath(), PICTURE_TEMP_URI);

                // The authority must match a FileProvider declared in the manifest whose paths
                // cover the external cache directory, or getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(context, "com.valrivio.fuzeapp.provider", photoFile);
                // With EXTRA_OUTPUT the camera writes the full image to this file, so the result
                // is read from the file rather than from the returned intent.
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                ((Activity) context).startActivityForResult(pictureIntent, ACTIVITY_TAKE_IMAGE);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled or failed picks are dropped without notifying the callback.
        if (resultCode != Activity.RESULT_OK)
            return;

        Uri uri;
        Intent intent;

        switch (requestCode)
        {
            case ACTIVITY_TAKE_IMAGE:
                File avatarDirectory = context.getExternalCacheDir();

                if (avatarDirectory == null)
                    return;

                // Rebuilds the same path used in startCameraCapture, so a plain file Uri is enough
                // for the in-app crop screen.
                File photoFile = new File(avatarDirectory.getPath(), PICTURE_TEMP_URI);
                uri = Uri.fromFile(photoFile);
                intent = new Intent(context, CameraCropActivity.class);

                break;
            case ACTIVITY_SELECT_IMAGE:
                uri = data.getData();
                intent = new Intent(context, CameraCropActivity.class);

                break;
            case ACTIVITY_CROP:
                // The crop screen returns its result as a string extra, which is passed to the
                // callback unchanged.
                String cropResult = data.getStringExtra("imageUriResult");
                callback.onImagePickResult(cropResult);

                return;
            default:
                return;
        }

        // Camera and gallery results share this step, and the crop screen reads its input from the
        // "imageUri" extra.
        intent.putExtra("imageUri", uri);
        ((Activity) context).startActivityForResult(intent, ACTIVITY_CROP);
    }

    @Override
    public void onMultiplePermissionsGranted(List<PermissionGrantedResponse> permissions)
    {
        log.debug(logTag, "onMultiplePermissionsGranted ok");
        if (pickSource == 0){
            startCameraCapture();
        }
        else if (pickSource == 1){
            startGalleryPick();
        }
    }

    /**
     * A denial is only logged, and the pick ends without reaching the callback.
     */
    @Override
    public void onPermissionDenied(PermissionDeniedResponse permission)
    {
        log.debug(logTag, "onPermissionDenied " + permission.getPermissionName());
    }

    @Override
    public void onSinglePermissionGranted(PermissionGrantedResponse permission)
    {
        log.debug(logTag, "onPermissionDenied " + permission.getPermissionName());
        if (pickSource == 0){
            startCameraCapture();
        }
        else if (pickSource == 1){
            startGalleryPick();
        }
    }

    public interface ImagePickerCallback
    {
        void onImagePickResult(String uri);
    }

    /**
     * Entry point; the adapter supplies the dialog rows, and a row's position becomes which in
     * onPickOptionSelected.
     */
    public void pick()
    {
        AvatarChangeActionListAdaper avatarChangeListAdapter = new AvatarChangeActionListAdaper(context);
        new MaterialDialog.Builder(context).adapter(avatarChangeListAdapter,
                this::onPickOptionSelected)
                .backgroundColor(ResourceUtils.getColor(R.color.pop_up_color))
                .show();
    }
}
