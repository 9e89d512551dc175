/*
 * Holds typed references to the views of the green_room_pager layout: a RelativeLayout root that
 * contains a LinearLayout and a ViewPager. Both inflate overloads lead into bind. bind looks up
 * each required child by ID and builds the instance only when all of them are present, so an
 * existing holder never carries a null view field.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class GreenRoomPagerBinding {
  private final RelativeLayout rootView;

  public final LinearLayout greenRoomItemMarks;

  public final ViewPager greenRoomViewpager;

  private GreenRoomPagerBinding(RelativeLayout rootView,
      LinearLayout greenRoomItemMarks, ViewPager greenRoomViewpager) {
    this.rootView = rootView;
    this.greenRoomItemMarks = greenRoomItemMarks;
    this.greenRoomViewpager = greenRoomViewpager;
  }

  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static GreenRoomPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GreenRoomPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when attaching, and is added by hand
    // afterwards, so bind always receives this layout's own root rather than the parent. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.green_room_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GreenRoomPagerBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared exception code below.
    missingId: {
      id = R.id.green_room_item_marks;
      LinearLayout greenRoomItemMarks = ViewBindings.findChildViewById(rootView, R.id.green_room_item_marks);
      if (greenRoomItemMarks == null) {
        break missingId;
      }

      id = R.id.green_room_viewpager;
      ViewPager greenRoomViewpager = ViewBindings.findChildViewById(rootView, R.id.green_room_viewpager);
      if (greenRoomViewpager == null) {
        break missingId;
      }

      return new GreenRoomPagerBinding((RelativeLayout) rootView, greenRoomItemMarks,
          greenRoomViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
