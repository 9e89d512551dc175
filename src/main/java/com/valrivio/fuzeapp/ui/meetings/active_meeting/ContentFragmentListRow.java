/*
 * Builds one row of a meeting's content list. The row shows the file name, an icon chosen by
 * extension, a subtitle of size and extension, and an upload progress bar, and keeps them current
 * by subscribing to the content item's events. Tapping the front area makes the item active in the
 * meeting's content modality; tapping the delete view removes it. Either way the row then tells
 * its Delegate. In finalize the item subscription is undone and the item and modality are
 * released.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.meetings.util.BitmapUtils;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.model.ContentModality;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.MeetingContentItem;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.CMeetingContentItemEvent;
import com.valrivio.fuzemeeting.jni.meetings.IMeetingContentItem;
import com.valrivio.fuzemeeting.util.Utils;

public class ContentFragmentListRow extends FrameLayout implements View.OnClickListener {

    private static final String TAG = ContentFragmentListRow.class.getName();

    private Activity activity;
    private Meeting meeting;
    private MeetingContentItem contentItem;
    private ContentModality contentModality;

    private TextView subtitleText;
    private ProgressBar progressBar;

    private Delegate delegate;

    /**
     * Forwards every item event to handleItemEvent and drops param3. The same instance is passed
     * to both subscribe and unsubscribe, so this field must keep holding it.
     */
    EventSink eventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventId, long flags, int param1, long param2, Object param3) {
            handleItemEvent(handle, eventId, flags, param1, param2);
        }
    };

    /**
     * The subtitle is filled at once. The progress bar is updated only when the item reports it is
     * initialized; otherwise it keeps the layout's state until an event arrives.
     */
    public ContentFragmentListRow(Activity activity, MeetingContentItem contentItem, Meeting meeting) {
        super(activity);
        this.activity = activity;
        this.meeting = meeting;
        contentModality = meeting.getContentModality();
        this.contentItem = contentItem;
        this.contentItem.subscribeForEvents(eventSink);
        String fileName = contentItem.getFileName();

        LayoutInflater inflater = this.activity.getLayoutInflater();
        // Inflated without attaching, so the row can be configured first and then added once by
        // the addView call at the end.
        View row = inflater.inflate(R.layout.content_fragment_list_row, this, false);

        TextView titleText = row.findViewById(R.id.add_content_row_title);
        titleText.setText(fileName);

        // The icon key is the text after the last dot, so "notes.txt" gives "txt". A name with no
        // dot, or with only a leading dot such as ".profile", is passed whole.
        String fileNameExt = fileName;
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex > 0) {
            fileNameExt = fileName.substring(dotIndex + 1);
        }
        Bitmap bmp = BitmapUtils.getFileBmpByType(this.activity.getResources(), fileNameExt);
        ImageView fileIcon = row.findViewById(R.id.add_contnet_row_icon);
        fileIcon.setImageBitmap(bmp);

        subtitleText = row.findViewById(R.id.add_content_row_subtitle);
        updateSubtitle();
        progressBar = row.findViewById(R.id.progress_bar);
        if (contentItem.getIsInitialized()) {
            updateProgress();
        }

        LinearLayout frontLayout = row.findViewById(R.id.add_content_row_front_layout);
        frontLayout.setOnClickListener(this);
        // The front layout is as wide as the display in pixels and fills the row's height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getLayoutWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        frontLayout.setLayoutParams(params);

        View deleteButton = row.findViewById(R.id.add_content_row_delete);
        deleteButton.setOnClickListener(this);

        addView(row);
    }

    /**
     * Removes the item from the modality before notifying. The delegate must be set by then,
     * because it is called without a check.
     */
    private void deleteRow() {
        contentModality.remove(contentItem);
        delegate.onRowDeleted(this);
    }

    /**
     * Activates the item by its id, notifies the delegate, then records a tracking event tagged
     * with the meeting's tenant key.
     */
    private void selectRow() {
        String guid = contentItem.getId();
        contentModality.makeActive(guid);
        delegate.onRowSelected(this);
        MixPanelEventsHelper.trackInMeeting("share",
                "content",
                "locker",
                null,
                null,
                meeting.getTenantKey(),
                null,
                null);
    }

    /**
     * flags is a bitmask of changed properties. The checks are separate ifs because one event can
     * carry several bits, so the subtitle may be refreshed more than once per event. Events other
     * than PropertiesChanged are only logged.
     */
    private void handleItemEvent(long signal, int eventId, long flags, int param1, long param2) {
        Utils.logEventMsg(TAG, "onMeetingContentItemEvent", signal, eventId, flags, param1, param2);
        CMeetingContentItemEvent.EventType eventType = CMeetingContentItemEvent.EventType.swigToEnum(eventId);

        switch (eventType) {
            case PropertiesChanged:
                if (AppLayer.isFlagSet(flags, IMeetingContentItem.Properties.IsInitialized.swigValue())) {
                    updateSubtitle();
                }
                if (AppLayer.isFlagSet(flags, IMeetingContentItem.Properties.UploadState.swigValue())) {
                    updateProgress();
                    updateSubtitle();
                }
                // A progress change shows the bar whatever the upload state is, until an
                // UploadState change hides it again.
                if (AppLayer.isFlagSet(flags, IMeetingContentItem.Properties.Progress.swigValue())) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(contentItem.getProgress());
                }
                if (AppLayer.isFlagSet(flags, IMeetingContentItem.Properties.FileName.swigValue())
                    || AppLayer.isFlagSet(flags, IMeetingContentItem.Properties.Size.swigValue())
                    || AppLayer.isFlagSet(flags, IMeetingContentItem.Properties.Type.swigValue())) {
                    updateSubtitle();
                    updateProgress();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the bar with the item's progress while transferring or processing, and hides it in the
     * complete, failed and none states. An IllegalArgumentException raised while reading the state
     * is logged, and the bar is left unchanged.
     */
    private void updateProgress() {
        try {
            IMeetingContentItem.UploadStates state = contentItem.getUploadState();

            switch (state) {
                case UploadStateComplete:
                case UploadStateFailed:
                case UploadStateNone:
                    progressBar.setVisibility(View.GONE);
                    break;
                case UploadStateTransferring:
                case UploadStateProcessing:
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(contentItem.getProgress());
                    break;
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * The subtitle is the size formatted by Utils.getFileSize, then a comma, then the extension
     * found by the same rule as the icon. For "a.pdf" that is the formatted size followed by ",
     * pdf".
     */
    private void updateSubtitle() {
        String fileName = contentItem.getFileName();
        int fileSize = contentItem.getSize();
        String fileNameToShow = fileName;
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex > 0) {
            fileNameToShow = fileName.substring(dotIndex + 1);
        }
        subtitleText.setText(Utils.getFileSize(fileSize) + ", " + fileNameToShow);
    }

    private int getLayoutWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Undoes the constructor's subscription and releases the item and the modality taken from the
     * meeting, each only if it is non-null.
     */
    @Override
    protected void finalize() throws Throwable {
        if (contentItem != null) {
            contentItem.unsubscribeForEvents(eventSink);
            contentItem.release();
        }

        if (contentModality != null) {
            contentModality.release();
        }
        super.finalize();
    }

    /**
     * Dispatches by view id, because one listener serves both the front layout and the delete
     * view.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_content_row_front_layout) {
            selectRow();
        } else if(v.getId() == R.id.add_content_row_delete){
            deleteRow();
        }
    }

    public interface Delegate {
        void onRowDeleted(ContentFragmentListRow row);
        void onRowSelected (ContentFragmentListRow row);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }
}
