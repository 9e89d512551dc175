/*
 * Shows the active meeting's content items as a list of row views and lets the user add files,
 * photos or a whiteboard to that meeting, or stop what it shows. Each add action looks up the
 * active meeting again, acts on its content modality, releases both handles and then rebuilds the
 * rows with loadRows, so the list shows the meeting after the change. File and photo picking is
 * handed to an AddFilesMenuController created in onCreateView, which calls back into
 * addContentItemsToMeeting, uploadFile and popFragment. Row events come back through onRowSelected
 * and onRowDeleted.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valrivio.fuzeapp.databinding.ContentFragmentBinding;
import com.valrivio.fuzeapp.ui.meetings.util.AddFilesMenuController;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.ContentItem;
import com.valrivio.fuzemeeting.applayer.model.ContentModality;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.MeetingContentItem;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Content panel of a meeting in progress: lists the meeting's content items (one
 * {@link ContentFragmentListRow} each), adds files, photos and whiteboards, and stops the active
 * content. The hosting screen hears through {@link Delegate} when content is shown or stopped and
 * when the panel is to be closed.
 */
public class ContentFragment extends Fragment implements ContentFragmentListRow.Delegate, AddFilesMenuController.Delegate {

    /** The hosting screen. */
    public interface Delegate {
        void onCloseContentFragmentButtonClick();

        void onContentStateChanged(boolean contentVisible);
    }

    /**
     * Set by the host. Every call to it is guarded against null, so without a delegate closing and
     * content changes are not reported anywhere.
     */
    public Delegate delegate;

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private ContentFragmentBinding binding;
    /**
     * Created in onCreateView. onActivityResult and popFragment use it without a null check, so
     * they expect the view to have been created.
     */
    private AddFilesMenuController addFilesMenuController;
    /**
     * The row views themselves, which RowsAdapter hands out as the list's item views. loadRows
     * empties and refills it.
     */
    private final List<ContentFragmentListRow> rows = new ArrayList<>();
    private final RowsAdapter rowsAdapter = new RowsAdapter();

    public static ContentFragment newInstance() {
        return new ContentFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ContentFragmentBinding.inflate(inflater, container, false);
        // The fragment is the controller's Delegate, so picked items, uploads and pops come back
        // to the overrides below.
        addFilesMenuController = new AddFilesMenuController(requireActivity(), this, this);
        binding.addContentList.setAdapter(rowsAdapter);
        binding.addContentCancelButton.setOnClickListener(v -> close());
        binding.addContentFiles.setOnClickListener(v -> addFilesMenuController.inMeetingAddFiles(v));
        binding.addContentCamera.setOnClickListener(v -> addFilesMenuController.onCameraButton(v));
        binding.addContentWhiteboard.setOnClickListener(v -> addWhiteboard());
        binding.addContentStopRow.setOnClickListener(v -> stopContent());
        // Runs after the adapter is attached, so the notifyDataSetChanged at the end of loadRows
        // refreshes the list just set.
        loadRows();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The rows are views built with the activity, so they are dropped with the view, and the
        // binding is nulled so the old hierarchy is not held.
        addFilesMenuController.destroyPopupMenu();
        rows.clear();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo and file pickers are started through this fragment; their results go back to
        // the controller that asked for them.
        addFilesMenuController.onActivityResult(requestCode, resultCode, data);
    }

    /** Back closes the content locker first, if it is open, and otherwise the panel. */
    public void onBackPressed() {
        // The controller is null before the first onCreateView; back then only closes the panel.
        if (addFilesMenuController != null && addFilesMenuController.getContentLockerFragment() != null) {
            popFragment();
        } else {
            close();
        }
    }

    @Override
    public void onRowDeleted(ContentFragmentListRow row) {
        // Only the local list changes; nothing is reloaded from the meeting.
        rows.remove(row);
        rowsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRowSelected(ContentFragmentListRow row) {
        // The row has already made its item the active content.
        if (delegate != null) {
            delegate.onContentStateChanged(true);
        }
        // The host hears that content is visible before it is asked to close the panel.
        close();
    }

    @Override
    public void addContentItemsToMeeting(ArrayList<ContentItem> fuzeItems, String source) {
        // With no active meeting, or one that is not valid, the items are not added, but the
        // picker is still popped and the rows reloaded.
        Meeting meeting = getActiveMeeting();
        if (meeting != null && meeting.isValid()) {
            String meetingUrl = meeting.getUrl();
            for (ContentItem item : fuzeItems) {
                // Each picked item is added on its own, addressed by the meeting's URL.
                item.addToMeeting(meetingUrl);
            }
            meeting.release();
        }
        popFragment();
        loadRows();
    }

    @Override
    public void uploadFile(AddFilesMenuController controller, String filename, String imagePath, String source) {
        Meeting meeting = getActiveMeeting();
        if (meeting != null && meeting.isValid()) {
            ContentModality contentModality = meeting.getContentModality();
            // Uploads the picked file under the given name from its local path; source is not used
            // here.
            contentModality.upload(filename, imagePath);
            contentModality.release();
            meeting.release();
        }
        loadRows();
    }

    @Override
    public void popFragment() {
        addFilesMenuController.popFragment(AddFilesMenuController.FUZE);
    }

    private void close() {
        if (delegate != null) {
            delegate.onCloseContentFragmentButtonClick();
        }
    }

    private void addWhiteboard() {
        Meeting meeting = getActiveMeeting();
        if (meeting != null && meeting.isValid()) {
            ContentModality contentModality = meeting.getContentModality();
            contentModality.addWhiteboard();
            contentModality.release();
            meeting.release();
        }
        loadRows();
    }

    // "-1" is the content id for "nothing is shown".
    private void stopContent() {
        Meeting meeting = getActiveMeeting();
        if (meeting != null && meeting.isValid()) {
            ContentModality contentModality = meeting.getContentModality();
            contentModality.makeActive("-1");
            contentModality.release();
            meeting.release();
        }
        // The host is told content is off even when no valid meeting was found.
        if (delegate != null) {
            delegate.onContentStateChanged(false);
        }
        close();
    }

    private void loadRows() {
        // Cleared first, so a missing or invalid meeting, or a fragment with no activity, leaves
        // an empty list.
        rows.clear();
        Meeting meeting = getActiveMeeting();
        if (meeting != null && meeting.isValid() && getActivity() != null) {
            ContentModality contentModality = meeting.getContentModality();
            for (MeetingContentItem item : contentModality.getMeetingContentItems()) {
                // Each row gets the meeting handle, and this fragment as its delegate so selects
                // and deletes come back here.
                ContentFragmentListRow row = new ContentFragmentListRow(getActivity(), item, meeting);
                row.setDelegate(this);
                rows.add(row);
            }
            contentModality.release();
        }
        rowsAdapter.notifyDataSetChanged();
    }

    private static Meeting getActiveMeeting() {
        // The manager handle is released at once. The returned meeting may be null, and the
        // callers release it when they are done.
        MeetingsManager meetingsManager = new Application().getMeetingsManager_();
        Meeting meeting = meetingsManager.getActiveMeeting();
        meetingsManager.release();
        return meeting;
    }

    /**
     * getView ignores convertView and returns the prebuilt row at that position; the position also
     * serves as the item id.
     */
    private class RowsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return rows.get(position);
        }
    }
}
