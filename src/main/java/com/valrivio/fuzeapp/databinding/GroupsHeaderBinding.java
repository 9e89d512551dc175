/*
 * Binds the groups_header layout: a RelativeLayout root with a divider, an indicator image, and
 * title and subtitle text views. Callers either inflate the layout or pass an existing root to
 * bind. bind checks the four children in declaration order and only then constructs the holder, so
 * every public field is non-null once an instance exists.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class GroupsHeaderBinding {
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so no widget-specific methods are available on it without a cast.
   */
  public final View contactsGroupDivider;

  public final ImageView groupIndicator;

  public final FuzeTextView groupSubtitle;

  public final FuzeTextView groupTitle;

  private GroupsHeaderBinding(RelativeLayout rootView,
      View contactsGroupDivider, ImageView groupIndicator,
      FuzeTextView groupSubtitle, FuzeTextView groupTitle) {
    this.rootView = rootView;
    this.contactsGroupDivider = contactsGroupDivider;
    this.groupIndicator = groupIndicator;
    this.groupSubtitle = groupSubtitle;
    this.groupTitle = groupTitle;
  }

  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static GroupsHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupsHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.groups_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null, so each call reports only one missing ID. If both
   * group_subtitle and group_title are absent, the message names group_subtitle, because its check
   * comes first.
   */
  public static GroupsHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.contactsGroupDivider;
      View contactsGroupDivider = ViewBindings.findChildViewById(rootView, R.id.contactsGroupDivider);
      if (contactsGroupDivider == null) {
        break missingId;
      }

      id = R.id.group_indicator;
      ImageView groupIndicator = ViewBindings.findChildViewById(rootView, R.id.group_indicator);
      if (groupIndicator == null) {
        break missingId;
      }

      id = R.id.group_subtitle;
      FuzeTextView groupSubtitle = ViewBindings.findChildViewById(rootView, R.id.group_subtitle);
      if (groupSubtitle == null) {
        break missingId;
      }

      id = R.id.group_title;
      FuzeTextView groupTitle = ViewBindings.findChildViewById(rootView, R.id.group_title);
      if (groupTitle == null) {
        break missingId;
      }

      return new GroupsHeaderBinding((RelativeLayout) rootView, contactsGroupDivider,
          groupIndicator, groupSubtitle, groupTitle);
    }
    // Reached only through a break, at which point id holds the ID whose lookup returned null;
    // getResourceName converts it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
