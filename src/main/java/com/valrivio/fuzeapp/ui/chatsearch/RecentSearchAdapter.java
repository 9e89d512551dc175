/*
 * Lists stored recent chat searches under a header row, reading them from the global settings at
 * construction and on each update. Position 0 is the header with a visible clear button. Position
 * n shows stored search n-1 with its mentions rendered, and a tap on that row passes the saved
 * model to the Callback. Tapping clear erases the stored searches, reloads and redraws the list,
 * then notifies the Callback.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.ui.ngchat.mentions.ChatSearchRecentModel;
import com.valrivio.fuzeapp.ui.ngchat.mentions.MentionsRender;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import java.util.List;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Callback {
        void onRecentSearchTermClicked(ChatSearchRecentModel item);
        void onRecentSearchClearClicked();
    }

    private Context context;
    private Callback callback;
    /**
     * Snapshot read from settings; when it is null, the list shows only the header.
     */
    private List<ChatSearchRecentModel> searches;

    public RecentSearchAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        setSearches();
    }

    @Override
    public int getItemCount() {
        // One extra item for the header; for example, 3 saved searches give 4 items.
        if (searches != null) return searches.size() + 1;
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 0;
        return 1;
    }

    /**
     * True when there are no saved searches, including when none were loaded; the header is not
     * counted.
     */
    public boolean isEmpty() {
        if (searches != null) return searches.isEmpty();
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecentSearchHeaderViewHolder) {
            RecentSearchHeaderViewHolder viewHolder = (RecentSearchHeaderViewHolder) holder;
            // Unlike the filters list, this header shows its clear button.
            viewHolder.mClear.setVisibility(View.VISIBLE);
            viewHolder.mText.setText(context.getString(R.string.fuzeloc_chat_search_recent_searches_title));
            viewHolder.mClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored searches are erased before update reloads them, so the list
                    // redraws with only the header before the callback runs.
                    SettingManager.getInstance().getGlobalSettings().clearRecentSearches();
                    update();
                    callback.onRecentSearchClearClicked();
                }
            });
        } else if (holder instanceof RecentSearchViewHolder) {
            // Subtracts one because the header takes position 0; position 1 shows the first saved
            // search.
            final ChatSearchRecentModel model = searches.get(position - 1);
            // The saved input is rendered together with its stored mentions before it is
            // displayed.
            SpannableString transformedInput = MentionsRender.renderChatSearchMention(model.getInput(), model.getAllMentions());
            RecentSearchViewHolder recentSearchViewHolder = (RecentSearchViewHolder) holder;
            recentSearchViewHolder.mText.setText(transformedInput);
            recentSearchViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onRecentSearchTermClicked(model);
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 is the header type from getItemViewType; any other value builds a search row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_search_header, parent, false);
            return new RecentSearchHeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_search_item, parent, false);
        return new RecentSearchViewHolder(view);
    }

    @SuppressLint("CheckResult")
    public void setSearches() {
        searches = SettingManager.getInstance().getGlobalSettings().getRecentSearches();
    }

    public void update() {
        setSearches();
        // A full refresh, since the whole list may have changed.
        notifyDataSetChanged();
    }

    class RecentSearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        FuzeTextView mText;
        @BindView(R.id.recent_search_root_view)
        ConstraintLayout mRootView;

        public RecentSearchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Uses the same header layout as the filters list, but its title field is named mText here.
     */
    class RecentSearchHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        FuzeTextView mText;
        @BindView(R.id.clear)
        FuzeButton mClear;

        public RecentSearchHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
