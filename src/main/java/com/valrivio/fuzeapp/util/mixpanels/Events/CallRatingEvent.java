/*
 * Mutable holder for one rating of a call: a star count, the chosen and offered category lists,
 * free text, a device number, a call identifier and two flags for video and screen sharing.
 * Nothing is validated or copied, so both lists are kept by reference and later changes made by
 * the caller show through the getters.
 */
package com.valrivio.fuzeapp.util.mixpanels.Events;

import java.util.List;

public class CallRatingEvent {
    private String action;
    private String source;
    private List<String> selectedCategories;
    private List<String> allCategories;
    private String freeform;
    private long deviceId;
    private String callId;
    /**
     * Taken as given; no range for the star count is enforced here.
     */
    private int stars;
    private boolean wasScreenshareEverOn;
    private boolean wasVideoEverOn;
    
    /**
     * The last two parameters come video first, then screen sharing, while the fields are assigned
     * the other way round; swapping the arguments by position would silently swap the two flags.
     */
    public CallRatingEvent(String action, String source, int stars, List<String> selectedCategories, List<String> allCategories, String freeform, long deviceId, String callId,
                           boolean wasVideoEverOn, boolean wasScreenshareEverOn) {
        this.action = action;
        this.source = source;
        this.stars = stars;
        this.selectedCategories = selectedCategories;
        this.allCategories = allCategories;
        this.freeform = freeform;
        this.deviceId = deviceId;
        this.callId = callId;
        this.wasScreenshareEverOn = wasScreenshareEverOn;
        this.wasVideoEverOn = wasVideoEverOn;
    }
    
    public String getAction() {
        return action;
    }
    
    public List<String> getAllCategories() {
        return allCategories;
    }
    
    public String getCallId() {
        return callId;
    }
    
    public long getDeviceId() {
        return deviceId;
    }
    
    public String getFreeform() {
        return freeform;
    }
    
    public List<String> getSelectedCategories() {
        return selectedCategories;
    }
    
    public String getSource() {
        return source;
    }
    
    public int getStars() {
        return stars;
    }
    
    public void setAction(String action) {
        this.action = action;
    }
    
    public void setAllCategories(List<String> allCategories) {
        this.allCategories = allCategories;
    }
    
    public void setCallId(String callId) {
        this.callId = callId;
    }
    
    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
    
    public void setFreeform(String freeform) {
        this.freeform = freeform;
    }
    
    public void setSelectedCategories(List<String> selectedCategories) {
        this.selectedCategories = selectedCategories;
    }
    
    public void setSource(String source) {
        this.source = source;
    }
    
    public void setStars(int stars) {
        this.stars = stars;
    }
    
    public void setWasScreenshareEverOn(boolean wasScreenshareEverOn) {
        this.wasScreenshareEverOn = wasScreenshareEverOn;
    }
    
    public void setWasVideoEverOn(boolean wasVideoEverOn) {
        this.wasVideoEverOn = wasVideoEverOn;
    }
    
    /**
     * The boolean getters use the was prefix instead of get or is, so JavaBeans-style
     * introspection will not find these two properties.
     */
    public boolean wasScreenshareEverOn() {
        return wasScreenshareEverOn;
    }
    
    public boolean wasVideoEverOn() {
        return wasVideoEverOn;
    }
}
