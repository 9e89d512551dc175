/*
 * Wires DialpadFragment's view fields to views found by id in the inflated layout and clears them
 * again on unbind. The constructor fills the fields, and unbind, which must run once after it,
 * nulls the same fields so the fragment keeps no view references afterwards.
 */
package com.valrivio.fuzeapp.ui.main.dialpad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeDialpadView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.RecyclerFastScroller;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DialpadFragment_ViewBinding implements Unbinder {
  private DialpadFragment fragment;

  public DialpadFragment_ViewBinding(DialpadFragment fragment, View source) {
    this.fragment = fragment;
    // Required lookups throw an exception naming the field if the id is missing or the view has
    // another type. Optional lookups leave the field null, so mDialpadContainer, mNetworkBanner,
    // mFastScroller, mRVHeaderText and mBannerWrapper may be null in layouts without them.
    fragment.mCallsRecyclerView = Utils.findRequiredViewAsType(source, R.id.calls_recyclerview, "field 'mCallsRecyclerView'", RecyclerView.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.filtered_contacts_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mDialpadContainer = Utils.findOptionalViewAsType(source, R.id.dialpad_container, "field 'mDialpadContainer'", ViewGroup.class);
    // digitsContainerView is bound as a plain View, with no type cast.
    fragment.digitsContainerView = Utils.findRequiredView(source, R.id.digits_container, "field 'digitsContainerView'");
    fragment.mDialpadTable = Utils.findRequiredViewAsType(source, R.id.dialpad_table, "field 'mDialpadTable'", FuzeDialpadView.class);
    fragment.mFab = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'mFab'", FloatingActionButton.class);
    fragment.mNetworkBanner = Utils.findOptionalViewAsType(source, R.id.network_banner, "field 'mNetworkBanner'", FuzeTextView.class);
    fragment.mFastScroller = Utils.findOptionalViewAsType(source, R.id.fastscroller, "field 'mFastScroller'", RecyclerFastScroller.class);
    fragment.mRVHeaderText = Utils.findOptionalViewAsType(source, R.id.rvHeader, "field 'mRVHeaderText'", FuzeTextView.class);
    fragment.mBannerWrapper = Utils.findOptionalViewAsType(source, R.id.banner_wrapper, "field 'mBannerWrapper'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DialpadFragment fragment = this.fragment;
    // Clearing the reference first makes a second unbind throw instead of repeating the work.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mCallsRecyclerView = null;
    fragment.mRecyclerView = null;
    fragment.mDialpadContainer = null;
    fragment.digitsContainerView = null;
    fragment.mDialpadTable = null;
    fragment.mFab = null;
    fragment.mNetworkBanner = null;
    fragment.mFastScroller = null;
    fragment.mRVHeaderText = null;
    fragment.mBannerWrapper = null;
  }
}
