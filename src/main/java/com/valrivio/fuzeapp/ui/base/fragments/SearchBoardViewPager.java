/*
 * Board view pager whose pages are expected to be searchable fragments; getSearchableFragmentAt
 * casts the page at a position, so a page of any other type throws ClassCastException.
 */
package com.valrivio.fuzeapp.ui.base.fragments;

import android.content.Context;
import android.util.AttributeSet;

import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;

public abstract class SearchBoardViewPager extends BoardViewPager {

    public SearchBoardViewPager(Context context) {
        super(context);
    }

    public SearchBoardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final SearchableFragment getSearchableFragmentAt(int pos) {
        return (SearchableFragment) getFragmentAt(pos);
    }
}
