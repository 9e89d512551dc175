/*
 * Finds each required view of the chat search layout by id, stores it in the matching field of a
 * ChatSearchFragment, and clears those fields again on unbind. Each lookup checks the view's class
 * and fails, quoting the field name, when the view is missing or of another class. The target
 * reference is dropped first, so a second unbind throws instead of clearing twice. The subclass
 * binding calls this unbind last, after releasing its own button.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ChatSearchFragment_ViewBinding implements Unbinder {

    private ChatSearchFragment target;

    public ChatSearchFragment_ViewBinding(ChatSearchFragment target, View source) {
        this.target = target;

        target.mFiltersRecyclerView = Utils.findRequiredViewAsType(source, R.id.filters_recyclerview, "field 'mFiltersRecyclerView'",
                RecyclerView.class);
        target.mChatSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_search_recyclerview,
                "field 'mChatSearchRecyclerView'", RecyclerView.class);
        target.mRecentSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.recent_search_recyclerview,
                "field 'mRecentSearchRecyclerView'", RecyclerView.class);
        target.mMentionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.mentions_recycler_view,
                "field 'mMentionsRecyclerView'", RecyclerView.class);
        target.mNoResultsLayout = Utils.findRequiredViewAsType(source, R.id.empty_chat_search_screen,
                "field 'mNoResultsLayout'", LinearLayout.class);
        target.mNoResultsText = Utils.findRequiredViewAsType(source, R.id.no_results_text, "field 'mNoResultsText'",
                FuzeTextView.class);
        target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_messages_button,
                "field 'mSearchButton'", FuzeButton.class);
        target.nestedChatSearchScrollView = Utils.findRequiredViewAsType(source, R.id.nested_chat_search_scroll,
                "field 'nestedChatSearchScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        // This local copy lets the fields be cleared after this.target has been set to null.
        ChatSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // After this, the fragment holds no reference to the old view tree, and any later use of
        // these fields finds null.
        target.mFiltersRecyclerView = null;
        target.mChatSearchRecyclerView = null;
        target.mRecentSearchRecyclerView = null;
        target.mMentionsRecyclerView = null;
        target.mNoResultsLayout = null;
        target.mNoResultsText = null;
        target.mSearchButton = null;
        target.nestedChatSearchScrollView = null;
    }
}
