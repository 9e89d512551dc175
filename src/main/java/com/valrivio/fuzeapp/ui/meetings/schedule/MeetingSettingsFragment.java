/*
 * Lets the user pick the options for a meeting being scheduled. onCreate reads the Mode from saved
 * state or arguments, and onCreateView then binds the views, builds the toolbar and fills the
 * checkboxes from the stored user preferences for that mode. The host can change the mode later
 * with setMode, which refreshes the checkboxes only when the mode actually differs. Pressing next
 * reports the five checkbox states through the Listener, and back is forwarded to it. The toolbar
 * menu opens a confirmation dialog that finishes the activity.
 */
package com.valrivio.fuzeapp.ui.meetings.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.domain.model.meetings.Mode;
import com.valrivio.fuzeapp.domain.model.meetings.User;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.OkCancelBaseDialog;
import com.valrivio.fuzeapp.util.StringUtils;

public class MeetingSettingsFragment extends Fragment {

  @BindView(R.id.meeting_settings) FuzeTextView mMeetingSettings;
  @BindView(R.id.meeting_toolbar) Toolbar mToolbar;
  @BindView(R.id.next) FuzeButton mNext;

  @BindView(R.id.record_checkbox) CheckBox mRecord;
  @BindView(R.id.toll_free_number_checkbox) CheckBox mTollFree;
  @BindView(R.id.international_dialin_number_checkbox) CheckBox mInternationalDialIn;

  @BindView(R.id.auto_accept) CheckBox mAutoAccept;
  @BindView(R.id.mute_audio_chimes) CheckBox mMuteAudioChimes;

  @BindView(R.id.mute_audio_chimes_textview) FuzeTextView mMuteAudioChimesTextView;
  @BindView(R.id.auto_accept_textview) FuzeTextView mAutoAcceptTextView;

  private Unbinder unbinder;

  private Listener listener;

  /**
   * Stays OPEN when neither saved state nor arguments supply a mode, and is written out again in
   * onSaveInstanceState.
   */
  private Mode mode = Mode.OPEN;

  public interface Listener {
    void onMeetingSettingsClick(boolean autoRecord, boolean tollFree,
        boolean internationalDialIn, boolean autoAccept, boolean muteAudioChimes);
    void onBackPressed();
  }

  public static MeetingSettingsFragment newInstance(Mode mode) {
    final MeetingSettingsFragment fragment = new MeetingSettingsFragment();

    final Bundle args = new Bundle();
    // onCreate reads the mode under this same key, and onSaveInstanceState writes it under the
    // same key.
    args.putSerializable("MeetingSettingsFragment.Mode", mode);
    fragment.setArguments(args);

    return fragment;
  }

  @Override public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.meeting_settings_fragment, container, false);
    unbinder = ButterKnife.bind(this, root);

    setupToolbar();
    updateSettingsUi();

    return root;
  }

  /**
   * Saved state takes priority over the arguments, so a mode changed through setMode survives
   * recreation instead of reverting to the one given to newInstance. onCreate runs before
   * onCreateView, so updateSettingsUi already sees the restored mode.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle b = null;

    if (savedInstanceState != null) {
      b = savedInstanceState;
    } else if (getArguments() != null
        && getArguments().getSerializable("MeetingSettingsFragment.Mode") != null) {
      b = getArguments();
    } else {
      return;
    }

    mode = (Mode) b.getSerializable("MeetingSettingsFragment.Mode");
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable("MeetingSettingsFragment.Mode", mode);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * When the mode changes, updateSettingsUi writes to bound views, so such a call must come after
   * onCreateView. Passing the current mode again leaves the checkboxes as the user set them.
   */
  public void setMode(Mode mode) {
    Mode oldMode = this.mode;
    this.mode = mode;

    if (this.mode != oldMode) {
      updateSettingsUi();
    }
  }

  /**
   * Requires setListener to have been called. It reports the checkbox states as they are now, so
   * in LARGE mode with loaded preferences auto-accept is always true and mute chimes is always
   * false.
   */
  @OnClick(R.id.next) void onNext() {
    listener.onMeetingSettingsClick(
        mRecord.isChecked(), mTollFree.isChecked(), mInternationalDialIn.isChecked(),
        mAutoAccept.isChecked(), mMuteAudioChimes.isChecked());
  }

  /**
   * The back arrow is handed to the listener so the host decides which step to show. Any item of
   * the new_meeting menu opens the exit confirmation. The toolbar's own title is set to an empty
   * string, leaving the text in actionbar_title.
   */
  private void setupToolbar() {
    final FuzeTextView actionBarTitle = mToolbar.findViewById(R.id.actionbar_title);
    actionBarTitle.setText(getActivity().getResources().getText(R.string.lkid_new_meeting));
    ImageButton backButton = mToolbar.findViewById(R.id.backButton);
    backButton.setImageResource(R.drawable.ic_arrow_back);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.onBackPressed();
      }
    });

    mToolbar.setTitle("");
    mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override public boolean onMenuItemClick(MenuItem item) {
        showExitDialog();
        return true;
      }
    });
    mToolbar.inflateMenu(R.menu.new_meeting);
  }

  /**
   * Confirming finishes the host activity and so ends the whole scheduling flow; cancelling only
   * closes the dialog.
   */
  private void showExitDialog() {
    FuzeMaterialDialog.with(getActivity())
        .setTitle(R.string.lkid_exit_creating_meeting_warning)
        .setMessage(R.string.lkid_exit_creating_meeting_subtitle)
        .setOkText(R.string.lkid_confirm)
        .setCancelText(R.string.lkid_cancel)
        .setOnOkListener(new OkCancelBaseDialog.PositiveListener() {
          @Override public void onPositiveClick() {
            getActivity().finish();
          }
        })
        .setOnCancelListener(new OkCancelBaseDialog.NegativeListener() {
          @Override public void onNegativeClick() {}
        })
        .show();
  }

  /**
   * Any mode other than PRIVATE or LARGE is labelled as open, and the label is formatted into the
   * settings heading. When getUserPreferences returns null, the checkboxes keep whatever state
   * they already had.
   */
  private void updateSettingsUi() {
    String modeString = "";
    if (mode == Mode.PRIVATE) {
      modeString = getString(R.string.lkid_schedule_meeting_private);
    } else if (mode == Mode.LARGE) {
      modeString = getString(R.string.lkid_large);
    } else {
      modeString = getString(R.string.lkid_schedule_meeting_open);
    }

    mMeetingSettings.setText(StringUtils.getFormattedStringApplayer(
        R.string.meeting_settings_type, modeString));

    User user = FuzeManager.getInstance().getFuzeMeetingsManager().getUserPreferences();

    if (user != null) {
      // Default values come from the user's preferences for this mode
      User.Preferences.MeetingDefaults.MeetingConfig config =
          user.getPreferences().getMeetingDefaults().getDefaultByMode(mode);

      mRecord.setChecked(config.isAutoRecordEnabled());
      mTollFree.setChecked(config.isTollFreeEnabled());
      mInternationalDialIn.setChecked(config.isInternationalDialEnabled());

      if (mode == Mode.LARGE) {
        // Large meetings force auto-accept on and lock both options.
        mAutoAccept.setChecked(true);
        mAutoAccept.setEnabled(false);

        mMuteAudioChimes.setChecked(false);
        mMuteAudioChimes.setEnabled(false);

      } else {
        // Other modes re-enable both boxes, which matters when setMode switches away from LARGE
        // after they were disabled.
        mAutoAccept.setChecked(config.isAudioAcceptEnabled());
        mAutoAccept.setEnabled(true);

        mMuteAudioChimes.setChecked(config.isAudioChimesEnabled());
        mMuteAudioChimes.setEnabled(true);
      }
    }
  }
}
