/*
 * Lets the user crop an image whose Uri arrives in the launching intent, then saves the crop as a
 * 512x512 JPEG in the app cache and returns its path to the caller. onCreate binds the view,
 * starts loading the image, applies the default CropOptions and registers the activity as the crop
 * listener. Choosing the crop menu item starts an asynchronous crop. Its result reaches
 * onCropImageComplete, which hands the bitmap to SaveCroppedImageTask. That task writes the file
 * off the UI thread, then sets RESULT_OK with the path and finishes the activity.
 */
package com.valrivio.fuzeapp.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canhub.cropper.CropImageView;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class CameraCropActivity extends BaseActivity implements CropImageView.OnCropImageCompleteListener {

    // Extra parameters
    public static final String EXTRA_IMAGE_URI = "imageUri";
    /**
     * Key under which the result intent carries the saved file path, which can be null.
     */
    public static final String EXTRA_IMAGE_RESULT = "imageUriResult";

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(CameraCropActivity.class);

    /**
     * Assigned by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.cropImage) CropImageView mCropImage;

    /**
     * Static nested class holding the activity only through a WeakReference, so a running save
     * does not keep the activity strongly reachable.
     */
    private static class SaveCroppedImageTask extends AsyncTask<Void, Void, String> {

        private Bitmap bitmap;
        private final WeakReference<Activity> activityRef;

        public SaveCroppedImageTask(Bitmap bitmap, Activity activity) {
            this.bitmap = bitmap;
            this.activityRef = new WeakReference<Activity>(activity);
        }

        /**
         * Quality 90 on the 0 to 100 JPEG scale; the whole encoded image is held in memory before
         * being written.
         */
        private byte[] compressToJpeg(Bitmap bitmap) throws IOException {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            byte[] byteArray = outStream.toByteArray();
            outStream.close();
            return byteArray;
        }

        @Override
        protected String doInBackground(Void... params) {

            File file = null;
            try {
                // Rescales to exactly 512x512 whatever the input size, with filtering; for
                // example, a 1024x1024 crop is halved on each side.
                bitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, true);
                byte[] bArray = compressToJpeg(bitmap);

                // The file name is the current time in milliseconds, with no extension.
                file = new File(FuzeApplication.getContext().getCacheDir(),
                        String.valueOf(System.currentTimeMillis()));
                FileOutputStream fos = new FileOutputStream(file.getPath());
                try {
                    fos.write(bArray);
                } finally {
                    // Closes the stream in finally, so it is closed even when write throws.
                    fos.close();
                }
            } catch(Exception e) {
                // Every exception is logged here and not rethrown, so onPostExecute still runs.
                logger.error(logTag, "Exception when attempting to save the cropped image locally: ", e);
            }

            // Returns null only when the failure came before the File object was created, such as
            // during scaling or compression.
            return file != null ? file.getPath() : null;
        }

        @Override
        protected void onPostExecute(String filePath) {
            // Runs on the UI thread; the result is set even when filePath is null.
            super.onPostExecute(filePath);
            Intent intent = new Intent();
            intent.putExtra(EXTRA_IMAGE_RESULT, filePath);

            // If the activity has already been collected, no result is set and nothing is
            // finished.
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.setResult(RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    /** Options for cropping */
    static final class CropOptions {

        /** the scale type of the image wrt the crop window */
        public CropImageView.ScaleType scaleType = CropImageView.ScaleType.FIT_CENTER;

        /** the shape of the cropping window */
        public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;

        /** when to show the crop guidelines */
        public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

        /** if crop shape is rectangular should the ratio be fixed, if fixed can't be changed by user */
        public boolean fixedAspectRatio = true;

        /** The initial aspect ratio of the image to crop, default 1 to 1 */
        public Pair<Integer, Integer> aspectRatio = new Pair<>(1, 1);

        /** if to show crop overlay UI or just raw image for move&zoom only */
        public boolean showCropOverlay = true;

        /** if to show progress bar while image is loading from uri */
        public boolean showProgressBar = true;
    }

    //region: Getters
    static LogUtils getLogger() {
        return logger;
    }

    static String getLogTag() {
        return logTag;
    }
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_crop_activity);
        setToolbar(this);
        ButterKnife.bind(this);

        // Null when the launching intent has no EXTRA_IMAGE_URI extra.
        Uri imageUri = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        setImageUri(imageUri);

        // Defaults: FIT_CENTER, rectangular window, guidelines on touch, fixed 1:1 ratio, with
        // both the overlay and the progress bar shown.
        CropOptions cropOptions = new CameraCropActivity.CropOptions();

        setCropImageViewOptions(cropOptions);
        // Without this listener, results from croppedImageAsync would not reach
        // onCropImageComplete.
        mCropImage.setOnCropImageCompleteListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.camera_menu, menu);
        return true;
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // Saves only when result.getError() is null and result.getBitmap() gives a bitmap. Any other case is only
        // logged, and the activity stays open.
        if (result.getError() == null) {
            Bitmap bm = result.getBitmap();
            if (bm != null) {
                // Shows the cropped bitmap in the view while the save task runs.
                mCropImage.setImageBitmap(bm);
                new SaveCroppedImageTask(bm, this).execute();
            } else {
                logger.info(logTag, "No image is set to show");
            }
        } else {
            logger.info(logTag, "Failed to crop image: " + result.getError());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mCropImage != null) {
            // Unregisters so that a crop finishing after destruction is not delivered to this
            // activity.
            mCropImage.setOnCropImageCompleteListener(null);
        }
    }

    //region: Event handlers
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes without calling setResult, so the caller receives the default canceled
                // result.
                finish();
                return true;
            case R.id.main_action_crop:
                cropImage();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    //endregion

    private void cropImage() {
        // Starts an asynchronous crop that encodes as JPEG at quality 90; the result arrives in
        // onCropImageComplete.
        mCropImage.croppedImageAsync(Bitmap.CompressFormat.JPEG, 90, 0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE, null);
    }

    /**
     * Configures the support action bar (toolbar) of the given activity
     * @param activity The activity whose toolbar is configured
     */
    public static void setToolbar(Activity activity) {

        // A null activity is ignored; any other must be an AppCompatActivity, or the cast below
        // throws ClassCastException.
        if(activity == null) return;

        ActionBar toolbar = ((AppCompatActivity)activity).getSupportActionBar();
        if(toolbar != null) {
            toolbar.setDisplayShowCustomEnabled(true);
        }

    }

    /**
     * Needs mCropImage to be bound first, so call it only after ButterKnife.bind.
     */
    public void setCropImageViewOptions(CropOptions options) {
        mCropImage.setScaleType(options.scaleType);
        mCropImage.setCropShape(options.cropShape);
        mCropImage.setGuidelines(options.guidelines);
        // The pair's first value is the horizontal part of the ratio and second the vertical part,
        // so the default (1, 1) gives a square window.
        mCropImage.setAspectRatio(options.aspectRatio.first, options.aspectRatio.second);
        mCropImage.setFixedAspectRatio(options.fixedAspectRatio);
        mCropImage.setShowCropOverlay(options.showCropOverlay);
        mCropImage.setShowProgressBar(options.showProgressBar);
    }

    public void setImageUri(Uri uri) {
        // Loading is asynchronous; a null uri from a missing extra is passed straight through.
        mCropImage.setImageUriAsync(uri);
    }
}
