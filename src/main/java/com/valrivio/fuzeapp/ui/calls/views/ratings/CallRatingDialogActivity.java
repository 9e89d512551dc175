/*
 * Shows a small post-call star rating dialog and reports the result. open shows it only when
 * surveys are enabled and CallUtil approves the call's duration and connect time, and sends the
 * user to the app rating screen instead when that is due. onCreate keeps the dialog hidden while
 * CallLogIdResolver looks up the call log id, and onCallLogIdResolved either reveals it or closes
 * it. A star tap either hands off to the full-screen category activity or submits at once, then
 * closes after 100 ms. finish submits a "dismissed" rating whenever no star was chosen, so back,
 * the cross, touching outside and a failed id lookup all report a zero rating.
 */
package com.valrivio.fuzeapp.ui.calls.views.ratings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.CallRatingsCached;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ngchat.CallRatedEvent;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.model.chat.message.CallRating;
import com.valrivio.fuzeapp.domain.model.postbox.PostboxFeedbackNotification;
import com.valrivio.fuzeapp.statusreporting.Toaster;
import com.valrivio.fuzeapp.ui.calls.model.CallLogIdResolver;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.ratings.AppRatingActivity;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.AppRatingUtils;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;

import java.util.Collections;

import org.joda.time.DateTime;

/**
 * Call Rating Dialog Activity
 */
public class CallRatingDialogActivity extends Activity
        implements StarRatingAdapter.Callback,
        CallLogIdResolver.Callback {

    @BindView(R.id.unselected_star_rating)
    RecyclerView mUnselectedRecyclerView;
    @BindView(R.id.rating_title_text)
    FuzeTextView mRatingTitleText;

    @BindView(R.id.rating_dialog_root)
    LinearLayout mRatingDialogRoot;

    /**
     * 0 means no star chosen; finish relies on this to decide whether to submit a dismissal.
     */
    private int rating = 0;
    /**
     * Null until onCallLogIdResolved receives a non-empty id.
     */
    private String callLogId;
    private String phoneNumber;
    private StarRatingAdapter ratingAdapter;
    private long connectedTime;
    private boolean videoEverEnabled;
    private boolean screenShareEverEnabled;
    private CallLogIdResolver callLogIdResolver;

    public static void open(Context context,
                            String phoneNumber,
                            long duration,
                            long connectedTime,
                            boolean videoEverEnabled,
                            boolean screenShareEverEnabled) {
        if (!SettingManager.getInstance().getGlobalSettings().shouldDisableCallAndMeetingSurveys()
                && CallUtil.showCallRatingDialog(duration, connectedTime)) {
            // The app rating prompt takes precedence, so at most one of the two screens opens.
            if (AppRatingUtils.shouldShowAppRatingDialog()) {
                AppRatingActivity.open(context);
            } else {
                Intent intent = new Intent(context, CallRatingDialogActivity.class);
                // NEW_TASK lets this start from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // These keys must match the ones read back in onCreate.
                intent.putExtra("call.number", phoneNumber);
                intent.putExtra("duration", duration);
                intent.putExtra("call.connected.time", connectedTime);
                intent.putExtra("was.video.ever.enabled", videoEverEnabled);
                intent.putExtra("was.screenshare.ever.enabled", screenShareEverEnabled);
                context.startActivity(intent);
            }
        }
    }

    private void submitRating(int rating, String trackingIdentifier) {
        // The rating is always cached, even when callLogId is still null, as on the failed-lookup
        // path.
        CallRatingsCached.getInstance().addCallRating(new CallRating(callLogId, rating, connectedTime));
        // Tracking uses the rating field, not the parameter; on every path shown the two are
        // equal. Long.parseLong throws NumberFormatException if the stored device id is not
        // numeric.
        MixPanelEventsHelper.trackCallRating(
                trackingIdentifier,
                "toast",
                this.rating,
                null,
                null,
                "",
                Long.parseLong(SettingManager.getInstance().getCitadelAccountConfig().getCitadelDeviceId()),
                callLogId,
                videoEverEnabled,
                screenShareEverEnabled);

        // Postbox feedback is sent only when a call log id is known.
        if (callLogId != null) {
            PostboxFeedbackNotification.FeedbackItem feedbackItem = new PostboxFeedbackNotification.FeedbackItem(
                    trackingIdentifier,
                    "toast",
                    this.rating,
                    Collections.emptyList(),
                    Collections.emptyList(),
                    "",
                    videoEverEnabled,
                    screenShareEverEnabled,
                    null,
                    null,
                    callLogId);
            PostboxFeedbackNotification.getInstance().sendCallFeedbackData(feedbackItem);
        }

        BusProvider.getInstance().post(new CallRatedEvent());
        AppRatingUtils.onCallRatingSubmitted(rating);
    }

    @Override
    public void onBackPressed() {
        // Resetting to 0 makes finish record the exit as a dismissal.
        rating = 0;
        super.onBackPressed();
    }

    @OnClick(R.id.cross)
    void onCrossClick() {
        rating = 0;
        finish();
    }

    @Override
    public void finish() {
        // Any finish while no star is chosen submits rating 0 with the "dismissed" identifier
        // before closing.
        if (rating == 0) {
            submitRating(0, "dismissed");
        }
        super.finish();
    }

    private void setupRatingList() {
        // The adapter starts with 0 stars selected; this runs only after the call log id is known,
        // so the adapter receives a real id.
        ratingAdapter = new StarRatingAdapter(this,
                this,
                callLogId,
                0,
                connectedTime);
        mUnselectedRecyclerView.setAdapter(ratingAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stars are laid out in a single horizontal row.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mUnselectedRecyclerView.setLayoutManager(layoutManager);
    }

    private void applyRating(int rating) {
        ratingAdapter.setRating(rating);
    }

    @Override
    public void onStarRatingClicked(String cardName, int rating, long cardId) {
        this.rating = rating;
        applyRating(rating);
        // Categories for this rating decide the path: if they exist, the full-screen activity
        // collects details and submits; if not, the rating is submitted here as "starred" with a
        // thank-you toast. For example, a rating with no categories is submitted here, then the
        // dialog closes.
        boolean categoriesShowing = MeetingUtils.doCategoriesExistForRating(rating);

        if (categoriesShowing) {
            CallRatingFullScreenActivity.open(this,
                    callLogId,
                    this.rating,
                    connectedTime,
                    "toast",
                    videoEverEnabled,
                    screenShareEverEnabled
            );
        } else {
            submitRating(this.rating, "starred");
            Toaster.successToast(getString(R.string.lkid_send_feedback_thank_you));
        }

        // The delayed finish sees a non-zero rating, so no dismissal is submitted on top.
        ExecuteUtils.execInMainThread(() -> finish(), 100);
    }

    @Override
    public void onCallLogIdResolved(String callLogId) {
        // An empty or null id closes the dialog, and finish then records a dismissal.
        if (!TextUtils.isEmpty(callLogId)) {
            this.callLogId = callLogId;
            setupRatingList();
            mRatingDialogRoot.setVisibility(View.VISIBLE);
            // The time the dialog was shown is stored in epoch milliseconds.
            SettingManager.getInstance().getCitadelAccountConfig().setCallRatingLastShowTime(
                    new DateTime().getMillis());
        } else {
            finish();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside goes through finish, so it counts as a dismissal when no star was
        // chosen.
        setFinishOnTouchOutside(true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Android requires requestWindowFeature to run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rating_dialog_activity);
        ButterKnife.bind(this);

        // The dialog stays hidden until the call log id resolves.
        mRatingDialogRoot.setVisibility(View.GONE);
        // Assumes the launching intent carried extras, as open always adds them.
        phoneNumber = getIntent().getExtras().getString("call.number");
        connectedTime = getIntent().getExtras().getLong("call.connected.time");
        mRatingTitleText.setText(getString(R.string.rating_call_toast_how_was_call));
        videoEverEnabled = getIntent().getExtras().getBoolean("was.video.ever.enabled");
        screenShareEverEnabled = getIntent().getExtras().getBoolean("was.screenshare.ever.enabled");

        callLogIdResolver = new CallLogIdResolver(this, phoneNumber, this);
        // Resolution is asynchronous; its result arrives in onCallLogIdResolved.
        callLogIdResolver.restartLoader();
    }
}
