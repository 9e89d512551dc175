/*
 * Feeds rows from a call-log cursor into a RecyclerView, optionally preceded by a header row of
 * two sort buttons. The header exists only while hasHeader is set and the query string is empty;
 * getItemCount, getItemViewType and getItem all test that same condition, so the header is view
 * type 0 at position 0 and data positions shift by one. A registered sort listener supplies the
 * current sort type and receives button taps, and setItemLimit caps the row count, header
 * included.
 */
package com.valrivio.fuzeapp.ui.calllog.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.ui.base.BaseContactItem;
import com.valrivio.fuzeapp.ui.calllog.adapter.base.CallLogRecyclerAdapter;
import com.valrivio.fuzeapp.ui.calllog.adapter.base.CallLogViewHolder;
import com.valrivio.fuzeapp.ui.calllog.view.CallsSortType;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTextViewUtils;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTypefaceManager;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;

/**
 * Adapter for call logs with an optional sort buttons header row.
 */
public final class ExpandableCallLogRecyclerAdapter extends CallLogRecyclerAdapter {

	/**
	 * Needed in order to determine what type of calls to show.
	 */
	public interface ExpandableCallLogAdapterSortListener {
		/**
		 * Queried when the header is bound and when each call-row holder is created.
		 */
		CallsSortType getCallsSortType();
		/**
		 * Called after the header has already restyled its buttons, with the type of the button
		 * tapped.
		 */
		void onButtonSortClick(CallsSortType sortType);
	}

	/**
	 * Header row holder whose two buttons act as tabs, one styled active and the other inactive.
	 */
	public static class CallLogButtonsViewHolder extends CallLogViewHolder {

		@BindView(R.id.calllogs_button_sort_calls)
		protected FuzeButton mButonSortCalls;

		@BindView(R.id.calllogs_button_sort_missed_calls)
		protected FuzeButton mButtonSortMissedCalls;

		public CallLogButtonsViewHolder(final View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

        /**
         * Restyles both buttons, all-calls active and bold, missed-calls inactive and semibold, so
         * the result does not depend on earlier state.
         */
        public final void setActiveButtonSortCalls(final Context context) {
            mButonSortCalls.setTextColor(ResourceUtils.getColor(context,
                    R.color.active_tab_text));
            FuzeTextViewUtils.setTypeface(mButonSortCalls, FuzeTypefaceManager.obtainTypeface(
                    context, FuzeTypefaceManager.FuzeTypeface.ROBOTO_BOLD));
            mButtonSortMissedCalls.setTextColor(ResourceUtils.getColor(context,
                    R.color.inactive_tab_text));
            FuzeTextViewUtils.setTypeface(mButtonSortMissedCalls, FuzeTypefaceManager.obtainTypeface(
                    context, FuzeTypefaceManager.FuzeTypeface.ROBOTO_SEMIBOLD));
        }

        /**
         * Mirror of setActiveButtonSortCalls with the two buttons' roles swapped.
         */
        public final void setActiveButtonSortMissedCalls(final Context context) {
            mButtonSortMissedCalls.setTextColor(ResourceUtils.getColor(context,
                    R.color.active_tab_text));
            FuzeTextViewUtils.setTypeface(mButtonSortMissedCalls, FuzeTypefaceManager.obtainTypeface(
                    context, FuzeTypefaceManager.FuzeTypeface.ROBOTO_BOLD));
            mButonSortCalls.setTextColor(ResourceUtils.getColor(context,
                    R.color.inactive_tab_text));
            FuzeTextViewUtils.setTypeface(mButonSortCalls, FuzeTypefaceManager.obtainTypeface(
                    context, FuzeTypefaceManager.FuzeTypeface.ROBOTO_SEMIBOLD));
        }
    }

    /**
     * Null until a listener is set; every use checks for null.
     */
    private ExpandableCallLogAdapterSortListener sortListener;
    /**
     * Maximum row count including the header; any negative value, the default -1, means no limit.
     */
    private int itemLimit = -1;

    private final Context context;
    /**
     * Whether a header row may be shown; also passed to each call-row holder as its tracking flag.
     */
    private final boolean hasHeader;

    /**
     * Constructor.
     *
     * @param context             used throughout to inflate and get resources.
     */
    public ExpandableCallLogRecyclerAdapter(Context context, boolean hasHeader) {
        super(context);
        this.context = context;
        this.hasHeader = hasHeader;
    }

    @Override
	protected RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        // The sort type is captured once per holder at creation and kept when the holder is
        // reused, while the query is refreshed on every bind.
        return new ExpandableCallLogViewHolder(itemView, getQueryString(),
                sortListener != null ? sortListener.getCallsSortType() : null, hasHeader);
    }

    @Override
    public BaseContactItem getItem(final int position) {
        // Maps an adapter position to a cursor position: with the header shown, position 3 reads
        // data row 2, and position 0 is left as is because the header row is bound by holder type.
        int correctedPosition = position;
        // return real object with pushing one position back
        if (position != 0 && hasHeader && TextUtils.isEmpty(getQueryString())) {
            correctedPosition = position - 1;
        }
        return super.getItem(correctedPosition);
    }

	@Override
	public int getItemCount() {
		// Returns 0 when isDataValid() reports false, otherwise the header-aware, limit-capped
		// count from countItems.
		return isDataValid() ? countItems(getCursor()) : 0;
	}

    @Override
    public int getItemViewType(final int position) {
        // While a query is typed every row is type 1, since the header is hidden.
        if (TextUtils.isEmpty(getQueryString()) && hasHeader && position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

	/**
	 * Call rows use the same layout whatever viewType is passed.
	 */
	@Override
	protected View inflateView(ViewGroup parent, int viewType) {
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.expandable_calllog_item, parent, false);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, BaseContactItem contact, int dataItemsCount) {
		// The header is recognised by holder type and ignores the contact; a call row whose
		// contact is null is left unbound.
		if (viewHolder instanceof CallLogButtonsViewHolder) {
			bindSortButtons(viewHolder);
		} else if (contact != null && viewHolder instanceof ExpandableCallLogViewHolder) {
			ExpandableCallLogViewHolder viewHolderItem = (ExpandableCallLogViewHolder) viewHolder;
			// A reused holder still holds the query from its creation, so it is refreshed before
			// binding.
			viewHolderItem.setQueryString(getQueryString());
			bindCallLogViewHolder(viewHolderItem, contact);
			bindDateViewWithDateFormatted(viewHolderItem, contact);
			String phoneNumber = contact.getPhoneNumber();
			// The info button shows, and its layout is clickable, only for a phone number that is
			// neither private nor an emergency number; both branches set both views, so a recycled
			// row never keeps the previous contact's state.
			if (PhoneUtils.isPhoneNumber(phoneNumber) &&
					!PhoneUtils.isPrivateNumber(phoneNumber)&&
					!CallUtil.isEmergencyNumber(phoneNumber)) {
                ((ExpandableCallLogViewHolder) viewHolder).getInfoButton().setVisibility(View.VISIBLE);
                ((ExpandableCallLogViewHolder) viewHolder).getInfoClickLayout().setClickable(true);
			} else {
				((ExpandableCallLogViewHolder) viewHolder).getInfoButton().setVisibility(View.GONE);
				((ExpandableCallLogViewHolder) viewHolder).getInfoClickLayout().setClickable(false);
			}
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
        RecyclerView.ViewHolder viewHolder;
        // View type 0 gets the header layout and holder; any other type goes through inflateView
        // and createViewHolder.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_calls_row,
                    parent, false);
            viewHolder = new CallLogButtonsViewHolder(view);
        } else {
            view = inflateView(parent, viewType);
            viewHolder = createViewHolder(view, viewType);
        }
		view.setTag(viewHolder);
		return viewHolder;
	}

	public final void setExpandableCallLogAdapterSortListener(final ExpandableCallLogAdapterSortListener listener) {
		sortListener = listener;
	}

    /**
     * Sets limit of items count which will be displayed in recycler view.
     * @param itemLimit limit of items, negative for no limit
     */
    public void setItemLimit(int itemLimit) {
        // A limit of 0 hides every row, header included; notifyDataSetChanged is needed because
        // the count changes without any cursor change.
        this.itemLimit = itemLimit;

        notifyDataSetChanged();
    }

    private void bindSortButtons(final RecyclerView.ViewHolder viewHolder) {
        final CallLogButtonsViewHolder holder = (CallLogButtonsViewHolder) viewHolder;

        // Only REGULAR_CALLS, or having no listener, selects the all-calls button; any other sort
        // type, null included, selects missed calls.
        if (sortListener == null || sortListener.getCallsSortType() == CallsSortType.REGULAR_CALLS) {
            holder.setActiveButtonSortCalls(context);
            selectCallsButton(viewHolder);
        } else {
            holder.setActiveButtonSortMissedCalls(context);
            selectMissedCallsButton(viewHolder);
        }

        // Listeners are set again on every bind, replacing those from the holder's previous bind.
        holder.mButonSortCalls.setOnClickListener(view -> {
            onSortCallsClicked(holder, view);
        });

        holder.mButtonSortMissedCalls.setOnClickListener(view -> {
            onSortMissedCallsClicked(holder, view);
        });
    }

    /**
     * Adds one for a shown header and the cursor's rows unless the cursor is null, then caps by
     * itemLimit. Example: header shown, 5 cursor rows and limit 3 give min(6, 3) = 3, the header
     * plus two calls; limit -1 gives 6.
     */
    private int countItems(Cursor cursor) {
        int count = 0;
        if (hasHeader && TextUtils.isEmpty(getQueryString())) {
            count++;
        }
        if (cursor != null) {
            count += cursor.getCount();
        }
        // return limit of displayed items if it was set
        if (itemLimit >= 0) {
            return Math.min(count, itemLimit);
        } else {
            return count;
        }
    }

    /**
     * Selection and styling change before the listener is told, so the header reflects the tap
     * even with no listener.
     */
    private void onSortCallsClicked(CallLogButtonsViewHolder holder, View view) {
        selectCallsButton(holder);
        holder.setActiveButtonSortCalls(view.getContext());
        if (sortListener != null) {
            sortListener.onButtonSortClick(CallsSortType.REGULAR_CALLS);
        }
    }

    private void onSortMissedCallsClicked(CallLogButtonsViewHolder holder, View view) {
        selectMissedCallsButton(holder);
        holder.setActiveButtonSortMissedCalls(view.getContext());
        if (sortListener != null) {
            sortListener.onButtonSortClick(CallsSortType.MISSED_CALLS);
        }
    }

    /**
     * Both buttons are set so only one stays selected.
     */
    private void selectCallsButton(RecyclerView.ViewHolder viewHolder) {
        final CallLogButtonsViewHolder holder = (CallLogButtonsViewHolder) viewHolder;
        holder.mButonSortCalls.setSelected(true);
        holder.mButtonSortMissedCalls.setSelected(false);
    }

    private void selectMissedCallsButton(RecyclerView.ViewHolder viewHolder) {
        final CallLogButtonsViewHolder holder = (CallLogButtonsViewHolder) viewHolder;
        holder.mButonSortCalls.setSelected(false);
        holder.mButtonSortMissedCalls.setSelected(true);
    }
}
