/*
 * Binds a number preference row layout: a LinearLayout root holding FuzeTextViews for the number,
 * the summary and the title. It uses the same three ids and fields as
 * MpPreferenceNumberInlineBinding and differs only in the layout that inflate loads. bind checks
 * the ids in order beneath the root and throws naming the first one absent. inflate inflates the
 * layout unattached, adds it to a parent if asked, then binds it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class MpPreferenceNumberRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView numberPreferenceNumber;

  @NonNull
  public final FuzeTextView numberPreferenceSummary;

  @NonNull
  public final FuzeTextView numberPreferenceTitle;

  private MpPreferenceNumberRowBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView numberPreferenceNumber, @NonNull FuzeTextView numberPreferenceSummary,
      @NonNull FuzeTextView numberPreferenceTitle) {
    this.rootView = rootView;
    this.numberPreferenceNumber = numberPreferenceNumber;
    this.numberPreferenceSummary = numberPreferenceSummary;
    this.numberPreferenceTitle = numberPreferenceTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpPreferenceNumberRowBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing
    int id;
    missingId: {
      // bind never checks which layout the root came from. It accepts any LinearLayout root that
      // has these three ids beneath it, including one inflated from the inline variant's layout.
      id = R.id.number_preference_number;
      FuzeTextView numberPreferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (numberPreferenceNumber == null) {
        break missingId;
      }

      id = R.id.number_preference_summary;
      FuzeTextView numberPreferenceSummary = ViewBindings.findChildViewById(rootView, id);
      if (numberPreferenceSummary == null) {
        break missingId;
      }

      id = R.id.number_preference_title;
      FuzeTextView numberPreferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberPreferenceTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass.
      return new MpPreferenceNumberRowBinding((LinearLayout) rootView, numberPreferenceNumber, numberPreferenceSummary, numberPreferenceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MpPreferenceNumberRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpPreferenceNumberRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView below does the attaching, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mp_preference_number_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
