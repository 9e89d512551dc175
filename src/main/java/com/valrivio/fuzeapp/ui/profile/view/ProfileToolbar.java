/*
 * A custom toolbar inflates its layout into itself, binds the child views, and offers mode setters
 * (compose, group, guest, IM) that set visibility, presence icon and subtitle text. The overflow
 * button opens a bottom-sheet menu. The menu is rebuilt from the flag fields, the walkie-talkie
 * capability and the current conversation, and each item's numeric id selects an action in
 * onBottomSheetItemClicked. While attached to a window, the view listens on the event bus and
 * rebuilds an open menu when a RefreshInboxBadgeEvent arrives. When the mentions picker opens, a
 * color animator darkens an overlay and sends overlay taps to a listener. Callers set the contact
 * before calling setShowInvite or setShowProfile, because both read it.
 */
package com.valrivio.fuzeapp.ui.profile.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.CreateWalkieTalkieConversationEvent;
import com.valrivio.fuzeapp.data.bus.event.RefreshInboxBadgeEvent;
import com.valrivio.fuzeapp.domain.model.presence.Presence;
import com.valrivio.fuzeapp.statusreporting.Toaster;
import com.valrivio.fuzeapp.ui.base.bottomsheets.BottomSheetIconAdapter;
import com.valrivio.fuzeapp.ui.guest.GuestContactPickerUtilDialog;
import com.valrivio.fuzeapp.ui.guest.InviteGuestActivity;
import com.valrivio.fuzeapp.ui.guest.models.GuestDetails;
import com.valrivio.fuzeapp.ui.main.search.SearchUtils;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.walkietalkie.WalkieTalkieInteractor;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.FuzeEmojiUtils;
import com.valrivio.fuzeapp.util.PresenceUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.ThemeUtils;
import com.valrivio.fuzeapp.util.image.ImageLoader;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzeapp.util.realwear.RealWearUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ProfileToolbar extends RelativeLayout {

    /**
     * All bound fields are assigned by ButterKnife.bind in initialize, so they are usable as soon
     * as any constructor returns.
     */
    @BindView(R.id.backButton)
    ImageButton mBackButton;
    @BindView(R.id.toolbar_presence)
    ImageView mPresenceView;
    @BindView(R.id.profile_picture)
    ImageView mProfileAvatar;
    @BindView(R.id.actionbar_chevron)
    ImageView mTitleChevron;
    @BindView(R.id.title_container)
    ViewGroup mTitleContainer;
    @BindView(R.id.actionbar_title)
    FuzeTextView mTitle;
    @BindView(R.id.actionbar_subtitle)
    FuzeTextView mSubtitle;
    @BindView(R.id.profile_call_icon)
    View mCallButton;
    @BindView(R.id.profile_video_call_icon)
    View mVideoButton;
    @BindView(R.id.profile_plus_icon)
    View mAddButton;
    @BindView(R.id.profile_edit_icon)
    View mEditButton;
    @BindView(R.id.profile_overflow_button)
    View mOverflowButton;
    @BindView(R.id.profile_overlay)
    View mOverlay;

    /**
     * Fades the overlay background from transparent to black40 over 350 ms. It is started and
     * cancelled by setMentionsPickerOpened.
     */
    private ValueAnimator colorAnimator;
    /**
     * Set by setGuestMode or setProfileContact. It is read by isEmergencyNumber, setShowInvite and
     * the invite menu action.
     */
    private ProfileContact contact;
    /**
     * A null value means there is no conversation yet. In that case the walkie-talkie item asks,
     * through the bus, for a conversation to be created instead of turning the mode on.
     */
    private FuzeConversation conversation;
    private MentionsOverlayClickListener overlayClickListener;
    private FuzeBottomSheetDialog bottomSheetDialog;
    /**
     * These three flags are read each time showMenu builds the item list, so changes show up on
     * the next open or refresh.
     */
    private boolean showProfile;
    private boolean showInvite;
    private boolean showSearchConversation;
    private WalkieTalkieInteractor walkieTalkieInteractor;

    public ProfileToolbar(Context context) {
        super(context);
        initialize();
    }

    public ProfileToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ProfileToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * The steps run in this order: inflate first so the children exist, bind so the fields point
     * at them, then set the listeners and descriptions that use those fields.
     */
    private void initialize() {
        inflate(getContext(), R.layout.toolbar_title_profile, this);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this);

        int startColor = ResourceUtils.getColor(R.color.transparent);
        int endColor = ResourceUtils.getColor(R.color.black40);
        // ArgbEvaluator blends each color channel separately. Halfway through the 350 ms, the
        // overlay is about midway between transparent and the end color.
        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        colorAnimator.setDuration(350L);
        colorAnimator.addUpdateListener(this::updateOverlayColor);
        mOverflowButton.setOnClickListener(this::onOverflowClicked);
        bottomSheetDialog = new FuzeBottomSheetDialog(getContext());
        setRwDescriptions();
        walkieTalkieInteractor = new WalkieTalkieInteractor();
        // Bus registration follows the window: registered on attach and unregistered on detach.
    }

    private void updateOverlayColor(ValueAnimator animation) {
        // ArgbEvaluator yields Integer values, so the cast gives the packed color int.
        mOverlay.setBackgroundColor((int) animation.getAnimatedValue());
    }

    private void onOverflowClicked(View view) {
        showMenu();
    }

    private void onOverlayClick(View view) {
        // This handler is attached only while the picker is open, so the listener must be set
        // before setMentionsPickerOpened(true).
        overlayClickListener.onOverlayClicked();
    }

    /**
     * The details go under the "guest.details" extra key that the invite screen receives.
     */
    private void inviteGuest(GuestDetails guestDetails) {
        Intent intent = new Intent(getContext(), InviteGuestActivity.class);
        intent.putExtra("guest.details", guestDetails);
        getContext().startActivity(intent);
    }

    /**
     * Dispatches on the id given to each item in showMenu: 0 invite guest, 2 view profile, 3
     * search in conversation, 4 turn walkie-talkie on, 5 turn it off.
     */
    private void onBottomSheetItemClicked(Context context, BottomSheetIconAdapter.BottomSheetIconItem item) {
        switch (item.getId()) {
            case 0:
                // The picker checks the current contact and passes the resulting guest details
                // back to inviteGuest.
                GuestContactPickerUtilDialog inviteDialog = new GuestContactPickerUtilDialog(getContext(), this::inviteGuest);
                inviteDialog.check(contact);
                break;
            case 1:
                Toaster.toast("activate account");
                break;
            case 2:
                // Fires the title container's own click handler, so "view profile" behaves exactly
                // like tapping the title.
                getTitleContainer().callOnClick();
                break;
            case 3:
                SearchUtils.openSearchInConversation(getContext(),conversation);
                break;
            case 4:
                if (walkieTalkieInteractor != null) {
                    if (conversation == null) {
                        BusProvider.getInstance().post(new CreateWalkieTalkieConversationEvent());
                    } else {
                        // The title text is passed as the conversation's display name.
                        walkieTalkieInteractor.turnOnWalkieTalkieFor(context, conversation.getId(), getTitle().getText().toString());
                        MixPanelEventsHelper.trackTurningOnWtt(conversation);
                    }
                }
                break;
            case 5:
                // Turning off needs a conversation id, so nothing happens without a conversation.
                // Tracking is recorded before the mode is switched off.
                if (walkieTalkieInteractor != null && conversation != null) {
                    MixPanelEventsHelper.trackTurningOffWtt(conversation);
                    walkieTalkieInteractor.turnOffWalkieTalkie(context, conversation.getId());
                }
                break;
        }
        // Runs for every id, including ones no case matches, so any tap closes the sheet.
        bottomSheetDialog.dismiss();
    }

    /**
     * Builds a fresh item list on each call. Calling it again while open replaces the sheet's
     * content, which is how bus refreshes update it. Order: walkie-talkie item, then profile,
     * invite, search.
     */
    private void showMenu() {
        final Context context = getContext();
        List<BottomSheetIconAdapter.BottomSheetIconItem> items = new ArrayList<>();

        if(UserCapabilities.isWalkieTalkieEnabled() && walkieTalkieInteractor != null) {
            if(conversation != null) {
                String conversationId = conversation.getId();
                // The id of the conversation whose walkie-talkie mode is currently on. It can be
                // null when none is on.
                String wttConversation = (walkieTalkieInteractor.getConversationIdLiveData()).getValue();
                String message;

                // The member count picks the string: exactly 1 uses the singular form, and 0 or 2
                // and more use the plural form.
                int size = conversation.getActiveWalkieTalkieMembers().size();
                if (size == 1) {
                    message = StringUtils.getFormattedStringApplayer(R.string.ptt_member_in_wt, size);
                } else {
                    message = StringUtils.getFormattedStringApplayer(R.string.ptt_members_in_wt, size);
                }

                // The red "turn off" item (id 5) appears only when this conversation is the active
                // walkie-talkie one. TextUtils.equals tolerates a null active id, so that case
                // falls to "turn on" (id 4).
                items.add(conversationId != null && TextUtils.equals(conversationId, wttConversation)
                        ? new BottomSheetIconAdapter.BottomSheetIconItem(R.drawable.walkie_talkie_off, getContext().getText(R.string.ptt_turn_off_wt_mode).toString(), 5, R.color.base_red_080, message)
                        : new BottomSheetIconAdapter.BottomSheetIconItem(R.drawable.walkie_talkie_on, getContext().getText(R.string.ptt_turn_on_wt_mode).toString(), 4, message));
            } else if (!showInvite) {
                String message = StringUtils.getFormattedStringApplayer(R.string.ptt_members_in_wt, 0);
                items.add(new BottomSheetIconAdapter.BottomSheetIconItem(R.drawable.walkie_talkie_on, getContext().getText(R.string.ptt_turn_on_wt_mode).toString(), 4, message));
            }
        }

        if (showProfile) {
            items.add(new BottomSheetIconAdapter.BottomSheetIconItem(R.drawable.ic_user, getContext().getText(R.string.fuzeloc_chat_search_view_profile).toString(), 2));
        }
        if (showInvite) {
            items.add(new BottomSheetIconAdapter.BottomSheetIconItem(R.drawable.ic_invite_guest, getContext().getText(R.string.guest_invite_menu_item).toString(), 0));
        }

        if (showSearchConversation) {
            items.add(new BottomSheetIconAdapter.BottomSheetIconItem(R.drawable.search, getContext().getText(R.string.fuzeloc_search_inputlabelmessages).toString(), 3));
        }

        BottomSheetIconAdapter.ClickListener listener = item -> onBottomSheetItemClicked(context, item);

        // The last argument is true in day theme and false in night theme.
        BottomSheetIconAdapter adapter = new BottomSheetIconAdapter(items, listener, !ThemeUtils.isNightMode(context));
        // Requires the view's context to be an Activity in order to get its inflater. The sheet
        // layout is inflated without a parent.
        View bottomsheetView = ((Activity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_main, null);
        RecyclerView recyclerView = bottomsheetView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Replacing the content and showing only when hidden lets a refresh swap the list without
        // opening a second sheet.
        bottomSheetDialog.setContentView(bottomsheetView);
        if (!bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    public View getAddLayout() {
        return mAddButton;
    }

    public ImageButton getBackButton() {
        return mBackButton;
    }

    public View getCallButton() {
        return mCallButton;
    }

    public View getEditLayout() {
        return mEditButton;
    }

    public ImageView getPresenceView() {
        return mPresenceView;
    }

    public ImageView getProfileAvatar() {
        return mProfileAvatar;
    }

    public FuzeTextView getSubtitle() {
        return mSubtitle;
    }

    public FuzeTextView getTitle() {
        return mTitle;
    }

    public ImageView getTitleChevron() {
        return mTitleChevron;
    }

    public ViewGroup getTitleContainer() {
        return mTitleContainer;
    }

    public View getVideoButton() {
        return mVideoButton;
    }

    public void hideToolbarButtons() {
        // Hides only the call and video buttons. The add, edit and overflow buttons keep their
        // visibility.
        mCallButton.setVisibility(View.GONE);
        mVideoButton.setVisibility(View.GONE);
    }

    public boolean isEmergencyNumber() {
        // Only the first phone's original string is checked. A null contact or an empty phone list
        // gives false.
        return (contact != null && !contact.getPhones().isEmpty()) && CallUtil.isEmergencyNumber(contact.getPhones().get(0).getOriginal());
    }

    /**
     * Otto subscriber, called when a RefreshInboxBadgeEvent is posted while this view is
     * registered. It rebuilds the menu only if the sheet is on screen.
     */
    @Subscribe
    @SuppressWarnings("unused")
    public final void onConversationSyncEvent(RefreshInboxBadgeEvent event) {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            showMenu();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with window attachment, so events are delivered only while the
        // view is attached and the bus drops it on detach.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Leaves only the title container, showing the compose title. Avatar, presence, subtitle,
     * chevron, call, video, edit and add are all hidden.
     */
    public void setComposeMode() {
        hideToolbarButtons();
        mProfileAvatar.setVisibility(View.GONE);
        getPresenceView().setVisibility(View.GONE);
        getSubtitle().setVisibility(View.GONE);
        getTitle().setText(getResources().getString(R.string.compose_message_title));
        getTitleContainer().setVisibility(View.VISIBLE);
        getTitleChevron().setVisibility(View.GONE);
        getEditLayout().setVisibility(View.GONE);
        getAddLayout().setVisibility(View.GONE);
    }

    public void setConversation(FuzeConversation conversation) {
        this.conversation = conversation;
    }

    /**
     * The avatar is loaded using the current title text, so the title should be set before this
     * call. ctid is passed through to the image loader.
     */
    public void setGroupMode(String ctid) {
        ImageLoader imageLoader = new ImageLoader(getContext());
        mCallButton.setVisibility(View.GONE);
        mPresenceView.setVisibility(View.GONE);
        mProfileAvatar.setVisibility(View.VISIBLE);
        imageLoader.loadImageViewAvatar(mProfileAvatar, null, mTitle.getText().toString(), ctid, -1, true);
    }

    /**
     * Status rule: a deactivated contact shows guest_deactivated alone. If the first work entry
     * has a company, the text is the presence message, " - ", then the company formatted into
     * guest_inline_message_company. Otherwise it is the presence message, " - ", then lkid_guest.
     */
    public void setGuestMode(Presence presence, ProfileContact contact) {
        this.contact = contact;

        String statusLabel;
        if (contact != null && contact.isDeactivated()) {
            statusLabel = getContext().getString(R.string.guest_deactivated);
        } else if (contact != null && !contact.getWorks().isEmpty() && !TextUtils.isEmpty(contact.getWorks().get(0).getCompany())) {
            statusLabel = PresenceUtil.getPresenceMessage(presence) + " - " + StringUtils.getFormattedStringApplayer(R.string.guest_inline_message_company, contact.getWorks().get(0).getCompany());
        } else {
            statusLabel = PresenceUtil.getPresenceMessage(presence) + " - " + StringUtils.getFormattedStringApplayer(R.string.lkid_guest);
        }

        setUserStatus(statusLabel);
        PresenceUtil.setPresenceIcon(presence, mPresenceView);
    }

    /**
     * A deactivated contact replaces the presence text with guest_deactivated, but the presence
     * icon is still set.
     */
    public void setImMode(Presence presence, String origin, boolean isDeactivated) {
        mPresenceView.setVisibility(View.VISIBLE);
        PresenceUtil.setPresenceIcon(presence, mPresenceView);
        mProfileAvatar.setVisibility(View.GONE);

        if (isDeactivated) {
            setUserStatus(getContext().getString(R.string.guest_deactivated));
        } else {
            setStatusToolbar(presence, origin);
        }
    }

    public void setMentionsOverlayClickListener(MentionsOverlayClickListener listener) {
        overlayClickListener = listener;
    }

    public void setMentionsPickerOpened(boolean opened) {
        // Opening restarts the fade from transparent and makes the overlay catch taps. Closing
        // stops the fade, sets the color to 0 (fully transparent) and makes the overlay pass taps
        // through.
        if (opened) {
            colorAnimator.start();
            mOverlay.setOnClickListener(this::onOverlayClick);
            mOverlay.setClickable(true);
        } else {
            colorAnimator.cancel();
            mOverlay.setBackgroundColor(0);
            mOverlay.setOnClickListener(null);
            mOverlay.setClickable(false);
        }
    }

    public void setOverflowButtonVisibility(boolean visible) {
        mOverflowButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProfileContact(ProfileContact contact) {
        this.contact = contact;
    }

    public void setRwDescriptions() {
        RealWearUtils.setRwContentDescription(mTitleContainer, R.string.fuzeloc_chat_search_view_profile);
        RealWearUtils.setRwContentDescription(mCallButton, R.string.kcall);

        mVideoButton.setContentDescription(ResourceUtils.getString(R.string.fuzeloc_generic_videocall));
        mOverflowButton.setContentDescription(ResourceUtils.getString(R.string.rating_call_modal_show_more));

    }

    public void setShowInvite(boolean showInvite) {
        // Reads contact.isDeactivated, so setGuestMode or setProfileContact must come first. A
        // deactivated contact keeps the invite item hidden even when true is passed.
        this.showInvite = showInvite && !contact.isDeactivated();
    }

    /**
     * The same flag also drives overflow and chevron visibility. An emergency-number contact hides
     * both even when showProfile is true.
     */
    public void setShowProfile(boolean showProfile) {
        this.showProfile = showProfile;
        setOverflowButtonVisibility(showProfile && !isEmergencyNumber());
        setTitleChevronVisibility(showProfile && !isEmergencyNumber());
    }

    public void setShowSearchConversation(boolean showSearchConversation){
        this.showSearchConversation = showSearchConversation;
    }

    public void setStatusToolbar(Presence presence, String origin) {
        String statusLabel = PresenceUtil.getPresenceMessage(presence);

        // The origin suffix is added only for a non-empty origin that NGChatUtil supports, for
        // example giving "presence - origin name".
        if (!TextUtils.isEmpty(origin) && NGChatUtil.isRemoteOriginSupported(origin)) {
            statusLabel += (" - " + NGChatUtil.getHumanStringForOrigin(origin));
        }

        setUserStatus(statusLabel);
        PresenceUtil.setPresenceIcon(presence, mPresenceView);
    }

    public void setTitleChevronVisibility(boolean visible) {
        mTitleChevron.setVisibility( visible ? View.VISIBLE : View.GONE );
    }

    /**
     * Any call also makes the title container visible. Empty or null text hides the subtitle.
     */
    public void setUserStatus(String text) {
        getTitleContainer().setVisibility(View.VISIBLE);
        mSubtitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

        // Compares the displayed text with the raw text, and re-parses emoji and sets the text
        // only when they differ.
        if (!mSubtitle.getText().equals(text)) {
            mSubtitle.setText(FuzeEmojiUtils.parseToUnicode(text));
        }
    }

    /**
     * Implemented by the screen hosting the toolbar to close the mentions picker when the dimmed
     * overlay is tapped.
     */
    public interface MentionsOverlayClickListener {
        void onOverlayClicked();
    }
}
