/*
 * Keeps one call queue's alert rules in a LiveData list and keeps it in step with the Synapse
 * service's create, delete and edit calls. Construction fetches the queue's rules once. After
 * that, each successful change applies the server's reply to the cached list instead of fetching
 * again. A Call Wait Time alert is paired on the server with a Longest Call Wait Time alert, so
 * creating or deleting the first also creates or deletes the second. The fetch and create paths
 * filter that second type out of the cached list, so counts and missing-type checks ignore it.
 */
package com.valrivio.fuzeapp.ui.fuzecc.viewmodels.alerts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert.CCAlertType
import com.valrivio.fuzeapp.domain.model.sit.AlertRules
import com.valrivio.fuzeapp.domain.model.sit.QueueAlerts
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.domain.service.SynapseServiceInterface
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import com.valrivio.fuzeapp.util.replace
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContactCenterAlertsViewModel(val callQueue: CallQueue) : ViewModel() {
    private val logUtils = LogUtils.getInstance()
    private val logTag = LogUtils.makeLogTag(ContactCenterAlertsViewModel::class.java)
    val synapseService: SynapseServiceInterface = NetworkManager.getInstance().synapseService
    /**
     * The MutableLiveData is built on first read of queueAlerts, and its value stays null until a
     * callback posts to it.
     */
    private val queueAlertsLiveData: Lazy<MutableLiveData<List<QueueAlerts>>> = lazy { MutableLiveData() }

    init {
        fetchQueueAlerts()
    }

    /**
     * Returns the LiveData itself, not the list; callers read .value to get the list.
     */
    val queueAlerts get() = queueAlertsLiveData.value

    private fun fetchQueueAlerts() {
        synapseService.getQueueAlertRules(callQueue.attributes.queueName, object : Callback<FuzeResponse<List<QueueAlerts>>> {
            // A network failure posts an empty list. A non-successful reply or an empty body posts
            // nothing, so the value stays null.
            override fun onFailure(call: Call<FuzeResponse<List<QueueAlerts>>>, t: Throwable) {
                queueAlerts.postValue(emptyList())
            }

            override fun onResponse(call: Call<FuzeResponse<List<QueueAlerts>>>, response: Response<FuzeResponse<List<QueueAlerts>>>) {
                if (response.isSuccessful) {
                    response.body()?.data?.let { data ->
                        queueAlerts.postValue(data.filter { it.attributes.type != CCAlertType.LONGEST_CALL_WAIT_TIME })
                    }
                }
            }
        })
    }

    /**
     * With N enum constants this gives N - 1, because the Longest Call Wait Time type is left out.
     */
    private fun countAlertTypes(): Int = CCAlertType.values().filterNot { it == CCAlertType.LONGEST_CALL_WAIT_TIME }.size

    fun allAlertsCreate(): Boolean {
        // A null list counts as zero, so this is false before the first fetch reply (when any
        // countable type exists).
        return (queueAlerts.value?.size ?: 0) >= countAlertTypes()
    }

    fun createAlert(alertRules: AlertRules) {
        synapseService.createQueueAlert(alertRules, object : Callback<FuzeResponse<QueueAlerts>> {
            override fun onFailure(call: Call<FuzeResponse<QueueAlerts>>, t: Throwable) {
                logUtils.error(logTag,"Alert create failed", t)
                // Re-posts the unchanged list so that observers are notified again.
                queueAlerts.postValue(queueAlerts.value)
            }

            override fun onResponse(call: Call<FuzeResponse<QueueAlerts>>, response: Response<FuzeResponse<QueueAlerts>>) {
                if (response.isSuccessful) {
                    response.body()?.data?.let { data ->
                        // Add the new alert to the list
                        val currentAlerts = queueAlerts.value?.toMutableList() ?: mutableListOf()
                        currentAlerts.add(data)
                        // The filter drops the reply of the nested Longest Call Wait Time create,
                        // so that reply only sets the same list again.
                        queueAlerts.value = currentAlerts.filterNot { it.attributes.type == CCAlertType.LONGEST_CALL_WAIT_TIME }
                    }
                }
            }
        })

        // Create the Longest Call Wait Time if this is a Call Wait Time alert
        if (alertRules.type == CCAlertType.CALL_WAIT_TIME) {
            // The nested call has a different type, so recursion stops after one level. Both
            // requests run on their own, in no set order; each reply (on the main thread) sets the
            // list at once, so the next one adds to it.
            createAlert(AlertRules(null, CCAlertType.LONGEST_CALL_WAIT_TIME, SITHelpers.getAlertName(CCAlertType.LONGEST_CALL_WAIT_TIME), alertRules.queueName, alertRules.thresholds, alertRules.enabled))
        }
    }

    /**
     * On success, removes the alert whose id matches the reply. A Call Wait Time delete also looks
     * up and deletes the queue's Longest Call Wait Time alert.
     */
    fun deleteAlert(alertRules: AlertRules) {
        synapseService.deleteQueueAlert(alertRules, object : Callback<FuzeResponse<QueueAlerts>> {
            override fun onFailure(call: Call<FuzeResponse<QueueAlerts>>, t: Throwable) {
                logUtils.error(logTag, "Alert delete failed", t)
                queueAlerts.postValue(queueAlerts.value)
            }

            override fun onResponse(call: Call<FuzeResponse<QueueAlerts>>, response: Response<FuzeResponse<QueueAlerts>>) {
                if (response.isSuccessful) {
                    // If the list is still null, the filter is skipped and null is posted.
                    response.body()?.data?.let { data ->
                        // Remove the deleted alert from the list
                        queueAlerts.postValue(queueAlerts.value?.filterNot { it.attributes.id == data.attributes.id })
                    }
                }
            }
        })

        // Also delete this queues Longest Call Wait Time if this is a Call Wait Time alert
        if (alertRules.type == CCAlertType.CALL_WAIT_TIME) {
            // The list never holds this type, so the server's rules for the queue are read to find it.
            synapseService.getQueueAlertRules(callQueue.attributes.queueName, object : Callback<FuzeResponse<List<QueueAlerts>>> {
                override fun onFailure(call: Call<FuzeResponse<List<QueueAlerts>>>, t: Throwable) {
                    logUtils.error(logTag, "Alert delete failed", t)
                }

                override fun onResponse(call: Call<FuzeResponse<List<QueueAlerts>>>, response: Response<FuzeResponse<List<QueueAlerts>>>) {
                    if (response.isSuccessful) {
                        // Only the first match is deleted. Its type is not Call Wait Time, so the
                        // nested delete makes no further lookup, and its success normally re-posts
                        // the list unchanged.
                        response.body()?.data?.firstOrNull { it.attributes.type == CCAlertType.LONGEST_CALL_WAIT_TIME }?.let { longestCallAlert ->
                            deleteAlert(longestCallAlert.attributes)
                        }
                    }
                }
            })
        }
    }

    fun editAlert(alertRules: AlertRules) {
        synapseService.editQueueAlert(alertRules, object : Callback<FuzeResponse<QueueAlerts>> {
            override fun onFailure(call: Call<FuzeResponse<QueueAlerts>>, t: Throwable) {
                logUtils.error(logTag,"Alert edit failed", t)
                queueAlerts.postValue(queueAlerts.value)
            }

            override fun onResponse(call: Call<FuzeResponse<QueueAlerts>>, response: Response<FuzeResponse<QueueAlerts>>) {
                if (response.isSuccessful) {
                    // The replace helper gets a predicate that matches the reply's type; a null
                    // list stays null.
                    response.body()?.data?.let { data ->
                        // Replace the existing queue alert of this type
                        queueAlerts.postValue(queueAlerts.value?.replace(data) { it.attributes.type == data.attributes.type })
                    }
                }
            }
        })
    }

    /**
     * Returns each countable type with no stored alert, in enum order. Example: with types A, B
     * and LONGEST and only A stored, the result is [B].
     */
    fun getMissingAlerts(): List<CCAlertType> {
        val missingAlerts = mutableListOf<CCAlertType>()
        CCAlertType.values().filterNot { it == CCAlertType.LONGEST_CALL_WAIT_TIME }.forEach { type ->
                if (queueAlerts.value?.none { it.attributes.type == type } != false) {
                    // none() yields null when the list is null, and != false counts that as
                    // missing, so before the first reply every countable type is returned.
                    missingAlerts.add(type)
                }
            }
        return missingAlerts
    }
}
