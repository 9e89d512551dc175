/*
 * Shows a list of Rating entries as checkbox rows in a RecyclerView and records each user toggle
 * back into that list. Binding sets a row's label and check state from the list. Tapping the row
 * or the checkbox replaces the entry at that position with a new Rating carrying the new selected
 * flag. The caller reads the edited choices from the same list through getValues.
 */
package com.valrivio.fuzeapp.ui.calls.views.ratings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import java.util.ArrayList;

public class RatingsCheckboxAdapter extends RecyclerView.Adapter<RatingsCheckboxAdapter.CheckboxViewHolder> {

    /**
     * The same list the caller passed in, which is edited in place; getValues hands back this
     * list, not a copy.
     */
    private final ArrayList<Rating> ratings;

    public RatingsCheckboxAdapter(ArrayList<Rating> ratings){
        this.ratings = ratings;
    }

    @Override
    public int getItemCount() {
        return ratings.size();
    }


    public static class CheckboxViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkbox)
        CheckBox checkbox;

        @BindView(R.id.text)
        FuzeTextView text;

        @BindView(R.id.root_layout)
        LinearLayout mRootLayout;

        public CheckboxViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(CheckboxViewHolder holder, final int position) {
       holder.text.setText(ratings.get(position).getValue());

       // The listener is removed before setChecked so that a recycled row's old listener, bound to
       // another position, does not write that position's state when the row is refilled.
       holder.checkbox.setOnCheckedChangeListener(null);
       holder.checkbox.setChecked(ratings.get(position).isSelected());

       // Clicking anywhere on the row toggles the entry, not only clicking the box.
       holder.mRootLayout.setOnClickListener(v -> toggleRating(position, holder, v));

       holder.checkbox.setOnCheckedChangeListener((buttonView, isChecked) ->
           updateRatingSelection(position, buttonView, isChecked));
    }

    @Override
    public CheckboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkbox_text_item, parent, false);
        return new CheckboxViewHolder(v);
    }

    /**
     * The new state comes from the model, not the checkbox. setChecked fires the checkbox
     * listener, which stores the same value that the next line stores again.
     */
    private void toggleRating(int position, CheckboxViewHolder holder, View v) {
        boolean isChecked = !ratings.get(position).isSelected();
        holder.checkbox.setChecked(isChecked);
        // Rating entries are replaced rather than mutated, keeping the key and value and flipping
        // only the selected flag.
        ratings.set(position, new Rating(ratings.get(position).getKey(), ratings.get(position).getValue(), isChecked));
    }

    private void updateRatingSelection(int position, CompoundButton buttonView, boolean isChecked) {
        // updating the value in the list will ensure rating is not reset on recyclerview reuse
        ratings.set(position, new Rating(ratings.get(position).getKey(), ratings.get(position).getValue(), isChecked));
    }

    public ArrayList<Rating> getValues() {
        return ratings;
    }
}
