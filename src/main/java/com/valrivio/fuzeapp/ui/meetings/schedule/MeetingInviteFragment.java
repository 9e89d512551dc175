/*
 * Lets the user pick meeting invitees from a contacts query and hands them to a host Listener as
 * InviteContact entries. Text typed into the MultiTagView becomes the query string, and the
 * selection, sort order and URI getters turn it into a CursorLoader query that onLoadFinished
 * feeds to the recycler adapter or the department list. Picking a row, or a contact from the
 * device picker, goes through addContact, which appends to the parallel selectedContacts and
 * contactNames lists, redraws the tags and restarts the loader. The send menu item's title and
 * visibility follow the selection, and the bus subscription for presence refreshes is active only
 * between onResume and onPause.
 */
package com.valrivio.fuzeapp.ui.meetings.schedule;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.provider.FuzeDatabase;
import com.valrivio.fuzeapp.data.util.ParserUtils;
import com.valrivio.fuzeapp.ui.base.rvadapters.ListAdapterListener;
import com.valrivio.fuzeapp.ui.contacts.ComposeMessageContactsRecyclerAdapter;
import com.valrivio.fuzeapp.ui.contacts.ContactsSortType;
import com.valrivio.fuzeapp.ui.contacts.InviteGroupAdapter;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.main.search.BaseComposeSearchFragment;
import com.valrivio.fuzeapp.ui.meetings.InviteContact;
import com.valrivio.fuzeapp.ui.ngchat.CustomStickyDecorator;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.MultiTagView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.OkCancelBaseDialog;
import com.valrivio.fuzeapp.ui.widget.recyclerview.RichRecyclerViewNoDelegate;
import com.valrivio.fuzeapp.util.EmailOrShowChoiceUseCase;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.NativeContactsUtils;
import com.valrivio.fuzeapp.util.ObjectUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class MeetingInviteFragment extends BaseComposeSearchFragment implements ListAdapterListener<ContactsItem>, NativeContactsUtils.NativeContactsResultCallback {

    /**
     * Builds the fragment with its meeting type in the arguments; onCreate reads it back and
     * setupToolbar switches on it, so the fragment must be created here rather than with a bare
     * constructor.
     */
    public static MeetingInviteFragment newInstance(MeetingType meetingType) {
        Bundle args = new Bundle();
        MeetingInviteFragment fragment = new MeetingInviteFragment();
        args.putSerializable(ARG_MeetingInviteFragment_MeetingType, meetingType);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.meeting_invite_container)
    RelativeLayout mRootLayout;

    @BindView(R.id.meeting_toolbar)
    Toolbar mToolbar;
    /**
     * Device contact picker helper; its results come back through onActivityResult and arrive in
     * onContactPicked.
     */
    private NativeContactsUtils nativeContactsUtils;

    /**
     * Kept index-aligned with contactNames and the tags in tagView: entry i of each describes the
     * same invitee, which removeTagAt relies on when it removes one index from all three.
     */
    private ArrayList<ContactsItem> selectedContacts;
    private ArrayList<String> contactNames;

    private MultiTagView tagView;
    /**
     * Set when a tag has been tapped once to select it, so the next key press deletes that tag
     * instead of the last one.
     */
    private boolean tagSelected = false;
    /**
     * Index of the tapped tag, or -1 when none is selected.
     */
    private int selectedTagIndex = -1;

    private MeetingType meetingType;
    private Unbinder unbinder;
    private Listener listener;

    /**
     * Bundle keys for the sort type and the two selection lists saved in onSaveInstanceState and
     * restored in onCreateView and onActivityCreated.
     */
    private static final String ARG_MeetingInviteFragment_sort_type = "MeetingInviteFragment.sort.type";
    private static final String ARG_MeetingInviteFragment_ContactNames = "MeetingInviteFragment.ContactNames";
    private static final String ARG_MeetingInviteFragment_ContactItems = "MeetingInviteFragment.ContactItems";
    private static final String ARG_MeetingInviteFragment_MeetingType = "MeetingInviteFragment.MeetingType";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was not created with arguments, which is why newInstance must be
        // used.
        this.meetingType = (MeetingType) this.getArguments().getSerializable(ARG_MeetingInviteFragment_MeetingType);
        this.nativeContactsUtils = new NativeContactsUtils(this.getActivity());
        // Registers this fragment to receive picked device contacts in onContactPicked.
        this.nativeContactsUtils.setCallback(this);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.meeting_invite_fragment, container, false);
        this.setHasOptionsMenu(false);
        this.setShouldShowRemoteContacts(false);
        this.unbinder = ButterKnife.bind(this, view);
        // Runs after onCreate has set meetingType, which the toolbar's back-button switch needs;
        // selectedContacts is still null at this point, so updateSendMenuTitle inside it takes its
        // no-selection branch.
        this.setupToolbar();
        // A fresh fragment starts with all contacts; a recreated one keeps the sort type saved in
        // onSaveInstanceState.
        this.mContactsSortType = (savedInstanceState != null) ? ((ContactsSortType) savedInstanceState.get(ARG_MeetingInviteFragment_sort_type)) : ContactsSortType.ALL;
        this.mRecyclerViewNoDataDelegate = new RichRecyclerViewNoDelegate() {
            @Override
            protected void setTextNoDataView() {
                this.getIconNoData().setImageDrawable(ContextCompat.getDrawable(MeetingInviteFragment.this.getAppCompatActivity(), R.drawable.search_empty_icon));
                this.getTitleNoData().setText(MeetingInviteFragment.this.getString(R.string.regular_search_no_data_title_inbox));
                this.getLegendNoData().setText(MeetingInviteFragment.this.getString(R.string.regular_search_no_data_legend_inbox));
            }
        };
        this.setRecyclerViewForSearchResults(this.mRecyclerViewNoDataDelegate);
        this.mRecyclerViewNoDataDelegate.bind(view, false);
        (this.mComposeMessageAdapter = new ComposeMessageContactsRecyclerAdapter(this.getAppCompatActivity())).setAdapterType(ComposeMessageContactsRecyclerAdapter.AdapterType.INVITE);
        this.setupItemTouchListener();
        this.setupAdapter(this.mComposeMessageAdapter);
        this.setOnScrollListener();
        this.mComposeMessageAdapter.setListAdapterListener(this);
        this.tagView = view.findViewById(R.id.tag_view);
        this.selectedContacts = new ArrayList<ContactsItem>();
        this.contactNames = new ArrayList<String>();
        this.mShouldShowConversationResults = false;
        // Department grouping is offered only when the rolodex tweak capability is off.
        this.mShouldShowDepartments = !UserCapabilities.isRolodexTweakEnabled();
        this.mShouldShowIMResultsOnly = false;
        this.setupButtonSort();
        this.setupExpandableList(new InviteGroupAdapter(null, this.getActivity()), view, null);
        final CustomStickyDecorator decorator = new CustomStickyDecorator(this.mComposeMessageAdapter);
        this.mRecyclerViewNoDataDelegate.getRecyclerView().addItemDecoration(decorator);
        return view;
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupTagListeners();
    }

    @Override
    protected String[] getProjection() {
        if (this.mContactsSortType == ContactsSortType.DEPARTMENTS) {
            // Adds a count(*) column so each grouped department row carries the number of contacts
            // in it.
            return ObjectUtils.concatenate(FuzeDatabase.Tables.EMAIL_INVITEE_PROJECTION, new String[] { "count(*)" });
        }
        return FuzeDatabase.Tables.EMAIL_INVITEE_PROJECTION;
    }

    @Override
    public int getSelectedCount() {
        return -1;
    }

    @Override
    protected String getSelection() {
        // Accents are stripped and spaces become "% " so each word acts as a prefix: "jo sm" turns
        // into the pattern "jo% sm%", which matches "John Smith".
        final String trimmed = StringUtils.cleanStringAccents(this.mQueryString).trim();
        String s;
        if (this.mContactsSortType == ContactsSortType.DEPARTMENTS) {
            // In department mode both the name and the email must start with the pattern, and the
            // clause ends with a closing parenthesis plus GROUP BY contact_group, so one row comes
            // back per group.
            s = "contact_deleted = 0 AND contact_messaging_ng_account NOT LIKE ? AND contact_email IS NOT NULL AND (Name LIKE \"" + trimmed.replace(" ", "% ") + "%\" OR " + "contact_email" + " LIKE \"" + trimmed.replace(" ", "% ") + "%\" )) GROUP BY ( " + "contact_group";
        }
        else {
            // Outside department mode the name may match anywhere (leading %) while the email must
            // start with the pattern; the filter is dropped for an empty query, and rows are
            // grouped by rawcontact_contact_id so each contact appears once.
            s = "contact_deleted = 0 AND contact_messaging_ng_account NOT LIKE ? AND contact_email IS NOT NULL " + (TextUtils.isEmpty(this.mQueryString) ? "" : (" AND (Name LIKE \"%" + trimmed.replace(" ", "% ") + "%\" OR contact_email LIKE \"" + trimmed.replace(" ", "% ") + "%\")")) + ") GROUP BY (" + "rawcontact_contact_id";
        }
        return s;
    }

    @Override
    protected String[] getSelectionArgs() {
        // Binds the one ? placeholder, so contacts whose messaging account matches the current
        // user's entity id are left out.
        return new String[] { NGChatUtil.getNGUserEntityId() };
    }

    @Override
    protected String getSortOrder() {
        final String trimmed = StringUtils.cleanStringAccents(this.mQueryString).trim();
        String s;
        if (this.mContactsSortType == ContactsSortType.DEPARTMENTS) {
            if (TextUtils.isEmpty(this.mQueryString)) {
                // The CASE key is the text before the first comma of contact_group: "[Sales]"
                // becomes "[Sales," whose LTRIM leaves ",", and removing that gives "[Sales".
                // Contacts with the empty group "[]" get "[zzz]" so they sort after most named
                // groups.
                s = "CASE WHEN " + "contact_group" + "= '[]' THEN '[zzz]' ELSE  REPLACE(REPLACE( " + "contact_group" + " , ']', ','), LTRIM(REPLACE(" + "contact_group" + ", ']', ','), '1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM!#$%^&*()_+-=`~[]\\/{}|;:.<>?'),'') END ASC, contact_displayname COLLATE LOCALIZED ASC";
            }
            else {
                // Same group key as above, but names within a group sort by Name instead of the
                // display name while a query is typed.
                s = "CASE WHEN " + "contact_group" + "= '[]' THEN '[zzz]' ELSE  REPLACE(REPLACE( " + "contact_group" + " , ']', ','), LTRIM(REPLACE(" + "contact_group" + ", ']', ','), '1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM!#$%^&*()_+-=`~[]\\/{}|;:.<>?'),'') END ASC, Name COLLATE LOCALIZED ASC";
            }
        }
        else {
            // With no query, contacts with an empty display name go last; with a query, names
            // starting with the typed prefix rank 0 and come before names matching only later in
            // the string.
            s = (TextUtils.isEmpty(this.mQueryString) ? "CASE WHEN contact_displayname = '' THEN 1 ELSE 0 END ASC, contact_displayname COLLATE LOCALIZED ASC" : (" CASE WHEN Name LIKE \"" + trimmed.replace(" ", "% ") + "%\" THEN 0 ELSE 1 END, Name"));
        }
        return s;
    }

    @Override
    protected Uri getUri() {
        // The lookup URI carries the same space-to-"% " pattern used in the selection.
        return FuzeContract.EmailInviteeLookup.buildLookupUriForEmailInvitee(StringUtils.cleanStringAccents(this.mQueryString).trim().replace(" ", "% "));
    }

    @Override
    public final void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the parallel lists together and redraws the tags from the names so all
            // three stay aligned after recreation.
            this.contactNames = savedInstanceState.getStringArrayList(ARG_MeetingInviteFragment_ContactNames);
            this.selectedContacts = savedInstanceState.getParcelableArrayList(ARG_MeetingInviteFragment_ContactItems);
            this.tagView.updateTags(this.contactNames);
        }
        // Loader 0 is the only loader; later query or sort changes go through restartLoader with
        // the same id.
        this.getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the helper recognise its own picker result and call onContactPicked.
        this.nativeContactsUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onContactPicked(final String display_name, @Nullable final List<String> phones, final List<String> email) {
        final ContactsItem contactsItem = new ContactsItem();
        contactsItem.setDisplayName(display_name);
        // Only the first email of the picked contact is kept; the timestamp is the time of
        // picking.
        contactsItem.setEmail(email.get(0));
        contactsItem.setDatetime(GregorianCalendar.getInstance().getTimeInMillis());
        this.addContact(contactsItem);
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // Every restart rebuilds the query from the current sort type and query string through
        // these getters.
        return new CursorLoader(this.getAppCompatActivity(), this.getUri(), this.getProjection(), this.getSelection(), this.getSelectionArgs(), this.getSortOrder());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    public void onFragmentShown() {
        final MenuItem item = this.mToolbar.getMenu().findItem(R.id.action_end);
        // Re-enables the send item, which onSendMenuItem disables after a confirmed send with no
        // participants.
        item.setEnabled(true);
        this.selectedContacts.clear();
        this.contactNames.clear();
        this.resetTagInput();
        // Showing the fragment again starts a fresh selection: both lists are emptied, the query
        // is cleared and the loader restarted.
        this.updateTagsAndQuery(true);
        this.updateParticipants();
    }

    @OnClick({ R.id.native_contact })
    void onNativeContactClick() {
        this.nativeContactsUtils.pickContactsWithEmailOnly();
    }

    @Override
    public void onItemClick(final ContactsItem contactsItem) {
        // A contact id of -1 marks the row built from a typed email in onLoadFinished, which
        // already holds the address and is added directly; real contacts first go through email
        // choice.
        if (contactsItem.getContactId() == -1L) {
            this.addContact(contactsItem);
        }
        else {
            this.pickEmailForContact(contactsItem);
        }
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, Cursor dataCursor) {
        if (this.mContactsSortType == ContactsSortType.DEPARTMENTS) {
            // Department results are passed on only when the expandable list exists and the cursor
            // has rows.
            if (this.mExpandableList != null && dataCursor != null && dataCursor.getCount() > 0) {
                this.loadDataForExpandable(loader, dataCursor);
            }
        }
        else {
            this.mRecyclerViewNoDataDelegate.showComposeMessageList();
            if (TextUtils.isEmpty(this.mQueryString)) {
                this.setIsUnknownContact(false);
                this.mComposeMessageAdapter.swap(dataCursor);
                this.checkData(dataCursor);
            }
            else if (dataCursor != null && dataCursor.getCount() == 0 && this.mComposeMessageAdapter.shouldDisplayUnknownContact() && ParserUtils.isValidEmail(this.mQueryString)) {
                this.setIsUnknownContact(true);
                this.mComposeMessageAdapter.setUnknownContactText(this.mQueryString);
                // One synthetic row whose ids are -1 and whose email and Name are the typed
                // address, so clicking it reaches the direct-add branch of onItemClick.
                final String[] columnNames = { "_id", "data_contacts", "data_contacts__id", "data_type_id", "contact_email", "contact_picture", "contact_group", "contact_phone", "contact_messaging_account", "contact_has_phone", "contact_deleted", "Name", "Phone" };
                final String[] values = { String.valueOf(-1), String.valueOf(-1), String.valueOf(-1), "email.unknown", this.mQueryString, "null", "[]", "", "null", String.valueOf(-1), String.valueOf(0), this.mQueryString, "" };
                final MatrixCursor myMatrixCursor = new MatrixCursor(columnNames);
                myMatrixCursor.addRow(values);
                // The MatrixCursor comes first in the MergeCursor, so the typed address shows as
                // the top row.
                dataCursor = new MergeCursor(new Cursor[] { myMatrixCursor, dataCursor });
                this.mComposeMessageAdapter.swap(dataCursor, this.mQueryString, "data_contacts__id");
            }
            else {
                this.setIsUnknownContact(false);
                this.mComposeMessageAdapter.swap(dataCursor, this.mQueryString, "data_contacts__id");
            }
        }
        this.checkData(dataCursor);
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        super.onLoaderReset(loader);
    }

    @Override
    public final void onPause() {
        super.onPause();
        UiUtil.hideInputMethod(this.getView());
        // Pairs with the register call in onResume, so presence events are handled only while the
        // fragment is resumed.
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public final void onPresenceChangedEvent(final PresenceChangedEvent presenceChangedEvent) {
        if (this.getRecyclerAdapter() != null && this.getRecyclerAdapter().visibleListContainsPresence(presenceChangedEvent.getPresenceUser())) {
            // This refreshes from two rows above the first visible row, but not above row 0, through
            // the last visible row. For example, first 5 and last 10 give start 3 and count 8.
            final int start = Math.max(0, this.getLinearLayoutManager().findFirstVisibleItemPosition() - 2);
            this.getRecyclerAdapter().notifyItemRangeChanged(start, this.getLinearLayoutManager().findLastVisibleItemPosition() - start + 1);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(ARG_MeetingInviteFragment_sort_type, this.mContactsSortType);
        // Saved as parallel lists; onActivityCreated restores both and rebuilds the tags from the
        // names.
        outState.putStringArrayList(ARG_MeetingInviteFragment_ContactNames, this.contactNames);
        outState.putParcelableArrayList(ARG_MeetingInviteFragment_ContactItems, this.selectedContacts);
    }

    @Override
    public boolean shouldShowFederation() {
        return false;
    }

    @Override
    public boolean shouldShowGuestInvite() {
        return false;
    }

    /**
     * Adds a contact to the selection once; a contact already contained, by ContactsItem equality,
     * is not added again.
     */
    private void addContact(final ContactsItem contactsItem) {
        // Any tag selection is cleared first so a later key press deletes the last tag rather than
        // a stale index.
        this.resetTagInput();
        String displayname = contactsItem.getDisplayName();
        if (!this.selectedContacts.contains(contactsItem)) {
            if (TextUtils.isEmpty(displayname)) {
                // With no display name, an email-type item is labelled by its address; other types
                // stay unnamed and are not added, since a tag needs a label.
                if (contactsItem.getMimeType().equals("email")) {
                    displayname = contactsItem.getEmail();
                }
                else {
                    displayname = contactsItem.getDisplayName();
                }
            }
            if (!TextUtils.isEmpty(displayname)) {
                this.selectedContacts.add(contactsItem);
                this.contactNames.add(displayname);
                this.updateTagsAndQuery(true);
                this.updateParticipants();
            }
        }
        // Runs even when nothing was added so the menu title always reflects the current
        // selection.
        this.updateSendMenuTitle();
    }

    /**
     * Collects the selected addresses in selection order, skipping contacts that have no email.
     */
    private List<String> getEmailList() {
        final List<String> list = new ArrayList<String>();
        for (final ContactsItem contactsItem : this.selectedContacts) {
            if (!TextUtils.isEmpty(contactsItem.getEmail())) {
                list.add(contactsItem.getEmail());
            }
        }
        return list;
    }

    private void notifyInviteClick() {
        // Keeps selection order; contacts without an email are still included, carrying their
        // empty address.
        InviteContact[] inviteContacts = new InviteContact[selectedContacts.size()];
        for (int i = 0; i < selectedContacts.size(); i++) {
            inviteContacts[i] = new InviteContact(selectedContacts.get(i).getDisplayName(),selectedContacts.get(i).getNGAccount(), selectedContacts.get(i).getEmail());
        }
        // The listener must have been set through setListener before the send item is used.
        listener.onMeetingInviteClick(inviteContacts);
    }

    private void onSendMenuItem(MenuItem item) {
        // A scheduled meeting with no participants asks for confirmation first; other meeting
        // types send at once.
        if (meetingType == MeetingType.SCHEDULE && selectedContacts.size() == 0) {
            FuzeMaterialDialog.with(getActivity()).setTitle(R.string.no_participant).setMessage(R.string.no_participant_conf).setCancelText(R.string.lkid_cancel).setOkText(R.string.lkid_confirm).setOnOkListener(new OkCancelBaseDialog.PositiveListener() {
                @Override
                public void onPositiveClick() {
                    notifyInviteClick();
                    // Disabling the item after a confirmed empty send stops it being sent twice;
                    // onFragmentShown enables it again.
                    item.setEnabled(false);
                }
            }).show();
        } else {
            notifyInviteClick();
        }
    }

    private void pickEmailForContact(final ContactsItem contactsItem) {
        new EmailOrShowChoiceUseCase() {
            @Override
            protected void onEmailChosen(final String email, final String displayName) {
                // When no email comes back, the returned display name is stored so addContact
                // still has a label for the tag.
                if (TextUtils.isEmpty(email)) {
                    contactsItem.setDisplayName(displayName);
                }
                MeetingInviteFragment.this.addContact(contactsItem);
            }
        }.execute(this.mActivity, contactsItem);
    }

    private void removeTagAt(final int index) {
        // Deletion applies only while the input is empty and at least one tag exists, so a key
        // press while typing edits the text instead.
        if (TextUtils.isEmpty(this.tagView.getEditText().getText().toString().trim()) && this.tagView.getTags() != null && this.tagView.getTags().size() > 0) {
            // When the last tag goes, the loader is restarted after a 100 ms delay to reload the
            // unfiltered list.
            if (this.tagView.getTags().size() == 1) {
                ExecuteUtils.exec(new Runnable() {
                    @Override
                    public void run() {
                        MeetingInviteFragment.this.getLoaderManager().restartLoader(0, null, MeetingInviteFragment.this);
                    }
                }, 100);
            }
            // The same index is removed from the tag view and both lists to keep them aligned.
            this.tagView.removeTagAt(index);
            this.contactNames.remove(index);
            this.selectedContacts.remove(index);
            this.updateParticipants();
        }
        this.updateSendMenuTitle();
    }

    /**
     * Double quotes are stripped because the query is placed inside double-quoted LIKE patterns in
     * the selection and sort order; a null input leaves the current query unchanged.
     */
    private String removeQuotesFromQuery(final String s) {
        String mQueryString;
        if (s == null) {
            mQueryString = this.mQueryString;
        }
        else {
            mQueryString = s.replaceAll("\"", "");
        }
        return mQueryString;
    }

    private void resetTagInput() {
        this.selectedTagIndex = -1;
        this.tagSelected = false;
        this.tagView.setAllTextViewsUnSelected();
        this.tagView.setEditTextCursorVisible(true);
    }

    private void setupItemTouchListener() {
        // A listener that never intercepts touches, so the recycler handles all events itself.
        this.onItemTouchListener = new RecyclerView.OnItemTouchListener() {
            @Override
            public void onTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
            }

            @Override
            public boolean onInterceptTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(final boolean disallowIntercept) {
            }
        };
    }

    private void setupTagListeners() {
        this.tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                MeetingInviteFragment.this.tagView.requestEditTextFocus();
                MeetingInviteFragment.this.resetTagInput();
            }
        });
        this.tagView.setEditTextListener(new MultiTagView.EditTextChangedListener() {
            @Override
            public void onEditTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                final String removeQuotesFromQuery = MeetingInviteFragment.this.removeQuotesFromQuery(charSequence.toString());
                // The query is set only when the cleaned text differs, which avoids re-querying
                // for edits that only add or remove quotes.
                if (!removeQuotesFromQuery.equals(MeetingInviteFragment.this.mQueryString)) {
                    MeetingInviteFragment.this.setQueryString(removeQuotesFromQuery);
                }
            }
        });
        this.tagView.setTagChangeListener(new MultiTagView.TagChangeListener() {
            @Override
            public void onTagClick(final int selectedTagIndex, final boolean isSelected) {
                MeetingInviteFragment.this.tagView.requestEditTextFocus();
                MeetingInviteFragment.this.selectedTagIndex = selectedTagIndex;
                // Tapping an already selected tag deselects it; tapping another marks it for
                // deletion and hides the cursor to show that the next key press acts on the tag.
                if (isSelected) {
                    MeetingInviteFragment.this.resetTagInput();
                }
                else {
                    MeetingInviteFragment.this.tagSelected = true;
                    MeetingInviteFragment.this.tagView.setEditTextCursorVisible(false);
                }
                UiUtil.showInputMethod(MeetingInviteFragment.this.getView());
            }
        });
        this.tagView.setEditTextKeyListener(new MultiTagView.EditTextKeyListener() {
            @Override
            public void onKeyPressed(final KeyEvent keyEvent) {
                // With a tag selected, the key press removes that tag and clears the selection;
                // otherwise it removes the last tag.
                if (MeetingInviteFragment.this.tagSelected && MeetingInviteFragment.this.selectedTagIndex != -1) {
                    MeetingInviteFragment.this.removeTagAt(MeetingInviteFragment.this.selectedTagIndex);
                    MeetingInviteFragment.this.resetTagInput();
                }
                else {
                    MeetingInviteFragment.this.removeTagAt(MeetingInviteFragment.this.contactNames.size() - 1);
                }
            }
        });
    }

    private void updateParticipants() {
        final List<String> emailList = this.getEmailList();
        // Gives the adapter and the group list the selected addresses so they can show which rows
        // are already invited, then redraws every row.
        this.mComposeMessageAdapter.setParticipantsList(emailList.toArray(new String[0]));
        this.setGroupsParticipants(emailList.toArray(new String[0]));
        this.mComposeMessageAdapter.notifyDataSetChanged();
    }

    private void setupToolbar() {
        ((FuzeTextView)this.mToolbar.findViewById(R.id.actionbar_title)).setText(this.mActivity.getResources().getText(R.string.send_invite_to));
        final ImageButton imageButton = this.mToolbar.findViewById(R.id.backButton);
        int imageResource;
        // Scheduling shows a back arrow; instant and existing meetings show a close button, and
        // both call the listener's onBackPressed.
        switch (this.meetingType) {
            case SCHEDULE:
                imageResource = R.drawable.ic_arrow_back;
                break;
            default:
                imageResource = R.drawable.close_button;
                break;
        }
        imageButton.setImageResource(imageResource);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                MeetingInviteFragment.this.listener.onBackPressed();
            }
        });
        this.mToolbar.setTitle("");
        this.mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.action_end) {
                    onSendMenuItem(menuItem);
                    return true;
                }
                return false;
            }
        });
        // The menu is inflated before updateSendMenuTitle so action_end can be found.
        this.mToolbar.inflateMenu(R.menu.send_menu);
        this.updateSendMenuTitle();
    }

    /**
     * With contacts selected the item reads send; with none it is hidden for an existing meeting
     * and reads skip for the other types.
     */
    private void updateSendMenuTitle() {
        MenuItem menuItem;
        boolean visible = true;
        // The null check covers the first call from setupToolbar, which runs before onCreateView
        // creates the list.
        if (this.selectedContacts != null && this.selectedContacts.size() > 0) {
            this.mToolbar.getMenu().findItem(R.id.action_end).setTitle(R.string.ksend);
            menuItem = this.mToolbar.getMenu().findItem(R.id.action_end);
        }
        else if (this.meetingType == MeetingType.EXISTING) {
            menuItem = this.mToolbar.getMenu().findItem(R.id.action_end);
            visible = false;
        }
        else {
            this.mToolbar.getMenu().findItem(R.id.action_end).setTitle(R.string.lkid_skip);
            menuItem = this.mToolbar.getMenu().findItem(R.id.action_end);
        }
        menuItem.setVisible(visible);
    }

    private void updateTagsAndQuery(final boolean restartQuery) {
        // Clears the typed query so the restarted loader shows the unfiltered list under the new
        // tags.
        this.mQueryString = "";
        this.tagView.updateTags(this.contactNames);
        if (restartQuery) {
            this.getLoaderManager().restartLoader(0, null, this);
        }
    }

    /**
     * Chooses the back icon, whether an empty selection needs confirmation (SCHEDULE) and whether
     * the action is hidden when nothing is selected (EXISTING).
     */
    public enum MeetingType
    {
        INSTANT,
        SCHEDULE,
        EXISTING;
    }

    /**
     * Host callbacks for leaving the screen and for receiving the chosen invitees.
     */
    public interface Listener
    {
        void onBackPressed();

        void onMeetingInviteClick(InviteContact[] contacts);
    }
}
