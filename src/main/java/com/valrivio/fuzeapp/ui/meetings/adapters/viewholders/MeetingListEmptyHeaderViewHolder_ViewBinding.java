/*
 * Fills the eleven empty-header fields from the header view and clears them on unbind. Each lookup
 * is required, so the view passed in must contain every id with a view of the stated type.
 * Otherwise the constructor throws, and no field after the failing one is set.
 */
package com.valrivio.fuzeapp.ui.meetings.adapters.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class MeetingListEmptyHeaderViewHolder_ViewBinding implements Unbinder {

  private MeetingListEmptyHeaderViewHolder target;

  public MeetingListEmptyHeaderViewHolder_ViewBinding(MeetingListEmptyHeaderViewHolder target, View source) {
    this.target = target;

    target.connectCalendarLayout = Utils.findRequiredViewAsType(source, R.id.conect_calendar_layout, "field 'connectCalendarLayout'", LinearLayout.class);
    // Unlike the other lookups, this one does no type check, because the field is declared as a
    // plain View. Any view under the id is accepted.
    target.connectLayout = Utils.findRequiredView(source, R.id.connect_layout, "field 'connectLayout'");
    target.headerNoData = Utils.findRequiredViewAsType(source, R.id.main_header_no_data, "field 'headerNoData'", FuzeTextView.class);
    target.iconsNoData = Utils.findRequiredViewAsType(source, R.id.main_images_no_layout, "field 'iconsNoData'", LinearLayout.class);
    target.linkNoData = Utils.findRequiredViewAsType(source, R.id.main_link_no_data, "field 'linkNoData'", FuzeTextView.class);
    target.descNoData = Utils.findRequiredViewAsType(source, R.id.main_desc_no_data, "field 'descNoData'", FuzeTextView.class);
    // The field named loading is filled from the empty_layout id. The name and the id differ, so
    // look in the layout by the id when changing it.
    target.loading = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'loading'", FrameLayout.class);
    target.searchEmptyLayout = Utils.findRequiredViewAsType(source, R.id.search_empty_layout, "field 'searchEmptyLayout'", RelativeLayout.class);
    target.titleNoData = Utils.findRequiredViewAsType(source, R.id.main_title_no_data, "field 'titleNoData'", FuzeTextView.class);
    target.legendNoData = Utils.findRequiredViewAsType(source, R.id.main_legend_no_data, "field 'legendNoData'", FuzeTextView.class);
    target.iconNoData = Utils.findRequiredViewAsType(source, R.id.main_img_no_data, "field 'iconNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and clearing target before the field writes means a repeated unbind
    // throws instead of silently doing nothing.
    MeetingListEmptyHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields are set to null, matching the constructor one for one. A field added to
    // one list must be added to the other.
    target.connectCalendarLayout = null;
    target.connectLayout = null;
    target.headerNoData = null;
    target.iconsNoData = null;
    target.linkNoData = null;
    target.descNoData = null;
    target.loading = null;
    target.searchEmptyLayout = null;
    target.titleNoData = null;
    target.legendNoData = null;
    target.iconNoData = null;
  }
}
