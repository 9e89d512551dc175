/*
 * Binds the profile row for a conversation's persistent meeting: its title shows the meeting id
 * once one exists, and its two buttons copy the meeting link or start the meeting. Each action
 * first creates whatever is missing, a conversation with the contact through the conversations
 * manager and then a persistent meeting through MeetingUtils, and continues from the success
 * callback. The binder keeps the last bound conversation in a field that the click handlers read
 * and that creation callbacks replace, then hands it to the adapter so the list redraws. One
 * progress dialog field is shared by these asynchronous steps, shown before each request and
 * dismissed in its success and failure callbacks.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeConversationsManager;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingsController;
import com.valrivio.fuzeapp.ui.meetings.active_meeting.ActiveMeetingFragment;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.profile.details.ProfileRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.PersistentMeetingViewHolder;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileViewHolderTypes;
import com.valrivio.fuzeapp.ui.profile.helper.ProfileChatComposePresenter;
import com.valrivio.fuzeapp.ui.profile.view.ProfileActivity;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.Arrays;

/**
 * One instance is the click listener for both buttons and tells them apart by view id in onClick.
 */
public class PersistentMeetingViewHolderBinder implements
        ProfileBaseViewHolderBinder<FuzeConversation>, View.OnClickListener {
    private Context context;
    /**
     * Holds the conversation from the most recent bind; it stays null until a conversation with
     * the contact exists, and the click handlers branch on that.
     */
    private FuzeConversation conversation;
    /**
     * The dialog currently on screen, if any; each showProgress call replaces it.
     */
    private ProgressDialog progressDialog;
    private ProfileRecyclerViewAdapter adapter;

    public PersistentMeetingViewHolderBinder(Context context, ProfileRecyclerViewAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public int getSupportedViewType() {
        return ProfileViewHolderTypes.PERSISTENT_MEETING;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, FuzeConversation object) {
        PersistentMeetingViewHolder persistentMeetingViewHolder = (PersistentMeetingViewHolder) viewHolder;
        // Stored so the click handlers, which run later, act on the conversation this row was
        // bound with.
        this.conversation = object;

        persistentMeetingViewHolder.startMeetingButton.setOnClickListener(this);
        persistentMeetingViewHolder.copyMeetingButton.setOnClickListener(this);

        String meetingText;
        // Without a conversation, or before its meeting is created, the title falls back to a
        // generic meeting label instead of an id.
        if (conversation != null && conversation.isPersistentMeetingCreated()) {
            meetingText = StringUtils.getFormattedStringApplayer(R.string.persistent_meeting_id,
                    conversation.getMeetingId());
        } else {
            meetingText = context.getString(R.string.kmeeting);
        }
        persistentMeetingViewHolder.title.setText(meetingText);

        // Only the start button's visibility is set here: it shows when meetings are enabled for
        // the user or this conversation already has a meeting.
        UiUtil.setVisibility(MeetingUtils.isMeetingsEnabled() ||
                (conversation != null && conversation.isPersistentMeetingCreated()),
                persistentMeetingViewHolder.startMeetingButton);
    }

    @Override
    public boolean canBind(FuzeConversation object) {
        // The row is listed only when a meeting could be shown and the hosting activity's compose
        // presenter exists and reports meetings as available for this contact; a null conversation
        // is accepted.
        return (MeetingUtils.isMeetingsEnabled() ||
                (object != null && object.isPersistentMeetingCreated())) &&
                findChatComposePresenter() != null &&
                findChatComposePresenter().isMeetingAvailableForThisContact();
    }

    /**
     * Requires a non-null conversation; an existing meeting is copied at once, otherwise one is
     * created first and copied from the success callback.
     */
    private void copyOrCreateMeeting() {
        if (conversation.isPersistentMeetingCreated()) {
            copyMeetingLink();
        } else {
            createPersistentMeeting();
        }
    }

    private void copyMeetingLink() {
        String meetingLink = MeetingUtils.generateMeetingLink(conversation.getMeetingId());

        // The clipboard comes from the application context, while the toast uses the binder's
        // context.
        ClipboardManager clipboard = (ClipboardManager) FuzeApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData
                .newPlainText(ResourceUtils.getString(R.string.lkid_meeting_url), meetingLink);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context,
                StringUtils.getFormattedStringApplayer(R.string.copy_link_successfully, meetingLink),
                Toast.LENGTH_LONG).show();
    }

    private void createPersistentMeeting() {
        showProgress();

        // On success the link is built from this conversation's getMeetingId(), read after
        // creation has finished.
        MeetingUtils.createPersistentMeeting(conversation,
                new MeetingUtils.PersistentMeetingCallback() {
                    @Override
                    public void onMeetingCreated() {
                        hideProgress();
                        copyMeetingLink();
                    }

                    @Override
                    public void onMeetingCreationFailed() {
                        hideProgress();
                        Toast.makeText(context, R.string.create_meeting_failed,
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Clicks from views with any other id are ignored.
        switch (v.getId()) {
            case R.id.copy_meeting:
                onCopyMeetingClicked();
                break;
            case R.id.start_meeting:
                onStartMeetingClicked();
                break;
        }
    }

    /**
     * The presenter is looked up on the hosting activity on every call; any context other than
     * these two activities yields null.
     */
    private ProfileChatComposePresenter findChatComposePresenter() {
        if (context instanceof ProfileActivity) {
            return ((ProfileActivity) context).getProfileChatComposePresenter();
        } else if (context instanceof MainActivity) {
            return ((MainActivity) context).getProfileChatContainer().getProfileChatComposePresenter();
        }
        return null;
    }

    private void startMeeting(FuzeConversation conversation) {
        // Records the originating screen in a static field of the meeting fragment before the
        // meeting starts; the context must be an Activity for the cast below.
        ActiveMeetingFragment.fromActivity = ProfileActivity.class.getSimpleName();
        MeetingsController.startMeeting((Activity)context, conversation.getMeetingId(), "profile");
    }

    private void updateAdapter() {
        adapter.setConversation(conversation);
        adapter.notifyDataSetChanged();
    }

    private void onCopyMeetingClicked() {
        if (conversation != null) {
            copyOrCreateMeeting();
        } else {
            // No conversation with this contact exists yet, so one is created with the presenter's
            // account as its sole participant before copying.
            showProgress();
            FuzeManager.getInstance().getFuzeConversationsManager().
                    createConversation(Arrays
                            .asList(findChatComposePresenter().getNgAccount()), null,
                            new FuzeConversationsManager.ConversationCreationCallback() {
                                @Override
                                public void onCreationComplete(
                                        FuzeConversation conversation) {
                                    hideProgress();
                                    if (conversation != null) {
                                        // The field is replaced before copyOrCreateMeeting, which
                                        // reads it; the presenter is told about the new
                                        // conversation and the adapter is refreshed with it. A
                                        // null result only hides the progress dialog, with no
                                        // message.
                                        PersistentMeetingViewHolderBinder.this.conversation = conversation;
                                        findChatComposePresenter().onConversationCreated(
                                                conversation);
                                        copyOrCreateMeeting();
                                        updateAdapter();
                                    }
                                }

                                @Override
                                public void onCreationFailed() {
                                    hideProgress();
                                    Toast.makeText(context, R.string.lkid_e_firebasegenericerror,
                                            Toast.LENGTH_LONG).show();
                                }
                            });
        }
    }

    private void onStartMeetingClicked() {
        // Without a conversation the presenter takes over, creating one and inviting for video
        // with false as its flag.
        if (conversation == null) {
            findChatComposePresenter().createConversationAndInviteForVideo(false);
            return;
        }

        // Another meeting in progress blocks this one: the active meeting's numeric id is turned
        // into a string and compared with this conversation's meeting id, so with active meeting
        // 42 the user proceeds only when getMeetingId() returns "42".
        if (MeetingUtils.isMeetingActive() && conversation != null &&
                !TextUtils.equals(conversation.getMeetingId(),
                        String.valueOf(MeetingUtils.getActiveMeeting().getId()))) {
            MeetingDialogs.showMeetingActiveDialog(context);
            return;
        }

        if (conversation.isPersistentMeetingCreated()) {
            startMeeting(conversation);
        } else {
            showProgress();

            MeetingUtils.createPersistentMeeting(conversation,
                    new MeetingUtils.PersistentMeetingCallback() {
                        @Override
                        public void onMeetingCreated() {
                            // The meeting starts before the progress dialog is dismissed, and the
                            // adapter refresh lets the title show the new meeting id.
                            startMeeting(conversation);
                            hideProgress();
                            updateAdapter();
                        }

                        @Override
                        public void onMeetingCreationFailed() {
                            hideProgress();
                            Toast.makeText(context, R.string.create_meeting_failed,
                                    Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    private void showProgress() {
        // Any earlier dialog is dismissed first, so repeated calls do not stack dialogs.
        hideProgress();
        progressDialog = new ProgressDialog(context, R.style.FuzeProgressDialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(ResourceUtils.getString(R.string.lkid_loading));
        progressDialog.show();
    }

    /**
     * Only a visible dialog is dismissed; the field keeps the old reference until showProgress
     * overwrites it.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
