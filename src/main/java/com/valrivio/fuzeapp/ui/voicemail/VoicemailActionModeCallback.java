/*
 * Drives the contextual action bar used while voicemail rows are multi-selected. It inflates the
 * multi-select menu and turns the selected positions in the shared MultiSelector into voicemail
 * items. It then hands those items to the adapter to mark as listened, mark as unlistened or
 * delete. The mark actions finish the mode at once, while delete first opens a confirmation dialog
 * and finishes only from its OK action. Finishing clears the selection, turns selection off, tells
 * the activity and rebinds every row.
 */
package com.valrivio.fuzeapp.ui.voicemail;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.ModalMultiSelectorCallback;
import com.bignerdranch.android.multiselector.MultiSelector;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.model.VoicemailHistoryItem;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class VoicemailActionModeCallback extends ModalMultiSelectorCallback {

    /**
     * These are supplied by the owning adapter. The adapter is used both to read items by position
     * and to carry out the mark and delete actions.
     */
    private AppCompatActivity activity;
    private RecyclerView recyclerView;
    private VoicemailRecyclerAdapter adapter;
    private ImageLoader imageLoader;

    VoicemailActionModeCallback(MultiSelector selectionTracker, AppCompatActivity activity,
                                RecyclerView recyclerView, VoicemailRecyclerAdapter adapter, ImageLoader imageLoader) {
        super(selectionTracker);
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.imageLoader = imageLoader;
    }

    /**
     * Selections are cleared and turned off before notifyDataSetChanged, so the rows rebind
     * without any selected positions.
     */
    private void finishActionMode(ActionMode mode) {
        mode.finish();
        getMultiSelector().clearSelections();
        getMultiSelector().setSelectable(false);
        activity.onSupportActionModeFinished(mode);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each position is read from the adapter at call time, in the order the MultiSelector reports
     * them. An empty selection gives an empty list, so this must run before anything clears the
     * selection.
     */
    private List<VoicemailHistoryItem> getSelectedItems() {
        List<Integer> selectedPositions = getMultiSelector().getSelectedPositions();
        List<VoicemailHistoryItem> selectedItems = new ArrayList<>();
        for (int i = 0; i < selectedPositions.size(); i++) {
            selectedItems.add(adapter.getItem(selectedPositions.get(i)));
        }
        return selectedItems;
    }

    private void deleteSelected(ActionMode mode) {
        // The items are gathered before finishActionMode clears the selection; otherwise the list
        // would be empty.
        adapter.delete(getSelectedItems());
        finishActionMode(mode);
    }

    private void showDeleteConfirmation(ActionMode mode) {
        // Zero or one selected item picks the single-item message; two or more pick the plural
        // one.
        int message = getSelectedItems().size() <= 1 ? R.string.voicemail_delete_message_single : R.string.voicemail_delete_message_multiple;
        // Deletion runs only from the OK listener, so the selection survives until the user
        // confirms.
        FuzeMaterialDialog.with(activity)
                .setTitle(R.string.kdeletevoicemail)
                .setMessage(message)
                .setOkText(R.string.lkid_delete)
                .setCancelText(R.string.lkid_cancel)
                .setOnOkListener(() -> deleteSelected(mode))
                .show();
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // The mark actions and any unknown id fall through to finishActionMode below.
        switch (item.getItemId()) {
            case R.id.mark_as_read:
                adapter.markAsListened(getSelectedItems());
                break;
            case R.id.mark_as_unread:
                adapter.unmarkAsListened(getSelectedItems());
                break;
            case R.id.delete:
                showDeleteConfirmation(mode);
                return false; // action mode stays open until the deletion is confirmed
            default:
                break;
        }
        finishActionMode(mode);
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Selected rows that are on screen are redrawn in the normal look, and rows with no holder
        // are skipped. This must run before finishActionMode, which clears the positions read
        // here.
        List<Integer> selectedItems = getMultiSelector().getSelectedPositions();
        for (int i = 0; i < selectedItems.size(); i++) {
            int position = selectedItems.get(i);
            VoicemailHolderAdapter targetView = (VoicemailHolderAdapter) recyclerView.findViewHolderForAdapterPosition(position);
            if (targetView != null) {
                targetView.bindNormalState(imageLoader);
            }
        }
        finishActionMode(mode);
        super.onDestroyActionMode(mode);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the mode start with the inflated menu.
        super.onCreateActionMode(mode, menu);
        activity.getMenuInflater().inflate(R.menu.multi_select_menu, menu);
        return true;
    }

    /**
     * The selected count is passed as the format argument; for example, three selected rows pass
     * 3.
     */
    final void updateTitle(ActionMode mode) {
        mode.setTitle(StringUtils.getFormattedStringApplayer(R.string.title_selected, getMultiSelector().getSelectedPositions().size()));
    }

}
