/*
 * Java view of a native keyboard event: createInstance calls native creation with a type, key
 * code, modifier mask, text and time, and the getters expose those same five values through
 * meetingsJNI using the handle cPtr. getType maps the native number back with
 * KeyEventType.swigToEnum, while getModifiers returns the mask raw. Instances free their native
 * object through delete(), or finalize() as a fallback, only when built as owners.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class IKeyEvent {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;

  protected IKeyEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(IKeyEvent obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  /**
   * Static, so it needs no instance. The returned ref-counted pointer wrapper owns its native
   * reference. A null type throws NullPointerException before the native call. modifiers is the
   * OR of the KeyEventModifiers values held, e.g. ShiftKey|ControlKey = 6.
   */
  public static SWIGTYPE_p_CRefCountPtrT_fuzeapp__IKeyEvent_t createInstance(KeyEventType type, int keyCode, long modifiers, SWIGTYPE_p_CString text, int time) {
    return new SWIGTYPE_p_CRefCountPtrT_fuzeapp__IKeyEvent_t(meetingsJNI.IKeyEvent_createInstance(type.swigValue(), keyCode, modifiers, SWIGTYPE_p_CString.getCPtr(text), time), true);
  }

  /**
   * Synchronized, with ownership cleared first, so the native delete runs at most once even if
   * finalize() follows an explicit call.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_IKeyEvent(cPtr);
      }
      cPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public int getCode() {
    return meetingsJNI.IKeyEvent_getCode(cPtr, this);
  }

  public long getModifiers() {
    // The native bitmask as is: several bits may be set, such as ShiftKey|ControlKey = 6, so each
    // is tested against a KeyEventModifiers swigValue().
    return meetingsJNI.IKeyEvent_getModifiers(cPtr, this);
  }

  public SWIGTYPE_p_CString getText() {
    return new SWIGTYPE_p_CString(meetingsJNI.IKeyEvent_getText(cPtr, this), true);
  }

  public int getTime() {
    return meetingsJNI.IKeyEvent_getTime(cPtr, this);
  }

  public KeyEventType getType() {
    // Throws IllegalArgumentException if native code reports any number other than 0 (down) or 1
    // (up).
    return KeyEventType.swigToEnum(meetingsJNI.IKeyEvent_getType(cPtr, this));
  }

  /**
   * Each constant is one bit. Combined modifiers are the OR of their swigValue()s, as
   * createInstance takes and getModifiers returns them.
   */
  public enum KeyEventModifiers {
    ModifiersNone(0L),
    CapsLockKey(1L),
    ShiftKey(2L),
    ControlKey(4L),
    AlternateKey(8L),
    CommandKey(16L),
    NumericPadKey(32L),
    HelpKey(64L),
    FunctionKey(128L);

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Compares whole values, so a combined mask such as 6 from getModifiers throws
     * IllegalArgumentException; it suits single bits and ModifiersNone only.
     */
    public static KeyEventModifiers swigToEnum(long swigValue) {
      for (KeyEventModifiers swigEnum : values())
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + KeyEventModifiers.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private KeyEventModifiers(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  public enum KeyEventType {
    KeyEventTypeDown(0L),
    /**
     * Takes 1 from the no-argument constructor, since KeyEventTypeDown(0L) left next at 1.
     */
    KeyEventTypeUp;

    public final long swigValue() {
      return swigValue;
    }

    public static KeyEventType swigToEnum(long swigValue) {
      for (KeyEventType swigEnum : values())
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + KeyEventType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private KeyEventType() {
      // The counter sits in SwigNext because an enum constructor may not read the enum's own
      // non-constant static fields.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private KeyEventType(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  public enum Properties {
    /**
     * Single-bit flags like the modifiers; a mask such as Type|Text = 9 is rejected by swigToEnum
     * with IllegalArgumentException.
     */
    None(0L),
    Type(1L),
    Code(2L),
    Modifiers(4L),
    Text(8L),
    Time(16L);

    public final long swigValue() {
      return swigValue;
    }

    public static Properties swigToEnum(long swigValue) {
      for (Properties swigEnum : values())
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Properties(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

}
