/*
 * Supplies the fragment shown on each page of a paged work card, one fragment per work entry.
 * getInstance stores the list, the page index and the pager holder on a new fragment. onCreateView
 * then gets the card view for the shared card context, binds its fields and fills them from the
 * entry at that index. Card context and card count are static, so every fragment and every
 * subclass instance reads the same values.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.domain.model.contact.content.work.Work;
import com.valrivio.fuzeapp.ui.profile.details.ProfileCardsViewHelper;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.PagerCardViewHolder;
import com.valrivio.fuzeapp.ui.profile.helper.CardContext;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.List;

abstract class WorkCardViewHolderBinder extends PagerBaseViewHolderBinder {

    /**
     * Static state read through getCardContext and getCardCount; one value serves all instances at
     * once.
     */
    private static CardContext cardContext;
    private static int cardCount;

    /**
     * Work Card fragment content
     */
    public static class WorkCardFragment extends Fragment {
        private List<Work> works;
        /**
         * Index into works of the entry this page shows; it must be below works.size().
         */
        private int position;
        /**
         * Per fragment: each getInstance call sets the holder passed for that fragment.
         */
        private PagerCardViewHolder pagerViewHolder;

        @BindView(R.id.card_title_textview)
        FuzeTextView titleTextView;
        @BindView(R.id.card_company)
        FuzeTextView companyTextView;
        @BindView(R.id.card_position)
        FuzeTextView positionTextView;
        @BindView(R.id.card_date_textview)
        FuzeTextView datesTextView;

        private void bindWork(Work work) {
            titleTextView.setText(StringUtils.capitalize(getString(R.string.work)));
            // Dots show only when both the list size and the card count are at least 2. For
            // example, three works with a card count of 1 give 1 and hide the dots.
            int min = Math.min(works.size(), getCardCount());
            if (min < 2) {
                pagerViewHolder.dotIndicatorView.setVisibility(View.GONE);
            }
            else {
                pagerViewHolder.dotIndicatorView.setVisibility(View.VISIBLE);
            }
            UiUtil.setDynamicTextView(companyTextView, work.getCompany());
            UiUtil.setDynamicTextView(positionTextView, work.getPosition());

            String date = "";
            // A year of 0 counts as unset. Both years use date_complete, only a start uses
            // date_since, only an end uses date_until, and neither leaves the date empty.
            if (work.getStarted() != 0 && work.getFinished() != 0) {
                date = StringUtils.getFormattedStringApplayer(R.string.date_complete, DateStringsUtil.getYear(work.getStarted()), DateStringsUtil.getYear(work.getFinished()));
            }
            else if (work.getStarted() != 0) {
                date = StringUtils.getFormattedStringApplayer(R.string.date_since, DateStringsUtil.getYear(work.getStarted()));
            }
            else if (work.getFinished() != 0) {
                date = StringUtils.getFormattedStringApplayer(R.string.date_until, DateStringsUtil.getYear(work.getFinished()));
            }

            UiUtil.setDynamicTextView(datesTextView, date);
        }

        public static WorkCardFragment getInstance(List<Work> works, int position, PagerCardViewHolder pagerViewHolder) {
            WorkCardFragment fragment = new WorkCardFragment();
            fragment.works = works;
            fragment.position = position;
            fragment.pagerViewHolder = pagerViewHolder;
            return fragment;
        }

        @Override
        public final View onCreateView(
                LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View view = ProfileCardsViewHelper.getView(getCardContext(), container, R.layout.work_card);

            // A null view from the helper is returned as is without binding. A null or empty list
            // leaves the bound views unfilled.
            if (view != null) {
                ButterKnife.bind(this, view);
                if (works != null && works.size() > 0) {
                    bindWork(works.get(position));
                }
            }
            return view;
        }
    }

    protected WorkCardViewHolderBinder() {
        super(null, null);
    }

    protected static CardContext getCardContext() {
        return cardContext;
    }

    protected static int getCardCount() {
        return cardCount;
    }
}
