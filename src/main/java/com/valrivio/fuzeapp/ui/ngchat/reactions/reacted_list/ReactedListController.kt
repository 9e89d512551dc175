/*
 * Builds the reacted-list view and keeps a horizontal reaction strip and a ViewPager, with one
 * page per reaction, on the same index. A tap in the strip goes through the adapter callback, and
 * a swipe goes through onPageSelected. Both end in setSelected, which updates the strip, the alias
 * label, the strip's scroll and the pager page. init must run before setSelected or
 * hideDragIndicator, because the lateinit views are bound there.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reacted_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.chat.message.Message
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.vdurmont.emoji.EmojiParser

class ReactedListController(val message: Message, val context: Context?) {

    @BindView(R.id.reaction_alias)
    lateinit var reactionAlias: FuzeTextView

    @BindView(R.id.reacted_recyclerview)
    lateinit var reactedRecyclerView: RecyclerView

    @BindView(R.id.pager)
    lateinit var pager: ViewPager

    @BindView(R.id.drag_indicator)
    lateinit var dragIndicator: View

    /**
     * Built at construction with a reference to setSelected, so strip taps reach the same path as
     * pager swipes.
     */
    private val reactedAdapter = ReactedAdapter(message.reactions, this::setSelected)


    fun init(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.reacted_list_fragment, container)
        // Binding must come before the setup calls, which read the lateinit views.
        ButterKnife.bind(this, view)
        setupRecyclerView()
        setupPager()

        return view
    }


    private fun setupPager() {

        // The pages come from the same message.reactions list as the strip, so a page index and a
        // strip row index name the same reaction.
        pager.adapter = ReactedListPagerAdapter(context, message.reactions)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Only a completed page selection is forwarded; scroll progress and state changes
                // are ignored.
                setSelected(position)
            }

        })

    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        reactedRecyclerView.layoutManager = layoutManager

        reactedRecyclerView.adapter = reactedAdapter
    }


    fun hideDragIndicator(){
        dragIndicator.visibility = View.GONE
    }

    fun setSelected(position: Int) {
        reactedAdapter.selected = position
        // A full redraw clears the indicator wherever it was before, because the previous index is
        // not tracked here.
        reactedAdapter.notifyDataSetChanged()

        // The label shows the selected reaction converted to its text alias form by EmojiParser.
        reactionAlias.text = EmojiParser.parseToAliases(message.reactions[position].reaction)

        // Posted so the visibility check runs after the strip has laid out the latest change.
        reactedRecyclerView.post {
            scrollIfNotVisible(this, position)
        }

        // This can report back through onPageSelected and call setSelected again with the same
        // position.
        pager.setCurrentItem(position, true)

    }

    private fun scrollIfNotVisible(reactedListController: ReactedListController, position: Int){
        // Only fully visible rows count. For example, if rows 2 to 5 are fully visible, position 7
        // scrolls and position 3 does not; when no row is fully visible, the result is -1, so any
        // position scrolls.
        val lastVisibleItemPosition = (reactedListController.reactedRecyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        val firstVisibleItemPosition = (reactedListController.reactedRecyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

        if (position > lastVisibleItemPosition || position < firstVisibleItemPosition) {
            reactedListController.reactedRecyclerView.scrollToPosition(position)
        }
    }
}
