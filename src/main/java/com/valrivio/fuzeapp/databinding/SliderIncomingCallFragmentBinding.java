/*
 * Gives typed access to the slider_incoming_call_fragment layout: a RelativeLayout root holding a
 * FuzeTextView and a LinearLayout, which bind looks up by ID. Callers get the tree either from
 * inflate, which builds it and passes it to bind, or by calling bind on a tree they already have.
 * bind checks both children in a fixed order and throws on the first one that is absent. A
 * constructed binding therefore always holds all three views.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class SliderIncomingCallFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FuzeTextView incomingCallDidInfo;

  @NonNull
  public final LinearLayout profileCards;

  private SliderIncomingCallFragmentBinding(@NonNull final RelativeLayout rootView,
      @NonNull final FuzeTextView incomingCallDidInfo, @NonNull final LinearLayout profileCards) {
    this.rootView = rootView;
    this.incomingCallDidInfo = incomingCallDidInfo;
    this.profileCards = profileCards;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderIncomingCallFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderIncomingCallFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated unattached, with parent used only for layout parameters. attachToParent
    // true with a null parent fails at addView.
    final View root = inflater.inflate(R.layout.slider_incoming_call_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderIncomingCallFragmentBinding bind(@NonNull final View rootView) {
    // findChildViewById searches the views beneath rootView, not rootView itself, and returns null
    // when the ID is not there.
    final FuzeTextView incomingCallDidInfo = ViewBindings.findChildViewById(rootView, R.id.incoming_call_did_info);
    if (incomingCallDidInfo == null) {
      // getResourceName turns the integer ID into its full resource name, so the error names the
      // view the layout lacks.
      final String missingId = rootView.getResources().getResourceName(R.id.incoming_call_did_info);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final LinearLayout profileCards = ViewBindings.findChildViewById(rootView, R.id.profile_cards);
    if (profileCards == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.profile_cards);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a RelativeLayout; any other type throws
    // ClassCastException.
    return new SliderIncomingCallFragmentBinding((RelativeLayout) rootView, incomingCallDidInfo,
        profileCards);
  }
}
