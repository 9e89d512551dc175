/*
 * Runs the side navigation drawer: the user's name, number and avatar, the presence status menu,
 * the custom status message, the do-not-disturb switch, the choice of line among several SIP
 * accounts, and the footer links. The constructor binds every view field to the NavigationView and
 * then runs the setup steps. Presence, do-not-disturb and message edits are stored through
 * PresenceUtil and then sent as a Presence object to PresenceManager. changePresenceStatus redraws
 * the status icons, message text and switch, and the presenceStatus field holds the last status it
 * showed. Footer taps and status changes go to an optional OnDrawerMenuItemClickListener, and the
 * host must forward onActivityResult and connection events.
 */
package com.valrivio.fuzeapp.ui.main.drawer;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.communication.bus.ConnectionStatusEvent;
import com.valrivio.fuzeapp.communication.connection.FuzeConnectionManager;
import com.valrivio.fuzeapp.communication.presence.PresenceManager;
import com.valrivio.fuzeapp.contacts.rolodex.ContactUploadHelper;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ImageCroppedEvent;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.preference.SipAccountConfig;
import com.valrivio.fuzeapp.data.preference.UserAccountConfig;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.presence.Presence;
import com.valrivio.fuzeapp.domain.model.presence.type.Status;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.sync.RemoteContactiveDataFetcher;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.ui.guest.GuestProfileEditorActivity;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.whatsnew.WhatsNewModel;
import com.valrivio.fuzeapp.ui.whatsnew.WhatsNewReader;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.MultipleDidSelectorDialogFragment;
import com.valrivio.fuzeapp.ui.widget.ViewTooltip;
import com.valrivio.fuzeapp.util.FlavorUtils;
import com.valrivio.fuzeapp.util.FuzeEmojiUtils;
import com.valrivio.fuzeapp.util.ImagePickerHelper;
import com.valrivio.fuzeapp.util.NetworkUtils;
import com.valrivio.fuzeapp.util.PresenceUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;
import com.google.android.material.navigation.NavigationView;
import com.vdurmont.emoji.EmojiParser;

import java.util.Arrays;
import java.util.List;

/**
 * Also serves as the callback for the line picker (onDIDclicked) and for the image picker
 * (onImagePickResult), so both results come back into this controller.
 */
public class DrawerController implements MultiDiDSelectorView.MultiDidSelectorCallback,
        ImagePickerHelper.ImagePickerCallback {

    /**
     * Supplies the context for dialogs, drawables, strings and layout inflation, and is the host
     * passed to the guest editor, the line picker and the image picker.
     */
    private final BaseActivity activity;


    /**
     * This field and the view fields below are filled by ButterKnife.bind in the constructor, so
     * they are null until that call has run.
     */
    @BindView(R.id.drawer_clear_imageview)
    ImageView mCustomMessageClearImageView;
    @BindView(R.id.drawer_edit_imageview)
    ImageView mCustomMessageEditImageView;
    @BindView(R.id.profile_picture)
    ImageView mDrawerProfilePic;
    @BindView(R.id.drawer_username)
    FuzeTextView mDrawerUsername;
    @BindView(R.id.drawer_user_status)
    FuzeTextView mDrawerUserStatus;

    @BindView(R.id.drawer_edit_text)
    FuzeEditText mDrawerMessage;

    @BindView(R.id.nav_background)
    LinearLayout mNavParentLayout;

    @BindView(R.id.environment_label)
    FuzeTextView mDrawerEnvironment;

    @BindView(R.id.presence_icon)
    ImageView mSelectedPresenceIcon;

    @BindView(R.id.drawer_presence_layout)
    ViewGroup mDrawerPresenceLayout;

    @BindView(R.id.presence_imageview)
    ImageView mDrawerPresenceIcon;

    @BindView(R.id.presence_circle_bg)
    View mDrawerPresenceIconWrapper;

    @BindView(R.id.conenction_status)
    FuzeTextView mConnectionStatus;

    @BindView(R.id.dnd_switch)
    SwitchCompat dndSwitch;

    @BindView(R.id.dnd_summary)
    View dndSummary;

    @BindView(R.id.change_avatar)
    ImageView mChangeProfilePic;

    @BindView(R.id.drawer_user_position)
    FuzeTextView mDrawerUserPosition;

    @BindView(R.id.drawer_whats_new)
    View drawerWhatsNew;
    @BindView(R.id.drawer_settings)
    View drawerSettings;
    @BindView(R.id.drawer_support)
    View drawerSupport;
    @BindView(R.id.drawer_invite)
    View drawerInvite;
    @BindView(R.id.drawer_report)
    View drawerReportProblem;

    @BindView(R.id.multi_did_selector_view)
    MultiDiDSelectorView mMultiDiDSelectorView;
    @BindView(R.id.did_selector_toggle)
    View didSelectorToggle;

    @BindView(R.id.multi_did_toggle_icon)
    ImageView didToggleIcon;

    @BindView(R.id.edit_guest_profile_button)
    View editGuestProfileButton;

    /**
     * The status last drawn by changePresenceStatus or chosen in applyPresenceStatus;
     * applyDndChange redraws with this cached value instead of re-reading it.
     */
    private Status presenceStatus;
    /**
     * Holds the emoji-converted message text from the last restore or save.
     */
    private String customMessage;

    /**
     * Created lazily by whichever runs first, pickProfileImage or onActivityResult, so both use
     * the same helper.
     */
    private ImagePickerHelper imagePickerHelper;
    /**
     * Set only when Out of Office is chosen while do-not-disturb is off; hideDndTooltip closes it.
     */
    private ViewTooltip.TooltipView tooltipView;

    private final ImageLoader imageLoader;

    /**
     * May be null; every call on it is guarded.
     */
    private OnDrawerMenuItemClickListener menuItemClickListener;

    /**
     * The image loader is created before binding because setupHeader uses it. The activity is
     * stored before the setup calls because they use it for drawables and dialogs.
     */
    public DrawerController(BaseActivity activity, NavigationView navigationView) {
        imageLoader = new ImageLoader(activity);

        // Fills the @BindView fields and wires the @OnClick handlers from views inside
        // navigationView; every later step needs these fields.
        ButterKnife.bind(this, navigationView);

        this.activity = activity;

        setupProfilePicture();
        setupHeader();
        setupPresenceAndMessage();
        setupFooter();
        setupMultiDIDView();
        hidePresenceControlsForRoom();

        // Limits the custom status message to 30 characters.
        mDrawerMessage.setMaximumCharacterNumber(30);

        // Redraws the icons, message text and switch once all setup is done. This also fills the
        // message field from PresenceUtil.getPresenceMessage, replacing the text that
        // restoreCustomMessageText set earlier.
        changePresenceStatus(PresenceUtil.getPresenceStatus());

        // Tapping the drawer background while the message field has focus saves the message,
        // provided the network is up.
        mNavParentLayout.setOnClickListener(this::onMessageFocusClicked);

        // Hides the secondary presence icon no matter what the earlier setup or the room-account
        // check did.
        mDrawerPresenceIcon.setVisibility(View.GONE);
        mDrawerPresenceIconWrapper.setVisibility(View.GONE);

        // Replaces the listener that changePresenceStatus installed. Both listeners only call
        // applyDndChange, so toggling the switch behaves the same either way.
        dndSwitch.setOnCheckedChangeListener(this::onDndCheckedChanged);

        // Fills the connection label from the current call connection state, using the same path
        // as later bus events.
        onConnectionStatusChanged(new ConnectionStatusEvent(NetworkUtils.getCallConnectionState()));
    }

    /**
     * Pass null to stop the footer and presence-change callbacks.
     */
    public final void setOnDrawerMenuItemClickListener(OnDrawerMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /**
     * Public because onDIDclicked calls it again after the line changes. The display name falls
     * back to the username when the display name is empty, and the line under it is the SIP
     * account's display name, formatted as a phone number.
     */
    public final void setupHeader() {
        UserAccountConfig userAccountConfig = SettingManager.getInstance().getUserAccountConfig();
        SipAccountConfig sipAccountConfig = SettingManager.getInstance().getSipAccountConfig();
        final String displayName = !TextUtils.isEmpty(userAccountConfig.getDisplayName()) ?
                userAccountConfig.getDisplayName() : userAccountConfig.getUsername();
        mDrawerUsername.setText(displayName);
        setUserStatusText(sipAccountConfig.getDisplayName());

        // Set the company and position from the user account settings
        UiUtil.setDynamicTextView(
                mDrawerUserPosition,
                StringUtils.cascadePick(
                        userAccountConfig.getGroup(),
                        userAccountConfig.getPosition(),
                        userAccountConfig.getCompany()
                )
        );

        // Set the profile picture URL from the user account settings
        String url = userAccountConfig.getPictureUriString();
        imageLoader.loadImageViewAvatar(mDrawerProfilePic, url, null,
                ContextCompat.getDrawable(activity, R.drawable.dotted_line_circle));

        // Set the appropriate environment label on the drawer
        GlobalSettings.Environment environment =
                SettingManager.getInstance().getGlobalSettings().getEnvironment();
        // Only STAGE and DEV builds get a visible label, which is the enum's string form. Any
        // other environment gives an empty string, and the label is then hidden.
        String environmentLabel = (environment == GlobalSettings.Environment.STAGE
                || environment == GlobalSettings.Environment.DEV) ? String.valueOf(environment) : "";

        if (!TextUtils.isEmpty(environmentLabel)) {
            mDrawerEnvironment.setText(environmentLabel);
            mDrawerEnvironment.setVisibility(View.VISIBLE);
        } else {
            mDrawerEnvironment.setVisibility(View.GONE);
        }


        // Only pure guest accounts see the guest profile button, but the click listener is
        // attached in every case.
        editGuestProfileButton.setVisibility(
                UserCapabilities.isPureGuest() ? View.VISIBLE : View.GONE
        );
        editGuestProfileButton.setOnClickListener(this::onGuestProfileClicked);
    }

    /**
     * In the RW flavor the change-avatar badge is hidden and the picture gets no click listener,
     * so the avatar cannot be changed from the drawer.
     */
    private void setupProfilePicture() {
        mChangeProfilePic.setVisibility(FlavorUtils.isRW() ? View.GONE : View.VISIBLE);
        View.OnClickListener listener = this::pickProfileImage;
        if (!FlavorUtils.isRW()) { mDrawerProfilePic.setOnClickListener(listener); }
    }

    /**
     * Public so the host can redo the footer. The RW flavor hides What's New, Support and Report.
     * Settings visibility is never changed here, and Invite shows only when the guest feature is
     * available.
     */
    public void setupFooter() {
        refreshWhatsNewState();
        drawerWhatsNew.setVisibility(FlavorUtils.isRW() ? View.GONE : View.VISIBLE);
        drawerWhatsNew.setOnClickListener(this::onWhatsNewClicked);

        drawerSettings.setOnClickListener(this::onSettingsClicked);

        drawerSupport.setVisibility(FlavorUtils.isRW() ? View.GONE : View.VISIBLE);
        drawerSupport.setOnClickListener(this::onSupportClicked);

        // Report gets no listener here; its tap reaches onReportClicked through the @OnClick
        // binding.
        drawerReportProblem.setVisibility(FlavorUtils.isRW() ? View.GONE : View.VISIBLE);


        if(!UserCapabilities.isGuestFeatureAvailable()) {
            drawerInvite.setVisibility(View.GONE);
        } else {
            drawerInvite.setVisibility(View.VISIBLE);
        }
        drawerInvite.setOnClickListener(this::onInviteClicked);
    }

    /**
     * A null list or a list with fewer than two accounts hides the toggle arrow and makes the
     * toggle non-clickable, since there is no other line to pick. For example, a single account
     * leaves only the number shown. The list is passed to the selector view either way.
     */
    public void setupMultiDIDView() {
        mMultiDiDSelectorView.setCallback(this);
        List<SipAccountConfig.SipAccount> listOfSipAccounts =
                SettingManager.getInstance().getSipAccountConfig().getSipAccounts();
        if (listOfSipAccounts == null || listOfSipAccounts.size() < 2) {
            didToggleIcon.setVisibility(View.GONE);
            didSelectorToggle.setClickable(false);
        }
        mMultiDiDSelectorView.setDiDAccounts(listOfSipAccounts);
    }

    private void setupPresenceAndMessage() {
        // Seeds the cached status from storage before the first redraw.
        presenceStatus = PresenceUtil.getPresenceStatus();
        changePresenceStatus(presenceStatus);
        // The message starts in its resting state, with the edit pencil shown and the clear icon
        // hidden.
        mCustomMessageEditImageView.setVisibility(View.VISIBLE);
        mCustomMessageClearImageView.setVisibility(View.GONE);
        restoreCustomMessageText();

        mDrawerMessage.setOnFocusChangeListener(this::updateCustomMessageIcons);
        mDrawerMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Text plus focus shows the clear icon. Text without focus shows the pencil. An empty
            // field always shows the pencil.
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    mCustomMessageEditImageView.setVisibility(View.VISIBLE);
                    if (mDrawerMessage.hasFocus()) {
                        mCustomMessageEditImageView.setVisibility(View.GONE);
                        mCustomMessageClearImageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mCustomMessageEditImageView.setVisibility(View.VISIBLE);
                    mCustomMessageClearImageView.setVisibility(View.GONE);
                }
            }
        });

        mDrawerMessage.setOnEditorActionListener(this::onMessageEditorAction);
    }

    /**
     * Gaining focus empties the field and shows the clear icon. Losing focus reloads the stored
     * description and then calls changePresenceStatus, which sets the field to
     * PresenceUtil.getPresenceMessage last. The icon now showing is tagged with its drawable id.
     */
    private void updateCustomMessageIcons(View view, boolean hasFocus){
        ImageView imageView;
        int res;

        if (hasFocus){
            // This also runs the network check, so focusing the field while offline shows the
            // offline dialog and disables the field.
            clearCustomMessageField();
            mCustomMessageEditImageView.setVisibility(View.GONE);
            mCustomMessageClearImageView.setVisibility(View.VISIBLE);
            imageView = this.mCustomMessageClearImageView;
            res = R.drawable.clear_field;

        } else{
            restoreCustomMessageText();
            changePresenceStatus(PresenceUtil.getPresenceStatus());
            mCustomMessageEditImageView.setVisibility(View.VISIBLE);
            mCustomMessageClearImageView.setVisibility(View.GONE);
            imageView = this.mCustomMessageEditImageView;
            res = R.drawable.edit_custom_status;
        }

        imageView.setTag(res);
    }

    /**
     * Builds a modal popup under the status icon listing Available, Busy, Away and Out of Office
     * in that order. Each row shows the status icon and label, and the current status gets a
     * checkmark and the stronger text colour.
     */
    private void showPresenceMenu() {
        final List<Status> statuses = Arrays.asList(Status.AVAILABLE,
                Status.BUSY,
                Status.AWAY,
                Status.OUT_OF_OFFICE);

        final ListPopupWindow lpw = new ListPopupWindow(activity);
        lpw.setAnchorView(mSelectedPresenceIcon);
        // 240 dp is converted to pixels for the popup width.
        lpw.setWidth((int)UiUtil.convertDpToPixel(240));
        lpw.setModal(true);
        lpw.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return statuses.size();
            }

            @Override
            public Object getItem(int position) {
                return statuses.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int labelResId;
                boolean statusChecked;
                // Reuses a recycled row view when one is given and inflates a new one otherwise.
                if (convertView == null) {
                    convertView = activity.getLayoutInflater()
                            .inflate(R.layout.presence_item, parent, false);
                }
                // The status is re-read from PresenceUtil for every row rather than taken from
                // presenceStatus, so the checkmark follows the stored value.
                Status currentStatus = PresenceUtil.getPresenceStatus();
                ImageView presenceIcon = convertView.findViewById(R.id.presence_icon);
                TextView presenceLabel = convertView.findViewById(R.id.presence_label);
                ImageView checkImage = convertView.findViewById(R.id.presence_check_img);

                switch ((Status) getItem(position)) {
                    case AVAILABLE:
                        // Only the Available row, which is first in the list, gets 10 px of top
                        // padding.
                        convertView.setPadding(0,10,0,0);
                        labelResId = R.string.kavailable;
                        statusChecked = (Status.AVAILABLE == currentStatus);
                        break;
                    case BUSY:
                        labelResId = R.string.kbusy;
                        statusChecked = (Status.BUSY == currentStatus);
                        break;
                    case AWAY:
                        labelResId = R.string.kaway;
                        statusChecked = (Status.AWAY == currentStatus);
                        break;
                    case OUT_OF_OFFICE:
                        labelResId = R.string.fuzeloc_generic_outofoffice;
                        statusChecked = (Status.OUT_OF_OFFICE == currentStatus);
                        break;
                    case QUIET:
                        labelResId = R.string.fuzeloc_presence_quiet;
                        statusChecked = (Status.QUIET == currentStatus);
                        break;
                    default:
                        labelResId = R.string.koffline;
                        statusChecked = (Status.OFFLINE == currentStatus);
                        break;
                }
                PresenceUtil.setPresenceIcon((Status) getItem(position), presenceIcon);
                presenceLabel.setText(labelResId);
                checkImage.setVisibility(statusChecked ? View.VISIBLE : View.GONE);
                presenceLabel.setTextColor(
                        activity.getResources()
                                .getColor(statusChecked ? R.color.generic_text_color : R.color.generic_description_color)
                );
                // Each row bind also sets the drawer switch to the stored do-not-disturb flag.
                dndSwitch.setChecked(PresenceUtil.isDoNotDisturbModeActive());
                return convertView;
            }
        });
        lpw.setOnItemClickListener(
                (parent, view, position, id) -> onPresenceMenuItemClick(statuses, lpw, parent, view, position, id));
        lpw.show();
        // Dimming is applied after show.
        UiUtil.dimBehind(lpw);
    }

    private void onPresenceMenuItemClick(final List<Status> statuses,final ListPopupWindow lpw,
            AdapterView<?> parent, View view, int position, long id) {


         // Posts the selection to the main looper so it runs as a later message, after the popup's
         // current click handling has returned, instead of inside the item-click callback.
         new Handler(FuzeApplication.getContext().getMainLooper()).post(() -> selectPresenceItem(statuses, position, lpw));

    }

    /**
     * Applies and stores the chosen status, then closes the popup. Choosing Out of Office while
     * do-not-disturb is off shows a tooltip under the switch summary suggesting quiet mode; it
     * hides itself after 3000 ms or when tapped.
     */
    private void selectPresenceItem(List<Status> statuses, int position, ListPopupWindow lpw){
        applyPresenceStatus(statuses.get(position));
        lpw.dismiss();

        if (statuses.get(position) == Status.OUT_OF_OFFICE && !PresenceUtil.isDoNotDisturbModeActive()) {
            tooltipView = ViewTooltip.on(activity, dndSummary)
                    .align(ViewTooltip.ALIGN.CENTER)
                    .position(ViewTooltip.Position.BOTTOM)
                    .corner(30)
                    .text(R.string.fuzeloc_quietmode_prompt_consider_turning_it_on)
                    .textColor(ResourceUtils.getColor(activity, R.color.app_bg))
                    .color(ResourceUtils.getColor(activity, R.color.generic_text_color))
                    .autoHide(true, 3000L)
                    .clickToHide(true)
                    .withShadow(false)
                    .show();

        }
    }

    /**
     * Driven by the switch listeners. When offline it shows a dialog, flips the switch to the
     * opposite of its current state and stops, so nothing is stored or sent.
     */
    private void applyDndChange(){
        if(!new NetworkInfoFacade().isNetworkConnected()){
            new MaterialDialog.Builder(activity)
                    .content(R.string.dnd_no_network_dialog)
                    .positiveText(R.string.lkid_ok)
                    .backgroundColor(ResourceUtils.getColor(activity, R.color.pop_up_color))
                    .show();
            dndSwitch.setChecked(!dndSwitch.isChecked());

            return;
        }

        // With Quiet as the current status, turning the switch on stores and sends nothing.
        if(PresenceUtil.getPresenceStatus() == Status.QUIET && dndSwitch.isChecked()){
            return;
        }

        // Stores the new flag, redraws with the cached status (which also resets the switch with
        // its listener detached), and then sends a Presence that sets only the do-not-disturb
        // flag.
        PresenceUtil.setDoNotDisturbMode(dndSwitch.isChecked());
        // The status is read after the flag change, but this method does not change the status, so
        // analytics gets the current status.
        Status oldValue = PresenceUtil.getPresenceStatus();
        changePresenceStatus(presenceStatus); // used for updating UI

        Presence presence = new Presence();
        presence.setDoNotDisturb(PresenceUtil.isDoNotDisturbModeActive());
        PresenceManager.getInstance(FuzeApplication.getContext()).setPreference(presence);
        MixPanelEventsHelper.trackPresence(oldValue);
    }

    /**
     * Saves only when the message field has focus and the network check passes; in any other case
     * the tap does nothing.
     */
    private void onMessageFocusClicked(View v){
        if(mDrawerMessage.hasFocus()){
            if(checkNetworkAndEnableMessage()){
                saveCustomMessage();
            }
        }
    }

    private void restoreCustomMessageText() {
        // The stored description goes through FuzeEmojiUtils.parseToUnicode before it is shown.
        changeCustomMessageText(FuzeEmojiUtils.parseToUnicode(PresenceUtil.getPresenceDescription()));
    }

    /**
     * Stores the field text as typed through PresenceUtil, but the description sent to the server
     * goes through EmojiParser.parseToAliases, which turns Unicode emoji into their text aliases.
     * Clearing focus at the end fires updateCustomMessageIcons(false), which reloads the text and
     * redraws the status.
     */
    private void saveCustomMessage() {
        String message = mDrawerMessage.getText().toString();
        customMessage = FuzeEmojiUtils.parseToUnicode(message);
        PresenceUtil.setPresenceDescription(message);
        MixPanelEventsHelper.trackPresence(PresenceUtil.getPresenceStatus());

        Presence presence = new Presence();
        presence.setDescription(EmojiParser.parseToAliases(PresenceUtil.getPresenceDescription()));
        presence.setDoNotDisturb(PresenceUtil.isDoNotDisturbModeActive());
        PresenceManager.getInstance(FuzeApplication.getContext()).setPreference(presence);

        mCustomMessageEditImageView.setVisibility(View.VISIBLE);
        mCustomMessageClearImageView.setVisibility(View.GONE);
        UiUtil.hideInputMethod(mDrawerMessage);
        mDrawerMessage.clearFocus();
    }

    /**
     * While offline every editor action is consumed by returning true, so Done cannot save. Done
     * saves when online, and any other action returns false so the default handling applies.
     */
    private boolean onMessageEditorAction(TextView tv, int actionId,
            KeyEvent keyEvent) {
        if(!checkNetworkAndEnableMessage()){
            return true;
        }
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveCustomMessage();
            return true;
        }
        return false;
    }

    /**
     * Same effect as onDndSwitchChecked; this one is the listener from the constructor until
     * changePresenceStatus swaps it.
     */
    private void onDndCheckedChanged(CompoundButton compoundButton, boolean isChecked){
        applyDndChange();
    }

    /**
     * An empty or null name gives a blank line; otherwise the name is formatted by
     * PhoneUtils.formatPhoneNumber. Both setupHeader and changePresenceStatus use this.
     */
    private void setUserStatusText(String sipAccountDisplayName) {
        if (TextUtils.isEmpty(sipAccountDisplayName)) {
            mDrawerUserStatus.setText("");
        } else {
            String formattedDidNumber = PhoneUtils.formatPhoneNumber(sipAccountDisplayName);
            mDrawerUserStatus.setText(formattedDidNumber);
        }
    }

    /**
     * Room accounts lose the presence layout and icon. The connection label is hidden only when
     * calling is also disabled.
     */
    private void hidePresenceControlsForRoom() {
        if (UserCapabilities.isRoomAccount()) {
            if (!UserCapabilities.isCallFeatureEnabled()) {
                mConnectionStatus.setVisibility(View.GONE);
            }
            mDrawerPresenceLayout.setVisibility(View.GONE);
            mDrawerPresenceIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no tooltip has been created.
     */
    public void hideDndTooltip(){
        if(tooltipView != null){
            tooltipView.closeNow();
        }
    }

    /**
     * Opens the line picker dialog with this controller as callback; the choice comes back in
     * onDIDclicked.
     */
    @OnClick(R.id.did_selector_toggle)
    void didSelectorClicked() {
        MultipleDidSelectorDialogFragment.show(activity, this);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.drawer_report)
    public void onReportClicked(){
        if (menuItemClickListener != null){
            menuItemClickListener.onReportClick();
        }
    }

    /**
     * The keyboard is hidden before the menu opens. The down arrow handler below does the same.
     */
    @OnClick(R.id.presence_icon)
    void presenceIconClicked() {
        UiUtil.hideInputMethod(mDrawerMessage);
        showPresenceMenu();
    }

    /**
     * Offline taps stop after the offline dialog. Online taps prepare the field and then request
     * focus, which fires updateCustomMessageIcons(true).
     */
    @OnClick(R.id.drawer_edit_imageview)
    void onCustomEditIconClicked() {
        if(!checkNetworkAndEnableMessage()){
            return;
        }
        editCustomMessage();
        mDrawerMessage.requestFocus();
    }

    @OnClick(R.id.down_icon)
    void downArrowClicked() {
        UiUtil.hideInputMethod(mDrawerMessage);
        showPresenceMenu();
    }

    /**
     * Creates the helper on first use and starts a pick. The result arrives through
     * onActivityResult and then onImagePickResult.
     */
    private void pickProfileImage(View view) {
        if(imagePickerHelper == null) {
            imagePickerHelper = new ImagePickerHelper(activity, this);
        }
        imagePickerHelper.pick();
    }

    /**
     * The field becomes empty when the clear icon is showing. Otherwise it keeps its text only if
     * that text equals the stored description; for example, a field showing the stored "In a
     * meeting" stays as is, and any other text is wiped. The cursor then goes to the end and the
     * keyboard opens.
     */
    private void editCustomMessage() {
        if(!checkNetworkAndEnableMessage()){
            return;
        }
        String currentMessage = "";

        if (mCustomMessageClearImageView.getVisibility() == View.VISIBLE) {
            // the clear icon is showing: start from an empty field
        } else {
            if (mDrawerMessage.getText().toString().equals(PresenceUtil.getPresenceDescription())){
                currentMessage = PresenceUtil.getPresenceDescription();
            }
        }

        mDrawerMessage.setText(currentMessage);
        mDrawerMessage.setSelection(mDrawerMessage.getText().length());
        UiUtil.showInputMethod(mDrawerMessage);
    }

    /**
     * Runs when the field gains focus. The text is kept only when it equals the stored description
     * and is emptied otherwise, then the cursor moves to the end and the keyboard opens.
     */
    private void clearCustomMessageField() {
        if(!checkNetworkAndEnableMessage()){
            return;
        }
        String customDescription = "";
        String currentDescription = mDrawerMessage.getText().toString();
        if (currentDescription.equals(PresenceUtil.getPresenceDescription())) {
            customDescription = PresenceUtil.getPresenceDescription();
        }
        mDrawerMessage.setText(customDescription);
        mDrawerMessage.setSelection(mDrawerMessage.getText().length());
        UiUtil.showInputMethod(mDrawerMessage);
    }

    /**
     * The host must forward results here. The helper is created if this instance has not made one
     * yet, so a result that arrives without an earlier pick from this instance is still handled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(imagePickerHelper == null) {
            imagePickerHelper = new ImagePickerHelper(activity, this);
        }
        imagePickerHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Public so the host can redraw after outside changes. It caches the status, sets both status
     * icons, replaces the field text with PresenceUtil.getPresenceMessage, refreshes the number
     * line and ends by clearing the field's focus.
     */
    public void changePresenceStatus(Status status) {
        presenceStatus = status;
        PresenceUtil.setPresenceIcon(status, mSelectedPresenceIcon, mDrawerPresenceIcon);
        String description = PresenceUtil.getPresenceMessage();
        mDrawerMessage.setText(description);

        SipAccountConfig sipAccountConfig = SettingManager.getInstance().getSipAccountConfig();
        if (sipAccountConfig != null) {
            setUserStatusText(SettingManager.getInstance().getSipAccountConfig().getDisplayName());
        }

        // The listener is removed around setChecked so this redraw does not call applyDndChange
        // and send a preference change. It is then put back as onDndSwitchChecked.
        dndSwitch.setOnCheckedChangeListener(null);
        dndSwitch.setChecked(PresenceUtil.isDoNotDisturbModeActive());
        dndSwitch.setOnCheckedChangeListener(this::onDndSwitchChecked);

        mDrawerMessage.clearFocus();
    }

    private void onDndSwitchChecked(CompoundButton compoundButton, boolean isChecked) {
        applyDndChange();
    }

    /**
     * Does nothing when the new status equals the stored one. Otherwise it stores the status,
     * clears the description, and sends status, empty description and do-not-disturb flag
     * together.
     */
    private void applyPresenceStatus(Status newStatus) {
        Status oldStatus = PresenceUtil.getPresenceStatus();
        if (newStatus == oldStatus) {
            return;
        }
        presenceStatus = newStatus;
        PresenceUtil.setPresenceStatus(newStatus);
        // Because && binds tighter than ||, this means Available, or leaving Quiet for anything
        // except Out of Office. For example, Quiet to Busy turns do-not-disturb off, while Quiet
        // to Out of Office and Busy to Away leave it unchanged.
        if (newStatus == Status.AVAILABLE || oldStatus == Status.QUIET && newStatus != Status.OUT_OF_OFFICE) {
            PresenceUtil.setDoNotDisturbMode(false);
            // Detaching the listener here keeps the switch reset from running applyDndChange and
            // sending a second preference.
            dndSwitch.setOnCheckedChangeListener(null);
            dndSwitch.setChecked(false);
            dndSwitch.setOnCheckedChangeListener(this::onDndSwitchChecked);
            MixPanelEventsHelper.trackQuietMode("turnOff", "presenceChange");
        }
        PresenceUtil.setPresenceDescription("");
        Presence presence = new Presence();
        presence.setStatus(PresenceUtil.getPresenceStatus());
        presence.setDescription(PresenceUtil.getPresenceDescription());
        presence.setDoNotDisturb(PresenceUtil.isDoNotDisturbModeActive());
        PresenceManager.getInstance(FuzeApplication.getContext()).setPreference(presence);

        // The redraw happens after sending; the listener then gets the new status and analytics
        // gets the old one.
        changePresenceStatus(newStatus);
        if (menuItemClickListener != null) {
            menuItemClickListener.onChangePresence(presenceStatus);
        }
        MixPanelEventsHelper.trackPresence(oldStatus);
    }

    /**
     * Sets only the cache and the field; it does not store or send anything.
     */
    public void changeCustomMessageText(String text) {
        customMessage = text;
        mDrawerMessage.setText(customMessage);
    }

    /**
     * Checks the network on every call. When offline it shows the offline dialog, disables the
     * field, hides its cursor and returns false. When online it re-enables the field, which undoes
     * an earlier offline disable.
     */
    private boolean checkNetworkAndEnableMessage(){
        if(!new NetworkInfoFacade().isNetworkConnected()){
            new MaterialDialog.Builder(activity)
                    .title(R.string.koffline)
                    .content(R.string.lkid_e_joinfailedmeetingdisconnected)
                    .positiveText(R.string.lkid_ok)
                    .backgroundColor(ResourceUtils.getColor(activity, R.color.pop_up_color))
                    .show();
            mDrawerMessage.setEnabled(false);
            mDrawerMessage.setCursorVisible(false);
            return false;
        }
        mDrawerMessage.setEnabled(true);
        mDrawerMessage.setCursorVisible(true);
        return true;
    }

    // Implements MultiDidSelectorCallback
    @Override
    public void onDIDclicked(SipAccountConfig.SipAccount sipAccount) {
        // Stores the chosen line, rebuilds the header so the number shows the new line, reconnects
        // VoIP on it and logs the change with the "profile" source.
        SettingManager.getInstance().getSipAccountConfig().setSelectedSipAccount(sipAccount);
        setupHeader();
        FuzeConnectionManager.getInstance().reconnectVoIP();
        MixPanelManager.getInstance().trackLineAppearanceChanged("profile");
    }

    // Implements ImagePickerCallback
    @Override
    public void onImagePickResult(String filePath) {
        // Saves the picked file path as the avatar, uploads it by one of two routes depending on
        // the rolodex tweak, then posts ImageCroppedEvent with null on the bus.
        SettingManager.getInstance().getUserAccountConfig().setPictureUriString(filePath);
        if (UserCapabilities.isRolodexTweakEnabled()){
            ContactUploadHelper.INSTANCE.uploadPicture(NGChatUtil.getNGUserEntityIdWithoutPrefix());
        } else {
            RemoteContactiveDataFetcher.uploadAvatarToContactive();
        }
        BusProvider.getInstance().post(new ImageCroppedEvent(null));
    }

    /* Footer Handlers */

    private void onWhatsNewClicked(View v) {
        // Like the footer handlers below, this only forwards the tap when a listener is set.
        if (menuItemClickListener != null) {
            menuItemClickListener.onWhatsNewClick();
        }
    }

    private void onSettingsClicked(View v) {
        if (menuItemClickListener != null) {
            menuItemClickListener.onSettingsClick();
        }
    }

    private void onSupportClicked(View v){
        if (menuItemClickListener != null) {
            menuItemClickListener.onSupportClick();
        }
    }

    private void onInviteClicked(View v){
        if (menuItemClickListener != null) {
            menuItemClickListener.onInviteClick();
        }
    }

    /**
     * Opens the guest editor directly instead of going through the listener.
     */
    private void onGuestProfileClicked(View v) {
        GuestProfileEditorActivity.open(activity);
    }

    /**
     * Public so the host can pass bus events in. The four listed states show their own string
     * resource, and any other state blanks the label.
     */
    public void onConnectionStatusChanged(ConnectionStatusEvent event){
        switch (event.getStatus()) {
            case gsm_mode:
            case fuze_available:
            case voip_available:
            case voip_unavailable:
                mConnectionStatus.setText(activity.getString(event.getStatus().getStatusResourceText()));
                return;
            default:
                mConnectionStatus.setText("");
                return;

        }
    }

    /**
     * Shows the megaphone with a dot when the newest revision is greater than the last one seen on
     * this device. For example, newest 5 against seen 4 shows the dot, and 5 against 5 shows the
     * plain icon. Nothing changes when the model, the icon view or the revision is null.
     */
    public void refreshWhatsNewState() {
        WhatsNewModel whatsNewModel = WhatsNewReader.Companion.getWhatsNewList();
        if (whatsNewModel != null) {
            Integer newestRevision = whatsNewModel.getRevision();

            GlobalSettings settings = SettingManager.getInstance().getGlobalSettings();
            int lastRevisionSeenOnThisDevice = settings.lastWhatsNewRevisionSeen();

            ImageView megaphone = drawerWhatsNew.findViewById(R.id.imageView2);
            if (megaphone != null && newestRevision != null) {
                if (newestRevision > lastRevisionSeenOnThisDevice) {
                    megaphone.setImageResource(R.drawable.megaphone_with_dot);
                } else {
                    megaphone.setImageResource(R.drawable.megaphone);
                }
            }
        }
    }

    /**
     * Implemented by the host to handle footer navigation and to react after a status change has
     * been stored and sent.
     */
    public interface OnDrawerMenuItemClickListener {
        void onChangePresence(Status newStatus);
        void onSettingsClick();
        void onWhatsNewClick();
        void onSupportClick();
        void onReportClick();
        void onInviteClick();
    }
}
