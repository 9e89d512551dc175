/*
 * Draws a fixed row of five star buttons for one rated item and reports star clicks to a callback.
 * A star is drawn active when its index is below the current rating. A click does not change the
 * adapter's rating: it passes the item id, the chosen rating and the item tag to the callback, and
 * the owner must call setRating to redraw the stars.
 */
package com.valrivio.fuzeapp.ui.calls.views.ratings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;

public class StarRatingAdapter extends RecyclerView.Adapter<StarRatingAdapter.StarRatingViewHolder> {

    /**
     * Rating of 0 draws every star inactive.
     */
    public static final int NO_RATING = 0;

    private int rating;
    private Context context;
    private StarRatingAdapter.Callback callback;
    private String itemId;
    private long itemTag;

    public StarRatingAdapter(Context context, StarRatingAdapter.Callback callback, String itemId, int currentRating, long itemTag){
        this.rating = currentRating;
        this.context = context;
        this.callback = callback;
        this.itemId = itemId;
        this.itemTag = itemTag;
    }

    @Override
    public int getItemCount() {
        // Always five stars, whatever the rating value.
        return 5;
    }

    public int getRating() {
        return rating;
    }


    class StarRatingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.star_rating)
        ImageButton starRating;

        StarRatingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(StarRatingViewHolder holder, final int position) {
        // For example, with a rating of 3, positions 0 to 2 are active and positions 3 and 4 are
        // inactive; a rating of 5 or more fills them all.
        Drawable starDrawable = position<rating ? context.getDrawable(R.drawable.star_active) :
                context.getDrawable(R.drawable.star_inactive);
        holder.starRating.setImageDrawable(starDrawable);

        holder.starRating.setOnClickListener(v -> onStarClicked(position, v));
    }

    private void onStarClicked(int position, View v) {
        // A click on the star at position 2 reports a rating of 3.
        callback.onStarRatingClicked(itemId, position + 1, itemTag); // indexes start at zero
    }

    @Override
    public StarRatingAdapter.StarRatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_rating_item, parent, false);
        return new StarRatingAdapter.StarRatingViewHolder(v);
    }

    public void setRating(int rating) {
        this.rating = rating;
        // Every star is rebound, because any star's look may depend on the new value.
        notifyDataSetChanged();
    }

    public interface Callback{
        void onStarRatingClicked(String itemId, int rating, long itemTag);
    }
}
