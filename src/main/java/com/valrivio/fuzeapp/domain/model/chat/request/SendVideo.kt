/*
 * Carries separate video and screenshare flags plus a nullable participantEntity string.
 */
package com.valrivio.fuzeapp.domain.model.chat.request

data class SendVideo(
    val video: Boolean,
    val screenshare: Boolean,
    val participantEntity: String?
)
