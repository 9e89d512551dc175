/*
 * Adds board lookups to the tag-tracking fragment adapter: subclasses map a pager position or a
 * bottom navigation tab to its board type, and a tab to the pager position of its fragment.
 */
package com.valrivio.fuzeapp.ui.widget.viewpager;

import androidx.fragment.app.FragmentManager;

import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.main.nav.FuzeBottomNavigationController;

public abstract class BoardViewPagerAdapter extends FuzeViewPagerAdapter {
  //region constructor methods
  public BoardViewPagerAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
  }
  //endregion

  //region useful methods
  public abstract BoardType getBoardTypeAt(int index);

  public abstract BoardType getBoardTypeAt(FuzeBottomNavigationController.Tab tab);

  public abstract int getTabFragmentPosition(FuzeBottomNavigationController.Tab tab);
  //endregion
}
