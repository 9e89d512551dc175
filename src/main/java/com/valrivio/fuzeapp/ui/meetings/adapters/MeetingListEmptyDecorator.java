/*
 * Defines one callback that receives the empty-list header holder, so an implementer can set up
 * its views.
 */
package com.valrivio.fuzeapp.ui.meetings.adapters;

import com.valrivio.fuzeapp.ui.meetings.adapters.viewholders.MeetingListEmptyHeaderViewHolder;

public interface MeetingListEmptyDecorator {
    void decorateViewHolder(MeetingListEmptyHeaderViewHolder viewHolder);
}
