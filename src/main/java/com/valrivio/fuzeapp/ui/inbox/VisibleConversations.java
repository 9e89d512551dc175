/*
 * Tracks the ordered set of non-empty conversation ids currently visible, and reports whether the
 * last real add or remove changed the list's contents hash.
 */
package com.valrivio.fuzeapp.ui.inbox;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class VisibleConversations {
  private List<String> ids = new ArrayList<>();

  private int hash, previousHash;

  /**
   * previousHash keeps the value from before this mutation, so changed() compares only the last
   * two states; duplicate adds and absent removes skip this call and leave the answer as it was.
   */
  private void updateHash() {
    previousHash = hash;
    hash = ids.toString().hashCode();
  }

  public final synchronized void addId(String id) {
    if (!TextUtils.isEmpty(id) && !ids.contains(id)) {
      ids.add(id);
      updateHash();
    }
  }

  public boolean changed() {
    return previousHash != hash;
  }

  /**
   * Returns the live list, so callers see later adds and removes.
   */
  public List<String> getVisibleConversationsList() {
    return ids;
  }

  public final synchronized void removeId(String id) {
    if (!TextUtils.isEmpty(id) && ids.contains(id)) {
      ids.remove(id);
      updateHash();
    }
  }
}
