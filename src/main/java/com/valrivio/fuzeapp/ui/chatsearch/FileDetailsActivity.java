/*
 * Shows the details of one shared file. The screen has a preview image, a list of name, size, date
 * shared and author, and actions to view, open, share or download the file. open packs the
 * identifiers, author fields, upload and preview data into intent extras, and onCreate reads them
 * back, builds the local file path and loads the preview and the details list. The preview comes
 * from the downloaded file when it exists, otherwise from a preview URL, which is fetched over the
 * network when none was passed. Downloads run through ChatDownloadManager, whose callbacks drive
 * the progress ring, the download icon and the search icon that marks a loaded file.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.layer.NGMessageDataLayer;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.ChatDownloadManager;
import com.valrivio.fuzeapp.domain.model.chat.message.MediaPreview;
import com.valrivio.fuzeapp.domain.model.chat.message.RenderPreview;
import com.valrivio.fuzeapp.domain.model.chat.message.Upload;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.ui.ngchat.ChatPictureViewActivity;
import com.valrivio.fuzeapp.ui.ngchat.util.NGFileUtils;
import com.valrivio.fuzeapp.ui.widget.FuzeCircularProgress;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileDetailsActivity extends BaseActivity {
    /**
     * Intent extra keys shared by open and onCreate. Each one is read back with the same type it
     * was written with, including long for the contact id and the time.
     */
    public static final String AUTHOR = "FileDetailsActivity.author";
    public static final String AUTHOR_CONTACT_ID = "FileDetailsActivity.author.contact_id";
    public static final String AUTHOR_IMACCOUNT = "FileDetailsActivity.author.im_account";
    public static final String AUTHOR_NGACCOUNT = "FileDetailsActivity.author.ng_account";
    public static final String AUTHOR_PHONE = "FileDetailsActivity.author.phone";
    public static final String CONVERSATION_ID = "FileDetailsActivity.conversation.id";
    public static final String MESSAGE_ID = "FileDetailsActivity.message.id";
    public static final String UPLOAD = "FileDetailsActivity.upload";
    public static final String MEDIA_PREVIEW_URL = "FileDetailsActivity.media.preview.url";
    public static final String MESSAGE_JSON = "FileDetailsActivity.message.json";
    public static final String TIME = "FileDetailsActivity.time";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search_icon)
    ImageView mSearchIcon;
    @BindView(R.id.download_icon)
    ImageView mDownloadIcon;
    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(R.id.loader_content)
    FrameLayout mLoaderContent;
    @BindView(R.id.progress)
    FuzeCircularProgress mFuzeCircularProgress;
    @BindView(R.id.file_info_recyclerview)
    RecyclerView mRecycleView;
    /**
     * Value of the TIME extra. bundle.getLong gives 0 when that extra is absent.
     */
    private long timeShared;
    private String author;
    private long authorContactId;
    private String authorImAccount;
    private String authorNgAccount;
    private String authorPhone;
    private String mediaPreviewUrl;
    private String messageJson;
    private Upload upload;
    private MediaPreview mediaPreview;
    private ImageLoader imageLoader;
    private String conversationId;
    private String messageId;
    /**
     * Local path built from the conversation id, message id and upload name. Its exists check
     * decides between local and remote handling in several methods.
     */
    private File file;
    /**
     * Null until the first download starts. Each new download replaces it with a new manager.
     */
    private ChatDownloadManager downloadManager;

    /**
     * Writes each argument under the matching key. authorId is stored as AUTHOR_CONTACT_ID, and
     * upload goes in as a Parcelable that onCreate reads with getParcelable.
     */
    public static void open(Context context, String conversationId, String messageId, String author, long authorId, String authorImAccount, String authorNgAccount, String authorPhone, long timeShared, Upload upload, String previewUrl, String messageJson) {
        Intent intent = new Intent(context, FileDetailsActivity.class);
        intent.putExtra(AUTHOR, author);
        intent.putExtra(AUTHOR_CONTACT_ID, authorId);
        intent.putExtra(AUTHOR_IMACCOUNT, authorImAccount);
        intent.putExtra(AUTHOR_NGACCOUNT, authorNgAccount);
        intent.putExtra(AUTHOR_PHONE, authorPhone);
        intent.putExtra(CONVERSATION_ID, conversationId);
        intent.putExtra(MESSAGE_ID, messageId);
        intent.putExtra(UPLOAD, upload);
        intent.putExtra(MEDIA_PREVIEW_URL, previewUrl);
        intent.putExtra(MESSAGE_JSON, messageJson);
        intent.putExtra(TIME, timeShared);
        context.startActivity(intent);
    }

    /**
     * A visible loader serves as the download-in-progress flag. startDownload refuses a second
     * download while it shows, and onDestroy cancels while it shows.
     */
    private boolean isLoaderShown() {
        return mLoaderContent.getVisibility() == View.VISIBLE;
    }

    /**
     * A visible search icon means showLoadedImage has already run.
     */
    private boolean isSearchIconShown() {
        return mSearchIcon.getVisibility() == View.VISIBLE;
    }

    private void loadImageFromUrl() {
        showDownloadButton();
        imageLoader.loadImageView(mImageView, mediaPreviewUrl, R.drawable.image_placeholder);
    }

    /**
     * Example: an image not yet on disk loads the preview URL if one exists, or else fetches one.
     * An image on disk loads from the file and reaches showLoadedImage. A non-image not on disk
     * only shows the download button. A non-image on disk goes straight to showLoadedImage.
     */
    private void loadPreview() {
        showDownloadButton();
        if (NGFileUtils.isImage(upload)) {
            if (!file.exists()) {
                if (!TextUtils.isEmpty(mediaPreviewUrl)) {
                    showDownloadButton();
                    loadImageFromUrl();
                } else {
                    fetchRenderPreview();
                }
                return;
            } else {
                imageLoader.loadImageView(mImageView, file.getAbsoluteFile(), R.drawable.image_placeholder);
            }
        } else {
            if (!file.exists()) {
                if (!TextUtils.isEmpty(mediaPreviewUrl)) {
                    showDownloadButton();
                }
                return;
            }
        }
        showLoadedImage();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onDownloadFailed() {
        showDownloadFailure();
    }

    /**
     * Only positive progress values reach the ring.
     */
    private void onProgressChanged(int progress) {
        if (progress > 0) {
            mFuzeCircularProgress.setProgress(progress);
        }
    }

    /**
     * Runs from the download success callback. It shows the loaded state, then runs loadPreview
     * again so the file now on disk is used.
     */
    private void onUploadSuccess() {
        showLoadedImage();
        // The callback can arrive after the activity is finishing or destroyed, and the preview
        // reload is skipped then.
        if (!isFinishing() && !isDestroyed()) {
            loadPreview();
        }
    }

    /**
     * A downloaded file is passed as its absolute path under "filePathImage". Otherwise the
     * preview URL goes under "urlImage" and the message JSON under "message".
     */
    private void openPictureView() {
        Intent intent = new Intent(this, ChatPictureViewActivity.class);

        String message;
        if (file.exists()) {
            message = "filePathImage";
            intent.putExtra(message, file.getAbsoluteFile().toString());
        } else {
            message = "message";
            intent.putExtra("urlImage", mediaPreviewUrl);

            intent.putExtra(message, messageJson);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Rows are label and value pairs. Name, size and date shared are always added; shared-by is
     * added only when the author is non-empty.
     */
    private void populateFileDetails() {
        List<Pair<String, Object>> items = new ArrayList<>();
        items.add(new Pair<String, Object>(getString(R.string.lkid_name), upload.getName()));
        items.add(new Pair<String, Object>(getString(R.string.lkid_size), upload.getSize()));
        items.add(new Pair<String, Object>(getString(R.string.fuzeloc_chat_search_file_details_date_shared), timeShared));
        if (!TextUtils.isEmpty(author)) {
            items.add(new Pair<String, Object>(
                    getString(R.string.fuzeloc_chat_search_file_details_shared_by), author));
        }
        FileDetailsAdapter adapter = new FileDetailsAdapter(this);
        mRecycleView.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycleView.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.fuze_grey_10_divider));
        mRecycleView.addItemDecoration(divider);

        adapter.update(
                items, authorContactId, authorImAccount, authorNgAccount, authorPhone);
    }

    private void setToolbar(String actionBarTitle) {
        FuzeTextView mActionBarTitle = mToolbar.findViewById(R.id.actionbar_title);
        mActionBarTitle.setText(actionBarTitle);

        ImageButton mBackButton = mToolbar.findViewById(R.id.backButton);
        mBackButton.setImageResource(R.drawable.ic_arrow_back);
        // The back arrow behaves like the system back button.
        mBackButton.setOnClickListener(this::onBackClick);
    }

    /**
     * Resting state before and after a download: the ring is stopped and hidden with the loader,
     * and the download icon is shown.
     */
    private void showDownloadButton() {
        mFuzeCircularProgress.stop();
        UiUtil.hideView(mLoaderContent, mFuzeCircularProgress);
        UiUtil.showView(mDownloadIcon);
    }

    private void showDownloadFailure() {
        showDownloadButton();
        Toast.makeText(this, R.string.chat_download_fails, Toast.LENGTH_LONG).show();
    }

    /**
     * Hides the download icon and shows the loader. The visible loader is what isLoaderShown
     * checks.
     */
    private void showDownloadProgress() {
        UiUtil.hideView(mDownloadIcon);
        UiUtil.showView(mLoaderContent, mFuzeCircularProgress);
        mFuzeCircularProgress.start();
    }

    /**
     * Loaded state: progress and download icon hidden, search icon shown. onResume reads the
     * search icon as loaded.
     */
    private void showLoadedImage() {
        mFuzeCircularProgress.stop();
        UiUtil.hideView(mLoaderContent, mFuzeCircularProgress, mDownloadIcon);
        UiUtil.showView(mSearchIcon);
    }

    private void startDownload() {
        // A visible loader means a download is already running, so a repeat tap does nothing.
        if (isLoaderShown()) {
            return;
        }
        // The manager's callbacks route to this activity. Failure shows the toast, progress
        // updates the ring, and success shows the loaded state and reloads the preview.
        this.downloadManager = new ChatDownloadManager(new ChatDownloadManager.ChatDownloadManagerCallback() {

            @Override
            public void onFailure() {
                onDownloadFailed();
            }

            @Override
            public void onProgress(int i) {
                onProgressChanged(i);
            }

            @Override
            public void onSuccess() {
                onUploadSuccess();
            }
        });
        // The loader is shown before the download begins, so repeat taps are blocked from this
        // point.
        showDownloadProgress();
        // Uses the same conversation id, message id and upload name that built the local file
        // path, plus the upload id.
        this.downloadManager.download(upload.getId(), messageId, upload.getName(), conversationId);
    }

    /**
     * Reached only for images that have no preview URL, and a failed call changes nothing on
     * screen. A response body is used only while the activity is not finishing. Its preview URL is
     * kept, saved against the message through NGMessageDataLayer, and then loaded into the image
     * view.
     */
    private void fetchRenderPreview() {
        NetworkManager.getInstance().getMeetingsService().getRenderPreview(
                upload.getId(), conversationId, new Callback<RenderPreview>() {
                    @Override
                    public void onFailure(Call<RenderPreview> call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call<RenderPreview> call, Response<RenderPreview> response) {
                        if (response.body() != null && !isFinishing()) {
                            mediaPreviewUrl = response.body().getPreviewUrl();
                            mediaPreview = new MediaPreview();
                            mediaPreview.setUrl(response.body().getPreviewUrl());
                            new NGMessageDataLayer(FileDetailsActivity.this).setMediaPreview(
                                    messageId, mediaPreview);
                            showDownloadButton();
                            loadImageFromUrl();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_details_activity);
        // Must follow setContentView so that the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        // Each value is read back with the same key and type that open wrote it with.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            conversationId = bundle.getString(CONVERSATION_ID);
            messageId = bundle.getString(MESSAGE_ID);
            author = bundle.getString(AUTHOR);
            // getLong yields 0 when the key is absent.
            authorContactId = bundle.getLong(AUTHOR_CONTACT_ID);
            authorImAccount = bundle.getString(AUTHOR_IMACCOUNT);
            authorNgAccount = bundle.getString(AUTHOR_NGACCOUNT);
            authorPhone = bundle.getString(AUTHOR_PHONE);
            upload = bundle.getParcelable(UPLOAD);
            mediaPreviewUrl = bundle.getString(MEDIA_PREVIEW_URL);
            messageJson = bundle.getString(MESSAGE_JSON);
            timeShared = bundle.getLong(TIME);
        }
        setToolbar(getString(R.string.fuzeloc_chat_search_file_details_file_info));
        imageLoader = new ImageLoader(this);
        // The local path depends on the upload's name, so the upload has to arrive in the extras.
        file = NGFileUtils.getFile(conversationId, messageId, upload.getName());
        // The preview loads before the details list is built, and both use the upload and file set
        // above.
        loadPreview();
        populateFileDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A download whose loader is still showing is cancelled. Cancelling removes the download
        // and shows the failure message.
        if (isLoaderShown()) {
            onDownloadCancelClick();
        }
    }

    @OnClick(R.id.loader_cancel_img)
    public void onDownloadCancelClick() {
        // The manager is null if no download was started. The failure state and toast are shown in
        // both cases.
        if (downloadManager != null) {
            downloadManager.remove();
        }
        showDownloadFailure();
    }

    @OnClick(R.id.image)
    public void onImageClick() {
        // Images always open the picture viewer, from disk or from the preview URL. Other files
        // open locally when downloaded and otherwise start a download.
        if (NGFileUtils.isImage(upload)) {
            openPictureView();
        } else if (file.exists()) {
            NGFileUtils.openFile(this, file);
        } else {
            startDownload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the image file now exists but the loaded state has not been shown, the image is
        // loaded from disk. The search-icon check keeps this from repeating on later resumes.
        if (!isSearchIconShown() && NGFileUtils.isImage(upload) && file.exists()) {
            imageLoader.loadImageView(mImageView, file.getAbsoluteFile(), R.drawable.image_placeholder);
            showLoadedImage();
        }
    }

    @OnClick(R.id.share_save_button)
    public void onShareSaveButton() {
        // Sharing needs the local file. Without it the tap starts a download, and sharing then
        // takes another tap after it finishes.
        if (file.exists()) {
            NGFileUtils.shareFile(this, file);
        } else {
            startDownload();
        }
    }
}
