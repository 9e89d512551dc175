/*
 * Wraps the batch_sign_in_fragment layout: a LinearLayout root with a RecyclerView, a select-all
 * FuzeTextView and a sign-in Button. inflate builds the tree and bind finds the three views by id
 * in the order recyclerview, select_all_btn, sign_in_btn, returning a binding with all of them or
 * throwing with the first id not found.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class BatchSignInFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * No adapter or layout manager is set here; the RecyclerView is handed over exactly as inflated.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final FuzeTextView selectAllBtn;

  @NonNull
  public final Button signInBtn;

  private BatchSignInFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull FuzeTextView selectAllBtn,
      @NonNull Button signInBtn) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.selectAllBtn = selectAllBtn;
    this.signInBtn = signInBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchSignInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchSignInFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent without
    // adding the view, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.batch_sign_in_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchSignInFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one can be reported.
    int id;
    // If, say, recyclerview is found but select_all_btn is not, the block is left with id set to
    // R.id.select_all_btn and sign_in_btn is never looked up.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.select_all_btn;
      FuzeTextView selectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      Button signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      return new BatchSignInFragmentBinding((LinearLayout) rootView, recyclerview, selectAllBtn,
          signInBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
