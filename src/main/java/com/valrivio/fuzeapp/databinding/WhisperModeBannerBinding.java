/*
 * Binds the whisper-mode banner layout, in which the chat button view is wrapped in its own
 * BadgeWhisperModeBinding. bind casts the root before any lookup, then finds the chat button and
 * passes it to the nested bind. It then finds the profile picture and the two text views. The
 * first absent view stops bind with a NullPointerException that names it; otherwise every field of
 * the returned binding is set.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class WhisperModeBannerBinding {
    private final ConstraintLayout root;
    /**
     * Same object as the root: bind casts rootView into both, so this is another name for
     * getTypedRoot().
     */
    public final ConstraintLayout calllogItemRoot;
    /**
     * Holds a nested binding rather than a view; it is built from the view found under
     * chat_button.
     */
    public final BadgeWhisperModeBinding chatButton;
    public final ImageView whisperModeProfilePicture;
    public final FuzeTextView whisperModeSubtitleTextview;
    public final FuzeTextView whisperModeTitleTextview;

    private WhisperModeBannerBinding(
            ConstraintLayout root,
            ConstraintLayout calllogItemRoot,
            BadgeWhisperModeBinding chatButton,
            ImageView whisperModeProfilePicture,
            FuzeTextView whisperModeSubtitleTextview,
            FuzeTextView whisperModeTitleTextview) {
        this.root = root;
        this.calllogItemRoot = calllogItemRoot;
        this.chatButton = chatButton;
        this.whisperModeProfilePicture = whisperModeProfilePicture;
        this.whisperModeSubtitleTextview = whisperModeSubtitleTextview;
        this.whisperModeTitleTextview = whisperModeTitleTextview;
    }

    public View getRoot() {
        return getTypedRoot();
    }

    public ConstraintLayout getTypedRoot() {
        return root;
    }

    public static WhisperModeBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WhisperModeBannerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.whisper_mode_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WhisperModeBannerBinding bind(View rootView) {
        // This cast runs first, outside the labeled block, so a root of the wrong type throws
        // ClassCastException before any child is checked.
        ConstraintLayout calllogItemRoot = (ConstraintLayout) rootView;
        int id;
        missingId: {
            id = R.id.chat_button;
            // Looked up as a plain View, because only the nested binding needs its concrete type.
            View chatButton = ViewBindings.findChildViewById(rootView, id);
            if (chatButton == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything the nested bind throws leaves this
            // method before whisper_mode_profile_picture is checked.
            BadgeWhisperModeBinding binding_chatButton = BadgeWhisperModeBinding.bind(chatButton);

            id = R.id.whisper_mode_profile_picture;
            ImageView whisperModeProfilePicture = ViewBindings.findChildViewById(rootView, id);
            if (whisperModeProfilePicture == null) {
                break missingId;
            }

            id = R.id.whisper_mode_subtitle_textview;
            FuzeTextView whisperModeSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
            if (whisperModeSubtitleTextview == null) {
                break missingId;
            }

            id = R.id.whisper_mode_title_textview;
            FuzeTextView whisperModeTitleTextview = ViewBindings.findChildViewById(rootView, id);
            if (whisperModeTitleTextview == null) {
                break missingId;
            }

            // binding_chatButton, not the raw view found under chat_button, goes into the
            // chatButton field.
            return new WhisperModeBannerBinding((ConstraintLayout) rootView, calllogItemRoot,
                    binding_chatButton, whisperModeProfilePicture, whisperModeSubtitleTextview,
                    whisperModeTitleTextview);
        }
        // The resource name of the first missing id makes the exception message identify the
        // absent view.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
