/*
 * Holds a title, a time and a list of meetings under that heading. It has no setters, and the
 * getters return the stored references as given, including the list itself.
 */
package com.valrivio.fuzeapp.data.layer.meetings.models;

import com.valrivio.fuzeapp.domain.model.meetings.Meeting;

import java.util.Date;
import java.util.List;

public final class MeetingsGroup {
    private String groupTitle;
    private Date groupedTime;
    private List<Meeting> meetings;

    /**
     * The argument order is time, then title, then meetings.
     */
    public MeetingsGroup(Date groupedTime, String groupTitle, List<Meeting> meetings) {
        this.groupedTime = groupedTime;
        this.groupTitle = groupTitle;
        this.meetings = meetings;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public Date getGroupedTime() {
        return groupedTime;
    }

    public List<Meeting> getMeetings() {
        return meetings;
    }
}
