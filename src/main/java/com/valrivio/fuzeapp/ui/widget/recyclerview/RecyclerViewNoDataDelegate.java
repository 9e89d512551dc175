/*
 * Switches a screen between a recycler list and a no-data panel whose icon, title and legend are
 * filled per case, using views injected by the generated binding. showDataList shows the list at
 * full height; showNoData fills the panel through the subclass's setTextNoDataView and hides the
 * list; showDataListAndEmptyScreen shows both, with the list container cut to 48dp, and picks
 * search or call-log wording. Subclasses act before the panel is filled through
 * onPreShowEmptyScreen and onPreShowNoData.
 */
package com.valrivio.fuzeapp.ui.widget.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;

/**
 * Class to manage the no data layout over the Recycler view.
 */

public abstract class RecyclerViewNoDataDelegate
{


    /**
     * Filled by RecyclerViewNoDataDelegate_ViewBinding, which fails if any of these ids is missing
     * from the layout, and nulled again on unbind.
     */
    @BindView( R.id.recyclerview )
    protected RecyclerView mRecyclerView;
    @BindView( R.id.containerRecycler )
    protected RelativeLayout mContainerRecycler;
    @BindView( R.id.main_container_no_data )
    protected RelativeLayout mContainerNoData;
    @BindView( R.id.main_img_no_data )
    protected ImageView mIconNoData;
    @BindView( R.id.main_title_no_data )
    protected FuzeTextView mTitleNoData;
    @BindView( R.id.main_legend_no_data )
    protected FuzeTextView mLegendNoData;

    /**
     * Tracks whether the list container holds the 48dp height, so shrink and restore each change
     * the layout params only on a real state change.
     */
    private boolean recyclerHeightShrunk = false;
    private boolean itemDecorationAdded = false;
    /**
     * Set and read only through the accessors below; this class never acts on it.
     */
    boolean m_isAdapterDataObservorRegistered = false;


    /**
     * Used when the list and the empty panel show together, leaving a 48dp strip for the list.
     */
    private void shrinkRecyclerContainer()
    {
        if ( !recyclerHeightShrunk )
        {
            mContainerRecycler.getLayoutParams().height = ( int ) UiUtil.convertDpToPixel ( 48f );
            recyclerHeightShrunk = true;
        }
    }

    private void restoreRecyclerContainer()
    {
        if ( recyclerHeightShrunk )
        {
            mContainerRecycler.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerHeightShrunk = false;
        }
    }

    /**
     * Does nothing here; subclasses override it to act before the search or call-log empty state
     * is filled.
     */
    protected void onPreShowEmptyScreen()
    {
    }

    protected void onPreShowNoData()
    {
    }

    private void showCallLogEmptyState ( Context context )
    {
        mIconNoData.setImageDrawable ( ContextCompat.getDrawable ( context, R.drawable.calls_empty_icon ) );
        mTitleNoData.setText ( context.getString ( R.string.main_no_data_title_calllog ) );
        mLegendNoData.setText ( context.getString ( R.string.main_no_data_legend_calllog ) );
    }

    /**
     * A non-empty search text picks the search empty state; null or empty text falls back to the
     * call-log empty state.
     */
    private void showEmptyScreen ( Context context, String searchText )
    {
        onPreShowEmptyScreen();
        if ( !TextUtils.isEmpty ( searchText ) )
        {
            showSearchEmptyState ( context, searchText );
        }
        else
        {
            showCallLogEmptyState ( context );
        }
    }

    private void showSearchEmptyState ( Context context, String searchText )
    {
        mIconNoData.setImageDrawable ( ContextCompat.getDrawable ( context, R.drawable.search_empty_icon ) );
        mTitleNoData.setText ( StringUtils.getFormattedStringApplayer ( R.string.fuze_recents_search_no_results_found_for,
                searchText ) );
        mLegendNoData.setText ( context.getString ( R.string.regular_search_result_legend_inbox ) );
    }

    public final RelativeLayout getContainerNoData()
    {
        return mContainerNoData;
    }

    public final ImageView getIconNoData()
    {
        return mIconNoData;
    }

    public final FuzeTextView getLegendNoData()
    {
        return mLegendNoData;
    }

    public final RecyclerView getRecyclerView()
    {
        return mRecyclerView;
    }

    public final RelativeLayout getRecyclerViewContainer()
    {
        return mContainerRecycler;
    }

    public final FuzeTextView getTitleNoData()
    {
        return mTitleNoData;
    }

    /**
     * The null check skips the call when the views are not bound or have been unbound.
     */
    public final void hideContainerNoData()
    {
        if ( mContainerNoData != null )
        {
            mContainerNoData.setVisibility ( View.GONE );
        }
    }

    public final void hideContainerRecycler()
    {
        if ( mContainerRecycler != null )
        {
            mContainerRecycler.setVisibility ( View.GONE );
        }
    }

    public boolean ismIsAdapterDataObservorRegistered()
    {
        return m_isAdapterDataObservorRegistered;
    }

    public boolean ismIsItemDecorationAdded()
    {
        return itemDecorationAdded;
    }

    /**
     * Rebinds the visible rows plus the two above them. With first visible 10 and last 15, the
     * start is 8 and the count 15 - 10 + 3 = 8, covering positions 8 to 15. Nothing happens
     * without an adapter.
     */
    public void notifyVisibleItems()
    {
        if ( mRecyclerView.getAdapter() != null )
        {
            LinearLayoutManager mLayoutManager = ( LinearLayoutManager ) mRecyclerView.getLayoutManager();
            mRecyclerView.getAdapter().notifyItemRangeChanged (
                    mLayoutManager.findFirstVisibleItemPosition() - 2,
                    mLayoutManager.findLastVisibleItemPosition() - mLayoutManager.findFirstVisibleItemPosition() + 3 );
        }
    }

    public void setmIsAdapterDataObservorRegistered ( boolean m_isAdapterDataObservorRegistered )
    {
        this.m_isAdapterDataObservorRegistered = m_isAdapterDataObservorRegistered;
    }

    public void setmIsItemDecorationAdded ( boolean m_isItemDecorationAdded )
    {
        this.itemDecorationAdded = m_isItemDecorationAdded;
    }

    /**
     * Subclasses fill the no-data icon and texts here; showNoData calls it just before showing the
     * panel.
     */
    protected abstract void setTextNoDataView();

    /**
     * Restores the full height first, so a list shrunk by showDataListAndEmptyScreen comes back at
     * MATCH_PARENT.
     */
    public void showDataList()
    {
        //will hide no data screen
        hideContainerNoData();
        if ( mContainerRecycler != null )
        {
            restoreRecyclerContainer();
            mContainerRecycler.setVisibility ( View.VISIBLE );
        }
    }

    /**
     * The panel text is set only when the panel exists, and the container is shrunk before it is
     * made visible.
     */
    public final void showDataListAndEmptyScreen ( Context context, String searchText )
    {
        if ( mContainerNoData != null )
        {
            mContainerNoData.setVisibility ( View.VISIBLE );
            showEmptyScreen ( context, searchText );
        }
        if ( mContainerRecycler != null )
        {
            shrinkRecyclerContainer();
            mContainerRecycler.setVisibility ( View.VISIBLE );
        }
    }

    /**
     * The hook runs even when the panel is missing; in that case no text is set and the list
     * container stays as it was.
     */
    public final void showNoData()
    {
        onPreShowNoData();
        if ( mContainerNoData != null )
        {
            setTextNoDataView();
            mContainerNoData.setVisibility ( View.VISIBLE );
            //The container of the recycler view should not be shown.
            hideContainerRecycler();
        }
    }
}
