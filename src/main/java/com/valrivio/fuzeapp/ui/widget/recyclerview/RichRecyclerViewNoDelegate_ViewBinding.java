/*
 * Extends the parent binding to inject the five extra views of a RichRecyclerViewNoDelegate and to
 * clear them, then the parent's, on unbind.
 */
package com.valrivio.fuzeapp.ui.widget.recyclerview;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.RecyclerFastScroller;

public class RichRecyclerViewNoDelegate_ViewBinding extends RecyclerViewNoDataDelegate_ViewBinding
{
  private RichRecyclerViewNoDelegate target;

  public RichRecyclerViewNoDelegate_ViewBinding(RichRecyclerViewNoDelegate target, View source)
  {
    // The parent binding fills the six shared views first and keeps its own reference to the same
    // target.
    super(target, source);

    this.target = target;

    target.mFilteredRecyclerView = Utils.findRequiredViewAsType(source, R.id.filtered_recyclerview, "field 'mFilteredRecyclerView'", RecyclerView.class);
    target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'mFastScroller'", RecyclerFastScroller.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'mExpandableListView'", ExpandableListView.class);
    target.mTabsRow = Utils.findRequiredViewAsType(source, R.id.tabs_content, "field 'mTabsRow'", FrameLayout.class);
    target.mSearchMessagesButton = Utils.findRequiredViewAsType(source, R.id.search_messages_button, "field 'mSearchMessagesButton'", FuzeButton.class);
  }

  @Override
  public void unbind()
  {
    RichRecyclerViewNoDelegate target = this.target;
    // A second unbind throws here before reaching the parent's unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilteredRecyclerView = null;
    target.mFastScroller = null;
    target.mExpandableListView = null;
    target.mTabsRow = null;
    target.mSearchMessagesButton = null;

    // Clears the six parent views; the parent's own target reference is still set, so this call
    // does not throw.
    super.unbind();
  }
}
