/*
 * Central check for backend errors: an UnauthorizedException logs the user out right away and is
 * reported as handled; any other throwable, or null, returns false so the caller deals with it.
 */
package com.valrivio.fuzeapp.util;

import android.content.Context;

import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.exception.UnauthorizedException;
import com.valrivio.fuzeapp.ui.logout.LogoutManager;

public class BackendErrorHandler {
  //region member variables
  private static final LogUtils log = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag(BackendErrorHandler.class);
  //endregion

  //region constructor methods
  private BackendErrorHandler() {
  }
  //endregion

  //region useful methods
  public static boolean handleThrowable(Context context, Throwable throwable) {
    boolean handled = false;
    if (throwable instanceof UnauthorizedException) {
      log.error(logTag, "User is no longer authorized in Citadel, proceed with logging out user", throwable);
      // Logout is started before true is returned, so the caller only learns the result once
      // logout has begun.
      LogoutManager.getInstance().directLogout(context);
      handled = true;
    }

    return handled;
  }
  //endregion
}
