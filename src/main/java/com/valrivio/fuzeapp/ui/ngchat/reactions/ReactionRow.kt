/*
 * A reactions grid whose column count comes from its own width, at 50 dp per item.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.util.UiUtil
import kotlin.math.max

class ReactionRow : RecyclerView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private fun setLayoutAndAdapter(adapter: Adapter<*>?) {
        val layoutManager = GridLayoutManager(context, calcSpanCount(width))
        setLayoutManager(layoutManager)
        super.setAdapter(adapter)
    }

    fun calcSpanCount(width: Int): Int {
        val itemWidth = UiUtil.convertDpToPixel(50F)
        // Example: 320 px width with 50 dp at 100 px gives 3 columns; any narrower width still
        // gets 1.
        return max(1, (width / itemWidth).toInt())
    }

    /**
     * Posting delays setup until after layout, when width is known; before that, width is 0.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        post { setLayoutAndAdapter(adapter) }
    }
}
