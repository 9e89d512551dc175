/*
 * Binds the warm-transfer toolbar layout: it inflates or accepts a LinearLayout tree, finds eight
 * required child views by ID, and returns an object holding them alongside the root. Both inflate
 * methods funnel into bind, which checks the views in a fixed order and throws on the first one
 * missing. The root is also exposed as a public field, so the object holds the same LinearLayout
 * twice.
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
import com.valrivio.fuzeapp.ui.widget.ProfileImageHoldAware;

import androidx.viewbinding.ViewBindings;

public final class WarmTransferToolbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout transferButton;

  @NonNull
  public final FuzeTextView transferText;

  @NonNull
  public final LinearLayout warmChosenCallIndicatorFrom;

  @NonNull
  public final LinearLayout warmChosenCallIndicatorTo;

  @NonNull
  public final FuzeTextView warmProfileDisplayNameFrom;

  @NonNull
  public final FuzeTextView warmProfileDisplayNameTo;

  @NonNull
  public final ProfileImageHoldAware warmProfilePictureFrom;

  @NonNull
  public final ProfileImageHoldAware warmProfilePictureTo;

  /**
   * Refers to the very same LinearLayout as rootView; bind fills it from the root itself rather
   * than from a lookup.
   */
  @NonNull
  public final LinearLayout warmTransferToolbar;

  /**
   * Private, so a binding exists only once bind has found every view; the root arrives twice, once
   * as rootView and once as warmTransferToolbar.
   */
  private WarmTransferToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout transferButton, @NonNull FuzeTextView transferText,
      @NonNull LinearLayout warmChosenCallIndicatorFrom,
      @NonNull LinearLayout warmChosenCallIndicatorTo,
      @NonNull FuzeTextView warmProfileDisplayNameFrom,
      @NonNull FuzeTextView warmProfileDisplayNameTo,
      @NonNull ProfileImageHoldAware warmProfilePictureFrom,
      @NonNull ProfileImageHoldAware warmProfilePictureTo,
      @NonNull LinearLayout warmTransferToolbar) {
    this.rootView = rootView;
    this.transferButton = transferButton;
    this.transferText = transferText;
    this.warmChosenCallIndicatorFrom = warmChosenCallIndicatorFrom;
    this.warmChosenCallIndicatorTo = warmChosenCallIndicatorTo;
    this.warmProfileDisplayNameFrom = warmProfileDisplayNameFrom;
    this.warmProfileDisplayNameTo = warmProfileDisplayNameTo;
    this.warmProfilePictureFrom = warmProfilePictureFrom;
    this.warmProfilePictureTo = warmProfilePictureTo;
    this.warmTransferToolbar = warmTransferToolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarmTransferToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarmTransferToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still supplies layout
    // params; attachment, if wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.warm_transfer_toolbar, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException, so this flag
    // needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarmTransferToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming that view; only a
    // full pass reaches the return inside it.
    missingId: {
      id = R.id.transfer_button;
      LinearLayout transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      id = R.id.transfer_text;
      FuzeTextView transferText = ViewBindings.findChildViewById(rootView, id);
      if (transferText == null) {
        break missingId;
      }

      id = R.id.warm_chosen_call_indicator_from;
      LinearLayout warmChosenCallIndicatorFrom = ViewBindings.findChildViewById(rootView, id);
      if (warmChosenCallIndicatorFrom == null) {
        break missingId;
      }

      id = R.id.warm_chosen_call_indicator_to;
      LinearLayout warmChosenCallIndicatorTo = ViewBindings.findChildViewById(rootView, id);
      if (warmChosenCallIndicatorTo == null) {
        break missingId;
      }

      id = R.id.warm_profile_display_name_from;
      FuzeTextView warmProfileDisplayNameFrom = ViewBindings.findChildViewById(rootView, id);
      if (warmProfileDisplayNameFrom == null) {
        break missingId;
      }

      id = R.id.warm_profile_display_name_to;
      FuzeTextView warmProfileDisplayNameTo = ViewBindings.findChildViewById(rootView, id);
      if (warmProfileDisplayNameTo == null) {
        break missingId;
      }

      id = R.id.warm_profile_picture_from;
      // Example: if warm_profile_picture_from is absent, the six lookups before it pass, id stays
      // at that view's ID, and the lookup for warm_profile_picture_to is never made.
      ProfileImageHoldAware warmProfilePictureFrom = ViewBindings.findChildViewById(rootView, id);
      if (warmProfilePictureFrom == null) {
        break missingId;
      }

      id = R.id.warm_profile_picture_to;
      ProfileImageHoldAware warmProfilePictureTo = ViewBindings.findChildViewById(rootView, id);
      if (warmProfilePictureTo == null) {
        break missingId;
      }

      // No lookup is made here because the toolbar is the root itself, which findChildViewById,
      // searching only beneath the root, would not return; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout warmTransferToolbar = (LinearLayout) rootView;

      return new WarmTransferToolbarBinding((LinearLayout) rootView, transferButton, transferText,
          warmChosenCallIndicatorFrom, warmChosenCallIndicatorTo, warmProfileDisplayNameFrom,
          warmProfileDisplayNameTo, warmProfilePictureFrom, warmProfilePictureTo,
          warmTransferToolbar);
    }
    // Runs only after a break; the numeric ID is converted to its resource name so the message
    // identifies which layout view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
