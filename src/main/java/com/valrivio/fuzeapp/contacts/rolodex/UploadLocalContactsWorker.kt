package com.valrivio.fuzeapp.contacts.rolodex

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexContact
import com.valrivio.fuzeapp.util.FuzeGsonUtil
import com.google.gson.Gson
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.TimeUnit

/**
 * Uploads the contacts passed as JSON under the "contacts" input key.
 */
class UploadLocalContactsWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        coroutineScope {
            val contactList = FuzeGsonUtil.getInstance().fromJsonList(inputData.getString("contacts"), RolodexContact::class.java) as List<RolodexContact>
            log.info(TAG, "Uploading " + contactList.size + " contacts to Rolodex")
            ContactUploadHelper.addContacts(contactList, object : ContactUploadHelper.Callback {
                override fun onContactsAdded(contacts: List<RolodexContact>) {
                    log.info(TAG, contacts.size.toString() + " contacts uploaded")
                }

                override fun onFailure() {
                    log.info(TAG, "Something went wrong uploading contacts to Rolodex")
                }
            })
        }
        // Success is returned whatever the upload callbacks report. The backoff policy applies
        // only when retry or failure is returned.
        return Result.success()
    }

    companion object {
        private val log = LogUtils.getInstance()
        private const val TAG = "UploadLocalContactsWorker"
        fun upload(contacts: List<RolodexContact>) {
            log.info(TAG, "Scheduling uploading " + contacts.size + " contacts to Rolodex")
            // The upload runs only on an unmetered network.
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.UNMETERED)
                    .build()

            // The whole list goes into a single Data string. WorkManager limits Data to
            // Data.MAX_DATA_BYTES, so the JSON must fit within that size.
            val inputData = Data.Builder()
                    .putString("contacts", Gson().toJson(contacts))
                    .build()

            // Add worker to be added
            val uploadContactsWorker = OneTimeWorkRequestBuilder<UploadLocalContactsWorker>()
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                    .build()
            WorkManager.getInstance(FuzeApplication.getContext()).enqueue(uploadContactsWorker)

        }
    }
}
