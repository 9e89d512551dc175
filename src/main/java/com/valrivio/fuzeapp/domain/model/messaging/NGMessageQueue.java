/*
 * Holds one message with its conversation id, id and timestamp. The constructor sets all four
 * values and no setters exist, so they cannot change after construction through this class.
 */
package com.valrivio.fuzeapp.domain.model.messaging;

public class NGMessageQueue {


	private String message;
	private String conversationId;
	private String id;
	private long timestamp;

	public NGMessageQueue(String message, String conversationId, String id, long timestamp){
		this.message = message;
		this.conversationId = conversationId;
		this.id = id;
		this.timestamp = timestamp;
	}

	public String getConversationId(){
		return this.conversationId;
	}

	public String getId(){
		return this.id;
	}

	public String getMessage(){
			return this.message;
	}

	public long getTimestamp(){
		return this.timestamp;
	}
}
