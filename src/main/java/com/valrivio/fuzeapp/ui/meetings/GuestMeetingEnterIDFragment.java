/*
 * Handles the meeting-id page of the guest flow. The host activity must implement
 * GuestMeetingEnterIDFragmentListener, and onCreateView also casts it to GuestMeetingActivity to
 * prefill the stored id. Next is enabled only while the trimmed text is non-empty. Submitting, by
 * button or keyboard action, shows the progress bar, disables Next and asks FuzeMeetingsManager to
 * validate. The result either passes the id to the listener or shows the invalid-meeting dialog
 * and enables Next again.
 */
package com.valrivio.fuzeapp.ui.meetings;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.FuzeMeetingsManager;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.welcome.FtueUiUtils;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;

public class GuestMeetingEnterIDFragment extends Fragment {

  @BindView(R.id.guest_meeting_next_button)
  FuzeButton mNextButton;

  @BindView(R.id.guest_meeting_id_edittext)
  FuzeEditText mInputID;

  @BindView(R.id.progress_bar)
  ProgressBar progressBar;

  private GuestMeetingEnterIDFragmentListener listener;

  private Unbinder unbinder;

  /**
   * Fails fast with a ClassCastException naming the activity when it lacks the listener interface.
   */
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // Kept for the lifetime of the fragment and used when validation succeeds.
      listener = (GuestMeetingEnterIDFragmentListener) activity;
    }

    catch(ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement GuestMeetingEnterIDFragmentListener");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    View view = inflater.inflate(R.layout.guest_meeting_enter_id, container, false);
    unbinder = ButterKnife.bind(this, view);

    // Reads the id the activity holds, so going back from the name page shows the id that was
    // entered before.
    setInputID(((GuestMeetingActivity) getActivity()).getMeetingID());

    mInputID.addTextChangedListener(new MeetingUtils.MeetingIdTextWatcher(mInputID));
    mInputID.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Trims first, so input made only of spaces is ignored and returns false, leaving the
        // action unhandled.
        String value = mInputID.getText().toString().trim();
        if (!TextUtils.isEmpty(value)) {
          UiUtil.showView(progressBar);
          FtueUiUtils.setNextButtonDisabled(mNextButton);
          validateMeetingId(value);
          return true;
        } else {
          return false;
        }
      }
    });

    mNextButton.setText(R.string.lkid_next);

    // Runs once by hand so the button state matches any prefilled text before the first edit.
    onMeetingIDTextChanged(mInputID.getText().toString());
    UiUtil.showInputMethod(mInputID);

    //set indeterminate progress bar color
    progressBar.getIndeterminateDrawable().mutate();
    progressBar.getIndeterminateDrawable().setColorFilter(ResourceUtils.getColor(getActivity(), R.color.grey3), PorterDuff.Mode.MULTIPLY);

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Unbinding nulls the bound view fields; a validation result that arrives later sees mInputID
    // as null.
    unbinder.unbind();
  }

  @OnClick(R.id.guest_meeting_enter_id_layout)
  public final void onLayoutClicked(View layout) {
    UiUtil.hideInputMethod(mInputID);
  }

  @OnClick(R.id.guest_meeting_next_button)
  public final void onNextClicked(View nextButton) {
    // Same path as the keyboard action; a blank value does nothing.
    String value = mInputID.getText().toString().trim();

    if(!TextUtils.isEmpty(value)) {
      UiUtil.showView(progressBar);
      FtueUiUtils.setNextButtonDisabled(mNextButton);
      validateMeetingId(value);
    }
  }

  @OnTextChanged(value = R.id.guest_meeting_id_edittext, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public final void onMeetingIDTextChanged(CharSequence meetingID) {
    // For example, "   " trims to empty and disables Next.
    String meetingValue = meetingID.toString().trim();

    updateNextButtonState(meetingValue);
  }

  private void updateNextButtonState(CharSequence text) {
    if(TextUtils.isEmpty(text)) {
      FtueUiUtils.setNextButtonDisabled(mNextButton);
    } else {
      FtueUiUtils.setNextButtonEnabled(mNextButton);
    }
  }

  private void showInvalidMeetingError() {
    UiUtil.hideView(progressBar);
    // Guards against a validation result that arrives after the views were unbound.
    if ( mNextButton != null ) {
      FtueUiUtils.setNextButtonEnabled(mNextButton);
    }
    MeetingDialogs.showInvalidMeeting(getActivity());
  }

  public void setInputID(String id) {
    if(!TextUtils.isEmpty(id)) {
      mInputID.setText(id);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    UiUtil.hideInputMethod(mInputID);
  }

  private void validateMeetingId(String meetingId) {

    // When there is no meetings manager, no validation runs and no result callback is made.
    if (FuzeManager.getInstance().getFuzeMeetingsManager() != null) {
      FuzeManager.getInstance().getFuzeMeetingsManager().validateMeetingId(getActivity(), meetingId, new FuzeMeetingsManager.MeetingValidationCallback() {
        @Override
        public void onMeetingValidation(boolean result) {
          onMeetingValidationEvent(result);
        }
      });
    }
  }

  public void onMeetingValidationEvent(boolean isMeetingIdValid) {

    if (isMeetingIdValid) {
      // Drops a successful result when the view has already been destroyed.
      if (mInputID == null) {
        return;
      }
      // Passes the field's current, untrimmed text, including any formatting the text watcher
      // applied.
      listener.onNextClicked(mInputID.getText().toString());
      FtueUiUtils.setNextButtonEnabled(mNextButton);
      UiUtil.hideView(progressBar);
    } else {
      showInvalidMeetingError();
    }
  }

  /**
   * The host receives the validated id here and moves to the next page.
   */
  public interface GuestMeetingEnterIDFragmentListener {
    void onNextClicked(String meetingID);
  }
}
