/*
 * Binds an inline number preference layout: a LinearLayout root with three FuzeTextViews for the
 * number, the summary and the title. bind looks them up in that order beneath the root, throws
 * with the name of the first missing id, and casts the root last. The inflate overloads inflate
 * the layout unattached, add it to a parent if asked, then bind it. The ids and fields match
 * MpPreferenceNumberRowBinding; only the layout that gets inflated differs.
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

public final class MpPreferenceNumberInlineBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView numberPreferenceNumber;

  @NonNull
  public final FuzeTextView numberPreferenceSummary;

  @NonNull
  public final FuzeTextView numberPreferenceTitle;

  private MpPreferenceNumberInlineBinding(@NonNull LinearLayout rootView,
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
  public static MpPreferenceNumberInlineBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing
    int id;
    missingId: {
      // Lookups run in the order number, summary, title. If both the number and the title are
      // absent, the message names number_preference_number.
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

      // Because the cast comes last, a root that is not a LinearLayout surfaces as
      // ClassCastException only when all three ids were found.
      return new MpPreferenceNumberInlineBinding((LinearLayout) rootView, numberPreferenceNumber, numberPreferenceSummary, numberPreferenceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MpPreferenceNumberInlineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached, and the layout params written on its root
    // element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpPreferenceNumberInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here layout params come from parent. When attachToParent is true, addView is called on
    // parent, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.mp_preference_number_inline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
