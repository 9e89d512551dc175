/*
 * Dialog that lists the current calls so the user can merge all of them or only the selected ones;
 * either choice dismisses the dialog and posts a MergeCallsEvent on the bus. newInstance stores
 * the call list and contact map, and onDecorateContent inflates the list, binds the views, creates
 * MergeCallsRecyclerAdapter and then registers on the bus. While registered, CallEndedEvent
 * removes ended calls from the list. The adapter reports each selection change through
 * onSelectionUpdated. That enables Merge Selected only with two or more selections, and otherwise
 * enables Merge All.
 */
package com.valrivio.fuzeapp.ui.calls.views.groupcall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.sip.CallEndedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.MergeCallsEvent;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.ui.base.BaseCallDialogFragment;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.util.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Map;

public final class MergeCallsDialogFragment extends BaseCallDialogFragment implements MergeCallsRecyclerAdapter.SelectionListener {

    /**
     * The same list object passed to newInstance, so removals in onCallEndedEvent also change the
     * caller's list.
     */
    private List<CallData> calls;
    private Map<Integer, ProfileContact> profileContacts;
    private MergeCallsRecyclerAdapter adapter;
    private Unbinder unbinder;

    @BindView(R.id.merge_list)
    RecyclerView mMergeList;
    @BindView(R.id.merge_all_btn)
    FuzeButton mMergeAllBtn;
    @BindView(R.id.merge_selected_btn)
    FuzeButton mMergeSelectedBtn;

    /**
     * The values are kept in plain fields rather than in the fragment's arguments.
     */
    public static MergeCallsDialogFragment newInstance(List<CallData> calls, Map<Integer, ProfileContact> profileContacts) {
        MergeCallsDialogFragment dialog = new MergeCallsDialogFragment();
        dialog.calls = calls;
        dialog.profileContacts = profileContacts;
        return dialog;
    }

    @Subscribe
    public void onCallEndedEvent(CallEndedEvent event) {
        final CallData sipCallData = event.getSipCallData();

        // calls is null only if newInstance received null.
        if (calls != null)
            calls.remove(sipCallData);

        if (adapter != null) {
            adapter.removeCall(sipCallData);
            // Redraws the whole list after the removal.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDecorateContent(LinearLayout content) {
        final View rootView = LayoutInflater.from(getAppCompatActivity()).inflate(R.layout.merge_calls_list, content,
                true);
        // Makes the inflated list fill the dialog's content area.
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Must run before any @BindView field is used below; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        adapter = new MergeCallsRecyclerAdapter(getAppCompatActivity(), calls, profileContacts);
        adapter.setSelectionListener(this);

        mMergeList.setAdapter(adapter);
        mMergeList.setLayoutManager(getLayoutManager());

        mMergeAllBtn.setText(StringUtils.getFormattedStringApplayer(R.string.merge_all));
        mMergeSelectedBtn.setText(StringUtils.getFormattedStringApplayer(R.string.merge_selected));

        // Sets the initial button state: with no selections, Merge All is enabled and Merge
        // Selected is disabled.
        onSelectionUpdated();

        // Registering only after the adapter exists means onCallEndedEvent can always update the
        // list; this is undone in onDestroyView, not onDestroy.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        // Relies on onDecorateContent having set unbinder.
        unbinder.unbind();
    }

    @OnClick(R.id.merge_all_btn)
    protected final void onMergeAllClicked() {
        if (calls != null && !calls.isEmpty()) {
            // The dialog is dismissed before the event is posted, so the merge is handled with the
            // dialog already closing.
            dismiss();

            BusProvider.getInstance().post(new MergeCallsEvent(calls));
        }
    }

    @OnClick(R.id.merge_selected_btn)
    protected final void onMergeSelectedClicked() {
        // A new list built from the selection map's values, so its order follows HashMap iteration
        // rather than list order.
        final List<CallData> selectedCalls = adapter.selectedCallList();
        // With nothing selected, the click does nothing and the dialog stays open.
        if (!selectedCalls.isEmpty()) {
            dismiss();

            BusProvider.getInstance().post(new MergeCallsEvent(selectedCalls));
        }
    }

    @Override
    public void onSelectionUpdated() {
        // Guards calls made before onDecorateContent has created the adapter.
        if (adapter == null) {
            return;
        }

        // For example, one selection gives false: Merge All is enabled in white on the positive
        // background and Merge Selected is greyed out. Two selections swap both buttons.
        boolean isMergeSelectedEnabled = adapter.selectedCallList().size() > 1;

        // Toggle Merge All button.
        mMergeAllBtn.setEnabled(!isMergeSelectedEnabled);

        final int allReadyBtnTxtColor = getAppCompatActivity().getResources().getColor(isMergeSelectedEnabled ? R.color.grey1d : R.color.white);
        mMergeAllBtn.setTextColor(allReadyBtnTxtColor);

        final int allReadyBtnBgRes = isMergeSelectedEnabled ? R.drawable.disabled_button_sel : R.drawable.positive_btn_sel;
        mMergeAllBtn.setBackgroundResource(allReadyBtnBgRes);

        // Toggle Merge Selected button.
        mMergeSelectedBtn.setEnabled(isMergeSelectedEnabled);

        final int selectedBtnTxtColor = getAppCompatActivity().getResources().getColor(isMergeSelectedEnabled ? R.color.white : R.color.grey1d);
        mMergeSelectedBtn.setTextColor(selectedBtnTxtColor);

        final int selectedBtnBgRes = isMergeSelectedEnabled ? R.drawable.positive_btn_sel : R.drawable.disabled_button_sel;
        mMergeSelectedBtn.setBackgroundResource(selectedBtnBgRes);
    }

    /**
     * Runs after the base dialog builds its view. It reuses the base title and hides the search
     * controls this list does not use.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getDialogTitle().setText(StringUtils.getFormattedStringApplayer(R.string.select_which_calls_to_merge));
        getClearSearchBtn().setVisibility(View.GONE);
        getSearchField().setVisibility(View.GONE);
    }

}
