/*
 * Finds the first Google Docs/Drive, OneDrive or SharePoint https link in a chat message and
 * registers or removes it with the meetings service for a conversation and message. Both calls are
 * asynchronous Retrofit requests. A failure is only logged, and the response body is not read.
 * Adding also sends the connected Google Drive and OneDrive connectors, paired with their service
 * ids from the account config, so each link can be tied to those services.
 */
package com.valrivio.fuzeapp.ui.ngchat.utils

import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.domain.model.meetings.request.Content
import com.valrivio.fuzeapp.domain.response.MeetingsResponse
import com.valrivio.fuzeapp.ui.welcome.connector.SocialConnectorFactory
import com.valrivio.fuzeapp.ui.welcome.connector.SupportedServiceType
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.text.Regex
import kotlin.text.RegexOption

object UrlContentUtils {

    private val logger = LogUtils.getInstance()
    private val logTag = LogUtils.makeLogTag(UrlContentUtils::class.java)

    /**
     * Does nothing when the message holds no matching link. Otherwise the request is queued on the
     * network service and the method returns at once.
     */
    fun add(message: String, conversationId: String, messageId: String) {
        val url = getUrl(message)

        if (url.isNotEmpty()) {

            val contactiveConfig =
                SettingManager.getInstance().contactiveAccountConfig

            val contact = Content()
            val connectors = SocialConnectorFactory.build()
            // find returns the first connector of each type that is connected. If none is
            // connected, that service is left out of the request.
            val googleConnector = connectors.find { it.service == SupportedServiceType.googleDrive && it.isConnected }
            val onedriveConnector = connectors.find { it.service == SupportedServiceType.office365OneDrive && it.isConnected }

            // This list can be empty, in which case the link is sent with no services attached.
            val services = arrayListOf<Content.Services>()
            googleConnector?.let {
                Content.Services(
                    it.service.name,
                    contactiveConfig.getServiceId(it.service.name)
                ).run {
                    services.add(this)
                }
            }
            onedriveConnector?.let {
                Content.Services(
                    it.service.name,
                    contactiveConfig.getServiceId(it.service.name)
                ).run {
                    services.add(this)
                }
            }

            contact.urlData = Content.UrlData(url, conversationId, messageId, services)

            NetworkManager.getInstance()
                .meetingsService.addUrl(contact, object : Callback<MeetingsResponse<*>> {
                    override fun onFailure(
                        call: Call<MeetingsResponse<*>>,
                        t: Throwable
                    ) {
                        logger.error(logTag, "failed to add url $url", t)
                    }

                    override fun onResponse(
                        call: Call<MeetingsResponse<*>>,
                        response: Response<MeetingsResponse<*>>
                    ) {
                    }
                })
        }
    }

    /**
     * Removal sends the same url, conversation and message ids as the add, but passes null for the
     * services.
     */
    fun delete(message: String, conversationId: String, messageId: String) {
        val url = getUrl(message)

        if (url.isNotEmpty()) {
            val contact = Content.UrlData(url, conversationId, messageId, null)

            NetworkManager.getInstance()
                .meetingsService.deleteUrl(contact, object : Callback<MeetingsResponse<*>> {
                    override fun onFailure(
                        call: Call<MeetingsResponse<*>>,
                        t: Throwable
                    ) {
                        logger.error(logTag, "failed to remove url $url", t)
                    }

                    override fun onResponse(
                        call: Call<MeetingsResponse<*>>,
                        response: Response<MeetingsResponse<*>>
                    ) {
                    }
                })
        }
    }

    fun getUrl(message: String): String {
        val regex = Regex(
            // optional underscores (italics) before the link
            "\\b(?:_*)(" +
                    // protocol
                    "(?:https:\\/\\/?" +
                    // Top or second level domain depending on type of link
                    "(?:" +
                    // domain for google docs
                    "(?:docs|drive)\\.google|" +
                    // domain for onedrive
                    "onedrive\\.live|" +
                    // Second level domain for sharepoint
                    "(?:\\w|-)*\\.sharepoint" +
                    ")\\.com)" +
                    // optional path and query params
                    "[-A-Z0-9+()&@#\\/%?=~_|!:,.;]*" +
                    // last character, trailing underscores (italics) excluded
                    "[-A-Z0-9+&@#\\/%=|])",
            RegexOption.IGNORE_CASE
        )

        // Returns only the first match in the message, or "" when there is none. Callers treat ""
        // as "no link".
        return if (regex.containsMatchIn(message)) {
            regex.find(message)?.groupValues?.get(1) ?: ""
        } else {
            ""
        }
    }

}
