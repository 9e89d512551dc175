/*
 * TextView that sets its link colour from the generic_text_action_color resource and, outside the
 * layout editor, lets FuzeTextViewUtils apply a typeface from the XML attributes. linkify turns
 * web URLs in the current text into clickable links.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTextViewUtils;

@SuppressLint("AppCompatCustomView")
public class FuzeTextView extends TextView {
    public FuzeTextView(Context context) {
        this(context, null);
        applyLinkColor();
    }

    public FuzeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLinkColor();
        // isInEditMode is true in the layout editor preview, where the typeface setup is skipped.
        if (!isInEditMode()) {
            FuzeTextViewUtils.initTypeface(this, context, attrs);
        }
    }

    public FuzeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyLinkColor();
        if (!isInEditMode()) {
            FuzeTextViewUtils.initTypeface(this, context, attrs);
        }
    }

    private void applyLinkColor() {
        int linkColor = getResources().getColor(R.color.generic_text_action_color);
        setLinkTextColor(linkColor);
    }

    public void clear() {
        setText("");
    }

    /**
     * Only affects text already set; LinkMovementMethod is what makes the link spans respond to
     * taps.
     */
    public void linkify() {
        Linkify.addLinks(this, Linkify.WEB_URLS);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
