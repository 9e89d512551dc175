/*
 * Binds and unbinds the six view fields of an NGMeetingViewHolder, mixing required and optional
 * lookups. The title layout and the avatar may be missing, and then they stay null. The user name,
 * meeting name, meeting link and meeting block must exist, or construction throws.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class NGMeetingViewHolder_ViewBinding extends NGViewHolder_ViewBinding {

    private NGMeetingViewHolder holder;

    public NGMeetingViewHolder_ViewBinding(NGMeetingViewHolder target, View source) {
        super(target, source);

        this.holder = target;

        target.userNameView   = Utils.findRequiredViewAsType(source, R.id.chat_user_name, "field 'userNameView'", UserNameView.class);
        // Optional: a layout without chatTitleLayout leaves this field null, so callers must check
        // it before use.
        target.chatTitleLayout  = Utils.findOptionalViewAsType(source, R.id.chatTitleLayout, "field 'chatTitleLayout'", LinearLayout.class);
        target.meetingNameText   = Utils.findRequiredViewAsType(source, R.id.meeting_name, "field 'meetingNameText'", FuzeTextView.class);
        target.meetingLinkText   = Utils.findRequiredViewAsType(source, R.id.meeting_link, "field 'meetingLinkText'", FuzeTextView.class);
        target.msgImgProfile   = Utils.findOptionalViewAsType(source, R.id.chat_profile_picture, "field 'msgImgProfile'", ImageView.class);
        // Required plain View; no type check is needed because the field is typed as View.
        target.meetingBlock   = Utils.findRequiredView(source, R.id.meeting_block, "field 'meetingBlock'");

    }

    @Override
    public void unbind() {
        NGMeetingViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first so that a repeated unbind throws at the null check.
            this.holder = null;
            target.userNameView = null;
            target.chatTitleLayout = null;
            target.meetingNameText = null;
            target.meetingLinkText = null;
            target.msgImgProfile = null;
            target.meetingBlock = null;
            super.unbind();
        }
    }
}
