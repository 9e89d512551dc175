package com.valrivio.fuzeapp.ui.calls.model;

/**
 * Listener for listening to updates from a {@link ActiveCallViewModel}.
 */
public interface ActiveCallModelListener {
  /**
   * Call has connected.
   */
  void callConnected();

  /**
   * Call has ended.
   */
  void callEnded();

  /**
   * This and callMuteToggled are called only after a successful toggle; read the new state from
   * the view model.
   */
  void callHoldToggled();

  void callMuteToggled();

  /**
   * Time Duration has changed.
   *
   * @param timeDuration New time duration.
   */
  void timeUpdated(String timeDuration);

  /**
   * Signal strength has changed.
   *
   * @param newSignalStrength New signal strength.
   */
  void onSignalChanged(int newSignalStrength);
}
