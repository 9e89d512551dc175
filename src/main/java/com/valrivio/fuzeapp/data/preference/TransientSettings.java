package com.valrivio.fuzeapp.data.preference;

import android.content.SharedPreferences;

/**
 * Conveniences to handle transient settings.
 */
public abstract class TransientSettings {

  protected SharedPreferences preferences;

  /**
   * Removes the keys this wrapper owns. Each wrapper lists its own keys in an override; the base
   * owns none, so it removes nothing.
   */
  public void clear() {
  }

  /**
   * Removes the given keys and commits the change synchronously.
   *
   * @param keys to clear
   */
  protected final void clear(String... keys) {
    // All keys go in one edit. Without an editor nothing is removed.
    SharedPreferences.Editor editor = preferences.edit();
    if (editor != null) {
      for (String key : keys) {
        editor.remove(key);
      }
      editor.commit();
    }
  }
}
