/*
 * Hosts a view pager of profile and chat pages and ties together a contact view model, a compose
 * presenter and a toolbar found elsewhere in the root view. Construction inflates the layout and
 * binds the pager. The first onAttachedToWindow, or updateArgsAndFetchData if that runs first,
 * builds the presenter, pager adapter and view model. updateArgsAndFetchData then takes the lookup
 * URI from the arguments, feeds the view model, chooses a conversation by URI type and sets up the
 * pages. Loaded contact data, manage-contact results and presence events come back through
 * listener callbacks and are pushed into the presenter, which refreshes the toolbar and fragments.
 */
package com.valrivio.fuzeapp.ui.profile.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.UriUtils;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.ui.ngchat.NGChatFragment;
import com.valrivio.fuzeapp.ui.ngchat.view.WalkieTalkieView;
import com.valrivio.fuzeapp.ui.profile.details.ManageContactActivity;
import com.valrivio.fuzeapp.ui.profile.details.ProfileFragment;
import com.valrivio.fuzeapp.ui.profile.helper.ProfileChatComposePresenter;
import com.valrivio.fuzeapp.ui.profile.helper.ProfileChatPagerAdapter;
import com.valrivio.fuzeapp.ui.profile.helper.ProfileContactViewModel;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPager;
import com.valrivio.fuzeapp.util.ProfileContactUtil;
import com.valrivio.fuzeapp.util.UiUtil;
import com.squareup.otto.Subscribe;

public final class ProfileChatContainer extends RelativeLayout
        implements ProfileContactViewModel.Listener,
        ProfileChatComposePresenter.Listener,
        ProfileFragment.Listener, NGChatFragment.Listener {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(ProfileChatContainer.class);

    @BindView(R.id.profile_viewpager)
    FuzeViewPager mViewPager;

    /**
     * Resource id of the toolbar, read from the chatToolbar attribute and used in
     * onAttachedToWindow to find the toolbar in the root view. It is -1 when the attribute is
     * absent, and stays at the int default 0 when the one-argument constructor is used.
     */
    private int toolbarId;
    private ProfileToolbar toolbar;
    private ProfileContact profileContact;

    private ProfileContactViewModel contactViewModel;
    private ProfileChatComposePresenter composePresenter;
    /**
     * Set only from the "profile.uri" argument. Loaded contact pairs are checked against it, so it
     * must be non-null before onProfileContactLoaded runs.
     */
    private Uri lookupUri;

    /**
     * Skips readAttributes, so no toolbar id is read.
     */
    public ProfileChatContainer(Context context) {
        super(context);
        inflateAndBind();
    }

    public ProfileChatContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        inflateAndBind();
    }

    public ProfileChatContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        inflateAndBind();
    }

    /**
     * The layout is inflated into this container and then ButterKnife assigns mViewPager on it
     * through the generated binding.
     */
    private void inflateAndBind() {
        final View view = inflate(getContext(), R.layout.profile_and_chat, this);
        ButterKnife.bind(view, this);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProfileChatContainer);
        try {
            // Reads the chatToolbar attribute of the ProfileChatContainer styleable. If it is absent,
            // toolbarId is -1. The TypedArray is recycled in finally so it is returned even if the
            // read throws.
            toolbarId = a.getResourceId(R.styleable.ProfileChatContainer_chatToolbar, -1);
        } finally {
            a.recycle();
        }
    }

    /**
     * Copies the display name, IM account, NG account and phones from the view model into the
     * presenter. It runs after the view model's params change and on every basic info update.
     */
    private void updatePresenterFromContact() {
        composePresenter.setDisplayName(contactViewModel.getDisplayName());
        composePresenter.setImAccount(contactViewModel.getIMAccount());
        composePresenter.setNgAccount(contactViewModel.getNgAccount());
        composePresenter.setContactPhones(contactViewModel.getContactPhones());
    }

    //-----------------------------------------------------------------------
    // Public
    //-----------------------------------------------------------------------

    @Override
    public FrameLayout getContainerFor(WalkieTalkieView walkieTalkieView) {
        return null;
    }

    /**
     * @return conversation for this Profile/Chat
     */
    @Override
    public final FuzeConversation getConversationForThisProfile() {
        return composePresenter.getConversation();
    }

    public Uri getLookupUri() {
        return lookupUri;
    }

    public ProfileChatComposePresenter getProfileChatComposePresenter() {
        return composePresenter;
    }

    @Override
    public ProfileContact getProfileContact() {
        return profileContact;
    }

    public ProfileToolbar getToolbar() {
        return toolbar;
    }

    /**
     * Returns 0 while the pager is unbound, for example after unbind has cleared it.
     */
    public int getViewPagerCurrentItem() {
        return mViewPager == null ? 0
                : mViewPager.getCurrentItem();
    }

    @Override
    public boolean handleTitleTextPressed() {
        return false;
    }

    @Override
    public boolean isComposeAdded() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for the manage contact request code are applied to the contact data here. Every
        // other code is forwarded to both fragments.
        if (requestCode == ManageContactActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK, data and its extras must be present, because the reads below
                // dereference them directly.
                Bundle dataKeeper = data.getExtras();

                Name name = (Name) dataKeeper.getSerializable("ManageContactActivity.Name");
                String phoneNumber = dataKeeper.getString("ManageContactActivity.Number");
                boolean isDeleted = data.getBooleanExtra("ManageContactActivity.IsDeleted", false);

                // Update the params
                if (isDeleted) {
                    // A deleted contact is removed by a selection built from the returned phone
                    // number alone, with id -1 and the other parts null.
                    final Uri selection = UriUtils.buildSelectUri(-1L, null, null, phoneNumber);
                    contactViewModel.deleteParams(selection);
                } else {
                    // The name must be non-null here. Only the full name and phone number change;
                    // the current IM and NG accounts are passed back unchanged.
                    contactViewModel.updateParams(lookupUri, name.getFullName(),
                            contactViewModel.getIMAccount(),
                            contactViewModel.getNgAccount(),
                            phoneNumber);
                }

                // Update the UI
                composePresenter.refreshToolbar();
            }
        } else {
            // Each fragment that exists gets the same result, and a missing fragment is skipped.
            final NGChatFragment chatFragment = composePresenter.getChatFragment();
            if (chatFragment != null) {
                chatFragment.onActivityResult(requestCode, resultCode, data);
            }

            final ProfileFragment profileFragment = composePresenter.getProfileFragment();
            if (profileFragment != null) {
                profileFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        final FragmentActivity activity = UiUtil.getActivityFromContext(getContext());
        if (activity == null) {
            return;
        }

        // Runs only once, so repeated attaches, or a manual call from updateArgsAndFetchData, do
        // not rebuild the presenter, adapter or view model. Later attaches only re-register on the
        // bus.
        if (contactViewModel == null) {
            /**
             * The toolbar is looked up by its id in the root view.
             */
            toolbar = (ProfileToolbar) getRootView().findViewById(toolbarId);
            // The presenter receives the toolbar found above and the bound pager.
            composePresenter = new ProfileChatComposePresenter(activity, toolbar, mViewPager);
            composePresenter.setListener(this);

            final FragmentManager fm = activity.getSupportFragmentManager();
            ProfileChatPagerAdapter adapter = new ProfileChatPagerAdapter(fm);
            // The adapter uses the activity's support FragmentManager for its pages.
            mViewPager.init(adapter);

            contactViewModel = new ProfileContactViewModel(activity);
            contactViewModel.setListener(this);
        }

        // Any exception from register is ignored, such as one from registering twice when this
        // method was already called by hand before the real attach.
        try {
            BusProvider.getInstance().register(this);
        } catch (Exception e) {
            // Do nothing
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode in the chat fragment if it is on. Otherwise it jumps to page
        // 0.
        if (composePresenter.getChatFragment() != null
                && composePresenter.getChatFragment().isEditModeEnabled()) {
            composePresenter.setEditMode(false, null);
        } else {
            this.showChatFragment();
        }
    }

    @Override
    public void onBasicInfoUpdated() {
        // Copies the current contact fields into the presenter before the toolbar redraws, so the
        // toolbar shows them.
        updatePresenterFromContact();
        composePresenter.refreshToolbar();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balances the register in onAttachedToWindow so events stop once the view leaves the
        // window.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onEditMessageDone() {
        composePresenter.setEditMode(false, null);
    }

    @Override
    public void onFuzeConversationCreated(String conversationId) {
    }

    @Override
    public void onInputLayoutTouched() {
        // Stops the pager from intercepting the touch, so gestures in the input layout are not
        // taken as page swipes.
        mViewPager.requestDisallowInterceptTouchEvent(true);
    }

    public void onKeyboardHeightChanged(int keyboardHeight, int heightOverlappedFromParentView, int heightFromParentView) {
        if (composePresenter.getChatFragment() != null) {
            composePresenter.getChatFragment().onKeyboardHeightChanged(
                    keyboardHeight, heightOverlappedFromParentView, heightFromParentView);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Handle a change for any contacts.
     *
     * @param event the presence changed event
     */
    @Subscribe
    public final void onPresenceChangedEvent(final PresenceChangedEvent event) {
        // Events are ignored before the view model exists or when the contact has no IM account.
        if (contactViewModel == null || TextUtils.isEmpty(contactViewModel.getIMAccount())) {
            return;
        }

        // The match ignores case, so an event for "Alice@host" refreshes a contact whose account
        // is "alice@host".
        if (contactViewModel.getIMAccount().equalsIgnoreCase(event.getPresenceUser())) {
            composePresenter.refreshToolbar();
        }
    }

    @Override
    public void onProfileContactLoaded(Pair<Uri, ProfileContact> pair) {
        logger.info(logTag, "Profile - Contact data loaded for URI: " + pair.first);

        // Only data loaded for the current profile is applied
        if (!lookupUri.equals(pair.first)) {
            logger.warn(logTag, "The ProfileContact loaded doesn't match with the current request");
            return;
        }

        profileContact = pair.second;
        composePresenter.updateFragmentsWithProfileContact(profileContact);
    }

    public void restoreState(Bundle savedInstanceState) {
        final FragmentActivity activity = UiUtil.getActivityFromContext(getContext());
        // Restores the pager adapter state with the activity's class loader. It is skipped when
        // the pager, the adapter or the activity is missing.
        if (mViewPager != null && mViewPager.getAdapter() != null && activity != null) {
            mViewPager.getAdapter().restoreState(savedInstanceState, activity.getClassLoader());
        }
    }

    public void saveState(Bundle outState) {
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            mViewPager.getAdapter().saveState();
        }
    }

    public void showChatFragment() {
        // Moves to page 0 at once, without a smooth scroll.
        mViewPager.setCurrentItem(0, false);
    }

    /**
     * Null arguments are ignored. If the components have not been built yet, the attach logic runs
     * first so the view model and presenter exist.
     */
    public void updateArgsAndFetchData(Bundle args) {
        if (args == null) {
            return;
        }

        if (contactViewModel == null) {
            onAttachedToWindow();
        }

        final String uri = args.getString("profile.uri");
        // A missing "profile.uri" keeps the previous lookupUri.
        if (uri != null) {
            lookupUri = Uri.parse(uri);
        }

        // The view model gets the new arguments first, so the presenter copies the updated fields.
        contactViewModel.updateParams(args);
        updatePresenterFromContact();

        // Update user information
        if (lookupUri != null) {
            // The URI type chooses what the presenter shows: a bare phone number, a profile with a
            // stored conversation, or a group conversation header.
            switch (ProfileContactUtil.getType(lookupUri)) {
                case phone: // Phone number only, no actual contact
                    /**
                     * Don't retrieve/update contact data query against private number
                     */
                    if (!ProfileContactViewModel.isPrivateNumber(lookupUri)) {
                        // For a non-private number, a ProfileContact with one empty contact built
                        // from the URI value is passed through onProfileContactLoaded. It passes
                        // that method's check because it carries the current lookupUri.
                        ProfileContact profileContactToUpdate = new ProfileContact();
                        profileContactToUpdate.addAnEmptyContact(UriUtils.getUriValue(lookupUri));
                        onProfileContactLoaded(new Pair<>(lookupUri, profileContactToUpdate));
                    }
                    composePresenter.setConversation(null);
                    break;

                case profile:
                    FuzeManager fuzeManager = FuzeManager.getInstance();

                    // The conversation is looked up by the "profile.conversation" argument in the
                    // conversations manager.
                    FuzeConversation groupConversation = fuzeManager.getFuzeConversationsManager()
                            .getConversationById(args.getString("profile.conversation"));

                    composePresenter.setConversation(groupConversation);
                    break;

                case conversation:
                    // Conversation URIs set only the group header. The presenter's conversation is
                    // not changed here.
                    composePresenter.setGroupHeader(lookupUri);
                    break;

                default:
                    composePresenter.setConversation(null);
                    break;
            }
        }

        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        // This container is passed as both listener arguments, before the final toolbar refresh
        // below.
        composePresenter.setupViewPager(args, this, this);
        onBasicInfoUpdated();
    }
}
