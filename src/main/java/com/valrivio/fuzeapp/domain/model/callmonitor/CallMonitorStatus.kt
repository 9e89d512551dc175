/*
 * The three monitor modes that CallMonitor's status fields can hold.
 */
package com.valrivio.fuzeapp.domain.model.callmonitor

enum class CallMonitorStatus {
    LISTENING, WHISPERING, JOINED
}
