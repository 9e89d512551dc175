/*
 * Lists the user's group conversations, filtered by a name prefix typed into the search field, and
 * lets the user select some of them for the invite. A cursor loader queries the inbox provider and
 * passes each result to the adapter, which holds the selection and reports changes through
 * onConversationSelectionChanged. The next button passes the selected ids to host.onSendInvite,
 * and an empty selection acts as a skip.
 */
package com.valrivio.fuzeapp.ui.guest;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.io.query.InboxQueries;
import com.valrivio.fuzeapp.ui.guest.adapter.InviteGuestForConversationsAdapter;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.util.ResourceUtils;

public class InviteGuestConversationsFragment extends BaseInviteGuestFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        InviteGuestForConversationsAdapter.InviteGuestForConversationCallback {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_edit_text)
    FuzeEditText mSearchEditText;
    @BindView(R.id.next_button)
    FuzeButton mNextButton;
    private InviteGuestForConversationsAdapter adapter;
    private String conversationId;

    public static InviteGuestConversationsFragment newInstance() {
        return new InviteGuestConversationsFragment();
    }

    /**
     * Passes the adapter's current selection, possibly empty, to host.onSendInvite.
     */
    @OnClick(R.id.next_button)
    public void addClicked() {
        // Let's send invitation
        host.onSendInvite(adapter.getSelectedConversations());
    }

    /**
     * The button stays enabled in both states. Its label and colours switch between skip when
     * nothing is selected and add when at least one conversation is.
     */
    @Override
    public void onConversationSelectionChanged() {
        if (adapter.getSelectedConversations().isEmpty()) {
            mNextButton.setEnabled(true);
            mNextButton.setText(R.string.guest_invite_to_groups_skip);
            mNextButton.setBackgroundResource(R.drawable.positive_btn_sel_rect_white);
            mNextButton.setTextColor(ResourceUtils.getColor(R.color.button2_color));
        } else {
            mNextButton.setEnabled(true);
            mNextButton.setText(R.string.guest_invite_to_groups_add);
            mNextButton.setBackgroundResource(R.drawable.positive_btn_sel_rect);
            mNextButton.setTextColor(ResourceUtils.getColor(R.color.white));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new InviteGuestForConversationsAdapter(getActivity(), this);
    }

    /**
     * Picks group rows whose history_info14 is not 1 and whose history_info11 starts with the
     * search text, newest first. Typing "Des" gives the pattern "Des%", an empty field gives "%",
     * and any % or _ the user types acts as a LIKE wildcard.
     */
    @Override

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The search text is passed as an argument, not concatenated into the SQL
        String selection = "history_info14 != 1 AND history_info6 LIKE ? AND history_info11 LIKE ?";
        String[] selectionArgs = {"group", mSearchEditText.getText().toString() + "%"};
        return new CursorLoader(getActivity(),
                InboxQueries.InboxQuery.URI_NG_V2,
                null,
                selection,
                selectionArgs,
                "history_timestamp DESC");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guest_conversations_fragment, container, false);
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The stored id is applied here as well, because setConversationId may run before the view
        // exists.
        adapter.setConversationId(this.conversationId);
        mRecyclerView.setAdapter(adapter);
        setupToolbar(true);
        // Loader id 0 is restarted rather than initialised, so each view creation reruns the query
        // with the current text.
        getLoaderManager().restartLoader(0, null, this);
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts the same loader, rerunning the query with the new prefix.
                getLoaderManager().restartLoader(0, null, InviteGuestConversationsFragment.this);
            }
        });
        // Sets the initial button state from the adapter's selection.
        onConversationSelectionChanged();
        return view;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Hands the new cursor to the adapter; onLoaderReset leaves the adapter untouched.
        adapter.swap(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Stores the id for onCreateView and, when it is non-empty, passes it to the adapter at once
     * and refreshes the button.
     */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
        if (!TextUtils.isEmpty(this.conversationId)) {
            this.adapter.setConversationId(this.conversationId);
            onConversationSelectionChanged();
        }
    }
}
