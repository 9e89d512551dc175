package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeLinearLayout;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

/**
 * Extends the event binding, so super binds the shared event views before these message-specific
 * ones.
 */
public class NGMessageViewHolder_ViewBinding extends NGChatEventViewHolder_ViewBinding {

    /**
     * A separate reference from the parent's holder field. Each level clears its own reference in
     * unbind.
     */
    private NGMessageViewHolder holder2;

    public NGMessageViewHolder_ViewBinding(NGMessageViewHolder holder2, View source) {
        super(holder2, source);

        this.holder2 = holder2;

        // The message box, message container and mention notification are required, so
        // construction throws without them. Every field after them may be null when the inflated
        // layout lacks its id.
        holder2.mMessageBox       = Utils.findRequiredViewAsType(source, R.id.message_box, "field 'mMessageBox'", LinearLayout.class);

        holder2.mMessagesContainer = Utils.findRequiredViewAsType(source, R.id.messages_container, "field 'mMessagesContainer'", LinearLayout.class);

        holder2.mMentionNotification       = Utils.findRequiredView(source, R.id.mention_notification, "field 'mMentionNotification'");

        holder2.mLinearExpandMessage   = Utils.findOptionalViewAsType(source, R.id.expandMessage, "field 'mLinearExpandMessage'", FuzeLinearLayout.class);
        holder2.mExpandTitleMessage    = Utils.findOptionalViewAsType(source, R.id.expandTitleMessage, "field 'mExpandTitleMessage'", FuzeTextView.class);
        holder2.mExpandDescriptionMessage   = Utils.findOptionalViewAsType(source, R.id.expandDescriptionMessage, "field 'mExpandDescriptionMessage'", FuzeTextView.class);

        // Plain findViewById returns null for an absent id and does no type check. This matches
        // the optional lookups, and is safe here because the field is typed as View.
        holder2.mVideoPlayIcon = source.findViewById(R.id.play_icon);

        holder2.mExpandImageAttachment      = Utils.findOptionalViewAsType(source, R.id.expandImageAttachment, "field 'mExpandImageAttachment'", ImageView.class);
        holder2.mLinkImage                  = Utils.findOptionalViewAsType(source, R.id.linkImage, "field 'mLinkImage'", ImageView.class);
        holder2.mExpandImageAttachmentContainer = source.findViewById(R.id.expandImageAttachmentContainer);
        holder2.mDocContentView = source.findViewById(R.id.doc_preview_view);
        holder2.mSimpleContentView = source.findViewById(R.id.simple_preview_view);
        holder2.mDocTitle               = Utils.findOptionalViewAsType(source, R.id.doc_title, "field 'mDocTitle'", FuzeTextView.class);
        holder2.mDocDescription         = Utils.findOptionalViewAsType(source, R.id.doc_description, "field 'mDocDescription'", FuzeTextView.class);
        holder2.mDocImage               = Utils.findOptionalViewAsType(source, R.id.doc_preview_image, "field 'mDocImage'", ImageView.class);
        holder2.mDocPreviewHeader = source.findViewById(R.id.doc_preview_header);


    }

    /**
     * A second call throws. This level's fields are cleared first. super.unbind then clears the
     * event fields and the parent's holder reference.
     */
    @Override
    public void unbind() {
        NGMessageViewHolder target = this.holder2;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder2 = null;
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
            super.unbind();
        }
    }
}
