/*
 * A plain mutable holder for per-call analytics attributes, with no logic; every field starts as
 * null, false or zero except pickupGroupId.
 */
package com.valrivio.fuzeapp.ui.calls.model

class CallMixpanelEvent {
    var direction: String? = null
    var status: String? = null
    var duration: Long = 0
    var type: String? = null
    var insightOrigin: String? = null
    var insightType: String? = null
    var answeredFrom: String? = null
    var transferred: String? = null
    var phoneNumber: String? = null
    var wasVideoEverOn: Boolean = false
    var wasScreenshareEverOn: Boolean = false
    var isMediaCapable: Boolean = false
    var audioOutput: String? = null
    var headsetModel: String? = null
    var isEmergencyCall: Boolean = false
    var isEmergencyTestCall: Boolean = false
    var wasEmergencyGeoLocSent: Boolean = false
    /**
     * Defaults to -1, unlike the other numeric field, which starts at 0.
     */
    var pickupGroupId: Int = -1
}
