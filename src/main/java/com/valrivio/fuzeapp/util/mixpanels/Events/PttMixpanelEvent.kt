package com.valrivio.fuzeapp.util.mixpanels.Events

/**
 * One push-to-talk analytics event. messageLength is -1 when the action carries no message, which
 * is what the secondary constructor passes.
 */
data class PttMixpanelEvent(
    val action: PttAction,
    val isNamedConversation: Boolean,
    val messageLength: Int = -1,
    val isGuestConversation: Boolean,
    val participantCount: Int
) {

    /**
     * Constructor for any action that does not have message length information
     */
    constructor(
        enableWalkieTalkie: PttAction,
        isNamedConversation: Boolean,
        isGuestConversation: Boolean,
        participantCount: Int
    ) : this(enableWalkieTalkie, isNamedConversation, -1, isGuestConversation, participantCount)

}
