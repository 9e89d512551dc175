/*
 * Holds the common views of a contact row (picture, presence icon, title and subtitle) as public
 * fields that callers set directly when binding a contact.
 */
package com.valrivio.fuzeapp.ui.base.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class BaseContactViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.profile_picture)
    public ImageView profileView;

    @BindView(R.id.presence_imageview)
    public ImageView presenceView;

    @BindView(R.id.title_textview)
    public FuzeTextView displayNameView;

    @BindView(R.id.subtitle_textview)
    public FuzeTextView displayGroupMessageView;

    public BaseContactViewHolder(View itemView) {
        super(itemView);
        // ButterKnife fills the annotated fields through the matching _ViewBinding class, so no
        // field may be read before this call.
        ButterKnife.bind(this, itemView);
    }
}
