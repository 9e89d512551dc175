/*
 * Draws a pager row: a backward arrow, up to three numbered pages from the current batch, and a
 * forward arrow. setup derives the page count and either hides the view or builds the row through
 * refreshSelectedPage, which removes and re-adds every child each time. The click listeners change
 * selectedPage and pageBatch and report the new values through SITPagerViewCallback, but they do
 * not rebuild the row, so a click shows only after refreshSelectedPage runs again.
 */
package com.valrivio.fuzeapp.ui.fuzecc.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.invisible
import com.valrivio.fuzeapp.util.show
import kotlin.math.min

class SITPagerView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    var itemNumber = 0
    var callback: SITPagerViewCallback? = null
    var bottomPager = false
    /**
     * One-based page number; pageBatch is the one-based group of three pages on screen, so batch 2
     * covers pages 4 to 6.
     */
    var selectedPage = 1
    var pageBatch = 1

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * pageBatch is not changed here and keeps its earlier value. Example: 10 items with pageSize 3
     * give ceil(3.33) = 4 pages, so the pager is shown; 3 items give 1 page and the view is
     * hidden.
     */
    fun setup(itemNumber: Int, pageSize: Int, callback: SITPagerViewCallback, selectedPage: Int,
              bottomPager: Boolean = false) {
        this.itemNumber = itemNumber
        this.callback = callback
        this.selectedPage = selectedPage
        this.bottomPager = bottomPager

        val pageNumber = Math.ceil(itemNumber / pageSize.toDouble()).toInt()
        if (pageNumber > 1) {
            show()
            refreshSelectedPage(pageNumber)
        }
        else {
            hide()
        }
    }

    fun refreshSelectedPage(pageNumber: Int) {
        removeAllViews()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        //Page Number
        val sitPageNumberLayout = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        // These margins are raw pixels, unlike the arrow sizes below, which are converted from dp.
        sitPageNumberLayout.marginStart = 10
        sitPageNumberLayout.marginEnd = 10

        val sitPageForwardLayout = LinearLayout.LayoutParams(UiUtil.convertDpToPixel(35f).toInt(),
            UiUtil.convertDpToPixel(45f).toInt())

        //Backward
        val backward = inflater.inflate(R.layout.sit_page_forward, null)
        backward.rotation = 180f
        backward.layoutParams = sitPageForwardLayout
        if (selectedPage > 1) {
            backward.setOnClickListener {
                //select the previous page
                if (selectedPage % 3 == 1) {
                    pageBatch--
                }
                selectedPage--
                callback?.onPageClicked(selectedPage, pageBatch, bottomPager)
            }
        }
        else {
            // On page 1 the arrow keeps its space but stays invisible and gets no listener.
            backward.invisible()
        }
        addView(backward)

        //Numbers (at most 3 per batch)
        val max = min(3, pageNumber)
        for (currentPage in 1..max) {
            //compute page number
            var displayPage = currentPage
            if (pageBatch > 1) {
                // Example: batch 2 with 4 pages gives display pages 4 and 5; 5 exceeds 4, so only
                // page 4 is drawn.
                displayPage += 3 * (pageBatch - 1)
            }
            if (displayPage > pageNumber) {
                break
            }
            val pageNumberTv = inflater.inflate(R.layout.sit_page_number, null) as FuzeTextView
            pageNumberTv.layoutParams = sitPageNumberLayout
            pageNumberTv.text = displayPage.toString()
            if (displayPage == selectedPage) {
                //current page
                pageNumberTv.setTextColor(ResourceUtils.getColor(context, R.color.white))
                pageNumberTv.isSelected = true
            }
            else {
                pageNumberTv.setTextColor(ResourceUtils.getColor(context, R.color.grey4))
                pageNumberTv.isSelected = false
            }

            pageNumberTv.setOnClickListener {
                selectedPage = displayPage
                callback?.onPageClicked(displayPage, pageBatch, bottomPager)
            }
            addView(pageNumberTv)
        }

        //Forward
        val forward = inflater.inflate(R.layout.sit_page_forward, null)
        forward.layoutParams = sitPageForwardLayout
        if (selectedPage < pageNumber) {
            forward.setOnClickListener {
                //select the next page
                if (selectedPage % 3 == 0) {
                    pageBatch++
                }
                selectedPage++
                callback?.onPageClicked(selectedPage, pageBatch, bottomPager)
            }
        }
        else {
            forward.invisible()
        }

        addView(forward)

    }

    interface SITPagerViewCallback {
        fun onPageClicked(pageNumber: Int, pageBatch: Int, pagerBottom: Boolean)
    }

}
