/*
 * Gives typed access to the meeting_roster_fragment layout, whose root LinearLayout doubles as the
 * roster bottom sheet. Both inflate overloads lead to bind, which takes the root itself as the
 * bottom sheet and fetches three optional header views without checking them. It then requires the
 * tab layout and the view pager. Only those two can make bind throw a NullPointerException naming
 * the absent id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class MeetingRosterFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the private root, not a child; getRoot and this field return one view.
   */
  @NonNull
  public final LinearLayout meetingRosterBottomSheet;

  /**
   * Nullable: callers must check this field and the next two before use, since bind stores
   * whatever the lookup returned, including null.
   */
  @Nullable
  public final LinearLayout participantsHeader;

  @Nullable
  public final FuzeTextView participantsHeaderTitle;

  @Nullable
  public final AppCompatImageView rosterExpandButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private MeetingRosterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout meetingRosterBottomSheet, @Nullable LinearLayout participantsHeader,
      @Nullable FuzeTextView participantsHeaderTitle, @Nullable AppCompatImageView rosterExpandButton,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.meetingRosterBottomSheet = meetingRosterBottomSheet;
    this.participantsHeader = participantsHeader;
    this.participantsHeaderTitle = participantsHeaderTitle;
    this.rosterExpandButton = rosterExpandButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRosterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the layout's own root is returned, then adds it to the parent by hand.
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static MeetingRosterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_roster_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRosterFragmentBinding bind(@NonNull View rootView) {
    // Each required lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException before any missing-view check.
      LinearLayout meetingRosterBottomSheet = (LinearLayout) rootView;
      // The header views may be absent, so they are not checked.
      LinearLayout participantsHeader = ViewBindings.findChildViewById(rootView,
          R.id.participants_header);
      FuzeTextView participantsHeaderTitle = ViewBindings.findChildViewById(rootView,
          R.id.participants_header_title);
      AppCompatImageView rosterExpandButton = ViewBindings.findChildViewById(rootView,
          R.id.roster_expand_button);

      // tab_layout is checked before view_pager, so if both are missing the message names
      // tab_layout.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MeetingRosterFragmentBinding((LinearLayout) rootView, meetingRosterBottomSheet,
          participantsHeader, participantsHeaderTitle, rosterExpandButton, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
