/*
 * Lists the states a message can be in.
 */
package com.valrivio.fuzeapp.data.layer.messaging.enums;

public enum MessageStatus {
	DONE, WAITING_TO_ACCEPT, SENDING, RECEIVING, FAILED
}
