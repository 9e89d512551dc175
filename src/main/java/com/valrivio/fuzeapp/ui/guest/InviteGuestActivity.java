/*
 * Runs a step-by-step guest invitation flow in a view pager that cannot be swiped, whose pages are
 * fragments kept in a SparseArray keyed by GuestScreen ordinal. The fragments report back through
 * InviteGuestFragmentInterface callbacks, which move the pager between screens and fill the shared
 * guestDetails field. The screens run in this order: initial info, then either search or a new
 * contact, then details, then the welcome message, then a conversation picker that exists only
 * when the inbox has group entries. sendInvite posts the collected details to the invite service
 * and on success either sends the signup link by SMS or just reports the result before finishing.
 */
package com.valrivio.fuzeapp.ui.guest;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.provider.FuzeDatabase;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.exception.UnauthorizedException;
import com.valrivio.fuzeapp.domain.model.invite.invite.Invitation;
import com.valrivio.fuzeapp.domain.model.invite.invite.InviteContext;
import com.valrivio.fuzeapp.domain.model.invite.invite.InviteRequest;
import com.valrivio.fuzeapp.domain.model.invite.invite.Invitee;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;
import com.valrivio.fuzeapp.statusreporting.Toaster;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.ui.guest.models.GuestDetails;
import com.valrivio.fuzeapp.ui.ngchat.NGSendMessageController;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.listdialog.MoreOptionsListItem;
import com.valrivio.fuzeapp.ui.widget.listdialog.MoreOptionsMaterialDialogListAdapter;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPager;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPagerAdapter;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.JIDParser;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SMSUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.vdurmont.emoji.EmojiParser;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts the invite fragments and implements their callback interface, so each fragment action
 * shown here arrives in one of these methods.
 */
public class InviteGuestActivity extends BaseActivity implements InviteGuestFragmentInterface {

    /**
     * Intent extra keys: GUEST_DETAILS carries a parcelable GuestDetails that prefills the flow,
     * and GUEST_CONVERSATION carries a conversation id that is passed on to the conversation
     * picker.
     */
    public static final String GUEST_DETAILS = "guest.details";
    public static final String GUEST_CONVERSATION = "guest.conversation";
    @BindView(R.id.fragment_container)
    FuzeViewPager mViewPager;
    /**
     * Pages keyed by GuestScreen ordinal. The pager adapter reads them by position, so the keys
     * must run without gaps from 0; this holds because the optional INVITE_CONVERSATIONS screen
     * has the last ordinal.
     */
    private SparseArray<Fragment> fragments;
    private InviteGuestPagerAdapter pagerAdapter;
    /**
     * Number of pages actually registered, 4 or 5, used as the adapter count and for the
     * off-screen page limit.
     */
    private int screenCount;
    private ProgressDialog progressDialog;
    /**
     * Shared state set by the intent extra, onGuestPicked or onDetailsDone, and completed by
     * onWelcomeMessageDone; it stays null until one of these sets it.
     */
    private GuestDetails guestDetails;
    private String conversationId;

    /**
     * Returns null when the user has no group entries, since that page is then never registered.
     */
    private InviteGuestConversationsFragment getConversationsFragment() {
        return (InviteGuestConversationsFragment) fragments.get(GuestScreen.INVITE_CONVERSATIONS.ordinal());
    }

    private InviteGuestDetailsFragment getDetailsFragment() {
        return (InviteGuestDetailsFragment) fragments.get(GuestScreen.INVITE_DETAILS.ordinal());
    }

    private SearchGuestsToInviteFragment getSearchFragment() {
        return (SearchGuestsToInviteFragment) fragments.get(GuestScreen.INVITE_EXISTENT.ordinal());
    }

    /**
     * Builds an InviteRequest from guestDetails and sends it asynchronously. A non-null list, even
     * an empty one, attaches a context that also asks for a conversation to be created; a null
     * list sends no context.
     */
    private void sendInvite(final List<String> selectedConversationIds) {
        InviteRequest request = new InviteRequest();
        if (selectedConversationIds != null) {
            InviteContext context = new InviteContext();
            context.setConversationIds(selectedConversationIds);
            context.setCreateConversation(true);
            request.setContext(context);
        }
        request.setInvitationMessage(guestDetails.getMessage());

        Invitee invitee = new Invitee();
        // For example, first name Ann and last name Lee give "Ann Lee"; an empty last name gives
        // just "Ann" with no trailing space.
        invitee.setFullName(guestDetails.getFirstName() + (!TextUtils.isEmpty(guestDetails.getLastName()) ? " " + guestDetails.getLastName() : ""));
        // The invitee key is the email when present and the phone number otherwise; the same key
        // appears in the success toast.
        invitee.setKey(!TextUtils.isEmpty(guestDetails.getEmail()) ? guestDetails.getEmail() : guestDetails.getPhoneNumber());
        request.setInvitee(invitee);
        // Only a positive TTL from the account config is set, so zero or a negative value leaves
        // the request's TTL untouched.
        int invitationTTL = SettingManager.getInstance().getCitadelAccountConfig().getInvitationTtl();
        if (invitationTTL > 0) {
            request.setTtl(invitationTTL);
        }

        // The dialog stays up until onResponse or onFailure dismisses it.
        showProgressDialog();
        NetworkManager.getInstance().getInviteService().createInvitation(request, new Callback<FuzeResponse<Invitation>>() {
            @Override
            public void onResponse(Call<FuzeResponse<Invitation>> call, Response<FuzeResponse<Invitation>> response) {
                // Both callbacks dismiss the progress dialog before doing anything else.
                dismissProgressDialog();

                // Get the signup url to send
                String signupUrl = response.body().getData().getSignupUrl();
                // The SMS text is the welcome message, then a newline, then the signup URL
                // returned by the server.
                final String fullMessage = guestDetails.getMessage() + "\n" + signupUrl;
                // An SMS invite on a device that can send SMS lets the user choose native or Fuze
                // sending. Without that capability it goes straight through Fuze. A non-SMS invite
                // only reports the result.
                if (guestDetails.isSMS() && SMSUtils.isSmsAvailable()) {
                    MoreOptionsMaterialDialogListAdapter smsListAdapter = new MoreOptionsMaterialDialogListAdapter(InviteGuestActivity.this).capitalize(false);
                    smsListAdapter.add(new MoreOptionsListItem().setChoice(InviteSMSOptions.SMS_VIA_NATIVE).setTitle(getResources().getString(R.string.guest_invite_sms_native)));
                    smsListAdapter.add(new MoreOptionsListItem().setChoice(InviteSMSOptions.SMS_VIA_FUZE).setTitle(getResources().getString(R.string.guest_invite_sms_fuze)));
                    // The OK button is hidden, so picking from the list or pressing cancel are the
                    // only actions offered.
                    FuzeMaterialDialog.with(InviteGuestActivity.this)
                            .setTitle(R.string.guest_capabilities_screen_title)
                            .setMessage(R.string.guest_invite_native_sms_fuze_sms_alert)
                            .setAdapter(smsListAdapter, (dialog, view, position, item) -> handleSmsChoice(smsListAdapter, fullMessage, dialog, view, position, item))
                            .setCancelText(getResources().getString(R.string.lkid_cancel))
                            .setOkButtonVisibility(false)
                            .setOkText("")
                            .show();
                } else if (guestDetails.isSMS()) {
                    // No sms capability, send just via FUZE
                    String phone = PhoneUtils.getE164Number(guestDetails.getPhoneNumber());
                    // The JID is derived from the E.164 form of the number and only checked for
                    // emptiness; the message itself is sent to the number as entered.
                    String ndn = JIDParser.getUserJID(phone);
                    if (!TextUtils.isEmpty(ndn)) {
                        // Emoji characters are replaced by their text aliases before sending.
                        String formattedMessage = EmojiParser.parseToAliases(fullMessage);
                        NGSendMessageController.getInstance().sendSmsMessage(guestDetails.getPhoneNumber(), formattedMessage);
                        showSendResult();
                    } else {
                        // nothing to send
                        finish();
                    }
                } else {
                    showSendResult();
                }
            }

            // Handles a tap in the SMS choice dialog by reading the option stored on the adapter
            // item at that position; only the two added options can be picked. When the Fuze path
            // yields no JID, it finishes and returns before dismissing the dialog.
            private void handleSmsChoice(MoreOptionsMaterialDialogListAdapter smsListAdapter, String message, MaterialDialog dialog, View view, int position, CharSequence item) {
                MoreOptionsListItem itemSelected = (MoreOptionsListItem) smsListAdapter.getItem(position);
                switch ((InviteSMSOptions) itemSelected.getChoice()) {
                    case SMS_VIA_FUZE:
                        // Send SMS via FUZE
                        String phone = PhoneUtils.getE164Number(guestDetails.getPhoneNumber());
                        String ndn = JIDParser.getUserJID(phone);
                        if (!TextUtils.isEmpty(ndn)) {
                            String formattedMessage = EmojiParser.parseToAliases(message);
                            NGSendMessageController.getInstance().sendSmsMessage(guestDetails.getPhoneNumber(), formattedMessage);
                            showSendResult();
                        } else {
                            // nothing to send
                            finish();
                            return;
                        }
                        break;
                    case SMS_VIA_NATIVE:
                        // Send SMS via native SMS App
                        SMSUtils.smsIntent(InviteGuestActivity.this, guestDetails.getPhoneNumber(), message);
                        showSendResult();
                        break;
                }
                dialog.dismiss();
            }

            // Shows a success toast unless the invite went by SMS and the user lacks SMS
            // capability, then schedules the activity to finish in either case.
            private void showSendResult() {
                // this means that fuze sms could be used
                if (!guestDetails.isSMS() || UserCapabilities.isSmsEnabled()) {
                    // Add the succesful sent
                    String toast = null;
                    // A non-empty id list adds the conversation names to the toast. Conversations
                    // with an empty name are skipped, and if none remain the plain invitation
                    // message is used.
                    if (selectedConversationIds != null && !selectedConversationIds.isEmpty()) {
                        // Get the list of conversations names to show them in the toast
                        List<String> conversationNames = new ArrayList<>();
                        for (String conversationId : selectedConversationIds) {
                            // Each id is looked up in the conversations manager to get its display
                            // name.
                            FuzeConversation conversation = FuzeManager.getInstance().getFuzeConversationsManager().getConversationById(conversationId);
                            if (!TextUtils.isEmpty(conversation.getName())) {
                                conversationNames.add(conversation.getName());
                            }
                        }
                        if (conversationNames.isEmpty()) {
                            toast = StringUtils.getFormattedStringApplayer(R.string.guest_invite_send_succesfully, invitee.getKey());
                        } else if (conversationNames.size() == 1) {
                            toast = StringUtils.getFormattedStringApplayer(R.string.guest_invite_send_succesfully_and_add_group, invitee.getKey(), conversationNames.get(0));
                        } else {// size > 1
                            // With two or more names, the list is joined using ", " and " & " as
                            // separators and passed as a single format argument.
                            String joinedNames = StringUtils.join(conversationNames, ", ", " & ");
                            toast = StringUtils.getFormattedStringApplayer(R.string.guest_invite_send_succesfully_and_add_group, invitee.getKey(), joinedNames);
                        }
                    } else {
                        // Just an invitation
                        toast = StringUtils.getFormattedStringApplayer(R.string.guest_invite_send_succesfully, invitee.getKey());
                    }
                    Toaster.successToast(toast);
                }
                // finish runs on the main thread 100 ms later rather than immediately.
                ExecuteUtils.execInMainThread(() -> finishActivityAfterSend(), 100);
            }

            private void finishActivityAfterSend() {
                finish();
            }

            // An UnauthorizedException with a positive error code shows the server's message and
            // keeps the activity open, returning to the details screen on OK. An
            // UnauthorizedException without one, or any other failure, shows a generic toast and
            // finishes.
            @Override
            public void onFailure(Call<FuzeResponse<Invitation>> call, Throwable t) {
                dismissProgressDialog();
                Runnable runnable = () -> finishActivityAfterError();
                if (t instanceof UnauthorizedException) {
                    UnauthorizedException exception = (UnauthorizedException) t;
                    if (exception.getErrorCode() > 0) {
                        // Show the server's error message and go back to the details
                        FuzeMaterialDialog.with(InviteGuestActivity.this)
                                .setTitle(R.string.lkid_alert)
                                .setMessage(exception.getCustomErrorMessage())
                                .setOnOkListener(() -> showDetailsScreen())
                                .show();
                        // Returning here skips the delayed finish, so the user can correct the
                        // details.
                        return;
                    } else {
                        Toaster.failureToast(ResourceUtils.getString(R.string.guest_invite_error_generic));
                        runnable = () -> finishActivity();
                    }
                } else {
                    Toaster.failureToast(ResourceUtils.getString(R.string.guest_invite_error_generic));
                }
                // The chosen runnable finishes the activity on the main thread after 100 ms.
                ExecuteUtils.execInMainThread(runnable, 100);
            }

            private void showDetailsScreen() {
                setScreen(GuestScreen.INVITE_DETAILS);
            }

            private void finishActivityAfterError() {
                finish();
            }

            private void finishActivity() {
                finish();
            }
        });
    }

    /**
     * Jumps straight to the page whose position equals the screen ordinal, without animation.
     */
    private void setScreen(GuestScreen screen) {
        mViewPager.setCurrentItem(screen.ordinal(), false);
    }

    /**
     * The dialog is created once and reused; the isShowing check keeps a repeated call from
     * showing it twice.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.FuzeProgressDialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(ResourceUtils.getString(R.string.lkid_loading));
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Counts rows in the inbox contacts table where history_info14 is not 1 and history_info6
     * matches "group". With no wildcard, SQLite's LIKE makes this an ASCII case-insensitive
     * equality. The long count is narrowed to int, and the query runs synchronously on the calling
     * thread, here during onCreate.
     */
    public int getGroupCount() {
        // Counts the group entries of the inbox contacts table
        String selection = "history_info14 != 1 AND history_info6 LIKE ? ";
        String[] selectionArgs = new String[]{
                "group"
        };
        return (int) FuzeDatabase.getInstance().getReadableDatabase().queryNumEntries("ng_inbox_contacts_v2",
                selection,
                selectionArgs);
    }

    @Override
    public GuestDetails getGuestDetails() {
        return guestDetails;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the search fragment, whatever the requestCode.
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding onActivityResult to the fragment to select a contact from the phone
        getSearchFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAddNewContact() {

        // If guestDetails already exists, it is pushed into the details fragment to prefill it
        // before switching screens.
        if (this.guestDetails != null) {
            // Let's set back to the details the contact details
            getDetailsFragment().setGuestDetails(this.guestDetails);
        }

        // Moving to details
        setScreen(GuestScreen.INVITE_DETAILS);
    }

    /**
     * Back on the initial screen leaves the activity, and on details it returns to the initial
     * screen. On any later page it steps to the previous ordinal: for example, INVITE_WELCOME (3)
     * goes to INVITE_EXISTENT (2), and INVITE_CONVERSATIONS (4) goes to INVITE_WELCOME (3).
     */
    @Override
    public void onBackPressed() {
        GuestScreen guestScreen = GuestScreen.INITIAL;
        if (mViewPager.getCurrentItem() == GuestScreen.INVITE_DETAILS.ordinal()) {
            // details go back to the initial screen
            guestScreen = GuestScreen.INITIAL;
        } else if (mViewPager.getCurrentItem() == GuestScreen.INITIAL.ordinal()) {
            // ok, call super
            super.onBackPressed();
            return;
        } else {
            // go back to the previous screen
            guestScreen = GuestScreen.fromOrdinal(mViewPager.getCurrentItem() - 1);
        }
        setScreen(guestScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_guest_activity);
        ButterKnife.bind(this);
        // guestDetails is taken from the intent only when present; otherwise it stays null until a
        // fragment supplies it.
        if (getIntent().getParcelableExtra(GUEST_DETAILS) != null) {
            guestDetails = getIntent().getParcelableExtra(GUEST_DETAILS);
        }
        // May be null; it reaches the conversation picker only when that page exists.
        conversationId = getIntent().getStringExtra(GUEST_CONVERSATION);
        fragments = new SparseArray<>();
        fragments.put(GuestScreen.INITIAL.ordinal(), InviteGuestInitialInfoFragment.newInstance());
        fragments.put(GuestScreen.INVITE_DETAILS.ordinal(), InviteGuestDetailsFragment.newInstance());
        fragments.put(GuestScreen.INVITE_EXISTENT.ordinal(), SearchGuestsToInviteFragment.newInstance(this));
        fragments.put(GuestScreen.INVITE_WELCOME.ordinal(), InviteGuestWelcomeFragment.newInstance());

        // check if the user has group conversations
        if (getGroupCount() > 0) {
            // The conversation picker page is added only when getGroupCount finds group entries,
            // giving 5 pages instead of 4.
            fragments.put(GuestScreen.INVITE_CONVERSATIONS.ordinal(), InviteGuestConversationsFragment.newInstance());
        }
        // screenCount is read after all puts, so the adapter count matches the registered pages.
        screenCount = fragments.size();
        setScreen(GuestScreen.INITIAL);

        // Swiping is locked, so only the callbacks move between screens. An off-screen limit of
        // screenCount - 1 covers every other page, which keeps their state across navigation.
        mViewPager.setSwipeLocked(true);
        mViewPager.setOffscreenPageLimit(screenCount - 1);
        pagerAdapter = new InviteGuestPagerAdapter(getSupportFragmentManager());
        mViewPager.init(pagerAdapter);
    }

    /**
     * Stores the completed details, hides the keyboard and moves on to the welcome message.
     */
    @Override
    public void onDetailsDone(GuestDetails guestDetails) {
        this.guestDetails = guestDetails;
        UiUtil.hideInputMethod(this);
        // Next part is the welcome message
        setScreen(GuestScreen.INVITE_WELCOME);
    }

    @Override
    public void onGuestPicked(GuestDetails details) {
        // A null pick still goes to the details screen but keeps the previous details.
        if (details != null) {
            getDetailsFragment().setGuestDetails(details);
            this.guestDetails = details;
        }

        setScreen(GuestScreen.INVITE_DETAILS);
    }

    @Override
    public void onInitialFragmentDone() {
        Toast.makeText(this, "onInitialFragmentDone", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInviteExistentContact() {
        setScreen(GuestScreen.INVITE_EXISTENT);
    }

    @Override
    public void onSendInvite(List<String> selectedConversationIds) {
        // Send invitation
        sendInvite(selectedConversationIds);
    }

    /**
     * Requires guestDetails to be set before this call, because the message is stored on it. With
     * the picker page present, it hands over the intent's conversation id and shows the picker;
     * otherwise the invite is sent at once with an empty list, which still attaches an invite
     * context.
     */
    @Override
    public void onWelcomeMessageDone(String welcomeMessage) {
        UiUtil.hideInputMethod(this);
        guestDetails.setMessage(welcomeMessage);
        // Once we have the welcome message, pick conversations or send the invite
        if (fragments.get(GuestScreen.INVITE_CONVERSATIONS.ordinal()) != null) {
            getConversationsFragment().setConversationId(this.conversationId);
            setScreen(GuestScreen.INVITE_CONVERSATIONS);
        } else {
            // Send without group/chat
            onSendInvite(new ArrayList<>());
        }
    }

    enum InviteSMSOptions {
        SMS_VIA_NATIVE, SMS_VIA_FUZE, CANCEL
    }

    /**
     * Screens in pager order. Each ordinal is also the page position and the fragments key, so
     * reordering the constants changes both navigation and back behaviour.
     */
    private enum GuestScreen {
        INITIAL,
        INVITE_DETAILS,
        INVITE_EXISTENT,
        INVITE_WELCOME,
        INVITE_CONVERSATIONS;

        /**
         * Linear search over the values; returns null for an ordinal outside 0 to 4.
         */
        public static GuestScreen fromOrdinal(int ordinal) {
            for (GuestScreen screen : GuestScreen.values()) {
                if (screen.ordinal() == ordinal) {
                    return screen;
                }
            }
            return null;
        }
    }

    /**
     * Serves pages straight from fragments by position, with the count fixed at the screenCount
     * set in onCreate.
     */
    public class InviteGuestPagerAdapter extends FuzeViewPagerAdapter {

        public InviteGuestPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return screenCount;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
