/*
 * Binds the views of the queues_more_menu_fragment layout to typed fields, so callers reach its
 * five LinearLayout rows without their own lookups. Both inflate overloads end in bind, which
 * looks up each required child by id and builds the binding only when all five are found. When one
 * is absent, bind throws a NullPointerException naming the resource of the first missing id, so a
 * layout edit that drops or renames one of these ids fails on the first inflation.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class QueuesMoreMenuFragmentBinding {
  public final LinearLayout batchSignIn;

  public final LinearLayout batchSignOut;

  public final LinearLayout changeAllPauseReasons;

  public final LinearLayout pauseAllQueues;

  public final LinearLayout resumeAllQueues;

  private final LinearLayout rootView;

  private QueuesMoreMenuFragmentBinding(LinearLayout rootView,
      LinearLayout batchSignIn, LinearLayout batchSignOut,
      LinearLayout changeAllPauseReasons, LinearLayout pauseAllQueues,
      LinearLayout resumeAllQueues) {
    this.rootView = rootView;
    this.batchSignIn = batchSignIn;
    this.batchSignOut = batchSignOut;
    this.changeAllPauseReasons = changeAllPauseReasons;
    this.pauseAllQueues = pauseAllQueues;
    this.resumeAllQueues = resumeAllQueues;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static QueuesMoreMenuFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static QueuesMoreMenuFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from the parent, while attaching is left to the explicit addView below. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.queues_more_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QueuesMoreMenuFragmentBinding bind(View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out of this block leaves id
    // holding the one that failed. For example, a missing pause_all_queues stops here after
    // batch_sign_in, batch_sign_out and change_all_pause_reasons were found, and resume_all_queues
    // is not checked.
    missingId: {
      id = R.id.batch_sign_in;
      LinearLayout batchSignIn = ViewBindings.findChildViewById(rootView, id);
      if (batchSignIn == null) {
        break missingId;
      }

      id = R.id.batch_sign_out;
      LinearLayout batchSignOut = ViewBindings.findChildViewById(rootView, id);
      if (batchSignOut == null) {
        break missingId;
      }

      id = R.id.change_all_pause_reasons;
      LinearLayout changeAllPauseReasons = ViewBindings.findChildViewById(rootView, id);
      if (changeAllPauseReasons == null) {
        break missingId;
      }

      id = R.id.pause_all_queues;
      LinearLayout pauseAllQueues = ViewBindings.findChildViewById(rootView, id);
      if (pauseAllQueues == null) {
        break missingId;
      }

      id = R.id.resume_all_queues;
      LinearLayout resumeAllQueues = ViewBindings.findChildViewById(rootView, id);
      if (resumeAllQueues == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here even when all five children were found.
      return new QueuesMoreMenuFragmentBinding((LinearLayout) rootView, batchSignIn, batchSignOut,
          changeAllPauseReasons, pauseAllQueues, resumeAllQueues);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
