/*
 * Runs the in-meeting chat screen: a strip of private conversation avatars, a group chat button, a
 * message list, an attendee picker popup and a compose field. All data comes from the chat manager
 * singleton fetched in onResume; its chat data table maps conversation names to ChatAttendee
 * entries, with the empty string standing for the group chat, and its active chat attendee decides
 * whose messages the message adapter shows. Manager callbacks route new messages and attendee
 * changes into the three adapters, and a subscription on the local attendee refreshes the compose
 * hint when its role changes. initViews runs on each resume, after the manager is set, and onStop
 * and onDestroy undo the registrations.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.meetings.util.BitmapUtils;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.applayer.model.ChatItem;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.CMeetingEvent;
import com.valrivio.fuzemeeting.jni.meetings.IAttendee;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.valrivio.fuzemeeting.util.Utils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

public class ChatFragment extends Fragment implements View.OnClickListener, IChatCallback {

  private static final String TAG = ChatFragment.class.getName();

  // chat
  private IChatManager chatManager;
  private ListView conversationList;
  private ConversationAdapter conversationAdapter;
  private ChatMessageAdapter chatMessageAdapter;
  private ListView chatMessagesList;
  private ListPopupWindow attendeePopup;
  private ParticipantsAdapter participantsAdapter;
  private TextView addChatTitle;
  private EditText chatToField;

  /**
   * Starts as an empty Attendee whose isValid() gates every release and unsubscribe; onResume
   * swaps in the active meeting's local attendee.
   */
  private Attendee localAttendee = new Attendee();
  /**
   * Static, so shared by all instances; despite its name it holds the last non-zero totalItemCount
   * seen by the scroll listener, and stays -1 until the list first reports rows.
   */
  static int visibleItemCount = -1;

  public static ChatFragment newInstance() {
    return new ChatFragment();
  }

  /**
   * Must be assigned before onBackPressed runs with an activity attached, since that method calls
   * it directly.
   */
  protected Delegate delegate = null;

  /**
   * The button's selected state mirrors the popup; the popup's dismiss listener clears it again,
   * which lets toggleAttendeePopup read the popup state from the button.
   */
  private void showAttendeePopup() {
    attendeePopup.show();
    setAddChatSelected(true);
  }

  private void setAddChatSelected(boolean isSelected) {
    if (getView() == null) {
      return;
    }
    View addChat = getView().findViewById(R.id.addchat);
    addChat.setSelected(isSelected);
    setSelectedBackground(addChat.isSelected(), addChat, R.drawable.button_addchat_on_selector, R.drawable.button_addchat_selector);
  }

  /**
   * A null attendee leaves the ImageView with whatever the layout gave it.
   */
  private void loadAvatar(Attendee attendee, ImageView avatar) {
    if (attendee == null) {
      return;
    }
    String photoUrl = attendee.getSmallPhoto();
    // An empty photo URL falls back to a bitmap built from the attendee's initials and colour, the
    // long colour being narrowed to an int.
    if (photoUrl.length() < 1) {
      long color = attendee.getColor();
      String initials = attendee.getInitials();
      avatar.setImageBitmap(BitmapUtils.createFuzeAvatarBitmap(initials, (int) color));
    }
    else {
      avatar.setImageURI(Uri.parse(photoUrl));
    }
  }

  private void setSelectedBackground(boolean isSelected, View view, int selected, int unselected) {
    view.setBackgroundResource(isSelected ? selected : unselected);
  }

  private void setGroupChatSelected(boolean isSelected) {
    if (getView() == null) {
      return;
    }
    View groupChat = getView().findViewById(R.id.groupchat);
    groupChat.setSelected(isSelected);
    setSelectedBackground(groupChat.isSelected(), groupChat, R.drawable.button_groupchat_on_selector, R.drawable.button_groupchat_selector);
    // The arrow under the group chat button is shown only while it is selected.
    getView().findViewById(R.id.groupchat_arrow).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * Backs the attendee popup; clicking a name opens that attendee's private conversation, creating
   * its chat data entry on first use.
   */
  private class ParticipantsAdapter extends BaseAdapter {

    // all of the attendees but excluding the local attendee
    private Vector<Attendee> attendees = new Vector<>();

    /**
     * Add a collection of attendees to this adapter excluding the local attendee
     * and phone only participants.
     */
    public void addAttendees(Attendee[] attendees) {
      // Null names are skipped; a name equal to the local attendee's, ignoring case, or a
      // phone-only attendee is released and skipped; every other attendee is kept in the vector.
      for (int i = 0; i < attendees.length; ++i) {
        String name = attendees[i].getName();
        if (name == null) {
          continue;
        }
        if (name.equalsIgnoreCase(chatManager.getLocalAttendee().getName())) {
          // don't add the local attendee
          attendees[i].release();
          continue;
        }

        if (attendees[i].getPhoneOnly()) {
          attendees[i].release();
          continue;
        }

        this.attendees.add(attendees[i]);
      }
    }

    /**
     * Returns the first case-insensitive match or null; stored names are never null because
     * addAttendees filters them.
     */
    public Attendee findAttendeeByName(String name) {
      for (Attendee a : attendees) {
        if (a.getName().equalsIgnoreCase(name)) {
          return a;
        }
      }
      return null;
    }

    public void clearAttendees() {
      attendees.removeAllElements();
    }

    /**
     * Matches by name rather than by object, removing at most one stored entry per incoming
     * attendee; removed entries are not released here.
     */
    public void removeAttendees(Attendee[] attendees) {
      for (int i = 0; i < attendees.length; ++i) {
        String name = attendees[i].getName();
        if (name == null) {
          continue;
        }
        Attendee match = findAttendeeByName(name);
        if (match != null) {
          this.attendees.remove(match);
        }
      }
    }

    @Override
    public int getCount() {
      return attendees.size();
    }

    @Override
    public Object getItem(int position) {
      return attendees.elementAt(position);
    }

    @Override
    public long getItemId(int position) {
      // Rows are identified only by position; every adapter here returns 0 ids.
      return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      // A new row is inflated for every call and convertView is ignored, hence the suppressed
      // ViewHolder lint.
      LayoutInflater inflater = getMainActivity().getLayoutInflater();

      View cell = inflater.inflate(R.layout.chat_participants_row, parent, false);

      final Attendee attendee = attendees.elementAt(position);

      TextView textView = cell.findViewById(R.id.attendee_name);
      textView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Hashtable<String, ChatAttendee> conversations = getChatManager().getChatData();
          String conversationName = attendee.getName();
          // A missing entry is created and stored so later messages for this name have a bucket.
          ChatAttendee conversation = conversations.get(conversationName);
          if (conversation == null) {
            conversation = new ChatAttendee();
            conversation.setAttendee(attendee);
            conversations.put(conversationName, conversation);
          }
          conversation.setUnreadMessages(false);
          getConversationAdapter().selectConversation(conversationName);
          // Read back from the table so a just-created entry's message list is the one shown.
          ArrayList<ChatItem> conversationMessages = conversations.get(conversationName).getChatMessages();
          getChatMessageAdapter().setMessages(conversationMessages);
          setChatTo(conversationName);
          // Dismissing fires the popup's dismiss listener, which deselects the add-chat button.
          getAttendeePopup().dismiss();
        }
      });

      textView.setText(attendee.getName());

      return cell;
    }

  }

  /**
   * Backs the avatar strip; starts with the chat data keys at construction and only grows
   * afterwards.
   */
  private class ConversationAdapter extends BaseAdapter {

    // conversation names, excluding the group chat
    private Vector<String> conversations;

    public ConversationAdapter(Collection<String> conversationsList) {
      // clone the collection to make a string array of conversations
      conversations = new Vector<>(conversationsList);
      // The group chat has its own button, so its empty-string key is dropped from the strip.
      conversations.remove("");
    }

    /**
     * Adds the name if new (exact-match check), makes it the manager's active chat attendee and
     * redraws, so getView moves the arrow to it.
     */
    public void selectConversation(String conversationTo) {
      if (!conversations.contains(conversationTo)) {
        conversations.add(conversationTo);
      }
      getChatManager().setActiveChatAttendee(conversationTo);
      notifyDataSetChanged();
    }

    /**
     * Adds a conversation for an incoming message without switching to it.
     */
    public void addConversation(String conversationTo) {
      if (!conversations.contains(conversationTo)) {
        conversations.add(conversationTo);
      }
      // we don't set the selection here
      notifyDataSetChanged();
    }

    /**
     * Expects the chat data to hold an entry under the empty key; makes the group active, clears
     * its unread flag and loads its messages.
     */
    public void selectGroupChat() {
      getChatManager().setActiveChatAttendee("");
      ChatAttendee groupChat = getChatManager().getChatData().get("");
      groupChat.setUnreadMessages(false);
      getChatMessageAdapter().setMessages(groupChat.getChatMessages());
      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      return conversations.size();
    }

    @Override
    public Object getItem(int position) {
      return conversations.elementAt(position);
    }

    @Override
    public long getItemId(int position) {
      return 0;
    }

    /**
     * Messages are loaded before selectConversation changes the active name, and the title uses
     * the attendee's own name rather than the table key.
     */
    private void onConversationClick(ChatAttendee conversation, String conversationName, View view) {
      if (conversation != null) {
        conversation.setUnreadMessages(false);
        getChatMessageAdapter().setMessages(conversation.getChatMessages());
        getConversationAdapter().selectConversation(conversationName);
        setChatTo(conversation.getAttendee().getName());
      }
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      LayoutInflater inflater = getMainActivity().getLayoutInflater();

      View cell = inflater.inflate(R.layout.chat_avatar, parent, false);

      String conversationName = conversations.elementAt(position);
      // A name with no chat data entry renders as a bare cell with no click listener.
      final ChatAttendee conversation = getChatManager().getChatData().get(conversationName);
      if (conversation == null) {
        return cell;
      }

      final String name = conversationName;
      // Unread messages show the red dot on this avatar.
      boolean showRedDot = conversation.hasUnreadMessages();

      final Attendee attendee = conversation.getAttendee();

      View avatarLayout = cell.findViewById(R.id.avatar_layout);
      ImageView arrow = cell.findViewById(R.id.avatar_arrow);

      avatarLayout.setOnClickListener(v -> onConversationClick(conversation, name, v));

      ImageView avatar = cell.findViewById(R.id.avatar_imageview);
      loadAvatar(attendee, avatar);

      cell.findViewById(R.id.inchat_alert).setVisibility(showRedDot ? View.VISIBLE : View.INVISIBLE);

      // Whenever a private conversation is the active one, drawing its cell also deselects the
      // group chat button.
      if (getChatManager().getActiveChatAttendee().equalsIgnoreCase(name)) {
        arrow.setVisibility(View.VISIBLE);
        setGroupChatSelected(false);
      }
      else {
        arrow.setVisibility(View.INVISIBLE);
      }

      return cell;
    }
  }

  /**
   * Picks the other party: if the local attendee sent the item the peer is its recipient,
   * otherwise its sender. Example: local "Ann" sends to "Bob", so "Bob" is added to the strip.
   * Peers absent from the participants adapter, such as phone-only or departed attendees, are not
   * added.
   */
  private void openConversationFor(ChatItem chatItem) {
    String to;

    if (getChatManager().getLocalAttendee().getName().equalsIgnoreCase(chatItem.getFrom())) {
      to = chatItem.getTo();
    }
    else {
      to = chatItem.getFrom();
    }

    Attendee attendee = participantsAdapter.findAttendeeByName(to);
    if (attendee != null) {
      conversationAdapter.addConversation(attendee.getName());
    }
  }

  private void setVisibleItemCount(int count) {
    visibleItemCount = count;
  }

  private void updateVisibleItemCount(int count) {
    setVisibleItemCount(count);
  }

  /**
   * Holds the message rows of the conversation on screen; setMessages swaps in another
   * conversation's list.
   */
  private class ChatMessageAdapter extends BaseAdapter {

    // array of chat items
    private Vector<ChatItem> chatItems;

    public ChatMessageAdapter(ArrayList<ChatItem> chatItems) {
      // Copies into a new vector, so items added through addChatItem do not touch the list passed
      // in.
      this.chatItems = new Vector<>(chatItems);
      if (chatItems == null) {
        this.chatItems = new Vector<>();
      }
    }

    private void clearMessages() {
      chatItems.removeAllElements();
    }

    /**
     * prepend is true for history items: they go to the top and the scroll position is restored;
     * live items are appended and the list scrolls to the end. Example: 20 rows at the last
     * scroll, one prepended makes 21, so position 21 - 20 = 1 keeps the former top row in place.
     */
    public void addChatItem(ChatItem chatItem, boolean prepend) {
      if (prepend) {
        chatItems.add(0, chatItem);
      }
      else {
        chatItems.add(chatItem);
      }
      notifyDataSetChanged();
      if (prepend) {
          final int position = getCount() - visibleItemCount;
          // Posted so setSelection runs after the list has handled notifyDataSetChanged.
          getChatMessagesList().post(new Runnable() {
            @Override
            public void run() {
              getChatMessagesList().setSelection(position);
            }
          });
      }
      else {
        getChatMessagesList().smoothScrollToPosition(getCount());
      }
    }

    public void setMessages(ArrayList<ChatItem> chatItems) {
      // Empties the old vector before replacing it with a copy of the new list.
      clearMessages();
      this.chatItems = new Vector<>(chatItems);
      notifyDataSetChanged();
    }


    @Override
    public int getCount() {
      return chatItems.size();
    }

    @Override
    public Object getItem(int position) {
      return chatItems.elementAt(position);
    }

    @Override
    public long getItemId(int position) {
      return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      LayoutInflater layoutInflater = getMainActivity().getLayoutInflater();
      View cell = null;
      ChatItem chatItem = chatItems.elementAt(position);
      Attendee localAttendee = getChatManager().getLocalAttendee();
      // The sender is resolved through the manager; when unknown, the raw sender string is
      // compared with the local name and the incoming avatar is left at the layout default.
      Attendee attendee = getChatManager().getAttendee(chatItem.getFrom());
      String from = attendee == null ? chatItem.getFrom() : attendee.getName();
      if (localAttendee.getName().equalsIgnoreCase(from)) {
        cell = layoutInflater.inflate(R.layout.chat_out_message_row, parent, false);
        ImageView imageView = cell.findViewById(R.id.avatar_image);
        loadAvatar(localAttendee, imageView);
      }
      else {
        cell = layoutInflater.inflate(R.layout.chat_in_message_row, parent, false);
        ImageView imageView = cell.findViewById(R.id.avatar_image);
        if (attendee != null) {
          loadAvatar(attendee, imageView);
        }
      }

      TextView time = cell.findViewById(R.id.time);
      time.setText(DateStringsUtil.formatedTimeFromUnixTimestamp(chatItem.getTimeStamp()));

      TextView avatarName = cell.findViewById(R.id.avatar_name);
      // The label shows the raw sender string, not the resolved attendee name.
      avatarName.setText(chatItem.getFrom());

      TextView message = cell.findViewById(R.id.message);
      message.setText(chatItem.getMessage());

      return cell;
    }
  }

  /**
   * Moderator, delegate and presenter count as hosts; an invalid local attendee (no meeting found
   * yet) does not.
   */
  private boolean isHost() {
    if (!localAttendee.isValid()) {
      return false;
    }
    switch (localAttendee.getRole()) {
      case RoleModerator:
      case RoleDelegate:
      case RolePresenter:
        return true;
      default:
    }
    return false;
  }

  private void dismissAttendeePopup() {
    // dismiss if the popup is shown
    if (attendeePopup != null) {
      attendeePopup.dismiss();
    }
  }

  /**
   * Compares the masked screen size bits, e.g. large (3) is below xlarge (4), so only xlarge
   * screens count.
   */
  private boolean isTablet() {
    // on extra-large screens the slide animations are skipped
    return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
  }

  protected void animateView(View view, int resId) {
    view.startAnimation(AnimationUtils.loadAnimation(getActivity(), resId));
  }

  private void toggleAttendeePopup(View view) {
    if (view.isSelected()) {
      dismissAttendeePopup();
    } else {
      showAttendeePopup();
    }
  }

  public MeetingsActivity getMainActivity() {
    return (MeetingsActivity) getActivity();
  }

  //callback then close fragment
  public boolean onBackPressed() {
    // Returns true when the fragment has no activity; otherwise dismisses the popup, slides out on
    // phones, asks the delegate to close it, hides the keyboard and returns false.
    if (getMainActivity() == null) {
      return true;
    }
    dismissAttendeePopup();
    if (!isTablet()) {
      animateView(getView(), R.anim.slide_out_left_to_right);
    }
    delegate.onCloseChatFragmentButtonClick();
    UiUtil.hideInputMethod(chatToField);
    return false;
  }

  @Override
  public void onAddChatItems(ChatItem[] chatItems) {
    Hashtable<String, ChatAttendee> conversations = getChatManager().getChatData();
    String key = getChatManager().getActiveChatAttendee();
    if (!"".equalsIgnoreCase(key)) {
      conversationAdapter.selectConversation(key);
      chatMessageAdapter.setMessages(conversations.get(key).getChatMessages());
      setChatTo(key);
    }
  }

  @Override
  public void onAddChatItem(ChatItem chatItem, boolean addHistory) {
    String from = chatItem.getFrom();
    String to = chatItem.getTo();
    if ("".equalsIgnoreCase(getChatManager().getActiveChatAttendee())) {
      if (!"".equalsIgnoreCase(to)) {
        // private message while the group chat is shown
        openConversationFor(chatItem);
        return;
      }
    }
    else {
      if ("".equalsIgnoreCase(to)) {
        // group message while a private conversation is shown
        if (getView() != null) {
          getView().findViewById(R.id.inchat_alert).setVisibility(View.VISIBLE);
        }
        return;
      }

      if (!getChatManager().getActiveChatAttendee().equalsIgnoreCase(from)) {
        // this is a different conversation then don't add any current conversation
        if (!(getChatManager().getLocalAttendee().getName().equalsIgnoreCase(from) &&
            getChatManager().getActiveChatAttendee().equalsIgnoreCase(to))) {
          openConversationFor(chatItem);
          return;
        }
      }
    }
    chatMessageAdapter.addChatItem(chatItem, addHistory);
  }

  @Override
  public void onActionCapabilityChanged() {
  }

  private void onChatToEnter(View v) {
    sendTypedMessage(v);
  }

  protected void setChatTo(String conversationName) {
    String title;
    String hint;
    if ("".equalsIgnoreCase(conversationName)) {
      // groupchat
      title = getString(R.string.lkid_group_chat);
      // In a webinar, non-hosts see the presenters hint; in any other case the group hint is used.
      if (getChatManager().getMeetingMode() == IMeeting.MeetingModes.MeetingModeWebinar && !isHost()) {
        hint = getString(R.string.lkid_presenters);
      }
      else {
        hint = getString(R.string.lkid_group);
      }
    }
    else {
      title = conversationName;
      hint = conversationName;
    }
    addChatTitle.setText(title);
    // The hint goes into argument 0 of the chat-to pattern.
    chatToField.setHint(MessageFormat.format(getString(R.string.lkid_chat_to), hint));
  }

  /**
   * Kept as one instance so onStop and onResume subscribe and unsubscribe the same sink.
   */
  EventSink attendeeEventSink = new EventSink() {
    @Override
    public void onEvent(long object, int eventType, long propertyMask, int errorCode, long userParam, Object userObj) {
      onAttendeeEvent(object, eventType, propertyMask, errorCode, userParam);
    }
  };

  /**
   * Only a role change matters, and only while the group chat is active, because the webinar hint
   * depends on isHost.
   */
  private void onAttendeeEvent(long object, int eventType, long propertyMask, int errorCode, long userParam) {
    Utils.logEventMsg(TAG, "onAttendeeEvent", object, eventType, propertyMask, errorCode, userParam);
    switch (CMeetingEvent.EventType.swigToEnum(eventType)) {
      case PropertiesChanged:
        if (AppLayer.isFlagSet(propertyMask, IAttendee.Properties.Role.swigValue())) {
          String key = getChatManager().getActiveChatAttendee();
          if ("".equalsIgnoreCase(key)) {
            setChatTo(key);
          }
        }
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * The slide-in plays only on phones and only on first creation, not on restore; tablets get a
   * right-pointing back arrow. The views are wired later by initViews in onResume.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FuzeLogger.info("Lifecycle onCreate");

    super.onCreateView(inflater, container, savedInstanceState);

    View view = inflater.inflate(R.layout.chat, container, false);

    if ((savedInstanceState == null) && !isTablet()) {
      animateView(view, R.anim.slide_in_right_to_left);
    }

    if (isTablet()) {
      ImageView backButton = view.findViewById(R.id.chat_back_button_icon);
      backButton.setBackgroundResource(R.drawable.button_arrow_white_right_selector);
    }
    return view;
  }

  @Override
  public void onDestroy() {
    // Restores adjust-pan, undoing the adjust-resize mode set by initViews.
    UiUtil.hideInputMethod(getMainActivity());
    getMainActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    if (localAttendee.isValid()) {
      localAttendee.release();
    }

    if (attendeePopup != null) {
      attendeePopup.dismiss();
    }

    IChatManager chatManager = getChatManager();
    if (chatManager != null) {
      chatManager.unregisterCallback(this);
    }

    super.onDestroy();
  }

  /**
   * The previous local attendee is unsubscribed and released before the new one is taken;
   * initViews then rebuilds every adapter from current manager data, so adapter state does not
   * survive a pause.
   */
  @Override
  public void onResume() {
    super.onResume();

    chatManager = ChatManager.getInstance();
    chatManager.registerCallback(this);

    Meeting meeting = new Application().getMeetingsManager_().getActiveMeeting();
    if (meeting != null && meeting.isValid()) {
      if (localAttendee.isValid()) {
        localAttendee.unsubscribeForEvents(attendeeEventSink);
        localAttendee.release();
      }
      localAttendee = meeting.getLocalAttendee();
      localAttendee.subscribeForEvents(attendeeEventSink);
    }

    initViews(getView());
  }

  @Override
  public void onStop() {
    super.onStop();
    unregister();
  }

  private void unregister() {
    IChatManager chatManager = getChatManager();
    if (chatManager != null) {
      chatManager.unregisterCallback(this);
    }
    if (localAttendee.isValid()) {
      localAttendee.unsubscribeForEvents(attendeeEventSink);
    }

  }

  @Override
  public void onAttendeesCollectionChanged(Attendee[] deletedAttendees, Attendee[] newAttendees) {
    // Two empty arrays mean a full reload from the manager; otherwise the deletions are removed by
    // name and the additions filtered in. Example: deleted [Carol], new [Dave] drops Carol's row
    // and adds Dave's.
    if (deletedAttendees.length == 0 && newAttendees.length == 0) {
      Attendee[] attendees = getChatManager().getAttendees();
      // delete all attendees
      participantsAdapter.clearAttendees();
      participantsAdapter.addAttendees(attendees);
    }
    else {
      // remove deleted attendees
      participantsAdapter.removeAttendees(deletedAttendees);

      // add new attendees
      participantsAdapter.addAttendees(newAttendees);
    }
    participantsAdapter.notifyDataSetChanged();
  }

  private void setAttendeePopupSelected(boolean isSelected) {
    setAddChatSelected(isSelected);
  }

  /**
   * Title first, then the alert is hidden, the group conversation becomes active with its messages
   * loaded, and the button is marked selected.
   */
  private void onGroupChatClick(View v) {
    setChatTo("");
    getView().findViewById(R.id.inchat_alert).setVisibility(View.INVISIBLE);
    conversationAdapter.selectGroupChat();
    setGroupChatSelected(true);
  }

  private void showMoreMenu(View v) {
    PopupMenu popup = new PopupMenu(getMainActivity(), v);
    popup.getMenuInflater().inflate(R.menu.chat_more_option, popup.getMenu());
    popup.show();
    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
          case R.id.chat_menu_clear:
          case R.id.chat_menu_copy:
          case R.id.chat_menu_increase_font:
          case R.id.chat_menu_decrease_font:
            // TODO
            return true;
          default:
            return false;
        }
      }
    });
  }

  /**
   * Dispatches by view id; the listeners are attached in initViews.
   */
  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.more_menu) {
      showMoreMenu(v);
    } else if (v.getId() == R.id.back_to_meeting) {
      onBackPressed();
    } else if (v.getId() == R.id.addchat) {
      toggleAttendeePopup(v);
    } else if (v.getId() == R.id.groupchat) {
      onGroupChatClick(v);
    }
  }

  /**
   * Requires the chat data to hold an entry under the empty key and one under the active name,
   * both read here without checks.
   */
  private void initViews(View view) {
    Hashtable<String, ChatAttendee> conversations = getChatManager().getChatData();
    Attendee[] attendees = getChatManager().getAttendees();
    String key = getChatManager().getActiveChatAttendee();

    // listeners to support short clicks on various items

    view.findViewById(R.id.back_to_meeting).setOnClickListener(this);
    view.findViewById(R.id.more_menu).setOnClickListener(this);
    view.findViewById(R.id.addchat).setOnClickListener(this);
    view.findViewById(R.id.groupchat).setOnClickListener(this);
    view.findViewById(R.id.inchat_alert).setVisibility(conversations.get("").hasUnreadMessages() ? View.VISIBLE : View.INVISIBLE);

    conversationAdapter = new ConversationAdapter(conversations.keySet());
    conversationList = view.findViewById(R.id.conversation_list);
    conversationList.setAdapter(conversationAdapter);
    // The list itself is disabled; selection goes through the click listener each cell sets on its
    // avatar layout.
    conversationList.setEnabled(false);
    conversationAdapter.notifyDataSetChanged();

    attendeePopup = new ListPopupWindow(getMainActivity());

    participantsAdapter = new ParticipantsAdapter();
    participantsAdapter.addAttendees(attendees);
    attendeePopup.setAdapter(participantsAdapter);
    attendeePopup.setWidth((int) getResources().getDimension(R.dimen.add_conversation_list_width));
    // Moves the popup up by the title height and right by one conversation avatar width from the
    // add-chat button.
    attendeePopup.setVerticalOffset((int) getResources().getDimension(R.dimen.im_title_height) * -1);
    attendeePopup.setHorizontalOffset((int) getResources().getDimension(R.dimen.conversation_size));
    // deselect the add-chat button when the popup closes
    attendeePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        setAttendeePopupSelected(false);
      }
    });
    attendeePopup.setAnchorView(view.findViewById(R.id.addchat));

    chatToField = view.findViewById(R.id.chat_to);
    chatToField.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The listener sees both the down and up Enter events; the second call finds the field
        // already cleared and returns early in sendTypedMessage.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
          onChatToEnter(v);
          return true;
        }
        return false;
      }
    });
    addChatTitle = view.findViewById(R.id.add_chat_title);
    setChatTo(key);

    ChatAttendee chatAttendee = conversations.get(key);
    chatMessageAdapter = new ChatMessageAdapter(chatAttendee.getChatMessages());
    chatMessagesList = view.findViewById(R.id.chat_messages_list);
    chatMessagesList.setAdapter(chatMessageAdapter);

    chatMessageAdapter.notifyDataSetChanged();
    // Starts at the newest message; with no messages this selects -1.
    chatMessagesList.setSelection(chatMessageAdapter.getCount() - 1);

    chatMessagesList.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {

      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
          if (totalItemCount > 0) {
            updateVisibleItemCount(totalItemCount);
          }
          FuzeLogger.debug("onScroll() " + Integer.toString(firstVisibleItem) +
                  " " + Integer.toString(visibleItemCount) +
                  " " + Integer.toString(totalItemCount) + " " +
                  Integer.toString(ChatFragment.visibleItemCount));
        if (firstVisibleItem == 0) {
          if (visibleItemCount != 0) {
            getChatManager().fetchNextPage();
          }
        }
      }
    });

    // Adjust-resize keeps the compose field above the soft keyboard while the chat is open.
    getMainActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  /**
   * Whitespace-only text is ignored; other text is sent untrimmed and the field is cleared.
   */
  private void sendTypedMessage(View view) {
    EditText edit = (EditText) view;
    String buffer = edit.getText().toString();
    if ((buffer == null) || "".equals(buffer.trim())) {
      return;
    }
    getChatManager().sendMessage(buffer);
    edit.setText("");
  }

  private ChatFragment.ConversationAdapter getConversationAdapter() {
    return conversationAdapter;
  }

  private ChatFragment.ChatMessageAdapter getChatMessageAdapter() {
    return chatMessageAdapter;
  }

  private ListView getChatMessagesList() {
    return chatMessagesList;
  }

  private IChatManager getChatManager() {
    return chatManager;
  }

  private ListPopupWindow getAttendeePopup() {
    return attendeePopup;
  }

  /**
   * Implemented by the host that removes this fragment when the user leaves the chat.
   */
  public interface Delegate {
    void onCloseChatFragmentButtonClick();
  }
}
