/*
 * Binds the green_room_fuze_audio layout, a LinearLayout root holding two Switches with matching
 * icon ImageViews. tabVoIP is the root under a second name rather than a looked-up child. Every
 * inflate path ends in bind, which either returns a binding with all views present or throws
 * naming the first missing ID.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class GreenRoomFuzeAudioBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * greenRoomMuteMic and greenRoomUseAudio are separate Switch views, each with its own ID, so
   * reading one says nothing about the state of the other.
   */
  @NonNull
  public final Switch greenRoomMuteMic;

  @NonNull
  public final Switch greenRoomUseAudio;

  @NonNull
  public final ImageView iconMic;

  @NonNull
  public final ImageView iconUseAudio;

  @NonNull
  public final LinearLayout tabVoIP;

  /**
   * The two Switch parameters and the two ImageView parameters each share a type. The constructor
   * cannot catch a swapped pair, so the call in bind must keep this order.
   */
  private GreenRoomFuzeAudioBinding(@NonNull LinearLayout rootView,
      @NonNull Switch greenRoomMuteMic, @NonNull Switch greenRoomUseAudio,
      @NonNull ImageView iconMic, @NonNull ImageView iconUseAudio, @NonNull LinearLayout tabVoIP) {
    this.rootView = rootView;
    this.greenRoomMuteMic = greenRoomMuteMic;
    this.greenRoomUseAudio = greenRoomUseAudio;
    this.iconMic = iconMic;
    this.iconUseAudio = iconUseAudio;
    this.tabVoIP = tabVoIP;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreenRoomFuzeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreenRoomFuzeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Adding the view happens below, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.green_room_fuze_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreenRoomFuzeAudioBinding bind(@NonNull View rootView) {
    int id;
    // The search order is green_room_mute_mic, green_room_use_audio, icon_mic, then
    // icon_use_audio. With both icons absent, only icon_mic is reported, because the first break
    // stops the search.
    missingId: {
      id = R.id.green_room_mute_mic;
      Switch greenRoomMuteMic = ViewBindings.findChildViewById(rootView, id);
      if (greenRoomMuteMic == null) {
        break missingId;
      }

      id = R.id.green_room_use_audio;
      Switch greenRoomUseAudio = ViewBindings.findChildViewById(rootView, id);
      if (greenRoomUseAudio == null) {
        break missingId;
      }

      id = R.id.icon_mic;
      ImageView iconMic = ViewBindings.findChildViewById(rootView, id);
      if (iconMic == null) {
        break missingId;
      }

      id = R.id.icon_use_audio;
      ImageView iconUseAudio = ViewBindings.findChildViewById(rootView, id);
      if (iconUseAudio == null) {
        break missingId;
      }

      // The root layout is also the VoIP tab
      LinearLayout tabVoIP = (LinearLayout) rootView;

      // The root appears twice in this call: once as the root field and once as tabVoIP, both from
      // the same cast.
      return new GreenRoomFuzeAudioBinding((LinearLayout) rootView, greenRoomMuteMic,
          greenRoomUseAudio, iconMic, iconUseAudio, tabVoIP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
