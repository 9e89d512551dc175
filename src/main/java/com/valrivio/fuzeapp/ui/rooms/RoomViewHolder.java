/*
 * Holds one room row's name, location and radio button views, which ButterKnife.bind fills from
 * the row view by the annotated ids when the holder is constructed.
 */
package com.valrivio.fuzeapp.ui.rooms;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class RoomViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.room_name)
  public FuzeTextView mRoomName;
  @BindView(R.id.room_location)
  public FuzeTextView mRoomLocation;
  @BindView(R.id.radiobutton)
  public RadioButton mRadioButton;

  public RoomViewHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }
}
