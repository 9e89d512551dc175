/*
 * Binds an option list row rooted at a RelativeLayout, with an icon, a title and a subtitle. bind
 * looks up the icon, then the subtitle, then the title beneath the root, and throws with the
 * resource name of the first one missing. Only after that does it cast the root. inflate creates
 * the row, adds it to a parent if asked, and binds it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class MoreOptionsListItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView optionIcon;

  /**
   * This field is required like the others, so a row layout without option_subtitle cannot be
   * bound at all.
   */
  @NonNull
  public final FuzeTextView optionSubtitle;

  @NonNull
  public final FuzeTextView optionTitle;

  private MoreOptionsListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView optionIcon, @NonNull FuzeTextView optionSubtitle,
      @NonNull FuzeTextView optionTitle) {
    this.rootView = rootView;
    this.optionIcon = optionIcon;
    this.optionSubtitle = optionSubtitle;
    this.optionTitle = optionTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreOptionsListItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing
    int id;
    missingId: {
      id = R.id.option_icon;
      ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      // The subtitle is checked before the title, so when both are absent the message names
      // option_subtitle.
      id = R.id.option_subtitle;
      FuzeTextView optionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (optionSubtitle == null) {
        break missingId;
      }

      id = R.id.option_title;
      FuzeTextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a root of the wrong type is reported only after all
      // three ids are found.
      return new MoreOptionsListItemBinding((RelativeLayout) rootView, optionIcon, optionSubtitle, optionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MoreOptionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreOptionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout params. Attaching happens below when attachToParent
    // is true, and parent must be non-null then.
    View root = inflater.inflate(R.layout.more_options_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
