/*
 * Builds the reaction picker view: a grid of reactions, a horizontal strip of categories and a
 * search field, all bound from one inflated layout. One ReactionReader feeds the grid adapter, the
 * category adapter and the click handler, so a grid position means the same entry to all three.
 * Scrolling the grid selects the matching category, and tapping a category scrolls the grid to
 * that category's first entry. Choosing an emoji records it as frequently used, sends an add
 * reaction for the chat item, posts an update event, hides the keyboard and calls dismiss. init
 * must run before anything else, because every view field is bound there.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.bus.ChatMessageUpdateEvent
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.domain.model.chat.request.Operation
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem
import com.valrivio.fuzeapp.ui.ngchat.reactions.ReactionUtils
import com.valrivio.fuzeapp.ui.ngchat.reactions.models.ReactionEmoji
import com.valrivio.fuzeapp.ui.widget.FuzeEditText
import com.valrivio.fuzeapp.ui.widget.extension.hideEndDrawable
import com.valrivio.fuzeapp.ui.widget.extension.onEndDrawableClicked
import com.valrivio.fuzeapp.ui.widget.extension.showEndDrawable
import com.valrivio.fuzeapp.ui.widget.recyclerview.FuzeTouchListener
import com.valrivio.fuzeapp.util.ExecuteUtils
import com.valrivio.fuzeapp.util.ThemeUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show

import kotlin.math.max

/**
 * context may be null; it is handed to the layout managers and ReactionUtils, and the night-mode
 * icon choice is skipped when it is null. dismiss is called once a reaction has been sent.
 */
class ReactionPickerController(
    val context: Context?,
    val ngchatItem: NGChatItem<Any>,
    val source: String,
    val dismiss: () -> Unit
) {
    /**
     * Bound by ButterKnife in init; reading any of these lateinit views before then throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.reactions_recyclerview) lateinit var reactionsRecyclerView: RecyclerView
    @BindView(R.id.categories_recyclerview) lateinit var reactionsCategoriesRecyclerView: RecyclerView
    @BindView(R.id.search_edit_text) lateinit var searchEditText: FuzeEditText
    @BindView(R.id.empty_layout) lateinit var emptyLayout: View
    @BindView(R.id.empty_layout_icon) lateinit var emptyLayoutIcon: ImageView
    @BindView(R.id.search_spacer) lateinit var searchSpacer: View
    @BindView(R.id.drag_indicator) lateinit var dragIndicator: View


    /**
     * Created in setupReactions and stays null until then, so the span lookup and the search code
     * reach it through safe calls.
     */
    var reactionAdapter: ReactionPickerAdapter? = null

    /**
     * The one data source for the grid, the category strip and click lookups.
     */
    val reactionReader: ReactionReader =
        ReactionReader()
    /**
     * The callback receives an index into reactionReader.categories, which scrollToCategory maps
     * to a grid position.
     */
    val categoryAdapter: EmojiCategoryAdapter =
        EmojiCategoryAdapter(reactionReader) {
            scrollToCategory(it)
        }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupReactions() {
        // Clicks are detected on the whole RecyclerView and reported as adapter positions, not
        // through per-item listeners.
        reactionsRecyclerView.setOnTouchListener(object : FuzeTouchListener(reactionsRecyclerView) {
            override fun onItemClicked(position: Int) {
                // Looks up the position in the list the grid is showing: the full list while the
                // query is empty, otherwise filter(query), which is computed again on each click.
                val item = if (searchEditText.text.isNullOrEmpty()) reactionReader.all[position] else
                    reactionReader.filter(searchEditText.text.toString())[position]
                // Entries that are not ReactionEmoji are ignored, so a tap on them sends nothing
                // and keeps the picker open.
                if (item !is ReactionEmoji) return

                // Records the emoji as frequently used before the reaction is sent and the picker
                // is dismissed.
                reactionReader.updateFrequentlyUsed(item)
                ReactionUtils.react(context, Operation.add, item, ngchatItem, source)
                BusProvider.getInstance().post(ChatMessageUpdateEvent())
                UiUtil.hideInputMethod(searchEditText)
                dismiss()
            }

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Stops the parent, such as the bottom sheet, from taking the gesture. The event
                // is then fed to the RecyclerView so it scrolls itself, and passed on to super so
                // clicks are still detected.
                v.parent.requestDisallowInterceptTouchEvent(true)
                v.onTouchEvent(event)
                return super.onTouch(v, event)
            }
        })

        reactionAdapter = ReactionPickerAdapter(
            reactionReader
        )

        // Posted because the width is still zero before layout; the layout manager and the adapter
        // are set only once the width is known.
        reactionsRecyclerView.post { setupGridLayout(this) }
        reactionsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast relies on setupGridLayout having set a GridLayoutManager, which also
                // attaches the adapter that makes scrolling possible.
                val rv = recyclerView.layoutManager as GridLayoutManager
                val firstPos = rv.findFirstCompletelyVisibleItemPosition()
                // The Boolean from setSelectedCategory becomes `this` inside apply. Only when it
                // is true is the strip checked and scrolled, and that is posted so it runs after
                // the strip updates.
                categoryAdapter.setSelectedCategory(reactionReader.getCategoryByPosition(firstPos))
                    .apply {
                        if (this) reactionsCategoriesRecyclerView.post {
                            keepSelectedCategoryVisible(
                                this@ReactionPickerController
                            )
                        }
                    }
            }

            // Scrolls the strip only when the selected chip is not fully visible. With chips 2 to
            // 6 fully shown, selecting 8 scrolls to 8, and selecting 4 does nothing.
            private fun keepSelectedCategoryVisible(controller: ReactionPickerController) {
                val position = controller.categoryAdapter.selected
                val layoutManager =
                    controller.reactionsCategoriesRecyclerView.layoutManager as LinearLayoutManager
                val lastCompletelyVisibleItemPosition =
                    layoutManager.findLastCompletelyVisibleItemPosition()
                val firstCompletelyVisibleItemPosition =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                if (position > lastCompletelyVisibleItemPosition || position < firstCompletelyVisibleItemPosition) {
                    controller.reactionsCategoriesRecyclerView.scrollToPosition(
                        controller.categoryAdapter.selected
                    )
                }
            }
        })
    }


    /**
     * Takes the controller as a parameter because it runs from the posted lambda, once the grid
     * has a measured width.
     */
    private fun setupGridLayout(controller: ReactionPickerController) {
        val spanCount = controller.calcSpanCount(controller.reactionsRecyclerView.width)
        val layoutManager = GridLayoutManager(controller.context, spanCount)
        // Entries of type HEADER fill a whole row, so each one starts a new line; every other
        // entry takes one cell.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With no adapter yet, every position gets one cell.
                controller.reactionAdapter?.let {
                    if (it.getItemViewType(position) == Type.HEADER.ordinal) return spanCount
                }
                return 1
            }
        }


        controller.reactionsRecyclerView.layoutManager = layoutManager
        controller.reactionsRecyclerView.adapter = controller.reactionAdapter

    }

    /**
     * One column per 50 dp, never fewer than one. A 1080 px width at density 3 gives 1080 / 150 =
     * 7.2, so 7 columns; a width of 0 gives 0 and is raised to 1.
     */
    fun calcSpanCount(width: Int): Int {
        return max(1, (width / UiUtil.convertDpToPixel(50f)).toInt())
    }

    /**
     * A horizontal strip in normal order, left to right.
     */
    private fun setupCategories() {
        reactionsCategoriesRecyclerView.layoutManager = LinearLayoutManager(
            context, RecyclerView.HORIZONTAL, false
        )
        reactionsCategoriesRecyclerView.adapter = categoryAdapter
    }


    private fun initSearch() {
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Empty text restores the unfiltered view. Any other text filters the grid and
            // switches to search mode.
            override fun afterTextChanged(s: Editable?) {
                when {
                    s.isNullOrEmpty() -> resetSearch()
                    else -> {
                        // Comparing with true treats a null adapter the same as a search with no
                        // matches: in both cases the empty layout is shown.
                        if (true != reactionAdapter?.search(s.toString())) {
                            reactionsRecyclerView.visibility = View.GONE
                            emptyLayout.visibility = View.VISIBLE
                            context?.let {
                                // Picks the night-mode variant of the no-results icon when the
                                // theme is in night mode.
                                emptyLayoutIcon.setImageResource(
                                    if (ThemeUtils.isNightMode(it)) R.drawable.emoji_no_results_dm else R.drawable.emoji_no_results
                                )
                            }
                        } else {
                            reactionsRecyclerView.visibility = View.VISIBLE
                            emptyLayout.visibility = View.GONE
                        }

                        // While a query is active, the category strip is hidden and the spacer
                        // shown; resetSearch reverses both.
                        reactionsCategoriesRecyclerView.visibility = View.GONE
                        searchSpacer.visibility = View.VISIBLE

                        searchEditText.showEndDrawable()
                    }
                }
            }
        })

        // On key down, Enter only hides the keyboard. Returning false leaves the event to the
        // field's default handling.
        searchEditText.setOnKeyListener { v, keyCode, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    UiUtil.hideInputMethod(searchEditText)
                }
            }
            false
        }

        searchEditText.onEndDrawableClicked {
            // Clears the query and restores the unfiltered grid through resetSearch.
            text.clear()
            resetSearch()
        }

        // hide the end drawable after a 100 ms delay
        ExecuteUtils.exec({ searchEditText.hideEndDrawable() }, 100)
    }

    /**
     * Undoes each change afterTextChanged makes in search mode: it clears the adapter filter,
     * shows the strip and the grid, and hides the spacer, the end drawable and the empty layout.
     */
    private fun resetSearch() {
        reactionAdapter?.search(null)
        reactionsCategoriesRecyclerView.visibility = View.VISIBLE
        searchSpacer.visibility = View.GONE
        searchEditText.hideEndDrawable()
        emptyLayout.hide()
        reactionsRecyclerView.show()
    }

    private fun scrollToCategory(position: Int) {
        // Each category entry is a pair whose first value is an item in the full list. Its index
        // there is the grid position to scroll to.
        val positionOnAll =
            reactionReader.categories[position].first.let { it ->
                reactionReader.all.indexOf(
                    it
                )
            }
        // The `!!` assumes the posted setupGridLayout has already run; a category tap before that
        // throws.
        val linearLayoutManager = reactionsRecyclerView.layoutManager!! as GridLayoutManager
        // Skips the scroll when the category already starts at the first visible position; an
        // offset of 0 puts its first entry at the top.
        if (linearLayoutManager.findFirstVisibleItemPosition() != positionOnAll)
            linearLayoutManager.scrollToPositionWithOffset(positionOnAll, 0)

    }

    /**
     * Used by the tablet dialog, which has no drag handle.
     */
    fun hideDragIndicator() {
        dragIndicator.visibility = View.GONE
    }

    /**
     * The views must be bound before the setup calls. setupReactions creates reactionAdapter,
     * which the search listener added by initSearch later uses.
     */
    fun init(inflater: LayoutInflater, container: ViewGroup?): View {
        val v = inflater.inflate(R.layout.reaction_picker_fragment, container)
        ButterKnife.bind(this, v)

        setupReactions()
        setupCategories()
        initSearch()
        return v
    }
}
