/*
 * Holds a message and an edit flag; it compares by reference.
 */
package com.valrivio.fuzeapp.data.bus.event.ngchat

import com.valrivio.fuzeapp.domain.model.chat.message.Message

class EditMessageRequestedEvent(val isToEdit: Boolean, val message: Message)
