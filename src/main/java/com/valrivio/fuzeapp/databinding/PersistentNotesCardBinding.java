/*
 * Binds the persistent_notes_card layout, a CardView root with one FuzeTextView, noteDescription.
 * Both inflate overloads end in bind, which looks that view up by id under the root and throws a
 * NullPointerException with its resource name when it is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class PersistentNotesCardBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FuzeTextView noteDescription;

  private PersistentNotesCardBinding(@NonNull CardView rootView,
      @NonNull FuzeTextView noteDescription) {
    this.rootView = rootView;
    this.noteDescription = noteDescription;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersistentNotesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersistentNotesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creates the card unattached; when attachToParent is true the card is added by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.persistent_notes_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersistentNotesCardBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only mean note_description was not found.
    missingId: {
      id = R.id.note_description;
      FuzeTextView noteDescription = ViewBindings.findChildViewById(rootView, id);
      if (noteDescription == null) {
        break missingId;
      }

      // The root must be a CardView or the cast throws.
      return new PersistentNotesCardBinding((CardView) rootView, noteDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
