package com.valrivio.fuzeapp.domain.model.chat.data;

import h9.c_2;

import java.util.List;

/**
 * mCount stays 0 when never assigned, and pagination and restore stay null, so callers must handle
 * both.
 */
public class ConfirmationRequest {
  @c_2("count")
  private int mCount;
  @c_2("pagination")
  private Pagination mPagination;
  @c_2("restore")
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
    @c_2("limit")
    int mLimit;
    @c_2("nextCursor")
    String mNextCursor;

    public int getLimit() {
      return mLimit;
    }

    public String getNextCursor() {
      return mNextCursor;
    }
  }

  public static class Restore {
    @c_2("ids")
    private List<String> mIds;

    public List<String> getIds() {
      return mIds;
    }
  }
}
