/*
 * Gson-mapped response holding a count, a pagination block and a restore block, each exposed
 * read-only through getters. The nested types carry the page limit with the cursor for the next
 * page, and the list of ids under "restore".
 */
package com.valrivio.fuzeapp.domain.model.chat.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfirmationRequest {
  @SerializedName("count")
  private int mCount;
  @SerializedName("pagination")
  private Pagination mPagination;
  @SerializedName("restore")
  private Restore mRestore;

  public int getCount() {
    return mCount;
  }

  public Pagination getPagination() {
    return mPagination;
  }

  public Restore getRestore() {
    return mRestore;
  }

  public static class Pagination {
    @SerializedName("limit")
    int mLimit;
    /**
     * Cursor as read from "nextCursor"; nothing here checks it for null.
     */
    @SerializedName("nextCursor")
    String mNextCursor;

    public int getLimit() {
      return mLimit;
    }

    public String getNextCursor() {
      return mNextCursor;
    }
  }

  public static class Restore {
    @SerializedName("ids")
    private List<String> mIds;

    public List<String> getIds() {
      return mIds;
    }
  }
}
