/*
 * Binds chat items of type 12 that carry a file or image attachment into an NGFileViewHolder.
 * bindViewHolder chooses a branch from two facts: whether the attachment is an image, and whether
 * it is already on disk. Images come from the local file, a stored preview URL, or a preview
 * fetched from the meetings service. Other files show a row in an open or download state. Taps
 * open the file, download it, or launch the picture viewer. The download success callback and the
 * preview failure callback first check isShowing, because the holder may be showing another item
 * by the time they return.
 */
package com.valrivio.fuzeapp.ui.ngchat.binder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.contacts.contactive.ContactLoaderHelper;
import com.valrivio.fuzeapp.data.layer.NGMessageDataLayer;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.ChatDownloadManager;
import com.valrivio.fuzeapp.domain.model.chat.message.MediaPreview;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.RenderPreview;
import com.valrivio.fuzeapp.ui.ngchat.ChatPictureViewActivity;
import com.valrivio.fuzeapp.ui.ngchat.NGChatActionsController;
import com.valrivio.fuzeapp.ui.ngchat.NGChatRecyclerAdapter;
import com.valrivio.fuzeapp.ui.ngchat.holder.NGFileViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.util.NGFileUtils;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NGFileViewHolderBinder extends NGBaseViewHolderBinder implements ChatItemViewHolderBinder {

    /**
     * Fills in the sender's name and avatar and wires the avatar's profile tap on each bind.
     */
    private final ContactLoaderHelper contactLoaderHelper;
    /**
     * Loads attachment images from a local file or a URL into the holder's image view, with a
     * placeholder while loading.
     */
    private final ImageLoader imageLoader;

    public NGFileViewHolderBinder(Context context, NGChatRecyclerAdapter adapter, NGBinderListener listener,
                                  ContactLoaderHelper contactLoaderHelper, ImageLoader imageLoader) {
        super(context, adapter, listener);
        this.contactLoaderHelper = contactLoaderHelper;
        this.imageLoader = imageLoader;
    }

    /**
     * Moves the file row into the downloading state, then to open-file on success, or back to
     * download with a toast on failure. The callback captures this holder and item, so a late
     * success is dropped when the holder now shows another item.
     */
    private void downloadFile(final NGFileViewHolder holder, final NGChatItem item) {
        ChatDownloadManager chatDownloadManager = new ChatDownloadManager(new ChatDownloadManager.ChatDownloadManagerCallback() {
            @Override
            public void onSuccess() {
                if (!isShowing(holder, item)) {
                    return;
                }
                showOpenFileState(holder);
                // The open-file state is still set when the activity is finishing or destroyed;
                // only the image load is skipped then. For image attachments, the loaded image
                // replaces the file row.
                if (!((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
                    if (NGFileUtils.hasImageFile(item)) {
                        holder.fileContainer.setVisibility(View.GONE);
                        holder.imageAttachmentContainer.setVisibility(View.VISIBLE);
                        loadImageAttachment(NGFileUtils.getFile(item), holder);
                    }
                }
            }

            @Override
            public void onProgress(int progress) {
                // Only positive values move the indicator; a report of 0 or less leaves it
                // unchanged.
                if (progress > 0) {
                    holder.fuzeCircularProgress.setProgress(progress);
                }
            }

            @Override
            public void onFailure() {
                showDownloadFailure(holder, item);
            }
        });
        // Set before the download starts, so the row becomes unclickable and a tap does nothing
        // until success or failure makes it clickable again.
        showDownloadingState(holder);
        final Message message = item.getMessage();
        // Download the file
        chatDownloadManager.download(message.getIdFromUploadOrAttachment(), item.getId(), message.getFileNameFromUploadOrAttachment(), item.getConversationId());
    }

    /**
     * Asks the meetings service for a rendered preview when none is stored. On success the preview
     * is saved in the data layer and set on the in-memory message, so the next bind takes the
     * preview-URL path instead of fetching again. A failure shows the file row again.
     */
    private void fetchRenderPreview(final NGFileViewHolder holder, final NGChatItem item) {
        final Message message = item.getMessage();

        NetworkManager.getInstance().getMeetingsService().getRenderPreview(
                message.getIdFromUploadOrAttachment(),
                item.getConversationId(),
                new Callback<RenderPreview>() {
                    @Override
                    public void onResponse(Call<RenderPreview> call, Response<RenderPreview> response) {
                        // Retrofit leaves body null for a non-2xx response, and that case is sent
                        // down the same failure path with a null throwable.
                        if (response.body() != null) {
                            // Persist new preview
                            MediaPreview preview = new MediaPreview();
                            preview.setUrl(response.body().getPreviewUrl());
                            (new NGMessageDataLayer(
                                    FuzeApplication.getContext())
                            ).setMediaPreview(item.getId(), preview);

                            // Update message model to refresh user interface
                            item.getMessage().setMediaPreview(preview);
                            // The position is read when the response arrives, so the row refreshed
                            // is wherever this holder sits at that moment.
                            mAdapter.notifyItemChanged(holder.getAdapterPosition());
                        } else {
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<RenderPreview> call, Throwable t) {
                        // Skipped when the holder was recycled, so another item's layout stays as
                        // it is.
                        if (isShowing(holder, item)) {
                            holder.fileContainer.setVisibility(View.VISIBLE);
                            holder.imageAttachmentContainer.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }

    /**
     * Whether the holder still shows the item; it may have been recycled for another one.
     */
    private boolean isShowing(NGFileViewHolder holder, NGChatItem item) {
        // TextUtils.equals counts two null ids as the same item; a null item at the position
        // counts as not showing.
        NGChatItem shown = mAdapter.getItem(holder.getAdapterPosition());
        return shown != null && TextUtils.equals(shown.getId(), item.getId());
    }

    /**
     * A local copy opens directly; otherwise the tap starts a download, and a later tap opens the
     * file.
     */
    private void onFileClicked(NGChatItem item, NGFileViewHolder viewHolder, View view) {
        File file = NGFileUtils.getFile(item);
        if (file.exists()) {
            NGFileUtils.openFile(mContext, file);
        } else {
            downloadFile(viewHolder, item);
        }
    }

    /**
     * Starts the viewer from the application context, so FLAG_ACTIVITY_NEW_TASK is set, as Android
     * requires when starting an activity from a non-activity context. A local file is passed as
     * its absolute path under filePathImage. Otherwise the whole message goes as JSON under
     * message, with the preview URL under urlImage, or null when there is none.
     */
    private static void openPictureView(NGChatItem item, View view) {
        Intent intent = new Intent(FuzeApplication.getContext(), ChatPictureViewActivity.class);
        String attr;
        String urlFileNameAttr;
        if (NGFileUtils.getFile(item).exists()) {
            attr = NGFileUtils.getFile(item).getAbsoluteFile().toString();
            urlFileNameAttr = "filePathImage";
        } else {
            intent.putExtra("urlImage", item.getMessage().getMediaPreview() != null ? item.getMessage().getMediaPreview().getUrl() : null);
            attr = FuzeGsonUtil.getInstance().toJson(item.getMessage());
            urlFileNameAttr = "message";
        }

        intent.putExtra(urlFileNameAttr, attr);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FuzeApplication.getContext().startActivity(intent);
    }

    /**
     * Both image loaders swap the file row for the image container, so callers need not toggle
     * those views themselves.
     */
    private void loadImageAttachment(File attachment, NGFileViewHolder viewHolder) {
        imageLoader.loadImageView(
                viewHolder.imageAttachment, attachment.getAbsoluteFile(), R.drawable.image_placeholder);

        viewHolder.fileContainer.setVisibility(View.GONE);
        viewHolder.imageAttachmentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Same as loadImageAttachment, but from a remote URL such as a stored media preview.
     */
    private void loadImageUrl(String imageUrl, NGFileViewHolder viewHolder) {
        imageLoader.loadImageView(
                viewHolder.imageAttachment, imageUrl, R.drawable.image_placeholder);

        viewHolder.fileContainer.setVisibility(View.GONE);
        viewHolder.imageAttachmentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The row opens or downloads the file, while the image opens the picture viewer.
     */
    private void setClickListeners(NGFileViewHolder viewHolder, NGChatItem item) {
        viewHolder.fileContainer.setOnClickListener((View view) -> onFileClicked(item, viewHolder, view));
        viewHolder.imageAttachment.setOnClickListener((View view) -> openPictureView(item, view));
    }

    /**
     * Each of the three row-state methods sets the icon, spinner, status text and clickability, so
     * a recycled holder keeps nothing from an earlier state.
     */
    private void showOpenFileState(NGFileViewHolder holder) {
        holder.fileIcon.setVisibility(View.VISIBLE);
        holder.fileIcon.setImageResource(R.drawable.conversation_open_file);
        holder.fuzeCircularProgress.stop();
        UiUtil.hideView(holder.loaderContent, holder.fuzeCircularProgress);
        holder.status.setText(R.string.chat_open_file);
        holder.fileContainer.setClickable(true);
    }

    /**
     * Resets the row to its download state so the user can retry, then reports the failure with a
     * long toast.
     */
    private void showDownloadFailure(NGFileViewHolder holder, NGChatItem item) {
        showDownloadState(holder, item);
        Toast.makeText(mContext, R.string.chat_download_fails, Toast.LENGTH_LONG).show();
    }

    /**
     * The icon is the image or file download drawable, chosen by attachment type.
     */
    private void showDownloadState(NGFileViewHolder holder, NGChatItem item) {
        holder.fileIcon.setVisibility(View.VISIBLE);
        holder.fileIcon.setImageResource(NGFileUtils.hasImageFile(item) ? R.drawable.image_download : R.drawable.file_download);
        holder.fuzeCircularProgress.stop();
        UiUtil.hideView(holder.loaderContent, holder.fuzeCircularProgress);
        holder.status.setText(R.string.chat_download_file);
        holder.fileContainer.setClickable(true);
    }

    private void showDownloadingState(NGFileViewHolder holder) {
        holder.fileIcon.setVisibility(View.INVISIBLE);
        UiUtil.showView(holder.loaderContent, holder.fuzeCircularProgress);
        holder.fuzeCircularProgress.start();
        holder.status.setText(R.string.chat_downloading_text);
        holder.fileContainer.setClickable(false);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, NGChatItem item) {
        NGFileViewHolder viewHolder = (NGFileViewHolder) holder;
        if (viewHolder != null) {
            viewHolder.userNameTextView.setVisibility(View.VISIBLE);
            viewHolder.userAvatarImageView.setVisibility(View.VISIBLE);
            contactLoaderHelper.searchContactCachedByKey(item, viewHolder.userNameTextView, viewHolder.userAvatarImageView);
            contactLoaderHelper.setProfileClick(mContext, viewHolder.userAvatarImageView, item);
            File file = NGFileUtils.getFile(item);
            // Image attachments first get the download row state. That row stays hidden behind the
            // image and reappears if the preview request fails.
            if (NGFileUtils.hasImageFile(item)) {
                showDownloadState(viewHolder, item);
                // Image sources are tried in this order: the file on disk, then a stored preview
                // URL, then a new preview request. While that request runs, the image container is
                // already visible.
                if (file.exists()) {
                    loadImageAttachment(file, viewHolder);
                } else {
                    if (item.getMessage().getMediaPreview() != null) {
                        loadImageUrl(item.getMessage().getMediaPreview().getUrl(), viewHolder);
                    } else {
                        viewHolder.fileContainer.setVisibility(View.GONE);
                        viewHolder.imageAttachmentContainer.setVisibility(View.VISIBLE);
                        fetchRenderPreview(viewHolder, item);
                    }
                }
            } else {
                // Non-image attachments always use the file row, in the open state when the file
                // is on disk and the download state otherwise.
                viewHolder.fileContainer.setVisibility(View.VISIBLE);
                viewHolder.imageAttachmentContainer.setVisibility(View.GONE);
                if (file.exists()) {
                    showOpenFileState(viewHolder);
                } else {
                    showDownloadState(viewHolder, item);
                }
            }
            // Listeners are set again on every bind because their lambdas capture this item and
            // holder.
            setClickListeners(viewHolder, item);
            setOnClickListener(holder, item);
            viewHolder.filename.setText(item.getMessage().getFileNameFromUploadOrAttachment());
            bindSentStamp(holder.getAdapterPosition(), item, viewHolder.sentStamp, viewHolder.messageDeliveryFailedStamp);
            bindReactions(viewHolder, item);
        }
    }

    @Override
    public final boolean canBind(NGChatItem item) {
        // Accepts only items whose chat type is 12.
        return item.getNGChatType() == 12;
    }

    /**
     * Replaces the binder's shared actions controller with one for this item, attached to both the
     * file row and the image; copy and edit are off and reactions are on.
     */
    public void setOnClickListener(RecyclerView.ViewHolder holder, NGChatItem item) {
        NGFileViewHolder itemViewHolder = (NGFileViewHolder) holder;
        mNGChatActionsController = new NGChatActionsController(mContext, mAdapter, item, this,
                itemViewHolder.fileContainer, itemViewHolder.imageAttachment);
        mNGChatActionsController.setOptionCopy(false);
        mNGChatActionsController.setReactions(true);
        mNGChatActionsController.setOptionEdit(false);
    }

}
