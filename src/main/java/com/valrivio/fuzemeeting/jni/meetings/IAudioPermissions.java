/*
 * Read-only wrapper over a native audio permissions object. Its four boolean getters pass the
 * stored pointer to meetingsJNI, and delete or finalize frees the native object once, only if this
 * wrapper owns it.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class IAudioPermissions {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected IAudioPermissions(long ptr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = ptr;
  }

  protected static long getCPtr(IAudioPermissions obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Clearing the ownership flag before the free means a repeat call frees nothing. nativePtr is
   * zeroed either way.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_IAudioPermissions(nativePtr);
      }
      nativePtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public boolean getCanCallMe() {
    return meetingsJNI.IAudioPermissions_getCanCallMe(nativePtr, this);
  }

  public boolean getCanInternationalDial() {
    return meetingsJNI.IAudioPermissions_getCanInternationalDial(nativePtr, this);
  }

  public boolean getCanTollFree() {
    return meetingsJNI.IAudioPermissions_getCanTollFree(nativePtr, this);
  }

  public boolean getShowPin() {
    return meetingsJNI.IAudioPermissions_getShowPin(nativePtr, this);
  }

  /**
   * Only two constants, ActionNone at 0 and ActionMax at 1, so no permission action exists between
   * them.
   */
  public enum Action {
    ActionNone(0L),
    ActionMax;

    private final long swigValue;

    Action() {
      this.swigValue = SwigNext.next++;
    }

    Action(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue + 1L;
    }

    public final long swigValue() {
      return swigValue;
    }

    public static Action swigToEnum(long swigValue) {
      for (Action action : values())
        if (action.swigValue == swigValue)
          return action;
      throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static long next;
    }
  }

  /**
   * Single-bit values 1, 2, 4 and 8, so permissions can combine into a mask such as 5
   * (CanInternationalDial | CanCallMe). swigToEnum accepts only 0 or a single bit.
   */
  public enum Properties {
    None(0L),
    CanInternationalDial(1L),
    CanTollFree(2L),
    CanCallMe(4L),
    ShowPin(8L);

    private final long swigValue;

    Properties(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue + 1L;
    }

    public final long swigValue() {
      return swigValue;
    }

    public static Properties swigToEnum(long swigValue) {
      for (Properties properties : values())
        if (properties.swigValue == swigValue)
          return properties;
      throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
    }

    private static class SwigNext {
      private static long next;
    }
  }

}
