/*
 * Room search screen. open() stores the fromMeeting flag in the launching Intent, and onCreate
 * reads the flag back before setting the search layout.
 */
package com.valrivio.fuzeapp.ui.rooms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;

public class RoomSearchActivity extends BaseActivity {
  public static final String FROM_MEETING = "fromMeeting";

  private boolean fromMeeting;

  public static void open(Context context, boolean fromMeeting) {
    Intent intent = new Intent(context, RoomSearchActivity.class);
    intent.putExtra(FROM_MEETING, fromMeeting);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    // Defaults to false when the activity was started without the extra, for example by an Intent
    // not built through open().
    fromMeeting = intent.getBooleanExtra(FROM_MEETING, false);

    setContentView(R.layout.search_room_activity);
  }
}
