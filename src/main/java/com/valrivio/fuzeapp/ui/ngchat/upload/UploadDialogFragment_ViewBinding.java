/*
 * Binds UploadDialogFragment to its layout. Three display views and the send button are found by
 * required id and stored in the fragment. The send and cancel buttons get debounced click
 * listeners that call onSendClicked and onCancelClicked. Both button views are also kept here so
 * that unbind can remove their listeners after nulling the fragment's fields.
 */
package com.valrivio.fuzeapp.ui.ngchat.upload;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class UploadDialogFragment_ViewBinding implements Unbinder {
  private UploadDialogFragment target;

  private View sendButtonView;
  private View cancelButtonView;

  public UploadDialogFragment_ViewBinding(UploadDialogFragment target, View source) {
    this.target = target;

    target.filesRecyclerView = Utils.findRequiredViewAsType(source, R.id.files_recyclerview, "field 'filesRecyclerView'", RecyclerView.class);
    target.selectedFilesTextView = Utils.findRequiredViewAsType(source, R.id.n_files, "field 'selectedFilesTextView'", FuzeTextView.class);
    target.selectedFilesSizeTextView = Utils.findRequiredViewAsType(source, R.id.files_size, "field 'selectedFilesSizeTextView'", FuzeTextView.class);
    // The send view is both a field and a click target, so one lookup is cast to FuzeButton and
    // also kept for unbind.
    View view = Utils.findRequiredView(source, R.id.btn_send, "field 'mSendButton' and method 'onSendClicked'");
    target.mSendButton = Utils.castView(view, R.id.btn_send, "field 'mSendButton'", FuzeButton.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendClicked(clicked);
      }
    });
    // Cancel has no field in the fragment; it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UploadDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filesRecyclerView = null;
    target.selectedFilesTextView = null;
    target.selectedFilesSizeTextView = null;
    target.mSendButton = null;

    // Removing the listeners stops a later click from calling back into a fragment whose fields
    // are now null.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
