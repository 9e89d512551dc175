/*
 * Binds a preference row layout with a header LinearLayout, an icon, title and summary texts, and
 * a widget frame. Apart from header_layout, every id comes from the platform's android.R namespace
 * rather than the app's R. bind checks the ids in order beneath the LinearLayout root and throws
 * naming the first one missing. inflate inflates the layout unattached, adds it to a parent if
 * asked, then binds it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class MpPreferenceDescriptionRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Found by android.R.id.icon; like summary, title and widgetFrame, its id comes from the
   * platform namespace, not from the app's R.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final FuzeTextView summary;

  @NonNull
  public final FuzeTextView title;

  /**
   * Typed as a LinearLayout, so the element found under widget_frame must be a LinearLayout or a
   * subclass for the assignment in bind to hold at runtime.
   */
  @NonNull
  public final LinearLayout widgetFrame;

  private MpPreferenceDescriptionRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull ImageView icon, @NonNull FuzeTextView summary,
      @NonNull FuzeTextView title, @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.icon = icon;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpPreferenceDescriptionRowBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing
    int id;
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // For a missing platform id, getResourceName below yields a name in the "android" package,
      // for example "android:id/icon".
      id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.summary;
      FuzeTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = android.R.id.widget_frame;
      LinearLayout widgetFrame = ViewBindings.findChildViewById(rootView, id);
      if (widgetFrame == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed.
      return new MpPreferenceDescriptionRowBinding((LinearLayout) rootView, headerLayout, icon, summary, title, widgetFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MpPreferenceDescriptionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpPreferenceDescriptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates against parent without attaching; addView below attaches the root on request,
    // and parent must be non-null then.
    View root = inflater.inflate(R.layout.mp_preference_description_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
