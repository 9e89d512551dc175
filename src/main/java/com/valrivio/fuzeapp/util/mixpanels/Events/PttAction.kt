/*
 * Enumerates the push-to-talk actions that PttMixpanelEvent records for analytics.
 */
package com.valrivio.fuzeapp.util.mixpanels.Events

enum class PttAction {
    enableWalkieTalkie,
    disableWalkieTalkie,
    sendMsg,
    manualPlayMsg,
    autoPlayMsg
}
