/*
 * Sets and later clears the six extra view fields of ContactSubtitleViewHolder, and leaves the
 * inherited fields to the base contact binding.
 */
package com.valrivio.fuzeapp.ui.contacts.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseContactViewHolder_ViewBinding;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ContactSubtitleViewHolder_ViewBinding extends BaseContactViewHolder_ViewBinding {

    private ContactSubtitleViewHolder target;

    public ContactSubtitleViewHolder_ViewBinding(ContactSubtitleViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // Every lookup is optional. A layout without a given id leaves that field null instead of
        // failing, so row layouts may include only some of these views.
        target.subtitleIcon = Utils.findOptionalViewAsType(source, R.id.message_icon, "field 'subtitleIcon'", ImageView.class);
        target.subtitleView = Utils.findOptionalViewAsType(source, R.id.subtitle_textview, "field 'subtitleView'", FuzeTextView.class);
        target.callButton = Utils.findOptionalViewAsType(source, R.id.call_btn, "field 'callButton'", ImageView.class);
        target.groupView = Utils.findOptionalViewAsType(source, R.id.group_textview, "field 'groupView'", FuzeTextView.class);
        target.extraInfoTextView = Utils.findOptionalViewAsType(source, R.id.expandable_calllog_extra_info, "field 'extraInfoTextView'", FuzeTextView.class);
        target.preSubtitleView = Utils.findOptionalViewAsType(source, R.id.pre_subtitle_textview, "field 'preSubtitleView'", FuzeTextView.class);
    }

    @Override
    public void unbind() {
        ContactSubtitleViewHolder target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subtitleIcon = null;
        target.subtitleView = null;
        target.callButton = null;
        target.groupView = null;
        target.extraInfoTextView = null;
        target.preSubtitleView = null;

        // The base binding runs last, so the inherited fields are cleared after this class's own
        // fields.
        super.unbind();
    }
}
