package com.valrivio.fuzeapp.ui.calls.views.ratings;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

/**
 * Connects the star-rating holder's image button to the star item view by id, as ButterKnife
 * generated code does, and clears that reference on unbind, which throws if called twice.
 */
public class StarRatingAdapter$StarRatingViewHolder_ViewBinding implements Unbinder {
    private StarRatingAdapter.StarRatingViewHolder target;

    public StarRatingAdapter$StarRatingViewHolder_ViewBinding(StarRatingAdapter.StarRatingViewHolder target,
            View source) {
        this.target = target;

        // Throws if the star item layout has no such id or the view is not an ImageButton.
        target.starRating = Utils.findRequiredViewAsType(source, R.id.star_rating, "field 'starRating'", ImageButton.class);
    }

    @Override
    public void unbind() {
        StarRatingAdapter.StarRatingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.starRating = null;
    }
}
