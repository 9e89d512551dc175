/*
 * Connects GuestMeetingEnterIDFragment to its inflated view. It stores the Next button, the id
 * field and the progress bar in the fragment's fields. Clicks on Next and on the background layout
 * are routed to onNextClicked and onLayoutClicked, and each finished edit of the id field is
 * forwarded to onMeetingIDTextChanged. unbind clears the fields and removes the listeners and the
 * watcher it added.
 */
package com.valrivio.fuzeapp.ui.meetings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public class GuestMeetingEnterIDFragment_ViewBinding implements Unbinder {
  private GuestMeetingEnterIDFragment target;

  private View inputIdView;
  private TextWatcher inputIdTextWatcher;
  private View nextButtonView;
  private View layoutView;

  public GuestMeetingEnterIDFragment_ViewBinding(final GuestMeetingEnterIDFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.guest_meeting_next_button, "field 'mNextButton' and method 'onNextClicked'");
    target.mNextButton = Utils.castView(view, R.id.guest_meeting_next_button, "field 'mNextButton'", FuzeButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_meeting_id_edittext, "field 'mInputID' and method 'onMeetingIDTextChanged'");
    target.mInputID = Utils.castView(view, R.id.guest_meeting_id_edittext, "field 'mInputID'", FuzeEditText.class);
    inputIdView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback requested on the
    // fragment method; the other two callbacks are empty.
    inputIdTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        // castParam checks that the Editable can be passed as the CharSequence the method expects.
        target.onMeetingIDTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onMeetingIDTextChanged", 0, CharSequence.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(inputIdTextWatcher);
    // The progress bar has no listener, so unbind only has to null its field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.guest_meeting_enter_id_layout, "method 'onLayoutClicked'");
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuestMeetingEnterIDFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextButton = null;
    target.mInputID = null;
    target.progressBar = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    ((TextView) inputIdView).removeTextChangedListener(inputIdTextWatcher);
    inputIdTextWatcher = null;
    inputIdView = null;
    // The background layout was never stored in a fragment field, so only its listener and the
    // reference held here are cleared.
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
