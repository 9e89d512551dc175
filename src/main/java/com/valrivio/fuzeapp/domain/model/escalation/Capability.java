/*
 * Describes which media a peer supports, with Gson mapping each field to the JSON key named in its
 * annotation.
 */
package com.valrivio.fuzeapp.domain.model.escalation;

import com.google.gson.annotations.SerializedName;

public class Capability {

    @SerializedName("audio")
    private boolean audio;

    @SerializedName("sdpPlanB")
    private Boolean sdpPlanB;

    @SerializedName("sdpUnifiedPlan")
    private boolean sdpUnifiedPlan;

    @SerializedName("ss")
    private boolean ss;

    @SerializedName("video")
    private boolean video;

    /**
     * Both SDP flags start true here; only audio, video and screen sharing come from the caller.
     */
    public Capability(boolean audio, boolean video, boolean ss) {
        this.audio = audio;
        this.video = video;
        this.ss = ss;
        this.sdpUnifiedPlan = true;
        this.sdpPlanB = true;
    }

    public final boolean isAudioCapable() {
        return this.audio;
    }

    public final boolean isScreenSharingCapable() {
        return this.ss;
    }

    /**
     * sdpPlanB is a boxed Boolean, so a null, which the constructor never leaves but
     * deserialization can, reads as true.
     */
    public boolean isSdpPlanB() {
        return this.sdpPlanB == null ? true : this.sdpPlanB.booleanValue();
    }

    public boolean isSdpUnifiedPlan() {
        return this.sdpUnifiedPlan;
    }

    public final boolean isVideoCapable() {
        return this.video;
    }
}
