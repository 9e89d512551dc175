/*
 * Gives typed, non-null access to the views of the remote-control layout. The inflate overloads
 * build the tree from R.layout.activity_remote_control_labs and pass its root to bind. bind looks
 * up each required child by id and either returns a binding holding all of them or throws an error
 * naming the first id it could not find. bind can also be called directly on a tree inflated
 * elsewhere, but the root must be a LinearLayout because bind casts it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.FuzeToggleImageButton;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances come only from bind, since the constructor is private; every public field is a view
 * found under the root when bind ran.
 */
public final class ActivityRemoteControlLabsBinding {
    /**
     * The inflated root, exposed through getRoot rather than as a public field; bind never looks
     * it up by id, because the child search cannot match the root itself.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field below, this is set once by the constructor and is never null, since
     * bind refuses to build a binding while any of them is missing.
     */
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final FuzeToggleImageButton remoteControlAudioBtn;

    @NonNull
    public final FuzeTextView remoteControlAudioText;

    @NonNull
    public final FloatingActionButton remoteControlExitBtn;

    @NonNull
    public final FuzeTextView remoteControlMeetingId;

    @NonNull
    public final FuzeToggleImageButton remoteControlMuteBtn;

    @NonNull
    public final LinearLayout remoteControlMuteLayout;

    @NonNull
    public final FuzeTextView remoteControlMuteText;

    @NonNull
    public final FuzeTextView remoteControlName;

    @NonNull
    public final FuzeTextView remoteControlTimer;

    @NonNull
    public final FuzeToggleImageButton remoteControlVideoBtn;

    @NonNull
    public final LinearLayout remoteControlVideoLayout;

    @NonNull
    public final FuzeTextView remoteControlVideoText;

    @NonNull
    public final LinearLayout remoteMeetingControlLayout;

    @NonNull
    public final LinearLayout remoteMeetingEnterIdLayout;

    @NonNull
    public final FuzeEditText remoteMeetingIdEdittext;

    @NonNull
    public final FuzeButton remoteMeetingNextButton;

    @NonNull
    public final ProgressBar remoteProgressBar;

    @NonNull
    public final LinearLayout remoteSyncingControlLayout;

    /**
     * Typed as a SpinKitView, so the view with this id in the layout must be of that class; a view
     * of another class makes the lookup in bind throw ClassCastException instead of reporting it
     * as missing.
     */
    @NonNull
    public final SpinKitView typingAnimationView;

    /**
     * Takes views that bind has already checked, in the same order as the fields, and does no
     * checks of its own.
     */
    private ActivityRemoteControlLabsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerLayout, @NonNull FuzeToggleImageButton remoteControlAudioBtn,
            @NonNull FuzeTextView remoteControlAudioText, @NonNull FloatingActionButton remoteControlExitBtn,
            @NonNull FuzeTextView remoteControlMeetingId,
            @NonNull FuzeToggleImageButton remoteControlMuteBtn,
            @NonNull LinearLayout remoteControlMuteLayout, @NonNull FuzeTextView remoteControlMuteText,
            @NonNull FuzeTextView remoteControlName, @NonNull FuzeTextView remoteControlTimer,
            @NonNull FuzeToggleImageButton remoteControlVideoBtn,
            @NonNull LinearLayout remoteControlVideoLayout, @NonNull FuzeTextView remoteControlVideoText,
            @NonNull LinearLayout remoteMeetingControlLayout,
            @NonNull LinearLayout remoteMeetingEnterIdLayout,
            @NonNull FuzeEditText remoteMeetingIdEdittext,
            @NonNull FuzeButton remoteMeetingNextButton, @NonNull ProgressBar remoteProgressBar,
            @NonNull LinearLayout remoteSyncingControlLayout,
            @NonNull SpinKitView typingAnimationView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.remoteControlAudioBtn = remoteControlAudioBtn;
        this.remoteControlAudioText = remoteControlAudioText;
        this.remoteControlExitBtn = remoteControlExitBtn;
        this.remoteControlMeetingId = remoteControlMeetingId;
        this.remoteControlMuteBtn = remoteControlMuteBtn;
        this.remoteControlMuteLayout = remoteControlMuteLayout;
        this.remoteControlMuteText = remoteControlMuteText;
        this.remoteControlName = remoteControlName;
        this.remoteControlTimer = remoteControlTimer;
        this.remoteControlVideoBtn = remoteControlVideoBtn;
        this.remoteControlVideoLayout = remoteControlVideoLayout;
        this.remoteControlVideoText = remoteControlVideoText;
        this.remoteMeetingControlLayout = remoteMeetingControlLayout;
        this.remoteMeetingEnterIdLayout = remoteMeetingEnterIdLayout;
        this.remoteMeetingIdEdittext = remoteMeetingIdEdittext;
        this.remoteMeetingNextButton = remoteMeetingNextButton;
        this.remoteProgressBar = remoteProgressBar;
        this.remoteSyncingControlLayout = remoteSyncingControlLayout;
        this.typingAnimationView = typingAnimationView;
    }

    /**
     * Returns the same view that was passed to bind, typed as LinearLayout because bind already
     * cast it.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach, so the root gets no layout parameters
     * from a parent.
     */
    @NonNull
    public static ActivityRemoteControlLabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent is used only to create the root's layout parameters, and attaching is done
     * separately below; attachToParent set to true needs a non-null parent, because parent.addView
     * is called on it.
     */
    @NonNull
    public static ActivityRemoteControlLabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own top view; with true it would return
        // parent instead, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.activity_remote_control_labs, parent, false);
        if (attachToParent) {
            // Adding after inflation has the same end result as attaching during inflation, while
            // root keeps pointing at the layout's top view.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each required child in the fixed order below and builds a new binding on each call;
     * for example, if both remote_control_mute_btn and remote_control_timer are absent, only the
     * mute button is reported, because the timer is never looked up.
     */
    @NonNull
    public static ActivityRemoteControlLabsBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which the error below names.
        int id;
        // Every successful path returns from inside this labeled block, so reaching its end means
        // a break happened and id holds the missing view's id.
        missingId: {
            // id is set before each lookup, so a break leaves it pointing at the view that failed.
            id = R.id.container_layout;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and returns null when no view has the id.
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.remote_control_audio_btn;
            FuzeToggleImageButton remoteControlAudioBtn = ViewBindings.findChildViewById(rootView, id);
            if (remoteControlAudioBtn == null) {
                break missingId;
            }

            id = R.id.remote_control_audio_text;
            FuzeTextView remoteControlAudioText = ViewBindings.findChildViewById(rootView, id);
            if (remoteControlAudioText == null) {
                break missingId;
            }

            id = R.id.remote_control_exit_btn;
            FloatingActionButton remoteControlExitBtn = ViewBindings.findChildViewById(rootView, id);
            if (remoteControlExitBtn == null) {
                break missingId;
            }

            id = R.id.remote_control_meetingId;
            FuzeTextView remoteControlMeetingId = ViewBindings.findChildViewById(rootView, id);
            if (remoteControlMeetingId == null) {
                break missingId;
            }

            id = R.id.remote_control_mute_btn;
            FuzeToggleImageButton remoteControlMuteBtn = ViewBindings.findChildViewById(rootView, id);
            if (remoteControlMuteBtn == null) {
                break missingId;
            }

            id = R.id.remote_control_mute_layout;
            LinearLayout remoteControlMuteLayout = ViewBindings.findChildViewById(rootView, id);
            if (remoteControlMuteLayout == null) {
                break missingId;
            }

            id = R.id.remote_control_mute_text;
            FuzeTextView remoteControlMuteText = ViewBindings.findChildViewById(rootView, id);
            if (remoteControlMuteText == null) {
                break missingId;
            }

            id = R.id.remote_control_name;
            FuzeTextView remoteControlName = ViewBindings.findChildViewById(rootView, id);
            if (remoteControlName == null) {
                break missingId;
            }

            id = R.id.remote_control_timer;
            FuzeTextView remoteControlTimer = ViewBindings.findChildViewById(rootView, id);
            if (remoteControlTimer == null) {
                break missingId;
            }

            id = R.id.remote_control_video_btn;
            FuzeToggleImageButton remoteControlVideoBtn = ViewBindings.findChildViewById(rootView, id);
            if (remoteControlVideoBtn == null) {
                break missingId;
            }

            id = R.id.remote_control_video_layout;
            LinearLayout remoteControlVideoLayout = ViewBindings.findChildViewById(rootView, id);
            if (remoteControlVideoLayout == null) {
                break missingId;
            }

            id = R.id.remote_control_video_text;
            FuzeTextView remoteControlVideoText = ViewBindings.findChildViewById(rootView, id);
            if (remoteControlVideoText == null) {
                break missingId;
            }

            id = R.id.remote_meeting_control_layout;
            LinearLayout remoteMeetingControlLayout = ViewBindings.findChildViewById(rootView, id);
            if (remoteMeetingControlLayout == null) {
                break missingId;
            }

            id = R.id.remote_meeting_enter_id_layout;
            LinearLayout remoteMeetingEnterIdLayout = ViewBindings.findChildViewById(rootView, id);
            if (remoteMeetingEnterIdLayout == null) {
                break missingId;
            }

            id = R.id.remote_meeting_id_edittext;
            FuzeEditText remoteMeetingIdEdittext = ViewBindings.findChildViewById(rootView, id);
            if (remoteMeetingIdEdittext == null) {
                break missingId;
            }

            id = R.id.remote_meeting_next_button;
            FuzeButton remoteMeetingNextButton = ViewBindings.findChildViewById(rootView, id);
            if (remoteMeetingNextButton == null) {
                break missingId;
            }

            id = R.id.remote_progress_bar;
            ProgressBar remoteProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (remoteProgressBar == null) {
                break missingId;
            }

            id = R.id.remote_syncing_control_layout;
            LinearLayout remoteSyncingControlLayout = ViewBindings.findChildViewById(rootView, id);
            if (remoteSyncingControlLayout == null) {
                break missingId;
            }

            id = R.id.typing_animation_view;
            SpinKitView typingAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (typingAnimationView == null) {
                break missingId;
            }

            // The root is cast only here, after every child lookup has succeeded, so a root that
            // is not a LinearLayout throws ClassCastException at this point rather than being
            // reported as missing.
            return new ActivityRemoteControlLabsBinding((LinearLayout) rootView, containerLayout,
                    remoteControlAudioBtn, remoteControlAudioText, remoteControlExitBtn,
                    remoteControlMeetingId, remoteControlMuteBtn, remoteControlMuteLayout,
                    remoteControlMuteText, remoteControlName, remoteControlTimer,
                    remoteControlVideoBtn, remoteControlVideoLayout, remoteControlVideoText,
                    remoteMeetingControlLayout, remoteMeetingEnterIdLayout, remoteMeetingIdEdittext,
                    remoteMeetingNextButton, remoteProgressBar, remoteSyncingControlLayout,
                    typingAnimationView);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces at bind or inflate time, not later at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
