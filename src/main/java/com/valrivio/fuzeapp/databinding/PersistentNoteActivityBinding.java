/*
 * Provides fields for the persistent_note_activity layout: a LinearLayout root with a
 * RichActiveBanner, a Toolbar and a NotesWebview. Inflation delegates to bind, which resolves each
 * of these by id under the root. If one is absent, bind throws a NullPointerException carrying the
 * resource name of the first one missing, so a returned holder has no null field.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.meetings.views.NotesWebview;
import com.valrivio.fuzeapp.ui.widget.banner.RichActiveBanner;

public final class PersistentNoteActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RichActiveBanner noticeBannerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NotesWebview webview;

  private PersistentNoteActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RichActiveBanner noticeBannerLayout, @NonNull Toolbar toolbar,
      @NonNull NotesWebview webview) {
    this.rootView = rootView;
    this.noticeBannerLayout = noticeBannerLayout;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersistentNoteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersistentNoteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.persistent_note_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersistentNoteActivityBinding bind(@NonNull View rootView) {
    int id;
    // Order is notice_banner_layout, toolbar, webview. For example, with the banner present and
    // toolbar missing, the webview is never looked up and the error names the toolbar id.
    missingId: {
      id = R.id.notice_banner_layout;
      RichActiveBanner noticeBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeBannerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      NotesWebview webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top-level element must be one.
      return new PersistentNoteActivityBinding((LinearLayout) rootView, noticeBannerLayout,
          toolbar, webview);
    }
    // The id left by the failing step becomes a readable resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
