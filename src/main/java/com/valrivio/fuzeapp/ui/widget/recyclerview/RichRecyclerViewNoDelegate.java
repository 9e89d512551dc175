/*
 * Extends the list and no-data switching with a filtered list, an expandable list, a fast
 * scroller, a tab row and a search-messages button, showing one list mode at a time. bind must run
 * first: it injects all views, creates the remote-contact search helper and inflates the sort tab
 * layout into the tab row. Each show method makes its own view visible and hides the others, with
 * the tab row shown only while hasTabs is true; the hooks keep the expandable list hidden whenever
 * the empty panel appears.
 */
package com.valrivio.fuzeapp.ui.widget.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.main.coordinator.base.RemoteContactsSearch;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.RecyclerFastScroller;

/**
 * Fuze View class that extends Recycler view delegate and adds control of multiple views.
 */

public abstract class RichRecyclerViewNoDelegate extends RecyclerViewNoDataDelegate
{

    /**
     * Filled through RichRecyclerViewNoDelegate_ViewBinding together with the parent's views.
     */
    @BindView( R.id.filtered_recyclerview )
    RecyclerView mFilteredRecyclerView;
    @BindView( R.id.fastscroller )
    RecyclerFastScroller mFastScroller;
    @BindView( R.id.expandable_list )
    ExpandableListView mExpandableListView;
    @BindView( R.id.tabs_content )
    FrameLayout mTabsRow;
    @BindView( R.id.search_messages_button )
    FuzeButton mSearchMessagesButton;
    private Context m_pContext;

    /**
     * Indicates whether the tab row is available or not.
     */
    public boolean hasTabs = true;

    /**
     * Created in bind; the remote-search show and hide methods use it and need bind to have run.
     */
    private RemoteContactsSearch remoteContactsSearch;


    public void bind ( View view, boolean hasGroups )
    {
        // Injects the fields of this class and of the parent, so every getter and every show or
        // hide method depends on this call.
        ButterKnife.bind ( this, view );

        // The view's context is cast to Activity, so the view must sit in an Activity context.
        remoteContactsSearch = new RemoteContactsSearch ( ( Activity ) view.getContext(), view );

        if ( mTabsRow != null )
        {
            mTabsRow.setVisibility ( View.VISIBLE );
            m_pContext = view.getContext();
            LayoutInflater m_pInflater = ( LayoutInflater ) m_pContext.getSystemService ( Context.LAYOUT_INFLATER_SERVICE );

            // hasGroups picks sort_contacts_groups_row over sort_contacts_row; subclasses may
            // choose another layout by overriding getTabViewId.
            int pResource = getTabViewId ( hasGroups );
            View m_pTabView = m_pInflater.inflate ( pResource, null );

            // Clearing the row first keeps a repeated bind from stacking a second tab view.
            mTabsRow.removeAllViews();
            mTabsRow.addView ( m_pTabView );
        }
    }

    /**
     * Looked up inside the inflated tab view, so it returns null if the chosen tab layout has no
     * view with this id.
     */
    public final FuzeButton getButtonSortAll()
    {
        return ( FuzeButton ) mTabsRow.findViewById ( R.id.contacts_button_sort_all );
    }

    public final FuzeButton getButtonSortDepartments()
    {
        return ( FuzeButton ) mTabsRow.findViewById ( R.id.contacts_button_sort_departments );
    }

    public final FuzeButton getButtonSortGroups()
    {
        return ( FuzeButton ) mTabsRow.findViewById ( R.id.contacts_button_sort_groups );
    }

    public final ExpandableListView getExpandableListView()
    {
        return mExpandableListView;
    }

    public RecyclerFastScroller getFastScroller()
    {
        return mFastScroller;
    }

    public final RecyclerView getFilteredRecyclerView()
    {
        return mFilteredRecyclerView;
    }

    public FuzeButton getSearchMessagesButton()
    {
        return mSearchMessagesButton;
    }

    protected int getTabViewId ( boolean showGroups )
    {
        return showGroups ? R.layout.sort_contacts_groups_row : R.layout.sort_contacts_row;
    }

    public final View getTabs()
    {
        return mTabsRow;
    }

    public void hideComposeMessageList()
    {
        if ( mRecyclerView != null )
        {
            mRecyclerView.setVisibility ( View.GONE );
        }
    }

    public final void hideExpandableListView()
    {
        if ( mExpandableListView != null )
        {
            mExpandableListView.setVisibility ( View.GONE );
        }
    }

    public void hideFastScroller()
    {
        mFastScroller.setVisibility ( View.GONE );
    }

    public final void hideFilteredContactsList()
    {
        if ( mFilteredRecyclerView != null )
        {
            mFilteredRecyclerView.setVisibility ( View.GONE );
        }
    }

    public final void hideRemoteContactSearchLayout()
    {
        remoteContactsSearch.hideRemoteContactSearchLayout();
    }

    public final void hideTabbedContactsList()
    {
        if ( mRecyclerView != null )
        {
            mRecyclerView.setVisibility ( View.GONE );
        }
    }

    public final void hideTabs()
    {
        if ( mTabsRow != null )
        {
            mTabsRow.setVisibility ( View.GONE );
        }
    }

    /**
     * Both hooks hide the expandable list before the parent shows the empty panel.
     */
    @Override
    protected void onPreShowEmptyScreen()
    {
        hideExpandableListView();
    }

    @Override
    protected final void onPreShowNoData()
    {
        hideExpandableListView();
    }

    /**
     * Same window as notifyVisibleItems, for the filtered list: the visible rows plus the two
     * above.
     */
    public void notifyFilteredVisibleItems()
    {
        LinearLayoutManager mLayoutManager = ( LinearLayoutManager ) mFilteredRecyclerView.getLayoutManager();

        mFilteredRecyclerView.getAdapter().notifyItemRangeChanged (
                mLayoutManager.findFirstVisibleItemPosition() - 2,
                mLayoutManager.findLastVisibleItemPosition() - mLayoutManager.findFirstVisibleItemPosition() + 3 );
    }

    public void showComposeMessageList()
    {
        if ( mRecyclerView != null )
        {
            mRecyclerView.setVisibility ( View.VISIBLE );
        }

        showTabs();
        hideFilteredContactsList();
        hideExpandableListView();
        hideContainerNoData();
    }

    /**
     * Final, so subclasses cannot drop the hiding of the search-messages button.
     */
    @Override
    public final void showDataList()
    {
        super.showDataList();
        //will hide the search messages button
        mSearchMessagesButton.setVisibility ( View.GONE );
    }

    /**
     * Leaves the fast scroller unchanged, as showComposeMessageList does.
     */
    public final void showExpandableListView()
    {
        if ( mExpandableListView != null )
        {
            mExpandableListView.setVisibility ( View.VISIBLE );
        }

        if ( this.hasTabs )
        {
            showTabs();
        }

        hideFilteredContactsList();
        hideComposeMessageList();
        hideContainerNoData();
    }

    public void showFastScroller()
    {
        mFastScroller.setVisibility ( View.VISIBLE );
    }

    /**
     * The fast scroller is hidden here and shown again only by showTabbedContactsList or
     * showFastScroller.
     */
    public final void showFilteredContactsList()
    {
        if ( mFilteredRecyclerView != null )
        {
            mFilteredRecyclerView.setVisibility ( View.VISIBLE );
        }
        mRecyclerView.setVisibility ( View.GONE );
        showTabs();
        hideExpandableListView();
        hideContainerNoData();
        hideFastScroller();
    }

    /**
     * Unlike showNoData, this does not call setTextNoDataView and hides only the inner recycler
     * view, leaving its container's visibility unchanged.
     */
    public void showNoDataInCompose()
    {
        //will show no data screen
        if ( mContainerNoData != null )
        {
            mContainerNoData.setVisibility ( View.VISIBLE );
        }
        hideExpandableListView();
        hideComposeMessageList();
    }

    public final void showRemoteContactSearchLoadingLayout()
    {
        remoteContactsSearch.showRemoteContactSearchLoadingLayout();
    }

    public final void showRemoteContactSearchTimedOutLayout ( String m_pText, RemoteContactsSearch.Callback pCallback )
    {
        remoteContactsSearch.showRemoteContactSearchTimedOutLayout ( m_pText, pCallback );
    }

    public final void showTabbedContactsList()
    {
        if ( mRecyclerView != null )
        {
            mRecyclerView.setVisibility ( View.VISIBLE );
        }
        hideFilteredContactsList();
        showTabs();
        hideExpandableListView();
        hideContainerNoData();
        showFastScroller();
    }

    /**
     * Checks hasTabs as well, so clearing hasTabs keeps every caller from showing the row.
     */
    public final void showTabs()
    {
        if ( mTabsRow != null && this.hasTabs )
        {
            mTabsRow.setVisibility ( View.VISIBLE );
        }
    }
}
