/*
 * Wraps a CCAlert as the attributes of a BaseSynapseModel, passing id, type and optional links to
 * the base.
 */
package com.valrivio.fuzeapp.domain.model.call_queues

import com.valrivio.fuzeapp.domain.model.base.BaseSynapseModel
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert

data class CallQueueAlert(
    val _id: String,
    val _type: String,
    val _links: BaseSynapseModel.Links?,
    val attributes: CCAlert
) : BaseSynapseModel(_id, _type, _links)
