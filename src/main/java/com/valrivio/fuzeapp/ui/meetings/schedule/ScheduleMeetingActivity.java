/*
 * Runs a five-page wizard that collects a meeting's name and times, its mode, its settings and its
 * invitees, then creates the meeting and shows the result. Each page's fragment calls back through
 * its Listener; the activity stores the value in its fields and asks ScheduleMeetingPresenter to
 * switch the pager to the next page. The first invitee submission creates the meeting; once
 * meeting is set, later submissions only update its email list. The collected fields are written
 * to and read back from the saved-instance Bundle under fixed keys.
 */
package com.valrivio.fuzeapp.ui.meetings.schedule;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.FuzeMeetingsManager;
import com.valrivio.fuzeapp.data.service.MeetingsDataServiceInterface;
import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.domain.model.meetings.Mode;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.ui.meetings.InviteContact;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPager;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class ScheduleMeetingActivity extends BaseActivity implements ScheduleMeetingPresenter.Listener, NewMeetingFragment.Listener, MeetingTypeFragment.Listener, MeetingSettingsFragment.Listener, MeetingInviteFragment.Listener, MeetingScheduledFragment.Listener, FuzeViewPagerAdapter.Listener {
    /**
     * Settings-page flags, set together by onMeetingSettingsClick. They are read only when
     * createMeeting builds its request.
     */
    boolean autoRecord;
    boolean tollFree;
    boolean internationalDial;
    boolean autoAccept;
    boolean audioChimes;
    /**
     * Epoch milliseconds from the first page, wrapped in Date values when the meeting is created.
     */
    private long startTime;
    private long endTime;
    private Mode mode;
    private String meetingName;
    /**
     * Holds only the contacts from the latest invite submission; createMeeting and updateMeeting
     * build their email lists from it or from the same array.
     */
    private InviteContact[] inviteContacts;
    /**
     * Every contact submitted so far. A LinkedHashSet keeps first-insertion order and drops
     * entries equal to one already present; it feeds the invitations summary text.
     */
    private LinkedHashSet<InviteContact> invitations;
    /**
     * Null until creation succeeds. Once set, invite submissions switch from create to update, and
     * back from the invite page leads to the scheduled page.
     */
    private Meeting meeting;
    @BindView(R.id.meeting_viewpager)
    FuzeViewPager mViewPager;
    private ProgressDialog progressDialog;
    private ScheduleMeetingPagerAdapter pagerAdapter;

    /**
     * Saved and restored under the same key as ScheduleMeetingPresenter.ACTIVE_PAGE.
     */
    private int activePage = 0;
    private ScheduleMeetingPresenter presenter;
    /**
     * Receives forwarded activity results; it is assigned both in the adapter's getItem and in
     * onFragmentInstantiated.
     */
    private MeetingInviteFragment inviteFragment;

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, ScheduleMeetingActivity.class));
    }

    /**
     * Builds the create request from every collected field plus one email per contact in
     * inviteContacts, with invitations requested. A progress dialog stays up until a callback
     * fires. On success, the new meeting is stored in both this activity and the presenter before
     * page 4 is shown.
     */
    private void createMeeting() {
        MeetingsDataServiceInterface.MeetingFieldBuilder builder = (new MeetingsDataServiceInterface.MeetingFieldBuilder()).setSubject(this.meetingName).setStartTime(new Date(this.startTime)).setEndTime(new Date(this.endTime)).setAutoRecord(this.autoRecord).setDisplayToolFree(this.tollFree).setDisplayInternationalDial(this.internationalDial).setAutoAccept(this.autoAccept).setEnableChimes(this.audioChimes).setMode(this.mode).setSendInvitation(true);
        List<String> emails = new ArrayList<>();
        String email;
        InviteContact[] contacts = this.inviteContacts;
        int count = contacts.length;

        // One email per contact in submission order; for example, two contacts give a two-element
        // list.
        for(int index = 0; index < count; ++index) {
            InviteContact contact = contacts[index];
            email = contact.getEmail();
            emails.add(email);
        }

        builder.setEmails(emails);
        Map<String, Object> fields = builder.build();
        this.showProgressDialog();
        // Each callback hides the progress dialog that was opened just above.
        FuzeManager.getInstance().getFuzeMeetingsManager().createScheduleMeeting(fields, new FuzeMeetingsManager.MeetingCreatingCallback() {
            @Override
            public void onMeetingCreationFailed() {
                ScheduleMeetingActivity.this.hideProgressDialog();
                // The failure dialog's confirm handler does nothing, so the wizard stays on its
                // current page.
                MeetingDialogs.showMeetingsGenericIssue(ScheduleMeetingActivity.this, new MeetingDialogs.PositiveListener() {
                    @Override
                    public void onPositiveClicked() {
                    }
                });
            }

            @Override
            public void onMeetingCreationSucceeded(Meeting createdMeeting) {
                ScheduleMeetingActivity.this.meeting = createdMeeting;
                // The presenter must hold the meeting before page 4 is shown, because showing that
                // page passes the presenter's meeting to the fragment.
                ScheduleMeetingActivity.this.presenter.setMeeting(ScheduleMeetingActivity.this.meeting);
                // The summary covers all accumulated invitations. An empty or null set shows the
                // lkid_none string instead.
                if(ScheduleMeetingActivity.this.invitations != null && ScheduleMeetingActivity.this.invitations.size() > 0) {
                    ScheduleMeetingActivity.this.presenter.getMeetingScheduledFragment().setInvitationsText(MeetingUtils.getInvitationsText(ScheduleMeetingActivity.this, ScheduleMeetingActivity.this.invitations));
                } else {
                    ScheduleMeetingActivity.this.presenter.getMeetingScheduledFragment().setInvitationsText(ScheduleMeetingActivity.this.getString(R.string.lkid_none));
                }

                ScheduleMeetingActivity.this.presenter.showMeetingScheduledFragment();
                ScheduleMeetingActivity.this.hideProgressDialog();
            }
        });
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    private void hideProgressDialog() {
        if(this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

    }

    private void setupViewPager(Bundle args) {
        // With five pages, a limit of 4 lets every other page count as an off-screen neighbour of
        // the current one.
        this.mViewPager.setOffscreenPageLimit(4);
    }

    /**
     * A new dialog is made on each call, replacing the reference to any earlier one.
     */
    private void showProgressDialog() {
        this.progressDialog = new ProgressDialog(this, R.style.FuzeProgressDialog);
        this.progressDialog.setMessage(this.getString(R.string.please_wait));
        this.progressDialog.show();
    }

    /**
     * Sends only an email list for the existing meeting, identified by its id as a string. No
     * other fields are sent, no progress dialog is shown, and only this submission's contacts are
     * included, not the accumulated set.
     */
    private void updateMeeting(InviteContact[] contacts) {
        MeetingsDataServiceInterface.MeetingFieldBuilder builder = new MeetingsDataServiceInterface.MeetingFieldBuilder();
        List<String> emails = new ArrayList<>();
        InviteContact[] contactArray = contacts;
        int count = contacts.length;

        for(int index = 0; index < count; ++index) {
            InviteContact contact = contactArray[index];
            emails.add(contact.getEmail());
        }

        builder.setEmails(emails);
        Map<String, Object> fields = builder.build();
        FuzeManager.getInstance().getFuzeMeetingsManager().updateMeeting(String.valueOf(this.meeting.getId()), fields, new FuzeMeetingsManager.MeetingCreatingCallback() {
            @Override
            public void onMeetingCreationFailed() {
                MeetingDialogs.showMeetingsGenericIssue(ScheduleMeetingActivity.this, new MeetingDialogs.PositiveListener() {
                    @Override
                    public void onPositiveClicked() {
                    }
                });
            }

            @Override
            public void onMeetingCreationSucceeded(Meeting updatedMeeting) {
                // On success, the stored meeting is replaced with the returned one; on failure the
                // previous meeting is kept.
                ScheduleMeetingActivity.this.meeting = updatedMeeting;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All results go to the invite page. inviteFragment is assigned when the adapter
        // creates or restores page 3.
        this.inviteFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back walks the wizard one page at a time: page 1 goes to 0, and page 2 goes to 1. From
        // page 3 it goes to page 4 if the meeting exists, or to page 2 if not. Page 4 closes the
        // activity, and page 0 or any unknown page hands back to the first fragment.
        switch(this.mViewPager.getCurrentItem()) {
            case 0:
            default:
                this.presenter.getNewMeetingFragment().onBackPressed();
                break;
            case 1:
                this.presenter.showNewMeetingFragment();
                break;
            case 2:
                this.presenter.showMeetingTypeFragment();
                break;
            case 3:
                if(this.meeting != null) {
                    this.presenter.showMeetingScheduledFragment();
                } else {
                    this.presenter.showMeetingSettingsFragment();
                }
                break;
            case 4:
                this.finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.schedule_meeting_activity);
        ButterKnife.bind(this);
        // Created right after binding because it needs the bound ViewPager. It locks swiping, so
        // pages change only through its show methods.
        this.presenter = new ScheduleMeetingPresenter(this, this.mViewPager);
        Object initialArgs = null;
        LinkedHashSet<InviteContact> restoredInvitations;
        // On recreation, each wizard field is read back under the same keys onSaveInstanceState
        // writes. toInviteContacts turns the Parcelable arrays back into InviteContact arrays.
        if(savedInstanceState != null) {
            this.activePage = savedInstanceState.getInt("active.page", 0);
            this.mode = (Mode)savedInstanceState.getSerializable("ScheduleMeetingActivity.Mode");
            this.meetingName = savedInstanceState.getString("ScheduleMeetingActivity.Name");
            this.startTime = savedInstanceState.getLong("ScheduleMeetingActivity.Start");
            this.endTime = savedInstanceState.getLong("ScheduleMeetingActivity.End");
            this.audioChimes = savedInstanceState.getBoolean("ScheduleMeetingActivity.AudioChimes");
            this.autoRecord = savedInstanceState.getBoolean("ScheduleMeetingActivity.AutoRecord");
            this.tollFree = savedInstanceState.getBoolean("ScheduleMeetingActivity.TollFree");
            this.internationalDial = savedInstanceState.getBoolean("ScheduleMeetingActivity.InternationalDial");
            this.autoAccept = savedInstanceState.getBoolean("ScheduleMeetingActivity.AutoAccept");
            this.inviteContacts = toInviteContacts(savedInstanceState.getParcelableArray("ScheduleMeetingActivity.InvitesContacts"));
            InviteContact[] savedInvitations = toInviteContacts(savedInstanceState.getParcelableArray("ScheduleMeetingActivity.Invitations"));
            restoredInvitations = new LinkedHashSet<>(Arrays.asList(savedInvitations));
        } else {
            // A fresh start begins with an empty set, so onMeetingInviteClick can add to it
            // directly.
            restoredInvitations = new LinkedHashSet<>();
        }

        this.invitations = restoredInvitations;
        // The adapter reports each fragment it supplies through onFragmentInstantiated, which sets
        // this activity as that fragment's listener.
        this.pagerAdapter = new ScheduleMeetingPagerAdapter(this.getSupportFragmentManager());
        this.pagerAdapter.setListener(this);
        this.mViewPager.init(this.pagerAdapter);
        this.presenter.setListener(this);
        // args stays null after recreation and holds the launch intent's extras on a first start.
        Bundle args = (Bundle)initialArgs;
        if(savedInstanceState == null) {
            args = this.getIntent().getExtras();
        }

        this.setupViewPager(args);
    }

    /**
     * Returns null for a null array. Otherwise it copies the array into a typed InviteContact[];
     * Arrays.copyOf with a target class throws ArrayStoreException if an element is not an
     * InviteContact.
     */
    private static InviteContact[] toInviteContacts(Parcelable[] parcelables) {
        if(parcelables == null) {
            return null;
        }
        return Arrays.copyOf(parcelables, parcelables.length, InviteContact[].class);
    }

    @Override
    public void onFragmentInstantiated(Fragment fragment) {
        if(fragment instanceof MeetingTypeFragment) {
            ((MeetingTypeFragment)fragment).setListener(this);
        } else if(fragment instanceof MeetingSettingsFragment) {
            ((MeetingSettingsFragment)fragment).setListener(this);
        } else if(fragment instanceof MeetingInviteFragment) {
            this.inviteFragment = (MeetingInviteFragment)fragment;
            ((MeetingInviteFragment)fragment).setListener(this);
        } else if(fragment instanceof MeetingScheduledFragment) {
            ((MeetingScheduledFragment)fragment).setListener(this);
        } else if(fragment instanceof NewMeetingFragment) {
            ((NewMeetingFragment)fragment).setListener(this);
        }

    }

    @Override
    public void onMeetingInviteClick(InviteContact[] contacts) {
        this.inviteContacts = contacts;
        this.invitations.addAll(Arrays.asList(contacts));
        // A name still equal to the default is replaced by one computed from the chosen contacts.
        // This happens before createMeeting reads meetingName, so the new meeting is created with
        // the computed name.
        if(this.meetingName.equals(MeetingUtils.getDefaultMeetingName(this)) && this.inviteContacts != null && this.inviteContacts.length > 0) {
            this.meetingName = MeetingUtils.getCalculatedNameFromInvitations(this.inviteContacts);
        }

        if(this.meeting != null) {
            if(this.invitations.size() > 0) {
                this.presenter.getMeetingScheduledFragment().setInvitationsText(MeetingUtils.getInvitationsText(this, this.invitations));
            } else {
                this.presenter.getMeetingScheduledFragment().setInvitationsText(this.getString(R.string.lkid_none));
            }

            // Page 4 is shown at once; the update result only replaces the stored meeting when it
            // arrives.
            this.updateMeeting(contacts);
            this.presenter.showMeetingScheduledFragment();
        } else {
            this.createMeeting();
        }

    }

    @Override
    public void onMeetingSettingsClick(boolean autoRecord, boolean tollFree, boolean internationalDial, boolean autoAccept, boolean audioChimes) {
        this.autoRecord = autoRecord;
        this.tollFree = tollFree;
        this.internationalDial = internationalDial;
        this.autoAccept = autoAccept;
        this.audioChimes = audioChimes;
        this.presenter.showMeetingInviteFragment();
    }

    @Override
    public void onMeetingTypeNextClick(Mode mode) {
        this.mode = mode;
        this.presenter.getMeetingSettingsFragment().setMode(mode);
        this.presenter.showMeetingSettingsFragment();
    }

    @Override
    public void onNewMeetingNextClick(String name, long start, long end) {
        this.meetingName = name;
        this.startTime = start;
        this.endTime = end;
        this.presenter.showMeetingTypeFragment();
    }

    @Override
    public void onPageSelected(int page) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(this.mViewPager != null && this.mViewPager.getAdapter() != null) {
            this.mViewPager.getAdapter().saveState();
        }

        outState.putInt("active.page", this.activePage);
        outState.putSerializable("ScheduleMeetingActivity.Mode", this.mode);
        outState.putString("ScheduleMeetingActivity.Name", this.meetingName);
        outState.putLong("ScheduleMeetingActivity.Start", this.startTime);
        outState.putLong("ScheduleMeetingActivity.End", this.endTime);
        outState.putBoolean("ScheduleMeetingActivity.AudioChimes", this.audioChimes);
        outState.putBoolean("ScheduleMeetingActivity.AutoRecord", this.autoRecord);
        outState.putBoolean("ScheduleMeetingActivity.TollFree", this.tollFree);
        outState.putBoolean("ScheduleMeetingActivity.InternationalDial", this.internationalDial);
        outState.putBoolean("ScheduleMeetingActivity.AutoAccept", this.autoAccept);
        // Both the latest submission and the accumulated set are saved, with the set flattened to
        // an array by MeetingUtils.
        outState.putParcelableArray("ScheduleMeetingActivity.InvitesContacts", this.inviteContacts);
        outState.putParcelableArray("ScheduleMeetingActivity.Invitations", MeetingUtils.converSetToArray(this.invitations));
    }

    @Override
    public void onSendInvites() {
        this.presenter.showMeetingInviteFragment();
    }

    /**
     * Supplies the five wizard pages by position, in the order of ScheduleMeetingPresenter's page
     * constants. Position 0 and any out-of-range position yield the new-meeting page.
     */
    public class ScheduleMeetingPagerAdapter extends FuzeViewPagerAdapter {
        public ScheduleMeetingPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch(position) {
                case 0:
                default:
                    fragment = NewMeetingFragment.newInstance();
                    break;
                case 1:
                    fragment = MeetingTypeFragment.newInstance();
                    break;
                case 2:
                    // The settings page starts in Mode.OPEN; onMeetingTypeNextClick later passes
                    // in the chosen mode.
                    fragment = MeetingSettingsFragment.newInstance(Mode.OPEN);
                    break;
                case 3:
                    // Sets the outer activity's inviteFragment directly, in addition to
                    // onFragmentInstantiated doing so for fragments the adapter reports.
                    inviteFragment = MeetingInviteFragment.newInstance(MeetingInviteFragment.MeetingType.SCHEDULE);
                    fragment = inviteFragment;
                    break;
                case 4:
                    fragment = MeetingScheduledFragment.newInstance();
            }

            // With retain-instance off, each fragment is rebuilt along with the activity on
            // recreation rather than kept across it.
            fragment.setRetainInstance(false);
            // Newly created pages get their listener here; onFragmentInstantiated does the same
            // for pages the adapter reports.
            switch(position) {
                case 0:
                default:
                    ((NewMeetingFragment)fragment).setListener(ScheduleMeetingActivity.this);
                    break;
                case 1:
                    ((MeetingTypeFragment)fragment).setListener(ScheduleMeetingActivity.this);
                    break;
                case 2:
                    ((MeetingSettingsFragment)fragment).setListener(ScheduleMeetingActivity.this);
                    break;
                case 3:
                    ((MeetingInviteFragment)fragment).setListener(ScheduleMeetingActivity.this);
                    break;
                case 4:
                    ((MeetingScheduledFragment)fragment).setListener(ScheduleMeetingActivity.this);
            }

            return fragment;
        }
    }
}
