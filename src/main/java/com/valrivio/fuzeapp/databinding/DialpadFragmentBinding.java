/*
 * Holds typed references to the views of the dialpad_fragment layout so callers can reach them
 * without repeated lookups. Both inflate overloads inflate that layout and hand its root to bind.
 * bind looks up each id in a fixed order and either builds the binding or throws, naming the first
 * required view it could not find. Six fields are optional and stay null when their view is
 * absent; the other six view fields are non-null once construction succeeds. The nested number
 * field is wrapped in its own DialpadNumbersFieldBinding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeDialpadView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.RecyclerFastScroller;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class DialpadFragmentBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is not one of the looked-up children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout bannerWrapper;

  @NonNull
  public final FloatingActionButton btnCall;

  @NonNull
  public final RecyclerView callsRecyclerview;

  /**
   * bind never checks this one, so it is null whenever the inflated tree has no dialpad_container;
   * callers must test it before use.
   */
  @Nullable
  public final LinearLayout dialpadContainer;

  @NonNull
  public final FuzeDialpadView dialpadTable;

  @NonNull
  public final View digitsContainer;

  /**
   * Present only when digits_container_view was found, and built by
   * DialpadNumbersFieldBinding.bind rather than stored as the raw view.
   */
  @Nullable
  public final DialpadNumbersFieldBinding digitsContainerView;

  @Nullable
  public final RecyclerFastScroller fastscroller;

  @NonNull
  public final RecyclerView filteredContactsRecyclerview;

  @Nullable
  public final FuzeTextView networkBanner;

  @Nullable
  public final FuzeTextView rvHeader;

  @Nullable
  public final View separator;

  private DialpadFragmentBinding(@NonNull View rootView, @NonNull FrameLayout bannerWrapper,
      @NonNull FloatingActionButton btnCall, @NonNull RecyclerView callsRecyclerview,
      @Nullable LinearLayout dialpadContainer, @NonNull FuzeDialpadView dialpadTable,
      @NonNull View digitsContainer, @Nullable DialpadNumbersFieldBinding digitsContainerView,
      @Nullable RecyclerFastScroller fastscroller, @NonNull RecyclerView filteredContactsRecyclerview,
      @Nullable FuzeTextView networkBanner, @Nullable FuzeTextView rvHeader,
      @Nullable View separator) {
    this.rootView = rootView;
    this.bannerWrapper = bannerWrapper;
    this.btnCall = btnCall;
    this.callsRecyclerview = callsRecyclerview;
    this.dialpadContainer = dialpadContainer;
    this.dialpadTable = dialpadTable;
    this.digitsContainer = digitsContainer;
    this.digitsContainerView = digitsContainerView;
    this.fastscroller = fastscroller;
    this.filteredContactsRecyclerview = filteredContactsRecyclerview;
    this.networkBanner = networkBanner;
    this.rvHeader = rvHeader;
    this.separator = separator;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialpadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialpadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies layout params; the root is added
    // by hand below, and bind always receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.dialpad_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialpadFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // id is reassigned just before each lookup, so at a break it still holds the view that failed.
    // For example, if banner_wrapper is found but btn_call is not, the exception names btn_call
    // even when later views are missing too.
    missingId: {
      id = R.id.banner_wrapper;
      FrameLayout bannerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bannerWrapper == null) {
        break missingId;
      }

      id = R.id.btn_call;
      FloatingActionButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.calls_recyclerview;
      RecyclerView callsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (callsRecyclerview == null) {
        break missingId;
      }

      id = R.id.dialpad_container;
      // Optional: with no null check here, its absence does not abort binding.
      LinearLayout dialpadContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dialpad_table;
      FuzeDialpadView dialpadTable = ViewBindings.findChildViewById(rootView, id);
      if (dialpadTable == null) {
        break missingId;
      }

      id = R.id.digits_container;
      View digitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (digitsContainer == null) {
        break missingId;
      }

      id = R.id.digits_container_view;
      // Found as a plain View and wrapped only when present; the nested bind casts it to
      // RelativeLayout, so a view of another type fails with ClassCastException.
      View digitsContainerView = ViewBindings.findChildViewById(rootView, id);
      DialpadNumbersFieldBinding digitsContainerViewBinding = null;
      if (digitsContainerView != null) {
        digitsContainerViewBinding = DialpadNumbersFieldBinding.bind(digitsContainerView);
      }

      id = R.id.fastscroller;
      // Optional, like network_banner, rvHeader and separator below; each of these is passed on as
      // null when absent.
      RecyclerFastScroller fastscroller = ViewBindings.findChildViewById(rootView, id);

      id = R.id.filtered_contacts_recyclerview;
      RecyclerView filteredContactsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (filteredContactsRecyclerview == null) {
        break missingId;
      }

      id = R.id.network_banner;
      FuzeTextView networkBanner = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rvHeader;
      FuzeTextView rvHeader = ViewBindings.findChildViewById(rootView, id);

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);

      return new DialpadFragmentBinding(rootView, bannerWrapper, btnCall, callsRecyclerview,
          dialpadContainer, dialpadTable, digitsContainer, digitsContainerViewBinding, fastscroller,
          filteredContactsRecyclerview, networkBanner, rvHeader, separator);
    }
    // Reached only through a break; getResourceName turns the stored integer into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
