package com.valrivio.fuzeapp.data.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import io.requery.android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * {@link SelectionBuilder} is a helper class for building SQL selections with arguments and running them against a table.
 */
public class SelectionBuilder {
      private static final LogUtils logger = LogUtils.getInstance();
      private static final String logTag = LogUtils.makeLogTag("SelectionBuilder");

   private String table = null;
   private ArrayList<String> selectionArgs = Lists.newArrayList();
   private StringBuilder selection = new StringBuilder();
   private Map<String, String> projectionMap = Maps.newHashMap();
   private boolean debug;
   private String groupColumns = null;
   private String havingClause = null;

   /**
    * Construct a new {@link SelectionBuilder}.
    *
    * @param debug boolean flag indicates whether the execution should print SQL info to the logcat.
    */
   public SelectionBuilder(boolean debug) {
      this.debug = debug;
   }

   /**
    * If the table is not specified an exception is thrown.
    */
   private void checkTableSpecified() {
      // query, delete and update all need table() to have been called first.
      if (table == null) {
         throw new IllegalStateException("Table not specified");
      }
   }

   /**
    * Rewrites the caller's array in place, so the columns passed to query() come back mapped.
    * Names not in the map pass through unchanged.
    */
   private void applyProjectionMap(String[] columns) {
      for (int i = 0; i < columns.length; ++i) {
         String mapped = projectionMap.get(columns[i]);
         if (mapped != null) {
            columns[i] = mapped;
         }
      }
   }

   /**
    * Execute apply this {@link SelectionBuilder} to the requested {@link SQLiteDatabase} argument as an delete operation on the already-defined table.
    */
   public final int delete(SQLiteDatabase db) {
      checkTableSpecified();
      if (debug) {
         logger.verbose(logTag, "delete() " + toString());
      }
      return db.delete(table, getSelection(), getSelectionArgs());
   }

   /**
    * Return selection string for current {@link SelectionBuilder}. For example, this would be {@code name LIKE ? AND artistBegin < ?}, which could be passed directly to {@link SQLiteDatabase#query(String, String[], String, String[], String, String, String)}.
    */
   public final String getSelection() {
      return selection.toString();
   }

   /**
    * Return selection arguments for current {@link SelectionBuilder}.
    * For example, this would be {@code {"92", "94.5"}} which could be passed to {@link SQLiteDatabase#query(String, String[], String, String[], String, String, String)}.
    */
   public final String[] getSelectionArgs() {
      // Returns a fresh array on every call.
      return selectionArgs.toArray(new String[selectionArgs.size()]);
   }

   /**
    * Set the given columns as an SQL {@code GROUP BY} statement.
    *
    * @return this builder
    */
   public final SelectionBuilder groupBy(String groupColumns) {
      this.groupColumns = groupColumns;
      return this;
   }

   /**
    * Set the SQL {@code HAVING} clause.
    */
   public final SelectionBuilder having(String having) {
      havingClause = having;
      return this;
   }

   /**
    * Add new row to a projection map.
    */
   public final SelectionBuilder map(String fromColumn, String toClause) {
      // For example, map("total", "COUNT(*)") stores "COUNT(*) AS total" for column "total".
      projectionMap.put(fromColumn, toClause + " AS " + fromColumn);
      return this;
   }

   /**
    * Add join map.
    */
   public final SelectionBuilder mapToTable(String column, String table) {
      // For example, mapToTable("_id", "contacts") maps "_id" to "contacts._id".
      projectionMap.put(column, table + "." + column);
      return this;
   }

   /**
    * Execute apply this {@link SelectionBuilder} as an {@code query()} against the requested {@link SQLiteDatabase} argument with given projection.
    */
   public final Cursor query(SQLiteDatabase db, boolean distinct, String[] columns, String orderBy, String limit) {
      checkTableSpecified();
      if (columns != null) applyProjectionMap(columns);
      if (debug) logger.verbose(logTag, "query(columns=" + Arrays.toString(columns) + ", distinct=" + distinct + ") " + toString());
      // groupBy and having apply only here. delete and update use just the table and selection.
      return db.query(distinct, table, columns, getSelection(), getSelectionArgs(), groupColumns, havingClause, orderBy, limit);
   }

   /**
    * Execute apply this {@link SelectionBuilder} as an {@code query()} against the requested {@link SQLiteDatabase} argument with given projection.
    */
   public final Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
      return query(db, false, columns, orderBy, null);
   }

   /**
    * Reset any internal state, allowing this builder to be recycled.
    */
   public final SelectionBuilder reset() {
      table = null;
      groupColumns = null;
      havingClause = null;
      selection.setLength(0);
      selectionArgs.clear();
      // The debug flag is kept, and everything else is cleared.
      projectionMap.clear();
      return this;
   }

   /**
    * Define table name for current {@link SelectionBuilder}, instructed the table String with value to replace any "?" markers in string.
    *
    * @param table      A table name with data "?" replacer.
    * @param selectArgs value of data to replace "?" at table name.
    * @return {@code SelectionBuilder}
    */
   public final SelectionBuilder table(String table, String... selectArgs) {
      if (selectArgs != null && selectArgs.length > 0) {
         // The split is limited to args + 1 pieces, so each argument fills one "?" in order,
         // wrapped in double quotes. For example, "a ? b" with "x" gives a "x" b. Extra "?"
         // markers stay in the last piece, and extra arguments are ignored.
         String[] tokens = table.split("[?]", selectArgs.length + 1);
         StringBuilder rebuild = new StringBuilder(tokens[0]);
         for (int i = 1; i < tokens.length; i++) {
            rebuild.append('"');
            rebuild.append(selectArgs[i - 1]);
            rebuild.append('"');
            rebuild.append(tokens[i]);
         }
         table = rebuild.toString();
      }
      this.table = table;
      return this;
   }

   /**
    * Table name to apply replace any this {@link SelectionBuilder} as an for current {@link SelectionBuilder}.
    *
    * @see #table(String, String...)
    */
   public final SelectionBuilder table(String table) {
      // The cast passes null as the varargs array itself rather than as one null element, so no
      // substitution happens.
      return table(table, (String[]) null);
   }

   @Override
   public final String toString() {
      return "SelectionBuilder[table=" + table + ", selection=" + getSelection() + ", selectionArgs=" + Arrays.toString(getSelectionArgs())
              + ", projectionMap = " + projectionMap + " ]";
   }

   /**
    * Execute apply this {@link SelectionBuilder} as an {@code update()} against the requested {@link SQLiteDatabase} argument. Use the given {@link ContentValues} as replacement values.
    *
    * @return number of rows updated.
    */
   public final int update(SQLiteDatabase db, ContentValues values) {
      checkTableSpecified();
      if (debug) {
         logger.verbose(logTag, "update() " + toString());
      }

      return db.update(table, values, getSelection(), getSelectionArgs());
   }

   /**
    * Append the given selection clause to the internal state.
    * Each clause is surrounded by parenthesis and combined using {@code AND}.
    * Use of this method like;
    * <pre>
    *   SelectionBuilder builder = SelectionBuilder()
    *         .table(ContactsContract.Data.TABLE)
    *         .where(ContactsContract.Data.MIMETYPE + "=?", Phone.CONTENT_ITEM_TYPE)
    *         .where(Phone.NUMBER, number);
    * </pre>
    */
   public final SelectionBuilder where(String selection, String... selectArgs) {
      // An empty clause with no arguments is a no-op. With arguments it throws, because those
      // arguments would have no "?" to bind to.
      if (TextUtils.isEmpty(selection)) {
         if (selectArgs != null && selectArgs.length > 0) {
            throw new IllegalArgumentException("Valid selection required when including arguments=");
         }else {
            return this;
         }
      }

      if (this.selection.length() > 0) {
         this.selection.append(" AND ");
      }

      // Parentheses keep an OR inside one clause from mixing with the AND joins. For example,
      // where("a=? OR b=?") then where("c=?") gives "(a=? OR b=?) AND (c=?)". Arguments are
      // appended in call order, so they must follow the "?" order across clauses.
      this.selection.append('(').append(selection).append(')');
      if (selectArgs != null) {
         Collections.addAll(this.selectionArgs, selectArgs);
      }

      return this;

   }

}
