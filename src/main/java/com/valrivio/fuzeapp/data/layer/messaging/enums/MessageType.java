/*
 * Lists the kinds of message: text or attachment.
 */
package com.valrivio.fuzeapp.data.layer.messaging.enums;

public enum MessageType {
	TEXT, ATTACHMENT
}
