/*
 * Binds the profile row for a conversation's persistent notes and opens the notes screen when the
 * row is tapped. The description depends on the bound conversation: a link-coloured invitation
 * when no persistent meeting exists yet, and a view-and-edit label once it does. When no
 * conversation exists, a tap first creates one with the contact's account through the
 * conversations manager, tells the compose presenter about it, stores it in the binder's field and
 * then opens the notes for its id, so later taps open directly.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeConversationsManager;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.PersistentNoteActivity;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.profile.details.ProfileRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileViewHolderTypes;
import com.valrivio.fuzeapp.ui.profile.helper.ProfileChatComposePresenter;
import com.valrivio.fuzeapp.ui.profile.view.ProfileActivity;
import com.valrivio.fuzeapp.ui.profile.view.ProfileChatContainer;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;

import java.util.Arrays;

public class PersistentNotesViewHolderBinder implements
        ProfileBaseViewHolderBinder<FuzeConversation> {
    private Context context;
    /**
     * The conversation from the most recent bind or from a creation callback; null means none
     * exists with this contact yet.
     */
    private FuzeConversation conversation;

    public PersistentNotesViewHolderBinder(Context context, ProfileRecyclerViewAdapter adapter) {
        this.context = context;
    }

    @Override
    public int getSupportedViewType() {
        return ProfileViewHolderTypes.PERSISTENT_NOTES;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, FuzeConversation object) {
        this.conversation = object;
        // The description view is found by id on each bind rather than held by the view holder.
        FuzeTextView description = viewHolder.itemView.findViewById(R.id.note_description);

        if (conversation != null && conversation.isPersistentMeetingCreated()) {
            description.setText(R.string.view_and_edit_note);
            description.setTextColor(ResourceUtils.getColor(R.color.blue1));
        } else {
            String clickHere = ResourceUtils.getString(R.string.click_here);
            String notesText = StringUtils.
                    getFormattedStringApplayer(R.string.persistent_notes_description, clickHere);

            // Only the first occurrence of the inserted text is coloured; for example, found at
            // index 25 with a length of 10, the span covers characters 25 to 34.
            int clickHereIndex = notesText.indexOf(clickHere);

            Spannable spannable = new SpannableString(notesText);
            spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.blue1)),
                    clickHereIndex, (clickHereIndex + clickHere.length()),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            description.setText(spannable);
        }

        // The whole item is the tap target, not just the coloured words.
        viewHolder.itemView.setOnClickListener(this::onContainerClicked);
    }

    @Override
    public boolean canBind(FuzeConversation object) {
        // Listed when meetings are enabled or this conversation already has a meeting, and the
        // hosting activity's compose presenter exists and says meetings are available for this
        // contact.
        return (MeetingUtils.isMeetingsEnabled() ||
                object.isPersistentMeetingCreated()) &&
                findChatComposePresenter() != null && findChatComposePresenter().isMeetingAvailableForThisContact();
    }

    private void onContainerClicked(View view) {
        openOrCreateNote();
    }

    /**
     * Same lookup as the meeting binder, with an extra check that MainActivity's profile chat
     * container exists.
     */
    private ProfileChatComposePresenter findChatComposePresenter() {
        if (context instanceof ProfileActivity) {
            return ((ProfileActivity) context).getProfileChatComposePresenter();
        } else if (context instanceof MainActivity) {
            ProfileChatContainer profileChatContainer = ((MainActivity) context).getProfileChatContainer();
            if (profileChatContainer != null) {
                return profileChatContainer.getProfileChatComposePresenter();
            }
        }
        return null;
    }

    private void openOrCreateNote() {
        if (conversation != null) {
            // The notes screen is opened for the conversation id, with true passed as its flag.
            PersistentNoteActivity.open(context, conversation.getId(), true);
        } else {
            // No progress dialog is shown while the conversation is created, and a null result
            // does nothing.
            FuzeManager.getInstance().getFuzeConversationsManager().
                    createConversation(Arrays
                            .asList(findChatComposePresenter().getNgAccount()), null,
                            new FuzeConversationsManager.ConversationCreationCallback() {
                                @Override
                                public void onCreationComplete(
                                        FuzeConversation conversation) {
                                    if (conversation != null) {
                                        // Stored before opening so a later tap skips creation and
                                        // opens this conversation's notes directly.
                                        PersistentNotesViewHolderBinder.this.conversation = conversation;
                                        findChatComposePresenter()
                                                .onConversationCreated(PersistentNotesViewHolderBinder.this.conversation);
                                        PersistentNoteActivity.open(context, PersistentNotesViewHolderBinder
                                                .this.conversation.getId(), true);
                                    }
                                }

                                @Override
                                public void onCreationFailed() {
                                    Toast.makeText(context, R.string.lkid_e_firebasegenericerror,
                                            Toast.LENGTH_LONG).show();
                                }
                            });
        }
    }
}
