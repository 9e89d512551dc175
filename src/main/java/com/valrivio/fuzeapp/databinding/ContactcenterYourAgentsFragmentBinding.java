/*
 * Binds the contactcenter_your_agents_fragment layout, combining direct child views with nested
 * bindings for four included sections: a header, the top section content, and two empty-screen
 * sections. inflate builds the tree and passes its root to bind, which walks fifteen ids in a
 * fixed order. For each included section, bind finds the section's root view and immediately runs
 * that section's own bind on it. An absent view at this level ends binding with a
 * NullPointerException naming its resource, and each nested bind applies its own checks to its
 * section.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.fuzecc.widgets.SITPagerView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ContactcenterYourAgentsFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FuzeTextView actionAddAgent;

  public final CardView agentCard;

  public final FuzeTextView agentNumber;

  public final FuzeTextView agentShowAll;

  public final FuzeTextView agentsEmpty;

  /**
   * A nested binding rather than a view; its getRoot gives the header's root view.
   */
  public final ContactcenterAgentsHeaderBinding agentsHeader;

  public final RecyclerView agentsRecyclerview;

  /**
   * Its bind casts the included root to ConstraintLayout, so the view under empty_screen must be
   * one.
   */
  public final ContactcenterYourAgentsEmptyFragmentBinding emptyScreen;

  /**
   * Its bind casts the included root to LinearLayout and uses it as both its getRoot and its
   * emptyScreen field.
   */
  public final ContactcenterWatchlistEmptyFragmentBinding emptyScreenWatchlist;

  public final SITPagerView pagerBottom;

  public final SITPagerView pagerTop;

  public final NestedScrollView scrollView;

  public final LinearLayout topSection;

  /**
   * The nested binding for the included top section, distinct from topSection, which is a
   * LinearLayout found directly.
   */
  public final ContactcenterAgentsTopsectionBinding topSectionContent;

  public final FuzeTextView topSectionTitle;

  private ContactcenterYourAgentsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuzeTextView actionAddAgent, @NonNull CardView agentCard,
      @NonNull FuzeTextView agentNumber, @NonNull FuzeTextView agentShowAll,
      @NonNull FuzeTextView agentsEmpty, @NonNull ContactcenterAgentsHeaderBinding agentsHeader,
      @NonNull RecyclerView agentsRecyclerview,
      @NonNull ContactcenterYourAgentsEmptyFragmentBinding emptyScreen,
      @NonNull ContactcenterWatchlistEmptyFragmentBinding emptyScreenWatchlist,
      @NonNull SITPagerView pagerBottom, @NonNull SITPagerView pagerTop,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout topSection,
      @NonNull ContactcenterAgentsTopsectionBinding topSectionContent,
      @NonNull FuzeTextView topSectionTitle) {
    this.rootView = rootView;
    this.actionAddAgent = actionAddAgent;
    this.agentCard = agentCard;
    this.agentNumber = agentNumber;
    this.agentShowAll = agentShowAll;
    this.agentsEmpty = agentsEmpty;
    this.agentsHeader = agentsHeader;
    this.agentsRecyclerview = agentsRecyclerview;
    this.emptyScreen = emptyScreen;
    this.emptyScreenWatchlist = emptyScreenWatchlist;
    this.pagerBottom = pagerBottom;
    this.pagerTop = pagerTop;
    this.scrollView = scrollView;
    this.topSection = topSection;
    this.topSectionContent = topSectionContent;
    this.topSectionTitle = topSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactcenterYourAgentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterYourAgentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets this layout's root rather than the parent. addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contactcenter_your_agents_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactcenterYourAgentsFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.action_add_agent;
      FuzeTextView actionAddAgent = ViewBindings.findChildViewById(rootView, id);
      if (actionAddAgent == null) {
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

      id = R.id.agents_header;
      // Looked up as a plain View because only its existence is checked here; the header binding's
      // bind then resolves the views inside it.
      View agentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (agentsHeader == null) {
        break missingId;
      }
      // Runs at once, so anything this nested bind throws surfaces before the later ids here are
      // checked.
      ContactcenterAgentsHeaderBinding binding_agentsHeader = ContactcenterAgentsHeaderBinding.bind(agentsHeader);

      id = R.id.agents_recyclerview;
      RecyclerView agentsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (agentsRecyclerview == null) {
        break missingId;
      }

      id = R.id.empty_screen;
      View emptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreen == null) {
        break missingId;
      }
      // A missing agents_subtitle, agents_title or image inside the included section makes this
      // call throw, naming that inner id rather than empty_screen.
      ContactcenterYourAgentsEmptyFragmentBinding binding_emptyScreen = ContactcenterYourAgentsEmptyFragmentBinding.bind(emptyScreen);

      id = R.id.empty_screen_watchlist;
      View emptyScreenWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenWatchlist == null) {
        break missingId;
      }
      // Throws for a missing add_agents_button or watchlist_no_agents_title inside the section;
      // the included root itself becomes that binding's emptyScreen field.
      ContactcenterWatchlistEmptyFragmentBinding binding_emptyScreenWatchlist = ContactcenterWatchlistEmptyFragmentBinding.bind(emptyScreenWatchlist);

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

      id = R.id.top_section_content;
      View topSectionContent = ViewBindings.findChildViewById(rootView, id);
      if (topSectionContent == null) {
        break missingId;
      }
      // As with the header, any failure from this nested bind surfaces before top_section_title is
      // checked.
      ContactcenterAgentsTopsectionBinding binding_topSectionContent = ContactcenterAgentsTopsectionBinding.bind(topSectionContent);

      id = R.id.top_section_title;
      FuzeTextView topSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (topSectionTitle == null) {
        break missingId;
      }

      // Nested bindings are stored in place of their raw root views, so callers reach those roots
      // through each binding's getRoot.
      return new ContactcenterYourAgentsFragmentBinding((ConstraintLayout) rootView, actionAddAgent,
          agentCard, agentNumber, agentShowAll, agentsEmpty, binding_agentsHeader, agentsRecyclerview,
          binding_emptyScreen, binding_emptyScreenWatchlist, pagerBottom, pagerTop, scrollView,
          topSection, binding_topSectionContent, topSectionTitle);
    }
    // For example, a layout that lacks pager_top but contains everything before it stops with id
    // equal to R.id.pager_top, and scroll_view onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
