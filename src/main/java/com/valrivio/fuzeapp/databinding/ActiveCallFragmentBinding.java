/*
 * Wraps the active call screen layout: containers, the calls list, toolbars and banners become
 * typed fields. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each child by ID and stops with a NullPointerException at the first required one that is
 * missing. Several entries are included layouts; bind finds their root views and wraps each in its
 * own binding, whose bind can fail in turn. The results go once into the private constructor and
 * never change.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.calls.views.WarmTransferToolbarView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ActiveCallFragmentBinding {
  public final View activeCallContainer;

  public final LinearLayout activeCallControllerContainer;

  public final RelativeLayout activeCallMainContainer;

  public final RecyclerView activeCallsRecyclerview;

  public final FrameLayout bannersWrapper;

  /**
   * A nested binding built from an included layout; reach its children through this object, not
   * through direct fields.
   */
  public final CallDurationTextviewBinding callDurationMonitorMode;

  public final LinearLayout callInfoContainer;

  public final FrameLayout callToolbarHolder;

  public final FuzeTextView callingWithInfo;

  public final FrameLayout drawerProfileContainer;

  public final FrameLayout escalationFragmentLayout;

  public final FrameLayout framelayoutContainer;

  public final ActiveCallMonitorModesBannerBinding monitorModeBanner;

  public final LinearLayout profileDrawer;

  public final FrameLayout profileViewContainerInCall;

  /**
   * The only nested binding that may be null: bind leaves it null when the header is absent.
   */
  public final TopCallHeaderBinding topCallHeader;

  public final WarmTransferToolbarView warmTransferToolbar;

  public final WhisperModeBannerBinding whisperModeBanner;

  /**
   * The view given to bind; getRoot returns it.
   */
  private final View rootView;

  private ActiveCallFragmentBinding(View rootView, View activeCallContainer,
      LinearLayout activeCallControllerContainer, RelativeLayout activeCallMainContainer,
      RecyclerView activeCallsRecyclerview, FrameLayout bannersWrapper,
      CallDurationTextviewBinding callDurationMonitorMode, LinearLayout callInfoContainer,
      FrameLayout callToolbarHolder, FuzeTextView callingWithInfo,
      FrameLayout drawerProfileContainer, FrameLayout escalationFragmentLayout,
      FrameLayout framelayoutContainer, ActiveCallMonitorModesBannerBinding monitorModeBanner,
      LinearLayout profileDrawer, FrameLayout profileViewContainerInCall,
      TopCallHeaderBinding topCallHeader, WarmTransferToolbarView warmTransferToolbar,
      WhisperModeBannerBinding whisperModeBanner) {
    this.rootView = rootView;
    this.activeCallContainer = activeCallContainer;
    this.activeCallControllerContainer = activeCallControllerContainer;
    this.activeCallMainContainer = activeCallMainContainer;
    this.activeCallsRecyclerview = activeCallsRecyclerview;
    this.bannersWrapper = bannersWrapper;
    this.callDurationMonitorMode = callDurationMonitorMode;
    this.callInfoContainer = callInfoContainer;
    this.callToolbarHolder = callToolbarHolder;
    this.callingWithInfo = callingWithInfo;
    this.drawerProfileContainer = drawerProfileContainer;
    this.escalationFragmentLayout = escalationFragmentLayout;
    this.framelayoutContainer = framelayoutContainer;
    this.monitorModeBanner = monitorModeBanner;
    this.profileDrawer = profileDrawer;
    this.profileViewContainerInCall = profileViewContainerInCall;
    this.topCallHeader = topCallHeader;
    this.warmTransferToolbar = warmTransferToolbar;
    this.whisperModeBanner = whisperModeBanner;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveCallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveCallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the layout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.active_call_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveCallFragmentBinding bind(@NonNull View rootView) {
    // Containers without a null check may be absent from the layout.
    int id;
    // Each break lands after this block with id set to the missing view's ID, which is then named
    // in the exception.
    missingId: {
      id = R.id.active_call_container;
      View activeCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeCallContainer == null) {
        break missingId;
      }

      id = R.id.active_call_controller_container;
      LinearLayout activeCallControllerContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.active_call_main_container;
      RelativeLayout activeCallMainContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.active_calls_recyclerview;
      RecyclerView activeCallsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (activeCallsRecyclerview == null) {
        break missingId;
      }

      id = R.id.banners_wrapper;
      FrameLayout bannersWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bannersWrapper == null) {
        break missingId;
      }

      id = R.id.call_duration_monitor_mode;
      // Looked up as a plain View because only its own binding knows its children; a missing root
      // is reported here under call_duration_monitor_mode.
      View callDurationMonitorMode = ViewBindings.findChildViewById(rootView, id);
      if (callDurationMonitorMode == null) {
        break missingId;
      }
      // The nested bind runs at once, so a child missing inside the include throws from that bind,
      // not from this method's message below.
      CallDurationTextviewBinding binding_callDurationMonitorMode = CallDurationTextviewBinding.bind(callDurationMonitorMode);

      id = R.id.call_info_container;
      LinearLayout callInfoContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.call_toolbar_holder;
      FrameLayout callToolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (callToolbarHolder == null) {
        break missingId;
      }

      id = R.id.calling_with_info;
      FuzeTextView callingWithInfo = ViewBindings.findChildViewById(rootView, id);
      if (callingWithInfo == null) {
        break missingId;
      }

      id = R.id.drawer_profile_container;
      FrameLayout drawerProfileContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.escalation_fragment_layout;
      FrameLayout escalationFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (escalationFragmentLayout == null) {
        break missingId;
      }

      id = R.id.framelayout_container;
      FrameLayout framelayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutContainer == null) {
        break missingId;
      }

      id = R.id.monitor_mode_banner;
      View monitorModeBanner = ViewBindings.findChildViewById(rootView, id);
      if (monitorModeBanner == null) {
        break missingId;
      }
      // That bind casts its root to LinearLayout, so the view with this ID must be a LinearLayout
      // or a ClassCastException follows; any of its nine children missing throws a
      // NullPointerException naming that child.
      ActiveCallMonitorModesBannerBinding binding_monitorModeBanner = ActiveCallMonitorModesBannerBinding.bind(monitorModeBanner);

      id = R.id.profile_drawer;
      LinearLayout profileDrawer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.profile_view_container_in_call;
      FrameLayout profileViewContainerInCall = ViewBindings.findChildViewById(rootView, id);
      if (profileViewContainerInCall == null) {
        break missingId;
      }

      id = R.id.top_call_header;
      // Unlike the other includes, a missing header is not an error; the nested bind is skipped
      // and null is stored.
      View topCallHeader = ViewBindings.findChildViewById(rootView, id);
      TopCallHeaderBinding binding_topCallHeader;
      if (topCallHeader != null) {
        binding_topCallHeader = TopCallHeaderBinding.bind(topCallHeader);
      }
      else {
        binding_topCallHeader = null;
      }

      id = R.id.warm_transfer_toolbar;
      WarmTransferToolbarView warmTransferToolbar = ViewBindings.findChildViewById(rootView, id);
      if (warmTransferToolbar == null) {
        break missingId;
      }

      id = R.id.whisper_mode_banner;
      View whisperModeBanner = ViewBindings.findChildViewById(rootView, id);
      // The last required check; after it, construction can no longer fail in this method.
      if (whisperModeBanner == null) {
        break missingId;
      }
      WhisperModeBannerBinding binding_whisperModeBanner = WhisperModeBannerBinding.bind(whisperModeBanner);

      return new ActiveCallFragmentBinding(rootView, activeCallContainer,
          activeCallControllerContainer, activeCallMainContainer, activeCallsRecyclerview,
          bannersWrapper, binding_callDurationMonitorMode, callInfoContainer, callToolbarHolder,
          callingWithInfo, drawerProfileContainer, escalationFragmentLayout, framelayoutContainer,
          binding_monitorModeBanner, profileDrawer, profileViewContainerInCall, binding_topCallHeader,
          warmTransferToolbar, binding_whisperModeBanner);
    }
    // For example, if the recycler view is absent, the checks stop there, id is
    // R.id.active_calls_recyclerview, and its package:id/active_calls_recyclerview name ends the
    // message, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
