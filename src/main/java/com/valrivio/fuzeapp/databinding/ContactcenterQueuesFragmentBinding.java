/*
 * Binds the queues screen: a ConstraintLayout root holding a scroll view, a card, two pager views,
 * the queue RecyclerView, several text labels, a RelativeLayout with id root_view and three
 * included layouts. bind looks up each view by id in a fixed order. For each included layout it
 * finds the include's root and at once hands it to that layout's own bind, storing the resulting
 * nested binding as a field. A missing view at either level stops construction with a
 * NullPointerException naming the id, so a returned binding always has every field set.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.fuzecc.widgets.SITPagerView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ContactcenterQueuesFragmentBinding {
  /**
   * The screen's outermost view, distinct from the rootView field below.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final NestedScrollView ccScrollview;

  /**
   * Nested binding for the included empty_screen layout; its getRoot is the view found under
   * empty_screen.
   */
  @NonNull
  public final ContactcenterQueuesEmptyFragmentBinding emptyScreen;

  @NonNull
  public final SITPagerView pagerBottom;

  @NonNull
  public final SITPagerView pagerTop;

  @NonNull
  public final RecyclerView queueListRecyclerView;

  @NonNull
  public final FuzeTextView queuesEmpty;

  @NonNull
  public final ContactcenterQueuesTabletHeaderBinding queuesHeader;

  @NonNull
  public final FuzeTextView queuesShowAll;

  @NonNull
  public final FuzeTextView queuesTitle;

  /**
   * A RelativeLayout found by id root_view inside the layout, not the outermost view, which
   * getRoot returns instead.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ContactcenterTodaysviewBinding todaysview;

  /**
   * Todays view label
   */
  @NonNull
  public final FuzeTextView todaysviewTitle;

  private ContactcenterQueuesFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull CardView cardview, @NonNull NestedScrollView ccScrollview,
      @NonNull ContactcenterQueuesEmptyFragmentBinding emptyScreen,
      @NonNull SITPagerView pagerBottom, @NonNull SITPagerView pagerTop,
      @NonNull RecyclerView queueListRecyclerView, @NonNull FuzeTextView queuesEmpty,
      @NonNull ContactcenterQueuesTabletHeaderBinding queuesHeader,
      @NonNull FuzeTextView queuesShowAll, @NonNull FuzeTextView queuesTitle,
      @NonNull RelativeLayout rootView, @NonNull ContactcenterTodaysviewBinding todaysview,
      @NonNull FuzeTextView todaysviewTitle) {
    this.root = root;
    this.cardview = cardview;
    this.ccScrollview = ccScrollview;
    this.emptyScreen = emptyScreen;
    this.pagerBottom = pagerBottom;
    this.pagerTop = pagerTop;
    this.queueListRecyclerView = queueListRecyclerView;
    this.queuesEmpty = queuesEmpty;
    this.queuesHeader = queuesHeader;
    this.queuesShowAll = queuesShowAll;
    this.queuesTitle = queuesTitle;
    this.rootView = rootView;
    this.todaysview = todaysview;
    this.todaysviewTitle = todaysviewTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ContactcenterQueuesFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each step stores its id before searching, so a break from any step lands at the throw naming
    // the view that step could not find.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, R.id.cardview);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.cc_scrollview;
      NestedScrollView ccScrollview = ViewBindings.findChildViewById(rootView, R.id.cc_scrollview);
      if (ccScrollview == null) {
        break missingId;
      }

      id = R.id.empty_screen;
      View emptyScreen = ViewBindings.findChildViewById(rootView, R.id.empty_screen);
      if (emptyScreen == null) {
        break missingId;
      }
      // Bound at once, before pager_bottom is checked. If empty_screen lacks its image view, the
      // nested bind throws naming image, and the outer lookups after this point never run. That
      // nested exception is not caught here.
      ContactcenterQueuesEmptyFragmentBinding binding_emptyScreen = ContactcenterQueuesEmptyFragmentBinding.bind(emptyScreen);

      id = R.id.pager_bottom;
      SITPagerView pagerBottom = ViewBindings.findChildViewById(rootView, R.id.pager_bottom);
      if (pagerBottom == null) {
        break missingId;
      }

      id = R.id.pager_top;
      SITPagerView pagerTop = ViewBindings.findChildViewById(rootView, R.id.pager_top);
      if (pagerTop == null) {
        break missingId;
      }

      id = R.id.queueListRecyclerView;
      RecyclerView queueListRecyclerView = ViewBindings.findChildViewById(rootView, R.id.queueListRecyclerView);
      if (queueListRecyclerView == null) {
        break missingId;
      }

      id = R.id.queues_empty;
      FuzeTextView queuesEmpty = ViewBindings.findChildViewById(rootView, R.id.queues_empty);
      if (queuesEmpty == null) {
        break missingId;
      }

      id = R.id.queues_header;
      View queuesHeader = ViewBindings.findChildViewById(rootView, R.id.queues_header);
      if (queuesHeader == null) {
        break missingId;
      }
      // Same nested pattern as empty_screen. A failure inside the header's own bind propagates
      // straight out of this method with the header's id in its message.
      ContactcenterQueuesTabletHeaderBinding binding_queuesHeader = ContactcenterQueuesTabletHeaderBinding.bind(queuesHeader);

      id = R.id.queues_show_all;
      FuzeTextView queuesShowAll = ViewBindings.findChildViewById(rootView, R.id.queues_show_all);
      if (queuesShowAll == null) {
        break missingId;
      }

      id = R.id.queues_title;
      FuzeTextView queuesTitle = ViewBindings.findChildViewById(rootView, R.id.queues_title);
      if (queuesTitle == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Searched under the parameter rootView; the trailing underscore keeps this found child
      // apart from that parameter.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, R.id.root_view);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.todaysview;
      View todaysview = ViewBindings.findChildViewById(rootView, R.id.todaysview);
      if (todaysview == null) {
        break missingId;
      }
      // Third and last nested binding, following the same rule as the other two.
      ContactcenterTodaysviewBinding binding_todaysview = ContactcenterTodaysviewBinding.bind(todaysview);

      id = R.id.todaysview_title;
      FuzeTextView todaysviewTitle = ViewBindings.findChildViewById(rootView, R.id.todaysview_title);
      if (todaysviewTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The three nested bindings are passed in place
      // of their raw views.
      return new ContactcenterQueuesFragmentBinding((ConstraintLayout) rootView, cardview,
          ccScrollview, binding_emptyScreen, pagerBottom, pagerTop, queueListRecyclerView,
          queuesEmpty, binding_queuesHeader, queuesShowAll, queuesTitle, rootView_, binding_todaysview,
          todaysviewTitle);
    }
    // id is the last id assigned before the break, so a missing queues_title yields a message
    // naming queues_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContactcenterQueuesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterQueuesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attaching is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contactcenter_queues_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
