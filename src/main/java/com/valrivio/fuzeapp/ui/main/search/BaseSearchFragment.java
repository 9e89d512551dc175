/*
 * Base for search fragments that list contact results in a RecyclerView. A subclass first passes a
 * RecyclerViewNoDataDelegate to setRecyclerViewForSearchResults, which also builds a
 * LinearLayoutManager from the attached activity. It then passes an adapter to setupAdapter, which
 * puts the layout manager, the adapter and the keyboard-hiding touch listener on the delegate's
 * list. A SearchFragmentListener set from outside is told, shortly after closeSearchMode, that
 * this fragment wants to go back. onDestroyView detaches the adapter from the list and drops the
 * adapter and layout manager references.
 */
package com.valrivio.fuzeapp.ui.main.search;

import android.app.Activity;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.base.fragments.SearchFragmentListener;
import com.valrivio.fuzeapp.ui.contacts.SearchableContactsRecyclerAdapter;
import com.valrivio.fuzeapp.ui.widget.recyclerview.RecyclerViewNoDataDelegate;
import com.valrivio.fuzeapp.util.UiUtil;

public class BaseSearchFragment extends Fragment {

    static final protected LogUtils LOGGER = LogUtils.getInstance();

   	/**
   	 * Set in onAttach; the cast there throws ClassCastException if the host is not an
   	 * AppCompatActivity.
   	 */
   	private AppCompatActivity activity;

    private SearchableContactsRecyclerAdapter searchAdapter;
    private LinearLayoutManager layoutManager;

    private SearchFragmentListener listener;

    private RecyclerViewNoDataDelegate recyclerViewDelegate;

    /**
     Listener for the RecyclerView that hides the keyboard on touch
     */
    protected RecyclerView.OnItemTouchListener onItemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Runs for every touch that passes through the list. Returning false never claims the
            // gesture, so scrolling and item clicks still reach the list after the keyboard is
            // hidden.
            UiUtil.hideInputMethod(activity);
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // Ignored
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            // Ignored
        }
    };

	public final void setSearchFragmentListener(SearchFragmentListener listener) {
		this.listener = listener;
	}

	/**
	 * Does nothing when no listener is set or the view is gone. Otherwise it notifies the listener
	 * 100 ms later through the view's message queue. The listener is read again inside the
	 * Runnable because the setter can replace it with null during that delay.
	 */
	protected final void closeSearchMode() {
		if ((listener != null) && (getView() != null)) {
			getView().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onBackPressedFragment(BaseSearchFragment.this);
					}
				}
			}, 100);
		}
	}

    protected final AppCompatActivity getAppCompatActivity() {
        return activity;
    }

    protected final LinearLayoutManager getLinearLayoutManager() {
        return layoutManager;
    }

    protected final SearchableContactsRecyclerAdapter getRecyclerAdapter() {
        return searchAdapter;
    }

    protected final SearchFragmentListener getSearchLFragmentListener() {
        return listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (AppCompatActivity) activity;
    }

    @Override
    public void onDestroyView() {
        // Clear Adapters
        if ((recyclerViewDelegate != null) && (recyclerViewDelegate.getRecyclerView() != null)) {
            // Clearing the animator and the adapter unhooks the list from the adapter before the
            // view hierarchy is torn down.
            recyclerViewDelegate.getRecyclerView().setItemAnimator(null);
            recyclerViewDelegate.getRecyclerView().setAdapter(null);
        }

        if (searchAdapter != null) {
            searchAdapter = null;
        }

        if (layoutManager != null) {
            layoutManager = null;
        }

        super.onDestroyView();
    }

    /**
     * Must run after onAttach, because the layout manager is built from the stored activity. It
     * must also run before setupAdapter, which reads both fields set here.
     */
    protected void setRecyclerViewForSearchResults(RecyclerViewNoDataDelegate recyclerViewDelegate) {
        this.recyclerViewDelegate = recyclerViewDelegate;
        this.layoutManager = new LinearLayoutManager(activity);
    }

    /**
     * Calling this before setRecyclerViewForSearchResults fails on the null delegate. Each call
     * adds the touch listener to the list again.
     */
    protected final void setupAdapter(SearchableContactsRecyclerAdapter searchAdapter) {
        this.searchAdapter = searchAdapter;

        recyclerViewDelegate.getRecyclerView().setLayoutManager(layoutManager);
        recyclerViewDelegate.getRecyclerView().setAdapter(this.searchAdapter);
        recyclerViewDelegate.getRecyclerView().addOnItemTouchListener(onItemTouchListener);
    }
}
