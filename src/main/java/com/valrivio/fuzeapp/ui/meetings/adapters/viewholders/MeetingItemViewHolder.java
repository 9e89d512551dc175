/*
 * Holds the views of one meeting row for a RecyclerView. The constructor hands the row to
 * ButterKnife, which fills each annotated field from the view with the matching id.
 */
package com.valrivio.fuzeapp.ui.meetings.adapters.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class MeetingItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * These fields stay non-private because the binding class assigns them directly.
     */
    @BindView(R.id.item_container)
    public ViewGroup itemContainer;
    @BindView(R.id.starttime_textview)
    public FuzeTextView starttimeTextView;
    @BindView(R.id.duration_textview)
    public FuzeTextView durationTextView;
    @BindView(R.id.title_textview)
    public FuzeTextView titleTextView;
    @BindView(R.id.subtitle_textview)
    public FuzeTextView subtitleTextView;
    @BindView(R.id.adjacent_subtitle_textview)
    public FuzeTextView adjSubtitleTextView;
    @BindView(R.id.overflow_button)
    public ImageButton overflowButton;

    public MeetingItemViewHolder(View view) {
        super(view);
        // Binding must happen here, before the adapter reads any field. A missing id makes this
        // constructor throw.
        ButterKnife.bind(this, view);
    }
}
