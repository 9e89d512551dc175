/*
 * Binds MergeCallsDialogFragment's list and two buttons to views in the source layout and sends
 * button clicks to onMergeAllClicked and onMergeSelectedClicked. Both listeners are ButterKnife
 * DebouncingOnClickListener instances, which ignore further clicks until the current one's
 * re-enable has been posted on the main thread. The clicked views are kept in fields so unbind can
 * detach their listeners later. unbind then clears the fragment's fields and the base bindings.
 */
package com.valrivio.fuzeapp.ui.calls.views.groupcall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.BaseCallDialogFragment_ViewBinding;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;

public final class MergeCallsDialogFragment_ViewBinding extends BaseCallDialogFragment_ViewBinding {
    private MergeCallsDialogFragment target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View mergeAllView;
    private View mergeSelectedView;

    public MergeCallsDialogFragment_ViewBinding(final MergeCallsDialogFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mMergeList = Utils.findRequiredViewAsType(source, R.id.merge_list, "field 'mMergeList'", RecyclerView.class);

        // The description names both the field and the method, so a missing view is reported for
        // both bindings.
        View mergeAllView = Utils.findRequiredView(source, R.id.merge_all_btn, "field 'mMergeAllBtn' and method 'onMergeAllClicked'");
        target.mMergeAllBtn = Utils.castView(mergeAllView, R.id.merge_all_btn, "field 'mMergeAllBtn'", FuzeButton.class);
        this.mergeAllView = mergeAllView;
        mergeAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMergeAllClicked();
            }
        });

        View mergeSelectedView = Utils.findRequiredView(source, R.id.merge_selected_btn, "field 'mMergeSelectedBtn' and method 'onMergeSelectedClicked'");
        target.mMergeSelectedBtn = Utils.castView(mergeSelectedView, R.id.merge_selected_btn, "field 'mMergeSelectedBtn'", FuzeButton.class);
        this.mergeSelectedView = mergeSelectedView;
        mergeSelectedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMergeSelectedClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MergeCallsDialogFragment target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMergeList = null;
        target.mMergeAllBtn = null;
        target.mMergeSelectedBtn = null;

        // Detaching the listener stops the view from holding a reference to the fragment through
        // the anonymous class.
        mergeAllView.setOnClickListener(null);
        mergeAllView = null;

        mergeSelectedView.setOnClickListener(null);
        mergeSelectedView = null;

        // Called last so the base class clears its own bindings after this one.
        super.unbind();
    }

}
