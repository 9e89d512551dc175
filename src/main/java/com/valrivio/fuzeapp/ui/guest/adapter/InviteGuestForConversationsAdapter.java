/*
 * Shows conversation rows from a cursor and tracks which conversation ids the user has picked for
 * a guest invite. Each bound row looks up its conversation in the shared conversations manager for
 * its title and member count, marks itself selected from the id list, and gets a click listener
 * that toggles its id. Picking an unnamed group first asks for a name and renames the
 * conversation, adding the id only once the rename succeeds. The callback is told after every
 * click and after a successful rename, and getSelectedConversations hands out the live list, so
 * callers see later changes.
 */
package com.valrivio.fuzeapp.ui.guest.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.ui.base.rvadapters.CursorRecyclerAdapter;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.inbox.model.InboxCursor;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.NetworkUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InviteGuestForConversationsAdapter extends CursorRecyclerAdapter<ContactsItem, InviteGuestForConversationsAdapter.ConversationViewHolder> {

    public interface InviteGuestForConversationCallback {

        void onConversationSelectionChanged();
    }

    /**
     * Called from click handling without a null check, so the constructor must receive a non-null
     * callback.
     */
    private InviteGuestForConversationCallback callback;

    private ImageLoader imageLoader;

    private Context context;

    /**
     * Ids are compared with equals, and remove drops only the first matching entry.
     */
    private List<String> selectedConversationIds;


    public InviteGuestForConversationsAdapter(Context context, InviteGuestForConversationCallback callback) {

        imageLoader = new ImageLoader(context);

        selectedConversationIds = new ArrayList<>();

        this.context = context;

        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(ConversationViewHolder holder, final ContactsItem item, final int position) {

        // The avatar is drawn from the display name and conversation id alone; no image address is
        // passed.
        imageLoader.loadImageViewAvatar(holder.avatar, null, item.getDisplayName(),
                item.getConversationId(), true);

        FuzeConversation conversation = FuzeManager.getInstance()
                .getFuzeConversationsManager().getConversationById(item.getConversationId());

        // Falls back to the cursor's display name when the conversation is not found or has an
        // empty name.
        holder.name.setText(conversation != null && !TextUtils.isEmpty(conversation.getName()) ? conversation.getName() : item.getDisplayName());

        // The description is only shown when the conversation is found, and cleared otherwise.
        if (conversation != null) {
            int participants = conversation.getParticipantsIds().size();
            String description;

            // A count of 1 gives "1 " plus the lowercased lkid_member string; any other count, 0
            // included, goes through the chat_group_subtitle format, e.g. "3" for three
            // participants.
            if (participants == 1) {
                description = String.valueOf(participants) + " " +
                        ResourceUtils.getString(R.string.lkid_member).toLowerCase();
            } else {
                description = StringUtils.getFormattedStringApplayer(R.string.chat_group_subtitle,
                        String.valueOf(participants));
            }

            holder.description.setText(description);
        } else {
            holder.description.setText("");
        }

        // Holders are recycled, so selection has to be set on every bind or a reused row would
        // keep the previous item's state.
        holder.itemView.setSelected(selectedConversationIds.contains(item.getConversationId()));

        // A fresh listener per bind captures this item, holder, bind position and the looked-up
        // conversation, which may be null.
        holder.itemView.setOnClickListener(new ConversationClickListener(item, holder, conversation, position));
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.guest_converation_item, parent, false);
        return new ConversationViewHolder(view);
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it affect the
     * rows.
     */
    public List<String> getSelectedConversations() {
        return selectedConversationIds;
    }

    /**
     * The three view fields are filled by ButterKnife during construction and are package-visible
     * for the generated binding.
     */
    public static class ConversationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        FuzeTextView name;
        @BindView(R.id.description)
        FuzeTextView description;


        public ConversationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Preselects a conversation; null or empty ids are ignored. The whole list is redrawn because
     * the row position for the id is not known here.
     */
    public void setConversationId(String conversationId) {

        if (!TextUtils.isEmpty(conversationId)) {

            selectedConversationIds.add(conversationId);

            notifyDataSetChanged();
        }
    }

    private class ConversationClickListener implements View.OnClickListener {

        private FuzeConversation conversation;
        private ContactsItem item;
        private ConversationViewHolder holder;
        private int position;

        public ConversationClickListener(ContactsItem item, ConversationViewHolder holder, FuzeConversation conversation, int position) {

            this.item = item;
            this.holder = holder;
            this.conversation = conversation;
            this.position = position;
        }

        @Override
        public void onClick(View view) {


            // A selected row is deselected directly, without any naming step.
            if (selectedConversationIds.contains(item.getConversationId())) {

                selectedConversationIds.remove(item.getConversationId());
                holder.itemView.setSelected(false);

            } else {
                // A conversation missing from the manager is treated as named and selected
                // straight away.
                Conversation conversationModel = conversation != null ? conversation.getConversation() : null;

                // an unnamed group has to be named before it can be selected
                if (conversationModel != null && !conversationModel.isNamed()) {
                    // Selection is deferred until the rename succeeds, so nothing is added on this
                    // click.
                    UiUtil.setGroupName(context, new GroupNameCallback());
                } else {
                    selectedConversationIds.add(item.getConversationId());
                    holder.itemView.setSelected(true);
                }
            }

            // Runs even when only the naming dialog was opened, before any change to the
            // selection.
            callback.onConversationSelectionChanged();
        }

        private class GroupNameCallback implements UiUtil.NameCallback {

            @Override
            public void onNameSet(String name) {
                // The conversation is non-null here, because this path is reached only when its
                // model was found and unnamed.
                conversation.rename(name, new RenameConversationCallback());
            }

            private class RenameConversationCallback implements FuzeConversation.NameCallback {

                @Override
                public void onNamed() {

                    selectedConversationIds.add(item.getConversationId());
                    holder.itemView.setSelected(true);

                    // Marking the model named and saving it through the manager makes later clicks
                    // on this row skip the naming step.
                    Conversation conversationModel = conversation.getConversation();
                    conversationModel.setIsNamed(true);
                    FuzeManager.getInstance().getFuzeConversationsManager().updateConversation(conversationModel);

                    // Rebinding the row at its bind-time position makes it read the conversation
                    // again, picking up the new name.
                    notifyItemChanged(position);

                    callback.onConversationSelectionChanged();
                }

                @Override
                public void onFailed() {
                    // The selection stays unchanged on failure; only the choice of dialog depends
                    // on connectivity.
                    if (!NetworkUtils.isNetworkConnected()) {
                        UiUtil.showNoNetworkDialog(context);
                    } else {
                        UiUtil.showGenericErrorDialog(context);
                    }
                }
            }
        }
    }

    /**
     * The raw cursor is wrapped in InboxCursor before the base adapter takes it.
     */
    public final void swap(Cursor cursor) {
        swapCursor(new InboxCursor(cursor));
    }
}
