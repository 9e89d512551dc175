/*
 * Java view of a native content-sharing session addressed by cPtr: it exposes the active item, its
 * owner and a render location as strings, and passes caller vectors for content items and vCards.
 * It also forwards view events, whiteboard, upload, removal and laser-pointer requests to
 * meetingsJNI. Operations that can fail return ErrorCode wrappers, while notifications such as
 * pageLoaded, onPostEvent and audioAvailable return nothing. delete() frees the native object once
 * when owned, with finalize() as a fallback. Properties are bit flags, and Action codes count
 * upward from zero.
 */
package com.valrivio.fuzemeeting.jni.meetings;

public class IContentModality {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;

  protected IContentModality(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(IContentModality obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  public SWIGTYPE_p_ErrorCode addWhiteboard() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IContentModality_addWhiteboard(cPtr, this), true);
  }

  public void audioAvailable(SWIGTYPE_p_void sstream, int channelId) {
    // sstream is an untyped native pointer passed as its handle; channelId crosses unchanged as a
    // Java int.
    meetingsJNI.IContentModality_audioAvailable(cPtr, this, SWIGTYPE_p_void.getCPtr(sstream), channelId);
  }

  /**
   * Ownership is dropped before the native delete and the handle is zeroed afterwards, so a second
   * call, including the one from finalize(), does nothing.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsJNI.delete_IContentModality(cPtr);
      }
      cPtr = 0;
    }
  }

  public void ensureActiveMediaTab(SWIGTYPE_p_CString id) {
    meetingsJNI.IContentModality_ensureActiveMediaTab(cPtr, this, SWIGTYPE_p_CString.getCPtr(id));
  }

  @Override
  protected void finalize() {
    delete();
  }

  public SWIGTYPE_p_CString getActiveContentId() {
    return new SWIGTYPE_p_CString(meetingsJNI.IContentModality_getActiveContentId(cPtr, this), true);
  }

  public SWIGTYPE_p_CString getActiveContentOwner() {
    return new SWIGTYPE_p_CString(meetingsJNI.IContentModality_getActiveContentOwner(cPtr, this), true);
  }

  public void getMeetingContentItems(SWIGTYPE_p_std__vectorT_CRefCountPtrT_IMeetingContentItem_t_t contentItems) {
    // Like getVCards, this returns nothing in Java; the vector argument crosses only as its native
    // handle.
    meetingsJNI.IContentModality_getMeetingContentItems(cPtr, this, SWIGTYPE_p_std__vectorT_CRefCountPtrT_IMeetingContentItem_t_t.getCPtr(contentItems));
  }

  public SWIGTYPE_p_CString getRenderUrl() {
    return new SWIGTYPE_p_CString(meetingsJNI.IContentModality_getRenderUrl(cPtr, this), true);
  }

  public void getVCards(SWIGTYPE_p_std__vectorT_CString_t vCards) {
    meetingsJNI.IContentModality_getVCards(cPtr, this, SWIGTYPE_p_std__vectorT_CString_t.getCPtr(vCards));
  }

  public SWIGTYPE_p_ErrorCode handleViewEvent(SWIGTYPE_p_CString event) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IContentModality_handleViewEvent(cPtr, this, SWIGTYPE_p_CString.getCPtr(event)), true);
  }

  public boolean isActionAvailable(Action action, SWIGTYPE_p_ErrorCode failureReason) {
    // action crosses as its swigValue(), so Annotate is sent as 4; a null action throws
    // NullPointerException before the native call.
    return meetingsJNI.IContentModality_isActionAvailable(cPtr, this, action.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(failureReason));
  }

  public SWIGTYPE_p_ErrorCode makeActive(SWIGTYPE_p_CString id) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IContentModality_makeActive(cPtr, this, SWIGTYPE_p_CString.getCPtr(id)), true);
  }

  public void onPostEvent(SWIGTYPE_p_CString event) {
    meetingsJNI.IContentModality_onPostEvent(cPtr, this, SWIGTYPE_p_CString.getCPtr(event));
  }

  public void pageLoaded() {
    meetingsJNI.IContentModality_pageLoaded(cPtr, this);
  }

  public SWIGTYPE_p_ErrorCode remove(SWIGTYPE_p_CRefCountPtrT_IMeetingContentItem_t item) {
    // As in every call here, this is passed with cPtr so the wrapper stays reachable until the
    // native method returns.
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IContentModality_remove(cPtr, this, SWIGTYPE_p_CRefCountPtrT_IMeetingContentItem_t.getCPtr(item)), true);
  }

  public SWIGTYPE_p_ErrorCode sendLaserPointerVCard(SWIGTYPE_p_CString id) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IContentModality_sendLaserPointerVCard(cPtr, this, SWIGTYPE_p_CString.getCPtr(id)), true);
  }

  public SWIGTYPE_p_ErrorCode upload(SWIGTYPE_p_CString filePath, SWIGTYPE_p_CString mediaType) {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IContentModality_upload(cPtr, this, SWIGTYPE_p_CString.getCPtr(filePath), SWIGTYPE_p_CString.getCPtr(mediaType)), true);
  }

  public SWIGTYPE_p_ErrorCode uploadFromOneDrive() {
    return new SWIGTYPE_p_ErrorCode(meetingsJNI.IContentModality_uploadFromOneDrive(cPtr, this), true);
  }

  public enum Properties {
    /**
     * Distinct bits, yet swigToEnum compares whole values, so a mask such as
     * ActiveContentId|RenderUrl = 5 throws IllegalArgumentException.
     */
    None(0L),
    ActiveContentId(1L),
    ActiveContentOwner(2L),
    RenderUrl(4L);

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

  public enum Action {
    ActionNone(0L),
    /**
     * ActionNone(0L) sets next to 1, so the no-argument constructor numbers MakeActive 1,
     * AddWhiteboard 2 and onward through Remove 6 and AudioAvailable 7 to ActionMax 9; the order
     * of these constants fixes the numbers that native code sees.
     */
    MakeActive,
    AddWhiteboard,
    SendLaserPointerVCard,
    Annotate,
    Upload,
    Remove,
    AudioAvailable,
    UploadFromOneDrive,
    ActionMax;

    public final long swigValue() {
      return swigValue;
    }

    /**
     * Linear scan of values(); any number outside 0 to 9 throws IllegalArgumentException and never
     * returns null.
     */
    public static Action swigToEnum(long swigValue) {
      for (Action swigEnum : values())
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Action() {
      // next is read and then incremented, so each implicit constant takes the following number.
      // The counter lives in SwigNext because an enum constructor may not reference the enum's own
      // non-constant static fields.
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

}
