/*
 * Process-level helpers: checking whether any display is on, ending the process, and restarting
 * the app by setting an alarm for the splash screen just before the process is ended through
 * exit().
 */
package com.valrivio.fuzeapp.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Parcelable;
import android.util.Pair;
import android.view.Display;

import com.valrivio.fuzeapp.BuildConfig;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.welcome.SplashScreenActivity;

import java.util.Timer;
import java.util.TimerTask;

public class AppUtils {
  //region member variables
  private static final LogUtils logger = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag(AppUtils.class);
  //endregion

  //region constructor methods
  private AppUtils() {
  }
  //endregion

  //region useful methods
  public static void exit() {
    // System.exit runs shutdown hooks and may block, so a timer halts the process 100 ms later if
    // it is still alive; if exit throws, the error is logged and the finally block halts at once.
    try {
      Timer timer = new Timer();
      TimerTask task = new TimerTask() {
        @Override
        public void run() {
          logger.info(logTag, "reloading failed, halting JVM");
          Runtime.getRuntime().halt(0);
        }
      };
      timer.schedule(task, 100);
      System.exit(0);
    } catch (Throwable t) {
      logger.info(logTag, "reloading failed, " + t.getMessage());
    } finally {
      Runtime.getRuntime().halt(0);
    }
  }

  public static boolean isScreenOn(Context context) {
    DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
    if (dm == null) {
      return false;
    }
    Display[] displays = dm.getDisplays();
    // Returns true as soon as any display is not fully off, so a dozing display counts as on; no
    // displays or no display service gives false.
    for (Display display : displays) {
      if (display.getState() != Display.STATE_OFF) {
        return true;
      }
    }
    return false;
  }

  @Deprecated
  public static void reloadApp(Context context, Pair<String, Parcelable>... extras) {
    if (BuildConfig.IS_TESTING.get()) {
      return;
    }
    logger.info(logTag, "reloading app");
    Intent intent = new Intent(context, SplashScreenActivity.class);
    intent.putExtra("SHOW_LOGIN_SCREEN", true);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);

    if (extras.length > 0) {
      for (Pair<String, Parcelable> extra : extras) {
        intent.putExtra(extra.first, extra.second);
      }
    }

    // FLAG_CANCEL_CURRENT drops any earlier pending intent with this request code so the new
    // extras are used; the alarm is set 150 ms ahead, leaving time for exit() below to end this
    // process.
    PendingIntent pIntent = PendingIntent.getActivity(context, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    am.set(AlarmManager.RTC, System.currentTimeMillis() + 150L, pIntent);
    exit();
  }
  //endregion
}
