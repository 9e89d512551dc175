/*
 * Binds the queues home screen: header counts, the paused-queues group, pause and resume buttons
 * with their icon, spinner and label parts, a batch sign-in button, a more button, and the view
 * pager with its tabs. Four of the views also get click listeners that forward to fragment
 * methods. Those views are kept in this object's own fields so that unbind can detach the
 * listeners after clearing the fragment's fields. The constructor must run after the layout is
 * inflated, and unbind may run only once.
 */
package com.valrivio.fuzeapp.ui.queues;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.google.android.material.tabs.TabLayout;

public final class QueuesHomeFragment_ViewBinding implements Unbinder {
  private QueuesHomeFragment target;

  /**
   * Kept only so unbind can remove the click listener. The listener captures target, so leaving it
   * attached would keep the fragment reachable from the view.
   */
  private View batchSignInView;

  private View pauseButtonView;

  private View resumeButtonView;

  private View moreButtonView;

  public QueuesHomeFragment_ViewBinding(final QueuesHomeFragment target, View source) {
    this.target = target;

    target.queuesHeaderWrapper = Utils.findRequiredView(source, R.id.queues_header, "field 'queuesHeaderWrapper'");
    target.signedInCount = Utils.findRequiredViewAsType(source, R.id.queues_signed_in_count, "field 'signedInCount'", FuzeTextView.class);
    View view;
    // The description names both the field and the method. A failed lookup then says which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.batch_sign_in_btn, "field 'batchSignInBtn' and method 'onBatchSignInClicked'");
    // castView checks that the view is a Button and fails otherwise. The untyped view is still the
    // one that gets the listener.
    target.batchSignInBtn = Utils.castView(view, R.id.batch_sign_in_btn, "field 'batchSignInBtn'", Button.class);
    batchSignInView = view;
    // A debouncing listener drops repeat clicks that arrive before the earlier one has been
    // handled, so a quick double tap starts one batch sign-in, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBatchSignInClicked();
      }
    });
    target.pausedCount = Utils.findRequiredViewAsType(source, R.id.queues_paused_count, "field 'pausedCount'", FuzeTextView.class);
    target.pausedQueuesWrapper = Utils.findRequiredViewAsType(source, R.id.queues_paused_wrapper, "field 'pausedQueuesWrapper'", Group.class);
    view = Utils.findRequiredView(source, R.id.queues_pause_button, "field 'queuesPauseButton' and method 'pauseAllQueues'");
    // Stored untyped, so the pause button can be any view kind in the layout. The same holds for
    // the resume button.
    target.queuesPauseButton = view;
    pauseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pauseAllQueues();
      }
    });
    target.queuesPauseButtonIcon = Utils.findRequiredView(source, R.id.queues_pause_button_icon, "field 'queuesPauseButtonIcon'");
    target.queuesPauseButtonLoading = Utils.findRequiredViewAsType(source, R.id.queues_pause_button_loading, "field 'queuesPauseButtonLoading'", ProgressBar.class);
    target.queuesPauseButtonLabel = Utils.findRequiredViewAsType(source, R.id.queues_pause_button_label, "field 'queuesPauseButtonLabel'", FuzeTextView.class);
    view = Utils.findRequiredView(source, R.id.queues_resume_button, "field 'queuesResumeButton' and method 'resumeAllQueues'");
    target.queuesResumeButton = view;
    resumeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resumeAllQueues();
      }
    });
    target.queuesResumeButtonIcon = Utils.findRequiredView(source, R.id.queues_resume_button_icon, "field 'queuesResumeButtonIcon'");
    target.queuesResumeButtonLoading = Utils.findRequiredViewAsType(source, R.id.queues_resume_button_loading, "field 'queuesResumeButtonLoading'", ProgressBar.class);
    target.queuesResumeButtonLabel = Utils.findRequiredViewAsType(source, R.id.queues_resume_button_label, "field 'queuesResumeButtonLabel'", FuzeTextView.class);
    view = Utils.findRequiredView(source, R.id.button_more, "field 'queuesMoreButton' and method 'onMoreClicked'");
    target.queuesMoreButton = Utils.castView(view, R.id.button_more, "field 'queuesMoreButton'", Button.class);
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.queues_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    QueuesHomeFragment target = this.target;
    // A second unbind would find target already null, so it throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queuesHeaderWrapper = null;
    target.signedInCount = null;
    target.batchSignInBtn = null;
    target.pausedCount = null;
    target.pausedQueuesWrapper = null;
    target.queuesPauseButton = null;
    target.queuesPauseButtonIcon = null;
    target.queuesPauseButtonLoading = null;
    target.queuesPauseButtonLabel = null;
    target.queuesResumeButton = null;
    target.queuesResumeButtonIcon = null;
    target.queuesResumeButtonLoading = null;
    target.queuesResumeButtonLabel = null;
    target.queuesMoreButton = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Listeners are removed only after the fragment's fields are nulled. The saved views stay
    // reachable through this object's own fields, so this order still works.
    batchSignInView.setOnClickListener(null);
    batchSignInView = null;
    pauseButtonView.setOnClickListener(null);
    pauseButtonView = null;
    resumeButtonView.setOnClickListener(null);
    resumeButtonView = null;
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
  }
}
