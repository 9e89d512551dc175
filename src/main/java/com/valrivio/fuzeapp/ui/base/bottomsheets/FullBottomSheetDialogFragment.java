/*
 * Base bottom sheet fragment that first stretches the sheet to full height. Once the content has
 * been laid out, it clears the sheet parent's background and applies the subclass's peek height to
 * both the sheet height and its behavior. Subclasses supply that height through getPeekHeight,
 * which is called only inside the posted runnable, after measurement.
 */
package com.valrivio.fuzeapp.ui.base.bottomsheets;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class FullBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public abstract int getPeekHeight();

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        // Sets the full height first, so the first layout pass runs with the sheet at full size.
        bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        View contentView = getView();
        if (contentView == null) {
            return;
        }
        // Deferred until after layout so getPeekHeight can read measured sizes.
        contentView.post(() -> {
            View parent = (View) contentView.getParent();
            parent.setBackgroundColor(Color.TRANSPARENT);
            bottomSheet.getLayoutParams().height = getPeekHeight();
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior();
            // A sheet whose parent has no coordinator behavior keeps the height set above but gets
            // no peek height.
            if (behavior == null) {
                return;
            }

            ((BottomSheetBehavior)behavior).setPeekHeight(getPeekHeight());
        });
    }

    public void doNotfitSystemWindows() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The light navigation bar flag exists only from Oreo on, so older versions keep their
            // defaults.
            if (SdkUtils.hasOreo()) {
                Window dialogWindow = getDialog().getWindow();
                View bottomSheetView = dialogWindow.findViewById(R.id.container);
                bottomSheetView.setFitsSystemWindows(false);

                View dialogView = dialogWindow.getDecorView();
                dialogView.setSystemUiVisibility(dialogView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }
    }
}
