/*
 * Static helpers that build and show the meeting dialogs. The dial-in dialog fills the toll and
 * toll-free rows from the user's audio context and, when neither number is known, fetches them
 * from the meetings service and reveals rows as they arrive. Each ok/cancel dialog dismisses
 * itself before calling the caller's listener or the alert action. Most Activity-based helpers
 * check isFinishing before showing and return whether the dialog was shown;
 * showMeetingActiveDialog and showMeetingSwitchDialog show without that check.
 */
package com.valrivio.fuzeapp.ui.meetings.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.domain.model.meetings.User;
import com.valrivio.fuzeapp.domain.response.MeetingsResponse;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.OkCancelBaseDialog;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzemeeting.applayer.model.Alert;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingDialogs {

    /**
     * Dials the toll-free number for the meeting id, then closes the dial-in dialog.
     */
    private static void onTollFreeClick(String id, MaterialDialog dialog, View view) {
        MeetingUtils.dialInTollFree(id);
        dialog.dismiss();
    }

    private static void onTollClick(String id, MaterialDialog dialog, View view) {
        MeetingUtils.dialIn(id);
        dialog.dismiss();
    }

    /**
     * Opens the numbers page in whatever app handles ACTION_VIEW for that URL.
     */
    private static void onInternationalClick(String url, Activity activity, MaterialDialog dialog, View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        dialog.dismiss();
    }

    /**
     * Yes maps to the alert's first action and No to its second; the dialog is dismissed before
     * either action runs.
     */
    private static void onEndMeetingOkClick(FuzeMaterialDialog dialog, Alert alert) {
        dialog.dismiss();
        alert.doAction1();
    }

    private static void onEndMeetingCancelClick(FuzeMaterialDialog dialog, Alert alert) {
        dialog.dismiss();
        alert.doAction2();
    }

    /**
     * Returns without showing anything when user preferences are not loaded; the audio context
     * inside them may still be null and is checked at each use.
     */
    public static void showDialInDialog(final Activity activity, final String meetingId) {
        if (FuzeManager.getInstance().getFuzeMeetingsManager().getUserPreferences() == null) {
            return;
        }

        User.AudioContext audioContext = FuzeManager.getInstance()
                .getFuzeMeetingsManager()
                .getUserPreferences()
                .getAudioContext();

        // Inflated without a parent because the dialog hosts it as its custom view.
        final View dialogContent = activity.getLayoutInflater().inflate(R.layout.dial_in_view, null);
        FuzeTextView textMeetingId = dialogContent.findViewById(R.id.text_meeting_id);
        textMeetingId.setText(StringUtils.getFormattedStringApplayer(R.string.meeting_id, meetingId));

        final FuzeTextView numberText = dialogContent.findViewById(R.id.text_toll_number);
        final FuzeTextView tollFreeNumberText = dialogContent.findViewById(R.id.text_toll_free_number);

        final LinearLayout numberLayout = dialogContent.findViewById(R.id.layout_toll_number);
        final LinearLayout tollFreeNumberLayout = dialogContent.findViewById(R.id.layout_toll_free_number);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(R.string.lkid_dial_in)
                .customView(dialogContent, true)
                .backgroundColor(ResourceUtils.getColor(activity, R.color.pop_up_color));

        final MaterialDialog dialog = builder.build();

        // Falls back to a fixed numbers page when there is no audio context or its URL is empty.
        String numbersUrl = audioContext==null || TextUtils.isEmpty(audioContext.getNumbersUrl()) ?
                "https://www.meetings.example/numbers" :
                audioContext.getNumbersUrl();

        // Each number row is hidden when its number is empty and may be revealed again by the
        // fetch below.
        if (audioContext != null && !TextUtils.isEmpty(audioContext.getTollNumber())) {
            numberText.setText(audioContext.getTollNumber());
        } else {
            numberLayout.setVisibility(View.GONE);
        }

        if (audioContext != null && !TextUtils.isEmpty(audioContext.getTollFreeNumber())) {
            tollFreeNumberText.setText(audioContext.getTollFreeNumber());
        } else {
            tollFreeNumberLayout.setVisibility(View.GONE);
        }

        // Fetches only when there is no audio context or both numbers are empty; if just one is
        // missing, that row stays hidden. meetingId must parse as a long, or Long.parseLong throws
        // before the dialog is shown.
        if (audioContext == null || (TextUtils.isEmpty(audioContext.getTollNumber()) && TextUtils.isEmpty(audioContext.getTollFreeNumber()))) {
            NetworkManager.getInstance().getMeetingsService().getMeetingInfo(Long.parseLong(meetingId), new Callback<MeetingsResponse<Meeting>>() {
                @Override
                public void onResponse(Call<MeetingsResponse<Meeting>> call, Response<MeetingsResponse<Meeting>> response) {
                    // Retrofit gives a null body for an unsuccessful HTTP status, so the rows stay
                    // as they were.
                    if (response.body() == null) {
                        return;
                    }
                    Meeting meeting = response.body().getData();
                    // The views are captured from the dialog content, so a response that arrives
                    // after show() updates the visible dialog in place.
                    if (!TextUtils.isEmpty(meeting.getTollFreeNumber())) {
                        tollFreeNumberText.setText(meeting.getTollFreeNumber());
                        tollFreeNumberLayout.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(meeting.getTollNumber())) {
                        numberText.setText(meeting.getTollNumber());
                        numberLayout.setVisibility(View.VISIBLE);
                    }
                }

                // Failures are ignored; the hidden rows stay hidden and the international link
                // remains usable.
                @Override
                public void onFailure(Call<MeetingsResponse<Meeting>> call, Throwable t) {
                }
            });
        }

        // Listeners go on the whole rows; a row marked GONE is not drawn and cannot be tapped, so
        // only rows with a number respond.
        tollFreeNumberLayout.setOnClickListener(view -> onTollFreeClick(meetingId, dialog, view));
        numberLayout.setOnClickListener(view -> onTollClick(meetingId, dialog, view));
        dialogContent.findViewById(R.id.text_international_number).setOnClickListener(view -> onInternationalClick(numbersUrl, activity, dialog, view));


        dialog.show();
    }

    /**
     * Returns true only when the dialog was actually shown.
     */
    public static boolean showEndMeetingConfirmation(final Activity activity, final Alert alert) {
        if (activity.isFinishing()) {
            return false;
        }
        final FuzeMaterialDialog dialog = FuzeMaterialDialog.with(activity);
        dialog.setTitle(activity.getString(R.string.lkid_end_meeting_alert_title))
                .setMessage(activity.getString(R.string.lkid_notification_alertidmeetingendconfirmation))
                .setOkText(activity.getString(R.string.yes))
                .setCancelText(activity.getString(R.string.no))
                .setOnOkListener(() -> onEndMeetingOkClick(dialog, alert))
                .setOnCancelListener(() -> onEndMeetingCancelClick(dialog, alert));

        // Colours the positive (Yes) button red on the underlying builder.
        dialog.getBuilder().positiveColor(ResourceUtils.getColor((R.color.red)));
        // Finishing is checked again because the Activity may have started finishing while the
        // dialog was being built.
        if (!activity.isFinishing()) {
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * A null context shows nothing; a non-Activity context or a finishing Activity leaves the
     * dialog built but never shown.
     */
    public static void showInvalidMeeting(final Context context) {
        if (context == null) {
            return;
        }
        final FuzeMaterialDialog dialog = FuzeMaterialDialog.with(context);
        dialog.setTitle(context.getString(R.string.lkid_join_a_meeting))
                .setMessage(context.getString(R.string.join_meeting_fail_text));
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows only an informational message while a meeting is active; returns true in that case so
     * the caller can stop its own flow.
     */
    public static boolean showMeetingActiveDialog(final Context context) {
        if (MeetingUtils.isMeetingActive()) {
            FuzeMaterialDialog.with(context).setMessage(R.string.in_a_meeting_message).show();
            return true;
        }
        return false;
    }

    /**
     * Both listeners are called without null checks, so callers must pass non-null ones. Returns
     * whether the warning was shown.
     */
    public static boolean showMeetingOverNetwork(final Activity activity,
                                                 final PositiveListener positiveListener,
                                                 final NegativeListener negativeListener) {

        if (activity.isFinishing()) {
            return false;
        }
        final FuzeMaterialDialog dialog = FuzeMaterialDialog.with(activity);
        dialog.setMessage(activity.getString(R.string.meeting_over_data_warning))
                .setOkText(activity.getString(R.string.lkid_join))
                .setCancelText(activity.getString(R.string.lkid_cancel))
                .setOnOkListener(new OkCancelBaseDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        positiveListener.onPositiveClicked();
                    }
                })
                .setOnCancelListener(new OkCancelBaseDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                        negativeListener.onNegativeClicked();
                    }
                });
        if (!activity.isFinishing()) {
            dialog.show();
            return true;
        }
        return false;
    }

    public static void showMeetingSwitchDialog(final Activity activity,
                                               final String meetingId,
                                               final String meetingUrl,
                                               final PositiveListener positiveListener,
                                               final NegativeListener negativeListener) {
        final FuzeMaterialDialog dialog = FuzeMaterialDialog.with(activity);
        // Names the meeting by its id, or by its URL when the id is empty.
        dialog.setMessage(
                StringUtils.getFormattedStringApplayer(R.string.lkid_notification_alertidmeetingjoinwhileinmeeting,
                        TextUtils.isEmpty(meetingId) ? meetingUrl : meetingId))
                .setCancelText(activity.getString(R.string.lkid_cancel))
                .setOnOkListener(new OkCancelBaseDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                                            dialog.dismiss();
                                            // Null listeners are allowed here; the dialog still
                                            // dismisses itself.
                                            if(positiveListener!=null){
                                                positiveListener.onPositiveClicked();
                                            }
                                        }
                }).setOnCancelListener(new OkCancelBaseDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                                            dialog.dismiss();
                                            if(negativeListener!=null){
                                                negativeListener.onNegativeClicked();
                                            }
                                        }
                }).show();
    }

    public static void showMeetingsGenericIssue(final Context context,
                                                final PositiveListener positiveListener) {
        final FuzeMaterialDialog dialog = FuzeMaterialDialog.with(context);
        dialog
                .setMessage(context.getString(R.string.meetings_generic_issue_message))
                .setOnOkListener(new OkCancelBaseDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                                            dialog.dismiss();
                                            // positiveListener is called without a null check.
                                            positiveListener.onPositiveClicked();
                                        }
                });
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Callbacks the helpers invoke after the dialog has been dismissed.
     */
    public interface PositiveListener {
        void onPositiveClicked();
    }

    public interface NegativeListener {
        void onNegativeClicked();
    }
}
