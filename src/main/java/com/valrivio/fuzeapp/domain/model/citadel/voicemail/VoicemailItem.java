/*
 * Wraps one voicemail entry: on top of what BaseItem holds, it keeps created and modified values
 * and a VoicemailPayload carrying the voicemail's flags and mailbox.
 */
package com.valrivio.fuzeapp.domain.model.citadel.voicemail;

import com.valrivio.fuzeapp.domain.model.citadel.BaseItem;

public class VoicemailItem extends BaseItem {
    private long created;
    private long modified;

    /**
     * Null until set or filled by deserialization, so getPayload may return null.
     */
    private VoicemailPayload payload;

    public long getCreated() {
        return this.created;
    }

    public long getModified() {
        return this.modified;
    }

    public final VoicemailPayload getPayload() {
        return this.payload;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public final void setPayload(VoicemailPayload payload) {
        this.payload = payload;
    }
}
