/*
 * Fills each chat message row field from the source view with optional lookups and sets them all
 * back to null on unbind. A view absent from the layout leaves its field null instead of throwing,
 * so code using the holder must null-check each one before use. unbind may run once per binding,
 * and a second call throws.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.reactions.ReactionRow;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class NGViewHolder_ViewBinding implements Unbinder {
  private NGViewHolder target;

  public NGViewHolder_ViewBinding(NGViewHolder target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null for a missing id but still checks the type of a view
    // that is present.
    target.addContactLayout = Utils.findOptionalViewAsType(source, R.id.add_contact_layout, "field 'addContactLayout'", LinearLayout.class);
    target.addContactImage = Utils.findOptionalViewAsType(source, R.id.add_contact_image, "field 'addContactImage'", ImageView.class);
    target.addContactText = Utils.findOptionalViewAsType(source, R.id.add_contact_text, "field 'addContactText'", FuzeTextView.class);
    target.sentStamp = Utils.findOptionalViewAsType(source, R.id.sent, "field 'sentStamp'", FuzeTextView.class);
    target.messageDeliveryFailedStamp = Utils.findOptionalViewAsType(source, R.id.message_error, "field 'messageDeliveryFailedStamp'", FuzeTextView.class);
    target.reactionRow = Utils.findOptionalViewAsType(source, R.id.reaction_row, "field 'reactionRow'", ReactionRow.class);
  }

  @Override
  public void unbind() {
    NGViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.addContactLayout = null;
    target.addContactImage = null;
    target.addContactText = null;
    target.sentStamp = null;
    target.messageDeliveryFailedStamp = null;
    target.reactionRow = null;
  }
}
