/*
 * Lets a user type a meeting id or link, validates it and starts the meeting. The constructor
 * inflates the layout, binds views and builds the dialog; createDialog installs the text watchers,
 * editor and focus listeners, and bus registration. Tapping the button, or the keyboard done
 * action while the button is enabled, may first ask to switch away from an active meeting.
 * submitMeetingId then disables the button, shows a spinner and requests validation, whose
 * callback either joins and dismisses or reports an invalid meeting. The goToMeetingEnabled flag
 * mirrors the button state and is also changed by connection events from the bus.
 */
package com.valrivio.fuzeapp.ui.meetings;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.MedusaConnectionEvent;
import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.squareup.otto.Subscribe;

public class JoinMeetingDialog extends FuzeMaterialDialog {

    @BindView(R.id.meeting_id)
    FuzeEditText mMeetingIDEditText;
    @BindView(R.id.btn_go_to_meeting)
    Button goToMeetingButton;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.valid_icon)
    ImageView validIco;

    /**
     * Taken from the root view's context, so the dialog must be built with an Activity context;
     * show() receives a FragmentActivity for this reason.
     */
    private Activity activity;
    private boolean goToMeetingEnabled = false;
    /**
     * Used as the cancel action of the meeting switch dialog, where nothing needs to happen.
     */
    private static void noOp() { }

    public static void show(FragmentActivity context) {
        JoinMeetingDialog dialog = new JoinMeetingDialog(context);
        dialog.show();
    }

    public JoinMeetingDialog(Context context) {
        super(context);
        View root = View.inflate(context, R.layout.main_join_meeting, null);
        ButterKnife.bind(this, root);

        this.isCustom = true;
        createDialog(root);
    }

    @Override
    protected void createDialog(View root) {

        super.createDialog(root);
        this.activity = (Activity) root.getContext();

        setGoToMeetingEnabled(false);
        // Added before the enablement watcher below, so it receives each change first.
        mMeetingIDEditText.addTextChangedListener(new MeetingUtils.MeetingIdTextWatcher(mMeetingIDEditText));
        mMeetingIDEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence chars, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone space is cleared instead of enabling the button; clearing fires this
                // watcher again with empty text, which disables it.
                if (editable.toString().equals(" ")) {
                    mMeetingIDEditText.setText("");

                } else {
                    // Any non-empty text enables the button here, whatever the connection state.
                    setGoToMeetingEnabled(editable.toString().length() > 0);
                }

            }
        });

        mMeetingIDEditText.setOnEditorActionListener((v, actionId, event) -> this.handleEditorAction(root, v, actionId, event));
        mMeetingIDEditText.setOnFocusChangeListener((v, hasFocus) -> this.handleFocusChange(v, hasFocus));
        // Runs on every layout pass, so the landscape icon follows the keyboard as it opens and
        // closes.
        mMeetingIDEditText.getViewTreeObserver().addOnGlobalLayoutListener(() -> this.updateIconVisibility());

        // mutate gives this progress bar its own drawable state, so the grey tint is not applied
        // to other users of the same drawable.
        progressBar.getIndeterminateDrawable().mutate();
        progressBar.getIndeterminateDrawable().setColorFilter(
                ResourceUtils.getColor(R.color.grey3), PorterDuff.Mode.MULTIPLY);

        // Registers with the bus only while the dialog's view is attached, so connection events
        // stop arriving after it is dismissed.
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                BusProvider.getInstance().register(JoinMeetingDialog.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                BusProvider.getInstance().unregister(JoinMeetingDialog.this);
            }
        });
        this.mMaterialDialog.setInput(mMeetingIDEditText);
    }

    @Subscribe
    public void onMedusaConnectionEvent(MedusaConnectionEvent event) {
        // With an empty field the button stays as the text watcher left it; events change it only
        // once an id is typed.
        if (!mMeetingIDEditText.getText().toString().isEmpty()) {
            if (event.isConnected()) {
                // enableIfConnected checks the Medusa manager again instead of relying on the
                // event alone.
                enableIfConnected();

            } else {
                disableGoToMeeting();
            }
        }
    }

    @OnClick(R.id.btn_go_to_meeting)
    public void onGoToMeetingClicked(final View view) {
        UiUtil.hideInputMethod(mMeetingIDEditText);
        mMeetingIDEditText.requestFocus();

        final Meeting activeMeeting = MeetingUtils.getActiveMeeting();
        String meetingId = MeetingUtils.getUnformattedMeetingId(mMeetingIDEditText.getEditableText().toString());

        // A switch prompt appears only when a meeting is active and its id, as a string, differs
        // from the unformatted entry; confirming calls submitMeetingId and cancelling does
        // nothing.
        if (activeMeeting != null && !TextUtils.equals(meetingId, String.valueOf(activeMeeting.getId()))) {
            MeetingDialogs.showMeetingSwitchDialog(
                    activity, null,
                    mMeetingIDEditText.getEditableText().toString(),
                    this::submitMeetingId,
                    JoinMeetingDialog::noOp);

        } else {
            submitMeetingId();
        }
    }

    private void submitMeetingId() {
        // Removes all whitespace, e.g. "123 456 789" becomes "123456789".
        String meetingIdToValidate = mMeetingIDEditText.getEditableText().toString().replaceAll("\\s+", "");

        // Disabled while validation is in flight so the same id cannot be submitted twice.
        disableGoToMeeting();
        UiUtil.showView(progressBar);

        // Validation is requested only when a meetings manager exists; the result arrives through
        // onMeetingValidationEvent.
        if (FuzeManager.getInstance().getFuzeMeetingsManager() != null) {
            FuzeManager.getInstance().getFuzeMeetingsManager().validateMeetingId(
                    activity,
                    meetingIdToValidate,
                    this::onMeetingValidationEvent);
        }
    }

    public void onMeetingValidationEvent(boolean meetingIsValid) {
        mMeetingIDEditText.requestFocus();
        if (meetingIsValid) {
            joinMeeting();

        } else {
            handleInvalidMeeting();
        }
    }

    private void disableGoToMeeting() {
        setGoToMeetingEnabled(false);
    }

    private void enableIfConnected() {
        if (FuzeManager.getInstance().getMedusaManager().isConnected()) {
            UiUtil.hideView(validIco);
            setGoToMeetingEnabled(true);
        }
    }

    private void joinMeeting() {
        UiUtil.hideView(progressBar);
        UiUtil.showView(validIco);
        // The button is re-enabled here unless the device is on a mobile connection.
        if (!new NetworkInfoFacade().isMobileConnection()) {
            setGoToMeetingEnabled(true);
        }

        String meetingId = MeetingUtils.getUnformattedMeetingId(mMeetingIDEditText.getEditableText().toString());
        // For a link, only the parsed link's last path segment is passed on as the meeting id.
        if (MeetingUtils.isMeetingLink(meetingId)) {
            meetingId = Uri.parse(meetingId).getLastPathSegment();
        }

        // Passes "join" to startMeeting along with the id; the dialog closes right after.
        MeetingsController.startMeeting(activity, meetingId, "join");
        mMeetingIDEditText.requestFocus();
        dismiss();
    }

    private void handleInvalidMeeting() {
        UiUtil.hideView(progressBar);
        // The button comes back only if the Medusa connection is up.
        enableIfConnected();
        MeetingDialogs.showInvalidMeeting(activity);
    }

    private boolean handleEditorAction(View root, TextView v, int actionId, KeyEvent event) {
        // Only the done action is consumed. It hides the keyboard and submits only when the button
        // is enabled, so the keyboard cannot get past a disabled button.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            UiUtil.hideInputMethod((Activity) root.getContext());
            if (goToMeetingEnabled) {
                onGoToMeetingClicked(goToMeetingButton);
            }
            return true;
        }
        return false;
    }

    private void handleFocusChange(View view, boolean hasFocus) {
        // On landscape phones the icon is hidden while the meeting id field has focus
        if (UiUtil.isInLandscape(activity) && UiUtil.isPhone()) {
            if (activity.findViewById(R.id.ico) != null) {
                activity.findViewById(R.id.ico).setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            }
        }
    }

    private void updateIconVisibility() {
        // Acts only in landscape and when the activity has an ico view. On phones the icon is
        // hidden while the keyboard shows and visible otherwise; on other devices it is always
        // visible.
        if (mMeetingIDEditText != null && UiUtil.isInLandscape(activity) && activity.findViewById(R.id.ico) != null) {
            View ico = (activity.findViewById(R.id.ico));
            int currentVisibility = (UiUtil.isKeyboardShown(mMeetingIDEditText.getRootView()) && UiUtil.isPhone() ? View.GONE : View.VISIBLE);
            ico.setVisibility(currentVisibility);
        }
    }

    private void setGoToMeetingEnabled(boolean enabled) {
        // The flag lets the editor action check enablement without reading the button; an alpha of
        // 0.3 dims the button while it is disabled.
        goToMeetingEnabled = enabled;
        goToMeetingButton.setAlpha(enabled ? 1f : 0.3f);
        goToMeetingButton.setEnabled(enabled);
        goToMeetingButton.setClickable(enabled);
    }
}
