/*
 * Meeting model filled either by Gson from snake_case keys or by convertApplayerModel from another
 * meeting model. A screen-share-only flag and a chat contact are derived from an SSfCMapping
 * lookup. Equality follows hashCode, which uses the instance id when it is positive and otherwise
 * combines id, start time and subject. The remaining methods derive display values: an access link
 * from the id, a provider display name, and whether the meeting is external.
 */
package com.valrivio.fuzeapp.domain.model.meetings;

import android.text.TextUtils;

import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.meetings.SSfCMapping;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

import com.google.common.base.Objects;

public class Meeting {
    @SerializedName("active_instance_id")
    private long mActiveInstanceId;
    @SerializedName("calendar_link")
    private String mCalendarLink;
    @SerializedName("end_time")
    private Date mEndTime;
    @SerializedName("join_url")
    private String mExternalJoinUrl;
    @SerializedName("provider")
    private String mExternalProvider;
    @SerializedName("id")
    private long mId;
    @SerializedName("instance_id")
    private long mInstanceId;
    @SerializedName("start_time")
    private Date mStartTime;
    @SerializedName("subject")
    private String mSubject;
    @SerializedName("toll_free_number")
    private String mTollFreeNumber;
    @SerializedName("toll_number")
    private String mTollNumber;
    @SerializedName("update_time")
    private Date mUpdateTime;
    /**
     * Set only by convertApplayerModel, either from the contacts cache or as a placeholder.
     */
    private CachedContactSummary ssfcContact;
    /**
     * Only convertApplayerModel changes this, so a meeting parsed from JSON keeps false.
     */
    private boolean isScreenShareOnly = false;

    /**
     * Copies subject, times, ids and phone numbers from the applayer meeting, then derives the
     * screen-share flag and contact. Instance id, calendar link, join URL, provider and update
     * time are left as they were.
     */
    public void convertApplayerModel(com.valrivio.fuzemeeting.applayer.model.Meeting meeting) {
        this.mSubject = meeting.getSubject();
        this.mStartTime = meeting.getStartTime();
        this.mEndTime = meeting.getEndTime();
        // parseLong throws NumberFormatException for a null or non-numeric id. In that case the
        // method stops partway, with the subject and times already overwritten.
        this.mId = Long.parseLong(meeting.getId());
        // TextUtils.isEmpty covers both null and empty text, so either gives 0. Any other
        // non-numeric text throws NumberFormatException.
        this.mActiveInstanceId = TextUtils.isEmpty(meeting.getMostRecentInstance()) ? 0 : Long.parseLong(meeting.getMostRecentInstance());
        this.mTollFreeNumber = meeting.getTollFreeNumber();
        this.mTollNumber = meeting.getTollNumber();
        String ssfCMeetingContactId = SSfCMapping.INSTANCE.getMeetingChatMapping().get(meeting.getId());
        // A meeting counts as screen-share-only exactly when the mapping holds an entry for its
        // id.
        boolean screenShareOnly = ssfCMeetingContactId != null;
        this.isScreenShareOnly = screenShareOnly;
        // Fall back to a placeholder contact when the chat contact is not cached
        if (screenShareOnly && (this.ssfcContact = ContactsCacheManager.getInstance().getContactByKey(ssfCMeetingContactId)) == null) {
            this.ssfcContact = new CachedContactSummary();
            // With exactly two attendees, the second one's name becomes the display name; for
            // example, attendees host and guest give guest. Any other count, or a null array,
            // leaves the name unset.
            if (meeting.getAttendees() != null && meeting.getAttendees().length == 2) {
                this.ssfcContact.setDisplayName(meeting.getAttendees()[1].getName());
            }
            // The placeholder always gets the mapped id as its account, even when no display name
            // was set.
            this.ssfcContact.setNGAccount(ssfCMeetingContactId);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && (obj instanceof Meeting) && hashCode() == obj.hashCode();
    }

    public final String getAccessUrl() {
        // Builds the link from the meeting id as decimal text, not from the instance id.
        return MeetingUtils.generateMeetingLink(String.valueOf(getId()));
    }

    public final long getActiveInstanceId() {
        return this.mActiveInstanceId;
    }

    public String getCalendarLink() {
        return this.mCalendarLink;
    }

    public final Date getEndTime() {
        return this.mEndTime;
    }

    public String getExternalJoinUrl() {
        return this.mExternalJoinUrl;
    }

    public String getExternalProvider() {
        return this.mExternalProvider;
    }

    public String getExternalProviderName() {
        // Maps known provider keys to display names and returns any other key unchanged. It
        // returns an empty string when no provider is set; for example, zoom gives Zoom and an
        // unlisted key other gives other.
        String provider = this.mExternalProvider;
        if (provider != null) {
            switch (provider) {
                case "goto_meetings":
                    return "GoToMeeting";
                case "google_meet":
                    return "Google Meet";
                case "zoom":
                    return "Zoom";
                case "teams":
                    return "Teams";
                case "webex":
                    return "Webex";
                default:
                    return this.mExternalProvider;
            }
        }
        return "";
    }

    public final long getId() {
        return this.mId;
    }

    public final long getInstanceId() {
        return this.mInstanceId;
    }

    public CachedContactSummary getSSFCContact() {
        return this.ssfcContact;
    }

    public final Date getStartTime() {
        return this.mStartTime;
    }

    public final String getSubject() {
        return this.mSubject;
    }

    public final String getTollFreeNumber() {
        return this.mTollFreeNumber;
    }

    public final String getTollNumber() {
        return this.mTollNumber;
    }

    public final Date getUpdateTime() {
        return this.mUpdateTime;
    }

    @Override
    public int hashCode() {
        // A positive instance id alone decides the hash, so two meetings that share it match even
        // when their subject or times differ. Through Guava's Objects.hashCode, an instance id of
        // 42 hashes to 31 + 42 = 73.
        long instanceId = this.mInstanceId;
        if (instanceId > 0) {
            return Objects.hashCode(instanceId);
        }
        // Used when the instance id is 0 or negative. Null start time or subject values still hash
        // without error.
        return Objects.hashCode(this.mId, this.mStartTime, this.mSubject);
    }

    public boolean isExternalMeeting() {
        // Returns true only when both the provider and the join URL are non-blank. A provider with
        // no join URL does not count as external.
        return (StringUtils.isNullOrWhiteSpace(getExternalProvider()) || StringUtils.isNullOrWhiteSpace(getExternalJoinUrl())) ? false : true;
    }

    public boolean isScreenShareOnly() {
        return this.isScreenShareOnly;
    }

    public final void setActiveInstanceId(long activeInstanceId) {
        this.mActiveInstanceId = activeInstanceId;
    }

    public final void setEndTime(Date date) {
        this.mEndTime = date;
    }

    public void setExternalJoinUrl(String externalJoinUrl) {
        this.mExternalJoinUrl = externalJoinUrl;
    }

    public void setExternalProvider(String externalProvider) {
        this.mExternalProvider = externalProvider;
    }

    public final void setId(long id) {
        this.mId = id;
    }

    public final void setInstanceId(long instanceId) {
        this.mInstanceId = instanceId;
    }

    public final void setStartTime(Date date) {
        this.mStartTime = date;
    }

    public final void setSubject(String subject) {
        this.mSubject = subject;
    }

    public final void setTollFreeNumber(String tollFreeNumber) {
        this.mTollFreeNumber = tollFreeNumber;
    }

    public final void setTollNumber(String tollNumber) {
        this.mTollNumber = tollNumber;
    }

    public final void setUpdateTime(Date date) {
        this.mUpdateTime = date;
    }
}
