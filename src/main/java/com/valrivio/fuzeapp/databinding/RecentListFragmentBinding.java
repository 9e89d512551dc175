/*
 * Binds the recent_list_fragment layout: a RelativeLayout root with one required FrameLayout
 * child. inflate creates the tree and optionally attaches it to the parent. bind finds the frame
 * by id and throws NullPointerException with its resource name if it is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class RecentListFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout inboxDataFrameLayout;

  private RecentListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout inboxDataFrameLayout) {
    this.rootView = rootView;
    this.inboxDataFrameLayout = inboxDataFrameLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the layout root rather than the parent, so bind always
    // receives the right view.
    View root = inflater.inflate(R.layout.recent_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentListFragmentBinding bind(@NonNull View rootView) {
    // Look up the required child; break out with its id if it is missing.
    int id;
    missingId: {
      id = R.id.inbox_data_frame_layout;
      FrameLayout inboxDataFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (inboxDataFrameLayout == null) {
        break missingId;
      }

      return new RecentListFragmentBinding((RelativeLayout) rootView, inboxDataFrameLayout);
    }
    // id is always R.id.inbox_data_frame_layout here, as it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
