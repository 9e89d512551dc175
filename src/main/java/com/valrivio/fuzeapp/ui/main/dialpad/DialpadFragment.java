/*
 * Drives a dialpad screen that shows either recent call history or contact search results for the
 * digits typed. Each digit change stores the text in queryString and calls performSearch. With
 * fewer than two characters, performSearch loads call history through loader 11. Otherwise it runs
 * a remote search or restarts the contacts loader, and onLoadFinished or the remote callback swaps
 * the cursor into an adapter and calls switchList. Whether the dialpad is open is kept in
 * dialpadOpened and shown through slide animations, a delayed button reveal, and a list fade that
 * reports a pending back press when it ends. Subclasses decide how a number is called.
 */
package com.valrivio.fuzeapp.ui.main.dialpad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.EmergencyLocationTracker;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.communication.connection.FuzeConnectionManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent;
import com.valrivio.fuzeapp.data.io.query.CallLogQueries;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.preference.SipAccountConfig;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexContact;
import com.valrivio.fuzeapp.ui.base.BottomBarProvider;
import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator;
import com.valrivio.fuzeapp.ui.base.OnBackPressedDelegate;
import com.valrivio.fuzeapp.ui.base.OnBackPressedFragmentListener;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.ui.base.rvadapters.ListAdapterListener;
import com.valrivio.fuzeapp.ui.calllog.adapter.ExpandableCallLogRecyclerAdapter;
import com.valrivio.fuzeapp.ui.calllog.adapter.base.CallLogRecyclerAdapter;
import com.valrivio.fuzeapp.ui.contacts.DialpadContactsRecyclerAdapter;
import com.valrivio.fuzeapp.ui.contacts.RemoteContactFetcherFacade;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.main.StatusBannerHelper;
import com.valrivio.fuzeapp.ui.main.drawer.MultiDiDSelectorView;
import com.valrivio.fuzeapp.ui.walkietalkie.WalkieTalkieInteractor;
import com.valrivio.fuzeapp.ui.widget.FuzeDialpadView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.MultipleDidSelectorDialogFragment;
import com.valrivio.fuzeapp.ui.widget.RecyclerFastScroller;
import com.valrivio.fuzeapp.util.NetworkUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;
import com.valrivio.fuzeapp.util.realwear.RealWearUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must implement handleCall and may override the boolean hooks and getViewId; the
 * fragment itself serves both loaders, back handling, and line selection, and registers as the
 * contacts adapter's listener.
 */
public abstract class DialpadFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
        OnBackPressedDelegate, ListAdapterListener<ContactsItem>, MultiDiDSelectorView.MultiDidSelectorCallback {

    /**
     * The call-history loader uses the literal id 11, and onLoadFinished routes cursors by id, so
     * this id must stay different from 11.
     */
    protected static final int CONTACTS_LOADER_ID = 0;

    @BindView(R.id.banner_wrapper)
    FrameLayout mBannerWrapper;

    @BindView(R.id.filtered_contacts_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.calls_recyclerview)
    RecyclerView mCallsRecyclerView;

    @BindView(R.id.dialpad_container)
    ViewGroup mDialpadContainer;

    @BindView(R.id.rvHeader)
    FuzeTextView mRVHeaderText;

    @BindView(R.id.dialpad_table)
    FuzeDialpadView mDialpadTable;

    @BindView(R.id.btn_call)
    FloatingActionButton mFab;

    @BindView(R.id.fastscroller)
    RecyclerFastScroller mFastScroller;

    @BindView(R.id.network_banner)
    FuzeTextView mNetworkBanner;

    @BindView(R.id.digits_container)
    View digitsContainerView;

    /**
     * Holds contact search results; it is built in setupContactsList and filled either by the
     * contacts loader or by the remote search callback in performSearch.
     */
    protected DialpadContactsRecyclerAdapter mAdapter;
    private Unbinder unbinder;
    /**
     * Fades the contacts list to transparent; its end listener is the point where a pending back
     * press is reported to backPressedListener.
     */
    private Animator fadeAnimator;
    /**
     * Used only to delay the call button reveal by slideInDuration in animateFabIn.
     */
    private Handler handler;
    private RemoteContactFetcherFacade contactFetcher;
    private LinearLayoutManager layoutManager;
    /**
     * Current dialpad text; remote search results are compared against it so that answers for an
     * older query are dropped.
     */
    private String queryString;
    /**
     * Saved in onSaveInstanceState and restored in onActivityCreated; a fresh view starts at
     * CALL_HISTORY.
     */
    private DisplayListType displayListType;
    /**
     * Kept by dialNumber so that pressing call with an empty dialpad refills the last number.
     */
    private String lastDialedNumber;
    private int slideInDuration;
    private int slideOutDuration;
    /**
     * Set true only by showDialpadTable, which does nothing in landscape, and false by
     * hideDialpadTable.
     */
    private boolean dialpadOpened;
    /**
     * Set by handleBackPressed, read when the fade ends, and cleared again in onDialpadShown.
     */
    private boolean backPressed;
    private CallLogRecyclerAdapter callLogAdapter;
    /**
     * Base context captured in onCreateView; performSearch returns early while it is null.
     */
    private Context context;
    private OnBackPressedFragmentListener backPressedListener;

    private BottomBarProvider bottomBarProvider;
    private StatusBannerHelper statusBannerHelper;

    /**
     * When true, dragging the contacts list in portrait collapses the dialpad.
     */
    public boolean shouldHideDialpad() {
        return true;
    }

    /**
     * When false, a short or empty query clears the contacts list instead of loading call history.
     */
    public boolean shouldShowCallogs() {
        return true;
    }

    public boolean showAddSendOption() {
        return true;
    }

    /**
     * Called by dialNumber with the entered text and a null contact.
     */
    protected abstract void handleCall(String phoneNumber, ContactsItem contactsListModel);

    /**
     * Layout inflated in onCreateView; it must contain the views bound below.
     */
    public int getViewId() {
        return R.layout.dialpad_fragment;
    }

    private enum DisplayListType {
        CALL_HISTORY,
        CONTACTS
    }

    /**
     * Casts the host, so a host that is not an AppCompatActivity throws ClassCastException.
     */
    protected final AppCompatActivity getAppCompatActivity() {
        return (AppCompatActivity) getActivity();
    }

    /**
     * Runs after onCreateView, so the adapters exist when the restored query is searched again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            displayListType = (DisplayListType) savedInstanceState.get("DialpadFragment.ListType");
            queryString = savedInstanceState.getString("DialpadFragment.Query");
            performSearch(queryString);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactFetcher = new RemoteContactFetcherFacade();
    }

    public String getQueryString() {
        return queryString;
    }

    /**
     * Loader 11 selects collapsed call log rows whose origin name equals a fixed value and whose
     * info1 is set, newest first. Any other id builds a contact lookup on queryString, keeping
     * rows whose has-phone flag is above 0, that have a phone, and whose deleted flag is not 1,
     * sorted by name. Because queryString is read only here, new digits need restartLoader rather
     * than initLoader.
     */
    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 11) {

            StringBuilder selection = new StringBuilder();
            selection.append("history_origin_name =? ");
            selection.append("AND (history_info1 IS NOT NULL)");

            List<String> selectionArgList = new ArrayList<>();
            selectionArgList.add("ngchat");
            String[] selectionArgs = selectionArgList.toArray(new String[selectionArgList.size()]);
            String sortOrder = "history_timestamp DESC";

            return new CursorLoader(getAppCompatActivity(),
                    CallLogQueries.CallLogQuery.COLLAPSED_URI,
                    CallLogQueries.CallLogQuery.COLLAPSED_CALLLOG_PROJECTION,
                    selection.toString(), selectionArgs, sortOrder);

        } else {
            final String sortOrder = "Name ASC";
            // The query is part of the URI, so each restart of this loader reflects the digits
            // typed at that moment.
            final Uri uri = FuzeContract.DialpadLookup.buildLookupUriForDialpad(queryString);
            return new CursorLoader(context,
                    uri,
                    null,
                    "contact_has_phone>? AND contact_phone IS NOT NULL AND contact_deleted!=? ",
                    new String[]{String.valueOf(0), String.valueOf(1)},
                    sortOrder);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {

        context = getActivity().getBaseContext();
        View view = inflater.inflate(getViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so presence events arrive only while the view
        // is bound.
        BusProvider.getInstance().register(this);

        mDialpadTable.setDigitContainer(digitsContainerView);

        // Only a fresh start resets the query and list type. With saved state, onActivityCreated
        // restores them after this method returns.
        if (savedInstanceState == null) {
            queryString = "";
            displayListType = DisplayListType.CALL_HISTORY;
        }

        // The contacts adapter takes queryString, so the defaults above must be set before this
        // call.
        setupContactsList();
        setupCallLogList();

        Resources resources = getResources();
        dialpadOpened = false;
        backPressed = false;
        slideInDuration = resources.getInteger(R.integer.slide_in_duration);
        slideOutDuration = resources.getInteger(R.integer.slide_out_duration);

        // Fades only the contacts list; the call list is brought back by fadeInLists, not by this
        // animator.
        fadeAnimator = ObjectAnimator.ofFloat(mRecyclerView, View.ALPHA, 0f);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The fade also runs on plain closes, so the listener is told only when a back
                // press started it.
                if (backPressed && backPressedListener != null) {
                    backPressedListener.onBackPressedFragment(DialpadFragment.this);
                }
            }
        });

        // Created on the thread running onCreateView, so the delayed call button reveal runs on
        // that thread's looper.
        handler = new Handler();
        setupDialpadListener();
        setupFab();
        digitsContainerView.findViewById(R.id.close_layout).setOnClickListener(this::onCloseClicked);
        // A null query takes the short-query branch, so the first list shown is call history when
        // shouldShowCallogs is true.
        performSearch(null);

        if (mFastScroller != null) {
            mFastScroller.setRecyclerView(mRecyclerView);
            mFastScroller.setViewsToUse(R.layout.contacts_fragment_fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
        }

        // Set content description for realWear navigation for scrolling
        mCallsRecyclerView.setContentDescription("hf_scroll_vertical");
        mRecyclerView.setContentDescription("hf_scroll_vertical");

        return view;
    }

    private void setupFab() {
        // The button's sound effects are turned off.
        mFab.setSoundEffectsEnabled(false);
        mFab.setOnClickListener(this::onFabClicked);
        RealWearUtils.setRwContentDescription(mFab, R.string.kcall);
    }

    private void setupDialpadListener() {
        mDialpadTable.setDigitListener(new FuzeDialpadView.DialpadListener() {
            @Override
            public void onPhoneNumberChanged(String phoneNumber) {
                // Each change in the digits re-runs the search; for example, typing a second digit
                // moves from call history to contact search.
                queryString = phoneNumber;
                performSearch(queryString);
            }

            @Override
            public void onDigitPressed(PressedDigit pressedDigit) {
            }
        });
    }

    private void onFabClicked(View view) {
        onCallPressed();
    }

    private void onCloseClicked(View view) {
        showDialpad();
    }

    /**
     * Both loaders are destroyed so that no load result reaches views that unbind has released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        unbinder.unbind();
        getLoaderManager().destroyLoader(CONTACTS_LOADER_ID);
        getLoaderManager().destroyLoader(11);

        if (statusBannerHelper != null) {
            statusBannerHelper.destroy();
        }
    }

    /**
     * Does nothing when there is no view. When shown, it refreshes the banner, reopens the
     * dialpad, re-runs the search, and acquires the emergency location tracker. When hidden, it
     * closes the dialpad only if it is open.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {

        if (getView() == null) {
            return;
        }

        if (!hidden) {
            updateNetworkBanner();
            onDialpadShown();
            // After onDialpadShown, dialpadOpened is true in portrait, so the button reveal is
            // scheduled again here.
            if (dialpadOpened) {
                animateFabIn();
            }
            EmergencyLocationTracker.INSTANCE.acquire(true);
        } else {
            if (dialpadOpened) {
                closeDialpad();
            }
        }
    }

    /**
     * A non-null cursor from loader 11 goes to the call log. Every other case, including a null
     * cursor from loader 11, takes the contacts branch.
     */
    @Override
    public final void onLoadFinished(Loader<Cursor> loader,
                                     Cursor cursor) {

        // see onCreateLoader to verify queries
        if (loader.getId() == 11 && cursor != null) {
            callLogAdapter.swap(cursor);

            // With an empty call history, the screen falls back to a contacts lookup for the
            // current query.
            if (cursor.getCount() > 0) {
                switchList(DisplayListType.CALL_HISTORY);
            } else {

                // no call history, so load the contacts instead
                if (getLoaderManager().getLoader(CONTACTS_LOADER_ID) != null) {
                    getLoaderManager().restartLoader(CONTACTS_LOADER_ID, null, this);
                } else {
                    getLoaderManager().initLoader(CONTACTS_LOADER_ID, null, this);
                }
            }

        } else {
            // The adapter gets the current dialpad text and the contact id column along with the
            // cursor.
            mAdapter.swap(cursor, mDialpadTable.getPhoneNumber(), "data_contacts__id");
            setListResultsBackground(mAdapter.getItemCount());
            switchList(DisplayListType.CONTACTS);
            mAdapter.setQueryString(queryString);
        }
    }

    /**
     * Clears both adapters whichever loader was reset.
     */
    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        if (mAdapter != null) {
            mAdapter.swapCursor(null);
        }
        if (callLogAdapter != null) {
            callLogAdapter.swapCursor(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        RealWearUtils.clearHelpCommands(getContext());
    }

    @Subscribe
    public final void onPresenceChangedEvent(PresenceChangedEvent event) {
        if (mAdapter != null) {
            if (mAdapter.visibleListContainsPresence(event.getPresenceUser())) {
                // Presence changes refresh only the rows around the visible window, and only when
                // the changed user is in the visible list. With rows 5 to 9 visible this notifies
                // 7 items starting at position 3.
                int start = Math.max(0, layoutManager.findFirstVisibleItemPosition() - 2);
                mAdapter.notifyItemRangeChanged(
                        start,
                        layoutManager.findLastVisibleItemPosition() - start + 1);
            }
        }
    }

    /**
     * Reopens the dialpad table if it is closed, refreshes the banner and status checks, and
     * registers voice help commands that onPause clears.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!dialpadOpened) {
            showDialpadTable();
        }

        updateNetworkBanner();

        if (statusBannerHelper != null) {
            statusBannerHelper.checkAll();
        }
        RealWearUtils.addHelpCommands(getContext(), new String[]{ResourceUtils.getString(R.string.kcall), "0-9", ResourceUtils.getString(R.string.lkid_delete)});
        WalkieTalkieInteractor.setShowToast(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("DialpadFragment.ListType", displayListType);
        outState.putString("DialpadFragment.Query", queryString);
    }

    /**
     * The status banner helper exists only when the layout has the banner wrapper; onResume and
     * onDestroyView skip it otherwise.
     */
    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        if (mBannerWrapper != null) {
            statusBannerHelper = new StatusBannerHelper(getActivity(), mBannerWrapper);
        }

    }

    public final void setBoardProvider(BottomBarProvider bottomBarProvider) {
        this.bottomBarProvider = bottomBarProvider;
    }

    /**
     * Has an effect only in landscape. A count of 0 gives the status bar colour and any other
     * count gives the app background. performSearch passes 0 or 1 to force one of the two.
     */
    void setListResultsBackground(int cursorCount) {

        if (!UiUtil.isInLandscape(context)) {
            return;
        }

        if (cursorCount == 0) {
            mRecyclerView.setBackgroundResource(R.color.statusbar_bg);

        } else {
            mRecyclerView.setBackgroundResource(R.color.app_bg);
        }
    }

    /**
     * Requires a bound view; it writes the number into the dialpad and runs the search as if it
     * had been typed.
     */
    public final void setNumberToDial(String phoneNumber) {
        queryString = phoneNumber;
        mDialpadTable.setPhoneNumber(queryString);
        performSearch(queryString);
    }

    public final void setOnBackPressedFragmentListener(OnBackPressedFragmentListener listener) {
        this.backPressedListener = listener;
    }

    /**
     * Returns early until the view exists and the fragment is added. Example: "5" has length 1 and
     * loads call history; "55" searches contacts.
     */
    private void performSearch(String query) {

        if (context == null || !isAdded()) {
            return;
        }

        if (!TextUtils.isEmpty(query) && query.length() >= 2) {
            if (UserCapabilities.isRolodexSearchEnabled()) {
                // Results are dropped if the view is gone or the query changed. For example, if
                // "555" is typed before the answer for "55" arrives, that answer is ignored.
                // Failures and timeouts leave the list unchanged.
                contactFetcher.search(query, new RemoteContactFetcherFacade.Callback() {
                    @Override
                    public void onContactsReady(Cursor cursor, List<RolodexContact> contacts) {
                        if (mDialpadTable == null || !TextUtils.equals(query, queryString)) {
                            return;
                        }
                        mAdapter.swap(cursor, mDialpadTable.getPhoneNumber(), "data_contacts__id");
                        setListResultsBackground(mAdapter.getItemCount());
                        switchList(DisplayListType.CONTACTS);
                        mAdapter.setQueryString(queryString);
                    }

                    @Override
                    public void onFetchFailed() {

                    }

                    @Override
                    public void onTimeOutString(String message) {

                    }
                });
            } else {
                // Clears the call list before a local contacts load so it shows no stale rows.
                if (callLogAdapter != null) {
                    callLogAdapter.swapCursor(null); //Reset adapter
                    callLogAdapter.notifyDataSetChanged();
                }

                Loader<Cursor> loader = getLoaderManager().getLoader(CONTACTS_LOADER_ID);
                if (loader != null) {
                    getLoaderManager().restartLoader(CONTACTS_LOADER_ID, null, this);
                } else {
                    getLoaderManager().initLoader(CONTACTS_LOADER_ID, null, this);
                }
            }
        } else {

            // A short or empty query with call logs enabled clears contact results and reloads
            // history.
            if (shouldShowCallogs()) {
                if (mAdapter != null) {
                    mAdapter.swapCursor(null); //Reset adapter
                    mAdapter.notifyDataSetChanged();
                    setListResultsBackground(0);
                }

                Loader<Cursor> loader = getLoaderManager().getLoader(11);
                if (loader != null) {
                    getLoaderManager().restartLoader(11, null, this);
                } else {
                    getLoaderManager().initLoader(11, null, this);
                }

            } else {
                // With call logs disabled, the contacts list is emptied and its query is cleared
                // instead.
                if (mAdapter != null) {
                    mAdapter.setQueryString(null);
                    mAdapter.swapCursor(null); //Reset adapter
                    mAdapter.notifyDataSetChanged();
                    setListResultsBackground(1);
                }
            }

        }
    }

    /**
     * Brings both lists back to full opacity, reopens the dialpad, and re-runs the search for the
     * kept query.
     */
    private void onDialpadShown() {

        fadeInLists();
        showDialpad();
        performSearch(queryString);

        // Ready to be used again
        backPressed = false;
    }

    /**
     * Always reports the press as consumed. The fragment is handed to backPressedListener only
     * when the fade started by closeDialpad ends.
     */
    @Override
    public final boolean handleBackPressed() {
        backPressed = true;
        closeDialpad();
        mDialpadTable.clearEnteredNumber();
        return true;
    }

    /**
     * In landscape the table is never animated in, and dialpadOpened keeps its value.
     */
    private void showDialpadTable() {
        if (UiUtil.isInLandscape(context)) {
            return;
        }

        mDialpadTable.animateDialpadTableIn();
        dialpadOpened = true;
        animateFabIn();
    }

    private void showDialpad() {
        showDialpadTable();
        animateFabIn();
    }

    /**
     * When skip is false, for example when a list drag collapses the dialpad, the bottom bar comes
     * back in portrait if the table reports itself open. closeDialpad passes true, so the bar
     * stays as it is.
     */
    private void hideDialpadTable(boolean skip) {
        if (!skip && mDialpadTable.isDialpadOpened()) {
            if (bottomBarProvider != null && !UiUtil.isInLandscape(context)) {
                bottomBarProvider.getBottomBar().show();
            }
        }
        mDialpadTable.animateDialpadTableOut();
        dialpadOpened = false;
    }

    private void hideFab() {
        mFab.hide();
    }

    private void fadeInLists() {
        mRecyclerView.animate().alpha(1f).start();
        mCallsRecyclerView.animate().alpha(1f).start();
    }

    /**
     * Null before onCreateView has run; the fade uses the slide-out duration.
     */
    private void startFadeAnimator() {
        if (fadeAnimator != null) {
            fadeAnimator.setDuration(slideOutDuration);
            fadeAnimator.start();
        }
    }

    /**
     * The number is kept before the entry is cleared, so the next press on an empty pad can refill
     * it.
     */
    private void dialNumber() {
        String number = mDialpadTable.getPhoneNumber();
        handleCall(number, null);

        lastDialedNumber = number;
        mDialpadTable.clearEnteredNumber();
    }

    /**
     * Only one of the two lists is visible at a time. For contacts, the fast scroller is shown
     * here but can be hidden again by the contacts layout manager.
     */
    private void switchList(DisplayListType displayListType) {

        switch (displayListType) {
            case CALL_HISTORY:
                mRecyclerView.setVisibility(View.GONE);
                mCallsRecyclerView.setVisibility(View.VISIBLE);

                if (mFastScroller != null) {
                    mFastScroller.setVisibility(View.GONE);
                }

                if (mRVHeaderText != null) {
                    mRVHeaderText.setText(getString(R.string.fuzeloc_topbar_callhistorylabel));
                }

                break;
            default:
                mRecyclerView.setVisibility(View.VISIBLE);
                mCallsRecyclerView.setVisibility(View.GONE);

                if (mFastScroller != null) {
                    mFastScroller.setVisibility(View.VISIBLE);
                }

                if (mRVHeaderText != null) {
                    mRVHeaderText.setText(getString(R.string.kcontacts));
                }
                break;
        }
    }

    /**
     * Uses its own local layout manager; the layoutManager field belongs to the contacts list and
     * is the one presence updates read.
     */
    private void setupCallLogList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        mCallsRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // A drag over a non-empty call list in portrait collapses a visible dialpad. This
                // check does not depend on shouldHideDialpad.
                if (!UiUtil.isInLandscape(context) &&
                        rv.getChildCount() > 0 &&
                        e.getAction() == MotionEvent.ACTION_MOVE &&
                        mDialpadTable.getVisibility() == View.VISIBLE) {
                    collapseDialpad();
                }
                // Returning false lets the list go on handling the drag and scroll normally.
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
            }
        });

        mCallsRecyclerView.setItemAnimator(null);
        mCallsRecyclerView.setNestedScrollingEnabled(false);
        callLogAdapter = new ExpandableCallLogRecyclerAdapter(getAppCompatActivity(), false);
        mCallsRecyclerView.setLayoutManager(layoutManager);
        mCallsRecyclerView.setAdapter(callLogAdapter);
    }

    /**
     * The custom layout manager shows the fast scroller only when the list holds more items than
     * fit on screen. With positions 0 to 9 visible, 10 fit, so 25 items show it and 8 items hide
     * it.
     */
    private void setupContactsList() {

        //Contacts list
        layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                if (mFastScroller == null) {
                    return;
                }
                int firstVisibleItemPosition = this.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    mFastScroller.setVisibility(View.GONE);
                } else {
                    int lastVisibleItemPosition = this.findLastVisibleItemPosition();
                    int visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                    mFastScroller.setVisibility(mAdapter.getItemCount() > visibleItemCount ? View.VISIBLE : View.GONE);
                }
            }
        };

        setListResultsBackground(0);

        if (shouldHideDialpad()) {
            mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    if (!UiUtil.isInLandscape(context) && //ignore in landscape mode!
                            rv.getChildCount() > 0 &&
                            e.getAction() == MotionEvent.ACTION_MOVE &&
                            mDialpadTable.getVisibility() == View.VISIBLE) {
                        collapseDialpad();
                    }
                    return false;
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
                }
            });
        }

        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fuze_divider_list);
        mRecyclerView.addItemDecoration(new FuzeItemDecorator.FuzeSimpleItemDecorator(drawable));
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with the current queryString, which onCreateView has already set or
        // defaulted.
        mAdapter = new DialpadContactsRecyclerAdapter(getActivity(), false, queryString);
        mAdapter.setListAdapterListener(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setListResultsBackground(mAdapter.getItemCount());
    }

    /**
     * With multiple lines the banner reads network label, " | ", formatted line number, " - ", and
     * that number's location, with the first two parts in bold. Otherwise it shows a fixed label
     * followed by the bold network name. Tapping it opens the line selector.
     */
    private void updateNetworkBanner() {
        if (mNetworkBanner == null) {
            return;
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder();

        if (UserCapabilities.hasMultipleLines()) {
            // The selected account's display name is formatted as a phone number and also used to
            // look up its location.
            SipAccountConfig.SipAccount sipAccount = SettingManager.getInstance().getSipAccountConfig().getSelectedSipAccount();

            spannable.append(getNetworkLabel(), new StyleSpan(Typeface.BOLD), 0);
            spannable.append(" | ");

            String didLabel = PhoneUtils.formatPhoneNumber(sipAccount.getDisplayName());
            spannable.append(didLabel, new StyleSpan(Typeface.BOLD), 0);
            spannable.append(" - ");
            spannable.append(PhoneUtils.getNumberLocation(didLabel));
        } else {
            spannable.append(getString(R.string.fuzeloc_network_banner_label));
            spannable.append(getNetworkLabel(), new StyleSpan(Typeface.BOLD), 0);
        }

        mNetworkBanner.setText(spannable);
        mNetworkBanner.setOnClickListener(this::onNetworkBannerClicked);
    }

    private void onNetworkBannerClicked(View view) {
        showDidSelector();
    }

    /**
     * In carrier-only mode the current network class is shown, falling back to a fixed GSM string
     * when that class is empty. Any unmatched mode yields an empty label.
     */
    private String getNetworkLabel() {
        String networkLabel;

        switch (SettingManager.getInstance().getGlobalSettings().getCallUsing()) {
            case VOIP_ONLY:
                networkLabel = getString(R.string.lkid_right_menu_voip);
                break;
            case CARRIER_ONLY:
                String connectionType = NetworkUtils.getNetworkClass();
                if (TextUtils.isEmpty(connectionType)) {
                    networkLabel = getString(R.string.kcallingmodegsm);
                } else {
                    networkLabel = connectionType;
                }
                break;
            case VOIP_OR_CARRIER:
                networkLabel = getString(R.string.fuzeloc_network_banner_data);
                break;
            default:
                networkLabel = "";
                break;
        }

        return networkLabel;
    }

    /**
     * Opens the line selector only when the host is a BaseActivity, with this fragment as its
     * callback.
     */
    private void showDidSelector() {
        if (getAppCompatActivity() instanceof BaseActivity) {
            MultipleDidSelectorDialogFragment.show((BaseActivity) getAppCompatActivity(), this, false);
        }
    }

    /**
     * Stores the chosen line, redraws the banner, reconnects VoIP so the new line takes effect,
     * and records the change for analytics.
     */
    @Override
    public void onDIDclicked(SipAccountConfig.SipAccount sipAccount) {
        SettingManager.getInstance().getSipAccountConfig().setSelectedSipAccount(sipAccount);
        updateNetworkBanner();
        FuzeConnectionManager.getInstance().reconnectVoIP();
        MixPanelManager.getInstance().trackLineAppearanceChanged("dialpad");
    }

    /**
     * The text is trimmed before the empty check, so "  " counts as empty and refills
     * lastDialedNumber if one exists. Any other text is dialled.
     */
    private void onCallPressed() {
        String phoneNumber = mDialpadTable.getPhoneNumber().trim();

        if (phoneNumber.isEmpty()) {
            if (!TextUtils.isEmpty(lastDialedNumber)) {
                mDialpadTable.setPhoneNumber(lastDialedNumber);
                performSearch(lastDialedNumber);
                mDialpadTable.setCursorAtEnd();
            }
        } else {
            dialNumber();
        }
    }

    /**
     * Used by the list drag listeners; unlike closeDialpad it does not fade the list.
     */
    private void collapseDialpad() {
        hideDialpadTable(false);
        hideFab();
    }

    /**
     * The fade starts even when the dialpad is already closed, so a back press is still reported
     * when the fade ends.
     */
    private void closeDialpad() {
        startFadeAnimator();

        if (dialpadOpened) {
            hideDialpadTable(true);
            hideFab();
        }
    }

    /**
     * The button is made invisible at once and shown after slideInDuration. The null check covers
     * a view that was unbound before the delay ran, since ButterKnife's unbind clears the bound
     * fields.
     */
    public void animateFabIn() {

        mFab.setVisibility(View.INVISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFab != null) {
                    mFab.show();
                }
            }
        }, slideInDuration);
    }

}
