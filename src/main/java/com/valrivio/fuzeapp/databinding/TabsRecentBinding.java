/*
 * Binds the tabs_recent layout: a LinearLayout root holding a favorite button, a recent button, a
 * label and an unread dot. bind looks up the four children by id in order and stops at the first
 * absent one, throwing a NullPointerException that names it. Otherwise it returns a binding whose
 * fields are all non-null. Both inflate overloads inflate the layout and funnel into the same
 * bind.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class TabsRecentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView buttonFavorite;

  @NonNull
  public final RelativeLayout buttonRecent;

  @NonNull
  public final FuzeTextView label;

  @NonNull
  public final ImageView unreadDot;

  private TabsRecentBinding(@NonNull LinearLayout rootView, @NonNull FuzeTextView buttonFavorite,
      @NonNull RelativeLayout buttonRecent, @NonNull FuzeTextView label,
      @NonNull ImageView unreadDot) {
    this.rootView = rootView;
    this.buttonFavorite = buttonFavorite;
    this.buttonRecent = buttonRecent;
    this.label = label;
    this.unreadDot = unreadDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A true attachToParent requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.tabs_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsRecentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_favorite;
      // This is the first lookup; if it fails, id already holds R.id.button_favorite, so the error
      // names that view.
      FuzeTextView buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.button_recent;
      RelativeLayout buttonRecent = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecent == null) {
        break missingId;
      }

      id = R.id.label;
      FuzeTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.unread_dot;
      // This is the last required child; only when it is also found does control reach the
      // constructor.
      ImageView unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a LinearLayout but has
      // every child present therefore fails with ClassCastException at this point.
      return new TabsRecentBinding((LinearLayout) rootView, buttonFavorite, buttonRecent, label,
          unreadDot);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
