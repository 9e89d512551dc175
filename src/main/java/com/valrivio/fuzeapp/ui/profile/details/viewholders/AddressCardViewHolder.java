/*
 * Holds the views of an address card: a map image plus title, address, city and country text
 * views. A list adapter can then fill them without looking them up on every bind.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseViewHolder;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class AddressCardViewHolder extends BaseViewHolder {

    @BindView(R.id.card_map_imageview)
    public ImageView cardMapImageView;
    @BindView(R.id.card_title_textview)
    public FuzeTextView titleTextView;
    @BindView(R.id.card_address_textview)
    public FuzeTextView addressTextView;
    @BindView(R.id.card_city_textview)
    public FuzeTextView cityTextView;
    @BindView(R.id.card_country_textview)
    public FuzeTextView countryTextView;

    public AddressCardViewHolder(View itemView) {
        super(itemView);
        // The @BindView fields stay null until this call assigns each one from the view under its
        // id inside itemView.
        ButterKnife.bind(this, itemView);
    }
}
