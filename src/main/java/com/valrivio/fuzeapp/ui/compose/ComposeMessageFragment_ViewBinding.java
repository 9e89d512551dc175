/*
 * Connects ComposeMessageFragment's view fields and click handlers to the views under source. The
 * constructor finds each required view, assigns it to the fragment field, and attaches a
 * debouncing click listener that calls the matching fragment method. Each clickable view is also
 * kept in a private field so that unbind can detach its listener. unbind clears every field and
 * listener and can run only once; a second call throws IllegalStateException.
 */
package com.valrivio.fuzeapp.ui.compose;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ComposeMessageFragment_ViewBinding implements Unbinder {
  private ComposeMessageFragment target;

  /**
   * These five fields keep the views that have listeners, including the send button, which has no
   * fragment field.
   */
  private View startButtonView;

  private View addContactView;

  private View newConversationView;

  private View newChatConversationView;

  private View sendButtonView;

  public ComposeMessageFragment_ViewBinding(final ComposeMessageFragment target, View source) {
    this.target = target;

    target.mComposeMessageContainer = Utils.findRequiredViewAsType(source, R.id.compose_message_container, "field 'mComposeMessageContainer'", FrameLayout.class);
    target.mStartChattingContent = Utils.findRequiredViewAsType(source, R.id.start_chatting_content, "field 'mStartChattingContent'", LinearLayout.class);
    // The description names the field and the method so that the failure message for a missing
    // view identifies both.
    View startButton = Utils.findRequiredView(source, R.id.start_button, "field 'startButton' and method 'onShareImageClick'");
    target.startButton = Utils.castView(startButton, R.id.start_button, "field 'startButton'", FuzeTextView.class);
    startButtonView = startButton;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap calls
    // onShareImageClick once.
    startButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareImageClick();
      }
    });
    target.existentConversationLayout = Utils.findRequiredView(source, R.id.existent_conv, "field 'existentConversationLayout'");
    target.existentConvRecyclerview = Utils.findRequiredViewAsType(source, R.id.existent_conv_recyclerview, "field 'existentConvRecyclerview'", RecyclerView.class);
    View addContact = Utils.findRequiredView(source, R.id.add_contact, "field 'mAddContact' and method 'onAddContactClick'");
    target.mAddContact = Utils.castView(addContact, R.id.add_contact, "field 'mAddContact'", ImageView.class);
    addContactView = addContact;
    addContact.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddContactClick(p0);
      }
    });
    // The two new-conversation rows call two separate fragment methods.
    View newConversation = Utils.findRequiredView(source, R.id.new_conversation, "field 'newConversationRow' and method 'createNewGroupConversation'");
    target.newConversationRow = newConversation;
    newConversationView = newConversation;
    newConversation.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.createNewGroupConversation();
      }
    });
    View newConversation2 = Utils.findRequiredView(source, R.id.new_conversation2, "field 'mNewChatConversation' and method 'createNewGroupConversation2'");
    target.mNewChatConversation = newConversation2;
    newChatConversationView = newConversation2;
    newConversation2.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.createNewGroupConversation2();
      }
    });
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.chat_message_layout, "field 'mInputLayout'", ConstraintLayout.class);
    target.mMessageInput = Utils.findRequiredViewAsType(source, R.id.messageInputText, "field 'mMessageInput'", FuzeEditText.class);
    target.mOpenArrowButton = Utils.findRequiredViewAsType(source, R.id.open_arrow_button, "field 'mOpenArrowButton'", ImageButton.class);
    // The send button has no fragment field, so sendButtonView is the only reference to it.
    View sendButton = Utils.findRequiredView(source, R.id.sendButton, "method 'onSendButtonClick'");
    sendButtonView = sendButton;
    sendButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSendButtonClick();
      }
    });
  }

  @Override public void unbind() {
    ComposeMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.mComposeMessageContainer = null;
    target.mStartChattingContent = null;
    target.startButton = null;
    target.existentConversationLayout = null;
    target.existentConvRecyclerview = null;
    target.mAddContact = null;
    target.newConversationRow = null;
    target.mNewChatConversation = null;
    target.mInputLayout = null;
    target.mMessageInput = null;
    target.mOpenArrowButton = null;

    // The anonymous listeners capture target, so removing them stops the views from holding on to
    // the fragment.
    startButtonView.setOnClickListener(null);
    startButtonView = null;
    addContactView.setOnClickListener(null);
    addContactView = null;
    newConversationView.setOnClickListener(null);
    newConversationView = null;
    newChatConversationView.setOnClickListener(null);
    newChatConversationView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
