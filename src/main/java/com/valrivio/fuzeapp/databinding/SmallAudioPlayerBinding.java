/*
 * Binds the small_audio_player layout, which is inflated straight into a caller-supplied parent.
 * The binding's root is that parent rather than a view of its own. bind finds four required
 * children in turn and builds the binding only once every one is found. Otherwise it throws with
 * the name of the first missing ID.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.view.PlayerView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.audio.PlayButton;

import androidx.viewbinding.ViewBindings;

public final class SmallAudioPlayerBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FuzeTextView durationText;

  @NonNull
  public final PlayButton play;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final ImageButton trashButton;

  private SmallAudioPlayerBinding(@NonNull final View rootView,
      @NonNull final FuzeTextView durationText, @NonNull final PlayButton play,
      @NonNull final PlayerView player, @NonNull final ImageButton trashButton) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.play = play;
    this.player = player;
    this.trashButton = trashButton;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallAudioPlayerBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // A parent is required because the views have no standalone root to hold them; there is no
    // inflate form without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. bind is then run on parent to
    // find them among its descendants.
    inflater.inflate(R.layout.small_audio_player, parent);
    return bind(parent);
  }

  @NonNull
  public static SmallAudioPlayerBinding bind(@NonNull final View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Each step stores its ID before the lookup, so breaking out leaves id on the failed one. For
    // example, if duration_text and play are found but player is not, id is R.id.player, and
    // trash_button is never looked up.
    missingId: {
      id = R.id.duration_text;
      final FuzeTextView durationText = ViewBindings.findChildViewById(rootView, R.id.duration_text);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.play;
      final PlayButton play = ViewBindings.findChildViewById(rootView, R.id.play);
      if (play == null) {
        break missingId;
      }

      id = R.id.player;
      final PlayerView player = ViewBindings.findChildViewById(rootView, R.id.player);
      if (player == null) {
        break missingId;
      }

      id = R.id.trash_button;
      final ImageButton trashButton = ViewBindings.findChildViewById(rootView, R.id.trash_button);
      if (trashButton == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View, such as the parent passed to inflate, can serve as
      // the root.
      return new SmallAudioPlayerBinding(rootView, durationText, play, player, trashButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
