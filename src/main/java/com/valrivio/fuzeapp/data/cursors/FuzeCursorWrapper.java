/*
 * Adds name-based getters over FluentCursorWrapper, resolving each name with getColumnIndex and
 * applying no fallback value.
 */
package com.valrivio.fuzeapp.data.cursors;

import android.database.Cursor;

import com.valrivio.fuzeapp.data.io.cursor.FluentCursorWrapper;

public class FuzeCursorWrapper<T> extends FluentCursorWrapper<T> {
  public FuzeCursorWrapper(Cursor c) {
    super(c);
  }

  /**
   * Only a stored value of exactly 1 reads as true; 0, 2 or -1 read as false.
   */
  public boolean getBoolean(String columnName) {
    int value = getInt(columnName);
    return (value == 1);
  }

  public int getInt(String columnName) {
    return getInt(getColumnIndex(columnName));
  }

  public long getLong(String columnName) {
    return getLong(getColumnIndex(columnName));
  }

  public String getString(String columnName) {
    return getString(getColumnIndex(columnName));
  }

  @Override
  public T peek() {
    return null;
  }
}
