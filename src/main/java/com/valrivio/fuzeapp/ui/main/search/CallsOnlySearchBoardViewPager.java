/*
 * Search pager in which every page reports BoardType.CALL_LOGS, whatever the position; both
 * constructors hand straight to SearchBoardViewPager for creation in code or from XML.
 */
package com.valrivio.fuzeapp.ui.main.search;

import android.content.Context;
import android.util.AttributeSet;

import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.base.fragments.SearchBoardViewPager;

public class CallsOnlySearchBoardViewPager extends SearchBoardViewPager {

	public CallsOnlySearchBoardViewPager(Context context) {
		super(context);
	}

	public CallsOnlySearchBoardViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public BoardType getBoardTypeAt(int position) {
		return BoardType.CALL_LOGS;
	}
}
