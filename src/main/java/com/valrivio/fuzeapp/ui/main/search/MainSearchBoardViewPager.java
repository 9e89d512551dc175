/*
 * Main search pager that maps page positions to board types through the static
 * SearchFragmentPagerAdapter.ITEMS list, and can jump to the page that shows a given board type.
 * The TAB_INDEX constants are the values stored in that list. A position's board type therefore
 * depends on which tabs the adapter's constructor included.
 */
package com.valrivio.fuzeapp.ui.main.search;

import android.content.Context;
import android.util.AttributeSet;

import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.base.fragments.SearchBoardViewPager;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPagerAdapter;

public class MainSearchBoardViewPager extends SearchBoardViewPager {

    public static final int TAB_INDEX_PEOPLE            = 0;
    public static final int TAB_INDEX_GROUPS            = 1;
    public static final int TAB_INDEX_DEPARTMENTS       = 2;
    public static final int TAB_INDEX_MESSAGES          = 3;
    public static final int TAB_INDEX_FILES             = 4;

    public MainSearchBoardViewPager(Context context) {
        super(context);
    }

    public MainSearchBoardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
	public BoardType getBoardTypeAt(int position) {
        // The position is first turned into a tab value. For example, with departments left out
        // ITEMS is [0, 1, 3, 4], so position 2 gives 3 and then MESSAGES. A position outside the
        // list throws.
        final Integer tabValue = SearchFragmentPagerAdapter.ITEMS.get(position);
        switch (tabValue) {
            case TAB_INDEX_DEPARTMENTS: return BoardType.DEPARTMENTS;
            case TAB_INDEX_MESSAGES:    return BoardType.MESSAGES;
            case TAB_INDEX_GROUPS:      return BoardType.GROUPS;
            case TAB_INDEX_FILES:       return BoardType.FILES;
        }

        // PEOPLE, and any value not listed above, ends up here.
        return BoardType.PEOPLE;
	}

	/**
	 * Scans the adapter for the first page of the given type. If the adapter is not a
	 * BoardViewPagerAdapter, or no page matches, position stays -1 and the current page is left
	 * unchanged.
	 */
	public void selectBoardType(BoardType boardType, boolean smoothScroll) {
		int position = -1;
		if (getAdapter() instanceof BoardViewPagerAdapter) {
			final BoardViewPagerAdapter boardAdapter = ((BoardViewPagerAdapter) getAdapter());

			for (int i = 0; i < boardAdapter.getCount(); i++) {
				if (boardAdapter.getBoardTypeAt(i) == boardType) {
					position = i;
					break;
				}
			}
		}

		if (position != -1) {
			setCurrentItem(position, smoothScroll);
		}
	}
}
