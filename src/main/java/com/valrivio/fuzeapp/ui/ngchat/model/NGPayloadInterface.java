/*
 * Lets NGChatItem.getId read an id from a voicemail payload.
 */
package com.valrivio.fuzeapp.ui.ngchat.model;

public interface NGPayloadInterface {

    String getId();
}
