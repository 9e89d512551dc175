/*
 * Pairs a rendered view with the styled text it was built from; TextFormatter passes a null view
 * when it has no Context.
 */
package com.valrivio.fuzeapp.ui.ngchat.helper;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.valrivio.fuzeapp.util.FuzeUrlUtils;

public class ParsedMessageView {
    private View view;
    private SpannableStringBuilder spannableStringBuilder;

    ParsedMessageView(View view, SpannableStringBuilder spannableStringBuilder) {
        this.view = view;
        this.spannableStringBuilder = spannableStringBuilder;
        // The builder is stored first and then passed to FuzeUrlUtils.removeUrlSpan, so whatever
        // that call changes is seen through getSpannableStringBuilder.
        FuzeUrlUtils.removeUrlSpan(spannableStringBuilder);
    }

    public SpannableStringBuilder getSpannableStringBuilder() {
        return spannableStringBuilder;
    }

    public View getView() {
        return view;
    }
}
