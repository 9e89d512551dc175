/*
 * Exposes a native note item to Java. Getters return its title, both URLs and its modified time as
 * wrapped native values. initialize and uninitialize pass strings to the native item by address.
 * isActionAvailable, sendGetNoteEditorRequest, handleWebViewCommand and getJavaScriptCommands each
 * forward the item's address and their arguments to meetingsJNI. delete frees the native item only
 * when this wrapper owns it.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class INoteItem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected INoteItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(INoteItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees at most once, since ownership is cleared first, and zeroes the address even when not
   * owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_INoteItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SWIGTYPE_p_CString getTitle() {
    return new SWIGTYPE_p_CString(meetingsJNI.INoteItem_getTitle(swigCPtr, this), true);
  }

  public SWIGTYPE_p_CString getUrl() {
    return new SWIGTYPE_p_CString(meetingsJNI.INoteItem_getUrl(swigCPtr, this), true);
  }

  public SWIGTYPE_p_CString getSafeUrl() {
    return new SWIGTYPE_p_CString(meetingsJNI.INoteItem_getSafeUrl(swigCPtr, this), true);
  }

  public SWIGTYPE_p_time_t getModifiedTime() {
    // The time comes back as a SWIGTYPE_p_time_t wrapper with ownership flag true, not as a Java
    // number.
    return new SWIGTYPE_p_time_t(meetingsJNI.INoteItem_getModifiedTime(swigCPtr, this), true);
  }

  public void initialize(SWIGTYPE_p_CString title, SWIGTYPE_p_CString url, SWIGTYPE_p_CString safeUrl, SWIGTYPE_p_CString localAttendeeColor) {
    // Each argument is reduced to its native address through SWIGTYPE_p_CString.getCPtr, so only
    // addresses cross the boundary.
    meetingsJNI.INoteItem_initialize(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(title), SWIGTYPE_p_CString.getCPtr(url), SWIGTYPE_p_CString.getCPtr(safeUrl), SWIGTYPE_p_CString.getCPtr(localAttendeeColor));
  }

  public void uninitialize() {
    meetingsJNI.INoteItem_uninitialize(swigCPtr, this);
  }

  public boolean isActionAvailable(INoteItem.Action action, SWIGTYPE_p_ErrorCode code) {
    return meetingsJNI.INoteItem_isActionAvailable(swigCPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(code));
  }

  public void sendGetNoteEditorRequest() {
    meetingsJNI.INoteItem_sendGetNoteEditorRequest(swigCPtr, this);
  }

  public SWIGTYPE_p_ErrorCode handleWebViewCommand(SWIGTYPE_p_CString commandMessage) {
    // The result is wrapped with ownership flag true, the same way as the string getters.
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.INoteItem_handleWebViewCommand(swigCPtr, this, SWIGTYPE_p_CString.getCPtr(commandMessage)), true);
  }

  public void getJavaScriptCommands(SWIGTYPE_p_std__vectorT_CString_t javascriptCommands) {
    // The method returns nothing, so any output can reach the caller only through the vector
    // passed in.
    meetingsJNI.INoteItem_getJavaScriptCommands(swigCPtr, this, SWIGTYPE_p_std__vectorT_CString_t.getCPtr(javascriptCommands));
  }

  /**
   * Single-bit values; swigToEnum matches exact values, so a combined mask such as Title with Url
   * (3) throws.
   */
  public enum Properties {
    None(0L),
    Title(1L),
    Url(2L),
    ModifiedTime(4L),
    LocalAttendeeColor(8L);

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
   * ActionNone is fixed at 0 and the counter supplies the rest: GetNoteEditorInfo 1,
   * HandleWebViewCommand 2, ActionMax 3.
   */
  public enum Action {
    ActionNone(0L),
    GetNoteEditorInfo,
    HandleWebViewCommand,
    ActionMax;

    public final long swigValue() {
      return swigValue;
    }

    public static Action swigToEnum(long swigValue) {
      for (Action value : values())
        if (value.swigValue == swigValue)
          return value;
      throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
    }

    Action() {
      swigValue = SwigNext.next++;
    }

    Action(long swigEnumValue) {
      swigValue = swigEnumValue;
      SwigNext.next = swigEnumValue + 1L;
    }

    private final long swigValue;

    /**
     * Holds the counter outside the enum because enum constructors cannot read the enum's own
     * non-constant static fields.
     */
    private static class SwigNext {
      private static long next;
    }
  }

}
