/*
 * Binds one call-log row and handles its two tap targets: tapping the row places a call and
 * tapping the info area opens the contact profile. Each tap may first report to the analytics
 * helper when tracking is on, and then posts a ContactActionEvent on the bus.
 */
package com.valrivio.fuzeapp.ui.calllog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ContactActionEvent;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.ui.calllog.adapter.base.CallLogViewHolder;
import com.valrivio.fuzeapp.ui.calllog.view.CallsSortType;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;

class ExpandableCallLogViewHolder extends CallLogViewHolder {

	private Context context;
	private String queryString;
	/**
	 * Fixed at construction; used only to label analytics events as missed or all calls.
	 */
	private CallsSortType sortType;
    /**
     * When false, no analytics events are sent.
     */
    private boolean trackingEnabled;

	ExpandableCallLogViewHolder(View itemView, String query, CallsSortType callsSortType,
                                boolean trackingEnabled) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		context = itemView.getContext();
		queryString = query;
		sortType = callsSortType;
        this.trackingEnabled = trackingEnabled;
	}

	@OnClick(R.id.expandable_calllog_item_root)
    void callUser() {
		final String phoneNumber = getCallLogItem().getPhoneNumber();
        // Empty and private numbers do nothing at all, with no tracking and no event.
        if (!(TextUtils.isEmpty(phoneNumber) || PhoneUtils.isPrivateNumber(phoneNumber))) {
            // Only the query length is sent, 0 for an empty or null query, never the query itself.
            if (trackingEnabled) {
                MixPanelEventsHelper.trackSearch("calls",
                        (TextUtils.isEmpty(queryString) ? 0 : queryString.length()),
                        sortType == CallsSortType.MISSED_CALLS ? "missedCalls"
                                : "allCalls",
                        "call");
            }
            // A number that fails isPhoneNumber gets a dismissable invalid-number dialog instead
            // of a call.
            if (PhoneUtils.isPhoneNumber(phoneNumber)) {
                CallUtil.call(phoneNumber, "searchResults");
            } else {
                FuzeMaterialDialog fuzeMaterialDialog = FuzeMaterialDialog.with(context);

                fuzeMaterialDialog.setMessage(StringUtils.getFormattedStringApplayer(R.string.kinvalidcallbacknumber, phoneNumber))
                        .setOkText(context.getString(R.string.kdismiss))
                        .setOnOkListener(() -> fuzeMaterialDialog.dismiss())
                        .show();
            }

            // Posted whether the call was placed or the dialog was shown.
            BusProvider.getInstance().post(new ContactActionEvent(ContactActionEvent.ContactAction.CALL_CONTACT));
        }
	}

	@OnClick(R.id.info_click_layout)
    void openProfileTab() {
		// The keyboard is hidden even for a private number, where nothing else happens.
		UiUtil.hideInputMethod(itemView);
		if (PhoneUtils.isPrivateNumber(getCallLogItem().getPhoneNumber())) {
			return;
		}
		if (trackingEnabled) {
			MixPanelEventsHelper.trackSearch("calls",
					(TextUtils.isEmpty(queryString) ? 0 : queryString.length()),
					sortType == CallsSortType.MISSED_CALLS ? "missedCalls"
							: "allCalls",
					"details");
		}
		// Opens the profile screen with the row's contact id, name, number, account and call-log
		// item, passing the tracking flag along.
		context.startActivity(IntentUtils.buildIntentContactProfileView(
        		getCallLogItem().getContactId(),
				getCallLogItem().getDisplayName(),
				getCallLogItem().getPhoneNumber(),
				getCallLogItem().getNGAccount(),
				null,
				false,
				getCallLogItem(),
                trackingEnabled));
		BusProvider.getInstance().post(new ContactActionEvent(ContactActionEvent.ContactAction.VIEW_PROFILE));
	}

    /**
     * Lets the adapter update the query on each bind so analytics sees the current query length.
     */
    public void setQueryString(final String queryString) {
        this.queryString = queryString;
    }
}
