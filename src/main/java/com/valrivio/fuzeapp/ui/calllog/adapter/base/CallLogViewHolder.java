/*
 * Row holder for call-log entries: it binds the title, date, info button and info click area when
 * constructed, and keeps the item last bound. The adapter sets that item through the
 * package-private setter, and subclasses read it through getCallLogItem.
 */
package com.valrivio.fuzeapp.ui.calllog.adapter.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.BaseContactItem;
import com.valrivio.fuzeapp.ui.contacts.viewholders.ContactSubtitleViewHolder;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class CallLogViewHolder extends ContactSubtitleViewHolder {

    private BaseContactItem callLogItem;

    /**
     * Package-private, so only code in this package can assign the bound item.
     */
    final void setCallLogItem(BaseContactItem callLogItem) {
        this.callLogItem = callLogItem;
    }

    protected final BaseContactItem getCallLogItem() {
        return callLogItem;
    }

    @BindView(R.id.title_textview)
    public FuzeTextView titleView;

    @BindView(R.id.bottom_right_textview)
    FuzeTextView dateView;

    @BindView(R.id.info_button)
    ImageView mInfoButton;

    @BindView(R.id.info_click_layout)
    LinearLayout mInfoClickLayout;

    public CallLogViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public ImageView getInfoButton() {
        return mInfoButton;
    }

    public LinearLayout getInfoClickLayout() {
        return mInfoClickLayout;
    }
}
