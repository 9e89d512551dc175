package com.valrivio.fuzeapp.ui.meetings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.FuzeMeetingsManager;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.type.MeetingAudioMode;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzemeeting.applayer.model.Meeting;

/**
 * Static entry points for joining a meeting. Every public overload ends in startMeeting(Context,
 * MeetingObject, boolean, callback).
 */
public class MeetingsController {

    /**
     * Starts a meeting using the passed in joinAudioOption.
     *
     * @param context Context of caller
     * @param meeting meeting model to join
     * @param callback automatic callback
     */
    private static void startMeetingWithAudio(Context context, MeetingAudioMode joinAudioOption, MeetingObject meeting, MeetingsActivity.MeetingsActivityCallback callback) {
        // context is an Activity here; launchMeetingOrPickAudio sends any other one to the picker.
        MeetingsActivity.startMeeting((Activity)context, joinAudioOption, "", meeting, callback);
    }

    /**
     * This function will either launch the audio dialog, or silently join a meeting.
     *
     * @param meeting meeting model to join
     * @param context context of caller
     * @param finishAfterStart if the caller should be finished after this action or not.
     */
    private static void launchMeetingOrPickAudio(MeetingObject meeting, Context context, boolean finishAfterStart, MeetingsActivity.MeetingsActivityCallback callback) {

        // Skips the audio picker when auto-join is disabled for this meeting or enabled globally,
        // and the caller is an Activity that can ask for the meeting's permissions. A meeting with
        // auto-join disabled always joins over VOIP and ignores the saved audio option.
        if (context instanceof Activity && (meeting.getAutoJoinDisabled() || SettingManager.getInstance().getGlobalSettings().isMeetingAutoJoinEnabled())) {
            MeetingAudioMode audioMode = SettingManager.getInstance().getGlobalSettings().getJoinAudioOption();
            startMeetingWithAudio(context, meeting.getAutoJoinDisabled() ? MeetingAudioMode.VOIP : audioMode, meeting, callback);
        } else {
            Intent i = MeetingAudioModeActivity.Companion.getMeetingAudioModeActivityIntent(context, meeting);
            // A Context other than an Activity can start an activity only in a new task.
            if (!(context instanceof Activity)) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(i);
            // The caller is finished only on the picker path, and only when it is an Activity.
            if (finishAfterStart && context instanceof Activity) {
                ((Activity)context).finish();
            }
        }
    }

    /**
     * starts a meeting with default options.
     *
     * @param context context of caller
     * @param meeting meeting model to join
     */
    public static void startMeeting(Activity context, MeetingObject meeting) {
        startMeeting(context, meeting, false);
    }

    /**
     * starts a meeting with default options and finishes the caller.
     *
     * @param context context of caller
     * @param meeting meeting model to join
     */
    public static void directMeeting(Activity context, MeetingObject meeting) {
        startMeeting(context, meeting, true);
    }

    /**
     * starts a meeting with default options and finishes the caller.
     *
     * @param context context of caller
     * @param meeting meeting model to join
     */
    public static void startMeetingAndFinishActivity(Activity context, MeetingObject meeting) {
        // Behaves exactly like directMeeting.
        startMeeting(context, meeting, true);
    }

    /**
     * finishAfterStart is the second argument here but the third in the overload below.
     */
    public static void startMeetingInternal(Activity context, boolean finishAfterStart, MeetingObject meeting) {
        startMeeting(context, meeting, finishAfterStart, null);
    }

    public static void startMeetingInternal(Activity context, MeetingObject meeting, boolean finishAfterStart, MeetingsActivity.MeetingsActivityCallback callback) {
        startMeeting(context, meeting, finishAfterStart, callback);
    }

    /**
     * starts a meeting with default options.
     *
     * @param context context of caller
     * @param meeting meeting model to join
     * @param finishAfterStart if the caller should be finished after this action or not.
     */
    public static void startMeeting(Context context, MeetingObject meeting, boolean finishAfterStart) {
        startMeeting(context, meeting, finishAfterStart, null);
    }

    /**
     * starts a meeting with default options.
     *
     * @param context context of caller
     * @param meeting meeting model to join
     * @param finishAfterStart if the caller should be finished after this action or not.
     */
    public static void startMeeting(Context context, MeetingObject meeting, boolean finishAfterStart, MeetingsActivity.MeetingsActivityCallback callback) {
        com.valrivio.fuzeapp.domain.model.meetings.Meeting activeMeeting = MeetingUtils.getActiveMeeting();

        // A matching id brings the running meeting forward instead of rejoining it. String.valueOf
        // never yields null, so a meeting with a null id never matches.
        if (activeMeeting != null && TextUtils.equals(String.valueOf(activeMeeting.getId()), meeting.getMeetingId())) {
            // if meeting is same, expand.
            MeetingsActivity.bringMeetingsActivityToForeground(context);
        } else {
            int delay = 0;
            if (activeMeeting != null) {
                // exit old meeting.
                MeetingsController.exitActiveMeeting();
                // Gives the old meeting a one-second head start to exit before the new one
                // launches. Even with no active meeting, the launch is posted to the main thread
                // at zero delay rather than run inline.
                delay += 1000;
            }
            ExecuteUtils.execInMainThread(() -> {
                launchMeetingOrPickAudio(meeting, context, finishAfterStart, callback);
            }, delay);
        }
    }

    /**
     * Exits the current meeting if we are in one.
     */
    public static void exitActiveMeeting() {
        // Returns silently when there is no meetings manager or no active meeting.
        FuzeMeetingsManager manager = FuzeManager.getInstance().getFuzeMeetingsManager();

        if (manager == null) {
            return;
        }

        Meeting meeting = manager.getMeetingsManager().getActiveMeeting();

        if (meeting == null) {
            return;
        }

        meeting.exit();
    }

    /**
     * starts a meeting with default options.
     *
     * @param context context of caller
     * @param meetingId ID of the meeting to join
     * @param instanceId ID of the meeting instance to join
     */
    public static void startMeeting(Context context, String meetingId, String instanceId) {
        // Accepts any Context, as the overload below does. The caller is not finished.
        startMeeting(context, MeetingObject.build(meetingId, instanceId), false);
    }

    public static void startMeeting(Context context, String meetingId, String instanceId, boolean finish) {
        // Accepts any Context. Only an Activity takes the direct-join path; any other Context gets
        // the picker in a new task.
        startMeeting(context, MeetingObject.build(meetingId, instanceId), finish, null);
    }
}
