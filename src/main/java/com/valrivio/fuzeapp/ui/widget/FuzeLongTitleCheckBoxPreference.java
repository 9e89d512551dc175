/*
 * Check box preference that, on each bind, lets the title wrap onto several lines, sets title and
 * summary colors from resources, applies an optional background color and allows dividers above
 * and below.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.realwear.RealWearUtils;

/**
 * Check box preference whose title may span several lines.
 */
public class FuzeLongTitleCheckBoxPreference extends CheckBoxPreference {
    /**
     * Null leaves the item view's background untouched on bind.
     */
    private Integer backgroundColor = null;

    public FuzeLongTitleCheckBoxPreference(Context context) {
        super(context);
    }

    public FuzeLongTitleCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FuzeLongTitleCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // Styling runs after the superclass bind, so it applies on top of the base binding of the
        // same views.
        super.onBindViewHolder(holder);
        RealWearUtils.setRwNoNumberContentDescription(holder.itemView);
        TextView title = (TextView) holder.itemView.findViewById(android.R.id.title);
        // Layouts without a title or summary view are skipped instead of failing.
        if (title != null) {
            title.setSingleLine(false);
            title.setTextColor(ResourceUtils.getColor(getContext(),R.color.generic_text_color));
        }
        TextView summary = (TextView) holder.itemView.findViewById(android.R.id.summary);
        if (summary != null) {
            summary.setTextColor(ResourceUtils.getColor(getContext(), R.color.generic_description_color));
        }
        if(backgroundColor != null) {
            holder.itemView.setBackgroundColor(backgroundColor);
        }
        holder.setDividerAllowedAbove(true);
        holder.setDividerAllowedBelow(true);
    }

    public void setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
        // notifyChanged triggers a rebind, which is where the stored color reaches the view.
        notifyChanged();
    }
}
