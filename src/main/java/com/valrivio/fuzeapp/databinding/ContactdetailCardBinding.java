/*
 * Wraps a contactdetail_card layout whose root is a LinearLayout. It holds typed final references
 * to seven descendants of that root: four FuzeTextViews and three AppCompatImageViews. Either
 * inflate overload builds the view tree and passes its root to bind. bind looks up each child by
 * id and calls the private constructor only after all seven are found, so an instance exists only
 * for a complete card. The fields are set once and point at the same view objects that live in the
 * tree.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ContactdetailCardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView addressValue;

  @NonNull
  public final AppCompatImageView callImage;

  @NonNull
  public final AppCompatImageView cardMapImageview;

  @NonNull
  public final AppCompatImageView smsImage;

  @NonNull
  public final FuzeTextView type;

  @NonNull
  public final FuzeTextView value;

  @NonNull
  public final FuzeTextView valueSub;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ContactdetailCardBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView addressValue, @NonNull AppCompatImageView callImage,
      @NonNull AppCompatImageView cardMapImageview, @NonNull AppCompatImageView smsImage,
      @NonNull FuzeTextView type, @NonNull FuzeTextView value, @NonNull FuzeTextView valueSub) {
    this.rootView = rootView;
    this.addressValue = addressValue;
    this.callImage = callImage;
    this.cardMapImageview = cardMapImageview;
    this.smsImage = smsImage;
    this.type = type;
    this.value = value;
    this.valueSub = valueSub;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ContactdetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no parent can turn the root's layout attributes into
    // LayoutParams and the tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactdetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams. Attaching happens
    // through addView below, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.contactdetail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactdetailCardBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // id is assigned before each lookup, so when a break leaves the block it still holds the id
    // that failed. For example, if address_value and call_image are found but card_map_imageview
    // is not, id is R.id.card_map_imageview at the throw.
    missingId: {
      id = R.id.address_value;
      FuzeTextView addressValue = ViewBindings.findChildViewById(rootView, id);
      if (addressValue == null) {
        break missingId;
      }

      id = R.id.call_image;
      AppCompatImageView callImage = ViewBindings.findChildViewById(rootView, id);
      if (callImage == null) {
        break missingId;
      }

      id = R.id.card_map_imageview;
      AppCompatImageView cardMapImageview =
          ViewBindings.findChildViewById(rootView, id);
      if (cardMapImageview == null) {
        break missingId;
      }

      id = R.id.sms_image;
      AppCompatImageView smsImage = ViewBindings.findChildViewById(rootView, id);
      if (smsImage == null) {
        break missingId;
      }

      id = R.id.type;
      FuzeTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.value;
      FuzeTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.value_sub;
      FuzeTextView valueSub = ViewBindings.findChildViewById(rootView, id);
      if (valueSub == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException after all lookups have succeeded.
      return new ContactdetailCardBinding((LinearLayout) rootView, addressValue, callImage,
          cardMapImageview, smsImage, type, value, valueSub);
    }
    // Reached only through a break; getResourceName turns the int id into its readable
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
