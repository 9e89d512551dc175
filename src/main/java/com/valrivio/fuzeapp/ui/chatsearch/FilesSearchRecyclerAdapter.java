/*
 * Lists chat file messages from a search, newest first, in a SortedList whose callback passes
 * inserts, removals and moves straight to the adapter. Each row shows a file icon or image
 * thumbnail, the upload's name, and the author with a date when the author is in the contact
 * cache. Tapping a row opens FileDetailsActivity with the message's details. A thumbnail comes
 * from the local file if present, else a cached preview URL, else a render-preview request. That
 * request stores its result in the message data layer and on the item, then refreshes the row.
 * Callers feed results through addAll and reset the list with clear.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.layer.NGMessageDataLayer;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.domain.model.chat.message.MediaPreview;
import com.valrivio.fuzeapp.domain.model.chat.message.RenderPreview;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.util.NGFileUtils;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.ThemeUtils;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilesSearchRecyclerAdapter extends RecyclerView.Adapter<FilesSearchRecyclerAdapter.FilesViewHolder> {
    /**
     * Must be an Activity, since the preview callback casts it to check whether the screen is
     * finishing.
     */
    private Context context;
    private final ImageLoader imageLoader;
    private final SortedList<NGChatItem> items;

    public class FilesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.info)
        FuzeTextView mInfo;
        @BindView(R.id.name)
        FuzeTextView mName;
        @BindView(R.id.file_item_root_view)
        LinearLayout mRootView;

        public FilesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    FilesSearchRecyclerAdapter(Context context) {
        this.context = context;
        this.imageLoader = new ImageLoader(this.context);
        // Newest items first
        this.items = new SortedList<>(NGChatItem.class, new SortedListAdapterCallback<NGChatItem>(this) {
            @Override
            public int compare(NGChatItem o1, NGChatItem o2) {
                if (o1.getTimestamp() < o2.getTimestamp()) {
                    return 1;
                }
                if (o1.getTimestamp() > o2.getTimestamp()) {
                    return -1;
                }
                return 0;
            }

            @Override
            public void onInserted(int position, int count) {
                FilesSearchRecyclerAdapter.this.notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                FilesSearchRecyclerAdapter.this.notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                FilesSearchRecyclerAdapter.this.notifyItemMoved(fromPosition, toPosition);
            }

            // Items without an id are never treated as the same item, so adding one again does not
            // replace an existing entry.
            @Override
            public boolean areItemsTheSame(NGChatItem item1, NGChatItem item2) {
                if (item1.getId() == null || item2.getId() == null) {
                    return false;
                }
                return item1.getId().equals(item2.getId());
            }

            // Always true, so an item matched again by id on a later add triggers no change
            // notification.
            @Override
            public boolean areContentsTheSame(NGChatItem item1, NGChatItem item2) {
                return true;
            }
        });
    }

    /**
     * Removes the night-mode white tint set during binding so the thumbnail shows its real
     * colours.
     */
    private void loadFileImage(File file, FilesViewHolder holder) {
        holder.mAvatar.clearColorFilter();
        this.imageLoader.loadImageView(holder.mAvatar, file.getAbsoluteFile(), R.drawable.image_placeholder);
    }

    private void loadUrlImage(String url, FilesViewHolder holder) {
        holder.mAvatar.clearColorFilter();
        this.imageLoader.loadImageView(holder.mAvatar, url, R.drawable.image_placeholder);
    }

    /**
     * Requests a preview for the first upload in the message. Failures are ignored, leaving the
     * generic file icon.
     */
    private void loadRenderPreview(FilesViewHolder holder, NGChatItem item) {
        NetworkManager.getInstance().getMeetingsService().getRenderPreview(item.getMessage().getUpload().get(0).getId(), item.getConversationId(), new Callback<RenderPreview>() {
            @Override
            public void onResponse(Call<RenderPreview> call, Response<RenderPreview> response) {
                // A response is applied only when it has a body and the activity is still open.
                if (response.body() != null && FilesSearchRecyclerAdapter.this.context != null && !((Activity) FilesSearchRecyclerAdapter.this.context).isFinishing()) {
                    MediaPreview mediaPreview = new MediaPreview();
                    mediaPreview.setUrl(response.body().getPreviewUrl());
                    // Saving the URL both in the data layer and on the in-memory item makes the
                    // rebind take the cached-URL branch instead of requesting again.
                    new NGMessageDataLayer(FilesSearchRecyclerAdapter.this.context).setMediaPreview(item.getId(), mediaPreview);
                    item.getMessage().setMediaPreview(mediaPreview);
                    // The position is looked up when the response arrives, since the list may have
                    // shifted after the request.
                    int index = FilesSearchRecyclerAdapter.this.items.indexOf(item);
                    if (index != SortedList.INVALID_POSITION) {
                        FilesSearchRecyclerAdapter.this.notifyItemChanged(index);
                    }
                }
            }

            @Override
            public void onFailure(Call<RenderPreview> call, Throwable t) {
            }
        });
    }

    @Override
    public void onBindViewHolder(FilesViewHolder holder, int position) {
        // Each bind starts from the generic file icon because holders are reused, and the icon is
        // tinted white in night mode.
        holder.mAvatar.setImageResource(R.drawable.conversation_open_file);
        if (ThemeUtils.isNightMode(this.context)) {
            holder.mAvatar.setColorFilter(ResourceUtils.getColor(R.color.white));
        }
        NGChatItem item = this.items.get(position);
        File file = NGFileUtils.getFile(item);
        // Thumbnails are tried only for image uploads.
        if (NGFileUtils.hasImageFile(item)) {
            if (file.exists()) {
                loadFileImage(file, holder);
            } else if (item.getMessage().getMediaPreview() != null) {
                loadUrlImage(item.getMessage().getMediaPreview().getUrl(), holder);
            } else {
                loadRenderPreview(holder, item);
            }
        }
        // The info line is filled only when the author is found in the contact cache; otherwise
        // it is cleared.
        CachedContactSummary contactSummary = ContactsCacheManager.getInstance().getContactByKey(item.getAuthor());
        if (contactSummary != null) {
            holder.mInfo.setText(contactSummary.getDisplayName() + " - " + new SimpleDateFormat("MMMM dd yyyy").format(new Date(item.getTimestamp())));
        } else {
            holder.mInfo.setText("");
        }
        // Only the first upload is shown; an empty upload list throws here.
        holder.mName.setText(item.getMessage().getUpload().get(0).getName());
        // The contact found at bind time is captured, so the details screen opens with that
        // lookup's result.
        holder.mRootView.setOnClickListener(view -> openFileDetails(item, contactSummary, view));
    }

    private void openFileDetails(NGChatItem item, CachedContactSummary contactSummary, View view) {
        // When the author was not cached, the name, account and phone number are passed as null
        // and the contact id as 0. The whole message is serialised to JSON.
        FileDetailsActivity.open(this.context, item.getConversationId(), item.getMessage().getId(), contactSummary != null ? contactSummary.getDisplayName() : null, contactSummary != null ? contactSummary.getContactId() : 0, null, contactSummary != null ? contactSummary.getNGAccount() : null, contactSummary != null ? contactSummary.getPhoneNumber() : null, item.getTimestamp(), item.getMessage().getUpload().get(0), item.getMessage().getMediaPreview() != null ? item.getMessage().getMediaPreview().getUrl() : null, FuzeGsonUtil.getInstance().toJson(item.getMessage()));
    }

    @Override
    public int getItemCount() {
        SortedList<NGChatItem> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public FilesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.file_item, parent, false);
        return new FilesViewHolder(view);
    }

    public void addAll(List<NGChatItem> newItems) {
        // Null or empty lists are ignored. Batching lets the SortedList merge its notifications
        // into fewer adapter updates.
        if (newItems != null && newItems.size() != 0) {
            this.items.beginBatchedUpdates();
            this.items.addAll(newItems);
            this.items.endBatchedUpdates();
        }
    }

    public void clear() {
        // The SortedList reports the removal to the adapter through its callback.
        this.items.clear();
    }
}
