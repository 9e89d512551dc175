/*
 * Assigns a presenter's drag indicator and news list from a source view supplied by the caller,
 * and clears both fields on unbind.
 */
package com.valrivio.fuzeapp.ui.whatsnew;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public final class WhatsNewPresenter_ViewBinding implements Unbinder {
  private WhatsNewPresenter target;

  public WhatsNewPresenter_ViewBinding(WhatsNewPresenter target, View source) {
    this.target = target;

    // Both lookups are optional, so either field stays null when the source view lacks that ID,
    // and code using the presenter must allow for this.
    target.dragIndicator = source.findViewById(R.id.drag_indicator);
    target.whatsNewRecyclerView = Utils.findOptionalViewAsType(source, R.id.news_recyclerview, "field 'whatsNewRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WhatsNewPresenter target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragIndicator = null;
    target.whatsNewRecyclerView = null;
  }
}
