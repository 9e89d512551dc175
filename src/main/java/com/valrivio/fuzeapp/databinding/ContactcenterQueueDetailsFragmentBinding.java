/*
 * Binds the queue-details screen layout, whose root is a DrawerLayout, to typed fields. These are
 * fifteen plain child views, three nested bindings for included sections, and the root itself.
 * inflate builds the layout and hands its root to bind, which looks up children by id in a fixed
 * order and throws on the first missing one. For the calls-today, agents-header and waiting-calls
 * includes, bind finds the include's view and wraps it in that section's own binding class.
 * Callers therefore reach those children through the nested field. The endDrawer field is the root
 * itself rather than a looked-up child.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.fuzecc.widgets.SITPagerView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ContactcenterQueueDetailsFragmentBinding implements ViewBinding {
  /**
   * Refers to the same object as endDrawer, since both are filled from the one root, so getRoot
   * and endDrawer return the same DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView activeAgentsAlertAlertIcon;

  @NonNull
  public final LinearLayout activeAgentsAlertWrapper;

  @NonNull
  public final CardView agentCard;

  @NonNull
  public final FuzeTextView agentNumber;

  @NonNull
  public final FuzeTextView agentNumberTotal;

  @NonNull
  public final FuzeTextView agentShowAll;

  @NonNull
  public final FuzeTextView agentsEmpty;

  /**
   * Bound without an adapter or layout manager; a RecyclerView lays out no items until the caller
   * sets both.
   */
  @NonNull
  public final RecyclerView agentsRecyclerview;

  /**
   * A nested binding for an included section; its inner views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final ContactcenterCallsTodayBinding callsToday;

  /**
   * Not looked up by id: bind casts the root to DrawerLayout and stores it here, because the
   * lookup helper only searches below the root.
   */
  @NonNull
  public final DrawerLayout endDrawer;

  @NonNull
  public final SITPagerView pagerBottom;

  @NonNull
  public final SITPagerView pagerTop;

  @NonNull
  public final LinearLayout queueDetailsBackButton;

  @NonNull
  public final ContactcenterAgentsHeaderBinding queuesHeader;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout topSection;

  @NonNull
  public final FuzeTextView tvAlertSetup;

  @NonNull
  public final FuzeTextView tvQueueName;

  @NonNull
  public final ContactcenterWaitingCallsBinding waitingCalls;

  /**
   * bind passes the root in twice, as rootView and as endDrawer; the parameter order must stay in
   * step with the call at the end of bind.
   */
  private ContactcenterQueueDetailsFragmentBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageView activeAgentsAlertAlertIcon,
      @NonNull LinearLayout activeAgentsAlertWrapper, @NonNull CardView agentCard,
      @NonNull FuzeTextView agentNumber, @NonNull FuzeTextView agentNumberTotal,
      @NonNull FuzeTextView agentShowAll, @NonNull FuzeTextView agentsEmpty,
      @NonNull RecyclerView agentsRecyclerview,
      @NonNull ContactcenterCallsTodayBinding callsToday, @NonNull DrawerLayout endDrawer,
      @NonNull SITPagerView pagerBottom, @NonNull SITPagerView pagerTop,
      @NonNull LinearLayout queueDetailsBackButton,
      @NonNull ContactcenterAgentsHeaderBinding queuesHeader, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout topSection, @NonNull FuzeTextView tvAlertSetup,
      @NonNull FuzeTextView tvQueueName, @NonNull ContactcenterWaitingCallsBinding waitingCalls) {
    this.rootView = rootView;
    this.activeAgentsAlertAlertIcon = activeAgentsAlertAlertIcon;
    this.activeAgentsAlertWrapper = activeAgentsAlertWrapper;
    this.agentCard = agentCard;
    this.agentNumber = agentNumber;
    this.agentNumberTotal = agentNumberTotal;
    this.agentShowAll = agentShowAll;
    this.agentsEmpty = agentsEmpty;
    this.agentsRecyclerview = agentsRecyclerview;
    this.callsToday = callsToday;
    this.endDrawer = endDrawer;
    this.pagerBottom = pagerBottom;
    this.pagerTop = pagerTop;
    this.queueDetailsBackButton = queueDetailsBackButton;
    this.queuesHeader = queuesHeader;
    this.scrollView = scrollView;
    this.topSection = topSection;
    this.tvAlertSetup = tvAlertSetup;
    this.tvQueueName = tvQueueName;
    this.waitingCalls = waitingCalls;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactcenterQueueDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; the view is attached below so that bind receives the
   * inflated DrawerLayout rather than the parent. A non-null parent is required when
   * attachToParent is true.
   */
  @NonNull
  public static ContactcenterQueueDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contactcenter_queue_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported when several views are missing. For example, if
   * both pager_top and tv_queue_name are absent, pager_top is reached first and is the one named.
   */
  @NonNull
  public static ContactcenterQueueDetailsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.active_agents_alert_alert_icon;
      ImageView activeAgentsAlertAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (activeAgentsAlertAlertIcon == null) {
        break missingId;
      }

      id = R.id.active_agents_alert_wrapper;
      LinearLayout activeAgentsAlertWrapper = ViewBindings.findChildViewById(rootView, id);
      if (activeAgentsAlertWrapper == null) {
        break missingId;
      }

      id = R.id.agent_card;
      CardView agentCard = ViewBindings.findChildViewById(rootView, id);
      if (agentCard == null) {
        break missingId;
      }

      id = R.id.agent_number;
      FuzeTextView agentNumber = ViewBindings.findChildViewById(rootView, id);
      if (agentNumber == null) {
        break missingId;
      }

      id = R.id.agent_number_total;
      FuzeTextView agentNumberTotal = ViewBindings.findChildViewById(rootView, id);
      if (agentNumberTotal == null) {
        break missingId;
      }

      id = R.id.agent_show_all;
      FuzeTextView agentShowAll = ViewBindings.findChildViewById(rootView, id);
      if (agentShowAll == null) {
        break missingId;
      }

      id = R.id.agents_empty;
      FuzeTextView agentsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (agentsEmpty == null) {
        break missingId;
      }

      id = R.id.agents_recyclerview;
      RecyclerView agentsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (agentsRecyclerview == null) {
        break missingId;
      }

      id = R.id.calls_today;
      // The include is fetched as a plain View because only its id is known here; the next step
      // wraps it in the section's binding.
      View callsToday = ViewBindings.findChildViewById(rootView, id);
      if (callsToday == null) {
        break missingId;
      }
      // This runs after the null check, so the nested bind always gets a real view. It runs before
      // the later lookups, so any exception it raises ends bind here, before the remaining ids are
      // checked.
      ContactcenterCallsTodayBinding binding_callsToday = ContactcenterCallsTodayBinding.bind(callsToday);

      // No null check is needed, since rootView is the drawer itself; the cast throws
      // ClassCastException if the layout's root is any other type, before pager_bottom is looked
      // up.
      DrawerLayout endDrawer = (DrawerLayout) rootView;

      id = R.id.pager_bottom;
      SITPagerView pagerBottom = ViewBindings.findChildViewById(rootView, id);
      if (pagerBottom == null) {
        break missingId;
      }

      id = R.id.pager_top;
      SITPagerView pagerTop = ViewBindings.findChildViewById(rootView, id);
      if (pagerTop == null) {
        break missingId;
      }

      id = R.id.queue_details_back_button;
      LinearLayout queueDetailsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (queueDetailsBackButton == null) {
        break missingId;
      }

      id = R.id.queues_header;
      View queuesHeader = ViewBindings.findChildViewById(rootView, id);
      if (queuesHeader == null) {
        break missingId;
      }
      // Uses the same include pattern as calls_today: the found view is passed to the
      // agents-header binding class, and its result becomes the queuesHeader field.
      ContactcenterAgentsHeaderBinding binding_queuesHeader = ContactcenterAgentsHeaderBinding.bind(queuesHeader);

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_section;
      LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      id = R.id.tv_alert_setup;
      FuzeTextView tvAlertSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertSetup == null) {
        break missingId;
      }

      id = R.id.tv_queue_name;
      FuzeTextView tvQueueName = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueName == null) {
        break missingId;
      }

      id = R.id.waiting_calls;
      View waitingCalls = ViewBindings.findChildViewById(rootView, id);
      if (waitingCalls == null) {
        break missingId;
      }
      // This is the third include wrapped the same way, and the last lookup, so reaching the next
      // line means every required view and include was found.
      ContactcenterWaitingCallsBinding binding_waitingCalls = ContactcenterWaitingCallsBinding.bind(waitingCalls);

      // This cast repeats the one made for endDrawer and cannot fail by this point; the three
      // include results go in as bindings, not raw views.
      return new ContactcenterQueueDetailsFragmentBinding((DrawerLayout) rootView,
          activeAgentsAlertAlertIcon, activeAgentsAlertWrapper, agentCard, agentNumber,
          agentNumberTotal, agentShowAll, agentsEmpty, agentsRecyclerview, binding_callsToday,
          endDrawer, pagerBottom, pagerTop, queueDetailsBackButton, binding_queuesHeader, scrollView,
          topSection, tvAlertSetup, tvQueueName, binding_waitingCalls);
    }
    // Names the last id tried. An include that failed its null check is reported by its include
    // id, for example a name ending in id/waiting_calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
