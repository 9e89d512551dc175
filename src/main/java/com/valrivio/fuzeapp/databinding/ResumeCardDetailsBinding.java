/*
 * Binds four text views of the resume card details layout, whose views are inflated straight into
 * a caller-supplied parent. inflate attaches the layout to parent and then runs bind over parent
 * itself, so getRoot returns that parent as a plain View; bind requires all four ids and reports
 * the first one missing.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import java.util.Objects;

public final class ResumeCardDetailsBinding {
  /**
   * A plain View rather than a layout class, since it is whatever parent or view was passed to
   * bind; no cast is made.
   */
  private final View rootView;

  public final FuzeTextView cardAddress;

  public final FuzeTextView cardCompany;

  public final FuzeTextView cardName;

  public final FuzeTextView cardPosition;

  private ResumeCardDetailsBinding(View rootView, FuzeTextView cardAddress,
      FuzeTextView cardCompany, FuzeTextView cardName, FuzeTextView cardPosition) {
    this.rootView = rootView;
    this.cardAddress = cardAddress;
    this.cardCompany = cardCompany;
    this.cardName = cardName;
    this.cardPosition = cardPosition;
  }

  public View getRoot() {
    return rootView;
  }

  public static ResumeCardDetailsBinding bind(View rootView) {
    // id holds the view being looked up so a missing required one can be reported by name.
    int id;
    missingId: {
      id = com.valrivio.fuzeapp.R.id.card_address;
      FuzeTextView cardAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardAddress == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.card_company;
      FuzeTextView cardCompany = ViewBindings.findChildViewById(rootView, id);
      if (cardCompany == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.card_name;
      FuzeTextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.card_position;
      FuzeTextView cardPosition = ViewBindings.findChildViewById(rootView, id);
      if (cardPosition == null) {
        break missingId;
      }

      return new ResumeCardDetailsBinding(rootView, cardAddress, cardCompany, cardName,
          cardPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ResumeCardDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent is mandatory because the layout has nowhere else to go: the two-argument inflate
    // attaches to it, and bind then searches it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.resume_card_details, parent);
    // Searches all of parent, so a view with one of these ids that parent already held may be
    // found instead of the new one.
    return bind(parent);
  }
}
