package com.valrivio.fuzeapp.ui.main.coordinator;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.CCQueuesWithAlertsUpdateEvent;
import com.valrivio.fuzeapp.data.bus.event.InboxCountEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallLogCountEvent;
import com.valrivio.fuzeapp.domain.model.presence.type.Status;
import com.valrivio.fuzeapp.ui.base.activities.SearchableContainerActivity;
import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.base.fragments.EditTextToolbarListener;
import com.valrivio.fuzeapp.ui.main.coordinator.appbar.AppBarController;
import com.valrivio.fuzeapp.ui.main.coordinator.appbar.AppBarMainController;
import com.valrivio.fuzeapp.ui.main.coordinator.base.CoordinatorFragmentWithBottomBar;
import com.valrivio.fuzeapp.ui.main.coordinator.pageradapter.MainFragmentPagerAdapter;
import com.valrivio.fuzeapp.ui.main.nav.FuzeBottomNavigationController;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.ViewTooltip;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPagerAdapter;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPagerAdapter;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;

/**
 * Main board coordinator that keeps the inbox, calls and Fuze CC badge counts in fields, so they
 * can be redrawn after board switches or view recreation and saved with the instance state.
 */
public class MainCoordinatorFragment extends CoordinatorFragmentWithBottomBar implements EditTextToolbarListener, FuzeViewPagerAdapter.Listener {
    @BindView(R.id.main_container)
    FrameLayout mMainContainer;
    @BindView(R.id.main_container_wrapper)
    RelativeLayout mMainContainerWrapper;

    /**
     * These keys are written in onSaveInstanceState and read back in onViewStateRestored; the
     * voicemail key in the subclass shares the same bundle and must stay distinct from them.
     */
    private static final String KEY_UNREAD_COUNT = "last.unread.count";
    private static final String KEY_UNREAD_CALLS_COUNT = "last.unread.calls.count";
    private static final String KEY_UNREAD_QUEUES_WITH_ALERTS = "last.queues.alerts.count";

    private int unreadInboxCount;
    private int unreadCallsCount;
    private int queuesWithAlertsCount;

    private ViewTooltip tooltip;
    /**
     * Only the tooltip's display and hide listeners change this flag; show() and close() do not
     * set it directly.
     */
    private boolean tooltipShown = false;

    /**
     * Outside the landscape layout the app bar is forced visible and expanded. Scroll mode is on
     * only for RECENT_ACTIVITY outside landscape, while MEETINGS and CALL_LOGS always get fixed
     * mode.
     */
    private void applyBoardLayout(BoardType board, AppBarLayout appBarLayout) {
        if (!UiUtil.shouldShowLandscapeLayout(getAppCompatActivity())) {
            appBarLayout.setVisibility(View.VISIBLE);
            appBarLayout.setExpanded(true, true);
        }

        if (BoardType.RECENT_ACTIVITY == board) {
            setCoordinatorLayoutScrollMode(!UiUtil.shouldShowLandscapeLayout((getAppCompatActivity())));
            if (!UiUtil.shouldShowLandscapeLayout((getAppCompatActivity()))) {
                appBarLayout.setExpanded(true, true);
            }
        } else if (BoardType.MEETINGS == board || BoardType.CALL_LOGS == board) {
            setCoordinatorLayoutScrollMode(false);
        }

        if (!UiUtil.shouldShowLandscapeLayout((getActivity()))) {
            enableScrollingViewBehavior(true);
        }
    }

    public final void changePresenceStatus(Status status) {
        ((AppBarMainController) getAppBarController()).changePresenceStatus(status);
    }

    @Override
    protected AppBarController createAppBarController(Toolbar toolbar) {
        AppBarController appBarController = new AppBarMainController(getAppCompatActivity(), toolbar,
                getSearchQueryTextListener(), getSearchEditTextListener(), getOnEditorActionListener());

        appBarController.setupBoardToolbar(R.layout.toolbar_title_home);

        return appBarController;
    }

    @Override
    protected BoardViewPagerAdapter createBoardViewPagerAdapter() {
        return new MainFragmentPagerAdapter(getFragmentManager());
    }

    @Override
    public FuzeEditText getEditText() {
        return getAppBarController().getEditTextToolBar();
    }

    @Override
    public int getSelectionEnd() {
        return getAppBarController().getEditTextToolBar().getSelectionEnd();
    }

    @Override
    public int getSelectionStart() {
        return getAppBarController().getEditTextToolBar().getSelectionStart();
    }

    @Override
    public String getText() {
        return getAppBarController().getEditTextToolBar().getText().toString();
    }

    @Override
    public final boolean handleBackPressed() {
        hideTooltip();
        return super.handleBackPressed();
    }

    @Override
    protected final void handleBoardShown(BoardType board, AppBarLayout appBarLayout, TabLayout tabLayout) {
        int toolbarResId;

        // The calling toolbar is used only in the landscape layout; in portrait the calling board
        // falls back to the home title.
        if (BoardType.CALLING == board && UiUtil.shouldShowLandscapeLayout(requireContext())) {
            toolbarResId = R.layout.toolbar_title_calling;
        } else if (BoardType.FUZE_CC == board) {
            toolbarResId = R.layout.toolbar_title_fuzecc;
        } else {
            toolbarResId = R.layout.toolbar_title_home;
        }

        getAppBarController().setupBoardToolbar(toolbarResId);

        // Only RECENT_ACTIVITY, MEETINGS and CALL_LOGS go through applyBoardLayout; PEOPLE and
        // every other board keep the app bar as it is.
        if (BoardType.PEOPLE != board) {
            if (BoardType.RECENT_ACTIVITY == board || BoardType.MEETINGS == board || BoardType.CALL_LOGS == board) {
                applyBoardLayout(board, appBarLayout);
            }
        }

        // On board refresh also refresh badge count
        setRecentBadgeCount(unreadInboxCount);
        setCallsBadgeCount(unreadCallsCount);
        // Runs last, after the toolbar and badges are set, so an override acts on the final
        // layout. The Fuze CC badge is not redrawn here.
        onPostBoardShown(board, appBarLayout);
    }

    /**
     * The count is also stored so that onViewCreated and onSaveInstanceState can reuse it.
     */
    protected final void handleQueuesWithAlertsCountUpdate(final int count) {
        queuesWithAlertsCount = count;
        setFuzeCCBadgeCount(count);
    }

    protected final void handleUnreadCallsCountUpdate(final CallLogCountEvent event) {
        setCallsBadgeCount(event.getTotalCount());
        unreadCallsCount = event.getTotalCount();
    }

    protected final void handleUnreadInboxCountUpdate(final InboxCountEvent event) {
        setRecentBadgeCount(event.getTotalCount());
        unreadInboxCount = event.getTotalCount();
    }

    /**
     * Closing is deferred 200 ms on the main looper. The flag is read when the runnable runs, not
     * when it is posted, so a tooltip that finishes displaying within the delay is still closed.
     */
    @Override
    public void hideTooltip() {
        if (tooltip != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (tooltipShown) {
                        tooltip.close();
                    }
                }
            }, 200);

        }


    }

    @Override
    public void insert(int start, String text) {
        getAppBarController().getEditTextToolBar().getText().insert(start, text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so events can arrive while no view exists. The
        // badge setters null-check the navigation controller, and the fields still take the new
        // counts.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        hideTooltip();
        super.onDestroy();
    }

    @Override
    public void onExitSearchClick() {
        super.onExitSearchClick();
        hideTooltip();
    }

    @Override
    public void onFragmentInstantiated(Fragment fragment) {
        // don't specially handle any fragments, this is base coordinator
    }

    @Override
    public void onPause() {
        super.onPause();
        hideTooltip();
    }

    protected void onPostBoardShown(BoardType board, AppBarLayout appBarLayout) {
        // do nothing, override this func to add some behaviour
    }

    @Override
    public void onResume() {
        super.onResume();
        // Inbox and call-log counts are read again from the manager on every resume, replacing
        // restored or event values. The queue alert count changes only through events.
        refreshUnreadCounts();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // saving unread count to restore it
        outState.putInt(KEY_UNREAD_COUNT, unreadInboxCount);
        outState.putInt(KEY_UNREAD_CALLS_COUNT, unreadCallsCount);
        outState.putInt(KEY_UNREAD_QUEUES_WITH_ALERTS, queuesWithAlertsCount);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onSearchMode() {
        super.onSearchMode();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called before onViewStateRestored, so this draws whatever the fields hold at that
        // moment, such as counts from events received since onCreate.
        setRecentBadgeCount(unreadInboxCount);
        setCallsBadgeCount(unreadCallsCount);
        setFuzeCCBadgeCount(queuesWithAlertsCount);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Null on a first creation, in which case the fields keep their current values.
        if (savedInstanceState == null) {
            return;
        }

        // restoring unread count
        unreadInboxCount = savedInstanceState.getInt(KEY_UNREAD_COUNT, 0);
        unreadCallsCount = savedInstanceState.getInt(KEY_UNREAD_CALLS_COUNT, 0);
        queuesWithAlertsCount = savedInstanceState.getInt(KEY_UNREAD_QUEUES_WITH_ALERTS, 0);
    }

    @Subscribe
    public void queuesWithAlertsUpdate(final CCQueuesWithAlertsUpdateEvent event) {
        handleQueuesWithAlertsCountUpdate(event.getQueueCount());
    }


    @Override
    public void setSelection(int index) {
        getAppBarController().getEditTextToolBar().setSelection(index);
    }

    @Override
    public void setText(SpannableString spannableString) {
        getAppBarController().getEditTextToolBar().setText(spannableString);
    }

    public void showChatSearchMessagesWithInFilter(String searchDetail, String filterDetail) {
        SearchableContainerActivity.startWithMainSearch(requireContext(), searchDetail, filterDetail);
    }

    /**
     * The params argument is ignored. Search always opens a separate activity, showing meetings
     * search only while the Meeting tab is selected.
     */
    @Override
    protected void showSearchMode(int params) {
        if (mFuzeBottomNavigationController.getSelectedTab() == FuzeBottomNavigationController.Tab.MEETING) {
            SearchableContainerActivity.startWithMeetings(requireContext());
        } else {
            SearchableContainerActivity.startWithMainSearch(requireContext());
        }
    }

    @Override
    public void showTooltip() {
        // Built once and reused; later calls only show it again. The two listeners keep
        // tooltipShown in step with what is on screen.
        if (tooltip == null) {
            tooltip = ViewTooltip
                    .on(getActivity(), getAppBarController().getEditTextToolBar())
                    .align(ViewTooltip.ALIGN.CENTER)
                    .position(ViewTooltip.Position.BOTTOM)
                    .corner(30)
                    .text(R.string.search_tooltip)
                    .textColor(ResourceUtils.getColor(getActivity(), R.color.white))
                    .color(ResourceUtils.getColor(getActivity(), R.color.black))
                    .autoHide(false,1000)
                    .clickToHide(true)
                    .withShadow(false);
            tooltip.onHide(new ViewTooltip.ListenerHide() {
                        @Override
                        public void onHide(View view) {
                            tooltipShown = false;
                        }
                    });
            tooltip.onDisplay(new ViewTooltip.ListenerDisplay() {

                @Override
                public void onDisplay(View view) {
                    tooltipShown = true;
                }
            });
        }

        // Skips show() while the tooltip is displayed, so repeated calls do not stack it.
        if (!tooltipShown) {
            tooltip.show();
        }
    }

    @Subscribe
    public void unreadInboxCountUpdate(final InboxCountEvent event) {
        handleUnreadInboxCountUpdate(event);
    }

    /**
     * Set badge counter to Fuze CC menu item at bottom bar
     */
    private void setFuzeCCBadgeCount(final int count) {
        // The navigation controller can be null before the view is set up; the caller has already
        // kept the count.
        if (mFuzeBottomNavigationController != null) {
            mFuzeBottomNavigationController.setBadgeCount(FuzeBottomNavigationController.Tab.FUZECC, count);
        }
    }

    /**
     * Set badge counter to Recent menu item at bottom bar
     */
    private void setRecentBadgeCount(final int count) {
        if (mFuzeBottomNavigationController != null) {
            mFuzeBottomNavigationController.setBadgeCount(FuzeBottomNavigationController.Tab.RECENT, count);
        }
    }

    /**
     * Set badge counter to Calls menu item at bottom bar
     */
    private void setCallsBadgeCount(final int count) {
        if (mFuzeBottomNavigationController != null) {
            mFuzeBottomNavigationController.setBadgeCount(FuzeBottomNavigationController.Tab.CALLS, count);
        }
    }

    /**
     * Only inbox and call-log counts have a synchronous source here; the queue alert count is left
     * unchanged.
     */
    private void refreshUnreadCounts() {
        unreadInboxCount = FuzeManager.getInstance().getFuzeConversationsManager().getCurrentInboxUnreadCount();
        unreadCallsCount = FuzeManager.getInstance().getFuzeConversationsManager().getCurrentCallogsUnreadCount();

        setRecentBadgeCount(unreadInboxCount);
        setCallsBadgeCount(unreadCallsCount);
    }

}
