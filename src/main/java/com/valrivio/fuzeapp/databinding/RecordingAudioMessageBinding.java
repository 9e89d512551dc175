/*
 * Binds the recording_audio_message layout, whose contents are merged straight into a parent the
 * caller supplies, so that parent becomes the root. inflate adds the content to the parent and
 * then calls bind on it. bind looks up the resume text, the chronometer and the wavebar image, and
 * throws naming the first one missing.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

public final class RecordingAudioMessageBinding {
    /**
     * Declared as View rather than a layout type, because it is whatever container the content was
     * merged into.
     */
    private final View rootView;

    public final FuzeTextView agentActionResumeText;

    public final Chronometer recordingTime;

    public final ImageView recordingWavebar;

    private RecordingAudioMessageBinding(View view, FuzeTextView fuzeTextView, Chronometer chronometer, ImageView imageView) {
        this.rootView = view;
        this.agentActionResumeText = fuzeTextView;
        this.recordingTime = chronometer;
        this.recordingWavebar = imageView;
    }

    public View getRoot() {
        return this.rootView;
    }

    /**
     * A parent is required because the content has no standalone root, and a null parent throws
     * NullPointerException with message parent before inflation. The two-argument inflate attaches
     * the content to viewGroup.
     */
    public static RecordingAudioMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Objects.requireNonNull(viewGroup, "parent");
        layoutInflater.inflate(R.layout.recording_audio_message, viewGroup);
        return bind(viewGroup);
    }

    /**
     * view must be the container that holds the inflated content. id tracks the id being looked up
     * so the error names the first missing view.
     */
    public static RecordingAudioMessageBinding bind(View view) {
        int id = R.id.agent_action_resume_text;
        FuzeTextView fuzeTextView = ViewBindings.findChildViewById(view, R.id.agent_action_resume_text);
        if (fuzeTextView != null) {
            id = R.id.recording_time;
            Chronometer chronometer = ViewBindings.findChildViewById(view, R.id.recording_time);
            if (chronometer != null) {
                id = R.id.recording_wavebar;
                ImageView imageView = ViewBindings.findChildViewById(view, R.id.recording_wavebar);
                if (imageView != null) {
                    return new RecordingAudioMessageBinding(view, fuzeTextView, chronometer, imageView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
