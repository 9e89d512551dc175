/*
 * Shows the files picked for upload in a full-screen dialog with their count, total size, and send
 * and cancel buttons. Files arrive through addFile. The same selectedFiles list is handed to
 * FileCarouselAdapter, which removes entries directly and calls back so updateView recounts.
 * Errors stored through setError or show(int) wait until onStart or the next show, are passed to
 * the controller once, and are then reset. The instance is retained across configuration changes.
 */
package com.valrivio.fuzeapp.ui.ngchat.upload;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.util.NGFileUtils;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeFullScreenDialogFragment;
import com.valrivio.fuzeapp.util.StringUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;

public class UploadDialogFragment extends FuzeFullScreenDialogFragment {

  public static final String TAG = "upload_dialog";

  /**
   * This is the only code that makes showPendingDialog open the controller's dialog; 0 means no
   * error is pending.
   */
  public static final int ERROR_SIZE = 1;

  @BindView(R.id.files_recyclerview)
  RecyclerView filesRecyclerView;

  @BindView(R.id.n_files)
  FuzeTextView selectedFilesTextView;

  @BindView(R.id.files_size)
  FuzeTextView selectedFilesSizeTextView;

  @BindView(R.id.btn_send)
  FuzeButton mSendButton;

  private Context context;
  private UploadFileController fileController;
  private FileCarouselAdapter adapter;

  ArrayList<Pair<FileType, File>> selectedFiles = new ArrayList<>();

  private int error;

  private void showPendingDialog() {
    // Any positive error is cleared after it is handled, so each one is reported once. Values
    // other than ERROR_SIZE are dropped without a dialog.
    if (error > 0) {
      if (error == ERROR_SIZE) {
        fileController.showDialog();
      }

      error = 0;
    }
  }

  public static UploadDialogFragment newInstance(Context context, UploadFileController fileController) {
    UploadDialogFragment dialog = new UploadDialogFragment();
    dialog.context = context;
    dialog.fileController = fileController;

    return dialog;
  }

  private void updateView() {
    adapter.notifyDataSetChanged();
    selectedFilesTextView.setText(StringUtils.getPlurals(R.plurals.num_files_selected, selectedFiles.size(), selectedFiles.size()));
    double sizeInMB = 0.0;
    for (Pair<FileType, File> info : this.selectedFiles) {
      sizeInMB += NGFileUtils.convertKBToMB(info.second.length());
    }
    // One optional decimal place: a total of 2.34 MB shows as 2.3, and 3.0 MB shows as 3.
    DecimalFormat df = new DecimalFormat("#.#");
    selectedFilesSizeTextView.setText(MessageFormat.format(getString(R.string.upload_files_size), df.format(sizeInMB)));
    // With no files left, for example after the last one is removed in the carousel, sending is
    // disabled.
    mSendButton.setEnabled(selectedFiles.size() != 0);
  }
  
  public void addFile(FileType type, File file) {
    // Newest files go first. The view is not refreshed here; that happens in onCreateView on the
    // first show, or in show when the dialog is already added.
    selectedFiles.add(0, new Pair<FileType, File>(type, file));
  }

  public void close() {
    dismiss();
  }
  
  public int getError() {
    return error;
  }

  @OnClick(R.id.btn_cancel)
  public void onCancelClicked(View v) {
    close();
    // The list is emptied after dismissing; it is also the adapter's list.
    resetSelectedFiles();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Keep the fragment instance across configuration changes
    setRetainInstance(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.upload_dialog_fragment, container, false);
    ButterKnife.bind(this, view);

    adapter = new FileCarouselAdapter(context, selectedFiles, new FileCarouselAdapter.Callback() {
      @Override
      public void onItemClicked(int position) {
      }

      @Override
      public void onItemRemoved() {
        updateView();
      }

      @Override
      public void onAddMore() {
        fileController.showFileActionList();
      }
    });

    filesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    filesRecyclerView.setAdapter(adapter);

    updateView();

    return view;
  }

  @Override
  public void onDestroyView() {
    // Detach the dismiss message from a retained dialog before its view goes away
    Dialog dialog = getDialog();
    if (dialog != null && getRetainInstance()) {
      dialog.setDismissMessage(null);
    }
    super.onDestroyView();
  }

  @OnClick(R.id.btn_send)
  public void onSendClicked(View v) {
    // The button stays disabled until updateView runs again. The list is cleared only after
    // onSendFiles has received this same list object.
    mSendButton.setEnabled(false);
    fileController.onSendFiles(selectedFiles);

    close();

    resetSelectedFiles();
  }

  @Override
  public final void onStart() {
    super.onStart();

    // Reports an error that was stored before the dialog started.
    showPendingDialog();
  }

  public void resetSelectedFiles() {
    this.selectedFiles.clear();
  }

  public void setContext(Context context) {
    this.context = context;
  }

  public void setError(int error) {
    this.error = error;
  }

  public void show() {
    // The stored context must be a FragmentActivity here, or the cast throws.
    if (!isAdded()) {
      show(((FragmentActivity) context).getSupportFragmentManager(), UploadDialogFragment.TAG);
    } else {
      // Already shown: refresh the list and report any pending error
      this.updateView();
      showPendingDialog();
    }
  }

  public void show(int error) {
    // Storing the error first lets show report it at once if the dialog is already added, or in
    // onStart otherwise.
    this.error = error;

    this.show();
  }

  public enum FileType {
    /**
     * ADD_MORE is used by the adapter for its extra cell. PHOTO files get a preview image, and
     * every other type gets a filename row.
     */
    ADD_MORE, PHOTO, FILE;
  }
}
