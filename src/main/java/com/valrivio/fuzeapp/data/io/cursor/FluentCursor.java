package com.valrivio.fuzeapp.data.io.cursor;

import android.database.Cursor;

/**
 * Cursor type that adds peek, returning the current row as T.
 */
public interface FluentCursor<T> extends Cursor {
  public T peek();
}
