/*
 * Subtitle row holder that adds an image used to show selection. The parent constructor binds the
 * subtitle views first, and then this constructor binds the image.
 */
package com.valrivio.fuzeapp.ui.contacts.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;

public class ContactSelectViewHolder extends ContactSubtitleViewHolder {
    @BindView(R.id.select_image)
    public ImageView selectImage;

    public ContactSelectViewHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);
    }
}
