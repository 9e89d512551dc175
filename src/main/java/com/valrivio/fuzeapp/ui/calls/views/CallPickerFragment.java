/*
 * Shows a searchable contact list for picking whom to call, with a text field driving a cursor
 * loader. Each edit strips double quotes, stores the result in mQueryString and restarts loader 0.
 * onCreateLoader queries every contact when the query is empty and a lookup URI otherwise, and
 * onLoadFinished hands the cursor to the compose-message adapter. A phone-number-like query that
 * matches nothing gets a one-row synthetic cursor merged in front, so the typed number can still
 * be picked. mRecyclerViewNoDataDelegate must be set before onViewCreated runs, because the
 * adapter setup and the scroll listener read its RecyclerView.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.ui.base.BaseCallPickerFragment;
import com.valrivio.fuzeapp.ui.contacts.ComposeMessageContactsRecyclerAdapter;
import com.valrivio.fuzeapp.ui.contacts.ContactsRecyclerAdapterBase;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.recyclerview.RecyclerViewNoDataDelegate;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;

public class CallPickerFragment extends BaseCallPickerFragment implements LoaderCallbacks<Cursor> {
    /**
     * When false, the loader also requires a messaging account, and neither the number display nor
     * the unknown-number row is offered.
     */
    protected boolean mShouldDisplayNumber = true;
    /**
     * The current query with quotes removed; it is null until the first setQueryString("") in
     * onViewCreated.
     */
    protected String mQueryString;
    protected RecyclerViewNoDataDelegate mRecyclerViewNoDataDelegate;
    protected ComposeMessageContactsRecyclerAdapter mComposeMessageAdapter;
    private FuzeEditText searchField;
    private Unbinder viewUnbinder;
    private ContactsRecyclerAdapterBase contactsAdapter;

    /**
     * A null query passes through removeQuotesFromQuery unchanged, so it counts as empty and hides
     * the button.
     */
    private void updateClearButtonVisibility() {
        if (!TextUtils.isEmpty(removeQuotesFromQuery(mQueryString)))  {
            getClearSearchBtn().setVisibility(View.VISIBLE);
        } else {
            getClearSearchBtn().setVisibility(View.GONE);
        }
    }

    /**
     * Tells the adapter whether its first row is the synthetic unknown-number row built in
     * onLoadFinished.
     */
    private void setUnknownContactState(boolean unknownContactState) {
        mComposeMessageAdapter.isUnknownContact = unknownContactState;
    }

    /**
     * Number display needs all three conditions. For example, "  555 " trims to "555", which is
     * shown only if PhoneUtils accepts it and mShouldDisplayNumber is true.
     */
    private void updateDisplayNumberFlag() {
        String queryString = StringUtils.cleanStringAccents(mQueryString);
        //remove surrounding whitespace from the query string
        queryString = queryString.trim();
        mComposeMessageAdapter.setShouldDisplayNumber(!TextUtils.isEmpty(queryString) && PhoneUtils.isPhoneNumber(queryString) && mShouldDisplayNumber);
    }

    /**
     * The loader restarts only on a real change, which avoids duplicate queries. The first call
     * from onViewCreated always restarts it, because null differs from "". The clear button is
     * refreshed on every call.
     */
    private void setQueryString(String queryString) {
        if (!TextUtils.equals(mQueryString, queryString)) {
            mQueryString = queryString;
            updateDisplayNumberFlag();
            getLoaderManager().restartLoader(0, null, this);
        }
        updateClearButtonVisibility();
    }

    protected void addTextChangedListener(FuzeEditText searchField) {
        this.searchField = searchField;
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing a double quote into "ab" strips back to "ab", which equals the stored
                // query, so nothing reloads.
                final String queryString = removeQuotesFromQuery(s.toString());
                if (queryString.equals(mQueryString)) {
                    return;
                }
                setQueryString(queryString);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * A non-empty cursor shows the list. An empty or null cursor shows the no-results message,
     * except for a phone-number query, where visibility is left as it was.
     */
    protected void checkShowNoData(Cursor cursor) {
        if (cursor != null && cursor.getCount() > 0) {
            showContactList();
        } else {
            if (!PhoneUtils.isPhoneNumber(mQueryString)) {
                hideContactList();
            }
        }
    }

    protected void hideContactList() {
        showContainerViewWithData();
        hideRecyclerView();
    }

    protected void hideContainerView() {
        if (mRecyclerViewNoDataDelegate.getContainerNoData() != null) {
            mRecyclerViewNoDataDelegate.getContainerNoData().setVisibility(View.GONE);
        }
    }

    protected void hideRecyclerView() {
        mRecyclerViewNoDataDelegate.getRecyclerView().setVisibility(View.GONE);
    }

    /**
     * Hides the keyboard, then reports RESULT_OK with the host activity's intent to the target
     * fragment, if one is set.
     */
    @OnClick(R.id.back_layout)
    @Override
    public void onBackLayoutClick() {
        UiUtil.hideInputMethod(searchField);
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, getActivity().getIntent());
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        String selection;
        String sortOrder;
        Uri uri;
        // The two "0" values fill the placeholders in order: contact_has_phone > 0 and
        // contact_deleted = 0. Adding a placeholder before these means extending this array in the
        // same order.
        final String[] selectionArgs = {
                String.valueOf(0),
                String.valueOf(0)
        };
        StringBuilder baseSelection = new StringBuilder();
        baseSelection.append("contact_has_phone > ? AND ");
        baseSelection.append("contact_phone IS NOT NULL AND ");
        baseSelection.append("contact_deleted = ? ");

        if (!mShouldDisplayNumber) {
            baseSelection.append(" AND contact_messaging_ng_account IS NOT NULL");
        }

        // With an empty query, every matching contact is listed: blank display names sort last,
        // the rest localized alphabetical.
        if (TextUtils.isEmpty(mQueryString)) {
            uri = FuzeContract.Contacts.CONTENT_URI;
            selection = baseSelection.toString();
            sortOrder = "CASE WHEN contact_displayname = '' THEN 1 ELSE 0 END ASC, contact_displayname COLLATE LOCALIZED ASC";
        } else {
            selection = baseSelection.toString();
            // For example, " Jo Sm " becomes "Jo% Sm", so each word is matched with a wildcard
            // after it.
            String queryString = StringUtils.cleanStringAccents(mQueryString);
            //remove surrounding whitespace from the query string
            queryString = queryString.trim();
            //add % between words to search for full names
            queryString = queryString.replace(" ", "% ");

            // Sort the results so that names starting with the query come first
            if (TextUtils.isDigitsOnly(queryString)) {
                 // This branch applies only to pure digits. Separators are stripped and results
                 // are sorted by plain Name.
                 queryString = PhoneNumberUtils.stripSeparators(queryString);
                 sortOrder = "Name ASC";
            } else {
                // Names starting with the query rank 0 and the rest rank 1, then all sort by Name.
                // For "ann", a Name of "Anna" comes before "Joanne".
                sortOrder = " CASE WHEN Name LIKE \""+ queryString +"%\" THEN 0 ELSE 1 END, Name";
            }
            // The lookup URI receives the processed query, not mQueryString.
            uri = FuzeContract.ComposeMessageLookup.buildLookupUriForComposeMessage(queryString);
        }

        return new CursorLoader(getAppCompatActivity(), uri, null, selection, selectionArgs, sortOrder);
    }

    @OnClick(R.id.cross_button)
    public void onCrossButtonClick() {
        // Clearing the field fires the TextWatcher, which calls setQueryString(""), so the full
        // contact list reloads.
        searchField.setText("");
    }

    @Override
    protected final void onDecorateContent(LinearLayout baseView) {
        LayoutInflater inflater = LayoutInflater.from(getAppCompatActivity());
        View contentView = inflater.inflate(R.layout.recyclerview_support_empty, baseView, true);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mRecyclerViewNoDataDelegate = new RecyclerViewNoDataDelegate() {

            @Override
            protected void setTextNoDataView() {
                getIconNoData().setImageDrawable(ContextCompat.getDrawable(CallPickerFragment.this.getAppCompatActivity(), R.drawable.search_empty_icon));
                getTitleNoData().setText(CallPickerFragment.this.getString(R.string.regular_search_no_data_title_inbox));
                getLegendNoData().setText(CallPickerFragment.this.getString(R.string.regular_search_no_data_legend_inbox));
            }
        };
        // Assigned through the protected setter, so a subclass override of it takes effect here.
        setRecyclerViewForSearchResults(mRecyclerViewNoDataDelegate);
        viewUnbinder = ButterKnife.bind(mRecyclerViewNoDataDelegate, contentView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRecyclerViewNoDataDelegate != null && mRecyclerViewNoDataDelegate.getRecyclerView() != null) {
            mRecyclerViewNoDataDelegate.getRecyclerView().setItemAnimator(null);
            mRecyclerViewNoDataDelegate.getRecyclerView().setAdapter(null);
        }
        if (contactsAdapter != null) {
            contactsAdapter = null;
        }
        viewUnbinder.unbind();
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        if (TextUtils.isEmpty(mQueryString)) {
            setUnknownContactState(false);
            mComposeMessageAdapter.swap(cursor);
        } else {
            //build an additional row if the user entered a phone number that matches no contact
            if (PhoneUtils.isPhoneNumber(mQueryString) && cursor != null && cursor.getCount() == 0 &&
                    mComposeMessageAdapter.shouldDisplayUnknownContact() && mShouldDisplayNumber) {
                setUnknownContactState(true);
                mComposeMessageAdapter.setUnknownContactText(mQueryString);
                // The adapter reads this row by the same column names as real lookup rows. The
                // order must match the values array.
                String[] columns = new String[] {"_id",
                        "data_contacts__id",
                        "data_type_id",
                        "contact_picture",
                        "contact_group",
                        "contact_phone",
                        "contact_messaging_account",
                        "contact_has_phone",
                        "contact_deleted",
                        "Name",
                        "Phone"
                };

                // Ids of -1 mark a row with no stored contact. contact_phone and Phone both carry
                // the typed number, and has_phone 1 / deleted 0 mirror the loader filter. The
                // "null" entries are literal text, not SQL NULL.
                String[] values = new String[] {String.valueOf(-1),
                        String.valueOf(-1) ,
                        "phone" ,
                        "null",
                        "[]",
                        mQueryString,
                        "null",
                        String.valueOf(1),
                        String.valueOf(0),
                        "",
                        mQueryString };

                MatrixCursor unknownContactMatrixCursor = new MatrixCursor(columns);
                unknownContactMatrixCursor.addRow(values);

                // The synthetic row comes first, then the empty real cursor, so the merged count
                // is 1.
                cursor = new MergeCursor(new Cursor[]{unknownContactMatrixCursor, cursor});
                mComposeMessageAdapter.swap(cursor, mQueryString, "data_contacts__id");
            } else {
                setUnknownContactState(false);
                mComposeMessageAdapter.swap(cursor, mQueryString, "data_contacts__id");
            }
        }

        // It receives the merged cursor, so an unknown-number row keeps the list visible.
        checkShowNoData(cursor);
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> cursorLoader) {
        if (mComposeMessageAdapter != null) {
            mComposeMessageAdapter.swapCursor(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mComposeMessageAdapter = new ComposeMessageContactsRecyclerAdapter(getAppCompatActivity());
        setupAdapter(mComposeMessageAdapter);
        mComposeMessageAdapter.setShowActionButton(true);
        addTextChangedListener(getSearchField());
        setQueryString("");

        mRecyclerViewNoDataDelegate.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
           @Override
           public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
               super.onScrollStateChanged(recyclerView, newState);
               UiUtil.hideInputMethod(view);
           }
        });
    }

    /**
     * Null returns the current query, so callers see no change. Otherwise every double quote is
     * removed, for example "\"Bob\"" becomes "Bob".
     */
    protected String removeQuotesFromQuery(String queryString) {
        if (queryString == null) {
            return mQueryString;
        }
        return queryString.replaceAll("\"", "");
    }

    protected void setRecyclerViewForSearchResults(RecyclerViewNoDataDelegate recyclerViewForSearchResults) {
        this.mRecyclerViewNoDataDelegate = recyclerViewForSearchResults;
    }

    /**
     * The flag is read at the next loader creation or load result; setting it does not restart the
     * loader.
     */
    protected void setShouldDisplayNumber(boolean shouldDisplayNumber) {
        mShouldDisplayNumber = shouldDisplayNumber;
    }

    /**
     * Requires mRecyclerViewNoDataDelegate to be set; the layout manager and touch listener come
     * from the base class.
     */
    protected final void setupAdapter(ContactsRecyclerAdapterBase adapter) {
        contactsAdapter = adapter;
        mRecyclerViewNoDataDelegate.getRecyclerView().setLayoutManager(getLayoutManager());
        mRecyclerViewNoDataDelegate.getRecyclerView().setAdapter(contactsAdapter);
        mRecyclerViewNoDataDelegate.getRecyclerView().addOnItemTouchListener(getOnTouchListener());
    }

    protected void showContactList() {
        hideContainerView();
        showRecyclerView();
    }

    /**
     * Replaces the default empty texts with a "no results for" title built from mQueryString.
     * Nothing happens if the layout has no no-data container.
     */
    protected void showContainerViewWithData() {
        if (mRecyclerViewNoDataDelegate.getContainerNoData() != null) {
            mRecyclerViewNoDataDelegate.getIconNoData().setImageDrawable(ContextCompat.getDrawable(getAppCompatActivity(), R.drawable.search_empty_icon));
            mRecyclerViewNoDataDelegate.getTitleNoData().setText(StringUtils.getFormattedStringApplayer(R.string.fuze_recents_search_no_results_found_for, mQueryString));
            mRecyclerViewNoDataDelegate.getLegendNoData().setText(R.string.regular_search_result_legend_inbox);

            mRecyclerViewNoDataDelegate.getContainerNoData().setVisibility(View.VISIBLE);
        }
    }

    protected void showRecyclerView() {
        mRecyclerViewNoDataDelegate.getRecyclerView().setVisibility(View.VISIBLE);
    }
}
