/*
 * Binds and unbinds the ten view fields of an NGFileViewHolder. Unlike the chat event binding,
 * every lookup here is required. If the row lacks any of these ids, construction throws
 * IllegalStateException naming the field, so the file-share layout must contain them all. unbind
 * may run once; it clears the target reference, then each field, and then defers to the parent
 * binding.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView;
import com.valrivio.fuzeapp.ui.widget.FuzeCircularProgress;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class NGFileViewHolder_ViewBinding extends NGViewHolder_ViewBinding {

    /**
     * The target kept for unbind; null once released.
     */
    private NGFileViewHolder holder;

    public NGFileViewHolder_ViewBinding(NGFileViewHolder target, View source) {
        super(target, source);

        this.holder = target;

        // findRequiredViewAsType both demands that the view exists and checks that it is a
        // FuzeTextView, throwing if either check fails.
        target.filename = Utils.findRequiredViewAsType(source, R.id.filename, "field 'filename'", FuzeTextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", FuzeTextView.class);

        // Plain View fields need no cast, so findRequiredView is enough.
        target.fileContainer = Utils.findRequiredView(source, R.id.file_container, "field 'fileContainer'");

        target.userAvatarImageView = Utils.findRequiredViewAsType(source, R.id.chat_profile_picture, "field 'userAvatarImageView'", ImageView.class);
        target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.chat_user_name, "field 'userNameTextView'", UserNameView.class);

        target.fuzeCircularProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'fuzeCircularProgress'", FuzeCircularProgress.class);

        target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_ico, "field 'fileIcon'", ImageView.class);


        // The image attachment views are required too, so the layout must carry them even on rows
        // that show no image.
        target.imageAttachment = Utils.findRequiredViewAsType(source, R.id.imageAttachment, "field 'imageAttachment'", ImageView.class);
        target.imageAttachmentContainer = Utils.findRequiredView(source, R.id.imageAttachmentContainer, "field 'imageAttachmentContainer'");
        target.loaderContent = Utils.findRequiredView(source, R.id.loader_content, "field 'loaderContent'");

    }

    @Override
    public void unbind() {
        NGFileViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the target before the fields makes a second call fail at the null check
            // above.
            this.holder = null;
            target.filename = null;
            target.status = null;
            target.fileContainer = null;
            target.userAvatarImageView = null;
            target.userNameTextView = null;
            target.fuzeCircularProgress = null;
            target.fileIcon = null;
            target.imageAttachment = null;
            target.imageAttachmentContainer = null;
            target.loaderContent = null;
            super.unbind();
        }
    }
}
