/*
 * Shows a layout chosen by resource id inside a rounded, full-height bottom sheet dialog. The id
 * travels in the fragment arguments from newInstance to onCreate. It is inflated and bound in
 * onCreateView, and the bindings are released in onDestroyView. The close button and the optional
 * OK button both dismiss the sheet, and the peek height leaves room for a toolbar.
 */
package com.valrivio.fuzeapp.ui.base.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CommonFullBottomSheetDialogFragment extends FullBottomSheetDialogFragment {

    private Unbinder unbinder;
    private int layoutId;

    /**
     * Use this factory so the layout id survives fragment recreation; without arguments, layoutId
     * stays 0.
     */
    public static CommonFullBottomSheetDialogFragment newInstance(int layoutId) {
        CommonFullBottomSheetDialogFragment fragment = new CommonFullBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("layout.id", layoutId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getTheme() {
        return R.style.FuzeRoundedBottomSheetDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            layoutId = getArguments().getInt("layout.id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the listeners bound in onCreateView, which runs once per view, so each binding is
        // unbound exactly once.
        unbinder.unbind();
    }

    @OnClick(R.id.close)
    public void onCloseClicked() {
        dismiss();
    }

    @OnClick(R.id.ok_button)
    @Optional
    public void onOkClicked() {
        dismiss();
    }

    @Override
    public int getPeekHeight() {
        // The parent's measured height minus the toolbar height, e.g. 1920 − 168 = 1752 px; it is
        // only meaningful after layout, which is why the base class calls it from a posted
        // runnable.
        return (int) (((View)getView().getParent()).getMeasuredHeight() - ResourceUtils.getDimensionPixelSize(R.dimen.toolbar_height));
    }
}
