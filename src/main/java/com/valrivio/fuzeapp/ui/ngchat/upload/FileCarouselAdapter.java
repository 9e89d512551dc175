/*
 * Feeds a RecyclerView one cell per (type, file) pair, plus an add-more cell at position 0 while
 * fewer than five files are held. hasAddMoreButton decides whether that cell exists, and
 * toFileIndex skips it to turn a position into a list index, so both shift as files are removed.
 * The row type is the hashCode of a FileType constant, which onCreateViewHolder matches to pick a
 * layout and holder. Taps go back to the owner through Callback.
 */
package com.valrivio.fuzeapp.ui.ngchat.upload;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.ChatPictureViewActivity;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.io.File;
import java.util.List;

public class FileCarouselAdapter extends RecyclerView.Adapter {
  /**
   * This is the caller's list itself, not a copy: removeFile deletes from it, so the owner sees
   * the same contents.
   */
  private final List<Pair<UploadDialogFragment.FileType, File>> files;
  private final ImageLoader imageLoader;
  private final Context context;
  private final Callback callback;

  public FileCarouselAdapter(Context context, List files, Callback callback) {
    this.files = files;
    this.callback = callback;
    this.context = context;
    this.imageLoader = new ImageLoader(context);
  }

  public int getItemCount() {
    // For example, 3 files give 4 items (add-more plus files), while 5 files give 5 items and no
    // add-more cell.
    return this.files.size() + (hasAddMoreButton() ? 1 : 0);
  }

  public int getItemViewType(int position) {
    // Both branches yield an enum hashCode, and onCreateViewHolder compares against those same
    // values within the running process.
    return (position == 0 && hasAddMoreButton() ? UploadDialogFragment.FileType.ADD_MORE
        : files.get(toFileIndex(position)).first).hashCode();
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    if (viewType == UploadDialogFragment.FileType.ADD_MORE.hashCode()) {
      View view = inflater.inflate(R.layout.upload_add_more, parent, false);
      return new AddMoreViewHolder(view);
    } else if (viewType == UploadDialogFragment.FileType.PHOTO.hashCode()) {
      View view = inflater.inflate(R.layout.upload_image_view, parent, false);
      return new ImageViewHolder(view);
    } else {
      View view = inflater.inflate(R.layout.upload_file_view, parent, false);
      return new FileViewHolder(view);
    }
  }

  private int toFileIndex(int position) {
    // With 3 files, position 1 maps to index 0; with 5 files, position 1 maps to index 1.
    return hasAddMoreButton() ? position - 1 : position;
  }

  private boolean hasAddMoreButton() {
    return this.files.size() < 5;
  }
  
  private void removeFile(int position) {
    this.files.remove(toFileIndex(position));
    this.notifyItemRemoved(position);
    // Going from 5 files to 4 makes the add-more cell come back at position 0, which is why an
    // insert is reported on top of the removal.
    if (this.files.size() == 4) {
      // Add more button will be inserted
      this.notifyItemInserted(0);
    }
    // The click listeners hold the positions captured when they were bound. The cells from this
    // position on are rebound so those positions match the shortened list.
    this.notifyItemRangeChanged(position, getItemCount());
    this.callback.onItemRemoved();
  }

  private void openPreview(int position) {
    Intent intent = new Intent(context, ChatPictureViewActivity.class);
    // The file's absolute path goes in the filePathImage extra. FLAG_ACTIVITY_NEW_TASK lets the
    // stored context start the activity even if it is not an Activity.
    intent.putExtra("filePathImage", files.get(toFileIndex(position)).second.getAbsoluteFile().toString());
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Check for if total files less than 5, show "Add More" button
    if (position == 0 && hasAddMoreButton()) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          callback.onAddMore();
        }
      });
    } else {
      Pair<UploadDialogFragment.FileType, File> file = files.get(toFileIndex(position));
      if (file.first == UploadDialogFragment.FileType.PHOTO) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        this.imageLoader.loadRoundedImage(imageViewHolder.previewImage, this.files.get(toFileIndex(position)).second.getAbsoluteFile(), 10);
        imageViewHolder.previewImage.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            // position is the value captured at bind time; it stays correct only until the cell is
            // rebound.
            openPreview(position);
          }
        });
        imageViewHolder.removeView.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            removeFile(position);
          }
        });
      } else {
        File fileObject = file.second;
        FileViewHolder fileHolder = (FileViewHolder) holder;
        fileHolder.filenameTextView.setText(fileObject.getName());
        fileHolder.removeView.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            removeFile(position);
          }
        });
      }
    }
  }

  public class ImageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.remove)
    View removeView;

    @BindView(R.id.preview_image)
    ImageView previewImage;


    public ImageViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }

  public class FileViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.remove)
    View removeView;

    @BindView(R.id.filename)
    FuzeTextView filenameTextView;

    public FileViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }

  public class AddMoreViewHolder extends RecyclerView.ViewHolder {
    public AddMoreViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * These are the owner's hooks: onAddMore runs when the add-more cell is tapped, and
   * onItemRemoved runs after a file has left the shared list and the removal has been notified.
   */
  public interface Callback {
    void onItemClicked(int position);

    void onItemRemoved();

    void onAddMore();
    
  }
}
