/*
 * Divider decoration for the voicemail list that skips a row whenever the adapter is in playing
 * mode or that row is selected.
 */
package com.valrivio.fuzeapp.ui.voicemail;

import android.graphics.drawable.Drawable;

import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator;

class VoicemailItemDecorator extends FuzeItemDecorator {

    private VoicemailRecyclerAdapter adapter;

    VoicemailItemDecorator(VoicemailRecyclerAdapter adapter, Drawable drawable) {
        super(drawable);
        this.adapter = adapter;
    }

    @Override
    public boolean shouldIgnore(int position) {
        // In PLAYING mode every position is skipped.
        return adapter.getMode() == VoicemailRecyclerAdapter.CurrentMode.PLAYING || adapter.getSelectionTracker().isSelected(position, position);
    }

}
