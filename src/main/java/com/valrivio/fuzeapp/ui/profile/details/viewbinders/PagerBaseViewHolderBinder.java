/*
 * Base class for profile cards that host a ViewPager. It settles which FragmentManager subclasses
 * use and fixes the PAGER view type. It gives the pager a fresh view id on each bind, then passes
 * the typed holder to the subclass's bindViewHolder.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.ui.profile.details.viewholders.PagerCardViewHolder;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileViewHolderTypes;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.util.UiUtil;

public abstract class PagerBaseViewHolderBinder implements ProfileBaseViewHolderBinder<ProfileContact> {
    protected Context mContext;
    protected FragmentManager mFragmentManager;

    public PagerBaseViewHolderBinder(Context context, FragmentManager fragmentManager) {
        mContext = context;
        if (fragmentManager != null) {
            mFragmentManager = fragmentManager;
        } else {
            // With no FragmentManager given, the context must be a FragmentActivity or the cast
            // throws.
            mFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        }
    }

    @Override
    public final int getSupportedViewType() {
        return ProfileViewHolderTypes.PAGER;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ProfileContact contact) {
        PagerCardViewHolder pagerViewHolder = ((PagerCardViewHolder) holder);
        // A newly generated id on every bind keeps this pager's id distinct from other views,
        // whatever id the layout gave it.
        pagerViewHolder.viewPager.setId(UiUtil.generateViewId());
        bindViewHolder(pagerViewHolder, contact);
    }

    /**
     * Subclasses fill the pager here; they receive the holder after its new id is set.
     */
    public abstract void bindViewHolder(PagerCardViewHolder holder, ProfileContact contact);
}
