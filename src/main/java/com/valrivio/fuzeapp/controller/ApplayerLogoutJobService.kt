/*
 * Signs the user out of the applayer after a delay, using an Android JobScheduler job with the
 * fixed id 2. schedule cancels any pending job with that id before queuing a new one, so at most
 * one logout waits at a time. The job is persisted, so the scheduler keeps it across a device
 * reboot. When it runs, onStartJob performs the sign-out right away.
 */
package com.valrivio.fuzeapp.controller

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzemeeting.applayer.model.Application
import java.util.concurrent.TimeUnit

class ApplayerLogoutJobService : JobService() {

    companion object {
        private val logger = LogUtils.getInstance()
        private val logTag = LogUtils.makeLogTag(ApplayerLogoutJobService::class.java)
        /**
         * Schedule task
         */
        @JvmStatic
        fun schedule(context: Context) {
            // With no delay given, the logout waits five minutes.
            schedule(context, TimeUnit.MINUTES.toMillis(5))
        }

        /**
         * Schedule with in milliseconds
         */
        @JvmStatic
        fun schedule(context: Context, milliseconds: Long) {
            logger.info(logTag, "schedule applayer logout")
            // Cancelling first means a second call restarts the delay from now instead of keeping
            // the older deadline.
            cancel(context)
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.schedule(JobInfo.Builder(2, ComponentName(context, ApplayerLogoutJobService::class.java))
                    .setPersisted(true)
                    .setMinimumLatency(milliseconds)
                    .build())
        }

        @JvmStatic
        fun cancel(context: Context) {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.cancel(2)
        }

    }

    override fun onStartJob(jobParameters: JobParameters?): Boolean {
        signOutToApplayer()
        // Returning false tells the scheduler the work is already done, so jobFinished is never
        // called.
        return false
    }

    override fun onStopJob(jobParameters: JobParameters?): Boolean {
        // False asks the scheduler not to retry the job if it is stopped early.
        return false
    }

    @Synchronized
    fun signOutToApplayer() {
        val application = Application()
        // When the Application reports it is not valid, the sign-out is only logged as an error
        // and never retried.
        if (!application.isValid()) {
            logger.error(logTag, "can't signOutToApplayer, mApplication is not valid")
            return
        }
        logger.info(logTag, "signOut from applayer")
        application.signOut()
    }

}
