/*
 * Declares the views a chat message row exposes for adding a contact, showing sent and
 * failed-delivery stamps, and showing reactions.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.reactions.ReactionRow;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

/**
 * View holder for chat message rows, with optional add-contact, sent stamp, delivery error and
 * reaction views.
 */
public class NGViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.add_contact_layout)
    public LinearLayout addContactLayout;
    @BindView(R.id.add_contact_image)
    public ImageView addContactImage;
    @BindView(R.id.add_contact_text)
    public FuzeTextView addContactText;
    @BindView(R.id.sent)
    public FuzeTextView sentStamp;
    @BindView(R.id.message_error)
    public FuzeTextView messageDeliveryFailedStamp;
    @BindView(R.id.reaction_row)
    public ReactionRow reactionRow;

    /**
     * Package-private, so only this package can create it; unlike the presence holder it does not
     * call ButterKnife.bind, so these fields stay null until a binding fills them.
     */
    NGViewHolder(View viewItem) { super(viewItem); }
}
