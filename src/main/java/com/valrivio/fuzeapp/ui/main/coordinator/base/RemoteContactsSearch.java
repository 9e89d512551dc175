/*
 * Drives a status row for a remote contact search with three states: hidden, loading and timed
 * out. The constructor binds the row's views from a root view; each state method then sets
 * visibility, colours, text and the row's click listener. Only the timed-out state makes the row
 * clickable, forwarding taps to a caller-supplied Callback, and the other two states clear that
 * listener.
 */
package com.valrivio.fuzeapp.ui.main.coordinator.base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ResourceUtils;

public class RemoteContactsSearch
{
    /**
     * Used to resolve colours and strings.
     */
    private Activity activity;

    @BindView(R.id.layout_remote_contact_search_progress)
    LinearLayout mLayoutRemoteContactSearchLoading;

    @BindView(R.id.textview_remote_contact_search)
    FuzeTextView mTextRemoteContactSearch;

    @BindView(R.id.progressbar_remote_contact_search)
    ProgressBar mProgressBarRemoteContactSearch;

    @BindView(R.id.imageview_retry)
    ImageView mImageRetry;

    public interface Callback
    {
        void onLayoutRemoteContactSearchTimedOutClicked();
    }

    public RemoteContactsSearch(Activity activity, View rootView)
    {
        this.activity = activity;

        // Fills the @BindView fields from rootView; the bindings are optional, so any of them may
        // stay null.
        ButterKnife.bind(this, rootView);
    }

    public final void hideRemoteContactSearchLayout()
    {
        // Only the container is null-checked, so the child views are assumed present whenever the
        // container is.
        if (mLayoutRemoteContactSearchLoading != null)
        {
            // Removes any retry listener left by the timed-out state.
            mLayoutRemoteContactSearchLoading.setOnClickListener(null);
            mImageRetry.setVisibility(View.GONE);
            mLayoutRemoteContactSearchLoading.setVisibility(View.GONE);
        }
    }

    public final void showRemoteContactSearchLoadingLayout()
    {
        if (mLayoutRemoteContactSearchLoading != null)
        {
            // Clearing the listener means a tap during loading cannot trigger a retry.
            mLayoutRemoteContactSearchLoading.setOnClickListener(null);
            mImageRetry.setVisibility(View.GONE);
            // Resets the colours the timed-out state changed to red and white.
            mLayoutRemoteContactSearchLoading.setBackgroundColor(ResourceUtils.getColor(activity, R.color.spacer));
            mTextRemoteContactSearch.setTextColor(ResourceUtils.getColor(activity, R.color.generic_text_color));
            mTextRemoteContactSearch.setText(activity.getString(R.string.fuzeloc_searchpeople_loadingmorelabel));
            mLayoutRemoteContactSearchLoading.setVisibility(View.VISIBLE);
            mProgressBarRemoteContactSearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The callback is stored in the click listener; it is not null-checked, so a null callback
     * fails only when the row is tapped.
     */
    public final void showRemoteContactSearchTimedOutLayout(String text, final Callback callback)
    {
        if (mLayoutRemoteContactSearchLoading != null)
        {
            mLayoutRemoteContactSearchLoading.setBackgroundColor(ResourceUtils.getColor(activity, R.color.red));
            mTextRemoteContactSearch.setTextColor(ResourceUtils.getColor(activity, R.color.white));
            mTextRemoteContactSearch.setText(text);
            mLayoutRemoteContactSearchLoading.setVisibility(View.VISIBLE);
            // The spinner is swapped for the retry icon.
            mProgressBarRemoteContactSearch.setVisibility(View.GONE);
            mImageRetry.setVisibility(View.VISIBLE);
            mLayoutRemoteContactSearchLoading.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Runs on each tap until another state method clears the listener.
                    callback.onLayoutRemoteContactSearchTimedOutClicked();
                }
            });
        }
    }
}
