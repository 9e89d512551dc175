/*
 * Wraps a native render source, held as a raw address, and forwards each query and command to
 * static methods of meetingsJNI, passing both the address and this wrapper. Buffers, DPI values
 * and the drawing surface are read through it. Pause, resume, render, buffer capture and input
 * events are sent down, and each returns an error-code wrapper that the caller owns. The nested
 * enums map Java constants to the numbers the native side uses, and isActionAvailable checks an
 * Action before it is issued.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class IRenderSource {
  /**
   * Native address of the wrapped object; 0 means there is no object, either from construction or
   * after delete.
   */
  private transient long nativePtr;
  /**
   * True when this wrapper must free the native object; only then does delete call the native
   * destructor.
   */
  protected transient boolean swigCMemOwn;

  protected IRenderSource(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(IRenderSource obj) {
    // A null wrapper maps to address 0, so callers can pass null through to native code without
    // their own check.
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Synchronized so that two threads, or a thread and the finalizer, cannot both free the same
   * native object.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so a repeated call can never free twice;
        // the address is zeroed even when the object was not owned.
        swigCMemOwn = false;
        meetingsJNI.delete_IRenderSource(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * Lets garbage collection release an owned native object that the caller never deleted; after an
   * explicit delete this does nothing, because the address is already 0.
   */
  protected void finalize() {
    delete();
  }

  public enum Properties {
    None(0x00),
    Surface(0x01);

    public final long swigValue() {
      return swigValue;
    }

    public static Properties swigToEnum(long swigValue) {
      Properties[] swigValues = Properties.class.getEnumConstants();
      // Tries the value as an array index first and accepts it when the constant there carries
      // that value; for example, 1 hits Surface at index 1. Otherwise it scans every constant, and
      // a value that no constant carries throws IllegalArgumentException.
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
     * Constants without an argument take the next counter value, so PauseRendering is 1,
     * ResumeRendering 2, RenderFrame 3 and ActionMax 4.
     */
    PauseRendering,
    ResumeRendering,
    RenderFrame,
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

    /**
     * The counter sits in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields; the holder is initialized when ActionNone first writes to it.
     */
    private static class SwigNext {
      private static long next = 0;
    }
  }

  public void getBuffers(SWIGTYPE_p_std__vectorT_CRefCountPtrT_IFrameBuffer_t_t buffers) {
    // Results go into the caller-supplied vector. Passing this along with the address keeps the
    // wrapper reachable during the native call, so the finalizer cannot free the object while the
    // call runs.
    meetingsJNI.IRenderSource_getBuffers(nativePtr, this, SWIGTYPE_p_std__vectorT_CRefCountPtrT_IFrameBuffer_t_t.getCPtr(buffers));
  }

  public int getDpiX() {
    return meetingsJNI.IRenderSource_getDpiX(nativePtr, this);
  }

  public int getDpiY() {
    return meetingsJNI.IRenderSource_getDpiY(nativePtr, this);
  }

  public SWIGTYPE_p_void getSurface() {
    long cPtr = meetingsJNI.IRenderSource_getSurface(nativePtr, this);
    // A zero address becomes null, and the wrapper is created without ownership, so deleting it
    // never frees the surface.
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode reason) {
    // A null action throws NullPointerException before any native call; the reason wrapper is
    // passed by its address.
    return meetingsJNI.IRenderSource_isActionAvailable(nativePtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(reason));
  }

  public SWIGTYPE_p_ErrorCode onKeyEvent(SWIGTYPE_p_CRefCountPtrT_IKeyEvent_t event) {
    // The returned error-code wrapper owns its native copy and frees it on delete or finalization.
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IRenderSource_onKeyEvent(nativePtr, this, SWIGTYPE_p_CRefCountPtrT_IKeyEvent_t.getCPtr(event)), true);
  }

  public SWIGTYPE_p_ErrorCode onMouseEvent(SWIGTYPE_p_CRefCountPtrT_IMouseEvent_t event) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IRenderSource_onMouseEvent(nativePtr, this, SWIGTYPE_p_CRefCountPtrT_IMouseEvent_t.getCPtr(event)), true);
  }

  public SWIGTYPE_p_ErrorCode pauseRendering() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IRenderSource_pauseRendering(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode renderFrame() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IRenderSource_renderFrame(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode resumeRendering() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IRenderSource_resumeRendering(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode startBufferCapture() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IRenderSource_startBufferCapture(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode stopBufferCapture() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IRenderSource_stopBufferCapture(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode updateRenderOwner(SWIGTYPE_p_void previousOwner, SWIGTYPE_p_void newOwner) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IRenderSource_updateRenderOwner(nativePtr, this, SWIGTYPE_p_void.getCPtr(previousOwner), SWIGTYPE_p_void.getCPtr(newOwner)), true);
  }
}
