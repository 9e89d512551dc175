/*
 * Connects GuestMeetingActivity to its layout. It looks up the pager and the back button and
 * stores them in the activity's fields. It also routes clicks on the back and close buttons to
 * onBackClicked and close through debouncing listeners. unbind undoes all of this.
 */
package com.valrivio.fuzeapp.ui.meetings;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.NonSwipeableViewPager;

public class GuestMeetingActivity_ViewBinding implements Unbinder {
  private GuestMeetingActivity target;

  private View backButtonView;
  private View closeButtonView;

  public GuestMeetingActivity_ViewBinding(GuestMeetingActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public GuestMeetingActivity_ViewBinding(final GuestMeetingActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is absent from the layout, naming the field or
    // method in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.join_meeting_view_pager, "field 'mViewPager'", NonSwipeableViewPager.class);
    view = Utils.findRequiredView(source, R.id.guest_meeting_back_button, "field 'mBackButton' and method 'onBackClicked'");
    target.mBackButton = Utils.castView(view, R.id.guest_meeting_back_button, "field 'mBackButton'", ImageButton.class);
    // The clicked views are kept so unbind can detach their listeners.
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_meeting_close_button, "method 'close'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    GuestMeetingActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the views can be released.
    target.mViewPager = null;
    target.mBackButton = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
