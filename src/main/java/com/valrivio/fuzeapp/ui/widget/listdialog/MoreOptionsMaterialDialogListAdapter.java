/*
 * Adapts a list of MoreOptionsListItem rows for a MaterialDialog list, drawing each row from the
 * more_options_list_item layout. The dialog passes itself in through setDialog, and until it does,
 * getView returns blank inflated rows. Each row shows an optional icon, a title that is
 * upper-cased unless capitalize(false) was called, and an optional subtitle. Disabled items are
 * dimmed.
 */
package com.valrivio.fuzeapp.ui.widget.listdialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import androidx.core.graphics.ColorUtils;

import com.afollestad.materialdialogs.internal.MDAdapter;

public class MoreOptionsMaterialDialogListAdapter<T> extends ArrayAdapter<MoreOptionsListItem<T>> implements MDAdapter {

    private MaterialDialog dialog;
    private boolean uppercase = true;

    public MoreOptionsMaterialDialogListAdapter(Context context) {
        super(context, R.layout.more_options_list_item);
    }

    public MoreOptionsMaterialDialogListAdapter capitalize(boolean capitalize) {
        uppercase = capitalize;
        return this;
    }
    
    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        final View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.more_options_list_item, parent, false);

        if (dialog != null) {
            final MoreOptionsListItem item = getItem(index);
            final ImageView imageView = (ImageView) view.findViewById(R.id.option_icon);

            if (item.getResourceId() != 0) {
                imageView.setImageResource(item.getResourceId());
            } else {
                imageView.setVisibility(View.GONE);
            }

            final TextView tvTitle = (TextView) view.findViewById(R.id.option_title);
            // When uppercase is on, a null title fails at toUpperCase.
            tvTitle.setText(uppercase ? item.getTitle().toUpperCase() : item.getTitle());
            // The item's color is treated as a color resource id: any positive value is resolved,
            // while zero or a negative value falls back to the generic text color.
            tvTitle.setTextColor(ResourceUtils.getColor(item.getColor() > 0 ? item.getColor() : R.color.generic_text_color));

            final TextView tvSubtitle = (TextView) view.findViewById(R.id.option_subtitle);

            if (!TextUtils.isEmpty(item.getSubtitle())) {
                tvSubtitle.setText(item.getSubtitle());
            } else {
                tvSubtitle.setVisibility(View.GONE);
            }

            // Disabled rows get 25 percent alpha on the icon and both texts. The title's color is
            // read back after it was set above, so the dimming keeps the item's own color. mutate
            // keeps the alpha change from reaching other users of the same drawable.
            if (!item.isEnabled()) {
                // items without an icon have no drawable to dim
                if (imageView.getDrawable() != null) {
                    imageView.getDrawable().mutate().setAlpha(UiUtil.convertPercentageTo255range(25));
                }
                tvTitle.setTextColor(ColorUtils.setAlphaComponent(tvTitle.getCurrentTextColor(), UiUtil.convertPercentageTo255range(25)));
                tvSubtitle.setTextColor(ColorUtils.setAlphaComponent(tvSubtitle.getCurrentTextColor(), UiUtil.convertPercentageTo255range(25)));
            }
        }

        return view;
    }

    @Override
    public final void setDialog(MaterialDialog materialDialog) {
        dialog = materialDialog;
    }
}
