/*
 * Runs the files variant of the chat search screen. It builds three lists (results, recent
 * searches and filters), sends queries to a files-search presenter, and shows either the results,
 * a no-results panel or the default recent-and-filter view. The base class binds the views and
 * stores the controller that holds the query, and setupController then wires that controller to
 * this fragment. processQuery runs once the base class accepts a query: it starts the search,
 * records the query as a recent search and refreshes that list. Results come back through
 * updateAdapter, which wraps each message and chooses which panel is visible.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.ui.base.NonScrollLinearLayoutManager;
import com.valrivio.fuzeapp.ui.ngchat.mentions.ChatSearchRecentModel;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.util.ContactsItemUtil;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatSearchFileFragment extends ChatSearchFragment implements FilesViewInterface {
    private LinearLayoutManager layoutManager;
    private FilesSearchRecyclerAdapter filesSearchAdapter;
    private RecentSearchAdapter recentSearchAdapter;
    private FiltersAdapter filtersAdapter;
    private SearchFilesPresenter searchFilesPresenter;
    /**
     * This buffer is created on the first updateAdapter call and cleared on each later one, so it
     * holds only the latest batch.
     */
    private List<NGChatItem> items;

    /**
     * The search-messages button calls this callback, so setupCallback must run before that button
     * is clicked.
     */
    private Callback callback;

    public interface Callback {
        void onSearchMessagesClicked();
    }

    /**
     * Restores the idle layout shown when the query is emptied: the no-results panel and result
     * list are hidden, and filters and any stored recent searches are shown.
     */
    private void resetToDefaultView() {
        hideNoResults();
        hideChatSearchResults();
        showRecentSearchesAndFilters();
    }

    private void hideChatSearchResults() {
        UiUtil.setVisibility(View.GONE, mChatSearchRecyclerView);
    }

    private void hideNoResults() {
        UiUtil.setVisibility(View.GONE, mNoResultsLayout);
    }

    private void hideRecentAndFilters() {
        UiUtil.setVisibility(View.GONE, mRecentSearchRecyclerView);
        UiUtil.setVisibility(View.GONE, mFiltersRecyclerView);
    }

    private void setupChatSearchList() {
        filesSearchAdapter = new FilesSearchRecyclerAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mChatSearchRecyclerView.setLayoutManager(layoutManager);
        mChatSearchRecyclerView.setAdapter(filesSearchAdapter);
        // With no item animator, the whole-list refresh in updateAdapter redraws at once instead
        // of animating each change.
        mChatSearchRecyclerView.setItemAnimator(null);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fuze_grey_10_divider));
        mChatSearchRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void setupFilters() {
        // The filters list starts with the recent contact and recent group and reports clicks to
        // this fragment. The base class handles those clicks in onFilterClicked.
        filtersAdapter = new FiltersAdapter(
                getActivity(), this, ContactsItemUtil.getRecentContact(), ContactsItemUtil.getRecentGroup());
        mFiltersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mFiltersRecyclerView.setAdapter(filtersAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fuze_grey_10_divider));
        mFiltersRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void initPresenter() {
        searchFilesPresenter = new SearchFilesPresenter(this);
    }

    private void setupRecentSearch() {
        recentSearchAdapter = new RecentSearchAdapter(getActivity(), this);
        mRecentSearchRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecentSearchRecyclerView.setAdapter(recentSearchAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fuze_grey_10_divider));
        mRecentSearchRecyclerView.addItemDecoration(dividerItemDecoration);
        // The list starts hidden when nothing is stored. showRecentSearchesAndFilters makes the
        // matching check against the settings.
        if (recentSearchAdapter.isEmpty()) {
            mRecentSearchRecyclerView.setVisibility(View.GONE);
        }
        // This replaces the vertical layout manager set above, and the manager set last is the one
        // the list keeps.
        mRecentSearchRecyclerView.setLayoutManager(new NonScrollLinearLayoutManager(getActivity()));
    }

    private void showChatSearchResults() {
        hideRecentAndFilters();
        UiUtil.setVisibility(View.VISIBLE, mChatSearchRecyclerView);
    }

    private void showNoResults() {
        // getString needs the fragment to be attached, so a result that arrives after detaching
        // changes nothing.
        if (isAdded()) {
            hideRecentAndFilters();
            hideChatSearchResults();
            mNoResultsText.setText(getString(R.string.lkid_no_matches_found));
            mSearchButton.setText(getString(R.string.fuzeloc_search_inputlabelmessages));
            mNoResultsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showRecentSearchesAndFilters() {
        // Recent searches are shown only when the stored list exists and is non-empty, while the
        // filters are always shown.
        if (SettingManager.getInstance().getGlobalSettings().getRecentSearches() != null
                && SettingManager.getInstance().getGlobalSettings().getRecentSearches().size() > 0) {
            UiUtil.setVisibility(View.VISIBLE, mRecentSearchRecyclerView);
        }
        UiUtil.setVisibility(View.VISIBLE, mFiltersRecyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The super call inflates the layout and binds the view fields, so it must run before the
        // setup methods that use them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initPresenter();
        setupChatSearchList();
        setupFilters();
        setupRecentSearch();
        return view;
    }

    @Override
    public void onMentionPickerOpened() {
        hideNoResults();
    }

    @Override
    public void onRecentSearchClearClicked() {
        mRecentSearchRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onRecentSearchTermClicked(ChatSearchRecentModel result) {
        // Unlike the base version, this override does not expand the app bar after replacing the
        // term.
        mController.replaceSearchTerm(result);
    }

    @OnClick(R.id.search_messages_button)
    public void onSearchMessagesButtonClick() {
        callback.onSearchMessagesClicked();
    }

    @Override
    public void onSearchTextChanged(String after, String before, int cursor) {
        super.onSearchTextChanged(after, before, cursor);
        // The super call has already forwarded the text to the controller. An emptied box then
        // hides any results and brings back recent searches and filters.
        if (after.equals("")) {
            resetToDefaultView();
        }
    }

    @Override
    public void processQuery() {
        // Searches with the controller's queriable text, date range, author ids and conversation
        // ids, capped at LIMIT (30) results, with null as the last argument.
        searchFilesPresenter.search(mController.getQueriableString(),
                mController.getAfterDate(),
                mController.getBeforeDate(),
                mController.getAuthorIds(),
                mController.getConversationIds(),
                LIMIT,
                null);
        // The full input becomes the last searched text and is saved, with its mentions and query,
        // as a recent search. The adapter update then refreshes the recent list.
        mController.setLastSearchedText(mController.getInput());
        SettingManager.getInstance().getGlobalSettings()
                .addRecentSearch(new ChatSearchRecentModel(
                        mController.getCurrentWord(),
                        mController.getInput(),
                        mController.getFromMentions(),
                        mController.getInMentions(),
                        mController.getBeforeMention(),
                        mController.getAfterMention(),
                        mController.getQuery()));
        recentSearchAdapter.update();
    }

    public void setupCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setupController() {
        // The base call runs first. By the time this method runs, setChatSearchController has
        // already stored mController, so the mentions list and listener can be attached to it.
        super.setupController();
        mController.setMentionsRecyclerView(mMentionsRecyclerView);
        mController.setListener(this);
        hideNoResults();
        hideChatSearchResults();
        showRecentSearchesAndFilters();
    }

    @Override
    public void updateAdapter(List<Message> messages) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        for (Message message : messages) {
            NGChatItem item = new NGChatItem();
            // Each message is wrapped as a chat item of type "message" for the files adapter.
            item.setType("message");
            item.setMessage(message);
            items.add(item);
        }

        filesSearchAdapter.clear();
        filesSearchAdapter.addAll(items);
        filesSearchAdapter.notifyDataSetChanged();
        // For example, an empty result shows the no-results panel. Three messages hide that panel
        // and show the result list, which also hides recent searches and filters.
        if (items.size() == 0) {
            showNoResults();
        } else {
            hideNoResults();
            showChatSearchResults();
        }
    }
}
