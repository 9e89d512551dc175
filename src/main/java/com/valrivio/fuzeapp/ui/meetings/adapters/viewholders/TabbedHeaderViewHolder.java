/*
 * Header row with two buttons, one for future and one for past meetings. Both are bound by the
 * base constructor and must exist in the view.
 */
package com.valrivio.fuzeapp.ui.meetings.adapters.viewholders;

import android.view.View;

import butterknife.BindView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;

public class TabbedHeaderViewHolder extends SectionHeaderViewHolder {

    @BindView(R.id.future_meetings_tab)
    public FuzeButton futureTab;
    @BindView(R.id.past_meetings_tab)
    public FuzeButton pastTab;

    public TabbedHeaderViewHolder(View view) {
        super(view);
    }
}
