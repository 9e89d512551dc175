/*
 * Supplies the two choices offered when changing an avatar: take a photo with the camera, or pick
 * one from the image library.
 */
package com.valrivio.fuzeapp.ui.main.drawer;

import android.content.Context;
import android.util.Pair;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.main.FuzeActionListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AvatarChangeActionListAdaper extends FuzeActionListAdapter {
  public AvatarChangeActionListAdaper(Context context) {
    super(context);
  }

  @Override
  public List<Pair<Integer, Integer>> getActions() {
    // A new list is built on every call. Each pair holds a label string resource id first and an
    // icon drawable resource id second.
    List<Pair<Integer, Integer>> actions = new ArrayList<>();
    actions.add(new Pair<>(R.string.lkid_take_photo, R.drawable.camera_icon));
    actions.add(new Pair<>(R.string.lkid_choose_photo, R.drawable.image_library_icon));
    return actions;
  }
}
