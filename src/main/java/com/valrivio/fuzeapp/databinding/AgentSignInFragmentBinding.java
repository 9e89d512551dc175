/*
 * Binds the agent sign-in layout: a LinearLayout root holding a RecyclerView, a select-all text, a
 * sign-in Button and a title. inflate creates the tree, optionally adds it to a parent, and passes
 * it to bind. bind checks the four children in the order list, select-all, sign-in, title, and
 * throws on the first one missing.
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
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class AgentSignInFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final FuzeTextView selectAllBtn;

  @NonNull
  public final Button signInBtn;

  @NonNull
  public final FuzeTextView title;

  private AgentSignInFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull FuzeTextView selectAllBtn,
      @NonNull Button signInBtn, @NonNull FuzeTextView title) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.selectAllBtn = selectAllBtn;
    this.signInBtn = signInBtn;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentSignInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentSignInFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.agent_sign_in_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentSignInFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID and report it.
    int id;
    // Example: with select_all_btn and title both absent, id becomes select_all_btn and the block
    // exits before sign_in_btn or title are searched.
    missingId: {
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, R.id.recyclerview);
      if (recyclerview == null) {
        id = R.id.recyclerview;
        break missingId;
      }
      FuzeTextView selectAllBtn = ViewBindings.findChildViewById(rootView, R.id.select_all_btn);
      if (selectAllBtn == null) {
        id = R.id.select_all_btn;
        break missingId;
      }
      Button signInBtn = ViewBindings.findChildViewById(rootView, R.id.sign_in_btn);
      if (signInBtn == null) {
        id = R.id.sign_in_btn;
        break missingId;
      }
      FuzeTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AgentSignInFragmentBinding((LinearLayout) rootView, recyclerview, selectAllBtn,
          signInBtn, title);
    }
    // The int ID from the failed lookup is turned into its resource name so the exception says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
