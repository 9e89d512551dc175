/*
 * Shows a message found by chat search together with the messages around it in its conversation,
 * plus a button that opens the full conversation. onCreate reads the conversation id, message id
 * and search term from the launching intent. It then creates the presenter, builds the list and
 * fills the toolbar in that order: list setup asks the presenter for messages, and the toolbar
 * reads the conversation that list setup loads. updateAdapter, the view-interface method that
 * delivers messages, turns them into chat rows, passes the search term to the adapter and scrolls
 * to the searched message.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.MessageKind;
import com.valrivio.fuzeapp.ui.base.activities.PresenceAwareActivity;
import com.valrivio.fuzeapp.ui.chatsearch.ChatPreviewPresenter;
import com.valrivio.fuzeapp.ui.chatsearch.ChatPreviewViewInterface;
import com.valrivio.fuzeapp.ui.ngchat.holder.NGPresenceStatusViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.ngchat.view.PlayerView;
import com.valrivio.fuzeapp.ui.profile.view.ProfileToolbar;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Class responsible for the view that displays
 * messages that contains searched text.
 */

public class ChatPreviewActivity extends PresenceAwareActivity implements ChatPreviewViewInterface, NGChatRecyclerAdapter.NGAdapterListener, PlayerView.ProximitySensorListener {

  /**
   * Extra keys shared by startActivity, onCreate and onSaveInstanceState.
   */
  public static final String CONVERSATION_ID = "conversation.id";
  public static final String MESSAGE_ID = "message.id";
  public static final String QUERY_STRING = "term";
  private NGChatPreviewRecyclerAdapter adapter;
  private LinearLayoutManager layoutManager;

  @BindView(R.id.chat_search_recyclerview)
  RecyclerView mChatPreviewRecyclerView;

  @BindView(R.id.profile_toolbar) ProfileToolbar mToolbar;

  private ChatPreviewPresenter presenter;
  private String conversationId;
  private String messageId;
  private String searchTerm;
  private FuzeConversation conversation;
  private ImageLoader imageLoader;
  private boolean selfRemoved = false;
  /**
   * Only consulted by isGroupChat when no conversation was found; it starts out false.
   */
  private boolean isGroup = false;

  /**
   * Uses the loaded conversation's kind when one is available, otherwise falls back to isGroup.
   */
  private boolean isGroupChat() {
    if (conversation != null) {
      return conversation != null && conversation.getConversation() != null &&
          NGChatUtil.isGroupConversation(conversation.getConversation().getKind());
    } else {
      return isGroup;
    }
  }

  private void initPresenter() {
    presenter = new ChatPreviewPresenter(this);
  }
  private void setupRecyclerView() {
    // If the id matches no known conversation, the method stops here, so no adapter is created and
    // no messages are requested.
    conversation = FuzeManager.getInstance().getFuzeConversationsManager().getConversationById(conversationId);

    if (conversation == null) {
      return;
    }

    imageLoader = new ImageLoader(this);

    // Presence status rows are bound to nothing in this preview.
    adapter = new NGChatPreviewRecyclerAdapter(this, mChatPreviewRecyclerView, this, this, imageLoader){
      @Override
      public void onBindPresenceStatus(NGPresenceStatusViewHolder holder) {
      }
    };
    // Stable ids matter here because updateAdapter finds the searched message by comparing item
    // ids.
    adapter.setHasStableIds(true);

    layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    // Reverse layout places position 0 at the bottom, as in a chat.
    layoutManager.setReverseLayout(true);
    mChatPreviewRecyclerView.setLayoutManager(layoutManager);

    mChatPreviewRecyclerView.setAdapter(adapter);
    mChatPreviewRecyclerView.setItemAnimator(null);
    mChatPreviewRecyclerView.setFocusableInTouchMode(false);
    mChatPreviewRecyclerView.setFocusable(false);

    mChatPreviewRecyclerView.setPadding(0,0,0,0);

    CustomStickyDecorator decorator = new CustomStickyDecorator(adapter);
    mChatPreviewRecyclerView.addItemDecoration(decorator);

    // The read time and binders are given to the adapter before any messages are requested.
    adapter.setLastReadTime(conversation.getReadTimestampInMillis());

    adapter.loadBinders(conversation);

    // Requests context messages around messageId, passing 25 as the count.
    presenter.getContextMessages(conversationId, messageId, 25);

  }

  private void updateToolbarStatus() {
    if (conversation == null) {
      return;
    }
    mToolbar.setUserStatus(NGChatUtil.getGroupTitle(isSelfRemoved(), conversation));
    mToolbar.setGroupMode(conversation.getId());
  }

  private void setupToolbar() {

    // The title is a fixed preview string. The subtitle carries the conversation name; when there
    // is no name, the participant's display name goes on the status line instead.
    mToolbar.getTitle().setText(getString(R.string.preview));

    if (conversation != null && !TextUtils.isEmpty(conversation.getName())) {
      mToolbar.getSubtitle().setText(conversation.getName());
      if (isGroupChat()) {
        updateToolbarStatus();
      }
    } else if (conversation != null && NGChatUtil.getParticipantSummary(conversation) != null
        && !TextUtils.isEmpty(NGChatUtil.getParticipantSummary(conversation).getDisplayName()))
      mToolbar.setUserStatus(NGChatUtil.getParticipantSummary(conversation).getDisplayName());


    mToolbar.getBackButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });


    // Hides the call, video, add, edit, presence, chevron and avatar controls of the profile
    // toolbar.
    UiUtil.setVisibility(View.GONE,
      mToolbar.getVideoButton(),
      mToolbar.getCallButton(),
      mToolbar.getAddLayout(),
      mToolbar.getEditLayout(),
      mToolbar.getPresenceView(),
      mToolbar.getTitleChevron(),
      mToolbar.getProfileAvatar());
  }

  /**
   * Packs the three ids under the keys that onCreate reads, so callers don't have to build the
   * intent themselves.
   */
  public static void startActivity(Activity activity, String conversationId, String messageId, String searchTerm) {
    Intent intentChatPreview = new Intent(activity, ChatPreviewActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString(CONVERSATION_ID, conversationId);
    bundle.putString(MESSAGE_ID, messageId);
    bundle.putString(QUERY_STRING, searchTerm);
    intentChatPreview.putExtras(bundle);
    activity.startActivity(intentChatPreview);
  }

  public boolean isSelfRemoved() {
    return selfRemoved;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.chat_preview_activity);
    ButterKnife.bind(this);

    if (getIntent() != null) {

      Bundle extras = getIntent().getExtras();

      if (extras != null) {
        conversationId = extras.getString(CONVERSATION_ID);
        messageId = extras.getString(MESSAGE_ID);
        searchTerm = extras.getString(QUERY_STRING);
      }

    } else if ( savedInstanceState != null){
      conversationId = savedInstanceState.getString(CONVERSATION_ID);
      messageId = savedInstanceState.getString(MESSAGE_ID);
      searchTerm = savedInstanceState.getString(QUERY_STRING);
    }

    initPresenter();
    setupRecyclerView();
    setupToolbar();
  }

  @Override
  public boolean isSensorEnabled() {
    return false;
  }

  @OnClick(R.id.go_to_conversation)
  public void onGoToConvesation() {
    // For a one-to-one chat the destination is the first participant id, and kind is set only when
    // that id is a phone key. For a group chat both stay null and the conversation id is passed
    // instead.
    String kind = null;
    String destinationId = null;

    if(!isGroupChat()) {
      destinationId = NGChatUtil.getListOfParticipants(conversation.getParticipants()).get(0);
      if (NGChatUtil.isPhoneKey(destinationId)) {
        kind = NGChatUtil.extractPhoneKey(destinationId);
      }
    }

    startActivity(IntentUtils.buildIntentContactChatView(-1L, conversation.getName(),
        kind, destinationId, isGroupChat() ? conversationId : null, isGroupChat()));
  }

  @Override
  public void onOptionsShown() {

  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Stores the conversation id and search term under the same keys that onCreate uses.
    outState.putString(CONVERSATION_ID, conversationId);
    outState.putString(QUERY_STRING, searchTerm );

  }

  @Override
  public void onUnreadMessages(int unreadMessages) {

  }

  @Override
  public void setSensorStatus(boolean value) {

  }

  /**
   * Replaces the adapter contents with the given messages and scrolls to the searched message.
   * @param results
   */
  @Override
  public void updateAdapter(List<Message> results) {

    // Set before the rows are added, so the adapter already has the term when it binds them.
    adapter.setQueryString(this.searchTerm);

    List<NGChatItem> ngChatItemList = new ArrayList<>();
    ngChatItemList.clear();
    for (Message message : results) {
      NGChatItem<Message> ngChatItem = new NGChatItem<>();
      // Call messages become calllog rows; every other kind becomes a message row.
      ngChatItem.setType(message.getKind() == MessageKind.CALL ? "calllog" : "message");
      ngChatItem.setMessage(message);
      ngChatItemList.add(ngChatItem);
    }

    // Replaces the rows rather than appending, so each delivered list becomes the whole preview.
    adapter.clear();
    adapter.addAll(ngChatItemList);
    adapter.ngChatNotifyDataSetChanged();

    int scrollPosition = 0;
    // Every position is checked, and the last one whose id equals messageId.hashCode() wins; with
    // no match, scrollPosition stays 0.
    for (int i = 0;i<mChatPreviewRecyclerView.getAdapter().getItemCount();i++) {
      if (mChatPreviewRecyclerView.getAdapter().getItemId(i) == this.messageId.hashCode()) {
        scrollPosition = i;
      }
    }

    // Position 0 is skipped because reverse layout already shows it. Example: for a list 1200px
    // tall where 20dp converts to 40px, the offset is 1200 - 40 = 1160px.
    if (scrollPosition>0) {
      layoutManager.scrollToPositionWithOffset(scrollPosition, mChatPreviewRecyclerView.getMeasuredHeight() - (int) UiUtil.convertDpToPixel(20, this));
    }
  }
}
