/*
 * Keeps a ViewPager and its dot indicator view for a card that pages through content, binding both
 * once at construction.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseViewHolder;
import com.valrivio.fuzeapp.ui.widget.DotIndicatorView;

public class PagerCardViewHolder extends BaseViewHolder {

    @BindView(R.id.pager)
    public ViewPager viewPager;

    @BindView(R.id.dots)
    public DotIndicatorView dotIndicatorView;


    public PagerCardViewHolder(View itemView) {
        super(itemView);
        // The pager is looked up as required but the dots view as optional, so dotIndicatorView
        // may be null after this call.
        ButterKnife.bind(this, itemView);
    }
}
