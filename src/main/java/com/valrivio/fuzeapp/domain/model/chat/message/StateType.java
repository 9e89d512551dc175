/*
 * The six state names a State can carry, covering the start and end of calls and conversations.
 */
package com.valrivio.fuzeapp.domain.model.chat.message;

public enum StateType {
    CALL_START,
    CONNECT,
    CALL_END,
    HANGUP,
    CONV_START,
    CONV_END
}
