/*
 * Connects each ProfileToolbar view field to the child with the matching id in a source view, and
 * clears them again in unbind. Every lookup is required, so a missing id makes construction fail
 * with a message naming the field. Typed lookups also cast the view to the field's declared class.
 * unbind may run only once per instance.
 */
package com.valrivio.fuzeapp.ui.profile.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ProfileToolbar_ViewBinding implements Unbinder {

    private ProfileToolbar target;

    public ProfileToolbar_ViewBinding(ProfileToolbar target) {
        // Uses the toolbar itself as the search root, matching ButterKnife.bind(this) in the
        // toolbar's initialize.
        this(target, target);
    }

    public ProfileToolbar_ViewBinding(ProfileToolbar target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when a view with that id is absent
        // or has the wrong type.
        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'mBackButton'", ImageButton.class);
        target.mPresenceView = Utils.findRequiredViewAsType(source, R.id.toolbar_presence, "field 'mPresenceView'", ImageView.class);
        target.mProfileAvatar = Utils.findRequiredViewAsType(source, R.id.profile_picture, "field 'mProfileAvatar'", ImageView.class);
        target.mTitleChevron = Utils.findRequiredViewAsType(source, R.id.actionbar_chevron, "field 'mTitleChevron'", ImageView.class);
        target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainer'", ViewGroup.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mTitle'", FuzeTextView.class);
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.actionbar_subtitle, "field 'mSubtitle'", FuzeTextView.class);
        target.mCallButton = Utils.findRequiredView(source, R.id.profile_call_icon, "field 'mCallButton'");
        target.mVideoButton = Utils.findRequiredView(source, R.id.profile_video_call_icon, "field 'mVideoButton'");
        target.mAddButton = Utils.findRequiredView(source, R.id.profile_plus_icon, "field 'mAddButton'");
        target.mEditButton = Utils.findRequiredView(source, R.id.profile_edit_icon, "field 'mEditButton'");
        target.mOverflowButton = Utils.findRequiredView(source, R.id.profile_overflow_button, "field 'mOverflowButton'");
        target.mOverlay = Utils.findRequiredView(source, R.id.profile_overlay, "field 'mOverlay'");
    }

    @Override
    public void unbind() {
        // The target is copied and then cleared before the fields are nulled, so a second unbind
        // call throws "Bindings already cleared."
        ProfileToolbar target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field lets the toolbar drop its references to the child views.
        target.mBackButton = null;
        target.mPresenceView = null;
        target.mProfileAvatar = null;
        target.mTitleChevron = null;
        target.mTitleContainer = null;
        target.mTitle = null;
        target.mSubtitle = null;
        target.mCallButton = null;
        target.mVideoButton = null;
        target.mAddButton = null;
        target.mEditButton = null;
        target.mOverflowButton = null;
        target.mOverlay = null;
    }
}
