/*
 * Fluent wrapper around a material dialog that runs in one of three modes. It can show an inflated
 * custom layout, a standard builder dialog with an OK button and app colours, or an indeterminate
 * progress dialog. Static with and withProgress factories choose the mode. Each setter then sends
 * its value to whatever backs the dialog: the builder while one exists, the built dialog
 * otherwise, or the bound title and message views when isCustom is set. Builder-only options
 * therefore have to be applied before the builder is turned into a dialog. Settings made after
 * that go to mMaterialDialog, or are dropped where no branch exists.
 */
package com.valrivio.fuzeapp.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;

public class FuzeMaterialDialog extends OkCancelBaseDialog {
    /**
     * These four views are filled by FuzeMaterialDialog_ViewBinding through optional lookups, so
     * any of them is null when the layout lacks its id.
     */
    @BindView(R.id.alert_dialog_ok_button)
    Button mOkButton;
    @BindView(R.id.alert_dialog_cancel_button)
    Button mCancelButton;
    @BindView(R.id.alert_dialog_title)
    FuzeTextView mTitleView;
    @BindView(R.id.alert_dialog_text)
    FuzeTextView mMessageView;
    /**
     * Assigned only on the custom-layout path, so builder and progress dialogs return null from
     * getRootView.
     */
    View rootView;

    public FuzeMaterialDialog(Context context) {
        super(context);
    }

    /**
     * A layoutId of 0 selects a builder, and isProgress then picks the variant. For example,
     * with(ctx) passes (0, false) and gets the OK-button builder, while with(ctx, R.layout.x)
     * inflates x and marks the dialog custom.
     */
    public FuzeMaterialDialog(Context context, int layoutId, boolean isProgress) {
        super(context);
        if (layoutId != 0) {
            rootView = View.inflate(context, layoutId, null);
            createDialog(rootView);
            isCustom = true;
        } else {
            if (!isProgress) {
                // Both button callbacks only dismiss, and every colour is read from app resources
                // when the dialog is constructed.
                mBuilder = new MaterialDialog.Builder(context)
                        .positiveText(R.string.lkid_ok)
                        .positiveColor(ResourceUtils.getColor(R.color.generic_text_action_color))
                        .negativeColor(ResourceUtils.getColor(R.color.generic_description_color))
                        .onPositive((dlg, action) -> FuzeMaterialDialog.dismissOnOk(dlg, action))
                        .onNegative((dlg, action) -> FuzeMaterialDialog.dismissOnCancel(dlg, action))
                        .backgroundColor(ResourceUtils.getColor(R.color.app_bg))
                        .titleColor(ResourceUtils.getColor(R.color.generic_text_color))
                        .contentColor(ResourceUtils.getColor(R.color.generic_secondary_text_color));

            } else {
                // An indeterminate spinner that the user can close neither with the back button
                // nor with an outside touch.
                mBuilder = new MaterialDialog.Builder(context)
                        .contentColor(ResourceUtils.getColor(R.color.generic_description_color))
                        .backgroundColor(ResourceUtils.getColor(R.color.pop_up_color))
                        .progress(true, 0)
                        .cancelable(false)
                        .canceledOnTouchOutside(false);
            }
        }
    }

    /**
     * The action argument is ignored; both helpers exist to fit the builder's callback signature.
     */
    private static void dismissOnOk(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }
    private static void dismissOnCancel(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }

    public static FuzeMaterialDialog with(Context context) {
        return new FuzeMaterialDialog(context, 0, false);
    }

    public static FuzeMaterialDialog with(Context context, int layoutId) {
        return new FuzeMaterialDialog(context, layoutId, false);
    }

    public static FuzeMaterialDialog withProgress(Context context) {
        return new FuzeMaterialDialog(context, 0, true);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Does nothing when there is no builder, for instance on the custom-layout path.
     */
    public FuzeMaterialDialog autoDismiss(boolean dismiss) {
        if (mBuilder != null) {
            mBuilder.autoDismiss(dismiss);
        }
        return this;
    }

    /**
     * Needs the bound title view, so the layout must contain alert_dialog_title.
     */
    public FuzeMaterialDialog capitalizeTitle() {
        mTitleView.setAllCaps(true);
        return this;
    }

    public MaterialDialog.Builder getBuilder() {
        return mBuilder;
    }

    @Override
    protected Button getCancelButton() {
        return mCancelButton;
    }

    @Override
    protected Button getOkButton() {
        return mOkButton;
    }

    public boolean isShowing() {
        // Returns false until a dialog has been built and stored in mMaterialDialog.
        return mMaterialDialog != null && mMaterialDialog.isShowing();
    }

    public FuzeMaterialDialog setAdapter(ListAdapter adapter, MaterialDialog.ListCallback callback) {
        if (mBuilder != null) {
            mBuilder.adapter(adapter, callback);
        }
        return this;
    }

    //applies only to Dialogs created with builder
    public FuzeMaterialDialog setAutoDismiss(boolean shouldDismiss) {
        mBuilder.autoDismiss(shouldDismiss);
        return this;
    }

    public FuzeMaterialDialog setCancelable(boolean cancelable) {
        // Prefers the builder; without one it falls back to the built dialog, which must then
        // exist.
        if (mBuilder != null) {
            mBuilder.cancelable(cancelable);
        } else {
            mMaterialDialog.setCancelable(cancelable);
        }
        return this;
    }

    public FuzeMaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        if (mBuilder != null) {
            mBuilder.canceledOnTouchOutside(cancel);

        } else {
            mMaterialDialog.setCanceledOnTouchOutside(cancel);
        }
        return this;
    }

    public FuzeMaterialDialog setMessage(int textRes) {
        return setMessage(mContext.getString(textRes));
    }

    public FuzeMaterialDialog setMessage(String message) {
        // isCustom decides the target: the bound message view on layout dialogs, the builder
        // content otherwise.
        if (isCustom) mMessageView.setText(message);
        else mBuilder.content(message);
        return this;
    }

    public FuzeMaterialDialog setMessageVisibility(boolean visible) {
        UiUtil.setVisibility(visible, mMessageView);
        return this;
    }

    public FuzeMaterialDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // With neither a builder nor a built dialog, the listener is not stored anywhere.
        if (mBuilder != null) {
            mBuilder.dismissListener(listener);
        } else if (mMaterialDialog != null) {
            mMaterialDialog.setOnDismissListener(listener);
        }
        return this;
    }

    public FuzeMaterialDialog setOnKeyListener(DialogInterface.OnKeyListener listener) {
        if (mBuilder != null) {
            mBuilder.keyListener(listener);
        } else if (mMaterialDialog != null) {
            mMaterialDialog.setOnKeyListener(listener);
        }
        return this;
    }

    public FuzeMaterialDialog setTitle(int msgRes) {
        return setTitle(mContext.getString(msgRes));
    }

    public FuzeMaterialDialog setTitle(String title) {
        // A null or empty title leaves the current title unchanged. On a custom layout, a
        // non-empty title also makes the title view visible.
        if (!TextUtils.isEmpty(title)) {
            if (isCustom) {
                mTitleView.setText(title);
                setTitleVisibility(true);
            } else {
                mBuilder.title(title);
            }
        }
        return this;
    }

    /**
     * Despite its name, the save parameter is the visibility flag passed to UiUtil.setVisibility.
     */
    public FuzeMaterialDialog setTitleVisibility(boolean save) {
        UiUtil.setVisibility(save, mTitleView);
        return this;
    }
}
