/*
 * Wraps a native screen-sharing modality and forwards every call, with its address and this
 * wrapper, to meetingsJNI. Callers list application and monitor items into their own vectors and
 * can hand one to startSharing. The share can then be paused, resumed or stopped, and remote
 * control requested or stopped; each such command returns an owned error-code wrapper. Identity,
 * sharer, controller, port, stream id, statistics, render source and zoom level are read back,
 * while setZoomLevel and updateSharingStateFromExternal push values down. The nested enums
 * translate between Java constants and native numbers.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class IScreenSharingModality {
  /**
   * Native address of the modality; it is 0 after delete or when none was given.
   */
  private transient long nativePtr;
  /**
   * Decides whether delete frees the native object or only forgets its address.
   */
  protected transient boolean swigCMemOwn;

  protected IScreenSharingModality(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(IScreenSharingModality obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Synchronized so that the finalizer and an explicit call cannot race to free the object.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_IScreenSharingModality(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * Frees an owned native object that the caller never deleted; after delete this does nothing,
   * because the address is already 0.
   */
  protected void finalize() {
    delete();
  }

  public enum Properties {
    None(0x00),
    Id(0x01),
    LocalId(0x02),
    Sharer(0x04),
    Controller(0x08),
    RenderSource(0x10),
    ModalityStatistics(0x20),
    ZoomLevel(0x40),
    SharerStream(0x100);

    public final long swigValue() {
      return swigValue;
    }

    public static Properties swigToEnum(long swigValue) {
      Properties[] swigValues = Properties.class.getEnumConstants();
      // The index shortcut works only where a flag's value equals its position. The value 2 finds
      // LocalId at index 2, but 4 lands on RenderSource (0x10) at index 4 and falls to the scan,
      // which returns Sharer. Combined flags such as 3 match no constant and throw
      // IllegalArgumentException.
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
     * Each unnumbered constant takes the counter left by the one before it, giving StartSharing 1
     * through StopRemoteControl 7, and ActionMax 8.
     */
    StartSharing,
    StopSharing,
    PauseSharing,
    ResumeSharing,
    RefreshShareables,
    RequestRemoteControl,
    StopRemoteControl,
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
      /**
       * The counter is held in a nested class because an enum constructor cannot read the enum's
       * own non-constant static fields; it is initialized when ActionNone first writes to it.
       */
      private static long next = 0;
    }
  }

  public static final long InvalidScreenSharingId = -1L;

  public enum StartScreenSharingState {
    StartScreenSharingNone(0x00),
    StartScreenSharingRequestSent(0x01),
    StartScreenSharingSharedObjectRecevied(0x02),
    StartScreenSharingResponseReceived(0x04),
    StartScreenSharingComplete(0x08),
    JoinScreenSharingRequestSent(0x10),
    JoinScreenSharingResponseReceived(0x20),
    JoinScreenSharingComplete(0x40),
    StartScreenSharingCapturePending(0x80);

    public final long swigValue() {
      return swigValue;
    }

    public static StartScreenSharingState swigToEnum(long swigValue) {
      StartScreenSharingState[] swigValues = StartScreenSharingState.class.getEnumConstants();
      // States are single bits. The value 1 maps directly at index 1, while 0x80 lies beyond the
      // nine-entry array and is resolved by the scan.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int) swigValue].swigValue == swigValue)
        return swigValues[(int) swigValue];
      for (StartScreenSharingState swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + StartScreenSharingState.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private StartScreenSharingState(long swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  public enum ZoomLevels {
    /**
     * All three levels use the counter, so OneToOne is 0, Intermediate 1 and FitToWindow 2; since
     * each value equals its index, swigToEnum always takes the shortcut for them.
     */
    ZoomLevelOneToOne,
    ZoomLevelIntermediate,
    ZoomLevelFitToWindow;

    public final long swigValue() {
      return swigValue;
    }

    public static ZoomLevels swigToEnum(long swigValue) {
      ZoomLevels[] swigValues = ZoomLevels.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[(int) swigValue].swigValue == swigValue)
        return swigValues[(int) swigValue];
      for (ZoomLevels swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + ZoomLevels.class + " with value " + swigValue);
    }

    private ZoomLevels() {
      this.swigValue = SwigNext.next++;
    }

    private final long swigValue;

    private static class SwigNext {
      private static long next = 0;
    }
  }

  public void getApplicationItems(SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IScreenSharingItem_t_t ssi_list) {
    // Application items are written into the caller-supplied vector rather than returned;
    // getMonitorItems fills a vector in the same way.
    meetingsJNI.IScreenSharingModality_getApplicationItems(nativePtr, this, SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IScreenSharingItem_t_t.getCPtr(ssi_list));
  }

  public SWIGTYPE_p_CString getController() {
    return new SWIGTYPE_p_CString(meetingsJNI.IScreenSharingModality_getController(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getHostName() {
    return new SWIGTYPE_p_CString(meetingsJNI.IScreenSharingModality_getHostName(nativePtr, this), true);
  }

  public SWIGTYPE_p_CString getId() {
    // Returned string wrappers own their native copies and free them on delete or finalization.
    return new SWIGTYPE_p_CString(meetingsJNI.IScreenSharingModality_getId(nativePtr, this), true);
  }

  public SWIGTYPE_p_uint64_t getLocalId() {
    return new SWIGTYPE_p_uint64_t(meetingsJNI.IScreenSharingModality_getLocalId(nativePtr, this), true);
  }

  public void getModalityStatistics(SWIGTYPE_p_CRefCountPtrT_IModalityStatistics_t stats) {
    // Writes the statistics into the caller's reference holder instead of returning them.
    meetingsJNI.IScreenSharingModality_getModalityStatistics(nativePtr, this, SWIGTYPE_p_CRefCountPtrT_IModalityStatistics_t.getCPtr(stats));
  }

  public void getMonitorItems(SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IScreenSharingItem_t_t ssi_list) {
    meetingsJNI.IScreenSharingModality_getMonitorItems(nativePtr, this, SWIGTYPE_p_std__vectorT_CRefCountPtrT_fuzeapp__IScreenSharingItem_t_t.getCPtr(ssi_list));
  }

  public SWIGTYPE_p_CString getParticipantId() {
    return new SWIGTYPE_p_CString(meetingsJNI.IScreenSharingModality_getParticipantId(nativePtr, this), true);
  }

  public int getPort() {
    return meetingsJNI.IScreenSharingModality_getPort(nativePtr, this);
  }

  public void getRenderSource(SWIGTYPE_p_CRefCountPtrT_IRenderSource_t render_source) {
    meetingsJNI.IScreenSharingModality_getRenderSource(nativePtr, this, SWIGTYPE_p_CRefCountPtrT_IRenderSource_t.getCPtr(render_source));
  }

  public SWIGTYPE_p_CString getSharer() {
    return new SWIGTYPE_p_CString(meetingsJNI.IScreenSharingModality_getSharer(nativePtr, this), true);
  }

  public long getStreamId() {
    return meetingsJNI.IScreenSharingModality_getStreamId(nativePtr, this);
  }

  public ZoomLevels getZoomLevel() {
    // A native value outside 0 to 2 makes swigToEnum throw IllegalArgumentException here.
    return ZoomLevels.swigToEnum(meetingsJNI.IScreenSharingModality_getZoomLevel(nativePtr, this));
  }

  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode reason) {
    // Passes the action's numeric value and the address of the reason wrapper; a null action
    // throws NullPointerException first.
    return meetingsJNI.IScreenSharingModality_isActionAvailable(nativePtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(reason));
  }

  public boolean isLocalShare() {
    return meetingsJNI.IScreenSharingModality_isLocalShare(nativePtr, this);
  }

  public boolean isSharing() {
    return meetingsJNI.IScreenSharingModality_isSharing(nativePtr, this);
  }

  public boolean isSomeoneSharing() {
    return meetingsJNI.IScreenSharingModality_isSomeoneSharing(nativePtr, this);
  }

  public SWIGTYPE_p_ErrorCode pauseSharing() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IScreenSharingModality_pauseSharing(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode refreshShareables(boolean monitors) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IScreenSharingModality_refreshShareables(nativePtr, this, monitors), true);
  }

  public SWIGTYPE_p_ErrorCode requestRemoteControl() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IScreenSharingModality_requestRemoteControl(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode resumeSharing() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IScreenSharingModality_resumeSharing(nativePtr, this), true);
  }

  public void setZoomLevel(ZoomLevels zoom_level) {
    // Sends the level's counter value; a null level throws NullPointerException.
    meetingsJNI.IScreenSharingModality_setZoomLevel(nativePtr, this, zoom_level.swigValue());
  }

  public SWIGTYPE_p_ErrorCode startSharing(SWIGTYPE_p_CRefCountPtrT_fuzeapp__IScreenSharingItem_t item) {
    // The item is passed by the address of its holder, and the caller owns the returned error-code
    // wrapper.
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IScreenSharingModality_startSharing(nativePtr, this, SWIGTYPE_p_CRefCountPtrT_fuzeapp__IScreenSharingItem_t.getCPtr(item)), true);
  }

  public SWIGTYPE_p_ErrorCode stopRemoteControl() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IScreenSharingModality_stopRemoteControl(nativePtr, this), true);
  }

  public SWIGTYPE_p_ErrorCode stopSharing() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IScreenSharingModality_stopSharing(nativePtr, this), true);
  }

  public void updateSharingStateFromExternal(StartScreenSharingState state) {
    // Sends one state's bit value; because the enum holds single constants, a combination of bits
    // cannot be passed this way.
    meetingsJNI.IScreenSharingModality_updateSharingStateFromExternal(nativePtr, this, state.swigValue());
  }
}
