/*
 * Asks JobScheduler to run NetworkSchedulerService once any network is available. The job starts
 * no sooner than one second and is forced by two seconds, and it is persisted across reboots.
 */
package com.valrivio.fuzeapp.network.job

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context

object NetworkScheduledService {
    @JvmStatic
    fun schedule(context: Context) {
        val serviceComponent = ComponentName(context, NetworkSchedulerService::class.java)

        // The fixed job id 0 means scheduling again replaces any pending job with that id instead
        // of adding a second one.
        val builder = JobInfo.Builder(0, serviceComponent)
        builder.setMinimumLatency((1 * 1000).toLong()) // wait at least
        builder.setOverrideDeadline((2 * 1000).toLong())// maximum delay
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        builder.setPersisted(true)

        // The nullable cast means nothing is scheduled if no JobScheduler service is returned.
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
        jobScheduler?.schedule(builder.build())
    }
}
