/*
 * Connects each annotated field of DuplicateContactActivity to its view in the layout and wires
 * the edit-existing, create-new and cancel views to their click methods. The constructor looks up
 * every view by id from a root view, and it fails with the field named if a view is missing or of
 * the wrong type. unbind reverses this by nulling the fields and removing the listeners.
 */
package com.valrivio.fuzeapp.ui.profile.details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class DuplicateContactActivity_ViewBinding implements Unbinder {
  private DuplicateContactActivity target;

  /**
   * The clickable views are kept here so that unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View editExistingView;

  private View createNewView;

  private View cancelView;

  public DuplicateContactActivity_ViewBinding(DuplicateContactActivity target) {
    // With no root given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DuplicateContactActivity_ViewBinding(final DuplicateContactActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not of
    // the given class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'mNameLayout'", LinearLayout.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_duplicates_text, "field 'mNameText'", FuzeTextView.class);
    target.mNameRecyclerView = Utils.findRequiredViewAsType(source, R.id.name_recyclerview, "field 'mNameRecyclerView'", RecyclerView.class);
    target.mNumberLayout = Utils.findRequiredViewAsType(source, R.id.number_layout, "field 'mNumberLayout'", LinearLayout.class);
    target.mNumberText = Utils.findRequiredViewAsType(source, R.id.number_duplicates_text, "field 'mNumberText'", FuzeTextView.class);
    target.mNumberRecyclerView = Utils.findRequiredViewAsType(source, R.id.number_recyclerview, "field 'mNumberRecyclerView'", RecyclerView.class);
    target.mFragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'mFragmentLayout'", RelativeLayout.class);
    target.mDuplicateText = Utils.findRequiredViewAsType(source, R.id.duplicate_text, "field 'mDuplicateText'", FuzeTextView.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    // Each clickable view is looked up once, cast for its field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.edit_existing, "field 'mEditExisting' and method 'onAddToExistingClick'");
    target.mEditExisting = Utils.castView(view, R.id.edit_existing, "field 'mEditExisting'", FuzeTextView.class);
    editExistingView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddToExistingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_new, "field 'mCreateNew' and method 'onCreateNewClick'");
    target.mCreateNew = Utils.castView(view, R.id.create_new, "field 'mCreateNew'", FuzeTextView.class);
    createNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateNewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onCancelClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", FuzeTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  /**
   * unbind can run only once, because the second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    DuplicateContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNameLayout = null;
    target.mNameText = null;
    target.mNameRecyclerView = null;
    target.mNumberLayout = null;
    target.mNumberText = null;
    target.mNumberRecyclerView = null;
    target.mFragmentLayout = null;
    target.mDuplicateText = null;
    target.mFragmentContainer = null;
    target.mEditExisting = null;
    target.mCreateNew = null;
    target.mCancel = null;

    // The listeners are removed so that the views no longer call into the activity.
    editExistingView.setOnClickListener(null);
    editExistingView = null;
    createNewView.setOnClickListener(null);
    createNewView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
