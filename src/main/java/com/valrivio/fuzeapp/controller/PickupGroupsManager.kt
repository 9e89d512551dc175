/*
 * Keeps the user's pickup groups and reacts to ringing, answer and call-status events for groups
 * where the user is a delegate. The list is read from settings at construction and replaced by
 * refresh(), which fetches it from the synapse service and writes it back to settings. The
 * delegate and member checks and the lookups all read that cached list. Ring-start events show a
 * ringing notification or open the call screen, ring-stop events post a bus event and clear the
 * notification, and failed answers or call statuses are posted on the bus.
 */
package com.valrivio.fuzeapp.controller

import android.app.PendingIntent
import android.content.Intent
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.PickupGroupCallEnds
import com.valrivio.fuzeapp.data.bus.event.PickupGroupCallFailedEvent
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroup
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroupAnswerResponse
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroupCallEvent
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroupEvent
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.fcm.manager.FuzeNotificationsManagerV2
import com.valrivio.fuzeapp.statusreporting.CallAnsweredElsewhereNotification
import com.valrivio.fuzeapp.statusreporting.PickupGroupRingingNotification
import com.valrivio.fuzeapp.util.IntentUtils
import com.valrivio.fuzeapp.util.SdkUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PickupGroupsManager{

    /**
     * Stays null while settings hold no list, and every reader treats null as having no groups.
     */
    private var pickupGroups:List<PickupGroup>? = null
    private val synapseService = NetworkManager.getInstance().getSynapseService()


    init {
        pickupGroups = SettingManager.getInstance().synapse.pickupGroups
    }

    /**
     * Builds the call-screen intent for an incoming pickup call that is not yet accepted, using
     * the caller name or StringUtils' unknown fallback when it is empty.
     */
    private fun createCallPendingIntent(pickupGroup: PickupGroupEvent): PendingIntent? {
        val title = StringUtils.returnUnknownIfEmpty(pickupGroup.callerIdName, FuzeApplication.getContext())
        val intent = IntentUtils.buildIntentContactCall(0,title,pickupGroup.callerIdNumber,null,null)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // Outside the foreground, CLEAR_TASK makes the call screen start in a fresh task instead
        // of on top of an old back stack.
        if(!ActivityLifecycleMonitor.getInstance().isInForeground) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        intent.putExtra("com.valrivio.fuzeapp.ui.CallScreen.CALL_TYPE_OUTGOING",false)
        intent.putExtra("com.valrivio.fuzeapp.ui.CallScreen.PICKUP_GROUP",pickupGroup)
        intent.putExtra("accept_call",false)

        // The fixed request code 14 with FLAG_UPDATE_CURRENT means each ring reuses one
        // PendingIntent, and the latest event's extras replace the earlier ones.
        return PendingIntent.getActivity(FuzeApplication.getContext(), 14, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Records the answer in analytics, then asks the service to claim the call for this client and
     * SIP account; a successful reply is not inspected further.
     */
    fun answer(pickupGroupEvent:PickupGroupEvent){

        MixPanelManager.getInstance().trackPickupGroup(MixPanelManager.ANSWERED,pickupGroupEvent)

        synapseService.answerPickupGroupCall(
            pickupGroupEvent.callId,
            pickupGroupEvent.pickupGroupId,
            FuzeNotificationsManagerV2.getClientId(),
            "sip:${SettingManager.getInstance().sipAccountConfig.selectedSipAccount.username}",
            object :Callback<FuzeResponse<PickupGroupAnswerResponse>>{
                override fun onFailure(call: Call<FuzeResponse<PickupGroupAnswerResponse>>, t: Throwable) {
                    BusProvider.getInstance().post(PickupGroupCallFailedEvent())
                }

                override fun onResponse(call: Call<FuzeResponse<PickupGroupAnswerResponse>>, response: Response<FuzeResponse<PickupGroupAnswerResponse>>) {
                    // Only non-2xx replies are handled; if the error body is empty, is not JSON or
                    // has no integer "status", runCatching yields null and a failure event is
                    // posted.
                    if(!response.isSuccessful){
                        val reader = response.errorBody()?.charStream()
                        val text = reader?.readText()
                        // 11601: the call was already answered on another device
                        if(!text.isNullOrEmpty() && (runCatching { JSONObject(text).getInt("status") }.getOrNull() == 11601)){
                            CallAnsweredElsewhereNotification.with(pickupGroupEvent).execute()
                            return
                        }
                        BusProvider.getInstance().post(PickupGroupCallFailedEvent())
                    }
                }

            }
        )
    }

    /**
     * The id is parsed with toInt(), so "42" matches the group whose groupId is 42, and a
     * non-numeric id throws NumberFormatException.
     */
    fun getPickupGroupFromId(id:String):PickupGroup? = pickupGroups?.find { it.attributes.groupId == id.toInt() }

    fun handleEvent(pickupGroupEvent: PickupGroupCallEvent){

        if(!isDelegate){
            return
        }
        // Any status except SUCCEEDED or INITIATED counts as failed; for example "FAILED" posts
        // PickupGroupCallFailedEvent.
        if(pickupGroupEvent.status != "SUCCEEDED" && pickupGroupEvent.status != "INITIATED"){
            BusProvider.getInstance().post(PickupGroupCallFailedEvent())
        }

    }

    /**
     * Returns a new list, which is empty when no groups are cached.
     */
    fun getDelegates():List<PickupGroup>{
        val delegatesList = mutableListOf<PickupGroup>()
        pickupGroups?.forEach {
            if(it.isDelegate()){
                delegatesList.add(it)
            }
        }
        return delegatesList
    }

    @Throws(PendingIntent.CanceledException::class)
    fun handleEvent(pickupGroupEvent: PickupGroupEvent) {
        if(!isDelegate){
            return
        }
        when(pickupGroupEvent.ringState){
            PickupGroupEvent.RingState.RING_START -> {
                // When the app is in the background on Oreo or later, a notification is used.
                // Otherwise the pending intent is sent directly, which can throw the
                // CanceledException declared above.
                if(UiUtil.isAppIsInBackground(FuzeApplication.getContext()) && SdkUtils.hasOreo()){
                    PickupGroupRingingNotification.getDelegateInstance(pickupGroupEvent).execute()
                }else{
                    val intent = createCallPendingIntent(pickupGroupEvent)
                    intent?.send()
                }
            }
            PickupGroupEvent.RingState.RING_STOP -> {
                BusProvider.getInstance().post(PickupGroupCallEnds(pickupGroupEvent))
                PickupGroupRingingNotification.clear()

            }
            else -> {
            }
        }
    }
    /**
     * The account flag is checked first, so a cached list does not make the user a delegate while
     * the feature is off.
     */
    val isDelegate:Boolean get(){
        val enabled = SettingManager.getInstance().citadelAccountConfig.isPickupGroupsEnabled
        if(!enabled)
            return false
        return pickupGroups?.firstOrNull { it.isDelegate() } != null
    }
    val isMember:Boolean get(){
        val enabled = SettingManager.getInstance().citadelAccountConfig.isPickupGroupsEnabled
        if(!enabled)
            return false
        return pickupGroups?.firstOrNull { it.isMember() } != null
    }

    /**
     * Returns the first member group in list order, or null if there is none.
     */
    fun getMember(): PickupGroup? {
        var pickupGroup:PickupGroup? = null
        pickupGroups?.forEach { it ->
            if(pickupGroup == null && it.isMember()){
                pickupGroup = it
            }
        }
        return pickupGroup
    }

    fun refresh(){
        val isEnabled = SettingManager.getInstance().citadelAccountConfig.isPickupGroupsEnabled
        // When disabled, only the stored copy is cleared; isDelegate and isMember still return
        // false because they check the same flag.
        if(!isEnabled){
            FuzeManager.getInstance().notificationsManager.unsubscribeForDelegatePickupGroup()
            SettingManager.getInstance().synapse.pickupGroups = null
        }else{
            synapseService.getPickupGroups(SettingManager.getInstance().wardenAccountConfig.wardenId.toString(),object:Callback<FuzeResponse<List<PickupGroup>>>{
                // On a network failure the previously cached list is kept.
                override fun onFailure(call: Call<FuzeResponse<List<PickupGroup>>>, t: Throwable) {

                }

                override fun onResponse(call: Call<FuzeResponse<List<PickupGroup>>>, response: Response<FuzeResponse<List<PickupGroup>>>) {
                    if(response.isSuccessful){
                        // A null body yields a null list, which callers treat as no groups.
                        val pickupGroupsResponse = response.body()?.data
                        SettingManager.getInstance().synapse.pickupGroups = pickupGroupsResponse
                        pickupGroups = pickupGroupsResponse
                        FuzeManager.getInstance().notificationsManager.subscribe()
                    }
                }
            })
        }
    }
}
