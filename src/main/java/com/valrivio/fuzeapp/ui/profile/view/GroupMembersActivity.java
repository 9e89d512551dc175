/*
 * Shows the members of one conversation, which is looked up by the id passed through `open`. If no
 * conversation matches that id, the activity finishes before the toolbar or list is built. Add,
 * leave and kick clicks from the list, and every activity result, are handed to a
 * `MembersController` bound to the same conversation. Between `onResume` and `onPause` the
 * activity is registered on the Otto bus, so presence and participant events can redraw or refresh
 * the adapter.
 */
package com.valrivio.fuzeapp.ui.profile.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ParticipantsUpdatedEvent;
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.ui.profile.details.controllers.GroupProfileRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.profile.details.controllers.MembersController;
import com.valrivio.fuzeapp.ui.profile.details.controllers.MembersRecyclerAdapter;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.squareup.otto.Subscribe;

public class GroupMembersActivity extends BaseActivity implements GroupProfileRecyclerViewAdapter.Callbacks  {

    private FuzeConversation conversation;
    private MembersController membersController;
    private MembersRecyclerAdapter membersAdapter;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * The extra key "conversationId" must match the key `onCreate` reads back. Otherwise the
     * lookup gets null and the screen closes at once.
     */
    public static void open(Context context, String conversationId) {
        Intent intent = new Intent(context, GroupMembersActivity.class);
        intent.putExtra("conversationId", conversationId);

        context.startActivity(intent);
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The singular string is used only when there is exactly one participant id. For example,
        // 1 gives the member string, while 0 or 3 give the members string. The chosen string is
        // then passed through `wordToProperCase`.
        toolbar.setTitle(StringUtils.wordToProperCase(getString(conversation.getParticipantsIds().size() == 1 ?
                 R.string.lkid_member : R.string.lkid_members)));

        toolbar.setNavigationIcon(R.drawable.close_button);
        toolbar.setTitleTextColor(ResourceUtils.getColor(this, R.color.toolbar_item));
        // The navigation icon is a close button, so it finishes the activity instead of navigating
        // up.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the controller after the base class has seen it, whatever the
        // request code.
        membersController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAddMemberClicked() {
        membersController.addMember();
    }

    @Override
    public void onLeaveGroupClicked() {
        membersController.leaveGroup();
    }

    @Override
    public void onHandleConversationNameClicked() {}

    @Override
    public boolean onMemberProfileClicked(CachedContactSummary contact) {
        return false;
    }

    @Override
    public void onKickMemberClicked(String participantId) {
        membersController.kickUser(participantId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_members_activity);
        ButterKnife.bind(this);

        // The controller is built before the conversation lookup, so it exists even when the
        // activity finishes early below.
        membersController = new MembersController(this);
        conversation = FuzeManager.getInstance().getFuzeConversationsManager()
                .getConversationById(
                        getIntent().getStringExtra("conversationId"));
        // An unknown or missing id yields null. Returning here means the toolbar, controller
        // conversation and adapter are never set up.
        if (conversation == null) {
            finish();
            return;
        }

        setToolbar();

        // The controller gets the conversation before the adapter is created, so list callbacks
        // that reach the controller already have it.
        membersController.setConversation(conversation);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(GroupMembersActivity.this));
        final Drawable divider = ContextCompat.getDrawable(this, R.drawable.fuze_divider_list);
        FuzeItemDecorator mItemDecorator = new FuzeItemDecorator.FuzeSimpleItemDecorator(divider);
        // A divider drawable is drawn between rows through the item decorator.
        mRecyclerView.addItemDecoration(mItemDecorator);
        // The last argument registers this activity as the adapter's click callbacks, which route
        // to the methods above.
        membersAdapter = new MembersRecyclerAdapter(this, conversation, true, this);
        mRecyclerView.setAdapter(membersAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is tied to the visible period, so bus events are not delivered while the
        // activity is paused.
        BusProvider.getInstance().register(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onPresenceChangedEvent(PresenceChangedEvent event) {
        // Only a presence change for a user already in the adapter's presence cache triggers a
        // full redraw. Other users are ignored.
        if (membersAdapter.mPresenceCache.contains(event.getPresenceUser())) {
            membersAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onParticipantsUpdated(ParticipantsUpdatedEvent event) {
        // The inner conversation is checked for null before its id is read. The refresh runs only
        // when the event is for this same conversation.
        if (conversation != null && conversation.getConversation() != null) {
            if (event.getConversationId().equals(conversation.getConversation().getId())) {
                membersAdapter.refresh();
            }
        }
    }
}
