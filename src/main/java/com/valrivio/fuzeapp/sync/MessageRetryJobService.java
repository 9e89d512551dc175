/*
 * Retries sending queued chat messages through Android's JobScheduler. The static helpers all act
 * on the single job id 1: scheduleRetry cancels any pending job before scheduling a new one,
 * cancel removes it, and isJobServiceOn checks whether it is pending. Each run of onStartJob sends
 * the first message in FuzeMessageQueue through the chat service. It then reports the outcome with
 * jobFinished, asking for a reschedule when the send does not succeed.
 */
package com.valrivio.fuzeapp.sync;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.FuzeMessageQueue;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.messaging.NGMessageQueue;
import com.valrivio.fuzeapp.domain.response.ChatResponse;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageRetryJobService extends JobService {
    private final static LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(MessageRetryJobService.class);

    /**
     * Replaces any pending retry, so at most one is queued at a time. The job waits at least
     * minimumLatency milliseconds, needs any network connection, and is persisted across device
     * reboots.
     */
    private static void scheduleRetry(Context context, int minimumLatency) {
        logger.info(logTag, "schedule message retry");
        cancel(context);
            JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(context, MessageRetryJobService.class))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPersisted(true)
                    .setMinimumLatency(minimumLatency);

            scheduler.schedule(builder.build());
    }

    public static void cancel(Context context) {
                JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                scheduler.cancel(1);
    }

    /**
     * Returns true only while the scheduler lists a pending job with id 1.
     */
    public static boolean isJobServiceOn( Context context ) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService( Context.JOB_SCHEDULER_SERVICE ) ;

        boolean hasBeenScheduled = false ;

        for ( JobInfo jobInfo : scheduler.getAllPendingJobs() ) {
            if ( jobInfo.getId() == 1) {
                hasBeenScheduled = true ;
                break ;
            }
        }

        return hasBeenScheduled ;
    }

    public static void schedule(Context context) {
        // Waits at least 5000 ms, that is five seconds, before the retry may run.
        scheduleRetry(context, 5000);
    }

    public static void scheduleImmediately(Context context) {
        scheduleRetry(context, 0);
    }

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        logger.info(logTag, "onStartJob");
        // Old entries are pruned before the emptiness check, so a queue holding only stale
        // messages counts as empty. Returning false tells the scheduler that the work is done, so
        // nothing is rescheduled.
        FuzeMessageQueue.getInstance().cleanOld();
        if (FuzeMessageQueue.getInstance().isEmpty() || AccountHelper.getInstance().isNotLoggedIn()) {
            logger.info(logTag, "Nothing to send");
            return false;
        }
        // Only the first queued message is sent in each run.
        final NGMessageQueue queued = FuzeMessageQueue.getInstance().getFirst();
        // The method returns true below, which keeps the job alive until one of these callbacks
        // calls jobFinished on its own thread.
        NetworkManager.getInstance().getChatService().createMessage(queued.getConversationId(), queued.getMessage(), queued.getId(), new Callback<ChatResponse<Message>>() {
            @Override
            public void onResponse(Call<ChatResponse<Message>> call, Response<ChatResponse<Message>> response) {
                // On success the placeholder chat item is marked complete, if its conversation and
                // item still exist, and the queue is told the message was sent. The job then
                // finishes without asking for a reschedule.
                if (response.isSuccessful()) {
                    FuzeConversation conversation = FuzeManager.getInstance().getFuzeConversationsManager().getConversationById(queued.getConversationId());
                    if (conversation != null) {
                        NGChatItem chatItem = conversation.getFakeItemById(queued.getId());
                        if (chatItem != null) {
                            chatItem.setFakeState(NGChatItem.FakeState.complete);
                        }
                    }
                    FuzeMessageQueue.getInstance().onSent(queued.getId());
                    jobFinished(jobParameters, false);
                } else {
                    // An unsuccessful HTTP response and a network failure both ask the scheduler
                    // to run the job again under its backoff policy.
                    jobFinished(jobParameters, true);
                }
            }

            @Override
            public void onFailure(Call<ChatResponse<Message>> call, Throwable t) {
                jobFinished(jobParameters, true);
            }
        });

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        logger.info(logTag, "onStopJob");
        // Returning true asks the scheduler to reschedule the job when the system stops it before
        // jobFinished is called.
        return true;
    }
}
