/*
 * Horizontal pager that dims neighbouring pages. Every scroll callback and every layout change
 * calls applyPageAlphas through the static bridge. That method sets the visible children's alpha
 * so the current page is opaque and side pages use pagerAlpha, which is 0.5 by default.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * Recycler view Pager to change alpha of pages as it is scrolled.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class FuzeRecyclerViewPager extends RecyclerViewPager {

    // Alpha for pages beside the current one; a value of 1 would leave side pages fully opaque.
    private float pagerAlpha;

    public FuzeRecyclerViewPager(Context context) {
        super(context);
        initView();
    }

    public FuzeRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FuzeRecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setPagerAlpha(0.5f);
        FuzeRecyclerViewPager.LayoutManager lm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(lm);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updatePageAlphasBridge(FuzeRecyclerViewPager.this);
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                updatePageAlphasBridge(FuzeRecyclerViewPager.this);
            }
        });
    }

    // Only stores the value; visible pages change at the next scroll or layout change.
    public final void setPagerAlpha(float alpha) {
        pagerAlpha = alpha;
    }

    private void applyPageAlphas() {
        int pages = getChildCount();

        // With three or more children only the first three are touched, and the middle child is
        // taken as the current page. Zero or one child leaves alphas unchanged.
        if (pages >= 3) {
            View left = getChildAt(0);
            View center = getChildAt(1);
            View right = getChildAt(2);
            if (left != null) {left.setAlpha(pagerAlpha);}
            if (center != null) {center.setAlpha(1f);}
            if (right != null) {right.setAlpha(pagerAlpha);}
        } else if (pages == 2) {
            View left = getChildAt(0);
            View right = getChildAt(1);
            if (right == null) {
                return;
            }
            if (getCurrentPosition() == 0) {
                right.setAlpha(pagerAlpha);
                if (left != null) {left.setAlpha(1f);}
            } else {
                if (left != null) {left.setAlpha(pagerAlpha);}
                right.setAlpha(1f);
            }
        }
    }

    /**
     * Bridge method to access private update page alpha from a inner class
     */
    static void updatePageAlphasBridge(FuzeRecyclerViewPager thisPager) {
        // Static so the anonymous listeners can reach the private method, with the pager passed
        // explicitly.
        thisPager.applyPageAlphas();
    }
}
