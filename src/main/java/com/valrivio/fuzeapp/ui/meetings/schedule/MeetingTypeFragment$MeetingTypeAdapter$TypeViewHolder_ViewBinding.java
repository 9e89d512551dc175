/*
 * Binds the four views of one meeting-type row into the given view holder's fields and, on unbind,
 * clears them again. Construction fills the fields. A single unbind releases them.
 */
package com.valrivio.fuzeapp.ui.meetings.schedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class MeetingTypeFragment$MeetingTypeAdapter$TypeViewHolder_ViewBinding implements Unbinder {
  private MeetingTypeFragment.MeetingTypeAdapter.TypeViewHolder target;

  public MeetingTypeFragment$MeetingTypeAdapter$TypeViewHolder_ViewBinding(MeetingTypeFragment.MeetingTypeAdapter.TypeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception that names the described field when the id is missing
    // from the row layout or the view has another type, so a layout change shows up as soon as the
    // row is bound.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.meeting_type_layout, "field 'mLayout'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", FuzeTextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", FuzeTextView.class);
    target.mRadioButton = Utils.findRequiredViewAsType(source, R.id.radiobutton, "field 'mRadioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MeetingTypeFragment.MeetingTypeAdapter.TypeViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mTitle = null;
    target.mSubtitle = null;
    target.mRadioButton = null;
  }
}
