/*
 * Shows a list of conversations as RecyclerView rows that share the contact-row layout and its
 * ContactSubtitleViewHolder. For each row, onBindViewHolder fills in the title, the avatar and the
 * last message. The title is the conversation's name, or else a list of participant names taken
 * from the contacts cache, followed by the "you" string. The avatar uses a participant picture
 * only in one-to-one conversations. A tap on a row reports the conversation's id to the listener
 * set through setListener.
 */
package com.valrivio.fuzeapp.ui.compose;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.contacts.viewholders.ContactSubtitleViewHolder;
import com.valrivio.fuzeapp.util.ControlSequencesUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

/**
 * Reads every row from the list passed to the constructor. The size and entries are read again on
 * each call, so changes to that list show only after the caller notifies the adapter.
 */
class ConversationAdapter extends RecyclerView.Adapter {
  interface ConversationClickListener {
    void onConversationClicked(String conversationId);
  }

  private static final LogUtils logger = LogUtils.getInstance();
  private static final String tag = LogUtils.makeLogTag(ConversationAdapter.class);
  /**
   * Stays null until setListener is called; while it is null, row taps do nothing.
   */
  private ConversationClickListener listener;
  private List<FuzeConversation> conversations;
  private ImageLoader imageLoader;
  private Context context;

  ConversationAdapter(Context context, List<FuzeConversation> conversations) {
    this.conversations = conversations;
    this.imageLoader = new ImageLoader(context);
    this.context = context;
  }

  public void setListener(ConversationClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return conversations.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    // The cast holds because onCreateViewHolder only ever creates ContactSubtitleViewHolder
    // instances.
    ContactSubtitleViewHolder holder = (ContactSubtitleViewHolder) viewHolder;
    FuzeConversation conversation = conversations.get(i);
    // Stays null unless the conversation has exactly one participant and that participant's
    // summary was found; a null value is passed on to the image loader as it is.
    String participantPicture = null;
    List<String> displayNames = new ArrayList<>();
    // With no conversation name, the title is built from the participants instead.
    if (TextUtils.isEmpty(conversation.getName())) {
      for (String participantId : conversation.getParticipantsIds()) {
        CachedContactSummary contactSummary = null;
        try {
          // The cached summaries are looked up by the hash code of the participant id. If the
          // lookup fails, the error is logged and the participant is left out of the title.
          contactSummary =
              ContactsCacheManager.getInstance().fetchContactsSummaryCached().get(participantId.hashCode());
        } catch (ExecutionException | InterruptedException e) {
          logger.error(tag, "Error reading contactSummary" + e);
        }
        if (contactSummary != null) {
          // With more than one participant, each name is shortened by StringUtils.getFirstWord;
          // with a single participant "Ann Lee", the full name is kept, giving "Ann Lee, "
          // followed by the you string.
          String displayName =
              conversation.getParticipants().size() > 1
                  ? StringUtils.getFirstWord(contactSummary.getDisplayName())
                  : contactSummary.getDisplayName();
          displayNames.add(displayName);
          if (conversation.getParticipants().size() == 1) {
            participantPicture = contactSummary.getPicture();
          }
        }
      }
      // The you string is appended even when no summary was found, so the title can consist of
      // that string alone.
      displayNames.add(context.getString(R.string.you));
      holder.displayNameView.setText(TextUtils.join(", ", displayNames));
    } else {
      holder.displayNameView.setText(conversation.getName());
    }
    // The last argument is true for conversations with more than one participant. The conversation
    // id is passed along with the picture.
    imageLoader.loadImageViewAvatar(
        holder.profileView,
        participantPicture,
        "",
        conversation.getId(),
        conversation.getParticipants().size() > 1);
    // Conversation rows never show presence, so the indicator that the shared layout carries is
    // hidden.
    holder.presenceView.setVisibility(View.GONE);
    String lastMessage = conversation.getLastMessage();
    // The subtitle is hidden when the message is empty, so a recycled row does not keep the
    // previous row's text.
    if (!TextUtils.isEmpty(lastMessage)) {
      holder.subtitleView.setVisibility(View.VISIBLE);
      holder.subtitleView.setText(ControlSequencesUtils.parse(lastMessage));
    } else {
      holder.subtitleView.setVisibility(View.GONE);
    }
    // The listener is read when the click happens, so a listener set after binding still receives
    // taps. The id reported comes from getConversation().getId(), not from the getId() used for
    // the avatar.
    holder.itemView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (listener != null) {
              listener.onConversationClicked(conversation.getConversation().getId());
            }
          }
        });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row itself.
    View view =
        LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.contact_item, viewGroup, false);
    final ContactSubtitleViewHolder holder = new ContactSubtitleViewHolder(view);
    view.setTag(holder);
    return holder;
  }
}
