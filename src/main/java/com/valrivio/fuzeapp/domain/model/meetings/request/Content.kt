/*
 * Request payload pairing the fixed "fromUrl" action with URL, conversation, message and optional
 * service data.
 */
package com.valrivio.fuzeapp.domain.model.meetings.request

class Content {
    data class UrlData(val url: String,
                       val conversationId: String,
                       val messageId: String,
                       val services: List<Services>?)

    data class Services(val serviceName: String,
                        val serviceId: Long)

    val action = "fromUrl"
    /**
     * Must be assigned before any read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var urlData: UrlData

}
