/*
 * Base fragment for the guest invite screens. On attach it casts the host activity to
 * InviteGuestFragmentInterface and keeps it in host. Subclasses call setupToolbar once mToolbar
 * has been bound from their layout. The toolbar's back button runs the activity's back handling,
 * and its menu item opens an exit confirmation that finishes the activity on OK.
 */
package com.valrivio.fuzeapp.ui.guest;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.OkCancelBaseDialog;

public class BaseInviteGuestFragment extends Fragment {

    InviteGuestFragmentInterface host;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the activity does not implement
        // InviteGuestFragmentInterface. Both onAttach overloads assign host, so either attach path
        // leaves it set.
        host = (InviteGuestFragmentInterface) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (InviteGuestFragmentInterface) context;
    }

    /**
     * The menu listener is set in every case, but it can only fire when showExit inflates the
     * menu.
     */
    protected void setupToolbar(boolean showExit) {
        FuzeTextView toolbarActionBarView = mToolbar.findViewById(R.id.actionbar_title);
        toolbarActionBarView.setText(getActivity().getResources().getText(R.string.guest_capabilities_screen_title));
        mToolbar.findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }

        });

        // Every menu item, whatever its id, opens the exit confirmation and is reported as handled
        // by returning true.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onExitRequested(BaseInviteGuestFragment.this);
                return true;
            }
        });
        if(showExit) {
            mToolbar.inflateMenu(R.menu.new_meeting);
        }
    }

    /**
     * Static helper that forwards to the given instance's private dialog method.
     */
    static void onExitRequested(BaseInviteGuestFragment self) {
        self.showExitConfirmDialog();
    }

    private void showExitConfirmDialog() {
        FuzeMaterialDialog.with(getActivity())
                .setTitle(R.string.exit_guest_invite)
                .setMessage(R.string.lkid_exit_creating_meeting_subtitle)
                .setOkText(R.string.lkid_confirm)
                .setCancelText(R.string.lkid_cancel)
                .setOnOkListener(new OkCancelBaseDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        // OK finishes the whole host activity, not just this fragment.
                        getActivity().finish();
                    }
                })
                .setOnCancelListener(new OkCancelBaseDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        // nothing to do
                    }
                })
                .show();
    }
}
