/*
 * Runs the sign-in wizard as a three-page, non-swipeable pager: a login page, a first-time welcome
 * page and a login-done page. A login entered on the first page goes to WardenOptionsTask, which
 * fetches the authentication options in the background. The result either enables password entry
 * in the login fragment (BASIC mode) or starts WardenAuthActivity for a result. Any successful
 * credential path (password, OK activity result or phone number) runs PostLoginTask, which
 * refreshes remote data and then either shows an error dialog or advances through goNext. goNext
 * ends by opening MainActivity. The activity and the pager adapter share the same fragment fields.
 */
package com.valrivio.fuzeapp.ui.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.contacts.rolodex.ContactFetcherHelper;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.exception.InternalServerErrorException;
import com.valrivio.fuzeapp.domain.exception.UnauthorizedException;
import com.valrivio.fuzeapp.domain.model.warden.Data;
import com.valrivio.fuzeapp.domain.model.warden.WardenOptions;
import com.valrivio.fuzeapp.domain.type.CallUsing;
import com.valrivio.fuzeapp.domain.type.warden.Mode;
import com.valrivio.fuzeapp.sync.RemoteCitadelDataFetcher;
import com.valrivio.fuzeapp.sync.RemoteContactiveDataFetcher;
import com.valrivio.fuzeapp.sync.SyncHelper;
import com.valrivio.fuzeapp.ui.logout.LogoutManager;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.welcome.welcomescreens.WelcomeScreenFragment;
import com.valrivio.fuzeapp.ui.widget.NonSwipeableViewPager;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.OkCancelBaseDialog;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;

public final class WelcomeWizardActivity
        extends AccountAuthenticatorAppCompatActivity
        implements WelcomeWizardLoginFragment.LoginFragmentListener, WelcomeWizardLoginFragment.OnWardenFragmentInterface, WelcomeScreenFragment.WelcomeScreenCallback {

    /**
     * Page indices in pager order. goToPage switches on the current index plus one, so these
     * values must stay consecutive from 0 to 2.
     */
    public static final int FTUE_PAGE = 1;
    public static final int LOGIN_PAGE = 0;
    public static final int LOGIN_DONE_PAGE = 2;
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(WelcomeWizardActivity.class);
    /**
     * These keys are read both as launch intent extras and as saved-state keys, so a restored
     * activity returns to the same screen choice.
     */
    public static final String ARG_ACCOUNT_NAME = "ACCOUNT_NAME";
    public static final String ARG_SHOW_PHONE_SCREEN = "SHOW_PHONE_SCREEN";
    public static final String ARG_SHOW_LOGIN_SCREEN = "SHOW_LOGIN_SCREEN";
    public static final String ARG_SHOW_EMERGENCY_SCREEN = "SHOW_EMERGENCY_SCREEN";
    /**
     * Request code for WardenAuthActivity. onActivityResult acts only on results carrying this
     * code.
     */
    public static final int WELCOME_LOGIN_REQUEST = 1000;
    /**
     * These fragment fields are also filled lazily by WelcomePagerAdapter.getItem, so the pager
     * and the activity always work with one shared instance per page.
     */
    private WelcomeWizardLoginFragment loginFragment;
    private WelcomeScreenFragment welcomeScreenFragment;
    private WelcomeWizardDoneLoginFragment doneLoginFragment;
    @BindView(R.id.welcome_wizard_view_pager)
    NonSwipeableViewPager mViewPager;
    private WardenOptions wardenOptions;
    private boolean showPhoneScreen = false;
    private boolean showLoginScreen = false;
    private boolean showEmergencyScreen = false;
    /**
     * Both tasks are kept so onDestroy can cancel them.
     */
    private WardenOptionsTask wardenOptionsTask;
    private PostLoginTask postLoginTask;

    public static void open(Activity activity) {
        Intent intent = new Intent(activity, WelcomeWizardActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcomewizard_activity);
        ButterKnife.bind(this);

        // The adapter is installed before any page is selected, because showPhoneNumberScreen and
        // setCurrentItem below rely on the pager having pages.
        mViewPager.setAdapter(new WelcomePagerAdapter(getSupportFragmentManager()));
        mViewPager.setOffscreenPageLimit(1);

        if (wardenOptions == null) {
            wardenOptions = SettingManager.getInstance().getWardenAccountConfig().getWardenOptions();
        }

        // When restoring, flags and fragments come from the bundle written in onSaveInstanceState.
        // The emergency screen wins over the phone screen, which wins over the login page. If no
        // flag is set, the pager keeps its default page.
        if (savedInstanceState != null) {
            restoreFragments(savedInstanceState);

            // restoreFragments may leave the login fragment null if it was not added when the
            // state was saved.
            if (loginFragment == null) {
                loginFragment = new WelcomeWizardLoginFragment();
            }
            if (!showEmergencyScreen) {
                if (showPhoneScreen) {
                    showPhoneNumberScreen();
                } else if (showLoginScreen) {
                    mViewPager.setCurrentItem(LOGIN_PAGE);
                }
            } else {
                showEmergencyScreen();
            }
        } else {
            // On a fresh start the same precedence is applied to the launch intent's extras. Here
            // the login page is selected without animation.
            this.loginFragment = new WelcomeWizardLoginFragment();
            if(getIntent() != null) {
                this.showPhoneScreen = getIntent().getBooleanExtra(ARG_SHOW_PHONE_SCREEN, false);
                this.showLoginScreen = getIntent().getBooleanExtra(ARG_SHOW_LOGIN_SCREEN, false);
                this.showEmergencyScreen = getIntent().getBooleanExtra(ARG_SHOW_EMERGENCY_SCREEN,false);
                if (!showEmergencyScreen) {
                    if (showPhoneScreen) {
                        showPhoneNumberScreen();
                    } else if (showLoginScreen) {
                        mViewPager.setCurrentItem(LOGIN_PAGE, false);
                    }
                } else {
                    showEmergencyScreen();
                }
            }

        }

        // Covers both paths when neither restoration nor the screen helpers produced the welcome
        // fragment.
        if (welcomeScreenFragment == null) {
            welcomeScreenFragment = new WelcomeScreenFragment();
        }
        // Set on every creation so that a fragment instance taken from the saved state also
        // reports onFTUEDone back to this activity.
        welcomeScreenFragment.setCallback(this);


        UiUtil.hideInputMethod(this);
    }

    private void restoreFragments(Bundle savedInstanceState) {
        // FragmentManager.getFragment returns null when the key is absent, which happens when the
        // fragment was not added at save time. The other two fragments are assigned only when
        // found, so existing instances are not replaced with null.
        this.loginFragment = (WelcomeWizardLoginFragment) getSupportFragmentManager().getFragment(savedInstanceState, WelcomeWizardLoginFragment.class.getName());
        if (getSupportFragmentManager().getFragment(savedInstanceState, WelcomeWizardDoneLoginFragment.class.getName()) != null) {
            this.doneLoginFragment = (WelcomeWizardDoneLoginFragment) getSupportFragmentManager().getFragment(savedInstanceState, WelcomeWizardDoneLoginFragment.class.getName());
        }
        if (getSupportFragmentManager().getFragment(savedInstanceState, WelcomeScreenFragment.class.getName()) != null) {
            this.welcomeScreenFragment = (WelcomeScreenFragment) getSupportFragmentManager().getFragment(savedInstanceState, WelcomeScreenFragment.class.getName());
        }
        // Flags default to false when the bundle lacks them.
        this.showPhoneScreen = savedInstanceState.getBoolean(ARG_SHOW_PHONE_SCREEN, false);
        this.showLoginScreen = savedInstanceState.getBoolean(ARG_SHOW_LOGIN_SCREEN, false);
        this.showEmergencyScreen = savedInstanceState.getBoolean(ARG_SHOW_EMERGENCY_SCREEN, false);
    }

    /**
     * Selects the E911 variant of the welcome screens, then moves to the welcome page.
     */
    private void showEmergencyScreen() {
        if (welcomeScreenFragment == null) {
            welcomeScreenFragment = new WelcomeScreenFragment();
            welcomeScreenFragment.setCallback(this);
        }
        welcomeScreenFragment.setType(WelcomeScreenFragment.FTUEType.E911);
        showWelcomeScreenPage();
    }

    @Override
    public void onFTUEDone() {
        goNext();
    }

    /**
     * Tells the login fragment it is finished before leaving its page. init is posted to the
     * pager's message queue so it runs after the page change has been processed, not in the middle
     * of it.
     */
    private void showWelcomeScreenPage() {
        if (loginFragment != null) {
            loginFragment.done();
        }
        if (welcomeScreenFragment == null) {
            welcomeScreenFragment = new WelcomeScreenFragment();
            welcomeScreenFragment.setCallback(this);
        }
        mViewPager.setCurrentItem(FTUE_PAGE);
        mViewPager.post(this::initWelcomeScreen);
    }

    /**
     * Same as showEmergencyScreen, but with the phone-number variant of the welcome screens.
     */
    private void showPhoneNumberScreen() {
        if (welcomeScreenFragment == null) {
            welcomeScreenFragment = new WelcomeScreenFragment();
            welcomeScreenFragment.setCallback(this);
        }
        welcomeScreenFragment.setType(WelcomeScreenFragment.FTUEType.PHONE_NUMBER);
        showWelcomeScreenPage();
    }

    /**
     * Jumping here marks the phone-number first-time flow as done. In the emergency flow the done
     * animation is made instant before it starts.
     */
    private void showDoneLoginPage() {
        if (doneLoginFragment == null) {
            doneLoginFragment = WelcomeWizardDoneLoginFragment.newInstance();
        }
        SettingManager.getInstance().getGlobalSettings().setPhoneNumberFTUEDone(true);
        mViewPager.setCurrentItem(LOGIN_DONE_PAGE, false);
        if (showEmergencyScreen) {
            doneLoginFragment.setInstant();
        }
        doneLoginFragment.startAnimating();
    }

    @Override
    public final void onClickLogin(String login) {
        // The login is stored as a temporary username before the options fetch, so it is available
        // after the async round trip.
        SettingManager.getInstance().getUserAccountConfig().setTempUsername(login);
        startWardenOptionsTask(login);
    }

    /**
     * Progress is shown inside the login fragment. Both helpers do nothing while that fragment is
     * null.
     */
    protected final void startProgressDialog() {
        if (loginFragment != null) {
            loginFragment.showProgressIndicator();
        }
    }

    protected final void dismissProgressDialog() {
        if (loginFragment != null) {
            loginFragment.hideProgressIndicator();
        }
    }

    private void startWardenOptionsTask(String emailOrUsername) {
        wardenOptionsTask = new WardenOptionsTask();
        wardenOptionsTask.execute(emailOrUsername);
    }

    @Override
    public void onPasswordInsert(String username, Data data) {
        saveAuthTokenAndFinish(username, data);
        startPostLoginTask();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.debug(logTag, "onActivityResult called with requestCode: " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only the WardenAuthActivity result is handled. On failure the stored warden options are
        // cleared, so the next login attempt fetches them again.
        if (requestCode == WELCOME_LOGIN_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                finishAccountAuthenticator(data.getExtras());
                startPostLoginTask();
            } else {
                SettingManager.getInstance().getWardenAccountConfig().setWardenOptions(null);
                logger.error(logTag, "Warden AuthActivity has failed in authenticating user");
            }
        }
    }

    private void startPostLoginTask() {
        postLoginTask = new PostLoginTask(this);
        postLoginTask.execute();
    }

    /**
     * REORDER_TO_FRONT brings an existing MainActivity instance forward instead of stacking a new
     * one. finish removes the wizard from the back stack.
     */
    private void launchMainActivity() {
        logger.info(logTag, "Login Succeeded for user: " + SettingManager.getInstance().getUserAccountConfig().getUsername());
        MixPanelManager.trackDLR();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    private void finishAccountAuthenticator(Bundle data) {
        setAccountAuthenticatorResult(data);
    }

    /**
     * The account name travels under the "user_account_name" extra. The outcome returns through
     * onActivityResult with WELCOME_LOGIN_REQUEST.
     */
    private void launchWardenAuthActivity(String accountName) {
        Intent mainIntent = new Intent(this, WardenAuthActivity.class);
        mainIntent.putExtra("user_account_name", accountName);
        startActivityForResult(mainIntent, WELCOME_LOGIN_REQUEST);
    }

    /**
     * AccountHelper stores the token and returns the bundle that becomes the account authenticator
     * result.
     */
    private void saveAuthTokenAndFinish(String accountName, Data data) {
        Bundle res = AccountHelper.getInstance().setAuthToken(accountName, data);
        dismissProgressDialog();
        finishAccountAuthenticator(res);
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Cancelling keeps AsyncTask from calling onPostExecute, which would otherwise touch
        // fragments and dialogs of a destroyed activity.
        if (wardenOptionsTask != null) {
            wardenOptionsTask.cancel(true);
        }
        if (postLoginTask != null) {
            postLoginTask.cancel(true);
        }
    }

    /**
     * While on the welcome page with screens left, the welcome fragment advances internally.
     * Otherwise the wizard moves one pager page forward. welcomeScreenFragment is dereferenced
     * only when the current page is FTUE_PAGE, because of the short-circuit.
     */
    public final void goNext() {
        if (mViewPager.getCurrentItem() == FTUE_PAGE && !welcomeScreenFragment.isLastPage()) {
            welcomeScreenFragment.next();
        } else {
            goToPage(mViewPager.getCurrentItem());
        }
    }

    /**
     * Examples: from page 0, case 1 shows the welcome page; from page 1, case 2 shows the done
     * page; from page 2, case 3 opens MainActivity. Case LOGIN_PAGE is reached only for a current
     * index of -1.
     */
    private void goToPage(int currentItem) {
        switch (currentItem + 1) {
            case LOGIN_PAGE:
                mViewPager.setCurrentItem(LOGIN_PAGE);
                break;
            case FTUE_PAGE:
                showWelcomeScreenPage();
                break;
            case LOGIN_DONE_PAGE:
                showDoneLoginPage();
                break;
            case LOGIN_DONE_PAGE + 1:
                launchMainActivity();
                break;
            default:
                mViewPager.setCurrentItem(currentItem + 1, false);
                break;

        }
    }

    public final NonSwipeableViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void authWithPhoneNumber(String phone) {
        SettingManager.getInstance().getUserAccountConfig().setMobilePhoneNumber(phone);
        SettingManager.getInstance().getGlobalSettings().setShouldAskForMobilePhone(true);
        SettingManager.getInstance().getGlobalSettings().setCallUsing(CallUsing.VOIP_OR_CARRIER);
        startPostLoginTask();
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        state.putBoolean(ARG_SHOW_PHONE_SCREEN, showPhoneScreen);
        state.putBoolean(ARG_SHOW_LOGIN_SCREEN, showLoginScreen);
        state.putBoolean(ARG_SHOW_EMERGENCY_SCREEN, showEmergencyScreen);
        // putFragment accepts only fragments currently held by the FragmentManager, so each
        // fragment is saved only when it is added.
        if (loginFragment != null && loginFragment.isAdded()) {
            getSupportFragmentManager().putFragment(state, WelcomeWizardLoginFragment.class.getName(), loginFragment);
        }
        if (welcomeScreenFragment != null && welcomeScreenFragment.isAdded()) {
            getSupportFragmentManager().putFragment(state, WelcomeScreenFragment.class.getName(), welcomeScreenFragment);
        }
        if (doneLoginFragment != null && doneLoginFragment.isAdded()) {
            getSupportFragmentManager().putFragment(state, WelcomeWizardDoneLoginFragment.class.getName(), doneLoginFragment);
        }
        super.onSaveInstanceState(state);
    }

    private void initWelcomeScreen() {
        welcomeScreenFragment.init();
    }

    /**
     * Returns null when no options are stored. Otherwise it returns whatever the stored options
     * hold for the mode, which may itself be null.
     */
    private WardenOptions.WardenOption getWardenOption(Mode mode) {
        return SettingManager.getInstance().getWardenAccountConfig().getWardenOptions() != null ? SettingManager.getInstance().getWardenAccountConfig().getWardenOptions().getWardenOption(mode) : null;
    }

    /**
     * Carries the fetch outcome from the background thread to onPostExecute. On failure only
     * errorMessage and username are meaningful.
     */
    private static class WardenOptionsResult {
        boolean success;
        String errorMessage;
        WardenOptions wardenOptions;
        String username;
    }

    private class WardenOptionsTask extends AsyncTask<String, Void, WardenOptionsResult> {

        @Override
        protected final void onPreExecute() {
            // The existing token is invalidated before a new login is attempted.
            AccountHelper.getInstance().invalidateToken();
            startProgressDialog();
        }

        @Override
        protected WardenOptionsResult doInBackground(String... params) {
            WardenOptionsResult result = new WardenOptionsResult();
            result.username = params[0];
            // Every failure becomes a user-facing message. Unauthorized uses the exception's own
            // string resource. A server error uses the backend text, or a generic string when that
            // text is empty. Anything else is reported as a connection error.
            try {
                result.wardenOptions = (WardenOptions) NetworkManager.getInstance().getWardenService().getAuthenticationOptions(params[0]).getData();
                result.success = true;
            } catch (Throwable e) {
                logger.error(logTag, "WardenOptions error ", e);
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
                result.success = false;
            }
            return result;
        }

        @Override
        protected final void onPostExecute(WardenOptionsResult result) {
            dismissProgressDialog();
            if (result.success) {
                SettingManager.getInstance().getWardenAccountConfig().setWardenOptions(result.wardenOptions);
                // BASIC mode applies only when a BASIC option exists and reports BASIC as its
                // mode. Password entry is enabled only while the login fragment has a view. Any
                // other option set is handed to WardenAuthActivity.
                if (getWardenOption(Mode.BASIC) != null && getWardenOption(Mode.BASIC).getMode().equals(Mode.BASIC)) {
                    if (loginFragment.isAdded() && !loginFragment.isDetached() && loginFragment.getView() != null) {
                        loginFragment.enableUserPasswordInput(result.username, Mode.BASIC, getWardenOption(Mode.BASIC).getOptionId());
                    }
                } else {
                    launchWardenAuthActivity(result.username);
                }
            } else {
                loginFragment.showAuthenticationErrorDialog(result.errorMessage);
            }
        }
    }

    private class PostLoginTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * context is this activity. errorCode is written in doInBackground and read in
         * onPostExecute, and AsyncTask makes that write visible on the UI thread.
         */
        Context context;
        int errorCode;

        PostLoginTask(Context context) {
            this.context = context;
        }

        @Override
        protected final void onPreExecute() {
            startProgressDialog();
        }

        @Override
        protected final void onPostExecute(Boolean fetchContactiveUserDetailsSuccess) {
            dismissProgressDialog();
            // missing provisioning profiles
            if (errorCode == RemoteCitadelDataFetcher.ERROR_BADLY_PROVISIONED) {
                FuzeMaterialDialog.with(WelcomeWizardActivity.this)
                        .setTitle(R.string.fuze_ftue_authorization_error_title)
                        .setMessage(R.string.fuzeloc_errorlogin_missingprovisioningprofiles)
                        .setOkText(R.string.kdismiss)
                        .setOnOkListener(new OkCancelBaseDialog.PositiveListener() {
                            @Override
                            public void onPositiveClick() {
                                LogoutManager.getInstance().directLogout(context);
                            }
                        })
                        .show();
                welcomeScreenFragment.stopAuthLoading();
            // invalid mobile number
            } else if (errorCode == RemoteCitadelDataFetcher.ERROR_FUZE_MANAGED_EXCEPTION) {
                FuzeMaterialDialog.with(WelcomeWizardActivity.this)
                        .setTitle(R.string.kinvalidmobilenumber)
                        .setMessage(R.string.kinvalidmobilenumberentered)
                        .setOkText(R.string.kdismiss)
                        .show();
                welcomeScreenFragment.stopAuthLoading();
            } else {
                // The phone-number first-time flow counts as done when the post-login work
                // finishes on the welcome page.
                if (mViewPager.getCurrentItem() == FTUE_PAGE) {
                    SettingManager.getInstance().getGlobalSettings().setPhoneNumberFTUEDone(true);
                }
                // If either remote authentication failed, the user can only log out from the
                // dialog, and the wizard does not advance.
                if (!fetchContactiveUserDetailsSuccess) {
                    new MaterialDialog.Builder(context)
                            .content(R.string.lkid_e_invalidstate)
                            .positiveText(R.string.lkid_ok)
                            .onPositive((dialog, which) -> logoutFromDialog(dialog, which))
                            .backgroundColor(ResourceUtils.getColor(context,R.color.pop_up_color)).show();
                    return;
                }
                // On a non-tablet device with the rooms feature on, the dialog cannot be
                // cancelled, and its OK button logs out.
                if (!UiUtil.isTablet(context)
                        && SettingManager.getInstance().getFeatureFlags().isRoomFeatureEnabled()) {
                    FuzeMaterialDialog.with(context)
                            .setMessage(R.string.rooms_phone_not_supported)
                            .setCancelButtonVisibility(false)
                            .canceledOnTouchOutside(false)
                            .canceled(false)
                            .setOnOkListener(new OkCancelBaseDialog.PositiveListener() {
                                @Override
                                public void onPositiveClick() {
                                    LogoutManager.getInstance().directLogout(context);
                                }
                            })
                            .show();
                    return;
                }

                // Application sign-in and notification subscription happen only after every check
                // above passes. goNext then moves to the done page or MainActivity.
                FuzeManager.getInstance().signInToApplayer();
                FuzeManager.getInstance().afterLoginInitializations();
                FuzeManager.getInstance().getNotificationsManager().subscribe();
                goNext();
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            RemoteCitadelDataFetcher remoteCitadelDataFetcher = new RemoteCitadelDataFetcher(context);
            RemoteContactiveDataFetcher remoteContactiveDataFetcher = new RemoteContactiveDataFetcher(context);

            // errorCode keeps its default of 0 when warden authentication fails, because
            // refreshOptions is not called.
            boolean warden = true;
            if(SyncHelper.authenticateUserWithWarden(context, true)) {
                errorCode = remoteCitadelDataFetcher.refreshOptions();
            } else {
                logger.error(logTag, "Error authenticate citadel with warden");
                warden = false;
            }

            boolean contactive = true;
            // With the rolodex tweak enabled, the profile is fetched without affecting the
            // contactive flag. Otherwise the profile is refreshed only after the presenter update
            // succeeds.
            if(UserCapabilities.isRolodexTweakEnabled()) {
                ContactFetcherHelper.fetchUserProfile();
            } else {
                if (!remoteContactiveDataFetcher.updateContactiveUserPresenter()) {
                    logger.error(logTag, "Error authenticate contactive with warden");
                    contactive = false;
                } else {
                    remoteContactiveDataFetcher.refreshUserProfile();
                }
            }

            // Analytics are initialized whether or not authentication succeeded.
            MixPanelManager.initialize(FuzeApplication.getContext());
            MixPanelEventsHelper.registerProperties();

            // True only when both warden and contactive authentication succeeded.
            return contactive && warden;
        }

        /**
         * Adapts MaterialDialog's positive callback signature to a direct logout.
         */
        private void logoutFromDialog(MaterialDialog dialog, DialogAction which) {
            LogoutManager.getInstance().directLogout(context);
        }
    }

    private class WelcomePagerAdapter extends FragmentPagerAdapter {

        WelcomePagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        /**
         * Positions map to the page constants. Any other position, including LOGIN_PAGE, returns
         * the login fragment. Missing fragments are created and stored in the activity fields.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case LOGIN_DONE_PAGE:
                    if (doneLoginFragment == null) {
                        doneLoginFragment = WelcomeWizardDoneLoginFragment.newInstance();
                    }
                    return doneLoginFragment;
                case FTUE_PAGE:
                    if (welcomeScreenFragment == null) {
                        welcomeScreenFragment = new WelcomeScreenFragment();
                        welcomeScreenFragment.setCallback(WelcomeWizardActivity.this);
                    }
                    return welcomeScreenFragment;
                default:
                    if (loginFragment == null) {
                        loginFragment = new WelcomeWizardLoginFragment();
                    }
                    return loginFragment;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // An IllegalStateException during teardown is logged and swallowed rather than allowed
            // to crash the activity.
            try {
                super.destroyItem(container, position, object);
            } catch (IllegalStateException e) {
                logger.error(logTag, e.getMessage());
            }
        }


    }
}
