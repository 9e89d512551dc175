/*
 * Looks up, through a framework loader, the origin item id of the most recent call log entry whose
 * number matches a given phone number. restartLoader starts or reruns the query, onCreateLoader
 * builds it, and onLoadFinished scans the rows and reports the id, or null, through the callback.
 * The activity's loader manager drives the calls from restartLoader into the two loader methods.
 */
package com.valrivio.fuzeapp.ui.calls.model;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;

import com.valrivio.fuzeapp.data.io.query.CallLogQueries;
import com.valrivio.fuzeapp.ui.calllog.model.CallLogCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves the call log origin item id for a phone number.
 */
public class CallLogIdResolver implements LoaderManager.LoaderCallbacks<Cursor> {

  private Activity activity;
  private String phoneNumber;
  private Callback callback;

  public CallLogIdResolver(Activity activity, final String phoneNumber, Callback callback) {
    this.activity = activity;
    this.phoneNumber = phoneNumber;
    this.callback = callback;
  }

  /**
   * @return Loader Id.
   */
  private int getLoaderId() {
    // A fixed id shared by restartLoader and both loader callbacks; any other id is ignored.
    return 11;
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    Loader<Cursor> loader = null;

    if (id == getLoaderId()) {

      // The resulting filter is history_origin_name = ? AND (history_info1 IS NOT NULL), with the
      // single argument "ngchat".
      String selection = "";
      List<String> selectionArgs = new ArrayList<>();
      selection = selection + "history_origin_name =? ";
      selectionArgs.add("ngchat");
      selection = selection + "AND (history_info1 IS NOT NULL)";

      String[] selectionArgsArray = new String[selectionArgs.size()];
      selectionArgsArray = selectionArgs.toArray(selectionArgsArray);

      // Newest first, so the first matching row found below is the most recent one.
      String sortOrder = "history_timestamp DESC";

      loader = new CursorLoader(activity,
          CallLogQueries.CallLogQuery.COLLAPSED_URI,
          CallLogQueries.CallLogQuery.COLLAPSED_CALLLOG_PROJECTION,
          selection,
          selectionArgsArray,
          sortOrder);
    }

    return loader;
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
    String originItemId = null;

    if (loader.getId() == getLoaderId() && cursor.getCount() > 0) {
      CallLogCursor callLogCursor = new CallLogCursor(cursor);
      while (callLogCursor.moveToNext()) {
        // Numbers are compared with the platform's phone number matching rather than string
        // equality, so differently formatted numbers can still match.
        if (PhoneNumberUtils.compare(phoneNumber, callLogCursor.peek().getPhoneNumber())) {
          originItemId = callLogCursor.peek().getOriginItemId();
          break;
        }
      }
    }

    // Called even when nothing matched, the cursor was empty or the loader id differs, passing
    // null in those cases.
    callback.onCallLogIdResolved(originItemId);
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
  }

  public void restartLoader() {
    // An existing loader is restarted so the query runs again, since initLoader alone would hand
    // back the previous result.
    if (activity.getLoaderManager().getLoader(getLoaderId()) != null) {
      activity.getLoaderManager().restartLoader(getLoaderId(), null, this);
    } else {
      activity.getLoaderManager().initLoader(getLoaderId(), null, this);
    }
  }

  public interface Callback {
    void onCallLogIdResolved(String originItemId);
  }

}
