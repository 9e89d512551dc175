/*
 * Wires an NGChatEventViewHolder's fields to the views of its row and releases them afterwards.
 * The constructor calls the parent binding first, keeps the target, then looks up twelve views by
 * id with optional lookups. A missing id yields null, while a view of the wrong type throws.
 * unbind throws if called a second time; otherwise it clears the stored target and all twelve
 * fields, then lets the parent clear its own.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class NGChatEventViewHolder_ViewBinding extends NGViewHolder_ViewBinding {

    /**
     * The target captured at construction; it is null after unbind, which is how a repeated unbind
     * is detected.
     */
    private NGChatEventViewHolder holder;

    public NGChatEventViewHolder_ViewBinding(NGChatEventViewHolder target, View source) {
        // The parent binding runs first, so the base holder's fields are set before this class's
        // fields.
        super(target, source);

        this.holder = target;

        // The layout passed in may omit any of these ids. Each missing one leaves its field null,
        // so code that reads these fields must check for null.
        target.mUserNameView = Utils.findOptionalViewAsType(source, R.id.chat_user_name, "field 'mUserNameView'", UserNameView.class);
        target.mProfilePictureImageView = Utils.findOptionalViewAsType(source, R.id.chat_profile_picture, "field 'mProfilePictureImageView'", ImageView.class);

        target.mChatEventContainer = Utils.findOptionalViewAsType(source, R.id.chat_event_container, "field 'mChatEventContainer'", LinearLayout.class);

        target.mChatEventLeftContainer = Utils.findOptionalViewAsType(source, R.id.chat_event_left_container, "field 'mChatEventLeftContainer'", RelativeLayout.class);
        target.mChatEventLeftIcon = Utils.findOptionalViewAsType(source, R.id.chat_event_left_icon, "field 'mChatEventLeftIcon'", ImageView.class);

        target.mChatEventTitleText = Utils.findOptionalViewAsType(source, R.id.chat_event_title, "field 'mChatEventTitleText'", FuzeTextView.class);
        target.mChatEventSubtitleText = Utils.findOptionalViewAsType(source, R.id.chat_event_subtitle, "field 'mChatEventSubtitleText'", FuzeTextView.class);
        target.mChatEventSubtitle2Text = Utils.findOptionalViewAsType(source, R.id.chat_event_subtitle2, "field 'mChatEventSubtitle2Text'", FuzeTextView.class);
        target.mChatEventActionText = Utils.findOptionalViewAsType(source, R.id.chat_event_action, "field 'mChatEventActionText'", FuzeTextView.class);

        // The same three call-rating ids that the call-log binding uses, bound here onto this
        // holder's own fields.
        target.callRatingsLayout = Utils.findOptionalViewAsType(source, R.id.call_rating_layout, "field 'callRatingsLayout'", LinearLayout.class);
        target.callRatingsText = Utils.findOptionalViewAsType(source, R.id.call_ratings_text, "field 'callRatingsText'", FuzeTextView.class);
        target.callRatingsList = Utils.findOptionalViewAsType(source, R.id.call_ratings_list, "field 'callRatingsList'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        NGChatEventViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the stored target first means a second unbind hits the null check and
            // throws instead of clearing twice.
            this.holder = null;
            target.mUserNameView = null;
            target.mProfilePictureImageView = null;
            target.mChatEventContainer = null;
            target.mChatEventLeftContainer = null;
            target.mChatEventLeftIcon = null;
            target.mChatEventTitleText = null;
            target.mChatEventSubtitleText = null;
            target.mChatEventSubtitle2Text = null;
            target.mChatEventActionText = null;
            target.callRatingsLayout = null;
            target.callRatingsText = null;
            target.callRatingsList = null;
            // The parent unbind runs last, after every field at this level is null.
            super.unbind();
        }
    }
}
