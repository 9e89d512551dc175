/*
 * Wraps a MaterialDialog with OK and Cancel actions in one of two modes, chosen by isCustom. In
 * custom mode a subclass builds its own content view and calls createDialog to wrap it, and the
 * chained setters then act on that dialog and on the subclass's buttons. Otherwise the setters
 * record settings on mBuilder, and show builds a new dialog from it. Setters return this so they
 * can be chained before show. The mode decides what must exist first: mMaterialDialog and the
 * button getters in custom mode, mBuilder in the other.
 */
package com.valrivio.fuzeapp.ui.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;

public abstract class OkCancelBaseDialog {

    /**
     * Built by createDialog in custom mode, or by each show call in builder mode; until then it is
     * null, so dismiss and getMaterialDialog need one of those first.
     */
    protected BaseMaterialDialog mMaterialDialog;

    protected MaterialDialog.Builder mBuilder;
    protected final Context mContext;
    /**
     * Read by every mode-dependent setter and by show to choose between acting on the built dialog
     * and its buttons or on mBuilder.
     */
    protected boolean isCustom = false;

    /**
     * mBuilder is not assigned here. It must be set before any non-custom setter is called.
     */
    protected OkCancelBaseDialog(Context context) {
        mContext = context;
    }

    public OkCancelBaseDialog canceled(boolean disable) {
        if (isCustom) {
            mMaterialDialog.setCancelable(disable);
        } else {
            mBuilder.cancelable(disable);
        }
        return this;
    }

    public OkCancelBaseDialog canceledOnTouchOutside(boolean cancelOutsideTouch) {
        if (isCustom) {
            mMaterialDialog.setCanceledOnTouchOutside(cancelOutsideTouch);
        } else {
            mBuilder.canceledOnTouchOutside(cancelOutsideTouch);
        }
        return this;
    }

    /**
     * Changes both buttons directly in either mode, so both getters must return non-null views
     * here.
     */
    public OkCancelBaseDialog capitalizeButtonText(boolean allCaps) {
        getOkButton().setAllCaps(allCaps);
        getCancelButton().setAllCaps(allCaps);
        return this;
    }

    /**
     * Creates the custom-mode dialog with autoDismiss off, so button clicks do not close it by
     * themselves; the default listeners set below dismiss it instead.
     */
    protected void createDialog(View dialogContentView) {
        //set content
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext)
                                     .title("")
                                     .autoDismiss(false)
                                     .customView(dialogContentView, true);
        //build dialog
        mMaterialDialog=new BaseMaterialDialog(builder);

        // make the dialog background transparent
        mMaterialDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(ResourceUtils.getColor(mContext,
                                                         android.R.color.transparent)));


        // The null checks let a subclass supply only one button. setOnOkListener or
        // setOnCancelListener later replaces this listener, after which a click no longer
        // dismisses unless the new listener does so.
        if (getOkButton() != null) {
            getOkButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMaterialDialog.dismiss();
                }
            });
        }

        if (getCancelButton() != null) {
            getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMaterialDialog.dismiss();
                }
            });
        }
    }

    public void dismiss() {
        mMaterialDialog.dismiss();
    }

    protected abstract Button getCancelButton();

    public MaterialDialog getMaterialDialog() {
        return mMaterialDialog;
    }

    public MaterialDialog.Builder getMaterialDialogBuilder() {
        return mBuilder;
    }

    protected abstract Button getOkButton();

    /**
     * Runs just before a custom-mode dialog is shown; it does nothing by default.
     */
    protected void onPreShow() {
    }

    /**
     * A single LayoutParams object is shared by both buttons, so they get identical size and
     * margins; LinearLayout params suit buttons whose parent is a LinearLayout.
     */
    public OkCancelBaseDialog setButtonDimens(int width, int height,
                                              int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        getOkButton().setLayoutParams(layoutParams);
        getCancelButton().setLayoutParams(layoutParams);
        return this;
    }

    public OkCancelBaseDialog setCancelButtonVisibility(boolean visibile) {
        UiUtil.setVisibility(visibile, getCancelButton());
        return this;
    }

    public OkCancelBaseDialog setCancelText(int resourceId) {
        return setCancelText(mContext.getString(resourceId));
    }

    /**
     * In custom mode, setting the text also makes the Cancel button visible, whereas setOkText
     * leaves the OK button's visibility as it is.
     */
    public OkCancelBaseDialog setCancelText(String text) {
        if (isCustom) {
            getCancelButton().setText(text);
            setCancelButtonVisibility(true);
        } else {
            mBuilder.negativeText(text);
        }
        return this;
    }

    public OkCancelBaseDialog setOkButtonVisibility(boolean visible) {
        UiUtil.setVisibility(visible, getOkButton());
        return this;
    }

    public OkCancelBaseDialog setOkText(int resourceId) {
        return setOkText(mContext.getString(resourceId));
    }

    public OkCancelBaseDialog setOkText(String text) {
        if (isCustom) {
            getOkButton().setText(text);
        } else {
            mBuilder.positiveText(text);
        }
        return this;
    }

    /**
     * In custom mode the value is applied directly as the text color; otherwise it is stored
     * through the builder's positiveColor.
     */
    public OkCancelBaseDialog setOkTextColor(int color) {
        if (isCustom) {
            getOkButton().setTextColor(color);
        } else {
            mBuilder.positiveColor(color);
        }

        return this;
    }

    /**
     * In custom mode this replaces the dismissing listener from createDialog, so the dialog stays
     * open after the click unless the listener closes it. In builder mode the callback takes
     * effect on the next show.
     */
    public OkCancelBaseDialog setOnCancelListener(final NegativeListener listener) {
        if (isCustom) {
            getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onNegativeClick();
                }
            });
        } else {
            mBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    listener.onNegativeClick();
                }
            });
        }
        return this;
    }

    public OkCancelBaseDialog setOnOkListener(final PositiveListener listener) {
        if (isCustom) {
            getOkButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPositiveClick();
                }
            });
        } else {
            mBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    listener.onPositiveClick();
                }
            });
        }
        return this;
    }

    /**
     * Builder mode makes a fresh dialog on each call, so settings changed between calls apply, and
     * mMaterialDialog points to the latest dialog. Custom mode reshows the dialog from
     * createDialog after onPreShow.
     */
    public void show() {
        if (isCustom) {
            onPreShow();
        } else {
            mMaterialDialog = new BaseMaterialDialog(mBuilder);
        }
        mMaterialDialog.show();
    }

    public interface NegativeListener {
        public void onNegativeClick();
    }

    public interface PositiveListener {
        public void onPositiveClick();
    }
}
