/*
 * Looks up each of the seven meeting-row views by id and stores it on the holder, then drops those
 * references on unbind. Every lookup is required. A layout that is missing an id, or that holds a
 * view of another type under it, fails here at construction rather than later in the adapter.
 */
package com.valrivio.fuzeapp.ui.meetings.adapters.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class MeetingItemViewHolder_ViewBinding implements Unbinder {
  private MeetingItemViewHolder target;

  public MeetingItemViewHolder_ViewBinding(MeetingItemViewHolder target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // has the wrong type.
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", ViewGroup.class);
    target.starttimeTextView = Utils.findRequiredViewAsType(source, R.id.starttime_textview, "field 'starttimeTextView'", FuzeTextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.duration_textview, "field 'durationTextView'", FuzeTextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", FuzeTextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle_textview, "field 'subtitleTextView'", FuzeTextView.class);
    target.adjSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.adjacent_subtitle_textview, "field 'adjSubtitleTextView'", FuzeTextView.class);
    target.overflowButton = Utils.findRequiredViewAsType(source, R.id.overflow_button, "field 'overflowButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling target first makes unbind one-shot, so any later call finds
    // null and throws.
    MeetingItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field means the holder no longer keeps the row's views reachable.
    target.itemContainer = null;
    target.starttimeTextView = null;
    target.durationTextView = null;
    target.titleTextView = null;
    target.subtitleTextView = null;
    target.adjSubtitleTextView = null;
    target.overflowButton = null;
  }
}
