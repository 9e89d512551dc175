/*
 * Exposes three text views, for address, city and country, inside a container the caller supplies.
 * Unlike layouts inflated as a separate root, map_card_details is inflated straight into the given
 * parent, and the binding is then taken against that parent. As a result, getRoot returns the
 * caller's own ViewGroup rather than a newly created view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import java.util.Objects;

public final class MapCardDetailsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FuzeTextView cardAddressTextview;

  @NonNull
  public final FuzeTextView cardCityTextview;

  @NonNull
  public final FuzeTextView cardCountryTextview;

  private MapCardDetailsBinding(@NonNull View rootView, @NonNull FuzeTextView cardAddressTextview,
      @NonNull FuzeTextView cardCityTextview, @NonNull FuzeTextView cardCountryTextview) {
    this.rootView = rootView;
    this.cardAddressTextview = cardAddressTextview;
    this.cardCityTextview = cardCityTextview;
    this.cardCountryTextview = cardCountryTextview;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before any
    // inflation takes place.
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the inflated views to parent, which is why bind is given
    // parent rather than the return value.
    inflater.inflate(R.layout.map_card_details, parent);
    return bind(parent);
  }

  @NonNull
  public static MapCardDetailsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.card_address_textview;
      FuzeTextView cardAddressTextview = ViewBindings.findChildViewById(rootView, id);
      if (cardAddressTextview == null) {
        break missingId;
      }

      id = R.id.card_city_textview;
      FuzeTextView cardCityTextview = ViewBindings.findChildViewById(rootView, id);
      if (cardCityTextview == null) {
        break missingId;
      }

      id = R.id.card_country_textview;
      FuzeTextView cardCountryTextview = ViewBindings.findChildViewById(rootView, id);
      if (cardCountryTextview == null) {
        break missingId;
      }

      // No cast is applied, so rootView may be any View, including the parent passed in from
      // inflate.
      return new MapCardDetailsBinding(rootView, cardAddressTextview, cardCityTextview,
          cardCountryTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
