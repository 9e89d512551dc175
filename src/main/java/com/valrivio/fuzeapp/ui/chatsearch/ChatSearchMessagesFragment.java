/*
 * Shows message search results on the chat search screen. Each processed query goes to a
 * SearchMessagesPresenter built with this fragment as its view, and the results come back through
 * updateAdapter. updateAdapter rebuilds the list and chooses between the results list and the
 * no-results layout. onCreateView wires the views in a fixed order, presenter first, because the
 * messages adapter is constructed with it. Clearing the input, or setting up the controller, hides
 * the results and no-results views and shows recent searches and filters instead. Every processed
 * query is also stored as a recent search.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.ui.base.NonScrollLinearLayoutManager;
import com.valrivio.fuzeapp.ui.ngchat.ChatSearchRecyclerAdapter;
import com.valrivio.fuzeapp.ui.ngchat.CustomStickyDecorator;
import com.valrivio.fuzeapp.ui.ngchat.NGChatRecyclerAdapter;
import com.valrivio.fuzeapp.ui.ngchat.holder.NGPresenceStatusViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.mentions.ChatSearchRecentModel;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.view.PlayerView;
import com.valrivio.fuzeapp.util.ContactsItemUtil;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, as the chat adapter's listener and as the proximity sensor
 * listener. The sensor callbacks report the sensor as off and ignore status changes.
 */
public class ChatSearchMessagesFragment extends ChatSearchFragment implements MessagesViewInterface, NGChatRecyclerAdapter.NGAdapterListener, PlayerView.ProximitySensorListener {

    /**
     * Created lazily on the first updateAdapter and reused after that. It is cleared before each
     * refill, so rows from an earlier search never remain.
     */
    private List<NGChatItem> messageItems;
    private ChatSearchRecyclerAdapter messagesAdapter;
    private RecentSearchAdapter recentSearchAdapter;
    private FiltersAdapter filtersAdapter;
    /**
     * Created in onCreateView before the messages adapter, which takes it as a constructor
     * argument.
     */
    private SearchMessagesPresenter presenter;
    /**
     * Supplied through setupCallback and invoked when the search-messages button is clicked, so it
     * has to be set before that click.
     */
    private Callback callback;
    private LinearLayoutManager layoutManager;
    private ImageLoader imageLoader;

    @Override
    public boolean isSensorEnabled() {
        // Reports the sensor as disabled to every player view that asks this listener.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass produces the view. The setup steps below depend on the inherited recycler
        // views and controller being available once it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before setupMessagesRecyclerView, since the messages adapter is given this
        // presenter.
        setupPresenter();
        setupMessagesRecyclerView();
        setupFiltersRecyclerView();
        setupRecentSearchRecyclerView();
        return view;
    }

    @Override
    public void onMentionPickerOpened() {
        // A no-results message from an earlier search is hidden while the mention picker is open.
        hideNoResultsLayout();
    }

    @Override
    public void onOptionsShown() {
    }

    @Override
    public void onRecentSearchClearClicked() {
        // Clearing recent searches hides the list outright rather than leaving an empty list
        // visible.
        mRecentSearchRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onSearchDone() {
        super.onSearchDone();
        // After the shared completion handling in the superclass, the mention result view is
        // dismissed.
        mController.hideMentionResultView();
    }

    @Override
    public void onSearchTextChanged(String autoCompleteText, String rawString, int cursorPosition) {
        super.onSearchTextChanged(autoCompleteText, rawString, cursorPosition);
        // Only an empty autocomplete text resets the screen. For example, "ab" to "" hides results
        // and no-results and shows recents and filters, while "ab" to "a" leaves the current
        // results in place until the next query.
        if (autoCompleteText.equals("")) {
            hideResults();
        }
    }

    @Override
    public void onUnreadMessages(int count) {
    }

    @Override
    public void processQuery() {
        // Every query passes all current controller filters, with the same LIMIT and null each time.
        presenter.search(mController.getQueriableString(), mController.getAfterDate(), mController.getBeforeDate(),
                mController.getAuthorIds(), mController.getConversationIds(), LIMIT, null);
        mController.setLastSearchedText(mController.getInput());

        // Every processed query is saved as a recent search entry. The entry holds the current
        // word, the raw input, the from, in, before and after mentions and the query string, not
        // just the text.
        SettingManager.getInstance().getGlobalSettings().addRecentSearch(new ChatSearchRecentModel(
                mController.getCurrentWord(), mController.getInput(),
                mController.getFromMentions(), mController.getInMentions(),
                mController.getBeforeMention(),
                mController.getAfterMention(),
                mController.getQuery()));
        // Refreshed right away, so the new entry is present when recents are shown again after the
        // input is cleared.
        recentSearchAdapter.update();
    }

    @Override
    public void setSensorStatus(boolean value) {
    }

    @Override
    public void setupController() {
        // Superclass wiring runs first. Then the controller gets this fragment's mentions list and
        // this fragment as listener, and the screen starts idle with recents and filters visible.
        super.setupController();
        mController.setMentionsRecyclerView(mMentionsRecyclerView);
        mController.setListener(this);
        hideResults();
    }

    @Override
    public void updateAdapter(List<Message> messages) {
        // The adapter gets the presenter's current query string before its items are replaced, so
        // rows bound after the refresh see the new query.
        messagesAdapter.setQueryString(presenter.getQueryString());
        if (messageItems == null) {
            messageItems = new ArrayList<>();
        }
        messageItems.clear();

        // Each message is wrapped as a chat item of type "message", keeping the order the
        // presenter returned.
        for (Message message : messages) {
            NGChatItem item = new NGChatItem();
            item.setType("message");
            item.setMessage(message);
            messageItems.add(item);
        }
        // The adapter's contents are fully replaced, not merged. Because the item animator is
        // null, the swap is not animated.
        messagesAdapter.clear();
        messagesAdapter.addAll(messageItems);
        messagesAdapter.ngChatNotifyDataSetChanged();
        // Made visible first. An empty result then hides it again through showNoResults.
        mChatSearchRecyclerView.setVisibility(View.VISIBLE);

        // Example: an empty message list leads to the no-results layout. Three messages hide that
        // layout and the recents and filters, and show three rows.
        if (messageItems.size() == 0) {
            showNoResults();
        } else {
            hideNoResultsLayout();
            showMessagesResults();
        }
    }

    /**
     * Idle state: neither results nor the no-results message, only the filters and, when any are
     * saved, the recent searches.
     */
    private void hideResults() {
        hideNoResultsLayout();
        hideChatSearchRecyclerView();
        showRecentSearchAndFilters();
    }

    private void hideChatSearchRecyclerView() {
        UiUtil.setVisibility(View.GONE, mChatSearchRecyclerView);
    }

    private void hideNoResultsLayout() {
        UiUtil.setVisibility(View.GONE, mNoResultsLayout);
    }

    private void hideRecentSearchAndFilters() {
        UiUtil.setVisibility(View.GONE, mRecentSearchRecyclerView);
        UiUtil.setVisibility(View.GONE, mFiltersRecyclerView);
    }

    private void setupFiltersRecyclerView() {
        // The filters start from the recent contact and recent group returned by ContactsItemUtil,
        // with this fragment as the adapter's listener.
        filtersAdapter = new FiltersAdapter(getActivity(), this,
                ContactsItemUtil.getRecentContact(), ContactsItemUtil.getRecentGroup());
        mFiltersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mFiltersRecyclerView.setAdapter(filtersAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fuze_grey_10_divider));
        mFiltersRecyclerView.addItemDecoration(divider);
    }

    private void setupPresenter() {
        presenter = new SearchMessagesPresenter(this);
    }

    private void setupMessagesRecyclerView() {
        imageLoader = new ImageLoader(getActivity());
        // Anonymous adapter subclass in which binding a presence status does nothing, so search
        // result rows get no presence state.
        messagesAdapter = new ChatSearchRecyclerAdapter(getActivity(), presenter,
                mChatSearchRecyclerView, this, this, imageLoader) {
            @Override
            public void onBindPresenceStatus(NGPresenceStatusViewHolder presenceStatusViewHolder) {
            }
        };
        // Stable ids let the RecyclerView match views to item ids across
        // ngChatNotifyDataSetChanged.
        messagesAdapter.setHasStableIds(true);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setReverseLayout(false);
        mChatSearchRecyclerView.setLayoutManager(layoutManager);
        mChatSearchRecyclerView.setAdapter(messagesAdapter);
        // With no item animator, replacing the whole list on each search swaps rows without
        // animation.
        mChatSearchRecyclerView.setItemAnimator(null);
        mChatSearchRecyclerView.setFocusableInTouchMode(false);
        mChatSearchRecyclerView.setFocusable(false);
        mChatSearchRecyclerView.setPadding(0, 0, 0, 0);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.messages_divider));
        mChatSearchRecyclerView.addItemDecoration(divider);
        // Sticky headers are drawn from the same messages adapter and are added after the divider
        // decoration.
        CustomStickyDecorator stickyHeadContainersDecoration = new CustomStickyDecorator(messagesAdapter);
        mChatSearchRecyclerView.addItemDecoration(stickyHeadContainersDecoration);
        messagesAdapter.loadBinders(null);
        mChatSearchRecyclerView.setContentDescription("hf_scroll_vertical");
    }

    private void setupRecentSearchRecyclerView() {
        recentSearchAdapter = new RecentSearchAdapter(getActivity(), this);
        mRecentSearchRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecentSearchRecyclerView.setAdapter(recentSearchAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fuze_grey_10_divider));
        mRecentSearchRecyclerView.addItemDecoration(divider);

        // With no saved searches the list starts hidden. showRecentSearchAndFilters makes it
        // visible again only when at least one entry exists.
        if (recentSearchAdapter.isEmpty()) {
            mRecentSearchRecyclerView.setVisibility(View.GONE);
        }
        // This replaces the vertical layout manager set above, so the NonScrollLinearLayoutManager
        // is the one the recent list uses.
        mRecentSearchRecyclerView.setLayoutManager(new NonScrollLinearLayoutManager(getActivity()));
    }

    private void showMessagesResults() {
        hideRecentSearchAndFilters();
        UiUtil.setVisibility(View.VISIBLE, mChatSearchRecyclerView);
    }

    private void showNoResults() {
        // The isAdded check guards getString, which needs the fragment attached to a context. A
        // result can arrive after the fragment has been detached.
        if (isAdded()) {
            hideRecentSearchAndFilters();
            hideChatSearchRecyclerView();
            mNoResultsText.setText(getString(R.string.lkid_no_matches_found));
            // In the no-results state the button is relabelled to offer a file search.
            mSearchButton.setText(getString(R.string.fuzeloc_chat_search_search_files));
            mNoResultsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showRecentSearchAndFilters() {
        // Recents appear only when the stored list is non-null and has at least one entry. Filters
        // are shown in every case.
        if (SettingManager.getInstance().getGlobalSettings().getRecentSearches() != null
                && SettingManager.getInstance().getGlobalSettings().getRecentSearches().size() > 0) {
            UiUtil.setVisibility(View.VISIBLE, mRecentSearchRecyclerView);
        }
        UiUtil.setVisibility(View.VISIBLE, mFiltersRecyclerView);
    }


    @OnClick(R.id.search_messages_button)
    public void onSearchMessagesButtonClick() {
        // Forwards to the callback passed to setupCallback.
        callback.onSearchFilesClicked();
    }


    public void setupCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by whoever calls setupCallback and notified when the search-messages button is
     * clicked.
     */
    public interface Callback {
        void onSearchFilesClicked();
    }
}
