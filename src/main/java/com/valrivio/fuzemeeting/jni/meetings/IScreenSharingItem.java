/*
 * Wraps a native screen-sharing item and forwards each call, with its address and this wrapper, to
 * meetingsJNI. The id and name come back as wrappers that own their native copies, and the
 * mediated flag can be read and written. isActionAvailable checks the item's single Action. A call
 * to delete, or finalization, ends the wrapper's use of the native object and frees it only when
 * the wrapper owns it.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class IScreenSharingItem {
  /**
   * Native address of the item; it is 0 after delete, and every forwarded call passes it
   * unchanged.
   */
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected IScreenSharingItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(IScreenSharingItem obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      // Only an owning wrapper frees the native object, and clearing the flag first stops a second
      // free by a repeated or finalizer call.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_IScreenSharingItem(nativePtr);
      }
      nativePtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public enum Properties {
    None(0x00),
    Id(0x01),
    Name(0x02),
    Mediated(0x04);

    public final long swigValue() {
      return swigValue;
    }

    public static Properties swigToEnum(long swigValue) {
      Properties[] swigValues = Properties.class.getEnumConstants();
      // Properties values are bit flags. The value 2 passes the index check because Name sits at
      // index 2, but 4 exceeds the four-entry array and is found by the scan as Mediated.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int) swigValue].swigValue == swigValue)
        return swigValues[(int) swigValue];
      for (Properties swigEnum : swigValues)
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

  public enum Action {
    ActionNone(0x00),
    /**
     * Takes the counter value left by ActionNone, so ActionMax is 1.
     */
    ActionMax;

    public final long swigValue() {
      return swigValue;
    }

    public static Action swigToEnum(long swigValue) {
      Action[] swigValues = Action.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int) swigValue].swigValue == swigValue)
        return swigValues[(int) swigValue];
      for (Action swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Action() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Action(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  public SWIGTYPE_p_uint64_t getId() {
    // The returned wrapper owns the native 64-bit id and frees it on delete or finalization.
    return new SWIGTYPE_p_uint64_t(meetingsJNI.IScreenSharingItem_getId(nativePtr, this), true);
  }

  public boolean getMediated() {
    return meetingsJNI.IScreenSharingItem_getMediated(nativePtr, this);
  }

  public SWIGTYPE_p_CString getName() {
    return new SWIGTYPE_p_CString(meetingsJNI.IScreenSharingItem_getName(nativePtr, this), true);
  }

  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode reason) {
    // A null action throws NullPointerException when its value is read, before any native call.
    return meetingsJNI.IScreenSharingItem_isActionAvailable(nativePtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(reason));
  }

  public void setMediated(boolean mediated) {
    meetingsJNI.IScreenSharingItem_setMediated(nativePtr, this, mediated);
  }
}
