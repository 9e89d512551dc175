/*
 * In-memory cache of voicemail items keyed by item id, so a voicemail can be looked up through any
 * item carrying the same id.
 */
package com.valrivio.fuzeapp.domain.model.citadel;

import com.valrivio.fuzeapp.domain.model.citadel.voicemail.VoicemailItem;

import java.util.HashMap;

public class HistoryRelationsCached {

    private final HashMap<Long, VoicemailItem> mVoicemailByItemId = new HashMap<>();

    /**
     * Null is ignored; a second item with the same item id replaces the first.
     */
    public final void addOrUpdateVoicemailToCache(VoicemailItem voicemailItem) {
        if (voicemailItem != null) {
            this.mVoicemailByItemId.put(Long.valueOf(voicemailItem.getItemId()), voicemailItem);
        }
    }

    public final boolean containsVoicemailItem(VoicemailItem voicemailItem) {
        return voicemailItem != null && this.mVoicemailByItemId.containsKey(Long.valueOf(voicemailItem.getItemId()));
    }

    public final long getCountVoicemails() {
        return this.mVoicemailByItemId.size();
    }

    /**
     * Unlike the other methods this dereferences its argument, so null throws
     * NullPointerException; otherwise it returns the cached instance or null.
     */
    public final VoicemailItem getVoicemailItem(VoicemailItem voicemailItem) {
        return this.mVoicemailByItemId.get(Long.valueOf(voicemailItem.getItemId()));
    }
}
