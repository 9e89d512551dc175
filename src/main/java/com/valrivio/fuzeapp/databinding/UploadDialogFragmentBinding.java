/*
 * Binds upload_dialog_fragment, a LinearLayout root with cancel and send buttons, a RecyclerView
 * of files, and two text views for size and count. The inflate methods create the tree and pass
 * its root to bind, which can also take a root inflated elsewhere. bind resolves all five children
 * in a fixed order before constructing anything, so a binding never exists with a missing field.
 * The first absent id ends the call with an exception carrying its resource name.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

/**
 * A view binding class for the layout upload_dialog_fragment.xml
 */
public final class UploadDialogFragmentBinding implements ViewBinding {

    /**
     * The dialog content root, returned by getRoot.
     */
    private final LinearLayout rootView;

    /**
     * id: btn_cancel
     */
    public final FuzeButton btnCancel;

    /**
     * id: btn_send
     */
    public final FuzeButton btnSend;

    /**
     * id: files_recyclerview
     */
    public final RecyclerView filesRecyclerview;

    /**
     * id: files_size
     */
    public final FuzeTextView filesSize;

    /**
     * id: n_files
     */
    public final FuzeTextView nFiles;

    private UploadDialogFragmentBinding(
        @NonNull LinearLayout rootView,
        @NonNull FuzeButton btnCancel,
        @NonNull FuzeButton btnSend,
        @NonNull RecyclerView filesRecyclerview,
        @NonNull FuzeTextView filesSize,
        @NonNull FuzeTextView nFiles) {
    
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSend = btnSend;
        this.filesRecyclerview = filesRecyclerview;
        this.filesSize = filesSize;
        this.nFiles = nFiles;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not applied against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UploadDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets it supply layout params. The root is
        // added to parent only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.upload_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UploadDialogFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The buttons are checked before the list and text views, so a layout missing btn_send
            // and n_files reports btn_send.
            id = R.id.btn_cancel;
            FuzeButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_send;
            FuzeButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.files_recyclerview;
            RecyclerView filesRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (filesRecyclerview == null) {
                break missingId;
            }

            id = R.id.files_size;
            FuzeTextView filesSize = ViewBindings.findChildViewById(rootView, id);
            if (filesSize == null) {
                break missingId;
            }

            id = R.id.n_files;
            FuzeTextView nFiles = ViewBindings.findChildViewById(rootView, id);
            if (nFiles == null) {
                break missingId;
            }

            // The root is cast only after all lookups pass, so a root that is not a LinearLayout
            // throws ClassCastException here.
            return new UploadDialogFragmentBinding((LinearLayout) rootView, btnCancel, btnSend,
                    filesRecyclerview, filesSize, nFiles);
        }
        // id is whatever the failed check set. For example, it is files_recyclerview when both
        // buttons exist but the list does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
