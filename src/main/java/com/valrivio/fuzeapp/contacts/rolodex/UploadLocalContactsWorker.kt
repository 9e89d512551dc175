/*
 * Uploads device contacts to the rolodex service through WorkManager. upload serializes a list
 * into the work's input Data and enqueues a one-time request that waits for an unmetered network;
 * doWork later reads the list back and passes it to ContactUploadHelper.addContacts. Lists too
 * large for one Data object are halved recursively into several requests.
 */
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

class UploadLocalContactsWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    /**
     * Returns success only when onContactsAdded has set uploaded before coroutineScope returns;
     * onFailure, or no callback by then, yields retry, which WorkManager schedules with the
     * backoff set in upload.
     */
    override suspend fun doWork(): Result {
        var uploaded = false
        coroutineScope {
            val contactList = FuzeGsonUtil.getInstance().fromJsonList(inputData.getString("contacts"), RolodexContact::class.java) as List<RolodexContact>
            log.info(TAG, "Uploading " + contactList.size + " contacts to Rolodex")
            ContactUploadHelper.addContacts(contactList, object : ContactUploadHelper.Callback {
                override fun onContactsAdded(contacts: List<RolodexContact>) {
                    log.info(TAG, contacts.size.toString() + " contacts uploaded")
                    uploaded = true
                }

                override fun onFailure() {
                    log.info(TAG, "Something went wrong uploading contacts to Rolodex")
                }
            })
        }
        // Success or retry is returned according to the upload callbacks. The backoff policy applies
        // only when retry or failure is returned.
        return if (uploaded) Result.success() else Result.retry()
    }

    companion object {
        private val log = LogUtils.getInstance()
        private const val TAG = "UploadLocalContactsWorker"
        fun upload(contacts: List<RolodexContact>) {
            log.info(TAG, "Scheduling uploading " + contacts.size + " contacts to Rolodex")
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.UNMETERED)
                    .build()

            // The whole list goes into a single Data string. WorkManager limits Data to
            // Data.MAX_DATA_BYTES, so a list too large for that is split across several requests.
            val inputData = try {
                Data.Builder()
                        .putString("contacts", Gson().toJson(contacts))
                        .build()
            } catch (e: IllegalStateException) {
                // A single contact that still does not fit cannot be split further, so the
                // exception is rethrown. For example, a list of 7 becomes sublists of 3 and 4,
                // each tried again and split again only if still too large.
                if (contacts.size <= 1) throw e
                upload(contacts.subList(0, contacts.size / 2))
                upload(contacts.subList(contacts.size / 2, contacts.size))
                return
            }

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
