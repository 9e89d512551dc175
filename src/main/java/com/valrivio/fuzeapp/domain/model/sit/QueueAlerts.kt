package com.valrivio.fuzeapp.domain.model.sit

import com.valrivio.fuzeapp.domain.model.base.BaseSynapseModel

/**
 * A queue alert rule as the alerts API returns it: identity and links, with the rule in
 * attributes.
 */
data class QueueAlerts(
    val _id: String,
    val _type: String,
    val _links: BaseSynapseModel.Links?,
    val attributes: AlertRules
) : BaseSynapseModel(_id, _type, _links)
