/*
 * Wraps a RelativeLayout-rooted layout with no bound children: bind rejects null, casts the root
 * and stores it, while inflate builds the root detached and adds it to parent only when asked.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valrivio.fuzeapp.R;

public final class RichRecyclerviewFragmentBinding {
  private final RelativeLayout rootView;

  private RichRecyclerviewFragmentBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RichRecyclerviewFragmentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another class fails here with ClassCastException rather than with the
    // NullPointerException above.
    return new RichRecyclerviewFragmentBinding((RelativeLayout) rootView);
  }

  public static RichRecyclerviewFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RichRecyclerviewFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.rich_recyclerview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
