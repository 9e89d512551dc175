/*
 * Lets the user pick message recipients as tags, shows matching contacts and existing
 * conversations for them, and then opens an embedded NGChatFragment for the chosen set. Selected
 * contacts and their tag labels sit in two parallel lists. Tag edits, contact-row clicks,
 * launch-intent extras and restored state all change these lists, and each change is followed by
 * refreshing the participant ids, the start button and the existing-conversation panel. startChat
 * packs participant keys, the select URI, pending message text and any shared image into a Bundle,
 * creates a new chat fragment, posts its transaction and swaps the contacts list for the chat
 * container. A text or image share intent sets a share mode that decides which input areas are
 * shown, and the host Listener is told about the first participant or the opened conversation.
 */
package com.valrivio.fuzeapp.ui.compose;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent;
import com.valrivio.fuzeapp.data.util.ParserUtils;
import com.valrivio.fuzeapp.data.util.PermissionsManager;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.data.util.UriUtils;
import com.valrivio.fuzeapp.domain.model.contact.content.Email;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator;
import com.valrivio.fuzeapp.ui.base.rvadapters.ListAdapterListener;
import com.valrivio.fuzeapp.ui.contacts.ComposeGroupAdapter;
import com.valrivio.fuzeapp.ui.contacts.ComposeMessageContactsRecyclerAdapter;
import com.valrivio.fuzeapp.ui.contacts.ContactsSortType;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.guest.InviteGuestActivity;
import com.valrivio.fuzeapp.ui.guest.models.GuestDetails;
import com.valrivio.fuzeapp.ui.main.search.BaseComposeSearchFragment;
import com.valrivio.fuzeapp.ui.ngchat.CustomStickyDecorator;
import com.valrivio.fuzeapp.ui.ngchat.NGChatFragment;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.MultiTagView;
import com.valrivio.fuzeapp.ui.widget.banner.FuzeSimpleSnackbar;
import com.valrivio.fuzeapp.ui.widget.listdialog.MoreOptionsListItem;
import com.valrivio.fuzeapp.ui.widget.listdialog.MoreOptionsMaterialDialogListAdapter;
import com.valrivio.fuzeapp.ui.widget.recyclerview.RichRecyclerViewNoDelegate;
import com.valrivio.fuzeapp.util.ContactsItemUtil;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.ProfileContactUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the click listener for existing-conversation rows, the list listener for contact and
 * conversation rows, and the group-named callback for the chat fragment it creates.
 */
public class ComposeMessageFragment extends BaseComposeSearchFragment implements ConversationAdapter.ConversationClickListener,
        ListAdapterListener<ContactsItem>, NGChatFragment.GroupNamedListener {
    /**
     * onItemClick adds contacts only while fewer than this many are selected, so the selection
     * stops at 999, and at exactly that size showParticipantLimitError shows the too-many message.
     */
    public static final int MAX_PARTICIPANT_NUMBER = 999;
    /**
     * A new instance is created on every startChat. It is saved through the FragmentManager, and
     * restored, only while the chat layout is shown.
     */
    private NGChatFragment chatFragment;
    private Listener listener;
    /**
     * Set by startChat and openConversation and read by the host through getUriComposed. It stays
     * null for several recipients unless exactly one existing conversation matches them.
     */
    private Uri uriComposed;

    @BindView(R.id.add_contact)
    ImageView mAddContact;
    @BindView(R.id.messageInputText)
    FuzeEditText mMessageInput;
    @BindView(R.id.compose_message_container)
    FrameLayout mComposeMessageContainer;
    @BindView(R.id.open_arrow_button)
    ImageButton mOpenArrowButton;
    @BindView(R.id.start_button)
    FuzeTextView startButton;

    @BindView(R.id.chat_message_layout)
    ConstraintLayout mInputLayout;
    @BindView(R.id.start_chatting_content)
    LinearLayout mStartChattingContent;
    private View chatContainer;
    private RelativeLayout contactsListLayout;
    private FuzeSimpleSnackbar snackbar;
    private MultiTagView multiTagView;
    /**
     * Kept index-aligned with selectedContacts: position i in both lists is the same tag.
     * removeTagAt relies on this when it removes the same index from both.
     */
    private ArrayList<String> contactNames;
    private ArrayList<ContactsItem> selectedContacts;
    /**
     * isTagEditing becomes true when onTagChanged reports aSelected as false. A selectedTagIndex
     * of -1 means no tag is chosen, and then the delete key removes the last tag instead.
     */
    private boolean isTagEditing = false;
    private int selectedTagIndex = -1;
    /**
     * True only between showChatLayout and showContactsList. It decides whether typing or tag
     * removal returns to the contacts list and whether the chat fragment is saved with the
     * instance state.
     */
    private boolean isChatFragmentShown = false;
    /**
     * The single recipient behind uriComposed, cleared at the start of each startChat so it never
     * refers to an older selection.
     */
    private ContactsItem composedContactsItem;
    /**
     * Set only by handleSharedImage. startChat hands it to the chat fragment once and then clears
     * it, so the same image is never attached twice.
     */
    private Uri imageUri;
    /**
     * Chosen once in onCreateView from the launching intent's action and MIME type.
     */
    private ShareType shareType = ShareType.SHARE_NOTHING;

    @BindView(R.id.existent_conv)
    View existentConversationLayout;
    @BindView(R.id.existent_conv_recyclerview)
    RecyclerView existentConvRecyclerview;
    @BindView(R.id.new_conversation)
    View newConversationRow;
    @BindView(R.id.new_conversation2)
    View mNewChatConversation;
    private Unbinder unbinder;

    private enum ShareType {
        SHARE_TEXT(), SHARE_IMAGE(), SHARE_NOTHING();
    }

    /**
     * Skips the existing-conversation lookup for several recipients. A non-empty name also keeps
     * shouldCreateNamedGroup false, so the chat opens without the group-name layout.
     */
    private void createConversationNamed(final String aConversationName) {
        startChat(false, true, aConversationName, false);
    }

    /**
     * The flag only matters to shouldCreateNamedGroup: when true, an unnamed chat with more than
     * 11 participants asks for a name even if a matching conversation exists.
     */
    private void createConversation(final boolean aIgnoreExistingConversation) {
        startChat(aIgnoreExistingConversation, false, null, false);
    }

    /**
     * Enabled when any contact is selected or when the typed query is a phone number that SMS may
     * reach. The disabled state is drawn at half alpha, for example with an empty selection and
     * the query "abc".
     */
    private void updateStartButton() {
        boolean enable = !selectedContacts.isEmpty() || canInviteFederationNumber(mQueryString);
        startButton.setAlpha(enable ? 1f : 0.5f);
        startButton.setEnabled(enable);
    }

    /**
     * Called from onViewCreated, which runs after onCreateView has assigned multiTagView.
     */
    private void setupTagListeners() {
        //Set listeners
        multiTagView.setOnClickListener(this::onTagViewClick);
        multiTagView.setEditTextListener(this::onTagTextChanged);
        multiTagView.setTagChangeListener(this::onTagChanged);
        multiTagView.setEditTextKeyListener(this::onTagKeyEvent);
    }

    /**
     * The null key listener and movement method make the field read-only here. Tapping it starts
     * the chat instead, where the actual typing happens.
     */
    private void setupMessageInput() {
        mMessageInput.setMovementMethod(null);
        mMessageInput.setKeyListener(null);
        mMessageInput.setOnClickListener(this::onMessageInputClick);
    }

    private void clearTagSelection() {
        selectedTagIndex = -1;
        isTagEditing = false;
        multiTagView.setAllTextViewsUnSelected();
        multiTagView.setEditTextCursorVisible(true);
    }

    /**
     * A tag is removed only when the tag editor's text is blank after trimming and at least one
     * tag exists, so a delete key that is still erasing typed characters never removes a tag. The
     * refreshes at the end run in either case.
     */
    private void removeTagAt(int aIndex) {
        if (TextUtils.isEmpty(multiTagView.getEditText().getText().toString().trim())
                && multiTagView.getTags() != null && multiTagView.getTags().size() > 0) {
            int tagSize = multiTagView.getTags().size();
            // Removing the last remaining tag turns off IM-only filtering, restarts the loader
            // after 100 ms and restores the normal hint.
            if (tagSize == 1) {
                mShouldShowIMResultsOnly = false;
                ExecuteUtils.exec(this::restartLoader, 100);
                updateMessageHint(false);
            }

            multiTagView.removeTagAt(aIndex);
            // Removing the same index from the tag view and from both lists keeps them aligned.
            contactNames.remove(aIndex);
            selectedContacts.remove(aIndex);
            updateParticipants();

            // With no recipients left, search results, all contact kinds and conversation results
            // come back, and the list type follows the sort mode.
            if (selectedContacts.size() == 0) {
                mShouldShowResults = true;
                mShouldShowIMResultsOnly = false;
                mShouldShowConversationResults = true;

                if (mContactsSortType == ContactsSortType.DEPARTMENTS) {
                    mRecyclerViewNoDataDelegate.showExpandableListView();
                } else {
                    mRecyclerViewNoDataDelegate.showComposeMessageList();
                }
            }

            // The chat showed the old recipient set, so the view returns to the contacts list.
            if (isChatFragmentShown) {
                showContactsList();
            }

        }

        updateStartButton();
        updateExistingConversations();
        setGroupsTabVisibility();
    }

    private List<FuzeConversation> getConversationsForParticipants() {
        return FuzeManager.getInstance().getFuzeConversationsManager().getConversationsByParticipants(getParticipantIds());
    }

    /**
     * Contacts without an NG account are skipped, so the result can be shorter than
     * selectedContacts. For example, three selected contacts of which one has only a phone number
     * give two ids.
     */
    private List<String> getParticipantIds() {
        List<String> participants = new ArrayList<>();

        for (ContactsItem contactsItem : selectedContacts) {
            if (!TextUtils.isEmpty(contactsItem.getNGAccount())) {
                participants.add(contactsItem.getNGAccount());
            }
        }
        return participants;
    }

    /**
     * Opens the first conversation whose participant count equals the number of selected contacts
     * and which has no name. A selected contact with no NG account is left out of the lookup but
     * still counts toward that size.
     */
    private boolean tryOpenExistingConversation() {
        for (FuzeConversation conversation : getConversationsForParticipants()) {
            if (conversation.getParticipants().size() == selectedContacts.size() && TextUtils.isEmpty(conversation.getName())) {
                openConversation(conversation.getId());
                return true;
            }
        }
        return false;
    }

    /**
     * The message input is hidden for image shares. A missing EXTRA_STREAM leaves imageUri unset
     * and the start panel unchanged.
     */
    private void handleSharedImage(Intent aIntent) {
        mInputLayout.setVisibility(View.GONE);

        Uri imageUri = aIntent.getParcelableExtra(Intent.EXTRA_STREAM);

        if (imageUri != null) {
            showShareImageStart();
            this.imageUri = imageUri;
        }
    }

    /**
     * Only non-empty shared text replaces the input, so an empty EXTRA_TEXT leaves it as it was.
     */
    private void setSharedText(Intent aIntent) {
        String sharedText = aIntent.getStringExtra(Intent.EXTRA_TEXT);

        if (!TextUtils.isEmpty(sharedText)) {
            mMessageInput.setText(sharedText);
        }

    }

    private void hideAddContact() {
        mAddContact.setVisibility(View.GONE);
    }

    /**
     * Builds a listener that intercepts nothing and ignores all events. It is assigned to the
     * inherited field just before onCreateView calls setupAdapter.
     */
    private void setupTouchListener() {
        onItemTouchListener = new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                // Do nothing
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                // Do nothing
            }
        };
    }

    /**
     * Uses loader id 0 with this fragment as callbacks, the same pairing as initLoader in
     * onActivityCreated.
     */
    private void restartLoader() {
        getLoaderManager().restartLoader(0, null, ComposeMessageFragment.this);
    }

    /**
     * The invite dialog appears only when the profile has raw contacts and the selected item has
     * no NG account; otherwise the existing-conversation panel is refreshed. Options come in this
     * order: a direct message, then each phone, then each email. The guest's name is taken from
     * the profile's first name entry.
     */
    private void showGuestInviteOptions(ContactsItem aSelectedItem, ProfileContact aProfile) {
        if (aProfile != null && aProfile.getRawContacts() != null
                && aProfile.getRawContacts().size() > 0
                && !aSelectedItem.isNGAccountAvailable()) {
            List<Pair<String, String>> participants = new ArrayList<>();
            GuestDetails guestDetails = new GuestDetails();

            // The "direct", "phone" and "email" keys are matched in onGuestOptionSelected to pick
            // the action.
            participants.add(new Pair<>("direct", ResourceUtils.getString(R.string.type_a_message)));

            for (Phone phone : aProfile.getPhones()) {
                participants.add(new Pair<>("phone", phone.getPhoneNumberFormatted()));
            }

            for (Email email : aProfile.getEmails()) {
                participants.add(new Pair<>("email", email.getAddress()));
            }

            guestDetails.setFirstName(((Name) aProfile.getNames().get(0)).getFirstName());
            guestDetails.setLastName(((Name) aProfile.getNames().get(0)).getLastName());
            showGuestInviteDialog(participants, guestDetails);

        } else {
            updateExistingConversations();
        }
    }

    /**
     * A tap on the tag area outside any tag returns the view to plain typing mode.
     */
    private void onTagViewClick(View aView) {
        multiTagView.requestEditTextFocus();
        clearTagSelection();
    }

    /**
     * Double quotes are stripped before comparing, and only a real change from mQueryString
     * updates the search. For example, typing "ann" when the query is already ann does nothing.
     */
    private void onTagTextChanged(CharSequence aText, int aStart, int aBefore, int aCount) {
        String charSequence = removeQuotesFromQuery(aText.toString());

        if (!charSequence.equals(mQueryString)) {
            setQueryString(charSequence);

            if (isChatFragmentShown && mShouldShowResults) {
                showContactsList();
            }

            updateStartButton();
        }
    }

    /**
     * Focus and the keyboard are brought up either way. An unselected report enters tag-editing
     * mode with the cursor hidden, while a selected one clears the selection.
     */
    private void onTagChanged(int aIndex, boolean aSelected) {
        multiTagView.requestEditTextFocus();
        selectedTagIndex = aIndex;

        if (!aSelected) {
            isTagEditing = true;
            multiTagView.setEditTextCursorVisible(false);
        } else {
            clearTagSelection();
        }

        UiUtil.showInputMethod(getView());
    }

    /**
     * With a tag chosen for editing, that tag is removed; otherwise the last tag, at index
     * contactNames.size() - 1, is the one targeted.
     */
    private void onTagKeyEvent(KeyEvent aKeyEvent) {
        if (isTagEditing && selectedTagIndex != -1) {
            removeTagAt(selectedTagIndex);
            clearTagSelection();
        } else {
            removeTagAt(contactNames.size() - 1);
        }
    }

    private void onMessageInputClick(View aView) {
        clearTagSelection();
        startChatting();
    }

    /**
     * Builds a recipient whose NG account is a federation key generated from the typed query, then
     * opens a chat with an empty conversation name.
     */
    private void onFederationButtonClick(View aView) {
        ContactsItem contactsItem = new ContactsItem();

        contactsItem.setNGAccount(NGChatUtil.generateFederationKey(mQueryString));
        selectedContacts.add(contactsItem);
        startChat(false, false, "", false);
    }

    /**
     * Disabled rows are ignored. An email or phone choice fills the guest details, opens the
     * invite activity and finishes the host activity, while "direct" opens the chat. The dialog is
     * dismissed in every case, which fires onGuestDialogDismissed.
     */
    private void onGuestOptionSelected(MoreOptionsMaterialDialogListAdapter aAdapter, GuestDetails aGuestDetails, MaterialDialog aDialog, View aView, int aIndex, CharSequence aText) {
        MoreOptionsListItem item = (MoreOptionsListItem) aAdapter.getItem(aIndex);

        if (item.isEnabled()) {
            if ("email".equals(((Pair) item.getChoice()).first)) {
                aGuestDetails.setEmail((String) ((Pair) item.getChoice()).second);
                Intent guestInvite = new Intent(mActivity, InviteGuestActivity.class);

                guestInvite.putExtra("guest.details", aGuestDetails);
                startActivity(guestInvite);
                getActivity().finish();
            } else if ("phone".equals(((Pair) item.getChoice()).first)) {
                aGuestDetails.setPhoneNumber((String) ((Pair) item.getChoice()).second);

                Intent guestInvite = new Intent(mActivity, InviteGuestActivity.class);
                guestInvite.putExtra("guest.details", aGuestDetails);
                startActivity(guestInvite);
                getActivity().finish();
            } else if ("direct".equals(((Pair) item.getChoice()).first)) {
                startChat(false, false, "", false);
            }
        }

        aDialog.dismiss();
    }

    /**
     * Any dismissal, including one after a choice, targets the last tag; removeTagAt removes it
     * only if the tag editor's text is blank.
     */
    private void onGuestDialogDismissed(DialogInterface dialog) {
        removeTagAt(contactNames.size() - 1);
    }

    /**
     * The chat fragment replaces the container's content and is added to the back stack, so Back
     * pops it. startChat posts this method rather than calling it directly.
     */
    private void showChatFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.chat_fragment_container, chatFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * There are three cases. With an empty selection and a query that SMS can reach, the number
     * becomes a recipient and the chat opens with lookups. Any other empty selection shows the
     * no-contacts error. A non-empty selection opens a matching unnamed conversation if one
     * exists, or else creates one with the existing-conversation check ignored.
     */
    private void startChatting() {
        boolean skipLookups = false;

        if (selectedContacts.isEmpty() && canInviteFederationNumber(mQueryString)) {
            ContactsItem contactsItem = new ContactsItem();
            contactsItem.setPhoneNumber(mQueryString);
            selectedContacts.add(contactsItem);
            skipLookups = false;
        } else if (selectedContacts.size() <= 0) {
            showParticipantLimitError(selectedContacts.size());
            return;
        } else {
            if (tryOpenExistingConversation()) {
                return;
            }

            skipLookups = true;
        }

        createConversation(skipLookups);

    }

    /**
     * Reads the "participants" string list from the launch intent, skips entries that
     * NGChatUtil.isNGUserEntityId accepts, and turns each remaining one into a contact plus a tag
     * label. It runs only on a fresh start, so restored selections are not duplicated.
     */
    private void loadParticipantsFromExtras() {
        Bundle bundle = mActivity.getIntent().getExtras();

        if (bundle != null && bundle.getStringArrayList("participants") != null) {
            ArrayList<String> participants = bundle.getStringArrayList("participants");

            for (String participant : participants) {
                if (NGChatUtil.isNGUserEntityId(participant)) {
                    continue;
                }
                ContactsItem contactsItem = ContactsItemUtil.getContactsItemFromNgAccount(participant);
                selectedContacts.add(contactsItem);
                contactNames.add(contactsItem.getDisplayName());
            }
            updateParticipants();

            multiTagView.updateTags(contactNames);
            updateExistingConversations();
            UiUtil.hideInputMethod(getActivity());

            updateStartButton();
        }
    }

    /**
     * Clears the query, redraws the tags from contactNames and, if asked, reloads the contact
     * list.
     */
    private void resetQueryAndTags(boolean aShouldRestartLoader) {
        mQueryString = "";
        multiTagView.updateTags(contactNames);

        updateStartButton();
        if (aShouldRestartLoader) {
            getLoaderManager().restartLoader(0, null, ComposeMessageFragment.this);
        }
    }

    /**
     * Re-applies the current query, which also hides the existing-conversation panel, and returns
     * from the chat to the list.
     */
    @OnClick(R.id.add_contact)
    public void onAddContactClick(View view) {
        setQueryString(mQueryString);

        if (isChatFragmentShown) {
            showContactsList();
        }
    }

    /**
     * The panel and the add button show when anything is selected, and the new-conversation row
     * shows only for two or more recipients. A single federation-key contact, or a remote contact
     * without an NG account, goes straight to a new chat, and so does any selection with no
     * matching conversation.
     */
    private void updateExistingConversations() {
        UiUtil.setVisibility(selectedContacts.size() > 0, existentConversationLayout);
        UiUtil.setVisibility(selectedContacts.size() > 0, mAddContact);
        UiUtil.setVisibility(selectedContacts.size() > 1, newConversationRow);

        if (selectedContacts.size() > 0) {
            if (selectedContacts.size() == 1) {
                if (NGChatUtil.isFederationKey(selectedContacts.get(0).getNGAccount())
                        || (selectedContacts.get(0).getMimeType().equalsIgnoreCase("remote_contact")
                                && (selectedContacts.get(0).getNGAccount() == null))) {
                    createConversation(false);
                    return;
                }
            }

            List<FuzeConversation> conversations = getConversationsForParticipants();

            if (conversations.size() == 0) {
                createConversation(false);
                return;
            }

            ConversationAdapter adapter = new ConversationAdapter(mActivity, conversations);
            adapter.setListener(this);
            existentConvRecyclerview.setAdapter(adapter);

            // Dragging the conversation list hides the soft keyboard.
            existentConvRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        UiUtil.hideInputMethod(getActivity());
                    }
                }
            });
        }
    }

    @Override
    public void onConversationClicked(String aConversationId) {
        openConversation(aConversationId);
    }

    /**
     * Both the contacts adapter and the groups list receive their own array of the current NG
     * account ids.
     */
    private void updateParticipants() {
        List<String> participants = getParticipantIds();

        mComposeMessageAdapter.setParticipantsList(participants.toArray(new String[0]));
        setGroupsParticipants(participants.toArray(new String[0]));
    }

    /**
     * Connects the federation "no data" layout and its send button, which turns the typed query
     * into a federation recipient.
     */
    private void setupFederationView(View aView) {
        setFederationGuestNoDataView(aView.findViewById(R.id.guest_federation_layout), null);
        aView.findViewById(R.id.send_federation_button).setOnClickListener(this::onFederationButtonClick);
    }

    @Override
    public boolean shouldShowGuestInvite() {
        return true;
    }

    @Override
    public boolean shouldShowFederation() {
        return true;
    }

    /**
     * The SMS hint is used when onItemClick picks a contact without an NG account.
     */
    private void updateMessageHint(boolean isSMS) {
        mMessageInput.setHint(getString(isSMS ? R.string.send_a_sms : R.string.type_a_message));
    }

    /**
     * For text shares the message input stays visible with the shared text; in every other mode
     * the start-chatting panel is shown instead.
     */
    private void showContactsList() {
        isChatFragmentShown = false;
        hideAddContact();
        chatContainer.setVisibility(View.GONE);
        contactsListLayout.setVisibility(View.VISIBLE);

        if (shareType == ShareType.SHARE_TEXT) {
            mInputLayout.setVisibility(View.VISIBLE);
        } else {
            mInputLayout.setVisibility(View.GONE);
            mStartChattingContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the contacts list, message input and start panel, and sets the add button's visibility
     * from the current selection.
     */
    private void showChatLayout() {
        isChatFragmentShown = true;
        updateAddContactVisibility();
        chatContainer.setVisibility(View.VISIBLE);
        contactsListLayout.setVisibility(View.GONE);
        mInputLayout.setVisibility(View.GONE);
        mStartChattingContent.setVisibility(View.GONE);
    }

    /**
     * Relabels the start button for sharing and shows the start panel, with the message input
     * hidden.
     */
    private void showShareImageStart() {
        mInputLayout.setVisibility(View.GONE);
        startButton.setText(getResources().getString(R.string.share_image));
        startButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.next_arrow_disabled, 0);
        mStartChattingContent.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true if either case in the comments below holds. For example, 12 ids with no name
     * and no existing conversation give true, while 11 such ids give false unless one of them is a
     * guest.
     */
    private boolean shouldCreateNamedGroup(String aConversationName, ArrayList<String> aParticipants, boolean aShouldIgnoreExistingConv) {
        // Unnamed conversation that includes a guest
        boolean isGuest = NGChatUtil.isAnyUserIdGuest(aParticipants) && TextUtils.isEmpty(aConversationName);

        // Unnamed conversation with more than 11 participants and no existing conversation to reuse
        boolean isExistingConvWithoutName = TextUtils.isEmpty(aConversationName)
                && (FuzeManager.getInstance().getFuzeConversationsManager().getConversationsByParticipants(aParticipants).isEmpty()
                || aShouldIgnoreExistingConv) && aParticipants.size() > 11;

        return (isExistingConvWithoutName || isGuest);
    }

    /**
     * A null query falls back to the current mQueryString; otherwise every double quote is
     * removed, so "ann" becomes ann.
     */
    private String removeQuotesFromQuery(String aQuery) {
        return null == aQuery ? mQueryString : aQuery.replaceAll("\"", "");
    }

    /**
     * Requires the SMS capability and that mQueryString parses as a valid phone number.
     */
    private boolean canInviteFederationNumber(String aQueryString) {
        return UserCapabilities.isSmsEnabled() && ParserUtils.isValidPhoneNumber(mQueryString);
    }

    /**
     * A single recipient without an NG account hides the add button; any other selection shows it.
     */
    private void updateAddContactVisibility() {
        if (selectedContacts.size() == 1 && TextUtils.isEmpty(selectedContacts.get(0).getNGAccount())) {
            hideAddContact();
        } else {
            mAddContact.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each pair becomes a row titled with its second value and carrying the whole pair as its
     * choice, which onGuestOptionSelected reads back.
     */
    private void showGuestInviteDialog(List<Pair<String, String>> aParticipants, GuestDetails aGuestDetails) {
        MoreOptionsMaterialDialogListAdapter<Pair<String, String>> adapter = new MoreOptionsMaterialDialogListAdapter<>(getActivity());
        for (Pair<String, String> participant : aParticipants) {
            adapter.add(new MoreOptionsListItem<Pair<String, String>>()
                    .setChoice(participant)
                    .setTitle(participant.second));
        }

        new MaterialDialog.Builder(getActivity())
                .title(R.string.guest_invite_or_send_message)
                .adapter(adapter, (dialog, view, which, text) -> onGuestOptionSelected(adapter, aGuestDetails, dialog, view, which, text))
                .dismissListener(this::onGuestDialogDismissed)
                .backgroundColor(ResourceUtils.getColor(mActivity, R.color.pop_up_color))
                .show();
    }

    /**
     * The snackbar instance is reused, and text returns it, so the field is reassigned before
     * showing.
     */
    private void showInvalidError() {
        snackbar = snackbar.text(getResources().getString(R.string.did_error_invalid));
        snackbar.showUp();
    }

    /**
     * A message appears only for a size of 0 or exactly 999; any other size returns without
     * showing anything.
     */
    private void showParticipantLimitError(int size) {
        String errorMessage = "";
        if (size == 0) {
            errorMessage = getResources().getString(R.string.no_contacts_added);
        } else if (size == MAX_PARTICIPANT_NUMBER) {
            errorMessage = StringUtils.getFormattedStringApplayer(R.string.too_many_contacts, MAX_PARTICIPANT_NUMBER);
        } else {
            return;
        }
        snackbar = snackbar.text(errorMessage);
        snackbar.showUp();
    }

    /**
     * Passing true puts the typed text under the send key instead of the paste key, so the chat
     * fragment receives it as a message to send.
     */
    private void sendMessage() {
        startChat(false, false, null, true);
    }

    /**
     * The conversation is fetched by id. A one-to-one match builds the URI from the contact's own
     * fields, while any other case uses the conversation id with contact id -1.
     */
    private void openConversation(String aConversationId) {
        FuzeConversation fuzeConversation = FuzeManager.getInstance().
                getFuzeConversationsManager().getConversationById(aConversationId);

        //Conversation with 1 participant
        if (selectedContacts.size() == 1 && fuzeConversation.getParticipants().size() == 1) {
            ContactsItem selectedContact = selectedContacts.get(0);
            uriComposed = UriUtils.buildSelectUri(selectedContact.getContactId(), selectedContact.getConversationId(),
                    selectedContact.getNGAccount(), selectedContact.getPhoneNumber());
            composedContactsItem = selectedContact;
        } else {
            uriComposed = UriUtils.buildSelectUri(-1, aConversationId, null, null);
        }

        //Filter conversations with more than 1 participant (Group Conversations)
        listener.onFuzeConversationCreated((selectedContacts.size() == 1
                && !NGChatUtil.isGroupConversation(fuzeConversation.getConversation().getKind())) ? null : aConversationId);

        // The first-participant callback fires only for a single recipient, after the conversation
        // callback.
        if (selectedContacts.size() == 1) {
            listener.onFirstParticipantAdded(selectedContacts.get(0));
        }
    }

    /**
     * Opens a chat for the current selection. Earlier results are cleared first, so uriComposed
     * and composedContactsItem describe only this call. With one recipient, the participant key
     * comes from the NG account if there is one, else from the E.164 phone key, else from an ext
     * key built from the dialable characters of the number. If none of these yields a key, the
     * method returns without opening anything. With several recipients, their non-empty NG accounts
     * are used as they stand.
     */
    private void startChat(boolean aShouldIgnoreExistingConv, boolean aShouldSkipExistingConvCheck,
                           String aConversationName, boolean aJustSendMessage) {
        String federationKey = null;
        uriComposed = null;
        composedContactsItem = null;
        //This is the id array for the selected contacts
        ArrayList<String> participantIds = new ArrayList<>();

        if (selectedContacts.size() == 1) {
            ContactsItem selectedContact = selectedContacts.get(0);
            uriComposed = UriUtils.buildSelectUri(selectedContact.getContactId(), selectedContact.getConversationId(),
                    selectedContact.getNGAccount(), selectedContact.getPhoneNumber());
            composedContactsItem = selectedContact;

            if (!TextUtils.isEmpty(selectedContact.getNGAccount())) {
                federationKey = selectedContact.getNGAccount();

                participantIds.add(federationKey);
            } else {
                String e164Format = PhoneUtils.getE164Number(selectedContact.getPhoneNumber());

                if (!TextUtils.isEmpty(e164Format)) {
                    federationKey = NGChatUtil.generatePhoneKey(e164Format);
                    participantIds.add(federationKey);
                } else if (!TextUtils.isEmpty(selectedContact.getPhoneNumber())) {
                    String formattedNumber = PhoneUtils.normalizeDialableCharsOnly(selectedContact.getPhoneNumber());
                    federationKey = NGChatUtil.generateExtKey(formattedNumber);
                    participantIds.add(federationKey);
                }
            }

            if (participantIds.isEmpty()) {
                return;
            }

            federationKey = participantIds.get(0);

        } else {
            // Several recipients use only non-empty NG accounts, so contacts that have just a
            // phone number are not part of a group chat.
            uriComposed = null;

            for (ContactsItem item : selectedContacts) {
                if (!TextUtils.isEmpty(item.getNGAccount())) {
                    participantIds.add(item.getNGAccount());
                }
            }

            // Named conversations skip this lookup. The ids are sorted before the query, and the
            // URI is set only when exactly one conversation matches and its participant count
            // equals the number of ids.
            if (!aShouldSkipExistingConvCheck && !participantIds.isEmpty()) {
                Collections.sort(participantIds);
                List<FuzeConversation> conversations = FuzeManager.getInstance().
                        getFuzeConversationsManager().getConversationsByParticipants(participantIds);
                if (conversations.size() == 1 && participantIds.size() == conversations.get(0).getConversation().getParticipants().size()) {
                    uriComposed = UriUtils.buildSelectUri(-1, conversations.get(0).getConversation().getId(), null, null);
                }
            }
        }

        // The new-conversation row inside the chat shows only when an existing group conversation
        // was matched.
        UiUtil.setVisibility(uriComposed != null && selectedContacts.size() > 1, mNewChatConversation);
        Bundle bundle = new Bundle();

        if (uriComposed != null) {
            bundle.putString("profile.uri", String.valueOf(uriComposed));
        }

        // In the multi-recipient branch federationKey is still null, so exactly one id becomes the
        // key. For example, two recipients of whom only one has an NG account give that single id.
        if (!TextUtils.isEmpty(federationKey)) {
            bundle.putString("profile.firebaseIM", federationKey);
        } else if (participantIds.size() == 1) {
            federationKey = participantIds.get(0);
            bundle.putString("profile.firebaseIM", federationKey);
        }

        bundle.putStringArrayList("NGChatFragment.ParticipantId", participantIds);

        if (!TextUtils.isEmpty(aConversationName)) {
            bundle.putString("NGChatFragment.ConversationName", aConversationName);
        }

        // The typed text moves into the bundle and the input is cleared, so it is handed over only
        // once.
        String messageString = mMessageInput.getText().toString();

        if (!TextUtils.isEmpty(messageString)) {
            bundle.putString(aJustSendMessage ? "NGChatFragment.SendMessage" : "NGChatFragment.PasteMessage", messageString);
            mMessageInput.setText("");
        }

        if (imageUri != null) {
            bundle.putString("NGChatFragment.Image", imageUri.toString());
            imageUri = null;
        }

        // Carries a group name still being edited in the previous chat fragment over to the new
        // instance.
        if (this.chatFragment != null && !TextUtils.isEmpty(this.chatFragment.getEditingGroupName())) {
            bundle.putString("NGChatFragment.EditingGroupName", this.chatFragment.getEditingGroupName());
        }

        // Only the named-group branch registers this fragment as the group-named listener, whose
        // callback then reopens the chat through createConversationNamed.
        if (shouldCreateNamedGroup(aConversationName, participantIds, aShouldIgnoreExistingConv)) {
            bundle.putBoolean("NGChatFragment.GroupNameLayout", true);

            this.chatFragment = (NGChatFragment) Fragment.instantiate(getActivity(), NGChatFragment.class.getName(), bundle);
            this.chatFragment.setGroupNamedListener(this);
        } else {
            bundle.putBoolean("NGChatFragment.GroupNameLayout", false);
            this.chatFragment = (NGChatFragment) Fragment.instantiate(getActivity(), NGChatFragment.class.getName(), bundle);
        }

        if (listener != null) {
            this.chatFragment.setListener(listener);
        }

        // The transaction runs on a later pass of the main loop, while the layout switch below
        // happens at once.
        new Handler().post(this::showChatFragment);
        UiUtil.setVisibility(false, existentConversationLayout);
        showChatLayout();

        // The listener gets a null conversation for a single phone-type or non-NG recipient, or
        // when the first recipient's account is a federation key; any other single recipient is
        // reported as the first participant.
        if ((selectedContacts.size() == 1
                && ("phone".equals(selectedContacts.get(0).getMimeType())
                || TextUtils.isEmpty(selectedContacts.get(0).getNGAccount())))
                || NGChatUtil.isFederationKey(selectedContacts.get(0).getNGAccount())) {
            listener.onFuzeConversationCreated(null);
        } else if (selectedContacts.size() == 1) {
            listener.onFirstParticipantAdded(selectedContacts.get(0));
        }
    }

    @Override
    public int getSelectedCount() {
        return selectedContacts.size();
    }

    /**
     * Has an effect only while the chat layout is shown.
     */
    public void hideOpenLayouts() {
        if (isChatFragmentShown) {
            chatFragment.hideOpenLayouts(false, false, 200);
        }
    }

    /**
     * Opens group creation with the tag labels and any pending image; a successful result returns
     * through onActivityResult as a named conversation.
     */
    @OnClick(R.id.new_conversation)
    public final void createNewGroupConversation() {
        TopicGroupCreationActivity.open(mActivity, contactNames, imageUri);
    }

    @OnClick(R.id.new_conversation2)
    public final void createNewGroupConversation2() {
        createNewGroupConversation();
    }

    /**
     * On restore the lists, the chat flag and the saved chat fragment come back, and the chat
     * layout is shown only if both the flag and the fragment exist. On a fresh start, loading
     * participants from extras is posted to the container so that it runs after this method.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            isChatFragmentShown = savedInstanceState.getBoolean("ComposeMessageFragment.isNGChatFragmentShown", false);
            contactNames = savedInstanceState.getStringArrayList("ComposeMessageFragment.ContactNames");
            selectedContacts = savedInstanceState.getParcelableArrayList("ComposeMessageFragment.ContactItems");

            if (isChatFragmentShown) {
                chatFragment = (NGChatFragment) getFragmentManager().getFragment(savedInstanceState, "ComposeMessageFragment.NGChatFragment");
            }
            if (isChatFragmentShown && chatFragment != null) {
                showChatLayout();
            } else {
                showContactsList();
            }
            multiTagView.updateTags(contactNames);
        }
        getLoaderManager().initLoader(0, null, this);
        if (savedInstanceState == null) {
            mComposeMessageContainer.post(this::loadParticipantsFromExtras);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTagListeners();
        setupMessageInput();
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The sort type is restored or defaults to ALL, and departments show unless the rolodex tweak
     * is on. The no-data delegate is registered before inflating, and ButterKnife must bind before
     * any bound view is used. The lists start empty here and are replaced in onActivityCreated
     * when state is restored.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContactsSortType = savedInstanceState != null ? (ContactsSortType) savedInstanceState.get("ComposeMessageFragment.sort.type") : ContactsSortType.ALL;
        mShouldShowDepartments = !UserCapabilities.isRolodexTweakEnabled();

        mRecyclerViewNoDataDelegate = new RichRecyclerViewNoDelegate() {
            @Override
            protected void setTextNoDataView() {
                ComposeMessageFragment composeMessageFragment = ComposeMessageFragment.this;
                getIconNoData().setImageDrawable(ContextCompat.getDrawable(composeMessageFragment.getAppCompatActivity(), R.drawable.search_empty_icon));
                getTitleNoData().setText(composeMessageFragment.getString(R.string.regular_search_no_data_title_inbox));
                getLegendNoData().setText(composeMessageFragment.getString(R.string.regular_search_no_data_legend_inbox));
            }
        };
        setRecyclerViewForSearchResults(mRecyclerViewNoDataDelegate);

        View view = inflater.inflate(R.layout.compose_message_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        mRecyclerViewNoDataDelegate.bind(view, true);
        setupFederationView(view);
        snackbar = FuzeSimpleSnackbar.make(getActivity(), mComposeMessageContainer).duration(0).viewToPush(mInputLayout);
        mComposeMessageAdapter = new ComposeMessageContactsRecyclerAdapter(getAppCompatActivity());
        mComposeMessageAdapter.setShouldDisplayUnknownContact(false);
        setupTouchListener();
        setupAdapter(mComposeMessageAdapter);

        setOnScrollListener();
        mComposeMessageAdapter.setListAdapterListener(this);
        multiTagView = view.findViewById(R.id.tag_view);
        contactsListLayout = view.findViewById(R.id.compose_message_contacts_list);
        chatContainer = view.findViewById(R.id.chat_container);

        selectedContacts = new ArrayList<>();
        contactNames = new ArrayList<>();
        updateMessageHint(false);
        mOpenArrowButton.setEnabled(false);
        existentConvRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        Drawable dividerListDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.fuze_divider_list);
        existentConvRecyclerview.addItemDecoration(new FuzeItemDecorator.FuzeSimpleItemDecorator(dividerListDrawable));
        setupButtonSort();
        setupExpandableList(new ComposeGroupAdapter(null, getActivity()), view, null);

        Intent intent = mActivity.getIntent();

        if (intent != null) {
            String action = intent.getAction();
            String type = intent.getType();
            // ACTION_SEND with an image type selects image sharing, and text/plain selects text
            // sharing and copies the text. Any other send type keeps the default, and any other
            // action sets no sharing.
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    shareType = ShareType.SHARE_IMAGE;

                } else if ((type.equals("text/plain"))) {
                    shareType = ShareType.SHARE_TEXT;
                    setSharedText(intent);
                }
            } else {
                shareType = ShareType.SHARE_NOTHING;
            }
        }
        showContactsList();

        CustomStickyDecorator customStickyDecorator = new CustomStickyDecorator(mComposeMessageAdapter);
        mRecyclerViewNoDataDelegate.getRecyclerView().addItemDecoration(customStickyDecorator);

        // On Marshmallow and later the shared image is read only after READ_EXTERNAL_STORAGE is
        // granted. On denial imageUri stays null, so no image is attached.
        if (shareType == ShareType.SHARE_IMAGE) {
            if (SdkUtils.hasMarshmallow()) {
                PermissionsManager permissionsManager = new PermissionsManager(mActivity);
                permissionsManager.onRegisterPermissionListener(new PermissionsManager.PermissionsManagerListener() {
                    @Override
                    public void onSinglePermissionGranted(PermissionGrantedResponse aPermissionGrantedResponse) {
                        handleSharedImage(intent);
                    }

                    @Override
                    public void onMultiplePermissionsGranted(List<PermissionGrantedResponse> aPermissionGrantedResponse) {
                        // Nothing to do here
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse aPermissionDeniedResponse) {
                    }
                });

                permissionsManager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                handleSharedImage(intent);
            }
        }
        updateStartButton();

        return view;
    }

    /**
     * Returns the same field as getChatFragment, which may be null before any chat has opened.
     */
    public NGChatFragment getTransientChatFragment() {
        return chatFragment;
    }

    /**
     * Bus registration here and removal in onPause mean presence events arrive only while the
     * fragment is resumed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        UiUtil.hideInputMethod(getView());

        BusProvider.getInstance().unregister(this);
    }

    /**
     * The result is forwarded to the chat fragment first. Only request code INTENT_GROUP_CREATION with RESULT_OK
     * creates a named conversation, from the "name" extra.
     */
    @Override
    public void onActivityResult(int aRequestCode, int aResultCode, final Intent aData) {
        super.onActivityResult(aRequestCode, aResultCode, aData);

        if (chatFragment != null) {
            chatFragment.onActivityResult(aRequestCode, aResultCode, aData);
        }

        if (aRequestCode == TopicGroupCreationActivity.INTENT_GROUP_CREATION && aResultCode == Activity.RESULT_OK) {
            createConversationNamed(aData.getExtras().getString("name"));
        }
    }

    /**
     * These keys are the ones read back in onCreateView and onActivityCreated. The chat fragment
     * is stored only while it is shown.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("ComposeMessageFragment.sort.type", mContactsSortType);
        outState.putBoolean("ComposeMessageFragment.isNGChatFragmentShown", isChatFragmentShown);
        outState.putStringArrayList("ComposeMessageFragment.ContactNames", contactNames);
        outState.putParcelableArrayList("ComposeMessageFragment.ContactItems", selectedContacts);

        if (isChatFragmentShown && chatFragment != null) {
            getFragmentManager().putFragment(outState, "ComposeMessageFragment.NGChatFragment", chatFragment);
        }
    }

    public NGChatFragment getChatFragment() {
        return chatFragment;
    }

    /**
     * Conversation rows open their conversation directly. A contact is added only below the limit,
     * when it is not already selected according to equals, and when its display text is non-empty;
     * otherwise the invalid snackbar shows. After an addition, results are limited to IM, and a
     * contact without an NG account hides the list, switches to the SMS hint and does not reload.
     */
    @Override
    public void onItemClick(ContactsItem aItem) {
        clearTagSelection();
        //If clicking Recent conversions of full conversation table
        if (aItem.getMimeType().equals("conversations")) {
            openConversation(aItem.getConversationId());
        } else {
            if (selectedContacts.size() < MAX_PARTICIPANT_NUMBER) {
                if (!selectedContacts.contains(aItem)) {
                    String displayText = aItem.getDisplayText();

                    if (!TextUtils.isEmpty(displayText)) {
                        selectedContacts.add(aItem);
                        contactNames.add(displayText);

                        if (selectedContacts.size() > 0) {
                            mShouldShowIMResultsOnly = true;
                            cancelRemoteSearchPermanently();
                            if (TextUtils.isEmpty(aItem.getNGAccount())) {
                                mRecyclerViewNoDataDelegate.getRecyclerView().setVisibility(View.GONE);
                                mShouldShowResults = false;
                                updateMessageHint(true);
                            }
                        }
                        resetQueryAndTags(!TextUtils.isEmpty(aItem.getNGAccount()));
                        updateParticipants();
                    } else {
                        showInvalidError();
                    }
                }
            } else {
                showParticipantLimitError(selectedContacts.size());
            }

            // A single non-remote, non-guest recipient leads to a profile lookup whose callback
            // may offer guest invites; any other selection refreshes the existing-conversation
            // panel.
            if (selectedContacts.size() == 1 && !(selectedContacts.get(0).getMimeType().equalsIgnoreCase("remote_contact"))) {
                ContactsItem selectedContact = selectedContacts.get(0);
                if (!selectedContact.isGuest()) {
                    ProfileContactUtil.getProfileContact(mActivity, aItem, 0, profileContact -> showGuestInviteOptions(selectedContact, profileContact));
                }
            } else {
                updateExistingConversations();
            }
            // Conversation results are offered only while nothing is selected.
            mShouldShowConversationResults = selectedContacts.isEmpty();
            setGroupsTabVisibility();
        }
    }

    public ContactsItem getContactsItemComposed() {
        return composedContactsItem;
    }

    public Uri getUriComposed() {
        return uriComposed;
    }

    @Override
    public void onGroupNamed(String name) {
        createConversationNamed(name);
    }

    /**
     * openConversation and the end of startChat call the listener without a null check, so it must
     * be set before a chat is opened.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /**
     * An empty input is ignored; otherwise the text goes to the chat as a message to send.
     */
    @OnClick(R.id.open_arrow_button)
    public void onSendButtonClick() {
        if (!TextUtils.isEmpty(mMessageInput.getText().toString())) {
            sendMessage();
        }
    }

    /**
     * Every query change hides the existing-conversation panel before the base search runs.
     */
    @Override
    public final void setQueryString(String aQuery) {
        UiUtil.setVisibility(false, existentConversationLayout);
        super.setQueryString(aQuery);
    }

    @Subscribe
    public final void onPresenceChangedEvent(PresenceChangedEvent aPresenceChangedEvent) {
        // Refreshes from two rows before the first visible item, but not above row 0, through the
        // last visible item. For example, first 5 and last 10 gives start 3 and count 8.
        if (getRecyclerAdapter() != null && getRecyclerAdapter().visibleListContainsPresence(aPresenceChangedEvent.getPresenceUser())) {
            int start = Math.max(0, getLinearLayoutManager().findFirstVisibleItemPosition() - 2);
            getRecyclerAdapter().notifyItemRangeChanged(start,
                    getLinearLayoutManager().findLastVisibleItemPosition() - start + 1);
        }
    }

    /**
     * With a pending image the chat is always attempted, and the start panel hides once someone is
     * selected. Without an image it acts only while the contacts list is shown.
     */
    @OnClick(R.id.start_button)
    public void onShareImageClick() {
        if (imageUri != null) {
            clearTagSelection();
            startChatting();

            if (selectedContacts.size() > 0) {
                mStartChattingContent.setVisibility(View.GONE);
            }

        } else if (!isChatFragmentShown) {
            clearTagSelection();
            startChatting();
        }
    }

    /**
     * Forwarded only when the chat fragment exists and is attached.
     */
    public final void updateProfileContact(ProfileContact profile) {
        if (chatFragment != null && chatFragment.isAdded()) {
            chatFragment.updateProfileContact(profile);
        }
    }

    /**
     * Adds the single-recipient callback to the chat fragment's listener, so the host can serve
     * both this fragment and the chat fragments it creates.
     */
    public interface Listener extends NGChatFragment.Listener {
        void onFirstParticipantAdded(ContactsItem aContactsItem);
    }
}
