/*
 * Shows the confirmation screen for a meeting that has been scheduled. onCreateView inflates and
 * binds the views and sets up the toolbar; the host then supplies data through onFragmentShown,
 * setInvitationsText and setListener. onFragmentShown fills in the name, id, start date and time,
 * the duration and end line, and the invite link from a Meeting. Tapping the link shares it, and
 * the send-invites button forwards to the listener. The displayed texts, apart from the invite
 * link, are saved to the instance state bundle and restored as plain strings; the Meeting itself
 * is not saved.
 */
package com.valrivio.fuzeapp.ui.meetings.schedule;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTextViewUtils;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTypefaceManager;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.LanguageUtils;
import com.valrivio.fuzeapp.util.ShareUtils;
import com.valrivio.fuzeapp.util.StringUtils;

import org.joda.time.format.DateTimeFormat;

public class MeetingScheduledFragment extends Fragment {

  @BindView(R.id.attendees) FuzeTextView mInvitationsText;
  @BindView(R.id.meeting_name) FuzeTextView mMeetingNameText;
  @BindView(R.id.id) FuzeTextView mId;
  @BindView(R.id.date) FuzeTextView mDate;
  @BindView(R.id.time) FuzeTextView mTime;
  @BindView(R.id.ends) FuzeTextView mEnds;
  @BindView(R.id.meeting_invite_link) FuzeEditText mInviteLink;
  @BindView(R.id.send_invites) FuzeButton mSendInvites;
  @BindView(R.id.meeting_toolbar) Toolbar mToolbar;

  private Unbinder unbinder;

  /**
   * Holds the last meeting passed to onFragmentShown. It is null before that call and after
   * recreation, and the link click handler does nothing while it is null.
   */
  private Meeting meeting;

  /**
   * Must be set through setListener before the send-invites button is tapped, because
   * onSendInvites calls it directly.
   */
  private Listener listener;

  public interface Listener {
    void onSendInvites();
  }

  public static MeetingScheduledFragment newInstance() {
    return new MeetingScheduledFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.meeting_scheduled_fragment, container, false);
    unbinder = ButterKnife.bind(this, root);

    setupToolbar();

    return root;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Releases ButterKnife's view references; the bound fields stay null until the next
    // onCreateView binds them again.
    unbinder.unbind();
  }

  /**
   * A null meeting leaves every view unchanged. The date is printed with the full month name, a
   * two-digit day and a four-digit year in the app locale, while the time line uses the chat time
   * header format.
   */
  public void onFragmentShown(Meeting meeting) {
    this.meeting = meeting;

    if (this.meeting != null) {
      mId.setText(String.valueOf(this.meeting.getId()));
      mMeetingNameText.setText(this.meeting.getSubject());
      mDate.setText(DateTimeFormat.forPattern("MMMM dd, yyyy")
          .withLocale(LanguageUtils.getLocale()).print(this.meeting.getStartTime().getTime()));

      mTime.setText(DateStringsUtil.formatChatTimeHeader(
          getActivity(), this.meeting.getStartTime().getTime()));

      // Reads this.meeting without its own check, relying on the enclosing non-null test.
      updateEndTime();

      // The click handler rebuilds the same link from the id instead of reading it back from this
      // field.
      mInviteLink.setText(MeetingUtils.generateMeetingLink(String.valueOf(this.meeting.getId())));
    }
  }

  @OnClick(R.id.meeting_invite_link) public void onMeetingInviteLinkClick() {
    if (this.meeting == null) {
      return;
    }

    ShareUtils.shareLink(
        MeetingUtils.generateMeetingLink(String.valueOf(this.meeting.getId())),
        this.meeting.getSubject(), getActivity());
  }

  /**
   * Stores the display strings under fixed keys that onViewCreated reads back. The invite link
   * text and the Meeting object are not part of the saved state.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putString("name", mMeetingNameText.getText().toString());
    outState.putString("id", mId.getText().toString());
    outState.putString("date", mDate.getText().toString());
    outState.putString("start", mTime.getText().toString());
    outState.putString("end", mEnds.getText().toString());
    outState.putString("attendees", mInvitationsText.getText().toString());
  }

  /**
   * Runs after onCreateView has bound the views, so the restored strings replace the layout's
   * default texts.
   */
  @Override public void onViewCreated(View rootView, Bundle savedInstanceState) {
    super.onViewCreated(rootView, savedInstanceState);

    if (savedInstanceState != null) { // restore saved state
      mMeetingNameText.setText(savedInstanceState.getString("name"));
      mId.setText(savedInstanceState.getString("id"));
      mDate.setText(savedInstanceState.getString("date"));
      mTime.setText(savedInstanceState.getString("start"));
      mEnds.setText(savedInstanceState.getString("end"));
      mInvitationsText.setText(savedInstanceState.getString("attendees"));
    }
  }

  @OnClick(R.id.send_invites) void onSendInvites() {
    listener.onSendInvites();
  }

  /**
   * Keeps the spans of the given text and applies typeface style 0, while the String overload
   * below uses style 2. The caller therefore chooses the look by the argument type it passes.
   */
  public void setInvitationsText(SpannableString invitationsText) {
    mInvitationsText.setText(invitationsText);

    FuzeTextViewUtils.setTypeface(
        mInvitationsText, FuzeTypefaceManager.obtainTypeface(
            getActivity(), 0));
  }

  public void setInvitationsText(String notInvitedText) {
    mInvitationsText.setText(notInvitedText);

    FuzeTextViewUtils.setTypeface(
        mInvitationsText, FuzeTypefaceManager.obtainTypeface(
            getActivity(), 2));
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * Produces one line made of the duration text, a space, and then the ends-at string filled with
   * the formatted end time. Callers must have set meeting first.
   */
  private void updateEndTime() {
    StringBuilder end = new StringBuilder();
    end.append(StringUtils.getDuration(getActivity(),
        meeting.getStartTime().getTime(), meeting.getEndTime().getTime()));
    end.append(" ");
    end.append(StringUtils.getFormattedStringApplayer(R.string.ends_at,
        DateStringsUtil.formatChatTimeHeader(getActivity(), meeting.getEndTime().getTime())));

    mEnds.setText(end.toString());
  }

  /**
   * The title and close button are views inside the toolbar layout. The close button finishes the
   * whole host activity rather than removing this fragment alone.
   */
  private void setupToolbar() {
    final FuzeTextView actionBarTitle = mToolbar.findViewById(R.id.actionbar_title);
    actionBarTitle.setText(getActivity().getResources().getText(R.string.lkid_new_meeting));
    ImageButton closeButton = mToolbar.findViewById(R.id.backButton);
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        getActivity().finish();
      }
    });
    closeButton.setImageResource(R.drawable.close_button);
  }

}
