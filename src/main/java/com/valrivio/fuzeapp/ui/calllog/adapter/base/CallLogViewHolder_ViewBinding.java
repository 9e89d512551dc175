/*
 * Fills the CallLogViewHolder fields by looking up four ids in the row view, after the parent
 * binding has filled the inherited ones; unbind clears them again. Each lookup is optional, so a
 * layout without one of the ids leaves that field null instead of failing, and callers such as the
 * date binding must check for null.
 */
package com.valrivio.fuzeapp.ui.calllog.adapter.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.contacts.viewholders.ContactSubtitleViewHolder_ViewBinding;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class CallLogViewHolder_ViewBinding extends ContactSubtitleViewHolder_ViewBinding {
    private CallLogViewHolder target;

    public CallLogViewHolder_ViewBinding(CallLogViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.titleView = Utils.findOptionalViewAsType(source, R.id.title_textview, "field 'titleView'", FuzeTextView.class);
        target.dateView = Utils.findOptionalViewAsType(source, R.id.bottom_right_textview, "field 'dateView'", FuzeTextView.class);
        target.mInfoButton = Utils.findOptionalViewAsType(source, R.id.info_button, "field 'mInfoButton'", ImageView.class);
        target.mInfoClickLayout = Utils.findOptionalViewAsType(source, R.id.info_click_layout, "field 'mInfoClickLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CallLogViewHolder target = this.target;
        // A second unbind throws, because target is set to null before the fields are cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.titleView = null;
        target.dateView = null;
        target.mInfoButton = null;
        target.mInfoClickLayout = null;

        // The parent clears its inherited fields only after this class's own fields are cleared.
        super.unbind();
    }
}
