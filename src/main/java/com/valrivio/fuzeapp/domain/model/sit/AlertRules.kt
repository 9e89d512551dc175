package com.valrivio.fuzeapp.domain.model.sit

import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert.CCAlertType

/**
 * An alert rule of a call queue, as sent to and read from the alerts API. A null id marks a rule
 * not created yet. Equality covers every field, so an edit that changes nothing compares equal.
 */
data class AlertRules(
    val id: String?,
    val type: CCAlertType,
    val name: String,
    val queueName: String,
    val thresholds: AlertsThresholds,
    val enabled: Boolean
) {
    /**
     * Up to three escalation levels; a null level is not set.
     */
    data class AlertsThresholds(
        val level1: Int?,
        val level2: Int?,
        val level3: Int?
    )
}
