/*
 * Coordinates the rooms screen by building a rooms app bar controller on the rooms toolbar title
 * layout and a rooms pager adapter. The back key goes to the current rooms board first. The
 * signed-in user's display name is shown as the toolbar title when the view is created and again
 * each time board mode is entered. The controller is kept in a field so those later calls can
 * update its title.
 */
package com.valrivio.fuzeapp.ui.main.coordinator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.main.coordinator.appbar.AppBarController;
import com.valrivio.fuzeapp.ui.main.coordinator.appbar.RoomsAppBarController;
import com.valrivio.fuzeapp.ui.main.coordinator.base.CoordinatorFragment;
import com.valrivio.fuzeapp.ui.main.coordinator.pageradapter.RoomsPagerAdapter;
import com.valrivio.fuzeapp.ui.rooms.roomUX.RoomsFragment;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPagerAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class RoomsCoordinatorFragment extends CoordinatorFragment {

    /**
     * Assigned in createAppBarController. Both onCreateView and onBoardMode dereference it, so it
     * must be created before either of them runs.
     */
    private RoomsAppBarController roomsAppBarController;
    @BindView(R.id.bottomnav) BottomNavigationView mBottomNavigationView;

    @Override
    protected AppBarController createAppBarController(Toolbar toolbar) {
        roomsAppBarController = new RoomsAppBarController(getAppCompatActivity(), toolbar);
        roomsAppBarController.setupBoardToolbar(R.layout.toolbar_title_rooms);
        return roomsAppBarController;
    }

    @Override
    protected BoardViewPagerAdapter createBoardViewPagerAdapter() {
        return new RoomsPagerAdapter(getFragmentManager());
    }

    @Override
    public boolean handleBackPressed() {
        // Gets the fragment on the selected page from the main board. Only a RoomsFragment gets
        // first say on the back key, and its result is returned as is, so the superclass handling
        // is skipped even when it returns false.
        Fragment fragment = getMainBoard().getFragmentAt(getMainBoard().getCurrentItem());
        if (fragment instanceof RoomsFragment) {
            RoomsFragment roomsFragment = (RoomsFragment) fragment;
            return roomsFragment.handleBackPressed();
        }
        return super.handleBackPressed();
    }

    @Override
    protected void onBoardMode() {
        super.onBoardMode();
        // Re-applies the display name after the superclass switches to board mode;
        // setSearchBarTextHint ignores it while the title is locked.
        roomsAppBarController.setSearchBarTextHint(
                SettingManager.getInstance().getUserAccountConfig().getDisplayName());
    }

    @Override
    public void onBoardShown(BoardType boardType) {
        setCoordinatorLayoutScrollMode(false);
        getAppBarLayout().setExpanded(true, true);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        mBottomNavigationView.setVisibility(View.GONE);

        //Set appbar title to current user name
        roomsAppBarController.setSearchBarTextHint(SettingManager.getInstance().getUserAccountConfig().getDisplayName());

        // The toolbar is reset to full width and wrapped height only when its parent gives it
        // FrameLayout params; params of any other type are left untouched.
        ViewGroup.LayoutParams toolbarLayoutParam = mToolbar.getLayoutParams();
        if (toolbarLayoutParam instanceof FrameLayout.LayoutParams) {
            mToolbar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }
}
