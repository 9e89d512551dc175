package com.valrivio.fuzeapp.data.io.cursor;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Abstract CursorWrapper that adds final getters taking a fallback value. Each getter resolves a
 * column name to an index, returns the default when the index lies outside the cursor's columns,
 * and otherwise reads the wrapped cursor. Subclasses supply peek.
 */
public abstract class FluentCursorWrapper<T> extends CursorWrapper implements FluentCursor<T> {
  public FluentCursorWrapper(Cursor c) {
    super(c);
  }

  /**
   * getColumnIndex yields -1 for an unknown name, which fails this range test and selects the
   * default. Only the column's presence is checked, not whether the cell holds null.
   */
  private boolean isValidColumn(int columnIndex) {
    return columnIndex >= 0 && columnIndex < getColumnCount();
  }

  // ----------------------------------------------------------------------------------------------
  // DEFAULT RETRIEVAL
  // ----------------------------------------------------------------------------------------------

  public final boolean getBoolean(int columnIndex, boolean defaultValue) {
    // Booleans are stored as ints: the default maps to 1 or 0, and only 1 reads as true. A missing
    // column with default true therefore gives 1 and returns true.
    return (getInteger(columnIndex, (defaultValue ? 1 : 0)) == 1);
  }

  public final boolean getBoolean(String columnName, boolean defaultValue) {
    return (getInteger(columnName, (defaultValue ? 1 : 0)) == 1);
  }

  public final double getDouble(int columnIndex, double defaultValue) {
    return isValidColumn(columnIndex) ? getDouble(columnIndex) : defaultValue;
  }

  public final double getDouble(String columnName, double defaultValue) {
    return getDouble(getColumnIndex(columnName), defaultValue);
  }

  public final float getFloat(int columnIndex, float defaultValue) {
    return isValidColumn(columnIndex) ? getFloat(columnIndex) : defaultValue;
  }

  public final float getFloat(String columnName, float defaultValue) {
    return getFloat(getColumnIndex(columnName), defaultValue);
  }

  public final int getInteger(int columnIndex, int defaultValue) {
    return isValidColumn(columnIndex) ? getInt(columnIndex) : defaultValue;
  }

  public final int getInteger(String columnName, int defaultValue) {
    return getInteger(getColumnIndex(columnName), defaultValue);
  }

  public final long getLong(int columnIndex, long defaultValue) {
    return isValidColumn(columnIndex) ? getLong(columnIndex) : defaultValue;
  }

  public final long getLong(String columnName, long defaultValue) {
    return getLong(getColumnIndex(columnName), defaultValue);
  }

  public final String getString(int columnIndex, String defaultValue) {
    return isValidColumn(columnIndex) ? getString(columnIndex) : defaultValue;
  }

  public final String getString(String columnName, String defaultValue) {
    return getString(getColumnIndex(columnName), defaultValue);
  }

  // ----------------------------------------------------------------------------------------------
  // LOGICAL CURSOR CHECKS
  // ----------------------------------------------------------------------------------------------

  public final boolean isEmpty() {
    // True when the wrapped cursor has no rows, whatever its current position.
    return (getCount() == 0);
  }
}
