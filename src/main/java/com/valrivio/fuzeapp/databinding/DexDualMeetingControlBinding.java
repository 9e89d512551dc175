/*
 * Holds typed references to the views of the dex_dual_meeting_control layout, so callers can reach
 * them without their own id lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated tree to bind. Both paths end in bind, which
 * resolves all 23 child views by id and only then calls the private constructor. If any one view
 * is absent, bind throws instead of returning a partly filled object, so every public field of a
 * returned instance is non-null. An instance keeps no other state, and its final fields never
 * change after construction.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.FuzeToggleImageButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

/**
 * Final, with a private constructor, so instances come only from bind, called directly or through
 * inflate.
 */
public final class DexDualMeetingControlBinding {
    /**
     * The top-level view of the bound tree, typed as RelativeLayout because bind casts rootView to
     * that type before storing it.
     */
    private final RelativeLayout rootView;

    /**
     * Each public field below refers to a view that bind found under rootView. None is null in a
     * constructed instance, so callers need no null checks before using them.
     */
    public final ImageView avatar;

    /**
     * btnAudio and btnExit are FloatingActionButton, while btnMic and btnVideo are
     * FuzeToggleImageButton; code that changes a view's class in the layout must change the
     * matching field and local type too.
     */
    public final FloatingActionButton btnAudio;

    public final FloatingActionButton btnExit;

    public final FuzeToggleImageButton btnMic;

    public final FuzeToggleImageButton btnVideo;

    public final LinearLayout buttonLayout;

    public final ImageButton close;

    public final LinearLayout layoutAudio;

    public final LinearLayout layoutExit;

    public final LinearLayout layoutMic;

    public final LinearLayout layoutVid;

    public final FuzeTextView name;

    public final FrameLayout popupContainer;

    public final FrameLayout popupView;

    public final FuzeTextView remoteControlMeetingId;

    public final FuzeTextView remoteControlName;

    public final FuzeTextView speakingUser;

    public final Button stopSs;

    public final FuzeTextView subtitle;

    public final FuzeTextView textAudio;

    public final FuzeTextView textExit;

    public final FuzeTextView textMic;

    public final FuzeTextView textVideo;

    /**
     * Private and reached only from bind, after every argument has passed its null check; it
     * stores the references as given, with no checks of its own. Several neighbouring parameters
     * share a type, so arguments passed in the wrong order would still compile: swapping textMic
     * and textVideo, for example, would silently bind each field to the other view.
     */
    private DexDualMeetingControlBinding(RelativeLayout rootView, ImageView avatar,
            FloatingActionButton btnAudio, FloatingActionButton btnExit,
            FuzeToggleImageButton btnMic, FuzeToggleImageButton btnVideo,
            LinearLayout buttonLayout, ImageButton close,
            LinearLayout layoutAudio, LinearLayout layoutExit,
            LinearLayout layoutMic, LinearLayout layoutVid, FuzeTextView name,
            FrameLayout popupContainer, FrameLayout popupView,
            FuzeTextView remoteControlMeetingId, FuzeTextView remoteControlName,
            FuzeTextView speakingUser, Button stopSs, FuzeTextView subtitle,
            FuzeTextView textAudio, FuzeTextView textExit,
            FuzeTextView textMic, FuzeTextView textVideo) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnAudio = btnAudio;
        this.btnExit = btnExit;
        this.btnMic = btnMic;
        this.btnVideo = btnVideo;
        this.buttonLayout = buttonLayout;
        this.close = close;
        this.layoutAudio = layoutAudio;
        this.layoutExit = layoutExit;
        this.layoutMic = layoutMic;
        this.layoutVid = layoutVid;
        this.name = name;
        this.popupContainer = popupContainer;
        this.popupView = popupView;
        this.remoteControlMeetingId = remoteControlMeetingId;
        this.remoteControlName = remoteControlName;
        this.speakingUser = speakingUser;
        this.stopSs = stopSs;
        this.subtitle = subtitle;
        this.textAudio = textAudio;
        this.textExit = textExit;
        this.textMic = textMic;
        this.textVideo = textVideo;
    }

    /**
     * Returns the same view bind received; on the inflate paths that is the freshly inflated
     * layout root, never the parent.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attaching, so the root gets no layout params from a parent and the
     * caller must add getRoot() to a hierarchy itself.
     */
    public static DexDualMeetingControlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView; a non-null parent still supplies the layout params the root is inflated
     * with.
     */
    public static DexDualMeetingControlBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is wanted, because LayoutInflater then returns
        // the layout's own root rather than parent, and that root is what bind must receive.
        View root = inflater.inflate(R.layout.dex_dual_meeting_control, parent, false);
        // Attaching by hand afterwards keeps the binding wrapped around the inflated root while
        // still placing it in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any root of this layout, including one inflated elsewhere. A missing id ends in the
     * NullPointerException below, and the final cast throws ClassCastException if rootView is not
     * a RelativeLayout.
     */
    public static DexDualMeetingControlBinding bind(View rootView) {
        // id always holds the id most recently looked up; when a check fails and control falls out
        // of the nesting, it names the first view that was missing.
        int id;
        id = R.id.avatar;
        // ViewBindings.findChildViewById searches rootView's descendants for the id and returns
        // null when none matches. Each later lookup runs only after every earlier one succeeded.
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = R.id.btn_audio;
            FloatingActionButton btnAudio = ViewBindings.findChildViewById(rootView, id);
            if (btnAudio != null) {
                id = R.id.btn_exit;
                FloatingActionButton btnExit = ViewBindings.findChildViewById(rootView, id);
                if (btnExit != null) {
                    id = R.id.btn_mic;
                    FuzeToggleImageButton btnMic = ViewBindings.findChildViewById(rootView, id);
                    if (btnMic != null) {
                        id = R.id.btn_video;
                        FuzeToggleImageButton btnVideo = ViewBindings.findChildViewById(rootView, id);
                        if (btnVideo != null) {
                            id = R.id.button_layout;
                            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
                            if (buttonLayout != null) {
                                id = R.id.close;
                                ImageButton close = ViewBindings.findChildViewById(rootView, id);
                                if (close != null) {
                                    id = R.id.layout_audio;
                                    LinearLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutAudio != null) {
                                        id = R.id.layout_exit;
                                        LinearLayout layoutExit = ViewBindings.findChildViewById(rootView, id);
                                        if (layoutExit != null) {
                                            id = R.id.layout_mic;
                                            LinearLayout layoutMic = ViewBindings.findChildViewById(rootView, id);
                                            if (layoutMic != null) {
                                                id = R.id.layout_vid;
                                                LinearLayout layoutVid = ViewBindings.findChildViewById(rootView, id);
                                                if (layoutVid != null) {
                                                    id = R.id.name;
                                                    FuzeTextView name = ViewBindings.findChildViewById(rootView, id);
                                                    if (name != null) {
                                                        id = R.id.popup_container;
                                                        FrameLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
                                                        if (popupContainer != null) {
                                                            id = R.id.popup_view;
                                                            FrameLayout popupView = ViewBindings.findChildViewById(rootView, id);
                                                            if (popupView != null) {
                                                                id = R.id.remote_control_meetingId;
                                                                FuzeTextView remoteControlMeetingId = ViewBindings.findChildViewById(rootView, id);
                                                                if (remoteControlMeetingId != null) {
                                                                    id = R.id.remote_control_name;
                                                                    FuzeTextView remoteControlName = ViewBindings.findChildViewById(rootView, id);
                                                                    if (remoteControlName != null) {
                                                                        id = R.id.speaking_user;
                                                                        FuzeTextView speakingUser = ViewBindings.findChildViewById(rootView, id);
                                                                        if (speakingUser != null) {
                                                                            id = R.id.stop_ss;
                                                                            Button stopSs = ViewBindings.findChildViewById(rootView, id);
                                                                            if (stopSs != null) {
                                                                                id = R.id.subtitle;
                                                                                FuzeTextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                                                                if (subtitle != null) {
                                                                                    id = R.id.text_audio;
                                                                                    FuzeTextView textAudio = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textAudio != null) {
                                                                                        id = R.id.text_exit;
                                                                                        FuzeTextView textExit = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textExit != null) {
                                                                                            id = R.id.text_mic;
                                                                                            FuzeTextView textMic = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textMic != null) {
                                                                                                id = R.id.text_video;
                                                                                                FuzeTextView textVideo = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textVideo != null) {
                                                                                                    // Reached only when all 23 lookups returned
                                                                                                    // non-null. The argument order here must match the
                                                                                                    // constructor's parameter order.
                                                                                                    return new DexDualMeetingControlBinding((RelativeLayout) rootView, avatar, btnAudio, btnExit, btnMic, btnVideo, buttonLayout, close, layoutAudio, layoutExit, layoutMic, layoutVid, name, popupContainer, popupView, remoteControlMeetingId, remoteControlName, speakingUser, stopSs, subtitle, textAudio, textExit, textMic, textVideo);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if avatar, btn_audio and btn_exit are found but btn_mic is not, the btnMic
        // test fails with id equal to R.id.btn_mic, and no later id is assigned. getResourceName
        // then yields a string of the form package:id/btn_mic.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported only through this exception; nothing is returned, so
        // no caller ever holds a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
