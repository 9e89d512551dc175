/*
 * Binds JoinMeetingDialog's fields to views in the inflated layout after the base dialog binding
 * has run, and routes button clicks to onGoToMeetingClicked. unbind clears the four fields and the
 * click listener, then hands over to the base binding's unbind.
 */
package com.valrivio.fuzeapp.ui.meetings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog_ViewBinding;

public class JoinMeetingDialog_ViewBinding extends FuzeMaterialDialog_ViewBinding {
    private JoinMeetingDialog dialog;

    private View goToMeetingButtonView;

    public JoinMeetingDialog_ViewBinding(final JoinMeetingDialog dialog, View source) {
        // The base binding runs first, so the base dialog's views are bound before these.
        super(dialog, source);

        this.dialog = dialog;

        // findRequiredViewAsType throws if the id is missing or the view is not a FuzeEditText.
        dialog.mMeetingIDEditText = Utils.findRequiredViewAsType(
                source, R.id.meeting_id, "field 'mMeetingIDEditText'", FuzeEditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_go_to_meeting, "field 'goToMeetingButton' and method 'onGoToMeetingClicked'");
        dialog.goToMeetingButton = Utils.castView(view, R.id.btn_go_to_meeting, "field 'goToMeetingButton'", Button.class);
        // Kept only so unbind can clear its click listener.
        goToMeetingButtonView = view;
        // Debouncing stops a fast double tap from starting validation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onGoToMeetingClicked(clicked);
            }
        });

        dialog.progressBar = Utils.findRequiredViewAsType(
                source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);

        dialog.validIco = Utils.findRequiredViewAsType(
                source, R.id.valid_icon, "field 'validIco'", ImageView.class);
    }

    @Override
    public void unbind() {
        JoinMeetingDialog target = this.dialog;
        // A second unbind throws; the dialog reference doubles as the bound flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.dialog = null;

        target.mMeetingIDEditText = null;
        target.goToMeetingButton = null;
        target.progressBar = null;
        target.validIco = null;

        goToMeetingButtonView.setOnClickListener(null);
        goToMeetingButtonView = null;

        // Called last, so the base class clears its own bindings after this class has cleared its
        // own.
        super.unbind();
    }
}
