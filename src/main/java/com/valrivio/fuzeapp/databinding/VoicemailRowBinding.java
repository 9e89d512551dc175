/*
 * Ties the voicemail_row layout to typed references. inflate builds the view tree, then bind finds
 * the nested voicemail item container and the separator under the root and wraps them together
 * with the root LinearLayout. The container is wrapped through VoicemailItemBinding.bind, so
 * callers reach its children through containerVoicemailData.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class VoicemailRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VoicemailItemBinding containerVoicemailData;

  @NonNull
  public final View voicemailSeparator;

  private VoicemailRowBinding(@NonNull LinearLayout rootView,
      @NonNull VoicemailItemBinding containerVoicemailData, @NonNull View voicemailSeparator) {
    this.rootView = rootView;
    this.containerVoicemailData = containerVoicemailData;
    this.voicemailSeparator = voicemailSeparator;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicemailRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicemailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this call return the row itself rather than parent.
    // Parent still supplies layout params, and the row is attached below only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.voicemail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicemailRowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.container_voicemail_data;
      View containerVoicemailData = ViewBindings.findChildViewById(rootView, id);
      if (containerVoicemailData == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the separator is looked
      // up.
      VoicemailItemBinding binding_containerVoicemailData = VoicemailItemBinding.bind(containerVoicemailData);

      id = R.id.voicemail_separator;
      View voicemailSeparator = ViewBindings.findChildViewById(rootView, id);
      if (voicemailSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout.
      return new VoicemailRowBinding((LinearLayout) rootView, binding_containerVoicemailData,
          voicemailSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
