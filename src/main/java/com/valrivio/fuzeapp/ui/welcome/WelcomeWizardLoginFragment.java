/*
 * Runs the two-step sign-in screen of the welcome wizard. The user first enters a username, which
 * is passed to the host activity; the host later calls enableUserPasswordInput with the account
 * name, mode and options id to reveal the password field. Submitting the password runs LoginTask
 * off the main thread, which fetches warden data from the network service and either hands it to
 * the host or shows an error under the fields. The passwordStepActive flag decides what the shared
 * button, the text watchers and the forgot link do, and the password-step fields are saved so
 * onResume can rebuild that step. Certain typed usernames act as commands: log collection, an
 * environment switch with app reload, or the labs settings screen.
 */
package com.valrivio.fuzeapp.ui.welcome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.FuzeScope;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.exception.InternalServerErrorException;
import com.valrivio.fuzeapp.domain.exception.UnauthorizedException;
import com.valrivio.fuzeapp.domain.model.warden.Data;
import com.valrivio.fuzeapp.domain.type.warden.Mode;
import com.valrivio.fuzeapp.ui.meetings.GuestMeetingActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.settings.LabsSettingsActivity;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.AppUtils;
import com.valrivio.fuzeapp.util.CollectLogTask;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.PlayStoreReferralHelper;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;
import com.valrivio.fuzeapp.util.realwear.RealWearUtils;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

/**
 * The host activity must implement both listener interfaces below; onAttach throws otherwise.
 */
public class WelcomeWizardLoginFragment extends WelcomeWizardBaseFragment {
    private static final LogUtils logUtils = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(WelcomeWizardLoginFragment.class);
    /**
     * These exact usernames are treated as commands by onAfterUsernameTextChanged rather than as
     * account names. The match is against the raw, untrimmed text, so a leading or trailing space
     * prevents it.
     */
    public final static String LOGS_KEYWORD = "takemetologs";
    public final static String LIVE_KEYWORD = "takemetolive";
    public final static String PROD_KEYWORD = "takemetoprod";
    public final static String STAGE_KEYWORD = "takemetostage";
    public final static String DEV_KEYWORD = "takemetodev";
    public final static String SHOWMELABS_KEYWORD = "showmelabs";

    /**
     * The account the password step belongs to; set by enableUserPasswordInput and sent as the
     * first LoginTask parameter.
     */
    private String accountName = "";
    /**
     * A value of zero or below means no password step is pending. onResume reopens the password
     * step only when this is positive, and done resets it to -1.
     */
    private long wardenOptionsId = -1;
    /**
     * Saved as its enum name and parsed back with Mode.valueOf when the state is restored.
     */
    private Mode wardenMode = Mode.BASIC;
    /**
     * A copy of the password field taken in onPause and written back in onResume when the password
     * step is rebuilt.
     */
    private String passwordText = "";
    /**
     * Chooses between username-step and password-step behaviour for the button, both text watchers
     * and the forgot link.
     */
    private boolean passwordStepActive;
    /**
     * Kept so that onPause can cancel it and dismiss its dialog.
     */
    private CollectLogTask collectLogTask;

    /**
     * ButterKnife fills these views in onCreateView and clears them in onDestroyView, so they are
     * null outside the view's lifetime.
     */
    @BindView(R.id.environment_label) FuzeTextView environmentText;
    @BindView(R.id.wizard_button_next) FuzeButton mAcceptButton;
    @BindView(R.id.scroll_view) ScrollView scrollView;
    @BindView(R.id.welcome_wizard_username_email) FuzeEditText mUsername;
    @BindView(R.id.welcome_wizard_password) FuzeEditText mPassword;
    @BindView(R.id.welcome_wizard_password_legend) FuzeTextView mPasswordLabel;
    @BindView(R.id.progress_spinner) ProgressBar mProgressSpinner;
    @BindView(R.id.forgotusername) FuzeTextView mForgotUsernameText;
    @BindView(R.id.invalid_credentials) FuzeTextView mInvalidCredentials;
    @BindView(R.id.welcome_wizard_logo) ImageView mLogo;
    @BindView(R.id.join_meeting) LinearLayout mJoinMeetingText;
    @BindView(R.id.welcome_wizard_legend) FuzeTextView mEnterUsername;
    @BindView(R.id.welcome_wizard_username_layout) View mWelcomeWizardUsernameLayout;
    @BindView(R.id.buffer_view) View mBufferView;

    /**
     * Both listeners are the host activity, cast in onAttach.
     */
    private LoginFragmentListener loginListener;
    private Unbinder unbinder;
    private OnWardenFragmentInterface wardenListener;

    public interface LoginFragmentListener {
        /**
         * Called from the button and from the IME Next action with the trimmed username.
         */
        void onClickLogin(String username);
    }

    /** Implemented by the host activity; receives the warden data once the password was accepted. */
    public interface OnWardenFragmentInterface {
        void onPasswordInsert(String account, Data warden);
    }

    /* As we're about to make server call to get the warden object, we need a separate thread to work.
       This object wraps the result, so we can take different actions depending on the result. */
    private class LoginTaskResult {
        /**
         * success selects the branch in onPostExecute. data is set only on success; errorMessage
         * is set only on failure while the activity is still present.
         */
        boolean success;
        String errorMessage;
        Data data;
    }

    /* Roll into AsyncTask to get with warden object for the given email/pass combination */
    private class LoginTask extends AsyncTask<String, Void, LoginTaskResult> {
        @Override
        protected final void onPreExecute() {
            // Runs on the main thread before the network call starts.
            startProgressDialog(mActivity);
        }

        @Override
        protected LoginTaskResult doInBackground(String... params) {
            LoginTaskResult result = new LoginTaskResult();
            // Parameter order is account name, password, then options id as a decimal string,
            // matching startPasswordLogin.
            String email = params[0];
            String password = params[1];
            try {
                result.data = NetworkManager.getInstance().getWardenService().getTokenWithoutRedirection(email, password,
                        Long.parseLong(params[2])).getData();
                result.success = true;
            } catch (Throwable e) {
                logUtils.error(logTag, "WardenTokenWithoutRedirection error ", e);
                result.success = false;

                // Activity is gone - abort.
                if (mActivity == null) {
                    // getString needs an attached fragment, so in this case errorMessage stays
                    // null.
                    return result;
                }

                // Unauthorized errors use the string resource the exception carries. Server errors
                // prefer the backend text: for example, an empty backend message falls back to
                // warden_internal_server_error. Anything else becomes connection_error.
                if (e instanceof UnauthorizedException) {
                    result.errorMessage = getString(((UnauthorizedException) e).getCustomErrorMessage());
                } else if (e instanceof InternalServerErrorException) {
                    result.errorMessage = ((InternalServerErrorException) e).getMessageBackend();
                    if (TextUtils.isEmpty(result.errorMessage)) {
                        result.errorMessage = getString(R.string.warden_internal_server_error);
                    }
                } else {
                    result.errorMessage = getString(R.string.connection_error);
                }
            }

            return result;
        }

        /* Pass the warden object to the login activity if login success or display error message. */
        @Override
        protected final void onPostExecute(LoginTaskResult result) {
            if (result.success) {
                // This branch leaves the progress dialog as it is and passes the account name and
                // warden data to the host.
                if (wardenListener != null) {
                    wardenListener.onPasswordInsert(accountName, result.data);
                }
            } else {
                // Dismiss before the view check, so the dialog goes away even when the view is
                // already gone.
                dismissProgressDialog();
                // The views are unbound once the view is destroyed.
                if (mJoinMeetingText == null) {
                    return;
                }
                showAuthenticationErrorDialog(result.errorMessage);
                // Undoes the disabled state and 0.6 alpha that login applied to the join-meeting
                // link.
                mJoinMeetingText.setEnabled(true);
                mJoinMeetingText.setAlpha(1);
            }
        }
    }

    public WelcomeWizardLoginFragment() {
    }

    /* Make sure that this fragment's containing activity implements LoginFragmentListener. */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails fast with a ClassCastException that names the missing interface.
            loginListener = (LoginFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement " + LoginFragmentListener.class.getSimpleName());
        }

        try {
            wardenListener = (OnWardenFragmentInterface) activity;
        }  catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement " + OnWardenFragmentInterface.class.getSimpleName());
        }
    }

    /* Inflate the layout. */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = inflater.inflate(R.layout.welcomewizard_login_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);

        mAcceptButton.setText(R.string.lkid_next);

        // Only a fresh start disables the button and resets the step. On recreation the flag keeps
        // its value, because the instance is retained.
        if (savedInstanceState == null) {
            FtueUiUtils.setNextButtonDisabled(mAcceptButton);
            passwordStepActive = false;
        }

        // Handle IME action sent by press of Return key
        mUsername.setOnEditorActionListener((textView, actionId, keyEvent) -> onUsernameEditorAction(textView, actionId, keyEvent));
        RealWearUtils.setRwContentDescription(mUsername, R.string.username);

        mPassword.setOnEditorActionListener((textView, actionId, keyEvent) -> onPasswordEditorAction(textView, actionId, keyEvent));
        RealWearUtils.setRwContentDescription(mPassword, R.string.password);

        // Tapping around the username area dismisses its keyboard.
        mWelcomeWizardUsernameLayout.setOnClickListener(view -> hideUsernameKeyboard(view));

        // Show the environment label on stage and dev environments
        GlobalSettings.Environment currentEnvironment = SettingManager.getInstance().getGlobalSettings().getEnvironment();
        // Stage and dev show their name. Live hides the label. Any other value leaves the
        // visibility set by the layout.
        if (currentEnvironment == GlobalSettings.Environment.STAGE || currentEnvironment == GlobalSettings.Environment.DEV) {
            environmentText.setText(String.valueOf(currentEnvironment));
            environmentText.setVisibility(View.VISIBLE);
        } else if (currentEnvironment == GlobalSettings.Environment.LIVE){
            environmentText.setVisibility(View.GONE);
        }

        // OR-ing in the underline flag keeps the paint flags already set.
        mForgotUsernameText.setPaintFlags(mForgotUsernameText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // When the install referral carries a meeting id, the user goes straight into that meeting
        // as a guest.
        PlayStoreReferralHelper.checkForMeetingInInstallLink(requireContext(),
                                                                      meetingId -> joinGuestMeeting(meetingId));

        return v;
    }

    /** Retain the fragment across configuration changes and register on the bus. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields across configuration changes, even without the
        // bundle.
        setRetainInstance(true);
        // Paired with unregister in onDestroy.
        BusProvider.getInstance().register(this);
    }

    /** Username step: request the password step. Password step: start the sign-in. */
    @OnClick(R.id.wizard_button_next)
    public final void login(View view) {
        // On the username step, the button label changes to Sign In before the host is told; the
        // step itself flips only when the host calls enableUserPasswordInput. On the password
        // step, the join link is disabled, the keyboard is hidden and LoginTask is started.
        if (!passwordStepActive) {
            if (view != null && view.getId() == R.id.wizard_button_next && loginListener != null) {
                mAcceptButton.setText(R.string.lkid_sign_in_button);
                loginListener.onClickLogin(getUsernameText());
            }
        } else {
            mJoinMeetingText.setEnabled(false);
            mJoinMeetingText.setAlpha(0.6f);
            UiUtil.hideInputMethod(mPassword);
            startPasswordLogin(getPasswordText());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These keys must match the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            String usernameString = savedInstanceState.getString("Welcome.Wizard.UsernameText", "");
            mUsername.setText(usernameString);
            wardenOptionsId = savedInstanceState.getLong("Welcome.Wizard.WardenOptionsId");
            wardenMode = Mode.valueOf(savedInstanceState.getString("Welcome.Wizard.WardenMode"));
            accountName =  savedInstanceState.getString("Welcome.Wizard.AccountName");
            passwordText = savedInstanceState.getString("Welcome.Wizard.PasswordText");
        }

        // mutate gives this spinner its own drawable state, so the color filter does not spread to
        // other users of the same drawable.
        mProgressSpinner.getIndeterminateDrawable().mutate();
        mProgressSpinner.getIndeterminateDrawable().setColorFilter(ResourceUtils.getColor(mActivity, R.color.white), PorterDuff.Mode.MULTIPLY);
    }

    @OnTextChanged(value = R.id.welcome_wizard_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public final void onAfterPasswordTextChanged(CharSequence text) {
        // Any password edit removes the error message and the red backgrounds.
        clearInvalidCredentialsState();

        if (passwordStepActive) {
            /* Password typed in: enable 'Sign In' button if Password is not empty. */
            updateNextButtonState(getPasswordText());
        }
    }

    @OnTextChanged(value = R.id.welcome_wizard_username_email, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public final void onAfterUsernameTextChanged(CharSequence username, int start, int before, int count) {
        if (!passwordStepActive) {
            /* Username is typed in: enable 'Next' button if Username is not empty */
            updateNextButtonState(username);

            // The whole field is compared on every change, so a keyword fires when its last
            // character is typed. For example, the final "e" of takemetostage triggers the stage
            // switch.
            switch (username.toString()) {
                case LOGS_KEYWORD:
                    collectLogTask = (CollectLogTask) new CollectLogTask(mActivity).execute();
                    break;
                case LIVE_KEYWORD:
                case PROD_KEYWORD:
                    SettingManager.getInstance().getGlobalSettings().setEnvironment(GlobalSettings.Environment.LIVE);
                    // The environment setting is stored first. The reload is then scheduled
                    // through ExecuteUtils.exec with a delay value of 100 rather than run inline.
                    ExecuteUtils.exec(() -> restartForLive(), 100);
                    break;
                case STAGE_KEYWORD:
                    SettingManager.getInstance().getGlobalSettings().setEnvironment(GlobalSettings.Environment.STAGE);
                    ExecuteUtils.exec(() -> restartForStage(), 100);
                    break;
                case DEV_KEYWORD:
                    SettingManager.getInstance().getGlobalSettings().setEnvironment(GlobalSettings.Environment.DEV);
                    ExecuteUtils.exec(() -> restartForDev(), 100);
                    break;
                case SHOWMELABS_KEYWORD:
                    Intent intent = new Intent(getActivity(), LabsSettingsActivity.class);
                    // The labs screen is started with FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                    break;
            }
        } else {
            /* Username edited while on the password step: reset view to username step. */
            if (before != count) {
                showUsernameStep();
                mAcceptButton.setText(R.string.next_button_text);
                updateNextButtonState(username);
            }
        }

        // Runs after either branch. On the reset path it also clears the error state that
        // showUsernameStep has just shown.
        clearInvalidCredentialsState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The dialog is dismissed before the views are unbound.
        dismissProgressDialog();
        unbinder.unbind();
    }

    // Open the forgot username or forgot password page, depending on the current step.
    @OnClick(R.id.forgotusername)
    public final void onForgetUsernameClicked(View view) {
        // Both the link target and the analytics event are chosen by the current step.
        IntentUtils.openUrlOnBrowser(mActivity, passwordStepActive ? FuzeScope.FORGOT_PASSWORD_URL : FuzeScope.FORGOT_USERNAME_URL);
        MixPanelManager.getInstance().trackFtue(new FtueMixpanelEvent("signIn", passwordStepActive ? "forgotPassword" : "forgotUsername"));
    }

    // Guest Meeting
    @OnClick({R.id.join_meeting})
    public void onJoinGuestMeetingClicked(View view) {
        GuestMeetingActivity.open(getActivity());
        MixPanelManager.getInstance().trackFtue(new FtueMixpanelEvent("signIn", "joinMeetingAsGuest"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Captured so that onResume can put the password back.
        passwordText = mPassword.getText().toString();

        if (collectLogTask != null) {
            // Stops any running log collection and closes its dialog when the screen is left.
            collectLogTask.cancelCollectTask();
            collectLogTask.dismissProgressDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A pending password step is rebuilt: the flag is set, the saved text is restored, then
        // enableUserPasswordInput recomputes the button state from that text.
        if (wardenOptionsId > 0) {
            passwordStepActive = true;
            mPassword.setText(passwordText);
            enableUserPasswordInput(accountName, wardenMode, wardenOptionsId);
        }

        if (MeetingUtils.isMeetingActive()) {
            // If a meeting is active, the meetings screen is brought forward over this one.
            MeetingsActivity.bringMeetingsActivityToForeground(getActivity());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back in onActivityCreated.
        outState.putString("Welcome.Wizard.UsernameText", mUsername.getText().toString());
        outState.putString("Welcome.Wizard.PasswordText", mPassword.getText().toString());
        outState.putLong("Welcome.Wizard.WardenOptionsId", wardenOptionsId);
        outState.putString("Welcome.Wizard.WardenMode", String.valueOf(wardenMode));
        outState.putString("Welcome.Wizard.AccountName", accountName);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The listener is tied to the view lifecycle owner, so it stops along with the view.
        KeyboardVisibilityEvent.setEventListener(mActivity, getViewLifecycleOwner(), isOpen -> updateLogoVisibility(isOpen));
        super.onViewCreated(view, savedInstanceState);
    }

    /** Display authentication error message if login didn't succeed. */
    public void showAuthenticationErrorDialog(String errorMessage) {
        // Shows the message and turns both fields red. The next edit in either field clears this
        // through clearInvalidCredentialsState.
        mInvalidCredentials.setVisibility(View.VISIBLE);
        mUsername.setBackground(mActivity.getDrawable(R.drawable.wizard_edit_text_red));
        mPassword.setBackground(mActivity.getDrawable(R.drawable.wizard_edit_text_red));
        mInvalidCredentials.setText(errorMessage);
    }

    @Override
    final void hideProgressIndicator() {
        // The null check skips the work once the views are unbound. The button is hidden while the
        // spinner shows, and both are swapped back here.
        if (mProgressSpinner != null) {
            mProgressSpinner.setVisibility(View.GONE);
            mAcceptButton.setEnabled(true);
            mAcceptButton.setVisibility(View.VISIBLE);
        }
    }

    public void done() {
        // Resetting the id stops onResume from reopening the password step. Both fields also stop
        // taking focus.
        wardenOptionsId = -1;

        if (mPassword != null && mUsername != null) {
            // Clear focus and stop both fields from taking focus again
            mPassword.clearFocus();
            mUsername.clearFocus();
            mPassword.setFocusableInTouchMode(false);
            mPassword.setFocusable(false);
            mUsername.setFocusableInTouchMode(false);
            mUsername.setFocusable(false);
        }
    }

    @Override
    final void showProgressIndicator() {
        if (mProgressSpinner != null) {
            mProgressSpinner.setVisibility(View.VISIBLE);
            mAcceptButton.setEnabled(false);
            mAcceptButton.setVisibility(View.GONE);

        }
    }

    private boolean onUsernameEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Acts only on IME_ACTION_NEXT with non-empty text. Returning true consumes the action.
        // Unlike the button, this path leaves the button label unchanged.
        if (actionId == EditorInfo.IME_ACTION_NEXT && loginListener != null && !TextUtils.isEmpty(v.getText())) {
            loginListener.onClickLogin(getUsernameText());
            handled = true;
        }

        return handled;
    }

    private boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        // Accepts Next or Done, but only with a non-empty trimmed password and a host listener
        // present.
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            if (!TextUtils.isEmpty(getPasswordText()) && wardenListener != null) {
                startPasswordLogin(getPasswordText());
                UiUtil.hideInputMethod(mPassword);
                handled = true;
            }
        }

        return handled;
    }

    private void hideUsernameKeyboard(View view) {
        UiUtil.hideInputMethod(mUsername);
    }

    private void joinGuestMeeting(String meetingId) {
        // The meeting id comes from the install referral.
        GuestMeetingActivity.open(getActivity(), meetingId);
        MixPanelManager.getInstance().trackFtue(new FtueMixpanelEvent("signIn", "joinMeetingAsGuest"));
    }

    /* Return to the username step and hide the password field. */
    private void showUsernameStep() {
        mForgotUsernameText.setText(getResources().getString(R.string.lkid_forgot_username));
        mPassword.setVisibility(View.GONE);
        mPasswordLabel.setVisibility(View.GONE);
        // This makes the error message and the red fields visible, unless they already are.
        showInvalidCredentialsState();
        passwordStepActive = false;
    }

    /* Switch to the password step for the given account. */
    public void enableUserPasswordInput(String accountName, Mode wardenMode, long wardenOptionsId) {
        // Called by the host. The three values feed LoginTask, the saved state and the onResume
        // rebuild.
        this.accountName = accountName;
        this.wardenMode = wardenMode;
        this.wardenOptionsId = wardenOptionsId;
        mForgotUsernameText.setText(getResources().getString(R.string.lkid_forgot_password));
        mPassword.setVisibility(View.VISIBLE);
        mPasswordLabel.setVisibility(View.VISIBLE);
        mPassword.requestFocus();

        // Posting delays the scroll until after the now-visible password field has been laid out.
        mPassword.post(this::scrollToBottom);

        passwordStepActive = true;
        // The button follows the current password; for example, an empty field leaves Sign In
        // disabled.
        updateNextButtonState(getPasswordText());
        clearInvalidCredentialsState();

    }

    private void scrollToBottom() {
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }


    /* Hide the logo while the keyboard is open, except on tablets in portrait. */
    private void updateLogoVisibility(boolean reduceMargin) {
        // The parameter is the keyboard-open state. The logo is hidden only when the keyboard is
        // open and the device is not a tablet in portrait.
        if (UiUtil.isTabletAndInPortrait(getActivity()) || !reduceMargin) {
            mLogo.setVisibility(View.VISIBLE);
        } else {
            mLogo.setVisibility(View.GONE);
        }
    }

    private void showInvalidCredentialsState() {
        // This guard, and the one in clearInvalidCredentialsState, skip resetting the backgrounds
        // when the state is already in place.
        if (mInvalidCredentials.getVisibility() != View.VISIBLE) {
            mInvalidCredentials.setVisibility(View.VISIBLE);
            mUsername.setBackground(mActivity.getDrawable(R.drawable.wizard_edit_text_red));
            mPassword.setBackground(mActivity.getDrawable(R.drawable.wizard_edit_text_red));
        }
    }

    private void clearInvalidCredentialsState() {
        if (mInvalidCredentials.getVisibility() != View.GONE) {
            mInvalidCredentials.setVisibility(View.GONE);
            mUsername.setBackground(mActivity.getDrawable(R.drawable.wizard_edit_text));
            mPassword.setBackground(mActivity.getDrawable(R.drawable.wizard_edit_text));
        }
    }

    /* Enable the 'Next' or 'Sign In' button only if the text is not empty. */
    private void updateNextButtonState(CharSequence emailOrPassword) {
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(emailOrPassword)) {
            FtueUiUtils.setNextButtonDisabled(mAcceptButton);
        } else {
            FtueUiUtils.setNextButtonEnabled(mAcceptButton);
        }
    }

    private void startPasswordLogin(String password) {
        // email / password launch AsyncTask.
        new LoginTask().execute(accountName, password, String.valueOf(wardenOptionsId));
    }

    /* Get password from mPassword. */
    private String getPasswordText() {
        String password = mPassword.getText().toString();
        if (!TextUtils.isEmpty(password)) {
            // Trimming means a password of only spaces becomes "", so the password step keeps Sign
            // In disabled for it. The username step checks the raw text instead.
            password = password.trim();
        }
        return password;
    }

    /* Get username from mUsername. */
    private String getUsernameText() {
        String username = mUsername.getText().toString();
        if (!TextUtils.isEmpty(username)) {
            username = username.trim();
        }
        return username;
    }

    /* Reload the app so the new environment takes effect. */
    private void restartForStage() {
        // Runs after the environment setting has been changed, so the reloaded app starts in the
        // new environment.
        AppUtils.reloadApp(getActivity());
    }

    private void restartForLive() {
        // Same reload as the other restart methods; only the environment set before it differs.
        AppUtils.reloadApp(getActivity());
    }

    private void restartForDev() {
        // Same reload, reached from the dev keyword.
        AppUtils.reloadApp(getActivity());
    }

}
