/*
 * Shows a meeting's shared note in a NotesWebview, opened for a result. onCreate chooses the
 * source: a restored WebView state, a conversation's persistent note (creating its meeting first
 * when needed, behind a progress dialog), or the active meeting's first note item. Closing goes
 * through closeNoteAndTrack. It either brings the meetings screen forward when the note belongs to
 * the active meeting, or finishes with a result carrying the conversation id, and logs an
 * analytics event. Bus subscriptions close the note when its meeting ends and set edit permission
 * from presenter status.
 */
package com.valrivio.fuzeapp.ui.meetings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.meetings.MeetingBusEvent;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.NotesWebview;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzeapp.util.ThemeUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;
import com.valrivio.fuzemeeting.applayer.model.NoteItem;
import com.squareup.otto.Subscribe;

public class PersistentNoteActivity extends BaseActivity {
    /**
     * Request code used by both open methods; the opener's onActivityResult receives it together
     * with the result set in closeNoteAndTrack.
     */
    public static final int FETCH_NOTE_REQUEST = 2526;

    public static final String INTENT_EXTRA_CONVERSATION_ID = "conversationId";

    private static final LogUtils logger = LogUtils.getInstance();
    public static final String TAG = LogUtils.makeLogTag(PersistentNoteActivity.class);

    /**
     * Decides whether long clicks reach the WebView. It starts from the "canEdit" extra (default
     * true) and is replaced by presenter events.
     */
    private boolean canEdit;

    private FuzeConversation conversation;

    /**
     * Matched against meeting-ended events and the active meeting's id. It comes from the
     * conversation, from the active meeting when only a "noteId" extra is present, or from a newly
     * created persistent meeting; otherwise it stays null.
     */
    private String meetingId;

    @BindView(R.id.webview)
    public NotesWebview webview;

    private ProgressDialog progressDialog;

    /**
     * True only when the conversation-id extra was present; it decides whether closing returns
     * RESULT_OK with that id.
     */
    private boolean hasConversationExtra;

    /**
     * Set just before recreate() on a configuration change and read by onSaveInstanceState.
     */
    private boolean configurationChanging = false;

    /**
     * The context is cast to Activity to start for a result, so it must be one.
     */
    public static void open(Context context, String conversationId, boolean canEdit) {
        Intent intent = new Intent(context, PersistentNoteActivity.class);
        intent.putExtra(INTENT_EXTRA_CONVERSATION_ID, conversationId);
        intent.putExtra("canEdit", canEdit);
        ((Activity) context).startActivityForResult(intent, FETCH_NOTE_REQUEST);
    }

    /**
     * Without a conversation id, onCreate falls back to the active meeting's note unless saved
     * state is restored.
     */
    public static void open(Context context, boolean canEdit) {
        Intent intent = new Intent(context, PersistentNoteActivity.class);
        intent.putExtra("canEdit", canEdit);
        ((Activity) context).startActivityForResult(intent, FETCH_NOTE_REQUEST);
    }

    /**
     * Example: with meetingId "A" and an active meeting "A" that has a note item, the meetings
     * screen comes forward, the activity stays, and the source logged is "meeting". With active
     * meeting "B" or none, the activity finishes instead. It returns RESULT_OK plus the
     * conversation id if one was passed in, or RESULT_CANCELED with an empty intent, and logs
     * meetingId with source "chat".
     */
    private void closeNoteAndTrack() {
        String trackEventType = "view";
        String trackEventSource = "chat";
        String trackEventId;
        Meeting activeMeeting = null;
        MeetingsManager meetingsManager = FuzeManager.getInstance().getFuzeMeetingsManager().getMeetingsManager();
        if (meetingsManager != null) {
            activeMeeting = meetingsManager.getActiveMeeting();
        }
        if (activeMeeting != null && FuzeManager.getInstance().getFuzeMeetingsManager().getMeetingsManager().getActiveMeeting().getNoteModality()  != null && activeMeeting.getNoteModality().getNoteItems().length > 0
                && TextUtils.equals(meetingId, activeMeeting.getId())) {
            MeetingsActivity.bringMeetingsActivityToForeground(this);
            trackEventId = activeMeeting.getId();
            trackEventSource = "meeting";
        } else {
            Intent intent = new Intent();
            int resultCode = RESULT_CANCELED;
            if (hasConversationExtra) {
                intent.putExtra(INTENT_EXTRA_CONVERSATION_ID, conversation.getId());
                resultCode = RESULT_OK;
            }
            // The result must be set before finish for the opener to receive it.
            setResult(resultCode, intent);
            finish();
            trackEventId = meetingId;
        }
        MixPanelEventsHelper.trackNotes(trackEventId, trackEventType, trackEventSource);
    }

    private void configureWebView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);

        // setForceDark exists from Android 10, so it is only applied when SdkUtils.hasQ() holds
        // and the app is in night mode.
        if (SdkUtils.hasQ() && ThemeUtils.isNightMode(this)) {
            webSettings.setForceDark(WebSettings.FORCE_DARK_ON);
        }

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Dismisses the dialog shown by loadNote once the page has loaded.
                hideProgressDialog();
            }
        });

        // The lambda calls shouldBlockLongClick on each click, so later changes to canEdit apply
        // without setting the listener again.
        webview.setOnLongClickListener(v -> (shouldBlockLongClick(v)));
        webview.setBackgroundColor(ContextCompat.getColor(this, R.color.app_bg));
    }

    /**
     * On success the conversation now has a meeting id, which is copied before the note loads. On
     * failure the dialog is hidden and a toast shown, leaving the WebView empty.
     */
    private void createMeetingForNote() {
        MeetingUtils.createPersistentMeeting(conversation, new MeetingUtils.PersistentMeetingCallback() {
            @Override
            public void onMeetingCreated() {
                meetingId = conversation.getMeetingId();
                loadPersistentNote();
            }

            @Override
            public void onMeetingCreationFailed() {
                hideProgressDialog();

                Toast.makeText(PersistentNoteActivity.this, R.string.create_meeting_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // The dialog is dismissed. showLoadingDialog calls this before replacing
            // it with a new one.
            progressDialog.dismiss();
        }
    }

    /**
     * Initializes the app layer if needed, then shows the first note item. This requires an active
     * meeting whose note modality has at least one item.
     */
    private void loadActiveMeetingNote() {
        if (!FuzeManager.getInstance().getFuzeMeetingsManager().isApplayerBeenInitialized()) {
            FuzeManager.getInstance().getFuzeMeetingsManager().initializeApplayer(new Application());
        }

        NoteItem note = FuzeManager.getInstance().getFuzeMeetingsManager().getActiveApplayerMeeting().getNoteModality().getNoteItems()[0];
        webview.start(note, true);
    }

    /**
     * Does nothing without a conversation. With one, it shows the dialog and loads the note
     * directly, or creates the persistent meeting first.
     */
    private void loadNote() {
        if (conversation != null) {
            showLoadingDialog();

            if (conversation.isPersistentMeetingCreated()) {
                loadPersistentNote();
            } else {
                createMeetingForNote();
            }
        }
    }

    private void loadPersistentNote() {
        if (!FuzeManager.getInstance().getFuzeMeetingsManager().isApplayerBeenInitialized()) {
            FuzeManager.getInstance().getFuzeMeetingsManager().initializeApplayer(new Application());
        }

        // A fresh note item is handed to the WebView, then initialized with the conversation's
        // note id, meetingId, the conversation id and its name.
        NoteItem note = FuzeManager.getInstance().getFuzeMeetingsManager().getMeetingsManager().createNoteItem_();
        webview.start(note, false);
        note.initialize(conversation.getNoteId(), meetingId, conversation.getId(), conversation.getName());
    }

    private void onNavigationClick(View v) {
        // Hides the keyboard before closing so it does not stay over the previous screen.
        UiUtil.hideInputMethod(getCurrentFocus());
        closeNoteAndTrack();
    }

    // Consumes long clicks when editing is not allowed
    private boolean shouldBlockLongClick(View v) {
        return !canEdit;
    }

    private void showLoadingDialog() {
        // Dismissing any previous dialog first keeps a single dialog when loading restarts.
        hideProgressDialog();
        progressDialog = new ProgressDialog(this, R.style.FuzeProgressDialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(ResourceUtils.getString(R.string.lkid_loading));
        progressDialog.show();
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.persistent_shared_note_lower_case));
        toolbar.setNavigationIcon(R.drawable.close_button);
        toolbar.setTitleTextColor(ResourceUtils.getColor(this, R.color.white));
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    @Override
    public void onBackPressed() {
        // closeNoteAndTrack sets the result before default back handling runs.
        closeNoteAndTrack();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Every handled configuration change rebuilds the activity; the flag is set first so
        // onSaveInstanceState during the rebuild sees it.
        configurationChanging = true;
        recreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.persistent_note_activity);
        ButterKnife.bind(this);
        setToolbar();
        configureWebView();

        hasConversationExtra = false;
        if (getIntent().getStringExtra(INTENT_EXTRA_CONVERSATION_ID) != null) {
            hasConversationExtra = true;
            conversation = FuzeManager.getInstance().getFuzeConversationsManager().getConversationById(getIntent().getStringExtra(INTENT_EXTRA_CONVERSATION_ID));
            meetingId = conversation.getMeetingId();
        } else if (getIntent().getStringExtra("noteId") != null) {
            // Only the presence of the "noteId" extra matters; its value is never read, and the
            // active meeting's id becomes meetingId.
            if (FuzeManager.getInstance().getFuzeMeetingsManager().getActiveMeeting() != null) {
                meetingId = String.valueOf(FuzeManager.getInstance().getFuzeMeetingsManager().getActiveMeeting().getId());
            }
        }

        // Defaults to true, so editing is allowed unless the opener passed false.
        canEdit = getIntent().getBooleanExtra("canEdit", true);

        // A bundle holding this key restores the WebView and skips loading; a fresh start loads
        // the conversation's note, or the active meeting's note when there is no conversation.
        if (savedInstanceState != null && savedInstanceState.containsKey("WEBVIEW_CHROMIUM_STATE")) {
            webview.restoreState(savedInstanceState);
        } else if (conversation != null) {
            loadNote();
        } else {
            loadActiveMeetingNote();
        }

        // Registered last, so bus events arrive only after meetingId and canEdit are set.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);

        // Dismissing the dialog here avoids leaking its window when the activity is destroyed
        // mid-load.
        hideProgressDialog();
        webview.stop();
        super.onDestroy();
    }

    @Subscribe
    public void onMeetingEvent(MeetingBusEvent event) {
        switch (event.getType()) {
            case ENDED:
                // Only an ended event for this note's meeting closes it; other event types are
                // ignored.
                if (event.getMeetingId().equals(meetingId)) {
                    closeNoteAndTrack();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        UiUtil.hideInputMethod(getCurrentFocus());
    }

    @Subscribe
    public void onPresenterStatusEvent(PresenterStatusEvent event) {
        // Presenters get long clicks on the note; non-presenters have them blocked.
        canEdit = event.isPresenter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // During a configuration-driven recreate no state is saved, so the new instance finds no
        // saved key and loads the note again.
        if (!configurationChanging) {
            webview.saveState(outState);
            configurationChanging = false;
        }
    }
}
