/*
 * Binds PersistentNoteActivity's webview field to the required NotesWebview with id webview, and
 * clears the field on unbind.
 */
package com.valrivio.fuzeapp.ui.meetings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.meetings.views.NotesWebview;

public class PersistentNoteActivity_ViewBinding implements Unbinder {
  private PersistentNoteActivity target;

  public PersistentNoteActivity_ViewBinding(PersistentNoteActivity target) {
    // Without an explicit root, the lookup searches the window's decor view, so binding must
    // follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PersistentNoteActivity_ViewBinding(PersistentNoteActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", NotesWebview.class);
  }

  @Override
  public void unbind() {
    PersistentNoteActivity target = this.target;
    // Nulling target makes unbind one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
