/*
 * Configures the coordinator for a meetings-only layout. It supplies a main app bar controller on
 * the home toolbar title layout and a meetings pager adapter. Whenever a board appears it keeps
 * the app bar expanded and fixed, and once the view exists it hides the bottom navigation.
 */
package com.valrivio.fuzeapp.ui.main.coordinator;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.main.coordinator.appbar.AppBarController;
import com.valrivio.fuzeapp.ui.main.coordinator.appbar.AppBarMainController;
import com.valrivio.fuzeapp.ui.main.coordinator.base.CoordinatorFragment;
import com.valrivio.fuzeapp.ui.main.coordinator.pageradapter.MeetingsOnlyPagerAdapter;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPagerAdapter;
import com.valrivio.fuzeapp.util.UiUtil;

public class MeetingsOnlyCoordinatorFragment extends CoordinatorFragment {

    @Override
    protected AppBarController createAppBarController(Toolbar toolbar) {
        // The two trailing nulls leave the search field with no FuzeEditText listener and no
        // editor-action listener; only the search text watcher is wired.
        AppBarController appBarController = new AppBarMainController(getAppCompatActivity(), toolbar, getSearchQueryTextListener(), null, null);
        appBarController.setupBoardToolbar(R.layout.toolbar_title_home);
        return appBarController;
    }

    @Override
    protected BoardViewPagerAdapter createBoardViewPagerAdapter() {
        return new MeetingsOnlyPagerAdapter(getFragmentManager());
    }

    @Override
    public void onBoardShown(BoardType boardType) {
        setCoordinatorLayoutScrollMode(false);
        getAppBarLayout().setExpanded(true, true);
        // Expanding does not undo a hidden app bar, so in landscape it is also forced visible.
        if (UiUtil.isInLandscape(getActivity())) {
            getAppBarLayout().setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the super call, so any visibility the superclass sets on the bottom
        // navigation during view setup is overridden here.
        mBottomNavigationView.setVisibility(View.GONE);
    }
}
