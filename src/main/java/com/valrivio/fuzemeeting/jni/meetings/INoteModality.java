/*
 * Exposes a native collection of note items to Java. getNoteItems hands over a caller-supplied
 * vector by address. add and remove return their outcome as SWIGTYPE_p_ErrorCode wrappers with
 * ownership flag true. isActionAvailable checks the Add and Remove codes. delete frees the native
 * object at most once and zeroes the held address.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class INoteModality {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected INoteModality(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(INoteModality obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_INoteModality(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void getNoteItems(SWIGTYPE_p_std__vectorT_CRefCountPtrT_INoteItem_t_t items) {
    // The method returns nothing, so the items can reach the caller only through the vector passed
    // in.
    meetingsJNI.INoteModality_getNoteItems(swigCPtr, this, SWIGTYPE_p_std__vectorT_CRefCountPtrT_INoteItem_t_t.getCPtr(items));
  }

  public boolean isActionAvailable(INoteModality.Action action, SWIGTYPE_p_ErrorCode code) {
    return meetingsJNI.INoteModality_isActionAvailable(swigCPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(code));
  }

  public SWIGTYPE_p_ErrorCode add() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.INoteModality_add(swigCPtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode remove(SWIGTYPE_p_CRefCountPtrT_INoteItem_t item) {
    // The item is sent as its address through getCPtr; add, by contrast, takes no argument.
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.INoteModality_remove(swigCPtr, this, SWIGTYPE_p_CRefCountPtrT_INoteItem_t.getCPtr(item)), true);
  }

  public enum Properties {
    /**
     * Only None exists, so swigToEnum throws for any value other than 0.
     */
    None(0L);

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
   * ActionNone is fixed at 0 and the counter continues: Add 1, Remove 2, ActionMax 3.
   */
  public enum Action {
    ActionNone(0L),
    Add,
    Remove,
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

    /**
     * Takes and advances the counter held in SwigNext, since enum constructors cannot read the
     * enum's own non-constant static fields.
     */
    Action() {
      swigValue = SwigNext.next++;
    }

    Action(long swigEnumValue) {
      swigValue = swigEnumValue;
      SwigNext.next = swigEnumValue + 1L;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next;
    }
  }

}
