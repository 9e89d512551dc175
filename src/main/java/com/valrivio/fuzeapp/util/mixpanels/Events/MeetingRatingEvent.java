/*
 * Mutable holder for one rating of a meeting: star count, the chosen and offered category lists,
 * free text, a meeting identifier, an instance identifier and one flag named ngv. Values are
 * stored as passed, with no validation or copying, so the lists stay shared with the caller.
 */
package com.valrivio.fuzeapp.util.mixpanels.Events;

import java.util.List;

public class MeetingRatingEvent {
    private String action;
    private List<String> selectedCategories;
    private List<String> allCategories;
    private String freeform;
    /**
     * No range is enforced; any int is kept.
     */
    private int stars;
    private String meetingId;
    private String meetingInstanceId;
    private boolean ngv;

    /**
     * The constructor takes stars second, before the lists, though the field declarations place it
     * after them; pass arguments in the parameter order shown here.
     */
    public MeetingRatingEvent(String action, int stars, List<String> selectedCategories, List<String> allCategories, String freeform, String meetingId, String meetingInstanceId, boolean ngv) {
        this.action = action;
        this.stars = stars;
        this.selectedCategories = selectedCategories;
        this.allCategories = allCategories;
        this.freeform = freeform;
        this.meetingId = meetingId;
        this.meetingInstanceId = meetingInstanceId;
        this.ngv = ngv;
    }

    public String getAction() {
        return action;
    }

    public List<String> getAllCategories() {
        return allCategories;
    }

    public String getFreeform() {
        return freeform;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getMeetingInstanceId() {
        return meetingInstanceId;
    }

    public List<String> getSelectedCategories() {
        return selectedCategories;
    }

    public int getStars() {
        return stars;
    }

    /**
     * The flag's accessors are isNGV and setNGV, with the name in upper case, while the field
     * itself is lower case.
     */
    public boolean isNGV() {
        return ngv;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAllCategories(List<String> allCategories) {
        this.allCategories = allCategories;
    }

    public void setFreeform(String freeform) {
        this.freeform = freeform;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setMeetingInstanceId(String meetingInstanceId) {
        this.meetingInstanceId = meetingInstanceId;
    }

    public void setNGV(boolean ngv) {
        this.ngv = ngv;
    }

    public void setSelectedCategories(List<String> selectedCategories) {
        this.selectedCategories = selectedCategories;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }
}
