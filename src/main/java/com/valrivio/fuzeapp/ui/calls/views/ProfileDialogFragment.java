/*
 * Full-screen dialog showing a contact's profile cards during a call, with close and stop-call
 * buttons. getInstance stores the profile in the arguments and the context in a field.
 * onCreateView reads the profile back from the arguments to fill the card pager, and show() needs
 * the stored context to be a FragmentActivity. A stop-call click goes to the callback only if one
 * was set.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.profile.details.controllers.SingleProfileRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.profile.helper.CardContext;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.FuzeRecyclerViewPager;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeFullScreenDialogFragment;

public class ProfileDialogFragment extends FuzeFullScreenDialogFragment {

    /**
     * Tag that show() uses when adding the dialog.
     */
    public static final String PROFILE_DIALOG_TAG = "profile_dialog";
    /**
     * Arguments key for the serialized profile.
     */
    private static final String PROFILE = "ProfileDialogFragment.Profile";

    @BindView(R.id.profile_cards)
    FuzeRecyclerViewPager mRecyclerView;

    /**
     * Optional; while null, stop-call clicks do nothing.
     */
    private ProfileDialogCallback callback;
    /**
     * Set only by getInstance; show() casts it to FragmentActivity.
     */
    private Context context;
    private ProfileContact profile;

    /**
     * The profile is also kept in the arguments, for a dialog the system recreates; the context
     * stays in a field for show(), which needs it to be a FragmentActivity.
     */
    public static ProfileDialogFragment getInstance(Context context, ProfileContact profile) {
        ProfileDialogFragment profileDialogFragment = new ProfileDialogFragment();
        profileDialogFragment.profile = profile;
        profileDialogFragment.context = context;
        Bundle arguments = new Bundle();
        arguments.putSerializable(PROFILE, profile);
        profileDialogFragment.setArguments(arguments);
        return profileDialogFragment;
    }

    @OnClick(R.id.close)
    public final void close() {
        dismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_call_profile_fragment, container, false);

        ButterKnife.bind(this, view);

        // Cards are built for the IN_CALL context from the profile in the arguments and the
        // activity the dialog is shown in.
        profile = (ProfileContact) requireArguments().getSerializable(PROFILE);
        mRecyclerView.setAdapter(new SingleProfileRecyclerViewAdapter(getChildFragmentManager(),
                requireActivity(),
                profile, CardContext.IN_CALL,
                false,
                null));

        return view;
    }

    @OnClick(R.id.btn_call)
    public final void onStopCallClicked() {
        if (callback != null) {
            callback.onStopCallClicked();
        }
    }

    public final void setOnStopCallListener(ProfileDialogCallback callback) {
        this.callback = callback;
    }

    public void show() {
        // Throws ClassCastException if the stored context is not a FragmentActivity.
        show(((FragmentActivity) this.context).getSupportFragmentManager(), PROFILE_DIALOG_TAG);
    }

    public interface ProfileDialogCallback {

        void onStopCallClicked();
    }
}
