/*
 * Runs the instant-meeting screen. On each view creation it shows a progress dialog and either
 * creates a meeting under the default name or, when a meeting id was restored, fetches that
 * meeting, then fills the id, name and link fields from the reply. The loaded Meeting object gates
 * joining, sharing and renaming, since updateMeetingSubject refuses to act until it is set. Saved
 * state carries the id, the name and the invitee set across recreation, and the view bindings are
 * released in onDestroyView, after which populateMeetingFields skips its work.
 */
package com.valrivio.fuzeapp.ui.meetings.instant_meeting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.FuzeMeetingsManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.service.MeetingsDataServiceInterface;
import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.ui.meetings.InviteContact;
import com.valrivio.fuzeapp.ui.meetings.MeetingObject;
import com.valrivio.fuzeapp.ui.meetings.MeetingsController;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ShareUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Creates a new instant meeting when its view is first created, and loads that meeting again when
 * the view is created anew. It shows the meeting's id, name and link, and sends name and invitee
 * changes to the server.
 */
public class InstantMeetingScheduledFragment extends Fragment {

    ///////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////// Bind Ui fields - START //////////////////////////////////
    @BindView(R.id.meeting_name)
    FuzeEditText mMeetingNameText;

    /**
     * Shows the id as text and also serves as the sign that the view is still bound, since
     * unbinding sets it to null.
     */
    @BindView(R.id.meeting_id)
    FuzeEditText mId;

    @BindView(R.id.send_invites)
    FuzeButton mSendInvites;

    @BindView(R.id.meeting_invite_link)
    FuzeEditText mInviteLink;

    @BindView(R.id.join)
    FuzeButton mJoin;

    @BindView(R.id.root_instant_meeting_fragment)
    LinearLayout mRootView;

    @BindView(R.id.meeting_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.attendees)
    FuzeTextView mInvitationsText;

    /**
     * Releases the bound views in onDestroyView.
     */
    private Unbinder unbinder;

    private Listener listener;
    /**
     * Null until the create or load callback succeeds; updateMeetingSubject returns false while it
     * is null.
     */
    private Meeting meeting;

    private ProgressDialog progressDialog;

    /**
     * Null or empty means no meeting has been created yet, so createInstantMeeting creates one
     * instead of loading it.
     */
    String meetingId;
    /**
     * Besides the restore in onCreate, written by populateMeetingFields and sendInvites, and saved
     * with the instance state.
     */
    private String meetingName;
    /**
     * Keeps insertion order for the attendee text and ignores contacts already present.
     */
    private LinkedHashSet<InviteContact> invitees;

    public InstantMeetingScheduledFragment() {
        // Required empty public constructor
    }

    public static InstantMeetingScheduledFragment newInstance() {
        return new InstantMeetingScheduledFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // getString with a default yields an empty string when the saved id was null, for
            // example when state was saved before the first creation returned, so a new meeting is
            // then created.
            meetingId = savedInstanceState.getString(PARAM_MEETING_ID, "");
            meetingName = savedInstanceState.getString(PARAM_MEETING_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.instant_meeting_scheduled_fragment, container, false);
        // Setup menu
        setHasOptionsMenu(false);

        unbinder = ButterKnife.bind(this, rootView);

        // Paired with the unregister in onDestroyView.
        BusProvider.getInstance().register(this);

        // Invitees are restored only when a non-empty array was saved; otherwise the set starts
        // empty and the text shows the none string.
        if (savedInstanceState != null && savedInstanceState.getParcelableArray(PARAM_MEETING_INVITATION) != null && savedInstanceState.getParcelableArray(PARAM_MEETING_INVITATION).length > 0) {

            android.os.Parcelable[] savedInvitees = savedInstanceState.getParcelableArray(PARAM_MEETING_INVITATION);
            // The Bundle returns a Parcelable[], so Arrays.copyOf with InviteContact[].class
            // retypes the elements; an element of another type would throw ArrayStoreException.
            invitees = new LinkedHashSet<>(Arrays.asList(Arrays.copyOf(savedInvitees, savedInvitees.length, InviteContact[].class)));

            if (invitees.size() > 0) {
                mInvitationsText.setText(MeetingUtils.getInvitationsText(getActivity(), invitees));
            } else {
                mInvitationsText.setText(getActivity().getString(R.string.lkid_none));
            }

        } else {
            invitees = new LinkedHashSet<>();
            mInvitationsText.setText(getActivity().getString(R.string.lkid_none));
        }

        setupToolbar();

        // This runs on every view creation. After a restore it loads the meeting of the restored
        // meetingId, which the restored invitees were invited to, and fills in its current name.
        startInstantMeetingCreation();

        // The lambda captures rootView so the keyboard can be hidden from it once the name is
        // accepted.
        mMeetingNameText.setOnEditorActionListener((textView, actionId, event) -> onMeetingNameEditorAction(rootView, textView, actionId, event));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        BusProvider.getInstance().unregister(this);
        // Dismisses the dialog so it does not outlive the view when the meeting reply has not yet
        // arrived.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Sets every bound view field to null and clears the click listeners;
        // populateMeetingFields relies on mId being null afterwards.
        unbinder.unbind();
    }

    private boolean onMeetingNameEditorAction(View rootView, TextView textView, int actionId, KeyEvent event) {
        // Only the Done action counts; returning false for other actions or a refused name lets
        // the editor handle the event as usual.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String value = mMeetingNameText.getText().toString();
            if (updateMeetingSubject(value)) {
                UiUtil.hideInputMethod(rootView);
                return true;
            }
        }

        return false;
    }

    // OnClick event to Invite button
    @OnClick(R.id.send_invites)
    public void onInvite() {
        // Assumes setListener was called first; the owning screen decides what inviting shows.
        listener.onInviteClick();
    }

    @OnClick(R.id.join)
    public void onJoin() {
        // make sure the name is not empty
        String value = mMeetingNameText.getText().toString();
        // updateMeetingSubject doubles as the check: with no loaded meeting or an empty name
        // nothing happens, otherwise the current name is sent before joining.
        if (updateMeetingSubject(value)) {
            // check if already in meeting
            if (MeetingUtils.isMeetingActive()) {
                // When another meeting is running, the user chooses between switching, which
                // starts this meeting, and staying, which does nothing.
                MeetingDialogs.showMeetingSwitchDialog(getActivity(), meeting.getSubject(), String.valueOf(meeting.getId()),
                        () -> startMeeting(), () -> doNothing());
            } else
                startMeeting();
        }
    }

    private void startMeeting() {
        MeetingObject meetingObj = MeetingObject.build(String.valueOf(meeting.getId()), "start");
        MeetingsController.startMeetingAndFinishActivity(getActivity(), meetingObj);
    }

    private static void doNothing() {
    }

    @OnClick(R.id.meeting_invite_link)
    public void onMeetingInviteLinkClick() {
        String value = mMeetingNameText.getText().toString();
        // The name is saved first so the shared link goes out with the current subject as its
        // title.
        if (updateMeetingSubject(value))
            ShareUtils.shareLink(MeetingUtils.generateMeetingLink(String.valueOf(meeting.getId())), meeting.getSubject(), getActivity());
    }

    @SuppressWarnings("deprecation")
    private void setupToolbar() {
        FuzeTextView toolbarTitle = mToolbar.findViewById(R.id.actionbar_title);
        toolbarTitle.setText(getActivity().getResources().getText(R.string.lkid_instant_meeting));

        // Close button
        ImageButton backBtn = mToolbar.findViewById(R.id.closeButton);
        backBtn.setImageResource(R.drawable.close_button);
        // Closing finishes the activity and then hides the keyboard from the clicked button.
        backBtn.setOnClickListener(v -> finishAndHideInput(v));

        // Clears the toolbar's own title so only the custom title view shows text.
        mToolbar.setTitle("");
    }

    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate and onCreateView.
     */
    private static final String PARAM_MEETING_INVITATION = "meeting.invitations";
    private static final String PARAM_MEETING_ID = "meeting.id";
    private static final String PARAM_MEETING_NAME = "meeting.name";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(PARAM_MEETING_ID, meetingId);
        outState.putString(PARAM_MEETING_NAME, meetingName);
        // The invitee set is stored as a parcelable array, which onCreateView copies back into a
        // set.
        outState.putParcelableArray(PARAM_MEETING_INVITATION, MeetingUtils.converSetToArray(invitees));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Listener notified when the invite button is clicked
     */
    public interface Listener {
        void onInviteClick();
    }

    private void finishAndHideInput(View view) {
        getActivity().finish();
        UiUtil.hideInputMethod(view);
    }

    ////////////////////////////// Fuze Meeting - START ///////////////////////////////////

    private void createInstantMeeting() {
        // Creates the meeting with the default name, or loads it again once it has an id. On
        // success, the meeting is stored and the fields are filled. On failure, progress is hidden
        // and the dialog's callback finishes the activity.
        FuzeMeetingsManager.MeetingCreatingCallback callback = new FuzeMeetingsManager.MeetingCreatingCallback() {
            @Override
            public void onMeetingCreationSucceeded(Meeting meeting) {
                // The meeting must be stored before populating, because populateMeetingFields
                // reads it; the static helpers take the fragment explicitly.
                assignMeeting(InstantMeetingScheduledFragment.this,meeting);
                populateFieldsFromCallback(InstantMeetingScheduledFragment.this);
            }

            @Override
            public void onMeetingCreationFailed() {
                // Only the dialog is dismissed here; the fields stay empty until the activity
                // finishes from the error dialog.
                hideProgressFromCallback(InstantMeetingScheduledFragment.this);

                MeetingDialogs.showMeetingsGenericIssue(getActivity(), () -> finishActivity());
            }

            private void finishActivity() {
                getActivity().finish();
            }
        };
        // A null or empty id, as on first creation or after an id saved as null, creates a new
        // meeting; any other id fetches the existing one with the same callback.
        if (TextUtils.isEmpty(meetingId)) {
            FuzeManager.getInstance().getFuzeMeetingsManager().createInstantMeeting(MeetingUtils.getDefaultMeetingName(getActivity()), callback);
        } else {
            FuzeManager.getInstance().getFuzeMeetingsManager().getMeetingInfo(meetingId, callback);
        }
    }

    private static void populateFieldsFromCallback(InstantMeetingScheduledFragment meetingScheduledFragment) {
        meetingScheduledFragment.populateMeetingFields();
    }

    private static void hideProgressFromCallback(InstantMeetingScheduledFragment meetingScheduledFragment) {
        meetingScheduledFragment.hideProgressDialog();
    }

    private static void assignMeeting(InstantMeetingScheduledFragment meetingScheduledFragment, Meeting meeting) {
        meetingScheduledFragment.meeting = meeting;
    }

    private void populateMeetingFields(){
        // A null mId means the views were unbound, so a reply after onDestroyView changes nothing,
        // including meetingId.
        if (mId == null) {
            return;
        }
        // Stores the id and subject as plain fields so onSaveInstanceState can persist them and a
        // recreated view loads this meeting instead of creating another.
        meetingId = String.valueOf(meeting.getId());
        mId.setText(meetingId);

        meetingName = meeting.getSubject();
        mMeetingNameText.setText(meeting.getSubject());
        // Puts the cursor after the last character for editing.
        mMeetingNameText.setSelection(mMeetingNameText.getText().length());

        mInviteLink.setText(MeetingUtils.generateMeetingLink(String.valueOf(meeting.getId())));

        hideProgressDialog();
    }

    private void showProgressDialog() {
        // A new dialog replaces the field on every call, and only the latest one can be dismissed
        // through it.
        progressDialog = new ProgressDialog(getActivity(), R.style.FuzeProgressDialog);
        progressDialog.setMessage(getString(R.string.logout_processing));
        progressDialog.show();
    }

    private void startInstantMeetingCreation() {
        // Progress is shown before the request so either callback path can hide it.
        startProgress();

        createInstantMeeting();
    }

    private void startProgress(){
        showProgressDialog();
    }

    private void hideProgressDialog() {
        // Skipped once the fragment is no longer added to its activity.
        if (isAdded() && progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    ////////////////////////////// Fuze Meeting - END ///////////////////////////////////

    public void sendInvites(InviteContact[] contacts) {

        // A null or empty array sends nothing but still refreshes the attendee text below.
        if (contacts != null && contacts.length >0) {

            String value = mMeetingNameText.getText().toString().trim();

            // check if the name is default, if yes, then update to the list of participants
            if (value.equals(MeetingUtils.getDefaultMeetingName(getActivity()))) {
                meetingName = MeetingUtils.getCalculatedNameFromInvitations(contacts);
                mMeetingNameText.setText(meetingName);
                updateMeetingSubject(meetingName);
            }


            MeetingsDataServiceInterface.MeetingFieldBuilder meetingFieldBuilder = new MeetingsDataServiceInterface.MeetingFieldBuilder();
            List<String> contactsString = new ArrayList<>();
            // Every email goes to the server, while the set drops contacts already present by
            // equals, so the attendee text lists each one once.
            for (InviteContact contact : contacts) {
                contactsString.add(contact.getEmail());
                invitees.add(contact);
            }

            meetingFieldBuilder.setEmails(contactsString);
            // No callback is passed, so the outcome of the update is not reported here.
            FuzeManager.getInstance().getFuzeMeetingsManager().updateMeeting(meetingId, meetingFieldBuilder.build(), null);
        }

        if(invitees.size()>0) {
            mInvitationsText.setText(MeetingUtils.getInvitationsText(getActivity(), invitees));
        } else
        {
            mInvitationsText.setText(getActivity().getString(R.string.lkid_none));
        }
    }

    // update the meeting name; returns false if the name is empty
    private boolean updateMeetingSubject(String value) {
        // Returns false while the meeting has not loaded or the value is null or empty; callers
        // use this as validation.
        if (meeting != null && !TextUtils.isEmpty(value)) {
            // update
            MeetingsDataServiceInterface.MeetingFieldBuilder meetingFieldBuilder = new MeetingsDataServiceInterface.MeetingFieldBuilder();
            meetingFieldBuilder.setSubject(value);
            // The server update carries no callback; the local Meeting subject is set right away
            // so later reads such as sharing see the new name.
            FuzeManager.getInstance().getFuzeMeetingsManager().updateMeeting(meetingId, meetingFieldBuilder.build(), null);
            meeting.setSubject(value);

            return true;
        }
        return false;
    }
}
