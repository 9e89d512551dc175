/*
 * Lets the user search contacts and pick one to add to an existing conversation, either as a
 * member returned to the caller or as a guest sent to an invite screen. The nested activity hosts
 * the fragment, which builds a CursorLoader query from getUri, getProjection, getSelection,
 * getSelectionArgs and getSortOrder. These query parts depend on the shared query string, the sort
 * type and the IM-only and external-only flags, and they fall back to the base class when IM-only
 * results are shown. onLoadFinished feeds the rows to the adapter and adds a placeholder row for a
 * typed e-mail that matches no contact. A click either ends the activity with the chosen account
 * or runs the guest flow, which may first ask for a conversation name through GuestNameCallback
 * and ConversationRenameCallback.
 */
package com.valrivio.fuzeapp.ui.compose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.provider.FuzeDatabase;
import com.valrivio.fuzeapp.data.util.ParserUtils;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.ui.base.rvadapters.ListAdapterListener;
import com.valrivio.fuzeapp.ui.contacts.ComposeMessageContactsRecyclerAdapter;
import com.valrivio.fuzeapp.ui.contacts.ContactsSortType;
import com.valrivio.fuzeapp.ui.contacts.InviteGroupAdapter;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.guest.GuestContactPickerUtilDialog;
import com.valrivio.fuzeapp.ui.guest.InviteGuestActivity;
import com.valrivio.fuzeapp.ui.guest.models.GuestDetails;
import com.valrivio.fuzeapp.ui.main.search.BaseComposeSearchFragment;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.recyclerview.RichRecyclerViewNoDelegate;
import com.valrivio.fuzeapp.util.NativeContactsUtils;
import com.valrivio.fuzeapp.util.ObjectUtils;
import com.valrivio.fuzeapp.util.ProfileContactUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.List;

/**
 * Searches contacts to add as members or guests to a conversation.
 */
public class AddMembersFragment extends BaseComposeSearchFragment implements ListAdapterListener<ContactsItem>, NativeContactsUtils.NativeContactsResultCallback
{

    @BindView(R.id.native_contact)
    View nativeContactsButton;

    @BindView(R.id.toolbar_search_expanded)
    View toolbar;

    @BindView(R.id.toolbar_search_view)
    FuzeEditText searchEditText;

    /**
     * Ids of people already in the conversation, handed to the adapter and to the department list
     * in onCreateView; when null, the adapter is given none.
     */
    private String[] participants;

    /**
     * When true, queries keep only contacts with no messaging account and the departments view is
     * turned off; getSelection and getSelectionArgs read it on every query, but onCreateView reads
     * it only once.
     */
    private boolean externalResultsOnly = false;

    /**
     * Launches the native contact picker and hands picks back to onContactPicked; it is tied to
     * the current host activity, so it is rebuilt in onAttach and onCreate.
     */
    NativeContactsUtils contactsHelper;

    private String conversationId;

    /**
     * Sets the fields directly rather than through an arguments Bundle, so they live only as long
     * as this instance; AddMembersActivity keeps it with setRetainInstance and restores the same
     * instance from saved state.
     */
    public static AddMembersFragment newInstance(String[] participants, String conversationId) {
        AddMembersFragment fragment = new AddMembersFragment();
        fragment.participants = participants;
        fragment.mShouldShowConversationResults = false;
        fragment.conversationId = conversationId;
        return fragment;
    }

    /**
     * Package-level static bridge that lets ConversationRenameCallback reach the private
     * startGuestInvite once the conversation has been named.
     */
    static void launchGuestInvite(AddMembersFragment fragment, GuestDetails details) {
        fragment.startGuestInvite(details);
    }

    @Override
    protected String[] getProjection() {
        if (mShouldShowIMResultsOnly) {
            return super.getProjection();
        } else if (mContactsSortType == ContactsSortType.DEPARTMENTS) {
            // Department results are grouped by contact_group, so the extra count(*) column gives
            // the number of contacts in each group row.
            String[] extend = {"count(*)"};
            return ObjectUtils.concatenate(FuzeDatabase.Tables.EMAIL_INVITEE_PROJECTION, extend);
        } else {
            return FuzeDatabase.Tables.EMAIL_INVITEE_PROJECTION;
        }
    }

    @Override
    public int getSelectedCount() {
        return -1;
    }

    @Override
    protected String getSelection() {
        if (mShouldShowIMResultsOnly) {
            return super.getSelection();
        } else {
            // Builds a LIKE pattern from the query: spaces become '% ' so words may have other
            // text between them, and double quotes are doubled so they stay inside the quoted
            // literal. For example 'ann lee' becomes 'ann% lee', and the pattern %ann% lee%
            // matches a name such as 'Annabel Lee'.
            String cleanQueryString = StringUtils.cleanStringAccents(mQueryString).trim().replace(" ", "% ").replace("\"", "\"\"");
            // Base filter: live, non-room contacts that have an e-mail or a phone. External-only
            // mode drops every contact with a messaging account; otherwise the contact whose
            // account matches the single '?' is dropped, and ifnull keeps contacts with no account
            // from being lost to a NULL comparison.
            String selection = "contact_deleted" + " = 0 AND " +
                               "contact_type" + " NOT LIKE \"room\" AND (" +
                               (externalResultsOnly ?
                               "contact_messaging_ng_account" + " IS NULL AND "
                               : "ifnull(" + "contact_messaging_ng_account" + ",\"\") NOT LIKE ? AND ") +
                               "(" + "contact_email"
                               + " IS NOT NULL OR " + "contact_has_phone" + " > 0 ))";

            // With a query, a row must match it by name or phone and must also be reachable:
            // through a messaging account not starting with 'jid_' (not offered in external-only
            // mode), an e-mail matching the query, or any phone.
            if (!TextUtils.isEmpty(mQueryString)) {
                selection +=
                        " AND (("
                        + "Name"
                        + " LIKE \"%"
                        + cleanQueryString
                        + "%\" OR "
                        + "contact_phone"
                        + " LIKE \"%"
                        + cleanQueryString
                        + "%\") AND ( " +
                        (externalResultsOnly ? "" : " (" + "contact_messaging_ng_account" + " IS NOT NULL AND " + "contact_messaging_ng_account" + " NOT LIKE 'jid_%' ) OR ") +
                        "(" + "contact_email" + " IS NOT NULL AND " + "contact_email" + " LIKE \"%" + cleanQueryString + "%\") OR "
                        + "contact_has_phone" + " > 0 ))";
            }

            // The GROUP BY is carried inside the selection text: its leading ')' and trailing '('
            // balance only when the query wraps the selection in parentheses, giving GROUP BY
            // (column). Departments collapse to one row per contact_group, and everything else to
            // one row per contact id.
            selection +=
                    ") GROUP BY ("
                    + (mContactsSortType == ContactsSortType.DEPARTMENTS
                       ? "contact_group" : "rawcontact_contact_id");

            return selection;
        }
    }

    @Override
    protected String[] getSelectionArgs() {
        if (mShouldShowIMResultsOnly) {
            return super.getSelectionArgs();
        } else {
            // Must match getSelection: only the non-external branch contains a '?', so it gets
            // exactly one argument, the id from NGChatUtil.getNGUserEntityId, and external-only
            // mode gets none.
            return externalResultsOnly
                   ? null
                   : new String[] {NGChatUtil.getNGUserEntityId()};
        }
    }

    @Override
    protected String getSortOrder() {
        if (mShouldShowIMResultsOnly) {
            return super.getSortOrder();
        }
        String cleanQueryString = StringUtils.cleanStringAccents(mQueryString).trim().replace(" ", "% ").replace("\"", "\"\"");
        if (mContactsSortType == ContactsSortType.DEPARTMENTS) {
            if (TextUtils.isEmpty(mQueryString)) {
                // Sorts by the first group name. ']' becomes ',', LTRIM strips the leading run of
                // letters, digits and listed symbols, and REPLACE deletes what LTRIM left, keeping
                // only that leading run. For '[Sales,Support]' the text becomes '[Sales,Support,',
                // LTRIM leaves ',Support,', and the key is '[Sales'. An empty group '[]' sorts as
                // '[zzz]', which puts those contacts near the end. Ties sort by display name.
                return "CASE WHEN " + "contact_group" + "= '[]' THEN '[zzz]' "
                       + "ELSE " +
                       " REPLACE(REPLACE( " + "contact_group" + " , ']', ','), "
                       +
                       "LTRIM(REPLACE(" + "contact_group" + ", ']', ','), "
                       +
                       "'1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM!#$%^&*()_+-=`~[]\\/{}|;:.<>?'),'') " +
                       "END " +
                       "ASC, " +
                       "contact_displayname" + " COLLATE LOCALIZED ASC";
            } else {
                // Same group key as in the empty-query case, but ties are ordered by the Name
                // column.
                return "CASE WHEN " + "contact_group" + "= '[]' THEN '[zzz]' "
                       + "ELSE " +
                       " REPLACE(REPLACE( " + "contact_group" + " , ']', ','), "
                       +
                       "LTRIM(REPLACE(" + "contact_group" + ", ']', ','), "
                       +
                       "'1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM!#$%^&*()_+-=`~[]\\/{}|;:.<>?'),'') " +
                       "END " +
                       "ASC, " +
                       "Name" + " COLLATE LOCALIZED ASC";
            }
        } else if (!TextUtils.isEmpty(mQueryString)) {
            // Rows whose Name matches the pattern get 0 and come first; rows that matched only by
            // phone or e-mail follow, and each part sorts by Name.
            return " " + "CASE WHEN " + "Name" + " LIKE \"%" + cleanQueryString + "%\" THEN 0 ELSE 1 END, " + "Name";
        } else {
            // Contacts with an empty display name get 1 and are listed last.
            return "CASE WHEN " + "contact_displayname" + " = '' THEN 1 ELSE 0 END ASC, " + "contact_displayname" + " COLLATE LOCALIZED ASC";
        }
    }

    @Override
    protected Uri getUri() {
        if (mShouldShowIMResultsOnly) {
            return super.getUri();
        } else {
            // The lookup URI carries the accent-cleaned query as typed, without the trimming and
            // pattern changes used in getSelection.
            return FuzeContract.EmailPhoneInviteeLookup.buildLookupUriForEmailPhoneInvitee(StringUtils.cleanStringAccents(mQueryString));
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result also goes to the contacts helper, so the picker started by pickContacts can
        // deliver its pick; AddMembersActivity forwards its own results here as well.
        contactsHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called with the native contact the user picked; the dialog checks its phones and e-mails,
     * and the chosen guest gets the contact's name before entering the same flow as a list click.
     */
    @Override public void onContactPicked(final String name, List<String> emails, List<String> phones)
    {
        new GuestContactPickerUtilDialog(getActivity(), new GuestContactPickerUtilDialog.GuestContactPickerCallback()
        {
            @Override public void onGuestPicked(GuestDetails details)
            {
                details.setName(name);
                onGuestClick(details);
            }
        }).check(phones, emails);
    }

    @Override public void onAttach(Context context)
    {
        super.onAttach(context);
        // The instance is retained across configuration changes, so the helper is rebuilt for
        // each new host activity.
        contactsHelper = new NativeContactsUtils(getActivity());
        contactsHelper.setCallback(this);
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        contactsHelper = new NativeContactsUtils(getActivity());
        contactsHelper.setCallback(this);
    }

    @Override public Loader<Cursor> onCreateLoader(int i, Bundle bundle)
    {
        // Each load builds the query from the current state, so a change to the query string, sort
        // type or flags takes effect on the next load.
        return new CursorLoader(
                getAppCompatActivity(),
                getUri(),
                getProjection(),
                getSelection(),
                getSelectionArgs(),
                getSortOrder()
        );
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setShouldShowRemoteContacts(false);
        // Departments are offered only when the rolodex tweak is off and external-only mode is not
        // set, so setShouldShowExternalResultsOnly must run before this method to have an effect
        // here.
        mShouldShowDepartments = !UserCapabilities.isRolodexTweakEnabled() && !externalResultsOnly;
        mContactsSortType = ContactsSortType.ALL;
        // The no-data view shows the search-empty icon and the inbox no-result texts; the field is
        // assigned inline and bound to the inflated root a few lines below.
        setRecyclerViewForSearchResults(mRecyclerViewNoDataDelegate = new RichRecyclerViewNoDelegate()
                {
                    @Override protected void setTextNoDataView()
                    {
                        getIconNoData()
                                .setImageDrawable(androidx.core.content.ContextCompat.getDrawable(AddMembersFragment.this.getAppCompatActivity(), R.drawable.search_empty_icon));
                        getTitleNoData().setText(getString(R.string.regular_search_no_data_title_inbox));
                        getLegendNoData().setText(getString(R.string.regular_search_no_data_legend_inbox));
                    }
                });
        View rootView = inflater.inflate(R.layout.add_members_fragment, container, false);
        ButterKnife.bind(this, rootView);
        mRecyclerViewNoDataDelegate.bind(rootView, false);
        UiUtil.showView(toolbar);
        toolbar.setBackgroundColor(ResourceUtils.getColor(R.color.toolbar_bg));
        searchEditText.setHint(R.string.regular_search_no_data_title_inbox);
        rootView.findViewById(R.id.toolbar_search_back_button).setOnClickListener(v -> onToolbarBackClick(v));
        toolbar.setOnTouchListener((v, e) -> onToolbarTouch(v, e));
        mComposeMessageAdapter = new ComposeMessageContactsRecyclerAdapter(getAppCompatActivity());
        setupAdapter(mComposeMessageAdapter);
        setOnScrollListener();
        mComposeMessageAdapter.setListAdapterListener(this);
        if (participants != null)
        {
            mComposeMessageAdapter.setParticipantsList(participants);
        }
        setupButtonSort();
        setupExpandableList(new InviteGroupAdapter(null, getActivity()), rootView, participants);
        // Without the guest feature the native contact button is hidden, since a picked native
        // contact only ever leads into the guest flow.
        if(!UserCapabilities.isGuestFeatureAvailable())
        {
            nativeContactsButton.setVisibility(View.GONE);
        }
        setFederationGuestNoDataView(rootView.findViewById(R.id.guest_federation_layout), conversationId);
        return rootView;
    }

    private void onToolbarBackClick(View v)
    {
        mActivity.onBackPressed();
    }

    /**
     * Returns false so this listener never consumes toolbar touches.
     */
    private static boolean onToolbarTouch(View view, MotionEvent motionEvent)
    {
        return false;
    }

    @OnTextChanged(R.id.toolbar_search_view) public void onEditTextChanged(Editable s)
    {
        setQueryString(s.toString());
    }

    /**
     * Before a guest invite, an unnamed conversation must get a name. If the conversation is found
     * and unnamed, the user is asked for one; GuestNameCallback then renames it and
     * ConversationRenameCallback starts the invite. An id that is not found goes straight to the
     * invite.
     */
    protected void onGuestClick(GuestDetails details)
    {
        FuzeConversation conversation = FuzeManager
                .getInstance()
                .getFuzeConversationsManager()
                .getConversationById(conversationId);

        if(conversation != null && !conversation.getConversation().isNamed())
        {
            UiUtil.setGroupName(getActivity(), new GuestNameCallback(this, conversation, details));
        }
        else
        {
            startGuestInvite(details);
        }
    }

    @Override public void onItemClick(ContactsItem item)
    {
        // 'email.unknown' is the type written into the placeholder row built in onLoadFinished, so
        // this branch handles a typed address that matches no contact.
        if("email.unknown".equals(item.getMimeType()))
        {
            GuestContactPickerUtilDialog dialog = new GuestContactPickerUtilDialog(getActivity(), new GuestContactPickerUtilDialog.GuestContactPickerCallback()
            {
                @Override public void onGuestPicked(GuestDetails details)
                {
                    onGuestClick(details);
                }
            });
            dialog.check(item);
        }
        else
        {
            // Other rows are first resolved to a profile through a callback; when that result is
            // null, nothing happens.
            ProfileContactUtil.getProfileContact(mActivity, item, item.hashCode(), new ProfileContactUtil.ProfileContactResultCallback()
            {
                @Override public void onResult(ProfileContact contact)
                {
                    if (contact != null)
                    {
                        // A contact that is neither a Fuze user nor an existing guest can be added
                        // only as a guest, so it goes through the guest picker dialog.
                        if (!contact.isFuzeContact() && !contact.isGuest())
                        {
                            new GuestContactPickerUtilDialog(getActivity(), new GuestContactPickerUtilDialog.GuestContactPickerCallback()
                            {
                                @Override public void onGuestPicked(GuestDetails details)
                                {
                                    onGuestClick(details);
                                }
                            }).check(contact);
                        } else
                        {
                            // Members are not added here but returned to the caller: the activity
                            // ends with RESULT_OK and the item's account under
                            // RESULT_EXTRA_NGACCOUT.
                            Intent intent = new Intent();
                            intent.putExtra(AddMembersActivity.RESULT_EXTRA_NGACCOUT, item.getNGAccount());
                            mActivity.setResult(Activity.RESULT_OK, intent);
                            mActivity.finish();
                        }
                    }
                }
            });
        }
    }

    @Override public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        // In the departments view, the expandable list is filled only when it exists and the
        // cursor has rows; the flat adapter is left untouched.
        if(mContactsSortType == ContactsSortType.DEPARTMENTS)
        {
            if (mExpandableList != null)
            {
                if (cursor != null && cursor.getCount() > 0)
                {
                    loadDataForExpandable(loader, cursor);
                }
            }
            checkData(cursor);
        }
        else
        {
            mRecyclerViewNoDataDelegate.showComposeMessageList();
            if (!TextUtils.isEmpty(mQueryString))
            {
                // A placeholder row is added only when a non-empty query finds no rows, the
                // adapter allows an unknown contact, and the query parses as a valid e-mail
                // address.
                if (cursor != null && cursor.getCount() == 0 && mComposeMessageAdapter.shouldDisplayUnknownContact()
                        && ParserUtils.isValidEmail(mQueryString))
                {
                    setIsUnknownContact(true);
                    mComposeMessageAdapter.setUnknownContactText(mQueryString);

                    // Prepend a placeholder row for the typed e-mail address
                    MatrixCursor matrixCursor = new MatrixCursor(new String[] {"_id", "data_contacts", "data_contacts__id", "data_type_id", "contact_email", "contact_picture", "contact_group", "contact_phone", "contact_messaging_account", "contact_has_phone", "contact_deleted", "Name", "Phone"});
                    // The values line up with the column names above: ids of -1, the type
                    // 'email.unknown', the typed text as contact_email, an empty group '[]' and 0
                    // for contact_deleted.
                    matrixCursor.addRow(new String[] { String.valueOf(-1), String.valueOf(-1), String.valueOf(-1), "email.unknown", mQueryString, "null", "[]", "", "null", String.valueOf(-1), String.valueOf(0), "", ""});
                    // The placeholder comes first in the merged cursor; because this branch runs
                    // only on an empty result, it is the only row shown.
                    Cursor mergeCursor = new MergeCursor(new Cursor[] {matrixCursor, cursor});
                    mComposeMessageAdapter.swap(mergeCursor, mQueryString, "data_contacts__id");
                } else
                {
                    setIsUnknownContact(false);
                    mComposeMessageAdapter.swap(cursor, mQueryString, "data_contacts__id");
                }
            }
            else
            {
                setIsUnknownContact(false);
                mComposeMessageAdapter.swap(cursor);
                checkData(cursor);
            }
        }
        checkData(cursor);
    }

    @OnClick(R.id.native_contact) void onNativeContactClick()
    {
        contactsHelper.pickContacts();
    }

    /**
     * Call this before onCreateView so the departments flag sees the value; the query methods read
     * it on every load.
     */
    public void setShouldShowExternalResultsOnly(boolean externalOnly)
    {
        this.externalResultsOnly = externalOnly;
    }

    private void startGuestInvite(GuestDetails details)
    {
        Intent intent = new Intent(mActivity, InviteGuestActivity.class);
        intent.putExtra("guest.details", details);
        intent.putExtra("guest.conversation", conversationId);

        startActivity(intent);
    }

    @Override public boolean shouldShowGuestInvite()
    {
        return true;
    }

    @Override public boolean shouldShowFederation()
    {
        return false;
    }

    /**
     * Hosts a single AddMembersFragment in android.R.id.content and returns the picked member's
     * account to the activity that opened it.
     */
    public static class AddMembersActivity extends BaseActivity
    {

        protected static final String TAG_ADD_MEMBERS_FRAGMENT = "add.members.fragment";

        public static final String EXTRA_PARTICIPANTS = "participants";

        public static final String EXTRA_CONVERSATION = "conversation";

        public static final String RESULT_EXTRA_NGACCOUT = "ng_account";

        /**
         * open starts this activity with this code, so the caller can recognise the result in its
         * own onActivityResult.
         */
        public static final int REQUEST_CODE = 22345;

        protected AddMembersFragment mAddMembersFragment;

        /**
         * context must be an Activity because of the cast below, and participants must be non-null
         * because it is turned into an array.
         */
        public static void open(Context context, List<String> participants, String conversationId)
        {
            Intent intent = new Intent(context, AddMembersActivity.class);
            intent.putExtra(AddMembersActivity.EXTRA_PARTICIPANTS, participants.toArray(new String[0]));
            intent.putExtra(AddMembersActivity.EXTRA_CONVERSATION, conversationId);

            ((Activity)context).startActivityForResult(intent, REQUEST_CODE);
        }

        @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
        {
            super.onActivityResult(requestCode, resultCode, data);
            // Forwards every result to the fragment, which passes it on to its contacts helper.
            mAddMembersFragment.onActivityResult(requestCode, resultCode, data);
        }

        @Override protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);

            // On first launch the fragment is built from the intent extras, which must be present;
            // after recreation the same retained instance is fetched from saved state under
            // TAG_ADD_MEMBERS_FRAGMENT.
            if (savedInstanceState == null)
            {
                mAddMembersFragment =
                        AddMembersFragment.newInstance(
                                getIntent().getExtras().getStringArray(AddMembersActivity.EXTRA_PARTICIPANTS),
                                getIntent().getExtras().getString(AddMembersActivity.EXTRA_CONVERSATION)
                        );
                mAddMembersFragment.setRetainInstance(true);
            } else
            {
                mAddMembersFragment = (AddMembersFragment) getSupportFragmentManager().getFragment(
                        savedInstanceState,
                        TAG_ADD_MEMBERS_FRAGMENT
                );
            }

            // Runs on every create, including recreation, so IM-only mode is applied again to the
            // restored instance.
            if (!UserCapabilities.isGuestFeatureAvailable()) {
                mAddMembersFragment.showIMResultsOnly();
            }

            // Attach the fragment
            (!mAddMembersFragment.isAdded()
                    ? getSupportFragmentManager().beginTransaction().add(android.R.id.content, mAddMembersFragment)
                    : getSupportFragmentManager().beginTransaction().show(mAddMembersFragment)).commit();
        }

        @Override protected void onSaveInstanceState(Bundle outState)
        {
            super.onSaveInstanceState(outState);
            // Stores a reference that getFragment reads back in onCreate; the tag must match the
            // one used there.
            getSupportFragmentManager().putFragment(outState, TAG_ADD_MEMBERS_FRAGMENT, mAddMembersFragment);
        }
    }

}
