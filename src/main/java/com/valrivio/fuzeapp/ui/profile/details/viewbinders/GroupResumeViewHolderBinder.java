/*
 * Binds the header card of a group conversation. It sets the avatar image chosen from the
 * conversation id, makes the name view non-focusable so a tap acts as a click, and sends name taps
 * to the callbacks.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.ui.profile.details.controllers.GroupProfileRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.GroupResumeViewHolder;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileViewHolderTypes;
import com.valrivio.fuzeapp.util.image.ImageLoader;

public class GroupResumeViewHolderBinder implements ProfileBaseViewHolderBinder<FuzeConversation> {
    private final Context context;
    private GroupProfileRecyclerViewAdapter.Callbacks callbacks;

    public GroupResumeViewHolderBinder(Context context, GroupProfileRecyclerViewAdapter.Callbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    public int getSupportedViewType() {
        return ProfileViewHolderTypes.GROUP_RESUME;
    }

    @Override
    public boolean canBind(FuzeConversation model) {
        return (model != null);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, FuzeConversation conversation) {
        GroupResumeViewHolder cardViewHolder = ((GroupResumeViewHolder) holder);

        // The avatar is a drawable resource picked by conversation id, not a loaded image.
        cardViewHolder.cardAvatar.setImageResource(ImageLoader.getResourceForGroups(conversation.getId()));
        // Both focus flags are cleared so the first tap fires the click listener instead of only
        // taking focus.
        cardViewHolder.conversationName.setFocusableInTouchMode(false);
        cardViewHolder.conversationName.setFocusable(false);
        // An empty name leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(conversation.getName())) {
            cardViewHolder.conversationName.setText(conversation.getName());
        }

        cardViewHolder.conversationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbacks.onHandleConversationNameClicked();
            }
        });
    }
}
