/*
 * Wraps the monitor modes banner: three tappable rows (join, listen, whisper), each with a title
 * and subtitle, exposed as non-null fields. inflate creates the layout and passes its root to
 * bind. bind requires all nine children and casts the root to LinearLayout, so a partial layout or
 * a different root type fails before any binding exists. ActiveCallFragmentBinding builds this
 * binding from its included banner view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ActiveCallMonitorModesBannerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonJoin;

  @NonNull
  public final LinearLayout buttonListen;

  @NonNull
  public final LinearLayout buttonWhisper;

  @NonNull
  public final FuzeTextView joinSubtitle;

  @NonNull
  public final FuzeTextView joinTitle;

  @NonNull
  public final FuzeTextView listenSubtitle;

  @NonNull
  public final FuzeTextView listenTitle;

  @NonNull
  public final FuzeTextView whisperSubtitle;

  @NonNull
  public final FuzeTextView whisperTitle;

  private ActiveCallMonitorModesBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonJoin, @NonNull LinearLayout buttonListen,
      @NonNull LinearLayout buttonWhisper, @NonNull FuzeTextView joinSubtitle,
      @NonNull FuzeTextView joinTitle, @NonNull FuzeTextView listenSubtitle,
      @NonNull FuzeTextView listenTitle, @NonNull FuzeTextView whisperSubtitle,
      @NonNull FuzeTextView whisperTitle) {
    this.rootView = rootView;
    this.buttonJoin = buttonJoin;
    this.buttonListen = buttonListen;
    this.buttonWhisper = buttonWhisper;
    this.joinSubtitle = joinSubtitle;
    this.joinTitle = joinTitle;
    this.listenSubtitle = listenSubtitle;
    this.listenTitle = listenTitle;
    this.whisperSubtitle = whisperSubtitle;
    this.whisperTitle = whisperTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveCallMonitorModesBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveCallMonitorModesBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the banner root; attaching to a parent happens separately
    // below.
    View root = inflater.inflate(R.layout.active_call_monitor_modes_banner, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveCallMonitorModesBannerBinding bind(@NonNull View rootView) {
    int id;
    // All nine lookups are required and run in field order: buttons first, then subtitles and
    // titles. The first absent one breaks out with id still set to its ID.
    missingId: {
      id = R.id.button_join;
      LinearLayout buttonJoin = ViewBindings.findChildViewById(rootView, id);
      if (buttonJoin == null) {
        break missingId;
      }

      id = R.id.button_listen;
      LinearLayout buttonListen = ViewBindings.findChildViewById(rootView, id);
      if (buttonListen == null) {
        break missingId;
      }

      id = R.id.button_whisper;
      LinearLayout buttonWhisper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWhisper == null) {
        break missingId;
      }

      id = R.id.join_subtitle;
      FuzeTextView joinSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (joinSubtitle == null) {
        break missingId;
      }

      id = R.id.join_title;
      FuzeTextView joinTitle = ViewBindings.findChildViewById(rootView, id);
      if (joinTitle == null) {
        break missingId;
      }

      id = R.id.listen_subtitle;
      FuzeTextView listenSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (listenSubtitle == null) {
        break missingId;
      }

      id = R.id.listen_title;
      FuzeTextView listenTitle = ViewBindings.findChildViewById(rootView, id);
      if (listenTitle == null) {
        break missingId;
      }

      id = R.id.whisper_subtitle;
      FuzeTextView whisperSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (whisperSubtitle == null) {
        break missingId;
      }

      id = R.id.whisper_title;
      FuzeTextView whisperTitle = ViewBindings.findChildViewById(rootView, id);
      if (whisperTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, which includes an
      // included view of another type passed in by a parent binding.
      return new ActiveCallMonitorModesBannerBinding((LinearLayout) rootView, buttonJoin,
          buttonListen, buttonWhisper, joinSubtitle, joinTitle, listenSubtitle, listenTitle,
          whisperSubtitle, whisperTitle);
    }
    // For example, if only whisper_title is missing, the other eight checks pass and the message
    // names it in package:id/whisper_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
