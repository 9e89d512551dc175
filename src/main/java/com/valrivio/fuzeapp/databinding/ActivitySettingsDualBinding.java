/*
 * Binds the two-pane settings layout. inflate builds R.layout.activity_settings_dual and passes
 * its root to bind, which finds the two FrameLayout containers and the toolbar view and wraps the
 * toolbar in its own FuzeToolbarBackBinding. bind throws an error naming the first missing id. The
 * root is kept as a plain View, so no root class is assumed.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

public final class ActivitySettingsDualBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout detailContainer;

    @NonNull
    public final FrameLayout masterContainer;

    /**
     * Held as a nested binding rather than a View, so callers reach the toolbar's children through
     * it.
     */
    @NonNull
    public final FuzeToolbarBackBinding toolbar;

    private ActivitySettingsDualBinding(@NonNull View rootView,
            @NonNull FrameLayout detailContainer, @NonNull FrameLayout masterContainer,
            @NonNull FuzeToolbarBackBinding toolbar) {
        this.rootView = rootView;
        this.detailContainer = detailContainer;
        this.masterContainer = masterContainer;
        this.toolbar = toolbar;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsDualBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsDualBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the layout's own top view; attaching, if asked, happens
        // through addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_settings_dual, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order detail, master, toolbar, and the first one missing is the only one
     * reported.
     */
    @NonNull
    public static ActivitySettingsDualBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which the error below names.
        int id;
        missingId: {
            id = R.id.detail_container;
            FrameLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
            if (detailContainer == null) {
                break missingId;
            }

            id = R.id.master_container;
            FrameLayout masterContainer = ViewBindings.findChildViewById(rootView, id);
            if (masterContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Here the toolbar view is only checked for presence; building the nested binding from
            // it is handed to FuzeToolbarBackBinding.bind.
            FuzeToolbarBackBinding toolbar = FuzeToolbarBackBinding.bind(toolbarView);

            // rootView is passed as is, with no cast, since the field is typed View.
            return new ActivitySettingsDualBinding(rootView, detailContainer, masterContainer,
                    toolbar);
        }
        // The id left over from the break is turned into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
