/*
 * Injects the six views of a RecyclerViewNoDataDelegate from a source view by id and type, and
 * clears them again in unbind.
 */
package com.valrivio.fuzeapp.ui.widget.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class RecyclerViewNoDataDelegate_ViewBinding implements Unbinder
{
  private RecyclerViewNoDataDelegate target;

  public RecyclerViewNoDataDelegate_ViewBinding(RecyclerViewNoDataDelegate target, View source)
  {
    this.target = target;

    // Each lookup throws when the id is not found or the view has another type, so the layout must
    // contain all six views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mContainerRecycler = Utils.findRequiredViewAsType(source, R.id.containerRecycler, "field 'mContainerRecycler'", RelativeLayout.class);
    target.mContainerNoData = Utils.findRequiredViewAsType(source, R.id.main_container_no_data, "field 'mContainerNoData'", RelativeLayout.class);
    target.mIconNoData = Utils.findRequiredViewAsType(source, R.id.main_img_no_data, "field 'mIconNoData'", ImageView.class);
    target.mTitleNoData = Utils.findRequiredViewAsType(source, R.id.main_title_no_data, "field 'mTitleNoData'", FuzeTextView.class);
    target.mLegendNoData = Utils.findRequiredViewAsType(source, R.id.main_legend_no_data, "field 'mLegendNoData'", FuzeTextView.class);
  }

  @Override
  public void unbind()
  {
    RecyclerViewNoDataDelegate target = this.target;
    // unbind works once; a second call throws because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so the binding keeps no reference to it
    // afterwards.
    this.target = null;

    target.mRecyclerView = null;
    target.mContainerRecycler = null;
    target.mContainerNoData = null;
    target.mIconNoData = null;
    target.mTitleNoData = null;
    target.mLegendNoData = null;
  }
}
