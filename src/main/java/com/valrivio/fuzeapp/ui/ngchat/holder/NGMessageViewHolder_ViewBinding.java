/*
 * Binds the message-specific views of an NGMessageViewHolder on top of the chat event binding it
 * extends. The constructor first runs NGChatEventViewHolder_ViewBinding, then looks up three
 * required views, which both message layouts must contain. It then looks up thirteen optional
 * views, any of which a layout may lack. unbind clears its own sixteen fields, then calls the
 * parent unbind, which clears the inherited event fields.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeLinearLayout;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class NGMessageViewHolder_ViewBinding extends NGChatEventViewHolder_ViewBinding {

    /**
     * Kept apart from the parent binding's own holder field and typed as NGMessageViewHolder, so
     * each level clears only its own fields.
     */
    private NGMessageViewHolder holder;

    public NGMessageViewHolder_ViewBinding(NGMessageViewHolder target, View source) {
        // The parent binding fills the twelve inherited event fields before the message fields are
        // looked up.
        super(target, source);

        this.holder = target;

        // Required: a layout without message_box makes construction throw IllegalStateException
        // naming mMessageBox.
        target.mMessageBox       = Utils.findRequiredViewAsType(source, R.id.message_box, "field 'mMessageBox'", LinearLayout.class);

        target.mMessagesContainer = Utils.findRequiredViewAsType(source, R.id.messages_container, "field 'mMessagesContainer'", LinearLayout.class);

        target.mMentionNotification       = Utils.findRequiredView(source, R.id.mention_notification, "field 'mMentionNotification'");

        // The expand-preview views are optional, so a row layout without them still binds and
        // leaves these fields null.
        target.mLinearExpandMessage   = Utils.findOptionalViewAsType(source, R.id.expandMessage, "field 'mLinearExpandMessage'", FuzeLinearLayout.class);
        target.mExpandTitleMessage    = Utils.findOptionalViewAsType(source, R.id.expandTitleMessage, "field 'mExpandTitleMessage'", FuzeTextView.class);
        target.mExpandDescriptionMessage   = Utils.findOptionalViewAsType(source, R.id.expandDescriptionMessage, "field 'mExpandDescriptionMessage'", FuzeTextView.class);

        // Plain findViewById returns null when the id is absent, the same outcome as an optional
        // lookup. A View field needs no type check.
        target.mVideoPlayIcon = source.findViewById(R.id.play_icon);

        target.mExpandImageAttachment      = Utils.findOptionalViewAsType(source, R.id.expandImageAttachment, "field 'mExpandImageAttachment'", ImageView.class);
        target.mLinkImage                  = Utils.findOptionalViewAsType(source, R.id.linkImage, "field 'mLinkImage'", ImageView.class);
        target.mExpandImageAttachmentContainer = source.findViewById(R.id.expandImageAttachmentContainer);
        target.mDocContentView = source.findViewById(R.id.doc_preview_view);
        target.mSimpleContentView = source.findViewById(R.id.simple_preview_view);
        // The document preview texts and image are optional; on a layout without a document
        // preview all of them stay null.
        target.mDocTitle               = Utils.findOptionalViewAsType(source, R.id.doc_title, "field 'mDocTitle'", FuzeTextView.class);
        target.mDocDescription         = Utils.findOptionalViewAsType(source, R.id.doc_description, "field 'mDocDescription'", FuzeTextView.class);
        target.mDocImage               = Utils.findOptionalViewAsType(source, R.id.doc_preview_image, "field 'mDocImage'", ImageView.class);
        target.mDocPreviewHeader = source.findViewById(R.id.doc_preview_header);


    }

    @Override
    public void unbind() {
        // Reads this level's own target, not the parent's, so the check below covers only this
        // binding.
        NGMessageViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulled first so that a repeated unbind throws at the check above rather than
            // clearing again.
            this.holder = null;
            target.mMessageBox = null;
            target.mMessagesContainer = null;
            target.mMentionNotification = null;

            target.mLinearExpandMessage = null;
            target.mExpandTitleMessage = null;
            target.mExpandDescriptionMessage = null;

            target.mVideoPlayIcon = null;
            target.mExpandImageAttachment = null;
            target.mLinkImage = null;
            target.mExpandImageAttachmentContainer = null;

            target.mDocContentView = null;
            target.mSimpleContentView = null;
            target.mDocTitle = null;
            target.mDocDescription = null;
            target.mDocImage = null;
            target.mDocPreviewHeader = null;
            // The parent unbind runs last and throws on its own if it was already cleared.
            super.unbind();
        }
    }
}
