/*
 * Hosts MeetingInviteFragment in existing-meeting mode and returns the contacts the user picked to
 * the activity that started it. openActivity starts it for a result. Back press finishes with
 * RESULT_CANCELED. A fragment click puts the contacts in the intent as a parcelable list under
 * INVITE_CONTACTS and finishes with RESULT_OK. Results from other activities are passed down to
 * the fragment.
 */
package com.valrivio.fuzeapp.ui.meetings.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.ui.meetings.InviteContact;

import java.util.ArrayList;
import java.util.Arrays;

public class MeetingInviteActivity extends BaseActivity implements MeetingInviteFragment.Listener
{
    public static final String INVITE_CONTACTS = "invite.contacts";

    private MeetingInviteFragment meetingInviteFragment;

    public static void openActivity(Activity caller, int requestCode)
    {
        Intent intent = new Intent(caller, MeetingInviteActivity.class);
        caller.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, so the fragment must filter on its
        // own codes.
        meetingInviteFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // Tells the caller that nothing was chosen.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.meeting_invite_activity);

        // After recreation the fragment manager restores the fragment, so a new one is added only
        // when none is found, which avoids duplicates.
        meetingInviteFragment = (MeetingInviteFragment) getSupportFragmentManager().findFragmentById(R.id.invite_fragment);
        if (meetingInviteFragment == null)
        {
            meetingInviteFragment = MeetingInviteFragment.newInstance(MeetingInviteFragment.MeetingType.EXISTING);
            getSupportFragmentManager().beginTransaction().add(R.id.invite_fragment, meetingInviteFragment).commit();
        }
        // Because the fragment is not retained, it is rebuilt with the activity, and the listener
        // is set again on every onCreate.
        meetingInviteFragment.setRetainInstance(false);
        meetingInviteFragment.setListener(this);
    }

    @Override
    public void onMeetingInviteClick(InviteContact[] inviteContacts)
    {
        getIntent().putParcelableArrayListExtra(INVITE_CONTACTS, new ArrayList<Parcelable>(Arrays.asList(inviteContacts)));
        // Building ArrayList<Parcelable> from the array requires InviteContact to be Parcelable.
        // The launching intent itself is returned as the result.
        setResult(RESULT_OK, getIntent().putParcelableArrayListExtra(INVITE_CONTACTS, new ArrayList<Parcelable>(Arrays.asList(inviteContacts))));
        finish();
    }
}
