/*
 * Card holder exposing a title text view and a LinearLayout container, both filled from itemView
 * by ButterKnife.bind in the constructor; unlike the other simple card holders, its binding
 * requires both views.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseViewHolder;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class SimpleListCardViewHolder extends BaseViewHolder {

    @BindView(R.id.card_title_textview)
    public FuzeTextView titleTextView;

    @BindView(R.id.card_list)
    public LinearLayout listView;

    public SimpleListCardViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
