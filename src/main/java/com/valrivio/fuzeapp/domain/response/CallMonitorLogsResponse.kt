/*
 * Mutable holder for a page of Call results; results starts empty and pagination stays null until
 * set, using ConfirmationRequest's Pagination type.
 */
package com.valrivio.fuzeapp.domain.response

import com.valrivio.fuzeapp.domain.model.chat.data.ConfirmationRequest
import com.valrivio.fuzeapp.domain.model.chat.message.Call

class CallMonitorLogsResponse {
    var results: List<Call> = listOf()
    var pagination: ConfirmationRequest.Pagination? = null
}
