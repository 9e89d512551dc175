package com.valrivio.fuzeapp.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;

import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.main.nav.FuzeBottomNavigationController;

/**
 * Pager whose pages are boards. It registers itself as its own base-class listener and forwards
 * each shown page index as a board type.
 */
public class BoardViewPager extends FuzeViewPager implements FuzeViewPager.Listener {
  //region member variables
  /* adapter of this view pager */
  private BoardViewPagerAdapter boardAdapter;
  /* listener for changes in this view pager */
  private BoardViewPager.Listener boardListener;
  //endregion

  //region constructor methods
  public BoardViewPager(Context context) {
    super(context);
  }

  public BoardViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  //endregion

  //region useful methods
  public BoardType getBoardTypeAt(int index) {
    // Returns UNKNOWN instead of failing when setup has not been called yet.
    return boardAdapter != null ? boardAdapter.getBoardTypeAt(index) : BoardType.UNKNOWN;
  }

  public BoardType getBoardTypeAt(FuzeBottomNavigationController.Tab tab) {
    return boardAdapter != null ? boardAdapter.getBoardTypeAt(tab) : BoardType.UNKNOWN;
  }

  public final int getCount() {
    return boardAdapter != null ? boardAdapter.getCount() : 0;
  }

  public final Fragment getFragmentAt(int index) {
    return boardAdapter != null ? boardAdapter.getFragmentAt(index) : null;
  }

  @Override
  public void onFragmentShown(int index) {
    // notify listener of new shown index
    if (boardListener != null) {
      boardListener.onBoardShown(getBoardTypeAt(index));
    }
  }

  public final void setListener(BoardViewPager.Listener listener) {
    this.boardListener = listener;
  }

  /**
   * The adapter must not be null, since its page count is read below.
   */
  public final void setup(BoardViewPagerAdapter adapter) {
    this.boardAdapter = adapter;
    init(boardAdapter);
    // `this` only implements the base Listener, so this call resolves to the base-class setter.
    // The board listener stays a separate field.
    setListener(this);
    // make all pages available
    setOffscreenPageLimit(boardAdapter.getCount());
  }
  //endregion

  //region inner classes
  /**
   * Listener interface of the BoardViewPager class
   */
  public interface Listener {
    /**
     * Called when a board is shown by the view pager
     * @param type Type of the Board shown
     */
    void onBoardShown(BoardType type);
  }
  //endregion
}
