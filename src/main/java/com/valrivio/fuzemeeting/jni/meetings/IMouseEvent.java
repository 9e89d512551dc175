/*
 * Exposes a native mouse event to Java. Getters pass the held address to meetingsJNI, and the
 * event type and buttons are converted back to enums through swigToEnum. The static createInstance
 * builds a new native event from plain Java values without needing an existing wrapper. It returns
 * that event wrapped with ownership flag true. As in the other wrappers, delete frees the native
 * object only when this wrapper owns it and then zeroes the address.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class IMouseEvent {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IMouseEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IMouseEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native free and the address is zeroed afterwards, so
   * repeated calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_IMouseEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MouseEventType getType() {
    return MouseEventType.swigToEnum(meetingsJNI.IMouseEvent_getType(swigCPtr, this));
  }

  public double getX() {
    return meetingsJNI.IMouseEvent_getX(swigCPtr, this);
  }

  public double getY() {
    return meetingsJNI.IMouseEvent_getY(swigCPtr, this);
  }

  public MouseButtons getButtons() {
    // MouseButtons values are single bits, so a native value combining buttons, such as left with
    // right (1 plus 2 = 3), has no constant and makes swigToEnum throw.
    return MouseButtons.swigToEnum(meetingsJNI.IMouseEvent_getButtons(swigCPtr, this));
  }

  public int getClicks() {
    return meetingsJNI.IMouseEvent_getClicks(swigCPtr, this);
  }

  public double getScrollX() {
    return meetingsJNI.IMouseEvent_getScrollX(swigCPtr, this);
  }

  public double getScrollY() {
    return meetingsJNI.IMouseEvent_getScrollY(swigCPtr, this);
  }

  public int getTime() {
    return meetingsJNI.IMouseEvent_getTime(swigCPtr, this);
  }

  /**
   * One bit per event field; swigToEnum matches exact values only, so a mask such as X with Y (6)
   * throws.
   */
  public enum Properties {
    None(0L),
    Type(1L),
    X(2L),
    Y(4L),
    Buttons(8L),
    ScrollX(16L),
    ScrollY(32L),
    Time(64L);

    public final long swigValue() {
      return swigValue;
    }

    public static Properties swigToEnum(long swigValue) {
      for (Properties value : values())
        if (value.swigValue == swigValue)
          return value;
      throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
    }

    Properties(long swigEnumValue) {
      swigValue = swigEnumValue;
      SwigNext.next = swigEnumValue + 1L;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next;
    }
  }

  /**
   * MouseEventTypeEnter is fixed at 0 and the rest count on: Move 1, Leave 2, Down 3, Up 4, Scroll
   * 5.
   */
  public enum MouseEventType {
    MouseEventTypeEnter(0L),
    MouseEventTypeMove,
    MouseEventTypeLeave,
    MouseEventTypeDown,
    MouseEventTypeUp,
    MouseEventTypeScroll;

    public final long swigValue() {
      return swigValue;
    }

    public static MouseEventType swigToEnum(long swigValue) {
      for (MouseEventType value : values())
        if (value.swigValue == swigValue)
          return value;
      throw new IllegalArgumentException("No enum " + MouseEventType.class + " with value " + swigValue);
    }

    /**
     * Takes the counter value; the counter sits in SwigNext because enum constructors cannot read
     * the enum's own non-constant static fields.
     */
    MouseEventType() {
      swigValue = SwigNext.next++;
    }

    MouseEventType(long swigEnumValue) {
      swigValue = swigEnumValue;
      SwigNext.next = swigEnumValue + 1L;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next;
    }
  }

  public enum MouseButtons {
    MouseButtonNone(0L),
    MouseButtonLeft(1L),
    MouseButtonRight(2L),
    MouseButtonCenter(4L),
    MouseButton4(8L),
    MouseButton5(16L);

    public final long swigValue() {
      return swigValue;
    }

    public static MouseButtons swigToEnum(long swigValue) {
      for (MouseButtons value : values())
        if (value.swigValue == swigValue)
          return value;
      throw new IllegalArgumentException("No enum " + MouseButtons.class + " with value " + swigValue);
    }

    MouseButtons(long swigEnumValue) {
      swigValue = swigEnumValue;
      SwigNext.next = swigEnumValue + 1L;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next;
    }
  }

  /**
   * Static, so no existing event is needed. Both enums are sent as their swigValue, so a null type
   * or buttons argument throws NullPointerException before the native call.
   */
  public static SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMouseEvent_t createInstance(IMouseEvent.MouseEventType type, double x, double y, IMouseEvent.MouseButtons buttons, int clicks, double scrollX, double scrollY, int time) {
    return new SWIGTYPE_p_CRefCountPtrT_fuzeapp__IMouseEvent_t(meetingsJNI.IMouseEvent_createInstance(type.swigValue(), x, y, buttons.swigValue(), clicks, scrollX, scrollY, time), true);
  }

}
