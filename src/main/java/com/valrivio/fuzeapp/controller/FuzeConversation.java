/*
 * Wraps one chat Conversation model with the local state the app keeps for it: drafts, optimistic
 * fake items, a first-page cache and sync bookkeeping. Incoming messages enter through
 * addSyncedMessage or addMessage, which may post a new-message bus event and then queue them in
 * pendingMessages. The dispatcher later runs flushPendingMessages, which hands a copy to
 * SaveMessagesTask; that task builds insert or update operations for the History provider, applies
 * them in one batch, reads the rows back and posts a ChatMessageAddEvent. sync() resets the load
 * counter and requests messages from one minute before the stable timestamp, and
 * handleConfirmation and paginateMessages drive the following pages. Most other methods read the
 * conversation model or forward a call to the chat service, and equality and hashing use only the
 * conversation id.
 */
package com.valrivio.fuzeapp.controller;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.SparseArray;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.controller.bus.ChatMessageAddEvent;
import com.valrivio.fuzeapp.controller.bus.ChatMessageRemoveEvent;
import com.valrivio.fuzeapp.controller.bus.ChatNewMessageEvent;
import com.valrivio.fuzeapp.controller.bus.QueryChatStateEvent;
import com.valrivio.fuzeapp.controller.bus.RefreshChatEvent;
import com.valrivio.fuzeapp.controller.handlers.StableMedusaDeltaHelper;
import com.valrivio.fuzeapp.controller.models.ConversationLocalData;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.cursors.MessageCursor;
import com.valrivio.fuzeapp.data.layer.ConversationDataLayer;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.DbAsyncHandler;
import com.valrivio.fuzeapp.data.util.DbAsyncListener;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.SqlQueryUtils;
import com.valrivio.fuzeapp.domain.model.chat.Participant;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Attachment;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Type;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Unread;
import com.valrivio.fuzeapp.domain.model.chat.data.ConfirmationRequest;
import com.valrivio.fuzeapp.domain.model.chat.message.Meeting;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.MessageKind;
import com.valrivio.fuzeapp.domain.response.ChatResponse;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.ngchat.util.NGParticipantsUtils;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.FuzeDispatcher;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the model plus mutable local state, and several methods synchronize on the instance, so
 * the pending queue and load counter should be touched only under this monitor.
 */
public class FuzeConversation {

	private static final LogUtils logger = LogUtils.getInstance();
	private static final String logTag = LogUtils.makeLogTag(FuzeConversation.class);
	private Conversation conversation;
	private ConfirmationRequest confirmationRequest;
	private String draftMessage;
	private String audioDraftMessage;

	/**
	 * Optimistic items looked up by client message id in sendMessage; getFakeMessages returns this
	 * same list, so callers share and mutate it.
	 */
	private final List<NGChatItem> fakeMessages = new ArrayList<>();
	/**
	 * Keyed by the hashCode of the message id, so two different ids with the same hash overwrite
	 * each other here; addSyncedMessage fills it, removeMessage removes from it and sync clears it
	 * before the first sync.
	 */
	private final SparseArray<NGChatItem> firstPageMessages = new SparseArray<>();

	/**
	 * Used for sync via Delta messages.
	 */
	private final StableMedusaDeltaHelper medusaDeltaHelper;

	/**
	 * Guarded by this object's monitor: addMessage appends under synchronized and
	 * flushPendingMessages hands it off and clears it inside synchronized(this).
	 */
	private final List<Message> pendingMessages;

	/**
	 * Each FuzeConversation keeps its own load count. sync() or a zero-count confirmation resets
	 * it for this conversation only.
	 */
	private final ItemLoadCounter loadCounter = new ItemLoadCounter();
	/**
	 * Backoff used by paginateMessages, doubled on each retry and put back to 250 after a page
	 * request or after giving up.
	 */
	private long retryDelay = 250; // ms
	/**
	 * Stays -1 until getReadTimestampInMillis copies readAt from the conversation or
	 * setReadTimestamp is called.
	 */
	private long readTimestamp = -1;

	/**
	 * Each addToDispacher call in addMessage schedules the runnable set in the constructor, so
	 * several messages added close together are saved in one batch.
	 */
	private final FuzeDispatcher dispatcher = new FuzeDispatcher(200);

	public FuzeConversation(Conversation conversation) {
		this.conversation = conversation;
		this.pendingMessages = new ArrayList<>();
		// Pending messages are saved in batches by the dispatcher
		dispatcher.setRunnable(this::flushPendingMessages);
		this.medusaDeltaHelper = new StableMedusaDeltaHelper();

		// Restores the delta point saved by addSyncedMessage, so hasMessages and sync can use it
		// after this object is recreated; when no local data is cached the helper keeps its own
		// starting value.
		ConversationLocalData localData = ConversationLocalDataCached.getInstance().getLocalData(getId());
		if (localData != null) {
			this.medusaDeltaHelper.setStableLastTimestamp(localData.getStableLastTimestamp());
		}
	}

	/**
	 * Copies the message list when built, so the caller may clear its own list right away;
	 * doInBackground builds the operations off the main thread and onPostExecute applies them.
	 */
	private static class SaveMessagesTask extends AsyncTask<Void, Void, ArrayList<ContentProviderOperation>> {
		private final List<Message> messages = new ArrayList<>();
		private final String conversationId;

		SaveMessagesTask(List<Message> messages, String conversationId) {
			this.messages.addAll(messages);
			this.conversationId = conversationId;
		}

		@Override
		protected ArrayList<ContentProviderOperation> doInBackground(Void... params) {
			ArrayList<ContentProviderOperation> operations = new ArrayList<>();

			for (Message message : this.messages) {

				final String WHERE_MESSAGE_ID_EXISTS = "history_id = ?";

				ContentProviderOperation.Builder builder;

				// An existing row is updated through its history_id; a new row gets _ID set to the
				// hashCode of the message id, which removeMessage relies on to delete it, so both
				// derivations must stay in step.
				if (SqlQueryUtils.dataAlreadyExists("history", "history_id", message.getId())) {
					builder = ContentProviderOperation.newUpdate(FuzeContract.History.CONTENT_URI)
													  .withSelection(WHERE_MESSAGE_ID_EXISTS, Arrays.asList(message.getId())
																									.toArray(new String[0]));
				} else {
					builder = ContentProviderOperation.newInsert(FuzeContract.History.CONTENT_URI);
					builder.withValue(BaseColumns._ID, message.getId()
															  .hashCode());
				}

				//columns
				builder.withValue("history_id", message.getId());
				// The "ngchat" tag marks rows owned by this chat and is part of the filter in
				// deleteHistoryExcept.
				builder.withValue("history_mime", "ngchat");
				builder.withValue("history_info7", message.getKind()
																.name());
				builder.withValue("history_info3", message.getContent());
				builder.withValue("history_info2", message.getAuthorId());
				builder.withValue("history_timestamp", message.getPostedAt());
				builder.withValue("history_info1", message.getEditedAt());
				builder.withValue("history_info6", this.conversationId);
				builder.withValue("history_info9", message.getClientMessageId());
				builder.withValue("history_info15", message.getAuthorName());
				builder.withValue("history_info16", message.getAvatarUrl());

				if (message.getAttachments() != null) {
					builder.withValue("history_info10", FuzeGsonUtil.getInstance()
																			   .toJson(message.getAttachments()));
				}

				// Reactions and tags are written as null when absent, so an update clears an
				// earlier value; attachments have no else branch, so an update with null
				// attachments leaves the stored column as it was.
				if (message.getReactions() != null) {
					builder.withValue("history_info17", FuzeGsonUtil.getInstance()
																			   .toJson(message.getReactions()));
				} else {
					builder.withValue("history_info17", null);
				}

				builder.withValue("history_info18", message.isFromApplication());

				if (message.getTags() != null) {
					builder.withValue("history_info11", FuzeGsonUtil.getInstance()
																			   .toJson(message.getTags()));
				} else {
					builder.withValue("history_info11", null);
				}

				// The payload for the message kind is serialised into history_info5; CALL also
				// stores the call state as seen by the author in history_info4, and other kinds
				// leave both columns unset.
				switch (message.getKind()) {
					case CALL:
						if (message.getCall() != null) {
							builder.withValue("history_info4", message.getCall()
																				 .getCallState(message.getAuthorId())
																				 .name());
							builder.withValue("history_info5", FuzeGsonUtil.getInstance()
																				.toJson(message.getCall()));
						}
						break;
					case RENAME:
						if (message.getRename() != null) {
							builder.withValue("history_info5", FuzeGsonUtil.getInstance()
																				.toJson(message.getRename()));
						}
						break;
					case INVITE:
						if (message.getInvite() != null) {
							builder.withValue("history_info5", FuzeGsonUtil.getInstance()
																				.toJson(message.getInvite()));
						}
						break;
					case KICK:
						if (message.getKick() != null) {
							builder.withValue("history_info5", FuzeGsonUtil.getInstance()
																				.toJson(message.getKick()));
						}
						break;
					case MEETING:
						if (message.getMeeting() != null) {
							builder.withValue("history_info5", FuzeGsonUtil.getInstance()
																				.toJson(message.getMeeting()));
						}
						break;
					case PENDING:
						if (message.getPending() != null) {
							builder.withValue("history_info5", FuzeGsonUtil.getInstance()
																				.toJson(message.getPending()));
						}
						break;
					case UPLOAD:
						if (message.getUpload() != null) {
							builder.withValue("history_info5", FuzeGsonUtil.getInstance()
																				.toJson(message.getUpload()));
						}
						break;
					default:
						break;
				}

				operations.add(builder.build());
			}
			return operations;
		}

		@Override
		protected void onPostExecute(ArrayList<ContentProviderOperation> operations) {
			super.onPostExecute(operations);

			new DbAsyncHandler<>(FuzeApplication.getContext()
												.getContentResolver(), new DbAsyncListener<String>() {
				@Override
				public void onBatchOperationComplete(int token, String cookie, ContentProviderResult[] results) {
					AsyncTask.execute(this::postAddedMessages);
				}

				// Rereads the saved rows by id, so the event carries each message as stored and
				// rebuilt by MessageCursor; a null cursor still posts the event, with an empty
				// list.
				private void postAddedMessages() {
					List<Message> messages = new ArrayList<>();
					List<String> messageIds = new ArrayList<>();
					for (Message message : SaveMessagesTask.this.messages) {
						messageIds.add(message.getId());
					}

					if (messageIds.isEmpty()) {
						return;
					}

					// makePlaceholders receives the id count so the IN list lines up with the
					// selectionValues bound to it.
					String[] selectionValues = messageIds.toArray(new String[messageIds.size()]);

					Cursor cursor = FuzeApplication.getContext()
												   .getContentResolver()
												   .query(
														   FuzeContract.History.CONTENT_URI,
														   null,
														   "history_id IN (" + SqlQueryUtils.makePlaceholders(
																   messageIds.size()) + ")",
														   selectionValues,
														   null
												   );

					if (cursor != null) {
						try {
							while (cursor.moveToNext()) {
								Message message = new MessageCursor(cursor).peek();
								messages.add(message);
							}
						} finally {
							cursor.close();
						}
					}

					ChatMessageAddEvent event = new ChatMessageAddEvent(conversationId);
					event.setMessages(messages);
					BusProvider.getInstance()
							   .post(event);

					// Clears the copied list once the event is posted; it belongs to this task
					// only, so pendingMessages is not affected.
					SaveMessagesTask.this.messages.clear();
				}
			}).startBatchOperations(new SecureRandom().nextInt(), null, "com.valrivio.fuzeapp.data", operations);
		}
	}

	/**
	 * Linear scan that returns the first item whose id equals messageId, or null when none does.
	 */
	private NGChatItem findItemById(List<NGChatItem> items, String messageId) {
		for (NGChatItem item : items) {
			if (item.getId()
					.equals(messageId)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * True only for a non-null message posted within the last ten seconds of the device clock:
	 * with now at 100000 ms, a postedAt of 95000 passes and 89000 does not.
	 */
	private boolean isRecentMessage(Message message) {
		long now = System.currentTimeMillis();
		long numMillis = 10 * 1000; // 10 seconds
		return message != null && message.getPostedAt() > now - numMillis;
	}

	/**
	 * Builds the task from the current pending list and clears it under the same lock, so a
	 * message added meanwhile waits for the next flush.
	 */
	private void flushPendingMessages() {
		synchronized (this) {
			new SaveMessagesTask(pendingMessages, getId()).execute();
			pendingMessages.clear();
		}
	}

	/**
	 * Posts ChatNewMessageEvent only when the conversation has unread messages, the author is not
	 * the current user and the message passes isRecentMessage.
	 */
	private void postNewMessageEvent(Message newMessage) {
		// Only alert if not from the current user
		if (conversation.getUnread()
						.getMessages() > 0 && !NGChatUtil.isNGUserEntityId(newMessage.getAuthorId())) {
			if (isRecentMessage(newMessage)) {
				NGChatItem item = new NGChatItem();
				item.setMessage(newMessage);
				BusProvider.getInstance()
						   .post(new ChatNewMessageEvent(this, item));
			}
		}
	}

	/**
	 * Deletes this conversation's ngchat rows whose history_id is not in messageIds; for ids [a,
	 * b] the arguments are [conversation id, "ngchat", a, b] against three leading placeholders in
	 * the WHERE clause.
	 */
	private void deleteHistoryExcept(List<String> messageIds) {
		DbAsyncHandler<String> asyncQuery = new DbAsyncHandler<>(FuzeApplication.getContext()
																				.getContentResolver(), null);

		final String WHERE = "history_info6 = ? AND history_mime = ? AND history_id NOT IN (" + SqlQueryUtils.makePlaceholders(
				messageIds.size()) + ")";

		List<String> selectionArgs = new ArrayList<>();
		selectionArgs.add(getId());
		selectionArgs.add("ngchat");
		selectionArgs.addAll(messageIds);

		asyncQuery.startDelete(
				new SecureRandom().nextInt(),
				null,
				FuzeContract.History.CONTENT_URI,
				WHERE,
				selectionArgs.toArray(new String[selectionArgs.size()])
		);
	}

	/**
	 * Stamps the conversation id, posts the new-message event only when the counter is not loading
	 * or is already loaded, then queues the message for the batched save.
	 */
	public synchronized void addMessage(final Message messageToAdd) {
		messageToAdd.setConversationId(getId());
		if (!loadCounter.isLoading() || loadCounter.isLoaded()) {
			postNewMessageEvent(messageToAdd);
		}

		pendingMessages.add(messageToAdd);
		dispatcher.addToDispacher();
	}

	public final void addParticipant(String userId) {
		NetworkManager.getInstance()
					  .getChatService()
					  .addParticipant(getId(), userId, new Callback<ChatResponse<Boolean>>() {
						  @Override
						  public void onResponse(Call<ChatResponse<Boolean>> call, Response<ChatResponse<Boolean>> response) {
						  }

						  @Override
						  public void onFailure(Call<ChatResponse<Boolean>> call, Throwable t) {

						  }
					  });
	}

	/**
	 * Sets the expected count only when no load is in progress, so numMessages from later messages
	 * of the same page does not restart the count.
	 */
	synchronized void addSyncedMessage(Message messageToAdd, int numMessages) {
		if (!loadCounter.isLoading()) {
			loadCounter.setExpectedItemCount(numMessages);
		}

		medusaDeltaHelper.addTimestamp(messageToAdd.getPostedAt());

		// Messages are cached for the first page while the page is still loading, or when they
		// arrive one at a time.
		if (!loadCounter.isLoaded() || numMessages == 1) {
			NGChatItem item = new NGChatItem();
			item.setMessage(messageToAdd);
			firstPageMessages.put(messageToAdd.getId()
											  .hashCode(), item);
		}

		if (!loadCounter.isLoaded()) {
			loadCounter.addItem();
		}

		// Once the page is loaded after a sync, the helper's stable timestamp is written back to
		// the local data cache, which the constructor reads.
		if (loadCounter.isLoaded() && medusaDeltaHelper.hasBeenSynced()) {
			ConversationLocalData localData = ConversationLocalDataCached.getInstance()
																		 .getLocalData(getId());
			if (localData != null) {
				localData.setStableLastTimestamp(medusaDeltaHelper.getStableLastTimestamp());
				ConversationLocalDataCached.getInstance()
										   .setLocalData(getId(), localData);
			}
		}

		// addMessage is synchronized on the same object, so this reentrant call keeps the counter
		// check and the queueing under one lock.
		addMessage(messageToAdd);
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		FuzeConversation that = (FuzeConversation) o;
		// Two instances are equal when their conversation ids are equal, both null included,
		// matching hashCode below.
		return Objects.equals(getId(), that.getId());
	}

	/**
	 * Returns the participants of the first attachment that has a walkie-talkie, or a new empty
	 * list when there is none.
	 */
	public List<Participant> getActiveWalkieTalkieMembers() {
		if (conversation.getAttachments() != null) {
			for (Attachment attachment : conversation.getAttachments()) {
				if (attachment.getWalkieTalkie() != null) {
					return attachment.getWalkieTalkie()
									 .getParticipants();
				}
			}
		}

		return new ArrayList<>();
	}

	public String getAudioDraftMessage() {
		return audioDraftMessage;
	}

	public final Conversation getConversation() {
		return conversation;
	}

	public String getDraftMessage() {
		return draftMessage;
	}

	public NGChatItem getFakeItemById(String messageId) {
		return findItemById(fakeMessages, messageId);
	}

	public List<NGChatItem> getFakeMessages() {
		return fakeMessages;
	}

	public SparseArray<NGChatItem> getFirstPageMessages() {
		return firstPageMessages;
	}

	/**
	 * Counts participants whose tenant key differs from the configured warden tenant key;
	 * TextUtils.equals treats two nulls as equal, so a participant with no key is not counted when
	 * the setting is also null.
	 */
	public final int getGuestsCount() {
		int availableUsers = 0;
		String wardenTenant = SettingManager.getInstance()
											.getWardenAccountConfig()
											.getWardenTenantKey();

		for (Participant participant : getParticipants()) {
			if (!TextUtils.equals(wardenTenant, participant.getTenantKey())) {
				availableUsers++;
			}
		}

		return availableUsers;
	}

	public String getId() {
		return conversation != null ? conversation.getId() : null;
	}

	/**
	 * Returns an empty string, not null, when there is no last message or its content is empty.
	 */
	public String getLastMessage() {
		if (conversation.getLastMessage() != null && !TextUtils.isEmpty(conversation.getLastMessage()
																					.getContent())) {
			return conversation.getLastMessage()
							   .getContent();
		}

		return "";
	}

	public synchronized final List<NGChatItem> getListMessages() {
		return null;
	}

	/**
	 * Compares the lowercased enum name, "meeting", with the attachment kind string and returns
	 * the first match's meeting.
	 */
	public Meeting getMeeting() {
		if (conversation.getAttachments() != null) {
			for (Attachment attachment : conversation.getAttachments()) {
				if (String.valueOf(MessageKind.MEETING)
						  .toLowerCase()
						  .equals(attachment.getKind())) {
					return attachment.getMeeting();
				}
			}
		}

		return null;
	}

	public String getMeetingId() {
		if (conversation.getAttachments() != null) {
			for (Attachment attachment : conversation.getAttachments()) {
				if (attachment.getId() == Type.MEETING_ID) {
					return attachment.getValue();
				}
			}
		}

		return null;
	}

	public String getName() {
		return conversation != null ? conversation.getName() : null;
	}

	public String getNoteId() {
		if (conversation.getAttachments() != null) {
			for (Attachment attachment : conversation.getAttachments()) {
				if (attachment.getId() == Type.NOTE) {
					return attachment.getValue();
				}
			}
		}

		return null;
	}

	public final String getOneToOneParticipant() {
		return NGParticipantsUtils.getOneToOneParticipant(getParticipants());
	}

	public final ArrayList<Participant> getParticipants() {
		return conversation.getParticipants();
	}

	public final ArrayList<String> getParticipantsIds() {
		return NGParticipantsUtils.getParticipantsIds(conversation.getParticipants());
	}

	/**
	 * List.remove drops only the first occurrence of the current user's id.
	 */
	public final ArrayList<String> getParticipantsIdsWithoutUser() {
		ArrayList<String> participantsIds = NGParticipantsUtils.getParticipantsIds(conversation.getParticipants());
		participantsIds.remove(NGChatUtil.getNGUserEntityId());
		return participantsIds;
	}

	/**
	 * Each call refreshes the cached value from the conversation's readAt, so a value set by
	 * setReadTimestamp lasts only until readAt differs from it.
	 */
	public final long getReadTimestampInMillis() {
		if (readTimestamp != conversation.getReadAt()) {
			readTimestamp = conversation.getReadAt();
		}

		return readTimestamp;
	}

	public long getTimestampInMillis() {
		return conversation.getLastActiveAt();
	}

	/**
	 * Adds unread calls and unread messages; sync uses this total to size its request.
	 */
	public final int getUnreadCount() {
		return conversation.getUnread()
						   .getCalls() + conversation.getUnread()
													 .getMessages();
	}

	public boolean hasAudioDraftMessage() {
		return !TextUtils.isEmpty(audioDraftMessage);
	}

	public boolean hasBeenSynced() {
		return medusaDeltaHelper.hasBeenSynced();
	}

	public boolean hasDraftMessage() {
		return !TextUtils.isEmpty(draftMessage);
	}

	/**
	 * A positive stable timestamp stands for at least one message having been tracked by the delta
	 * helper.
	 */
	public boolean hasMessages() {
		return medusaDeltaHelper.getStableLastTimestamp() > 0;
	}

	@Override
	public final int hashCode() {
		return Objects.hashCode(getId());
	}

	public boolean isChatDisabled() {
		return conversation.isDeactivated();
	}

	public boolean isGroup() {
		return NGChatUtil.isGroupConversation(conversation.getKind());
	}

	public boolean isHidden() {
		return conversation.isHidden();
	}

	/**
	 * Muted while the mutedUntil date has not yet passed.
	 */
	public boolean isMuted() {
		return !DateStringsUtil.alreadyPassed(conversation.getMutedUntil());
	}

	public boolean isPersistentMeetingCreated() {
		return !TextUtils.isEmpty(getMeetingId());
	}

	public boolean isSyncLoaded() {
		return loadCounter.isLoaded();
	}

	/**
	 * Defined as the negation of isLoaded, not as loadCounter.isLoading, so it is true before any
	 * load has started too.
	 */
	public boolean isSyncLoading() {
		return !loadCounter.isLoaded();
	}

	/**
	 * A zero count resets the counter with an expected count of zero; a non-empty restore list
	 * prunes local rows missing from it, and a QueryChatStateEvent is posted in every case.
	 */
	void handleConfirmation(ConfirmationRequest confirmationRequest) {
		this.confirmationRequest = confirmationRequest;

		if (this.confirmationRequest.getCount() == 0) {
			loadCounter.reset();
			loadCounter.setExpectedItemCount(0);
		}

		if (this.confirmationRequest.getRestore() != null && !this.confirmationRequest.getRestore()
																					  .getIds()
																					  .isEmpty()) {
			deleteHistoryExcept(this.confirmationRequest.getRestore()
														.getIds());
		}

		BusProvider.getInstance()
				   .post(new QueryChatStateEvent(getId()));
	}

	public final void markAsRead() {
		markAsRead(0, null);
	}

	/**
	 * Clears unread locally and in the data layer first, then asks the server; only on a
	 * successful response are unread, readAt and lastActiveAt copied from the server's copy and
	 * the callback called.
	 */
	public final void markAsRead(long timestamp, Callback<ChatResponse<Conversation>> callback) {
		getConversation().setUnread(new Unread());
		new ConversationDataLayer().markAsRead(getId(), timestamp);
		NetworkManager.getInstance()
					  .getChatService()
					  .markAsReadConversation(getId(), timestamp, new Callback<ChatResponse<Conversation>>() {
						  @Override
						  public void onResponse(Call<ChatResponse<Conversation>> call,
												 Response<ChatResponse<Conversation>> response) {
							  if (response.isSuccessful()) {
								  Conversation resultConversation = response.body()
																			.getData();
								  getConversation().setUnread(resultConversation.getUnread());
								  getConversation().setReadAt(resultConversation.getReadAt());
								  getConversation().setLastActiveAt(resultConversation.getLastActiveAt());

								  if (callback != null) {
									  callback.onResponse(call, response);
								  }
							  }
						  }

						  @Override
						  public void onFailure(Call<ChatResponse<Conversation>> call, Throwable t) {

						  }
					  });
	}

	/**
	 * With a next cursor the next page loads at once; without one the call retries itself on the
	 * main looper with a doubled delay: 500, 1000, 2000, 4000, 8000, 16000 and 32000 ms, after
	 * which 32000 exceeds 20000 and the delay resets to 250 with no further retry.
	 */
	public void paginateMessages() {
		if (confirmationRequest != null && confirmationRequest.getPagination() != null && !TextUtils.isEmpty(
				confirmationRequest.getPagination()
								   .getNextCursor())) {
			retryDelay = 250;
			FuzeManager.getInstance()
					   .getFuzeConversationsManager()
					   .loadRecentMessages(getId(), null, confirmationRequest.getPagination()
															.getNextCursor());
		} else if (retryDelay <= 20000) {
			retryDelay = retryDelay * 2;
			new Handler(Looper.getMainLooper()).postDelayed(this::paginateMessages, retryDelay);
		} else {
			retryDelay = 250;
		}
	}

	public void removeAudioDraftMessage() {
		setAudioDraftMessage(null);
	}

	public void removeDraftMessage() {
		setDraftMessage(null);
	}

	/**
	 * Deletes by _ID equal to the hashCode of the message id, the same value SaveMessagesTask
	 * writes on insert, then posts the removal event and drops the cached first-page item.
	 */
	public synchronized void removeMessage(Message messageToRemove) {
		DbAsyncHandler<String> asyncQuery = new DbAsyncHandler<>(FuzeApplication.getContext()
																				.getContentResolver(), null);

		final String WHERE = BaseColumns._ID + " = ?";

		String[] selectionValues = {String.valueOf(messageToRemove.getId()
																  .hashCode())};

		asyncQuery.startDelete(
				new SecureRandom().nextInt(),
				null,
				FuzeContract.History.CONTENT_URI,
				WHERE,
				selectionValues
		);

		NGChatItem item = new NGChatItem();
		item.setMessage(messageToRemove);
		BusProvider.getInstance()
				   .post(new ChatMessageRemoveEvent(conversation.getId(), item));

		firstPageMessages.remove(messageToRemove.getId()
												.hashCode());
	}

	public final void removeParticipant(String userId) {
		NetworkManager.getInstance()
					  .getChatService()
					  .removeParticipant(getId(), userId, new Callback<ChatResponse<Boolean>>() {
						  @Override
						  public void onResponse(Call<ChatResponse<Boolean>> call, Response<ChatResponse<Boolean>> response) {

						  }

						  @Override
						  public void onFailure(Call<ChatResponse<Boolean>> call, Throwable t) {

						  }
					  });

	}

	public final void rename(String newName, final NameCallback callback) {
		NetworkManager.getInstance()
					  .getChatService()
					  .renameConversation(getId(), newName, new Callback<ChatResponse<Conversation>>() {
						  @Override
						  public void onResponse(Call<ChatResponse<Conversation>> call,
												 Response<ChatResponse<Conversation>> response) {
							  if (callback != null) {
								  callback.onNamed();
							  }
						  }

						  @Override
						  public void onFailure(Call<ChatResponse<Conversation>> call, Throwable t) {
							  if (callback != null) {
								  callback.onFailed();
							  }
						  }
					  });
	}

	/**
	 * When the queue already holds messages for this conversation the new one is queued behind
	 * them instead of being sent directly.
	 */
	public final void sendMessage(String content, String clientMsgId) {
		if (FuzeMessageQueue.getInstance()
							.hasMessagesForConversation(getId())) {
			FuzeMessageQueue.getInstance()
							.addMessage(content, getId(), clientMsgId);
		} else {
			NetworkManager.getInstance()
						  .getChatService()
						  .createMessage(getId(), content, clientMsgId, new Callback<ChatResponse<Message>>() {
							  @Override
							  public void onResponse(Call<ChatResponse<Message>> call,
													 Response<ChatResponse<Message>> response) {
								  NGChatItem fakeItem = getFakeItemById(clientMsgId);

								  // Success marks the fake item complete and tells the queue; a
								  // 4xx refreshes the chat and requeues the fake item's text, any
								  // other error code marks the fake item failed, and a transport
								  // failure requeues the original content.
								  if (response.isSuccessful()) {
									  if (fakeItem != null) {
										  fakeItem.setFakeState(NGChatItem.FakeState.complete);
									  }
									  FuzeMessageQueue.getInstance()
													  .onSent(clientMsgId);
								  } else {
									  logger.info(logTag, "send message(" + clientMsgId + ") failed with: " + response.code());
									  // Client errors: refresh the chat and requeue the message
									  if (response.code() >= 400 && response.code() < 500) {
										  BusProvider.getInstance()
													 .post(new RefreshChatEvent(conversation.getId()));

										  if (fakeItem != null) {
											  FuzeMessageQueue.getInstance()
															  .addMessage(fakeItem.getFakeMessage(), getId(), clientMsgId);
										  }
									  } else if (fakeItem != null) {
										  fakeItem.setFakeState(NGChatItem.FakeState.failed);
									  }
								  }
							  }

							  @Override
							  public void onFailure(Call<ChatResponse<Message>> call, Throwable t) {
								  FuzeMessageQueue.getInstance()
												  .addMessage(content, getId(), clientMsgId);
							  }
						  });
		}
	}

	public void setAudioDraftMessage(String message) {
		this.audioDraftMessage = message;
	}

	public void setDraftMessage(String message) {
		this.draftMessage = message;
	}

	public final void setIsRecording(boolean isRecording) {
		NetworkManager.getInstance()
					  .getChatService()
					  .setRecording(getId(), isRecording);
	}

	public final void setIsWriting(boolean isTyping) {
		NetworkManager.getInstance()
					  .getChatService()
					  .setTyping(getId(), isTyping);
	}

	public final void setReadTimestamp(long readTimestamp) {
		this.readTimestamp = readTimestamp;
	}

	/**
	 * Does nothing unless the Medusa connection is up; after a previous sync it asks from one
	 * minute before the stable timestamp, so a stable value of 1,000,000 ms becomes 940,000 ms
	 * formatted as a UTC date.
	 */
	public void sync() {
		if (FuzeManager.getInstance()
					   .getMedusaManager()
					   .isConnected()) {
			String timestamp = null;

			if (medusaDeltaHelper.hasBeenSynced() && medusaDeltaHelper.getStableLastTimestamp() > 0) {
				long stableLastTimestamp = medusaDeltaHelper.getStableLastTimestamp();
				stableLastTimestamp = stableLastTimestamp - TimeUnit.MINUTES.toMillis(1);

				String utcDate = DateStringsUtil.getUTCDate(stableLastTimestamp);
				timestamp = utcDate;
			}

			// Before the first sync the first-page cache is emptied so the fresh page replaces it.
			if (!medusaDeltaHelper.hasBeenSynced()) {
				firstPageMessages.clear();
			}

			medusaDeltaHelper.setSynced();
			loadCounter.reset();

			// Requests 30 messages unless more than 30 are unread, then the unread count capped at
			// 90: 10 unread asks for 30, 50 for 50 and 200 for 90.
			int totalNumberOfMessages = getUnreadCount() > 30 ? Math.min(getUnreadCount(), 90) : 30;

			FuzeManager.getInstance()
					   .getFuzeConversationsManager()
					   .requestMessages(getId(), timestamp, null, totalNumberOfMessages);
		}
	}

	/**
	 * Replaces the model only; readTimestamp is refreshed lazily by getReadTimestampInMillis and
	 * the load state is unchanged.
	 */
	public void updateConversation(final Conversation conversation) {
		this.conversation = conversation;
	}

	/**
	 * Used by rename: onNamed on any server response, onFailed on a transport failure.
	 */
	public interface NameCallback {

		void onFailed();

		void onNamed();
	}
}
