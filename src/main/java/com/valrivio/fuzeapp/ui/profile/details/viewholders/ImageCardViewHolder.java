/*
 * Holds the photo, title and header text views of an image card for the list adapter to fill. The
 * matching binding class looks all three up as optional, so any of them may be null if the layout
 * lacks its id.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseViewHolder;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ImageCardViewHolder extends BaseViewHolder {

    @BindView(R.id.card_photo)
    public ImageView cardPhoto;

    @BindView(R.id.card_title_textview)
    public FuzeTextView titleTextView;

    @BindView(R.id.card_header_one_textview)
    public FuzeTextView headerOne;

    public ImageCardViewHolder(View itemView) {
        super(itemView);
        // Runs once per holder; when a row is recycled later, these same references are reused.
        ButterKnife.bind(this, itemView);
    }
}
