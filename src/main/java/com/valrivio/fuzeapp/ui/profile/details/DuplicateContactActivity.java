/*
 * Checks a contact being saved against existing contacts that share its phone numbers or its name,
 * and lets the user choose what to do. onCreate reads the name, numbers, original contact and
 * new-contact flag from the intent extras, builds both lists, then starts the lookups. Each result
 * comes back through onLoadFinished, and a view is chosen only once both sides count as loaded. A
 * single match is loaded into a ProfileFragment, and several matches show a list whose clicks lead
 * to that same fragment. The buttons finish the activity with CREATE_NEW, the chosen contact and
 * the duplicate kind.
 */
package com.valrivio.fuzeapp.ui.profile.details;

import android.app.Activity;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.domain.model.contact.RawContact;
import com.valrivio.fuzeapp.ui.base.activities.ProfileAwareActivity;
import com.valrivio.fuzeapp.ui.base.rvadapters.ListAdapterListener;
import com.valrivio.fuzeapp.ui.contacts.ContactsFilteredRecyclerAdapter;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.main.search.model.SearchContactsCursor;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ProfileContactUtil;
import com.valrivio.fuzeapp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for DuplicateContactsLoader, which hands its cursors back through
 * onLoadFinished.
 */
public class DuplicateContactActivity extends ProfileAwareActivity implements DuplicateContactsLoader.Listener {

    @BindView(R.id.main_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.name_layout)
    LinearLayout mNameLayout;
    @BindView(R.id.name_duplicates_text)
    FuzeTextView mNameText;
    @BindView(R.id.name_recyclerview)
    RecyclerView mNameRecyclerView;

    @BindView(R.id.number_layout)
    LinearLayout mNumberLayout;
    @BindView(R.id.number_duplicates_text)
    FuzeTextView mNumberText;
    @BindView(R.id.number_recyclerview)
    RecyclerView mNumberRecyclerView;

    @BindView(R.id.fragment_layout)
    RelativeLayout mFragmentLayout;
    @BindView(R.id.duplicate_text)
    FuzeTextView mDuplicateText;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @BindView(R.id.edit_existing)
    FuzeTextView mEditExisting;
    @BindView(R.id.create_new)
    FuzeTextView mCreateNew;
    @BindView(R.id.cancel) FuzeTextView mCancel;

    /**
     * Marks which list or fragment view is current; showProfileFragment reads it to pick the
     * title, the message and the create-new rule.
     */
    private enum ContentType { NAME_LIST, NUMBER_LIST, NAME_FRAGMENT, NUMBER_FRAGMENT }

    private ProfileContact profileContact;
    private ProfileContact originalProfileContact;
    /**
     * When extras are present but the flag is absent, this is true; with no extras at all it keeps
     * the field default of false. When false, the edit-existing and create-new choices stay
     * hidden.
     */
    private boolean isNewContact;

    /**
     * Each flag is set when its lookup delivers a cursor, and both must be true before a view is
     * chosen.
     */
    private boolean nameLoaded = false;
    private boolean numberLoaded = false;
    /**
     * Holds "phone" or "name" and is returned under the ManageContactActivity.Duplicate key. It is
     * set when a single duplicate is shown directly or when one is picked from a list.
     */
    private String duplicateType;
    private ContentType contentType;

    private LinearLayoutManager nameLayoutManager;
    private LinearLayoutManager numberLayoutManager;

    private ContactsFilteredRecyclerAdapter nameAdapter;
    private ContactsFilteredRecyclerAdapter numberAdapter;

    /**
     * Kept from onLoadFinished so the count checks and showFirstDuplicate can read them later.
     */
    private Cursor nameCursor, numberCursor;

    private String firstName, lastName;
    private ArrayList<String> numbers;

    public static final String CREATE_NEW = "DuplicateContactActivity.CreateNew";
    public static final String PROFILE_CONTACT = "DuplicateContactActivity.PROFILE_CONTACT";
    public static final String ORIGINAL_PROFILE_CONTACT = "DuplicateContactActivity.ORIGINAL_PROFILE_CONTACT";
    public static final String FIRST_NAME = "DuplicateContactActivity.FirstName";
    public static final String LAST_NAME = "DuplicateContactActivity.LastName";
    public static final String NUMBERS = "DuplicateContactActivity.Numbers";
    public static final String IS_NEW_CONTACT = "DuplicateContactActivity.IsNewContact";

    public static int REQUEST_CODE = 28;

    private DuplicateContactsLoader duplicateLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duplicate_contact_activity);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            firstName = extras.getString(FIRST_NAME);
            lastName = extras.getString(LAST_NAME);
            if (extras.getParcelableArrayList(NUMBERS) != null) {
                numbers = extras.getStringArrayList(NUMBERS);
            }
            if (extras.getSerializable(ORIGINAL_PROFILE_CONTACT) != null) {
                originalProfileContact = (ProfileContact) extras.getSerializable(ORIGINAL_PROFILE_CONTACT);
            }
            // A missing flag counts as a new contact.
            isNewContact = extras.getBoolean(IS_NEW_CONTACT, true);
        }

        // The adapters must exist before the lookups start, because onLoadFinished swaps cursors
        // into them.
        setToolbar();
        setupNameList();
        setupNumberList();
        startDuplicateCheck();
    }

    @Override
    public boolean isAudioNeeded() {
        return false;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Id 0 carries the name matches and id 1 the number matches. Any other id only re-runs the
        // check below.
        switch (loader.getId()) {
            case 0:
                nameLoaded = true;
                nameCursor = cursor;
                nameAdapter.swap(cursor);
                break;
            case 1:
                numberLoaded = true;
                numberCursor = cursor;
                numberAdapter.swap(cursor);
                break;
        }

        // If both cursors are null or empty, neither branch runs and the layout is not switched
        // here.
        if (nameLoaded && numberLoaded) {
            /*
            Number duplicates take precedence over name duplicates. A single duplicate is shown
            directly in the profile fragment; several duplicates are shown as a list to pick from.
             */

            if (numberCursor != null && numberCursor.getCount() > 0) {
                // Example: with 3 number matches the number list is shown under the plural
                // message, and with exactly 1 the match goes straight to the fragment.
                if (numberCursor.getCount() > 1) {
                    mNumberText.setText(buildNumberMessage(R.string.multiple_number_duplicates, null));
                    contentType = ContentType.NUMBER_LIST;
                    showLayoutForType(contentType);
                } else {
                    contentType = ContentType.NUMBER_FRAGMENT;
                    duplicateType = "phone";
                    showFirstDuplicate(contentType);
                }
            } else if (nameCursor != null && nameCursor.getCount() > 0) {
                if (nameCursor.getCount() > 1) {
                    mNameText.setText(buildNameMessage(R.string.multiple_name_duplicates, null));
                    contentType = ContentType.NAME_LIST;
                    showLayoutForType(contentType);
                } else {
                    contentType = ContentType.NAME_FRAGMENT;
                    duplicateType = "name";
                    showFirstDuplicate(contentType);
                }
            }
        }
    }

    private void startDuplicateCheck() {
        // This activity is passed to the loader twice and receives the results in onLoadFinished,
        // and the original contact goes along with them.
        duplicateLoader = new DuplicateContactsLoader(this, this, originalProfileContact);
        // The name lookup always starts, using the trimmed first and last name joined by a space.
        duplicateLoader.checkNames(getFullName());
        // A contact with no phone comes without numbers: nothing is looked up, and the numbers
        // count as loaded so the name result decides alone.
        numberLoaded = numbers == null;
        if (numbers != null) {
            duplicateLoader.checkNumbers(numbers);
        }
    }

    /**
     * This is called only when the chosen cursor holds exactly one row, so the first row is that
     * match. The cursor is wrapped and the item from peek is handed on.
     */
    private void showFirstDuplicate(ContentType contentType) {
        Cursor cursor;
        switch (contentType) {
            case NUMBER_FRAGMENT:
                cursor = numberCursor;
                break;
            case NAME_FRAGMENT:
            // Any other type falls back to the name cursor.
            default:
                cursor = nameCursor;
                break;
        }
        cursor.moveToFirst();
        SearchContactsCursor builder = new SearchContactsCursor(cursor);
        showProfileFragment(builder.peek());
    }

    /**
     * Loads the full contact for the item through ProfileContactUtil and updates the screen in the
     * callback. A null result leaves everything unchanged, including profileContact.
     */
    private void showProfileFragment(final ContactsItem item) {

        ProfileContactUtil.getProfileContact(DuplicateContactActivity.this,
                item, 2, new ProfileContactUtil.ProfileContactResultCallback() {
                    @Override
                    public void onResult(ProfileContact result) {
                        if (result != null) {
                            profileContact = result;
                            // Replace swaps out any fragment already in the container, so picking
                            // another list item shows that contact instead.
                            ProfileFragment fragment = ProfileFragment.newInstance(profileContact, true);
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.fragment_container, fragment);
                            // commitAllowingStateLoss does not throw if the callback arrives after
                            // the activity state has been saved.
                            transaction.commitAllowingStateLoss();

                            // contentType is read when the callback runs, so it holds the value
                            // set by showFirstDuplicate's caller or by the list click.
                            switch (contentType) {
                                case NAME_FRAGMENT:
                                    ((FuzeTextView) mToolbar.findViewById(R.id.actionbar_title)).setText(getResources().getText(R.string.duplicated_name));
                                    mDuplicateText.setText(buildNameMessage(R.string.name_duplicate, item));
                                    // Create-new is offered only for name duplicates, and then
                                    // only as shouldShowCreateNew allows.
                                    mCreateNew.setVisibility(shouldShowCreateNew(result) ? View.VISIBLE : View.GONE);
                                    break;
                                case NUMBER_FRAGMENT:
                                    ((FuzeTextView) mToolbar.findViewById(R.id.actionbar_title)).setText(getResources().getText(R.string.duplicated_number));
                                    mDuplicateText.setText(buildNumberMessage(R.string.number_duplicate, item));
                                    mCreateNew.setVisibility(View.GONE);
                                    break;
                            }

                            // Edit-existing becomes visible only for a new contact whose match has
                            // a raw contact with origin fuze, compared ignoring case.
                            for (RawContact rc : result.getRawContacts()) {
                                if (isNewContact && rc.getOriginName().equalsIgnoreCase("fuze")) {
                                    mEditExisting.setVisibility(View.VISIBLE);
                                }
                            }

                            // Switches to the fragment view and hides both lists, the same as
                            // showLayoutForType with a fragment type.
                            mFragmentLayout.setVisibility(View.VISIBLE);
                            mNameLayout.setVisibility(View.GONE);
                            mNumberLayout.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }

    /**
     * Wraps the typed full name in bold and, when a match is given, also its display name. Both go
     * into the string resource, and the result is parsed from HTML into styled text. The list
     * heading passes no match, so only the name is filled in.
     */
    private Spanned buildNameMessage(int stringId, ContactsItem duplicate) {
        Spanned spanned;
        if (duplicate != null) {
            spanned = Html.fromHtml(StringUtils.getFormattedStringApplayer(stringId, "<b>" + getFullName() + "</b>", "<b>" + duplicate.getDisplayName() + "</b>").toString());
        } else {
            spanned = Html.fromHtml(StringUtils.getFormattedStringApplayer(stringId, "<b>" + getFullName() + "</b>").toString());
        }
        return spanned;
    }

    /**
     * Works like buildNameMessage, except the second argument is the match's phone number.
     */
    private Spanned buildNumberMessage(int stringId, ContactsItem duplicate) {
        Spanned spanned;
        if (duplicate != null) {
            spanned = Html.fromHtml(StringUtils.getFormattedStringApplayer(stringId, "<b>" + getFullName() + "</b>", "<b>" + duplicate.getPhoneNumber() + "</b>").toString());
        } else {
            spanned = Html.fromHtml(StringUtils.getFormattedStringApplayer(stringId, "<b>" + getFullName() + "</b>").toString());
        }
        return spanned;
    }

    @OnClick(R.id.cancel)
    public void onCancelClick() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Returns RESULT_OK with CREATE_NEW false, the loaded contact and the duplicate kind.
     * profileContact is set only after showProfileFragment's callback gets a non-null result.
     */
    @OnClick(R.id.edit_existing)
    public void onAddToExistingClick() {
        Intent returnIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean(CREATE_NEW, false);
        bundle.putSerializable(PROFILE_CONTACT, profileContact);
        bundle.putString("ManageContactActivity.Duplicate", duplicateType);
        returnIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Returns only the choice and the duplicate kind, with no contact.
     */
    @OnClick(R.id.create_new)
    public void onCreateNewClick() {
        Intent returnIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean(CREATE_NEW, true);
        bundle.putString("ManageContactActivity.Duplicate", duplicateType);
        returnIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    // Creating a new contact is offered only for a new contact when no Fuze account is among the duplicates.
    private boolean shouldShowCreateNew(ProfileContact profileContact) {

        // A contact that is being edited rather than created never gets this choice.
        if (!isNewContact) {
            return false;
        }

        if (hasFuzeRawContact(profileContact)) {
            return false;
        } else {
            // Also scans every row of the name list. A source equal to exactly fuze blocks the
            // choice, and this check is case-sensitive, unlike the raw-contact check. Example:
            // sources null, empty, fuze return false at the third row.
            for (int i=0; i < nameAdapter.getItemCount(); i++) {
                ContactsItem item = nameAdapter.getItem(i);
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getSource()) && item.getSource().equals("fuze")) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Returns true at the first raw contact whose origin name equals fuze ignoring case. An empty
     * raw-contact list gives false.
     */
    private boolean hasFuzeRawContact(ProfileContact profileContact) {

        for (RawContact rc : profileContact.getRawContacts()) {
            if (rc.getOriginName().equalsIgnoreCase("fuze")) {
                return true;
            }
        }

        return false;
    }


    /**
     * Shows exactly one of the three containers and hides the other two. Both fragment types share
     * the fragment layout.
     */
    private void showLayoutForType(ContentType type) {
        switch (type) {
            case NAME_LIST:
                mFragmentLayout.setVisibility(View.GONE);
                mNumberLayout.setVisibility(View.GONE);
                mNameLayout.setVisibility(View.VISIBLE);
                break;
            case NUMBER_LIST:
                mFragmentLayout.setVisibility(View.GONE);
                mNameLayout.setVisibility(View.GONE);
                mNumberLayout.setVisibility(View.VISIBLE);
                break;
            case NAME_FRAGMENT:
            case NUMBER_FRAGMENT:
                mNameLayout.setVisibility(View.GONE);
                mNumberLayout.setVisibility(View.GONE);
                mFragmentLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setupNameList() {

        nameLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        nameLayoutManager.setSmoothScrollbarEnabled(true);

        nameAdapter = new ContactsFilteredRecyclerAdapter(this);
        mNameRecyclerView.setAdapter(nameAdapter);
        mNameRecyclerView.setLayoutManager(nameLayoutManager);

        // A click on a name match sets the type and the duplicate kind before loading the contact,
        // because the callback reads contentType.
        nameAdapter.setListAdapterListener(new ListAdapterListener<ContactsItem>() {
            @Override
            public void onItemClick(ContactsItem item) {
                contentType = ContentType.NAME_FRAGMENT;
                duplicateType = "name";
                mDuplicateText.setText(buildNameMessage(R.string.name_duplicate, item));
                showProfileFragment(item);
            }
        });
    }

    private void setupNumberList() {

        numberLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        numberLayoutManager.setSmoothScrollbarEnabled(true);

        numberAdapter = new ContactsFilteredRecyclerAdapter(this);
        mNumberRecyclerView.setAdapter(numberAdapter);
        mNumberRecyclerView.setLayoutManager(numberLayoutManager);

        // A click on a number match sets the number type and the phone kind, so the callback uses
        // the number title and hides create-new.
        numberAdapter.setListAdapterListener(new ListAdapterListener<ContactsItem>() {
            @Override
            public void onItemClick(ContactsItem item) {
                contentType = ContentType.NUMBER_FRAGMENT;
                duplicateType = "phone";
                mDuplicateText.setText(buildNumberMessage(R.string.number_duplicate, item));
                showProfileFragment(item);
            }
        });
    }

    /**
     * Skips null or empty parts and trims the rest. Example: first " Ann " and last null gives
     * "Ann", and both empty gives "".
     */
    public final String getFullName() {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(firstName))
            parts.add(firstName.trim());
        if (!TextUtils.isEmpty(lastName))
            parts.add(lastName.trim());
        return TextUtils.join(" ", parts);
    }

    /**
     * Writes the title into the toolbar's actionbar_title view and clears the toolbar's own title.
     * The back arrow calls onBackPressed without setting a result.
     */
    private void setToolbar() {

        ((FuzeTextView) mToolbar.findViewById(R.id.actionbar_title)).setText(getResources().getText(R.string.duplicate_contacts));

        ImageButton buttonBack = (ImageButton) mToolbar.findViewById(R.id.backButton);
        buttonBack.setImageResource(R.drawable.ic_arrow_back);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mToolbar.setTitle("");

        setSupportActionBar(mToolbar);
    }

    /**
     * Only the home item is handled, and it cancels just as the cancel button does. Any other item
     * returns false, so normal menu handling continues.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                setResult(Activity.RESULT_CANCELED);
                finish();
                return true;
            }
        }
        return false;
    }

}
