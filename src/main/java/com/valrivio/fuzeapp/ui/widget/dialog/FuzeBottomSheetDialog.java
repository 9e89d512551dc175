/*
 * Bottom-sheet dialog that widens its window to a dimension resource and makes it full height. It
 * also clears the sheet container's background and sets a 300dp peek height each time content is
 * attached.
 */
package com.valrivio.fuzeapp.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class FuzeBottomSheetDialog extends BottomSheetDialog {
    public FuzeBottomSheetDialog(Context context) {
        super(context);
    }

    public FuzeBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        // getWindow can return null, in which case sizing is skipped and the dialog keeps its
        // default layout.
        if (window == null){
            return;
        }
        int bottomSheetWidth = getContext().getResources().getDimensionPixelSize(R.dimen.bottom_sheet_width);

        // A non-positive dimension falls back to full width. For example, 0 becomes MATCH_PARENT,
        // while 400 stays 400 pixels wide.
        if (bottomSheetWidth <= 0){
            bottomSheetWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        window.setLayout(bottomSheetWidth, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ((View)view.getParent()).setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        BottomSheetBehavior<View> mBehavior = BottomSheetBehavior.from((View) view.getParent());
        // 300dp is converted to pixels here, so the peek height scales with screen density.
        mBehavior.setPeekHeight((int) UiUtil.convertDpToPixel(300));
    }
}
