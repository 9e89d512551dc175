/*
 * Binds the views of the social-connector first-run layout, whose root is a RelativeLayout, to
 * typed fields: a ListView plus a title, a description and a next button. inflate inflates the
 * layout and passes the root to bind. bind finds the four children by id in order, throws naming
 * the first one absent, and otherwise constructs the binding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class FtueSocialconnectorFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView connectorsListview;

  @NonNull
  public final FuzeTextView description;

  @NonNull
  public final FuzeButton nextButton;

  @NonNull
  public final FuzeTextView title;

  /**
   * Stores the references only; bind is the sole caller and has already checked each child for
   * null.
   */
  private FtueSocialconnectorFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView connectorsListview, @NonNull FuzeTextView description,
      @NonNull FuzeButton nextButton, @NonNull FuzeTextView title) {
    this.rootView = rootView;
    this.connectorsListview = connectorsListview;
    this.description = description;
    this.nextButton = nextButton;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueSocialconnectorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueSocialconnectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflated root is returned rather than parent; attaching is done
    // separately below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ftue_socialconnector_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueSocialconnectorFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A missing child breaks out of this block to the throw, while id keeps the failing value.
    missingId: {
      // Lookup order decides which view is reported: with connectors_listview and title both
      // missing, connectors_listview is named.
      id = R.id.connectors_listview;
      ListView connectorsListview = ViewBindings.findChildViewById(rootView, id);
      if (connectorsListview == null) {
        break missingId;
      }

      id = R.id.description;
      FuzeTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.next_button;
      FuzeButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four children were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FtueSocialconnectorFragmentBinding((RelativeLayout) rootView, connectorsListview,
          description, nextButton, title);
    }
    // Converts the failing id to its full resource name so the exception identifies the missing
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
