/*
 * Declares, as flat static native functions, the Java side of a native meetings library. It covers
 * keyboard and mouse input, render sources, meetings, attendees and invitations, and the audio,
 * video, chat, note, content and screen-sharing modalities. It also covers connection statistics
 * and a meetings manager, together with their event types. A call on an existing object passes the
 * native object's handle as a long, followed by the Java proxy that holds it; a new_ call returns
 * a fresh handle and a delete_ call releases one. Non-primitive results arrive either as a
 * returned long or, for getters declared void, written into a target handle passed as the last
 * argument. Event types share accessors for properties, error code, action and type, and many
 * carry paired added and removed lists, which is how changes to a meeting's collections reach
 * Java.
 */
package com.valrivio.fuzemeeting.jni.meetings;

/**
 * JNI entry points for the meetings API. The class holds no state: every member is a static native
 * method. Each method links by name to a native symbol of the form
 * Java_<package>_<class>_<method>, with every '_' in a name written as "_1". For example,
 * delete_IKeyEvent links to Java_com_valrivio_fuzemeeting_jni_meetings_meetingsJNI_delete_1IKeyEvent.
 * Renaming a method, this class or its package therefore breaks linking with UnsatisfiedLinkError,
 * unless the native side registers methods explicitly. Calling any method before its native
 * library is loaded throws the same error.
 */
public class meetingsJNI {
  /**
   * Takes the handle alone, without the proxy argument the other IKeyEvent calls carry. This
   * matches the SWIG Java convention, which the __SWIG_ suffixes further down also follow, of
   * reaching delete_ from the proxy's own teardown. Once it returns, the value no longer names a
   * live native object. The proxy has to drop its stored handle before anything else uses it, and
   * the same value must not be passed here a second time.
   */
  public final static native void delete_IKeyEvent(long jarg1);
  /**
   * jarg1 is the handle the native call acts on, and jarg1_ is the Java proxy that holds it.
   * Passing the proxy keeps it reachable until the call returns, so the garbage collector cannot
   * finalize it, and with it delete the native object, partway through. Both arguments must
   * describe the same object. The same receiver pair opens each call below that reads or changes
   * an existing object, other than the delete_ calls.
   */
  public final static native long IKeyEvent_getType(long jarg1, IKeyEvent jarg1_);
  /**
   * Returns a Java int, which is 32-bit signed, so a code reaches Java unchanged only while it
   * lies between -2,147,483,648 and 2,147,483,647. getType and getModifiers on the same event
   * return long instead.
   */
  public final static native int IKeyEvent_getCode(long jarg1, IKeyEvent jarg1_);
  /**
   * Returns a long rather than a Java String, so the text cannot be read from this value directly.
   * It reaches Java only through a wrapper that knows the native type behind the returned value.
   */
  public final static native long IKeyEvent_getText(long jarg1, IKeyEvent jarg1_);
  /**
   * Like getCode, the time is a 32-bit int, so a native time above 2,147,483,647 cannot arrive
   * unchanged; IMouseEvent_getTime has the same limit.
   */
  public final static native int IKeyEvent_getTime(long jarg1, IKeyEvent jarg1_);
  public final static native long IKeyEvent_getModifiers(long jarg1, IKeyEvent jarg1_);
  /**
   * A static factory with no receiver, so there is no proxy argument and all five values are
   * inputs. Its argument types run long, int, long, long, int. The getters above return long, int,
   * long, int, long in declaration order, so the fourth and fifth arguments do not line up with
   * getTime and getModifiers. Build each call from this signature, not from the getter order. The
   * returned long is the handle of the object it makes.
   */
  public final static native long IKeyEvent_createInstance(long jarg1, int jarg2, long jarg3, long jarg4, int jarg5);
  public final static native void delete_IMouseEvent(long jarg1);
  public final static native long IMouseEvent_getType(long jarg1, IMouseEvent jarg1_);
  /**
   * Coordinates come back as double, keeping fractions such as 120.5; getClicks and getTime are
   * int, and getButtons is long.
   */
  public final static native double IMouseEvent_getX(long jarg1, IMouseEvent jarg1_);
  public final static native double IMouseEvent_getY(long jarg1, IMouseEvent jarg1_);
  public final static native int IMouseEvent_getClicks(long jarg1, IMouseEvent jarg1_);
  public final static native long IMouseEvent_getButtons(long jarg1, IMouseEvent jarg1_);
  public final static native double IMouseEvent_getScrollX(long jarg1, IMouseEvent jarg1_);
  public final static native double IMouseEvent_getScrollY(long jarg1, IMouseEvent jarg1_);
  public final static native int IMouseEvent_getTime(long jarg1, IMouseEvent jarg1_);
  /**
   * Takes eight inputs typed long, double, double, long, int, double, double, int. The getters
   * return long, double, double, int, long, double, double, int, so positions four and five are
   * swapped in type relative to getClicks and getButtons. Java widens an int to long silently, so
   * an int placed in the fourth slot compiles without complaint; only a long placed in the fifth
   * slot is rejected. Calls should therefore be written against this signature.
   */
  public final static native long IMouseEvent_createInstance(long jarg1, double jarg2, double jarg3, long jarg4, int jarg5, double jarg6, double jarg7, int jarg8);
  /**
   * Answers true or false for two handles given after the receiver pair. The same shape, receiver
   * pair plus two longs returning boolean, recurs on IScreenSharingItem, INoteItem, INoteModality,
   * IAttendee, IAudioModality, IContentModality, IMeeting, IChatModality, IChatItem,
   * IMeetingContentItem, IVideoModality, IModalityStatistics, IScreenSharingModality and
   * IMeetingsManager. One calling pattern serves all of them.
   */
  public final static native boolean IRenderSource_isActionAvailable(long jarg1, IRenderSource jarg1_, long jarg2, long jarg3);
  public final static native void delete_IRenderSource(long jarg1);
  public final static native int IRenderSource_getDpiX(long jarg1, IRenderSource jarg1_);
  public final static native int IRenderSource_getDpiY(long jarg1, IRenderSource jarg1_);
  public final static native long IRenderSource_renderFrame(long jarg1, IRenderSource jarg1_);
  /**
   * The event is passed as a bare long with no IMouseEvent proxy beside it, so nothing in this
   * call keeps the Java event object reachable. The caller has to hold its reference until the
   * call returns, or the proxy's cleanup could release the event while the native side still reads
   * it. onKeyEvent below takes its event the same way.
   */
  public final static native long IRenderSource_onMouseEvent(long jarg1, IRenderSource jarg1_, long jarg2);
  public final static native long IRenderSource_onKeyEvent(long jarg1, IRenderSource jarg1_, long jarg2);
  public final static native long IRenderSource_pauseRendering(long jarg1, IRenderSource jarg1_);
  public final static native long IRenderSource_resumeRendering(long jarg1, IRenderSource jarg1_);
  public final static native long IRenderSource_startBufferCapture(long jarg1, IRenderSource jarg1_);
  /**
   * Returns void and takes one extra handle, so the buffers are delivered by writing into the
   * object behind jarg2. That object must exist before the call and stays the caller's to release.
   * startBufferCapture and stopBufferCapture surround this call by name, but nothing on the Java
   * side enforces that order.
   */
  public final static native void IRenderSource_getBuffers(long jarg1, IRenderSource jarg1_, long jarg2);
  public final static native long IRenderSource_stopBufferCapture(long jarg1, IRenderSource jarg1_);
  public final static native long IRenderSource_updateRenderOwner(long jarg1, IRenderSource jarg1_, long jarg2, long jarg3);
  public final static native long IRenderSource_getSurface(long jarg1, IRenderSource jarg1_);

  /**
   * From here the modifiers read static final instead of final static; Java treats both orders the
   * same, so the switch changes neither linking nor behaviour. The event types begin here and
   * share four accessors: getProperties, getErrorCode, getAction and getType. Each takes only the
   * receiver pair and returns long.
   */
  public static final native long CMeetingInvitationEvent_getProperties(long jarg1, CMeetingInvitationEvent jarg1_);
  public static final native long CMeetingInvitationEvent_getErrorCode(long jarg1, CMeetingInvitationEvent jarg1_);
  public static final native long CMeetingInvitationEvent_getAction(long jarg1, CMeetingInvitationEvent jarg1_);
  public static final native long CMeetingInvitationEvent_getType(long jarg1, CMeetingInvitationEvent jarg1_);
  public static final native void delete_CMeetingInvitationEvent(long jarg1);
  /**
   * IMeetingInvitation is only released in this class, never created, so its handles come only
   * from other native calls.
   */
  public static final native void delete_IMeetingInvitation(long jarg1);
  public static final native long IMeetingInvitation_getId(long jarg1, IMeetingInvitation jarg1_);
  public static final native long IMeetingInvitation_getName(long jarg1, IMeetingInvitation jarg1_);
  public static final native long IMeetingInvitation_getEmailAddress(long jarg1, IMeetingInvitation jarg1_);
  /**
   * The only constructor here with neither suffix nor arguments, since a single overload needs no
   * number. The handle it returns belongs to the caller until it is passed to
   * delete_CMeetingInvitationEvent.
   */
  public static final native long new_CMeetingInvitationEvent();
  public static final native long CScreenSharingItemEvent_getProperties(long jarg1, CScreenSharingItemEvent jarg1_);
  public static final native long CScreenSharingItemEvent_getErrorCode(long jarg1, CScreenSharingItemEvent jarg1_);
  public static final native long CScreenSharingItemEvent_getAction(long jarg1, CScreenSharingItemEvent jarg1_);
  public static final native long CScreenSharingItemEvent_getType(long jarg1, CScreenSharingItemEvent jarg1_);
  public static final native void delete_CScreenSharingItemEvent(long jarg1);
  /**
   * Overloads of one native constructor differ only by the __SWIG_n suffix, because each needs its
   * own JNI symbol. Overload 1 here and overload 0, declared after the IScreenSharingItem entries,
   * both take a single long. Java's type checks cannot tell them apart, so changing the suffix
   * silently runs the other overload. Where a method sits in this class has no bearing on linking.
   */
  public static final native long new_CScreenSharingItemEvent__SWIG_1(long jarg1);
  public static final native void delete_IScreenSharingItem(long jarg1);
  public static final native long IScreenSharingItem_getId(long jarg1, IScreenSharingItem jarg1_);
  public static final native long IScreenSharingItem_getName(long jarg1, IScreenSharingItem jarg1_);
  /**
   * A boolean property read by getMediated and written by setMediated. The setter returns void, so
   * reading the getter back is the only way shown here to see the stored value.
   */
  public static final native boolean IScreenSharingItem_getMediated(long jarg1, IScreenSharingItem jarg1_);
  public static final native void IScreenSharingItem_setMediated(long jarg1, IScreenSharingItem jarg1_, boolean jarg2);
  public static final native boolean IScreenSharingItem_isActionAvailable(long jarg1, IScreenSharingItem jarg1_, long jarg2, long jarg3);
  public static final native long new_CScreenSharingItemEvent__SWIG_0(long jarg1);
  /**
   * Reads a native constant on every call instead of keeping it in a Java static final. The value
   * therefore exists only once the library is loaded, and each read is a JNI crossing; callers
   * that test it in a loop can read it once and keep it. The _get suffix marks a read accessor,
   * and no _set partner is declared.
   */
  public final static native long SHARED_CONTENT_NONE_get();
  public final static native long SHARED_CONTENT_SCREEN_get();
  public static final native long CNoteItemEvent_getProperties(long jarg1, CNoteItemEvent jarg1_);
  public static final native long CNoteItemEvent_getErrorCode(long jarg1, CNoteItemEvent jarg1_);
  /**
   * Returns nothing and writes the added commands into the object behind jarg2.
   * getRemovedJavaScriptComands below does the same for removed ones, so each list needs its own
   * target. Comands here and Commands in INoteItem_getJavaScriptCommands differ, and each must
   * stay exactly as written to match its native symbol.
   */
  public static final native void CNoteItemEvent_getAddedJavaScriptComands(long jarg1, CNoteItemEvent jarg1_, long jarg2);
  public static final native void CNoteItemEvent_getRemovedJavaScriptComands(long jarg1, CNoteItemEvent jarg1_, long jarg2);
  public static final native long CNoteItemEvent_getAction(long jarg1, CNoteItemEvent jarg1_);
  public static final native long CNoteItemEvent_getType(long jarg1, CNoteItemEvent jarg1_);
  public static final native void delete_CNoteItemEvent(long jarg1);
  /**
   * CNoteItemEvent has four constructors. __SWIG_1 and __SWIG_0, declared further down, take one
   * long each, while __SWIG_2 and __SWIG_3 take two. Each pair shares one Java signature, so the
   * suffix alone selects which native overload runs.
   */
  public static final native long new_CNoteItemEvent__SWIG_1(long jarg1);
  public static final native long new_CNoteItemEvent__SWIG_2(long jarg1, long jarg2);
  public static final native long new_CNoteItemEvent__SWIG_3(long jarg1, long jarg2);
  public static final native boolean INoteItem_isActionAvailable(long jarg1, INoteItem jarg1_, long jarg2, long jarg3);
  public static final native void delete_INoteItem(long jarg1);
  public static final native long INoteItem_getTitle(long jarg1, INoteItem jarg1_);
  public static final native long INoteItem_getModifiedTime(long jarg1, INoteItem jarg1_);
  public static final native void INoteItem_getJavaScriptCommands(long jarg1, INoteItem jarg1_, long jarg2);
  /**
   * uninitialize takes only the receiver, and initialize below takes four handles after it; both
   * return nothing. Nothing in these declarations stops them being called out of order or more
   * than once, so whatever order the native side needs must be kept by the callers.
   */
  public static final native void INoteItem_uninitialize(long jarg1, INoteItem jarg1_);
  public static final native long INoteItem_getSafeUrl(long jarg1, INoteItem jarg1_);
  public static final native long INoteItem_getUrl(long jarg1, INoteItem jarg1_);
  public static final native long INoteItem_handleWebViewCommand(long jarg1, INoteItem jarg1_, long jarg2);
  public static final native void INoteItem_initialize(long jarg1, INoteItem jarg1_, long jarg2, long jarg3, long jarg4, long jarg5);
  public static final native void INoteItem_sendGetNoteEditorRequest(long jarg1, INoteItem jarg1_);
  public static final native long new_CNoteItemEvent__SWIG_0(long jarg1);
  public static final native long CNoteModalityEvent_getProperties(long jarg1, CNoteModalityEvent jarg1_);
  public static final native long CNoteModalityEvent_getErrorCode(long jarg1, CNoteModalityEvent jarg1_);
  /**
   * Added and removed lists come in pairs on the collection events: note items here, then VCards,
   * meeting content items, attendees, invitations, chat items, screen-sharing items and meetings
   * further down. Each getter fills the object behind jarg2 and returns nothing, so the caller
   * supplies one target per list.
   */
  public static final native void CNoteModalityEvent_getAddedNoteItems(long jarg1, CNoteModalityEvent jarg1_, long jarg2);
  public static final native void CNoteModalityEvent_getRemovedNoteItems(long jarg1, CNoteModalityEvent jarg1_, long jarg2);
  public static final native long CNoteModalityEvent_getAction(long jarg1, CNoteModalityEvent jarg1_);
  public static final native long CNoteModalityEvent_getType(long jarg1, CNoteModalityEvent jarg1_);
  public static final native void delete_CNoteModalityEvent(long jarg1);
  public static final native void delete_INoteModality(long jarg1);
  public static final native boolean INoteModality_isActionAvailable(long jarg1, INoteModality jarg1_, long jarg2, long jarg3);
  public static final native void INoteModality_getNoteItems(long jarg1, INoteModality jarg1_, long jarg2);
  /**
   * add needs no input beyond the receiver pair, while remove needs one handle; both return long.
   */
  public static final native long INoteModality_add(long jarg1, INoteModality jarg1_);
  public static final native long INoteModality_remove(long jarg1, INoteModality jarg1_, long jarg2);
  /**
   * Three CNoteModalityEvent constructors: __SWIG_0 and __SWIG_1 each take one long and __SWIG_2
   * takes two. Between the first two, only the suffix chooses the native overload.
   */
  public static final native long new_CNoteModalityEvent__SWIG_0(long jarg1);
  public static final native long new_CNoteModalityEvent__SWIG_1(long jarg1);
  public static final native long new_CNoteModalityEvent__SWIG_2(long jarg1, long jarg2);
  public static final native long CAttendeeEvent_getProperties(long jarg1, CAttendeeEvent jarg1_);
  public static final native long CAttendeeEvent_getErrorCode(long jarg1, CAttendeeEvent jarg1_);
  /**
   * A singular getter that still returns void: the attendee is written into the jarg2 target, the
   * same way the list getters deliver their results.
   */
  public static final native void CAttendeeEvent_getAttendee(long jarg1, CAttendeeEvent jarg1_, long jarg2);
  public static final native long CAttendeeEvent_getAction(long jarg1, CAttendeeEvent jarg1_);
  public static final native long CAttendeeEvent_getType(long jarg1, CAttendeeEvent jarg1_);
  public static final native void delete_CAttendeeEvent(long jarg1);
  /**
   * __SWIG_0, __SWIG_1 and __SWIG_2 all take two longs and __SWIG_3 takes one. Three of the four
   * CAttendeeEvent constructors are therefore indistinguishable by Java type and must be chosen by
   * suffix.
   */
  public static final native long new_CAttendeeEvent__SWIG_0(long jarg1, long jarg2);
  public static final native long new_CAttendeeEvent__SWIG_1(long jarg1, long jarg2);
  public static final native long new_CAttendeeEvent__SWIG_2(long jarg1, long jarg2);
  public static final native long new_CAttendeeEvent__SWIG_3(long jarg1);
  public static final native void delete_IAttendee(long jarg1);
  public static final native long IAttendee_getId(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_getName(long jarg1, IAttendee jarg1_);
  /**
   * Attendee state is split between long-returning getters, such as getVideoStatus,
   * getAudioStatus, getMuteState, getRole and getClientType, and boolean ones such as isMuted,
   * isFlagRaised, isLocal and isWaiting. isMuted and getMuteState are separate native calls, each
   * read on its own.
   */
  public static final native long IAttendee_getVideoStatus(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_getSmallPhoto(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_getLargePhoto(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_getEmailAddress(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_getClientType(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_getColor(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_getStatus(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_getInitials(long jarg1, IAttendee jarg1_);
  public static final native boolean IAttendee_isFlagRaised(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_getRole(long jarg1, IAttendee jarg1_);
  public static final native boolean IAttendee_isMuted(long jarg1, IAttendee jarg1_);
  public static final native boolean IAttendee_hasActiveRole(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_getType(long jarg1, IAttendee jarg1_);
  public static final native boolean IAttendee_isLocal(long jarg1, IAttendee jarg1_);
  public static final native boolean IAttendee_isWaiting(long jarg1, IAttendee jarg1_);
  public static final native boolean IAttendee_getIsSpeaking(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_getAudioId(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_getAudioStatus(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_getMuteState(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_getPhoneNumber(long jarg1, IAttendee jarg1_);
  public static final native boolean IAttendee_getMergedDialin(long jarg1, IAttendee jarg1_);
  public static final native boolean IAttendee_getPhoneOnly(long jarg1, IAttendee jarg1_);
  public static final native boolean IAttendee_isActionAvailable(long jarg1, IAttendee jarg1_, long jarg2, long jarg3);
  /**
   * Most attendee actions return long; requestChat and onAttendeeClicked return void, so they hand
   * nothing back to check. Several come in opposing pairs, each taking only the receiver as input:
   * makePresenter and makeAttendee, mute and unmute, raiseFlag and lowerFlag.
   */
  public static final native long IAttendee_accept(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_reject(long jarg1, IAttendee jarg1_);
  public static final native void IAttendee_requestChat(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_makePresenter(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_makeAttendee(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_removeRequest(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_mute(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_unmute(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_remove(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_disconnect(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_raiseFlag(long jarg1, IAttendee jarg1_);
  public static final native long IAttendee_lowerFlag(long jarg1, IAttendee jarg1_);
  public static final native void IAttendee_onAttendeeClicked(long jarg1, IAttendee jarg1_);
  public static final native boolean IAttendee_isVideoAllowed(long jarg1, IAttendee jarg1_);
  public static final native long CAudioModalityEvent_getProperties(long jarg1, CAudioModalityEvent jarg1_);
  public static final native long CAudioModalityEvent_getErrorCode(long jarg1, CAudioModalityEvent jarg1_);
  public static final native long CAudioModalityEvent_getAction(long jarg1, CAudioModalityEvent jarg1_);
  public static final native long CAudioModalityEvent_getType(long jarg1, CAudioModalityEvent jarg1_);
  /**
   * Alongside the four shared accessors, the audio event carries getTxState and getRxState, two
   * further long values read by separate calls.
   */
  public static final native long CAudioModalityEvent_getTxState(long jarg1, CAudioModalityEvent jarg1_);
  public static final native long CAudioModalityEvent_getRxState(long jarg1, CAudioModalityEvent jarg1_);
  public static final native void delete_CAudioModalityEvent(long jarg1);
  /**
   * Five CAudioModalityEvent constructors differ in arity: __SWIG_0 takes three longs, __SWIG_1
   * and __SWIG_4 two, and __SWIG_2 and __SWIG_3 one. Within each pair of equal arity, only the
   * suffix chooses the overload.
   */
  public static final native long new_CAudioModalityEvent__SWIG_0(long jarg1, long jarg2, long jarg3);
  public static final native long new_CAudioModalityEvent__SWIG_1(long jarg1, long jarg2);
  public static final native long new_CAudioModalityEvent__SWIG_2(long jarg1);
  public static final native long new_CAudioModalityEvent__SWIG_3(long jarg1);
  public static final native long new_CAudioModalityEvent__SWIG_4(long jarg1, long jarg2);
  public static final native void delete_IAudioModality(long jarg1);
  public static final native long IAudioModality_getState(long jarg1, IAudioModality jarg1_);
  /**
   * Writes its result into the jarg2 target. getStatistics below also returns void and writes
   * through jarg2, but the two are distinct native methods. Using one name in place of the other
   * links and runs, yet reaches different code.
   */
  public static final native void IAudioModality_getModalityStatistics(long jarg1, IAudioModality jarg1_, long jarg2);
  public static final native boolean IAudioModality_getIsVoipCall(long jarg1, IAudioModality jarg1_);
  public static final native long IAudioModality_getMode(long jarg1, IAudioModality jarg1_);
  public static final native boolean IAudioModality_isActionAvailable(long jarg1, IAudioModality jarg1_, long jarg2, long jarg3);
  /**
   * join takes two booleans in a fixed order with nothing else to tell them apart, so swapping
   * them compiles and links yet passes the opposite flags. joinByDialIn needs only the receiver,
   * and joinByPhone needs one extra handle.
   */
  public static final native long IAudioModality_join(long jarg1, IAudioModality jarg1_, boolean jarg2, boolean jarg3);
  public static final native long IAudioModality_joinByDialIn(long jarg1, IAudioModality jarg1_);
  public static final native long IAudioModality_joinByPhone(long jarg1, IAudioModality jarg1_, long jarg2);
  public static final native long IAudioModality_leave(long jarg1, IAudioModality jarg1_);
  public static final native long IAudioModality_hold(long jarg1, IAudioModality jarg1_);
  public static final native long IAudioModality_unhold(long jarg1, IAudioModality jarg1_);
  /**
   * startPlayingFileAsMicrophone takes one handle and two booleans, and
   * stopPlayingFileAsMicrophone takes only the receiver. startRecordingPlayout and
   * stopRecordingPlayout follow the same start and stop shape, and each of the four returns long.
   */
  public static final native long IAudioModality_startPlayingFileAsMicrophone(long jarg1, IAudioModality jarg1_, long jarg2, boolean jarg3, boolean jarg4);
  public static final native long IAudioModality_stopPlayingFileAsMicrophone(long jarg1, IAudioModality jarg1_);
  public static final native long IAudioModality_startRecordingPlayout(long jarg1, IAudioModality jarg1_, long jarg2);
  public static final native long IAudioModality_stopRecordingPlayout(long jarg1, IAudioModality jarg1_);
  /**
   * Takes two handles of the same Java type, so the compiler cannot catch them being passed in the
   * wrong order.
   */
  public static final native long IAudioModality_convertPcmToWav(long jarg1, IAudioModality jarg1_, long jarg2, long jarg3);
  public static final native int IAudioModality_getSessionId(long jarg1, IAudioModality jarg1_);
  public static final native boolean IAudioModality_getSpeakerMuted(long jarg1, IAudioModality jarg1_);
  public static final native void IAudioModality_getStatistics(long jarg1, IAudioModality jarg1_, long jarg2);
  /**
   * IAudioPermissions is read-only here: it has four boolean getters, no setters and no new_, so
   * its handles come from other native calls.
   */
  public static final native void delete_IAudioPermissions(long jarg1);
  public static final native boolean IAudioPermissions_getCanCallMe(long jarg1, IAudioPermissions jarg1_);
  public static final native boolean IAudioPermissions_getCanInternationalDial(long jarg1, IAudioPermissions jarg1_);
  public static final native boolean IAudioPermissions_getCanTollFree(long jarg1, IAudioPermissions jarg1_);
  public static final native boolean IAudioPermissions_getShowPin(long jarg1, IAudioPermissions jarg1_);
  public static final native long CContentModalityEvent_getProperties(long jarg1, CContentModalityEvent jarg1_);
  public static final native long CContentModalityEvent_getErrorCode(long jarg1, CContentModalityEvent jarg1_);
  /**
   * The content event has two added and removed pairs, VCards and meeting content items, each
   * filling its own jarg2 target.
   */
  public static final native void CContentModalityEvent_getAddedVCards(long jarg1, CContentModalityEvent jarg1_, long jarg2);
  public static final native void CContentModalityEvent_getRemovedVCards(long jarg1, CContentModalityEvent jarg1_, long jarg2);
  public static final native void CContentModalityEvent_getAddedMeetingContentItems(long jarg1, CContentModalityEvent jarg1_, long jarg2);
  public static final native void CContentModalityEvent_getRemovedMeetingContentItems(long jarg1, CContentModalityEvent jarg1_, long jarg2);
  public static final native long CContentModalityEvent_getAction(long jarg1, CContentModalityEvent jarg1_);
  public static final native long CContentModalityEvent_getType(long jarg1, CContentModalityEvent jarg1_);
  public static final native void delete_CContentModalityEvent(long jarg1);
  /**
   * Five CContentModalityEvent constructors: __SWIG_0 and __SWIG_1 take one long, and __SWIG_2,
   * __SWIG_3 and __SWIG_4 take two. The suffix picks among equal signatures.
   */
  public static final native long new_CContentModalityEvent__SWIG_0(long jarg1);
  public static final native long new_CContentModalityEvent__SWIG_1(long jarg1);
  public static final native long new_CContentModalityEvent__SWIG_2(long jarg1, long jarg2);
  public static final native long new_CContentModalityEvent__SWIG_3(long jarg1, long jarg2);
  public static final native long new_CContentModalityEvent__SWIG_4(long jarg1, long jarg2);
  public static final native void delete_IContentModality(long jarg1);
  public static final native long IContentModality_getActiveContentOwner(long jarg1, IContentModality jarg1_);
  public static final native long IContentModality_getActiveContentId(long jarg1, IContentModality jarg1_);
  public static final native void IContentModality_getMeetingContentItems(long jarg1, IContentModality jarg1_, long jarg2);
  public static final native void IContentModality_getVCards(long jarg1, IContentModality jarg1_, long jarg2);
  /**
   * Not every void method with a trailing handle is a getter. ensureActiveMediaTab here,
   * onPostEvent below and IMeeting_updateActiveMedia take jarg2 as an input. The Java signature
   * alone does not show which way the data moves.
   */
  public static final native void IContentModality_ensureActiveMediaTab(long jarg1, IContentModality jarg1_, long jarg2);
  public static final native long IContentModality_getRenderUrl(long jarg1, IContentModality jarg1_);
  public static final native boolean IContentModality_isActionAvailable(long jarg1, IContentModality jarg1_, long jarg2, long jarg3);
  public static final native long IContentModality_addWhiteboard(long jarg1, IContentModality jarg1_);
  public static final native long IContentModality_uploadFromOneDrive(long jarg1, IContentModality jarg1_);
  public static final native long IContentModality_makeActive(long jarg1, IContentModality jarg1_, long jarg2);
  public static final native void IContentModality_pageLoaded(long jarg1, IContentModality jarg1_);
  public static final native void IContentModality_onPostEvent(long jarg1, IContentModality jarg1_, long jarg2);
  public static final native long IContentModality_remove(long jarg1, IContentModality jarg1_, long jarg2);
  /**
   * upload takes two handles of the same Java type, so passing them in the wrong order compiles
   * and links without warning.
   */
  public static final native long IContentModality_upload(long jarg1, IContentModality jarg1_, long jarg2, long jarg3);
  public static final native void IContentModality_audioAvailable(long jarg1, IContentModality jarg1_, long jarg2, int jarg3);
  public static final native long IContentModality_handleViewEvent(long jarg1, IContentModality jarg1_, long jarg2);
  public static final native long IContentModality_sendLaserPointerVCard(long jarg1, IContentModality jarg1_, long jarg2);
  public static final native long CMeetingEvent_getProperties(long jarg1, CMeetingEvent jarg1_);
  public static final native long CMeetingEvent_getErrorCode(long jarg1, CMeetingEvent jarg1_);
  /**
   * CMeetingEvent carries two added and removed pairs, attendees and invitations, each read
   * through a separate jarg2 target.
   */
  public static final native void CMeetingEvent_getAddedAttendees(long jarg1, CMeetingEvent jarg1_, long jarg2);
  public static final native void CMeetingEvent_getRemovedAttendees(long jarg1, CMeetingEvent jarg1_, long jarg2);
  public static final native void CMeetingEvent_getAddedInvitations(long jarg1, CMeetingEvent jarg1_, long jarg2);
  public static final native void CMeetingEvent_getRemovedInvitations(long jarg1, CMeetingEvent jarg1_, long jarg2);
  public static final native long CMeetingEvent_getAction(long jarg1, CMeetingEvent jarg1_);
  public static final native long CMeetingEvent_getType(long jarg1, CMeetingEvent jarg1_);
  public static final native void delete_CMeetingEvent(long jarg1);
  /**
   * Five CMeetingEvent constructors: __SWIG_0 and __SWIG_1 take one long, and __SWIG_2 to __SWIG_4
   * take two.
   */
  public static final native long new_CMeetingEvent__SWIG_0(long jarg1);
  public static final native long new_CMeetingEvent__SWIG_1(long jarg1);
  public static final native long new_CMeetingEvent__SWIG_2(long jarg1, long jarg2);
  public static final native long new_CMeetingEvent__SWIG_3(long jarg1, long jarg2);
  public static final native long new_CMeetingEvent__SWIG_4(long jarg1, long jarg2);
  public static final native void delete_IMeeting(long jarg1);
  public static final native long IMeeting_addInvitation(long jarg1, IMeeting jarg1_, long jarg2, long jarg3);
  public static final native long IMeeting_autoAcceptEveryone(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_autoAcceptNone(long jarg1, IMeeting jarg1_);
  /**
   * The can queries take only the receiver pair and return boolean, so each is a single native
   * call with no inputs. None of them takes an attendee handle, unlike the calls on IAttendee
   * itself.
   */
  public static final native boolean IMeeting_canAccept(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_canDoCallMe(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_canDoDialIn(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_canDoVoip(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_canGrantRole(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_canLowerFlag(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_canMute(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_canRemove(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_canReturn(long jarg1, IMeeting jarg1_);
  /**
   * end, endImmediately and exit each take only the receiver and return long. They are separate
   * native entries, so choosing the wrong name links fine and calls different code.
   */
  public static final native long IMeeting_end(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_endImmediately(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_exit(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_getAllowInternational(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_getAllowTollFree(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getAttendeeId(long jarg1, IMeeting jarg1_);
  /**
   * getAttendees, getInvitations, getWaitingAttendees, getLocalAttendee and getContentItems all
   * return void and write into jarg2. So do the modality getters for audio, chat, content, notes,
   * screen sharing and video, so these objects arrive in caller-supplied targets.
   */
  public static final native void IMeeting_getAttendees(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native boolean IMeeting_getAudioChimes(long jarg1, IMeeting jarg1_);
  public static final native void IMeeting_getAudioModality(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native boolean IMeeting_getAutoAccept(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_getAutoRecord(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getBoxUrl(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_getCallMe(long jarg1, IMeeting jarg1_);
  public static final native void IMeeting_getChatModality(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native void IMeeting_getContentItems(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native void IMeeting_getContentModality(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native boolean IMeeting_getDialIn(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getDropBoxUrl(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getEndTime(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getFloppySoLevel(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_getForceSrtp(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_getHadSharing(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_getHadVideo(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getHost(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getId(long jarg1, IMeeting jarg1_);
  /**
   * getIndex and getRaisedFlagCount are the meeting's only int getters, each limited to 32-bit
   * signed values; the remaining scalar getters return long or boolean.
   */
  public static final native int IMeeting_getIndex(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getInformation(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getInstanceId(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getInternationalNumbersUrl(long jarg1, IMeeting jarg1_);
  public static final native void IMeeting_getInvitations(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native boolean IMeeting_getIsInstant(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_getIsLocked(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_getIsRecording(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_getIsUpdating(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getJoinMode(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getJoinTime(long jarg1, IMeeting jarg1_);
  public static final native void IMeeting_getLocalAttendee(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native long IMeeting_getMeetingAutoAcceptMode(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getMode(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getModeratorPIN(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getMostRecentInstance(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_getMuteOnEntry(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getNetworkStatus(long jarg1, IMeeting jarg1_);
  public static final native void IMeeting_getNoteModality(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native long IMeeting_getOverallStatus(long jarg1, IMeeting jarg1_);
  public static final native int IMeeting_getRaisedFlagCount(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getRecordingStartTime(long jarg1, IMeeting jarg1_);
  public static final native void IMeeting_getScreenSharingModality(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native long IMeeting_getStartTime(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getState(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getSubject(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getTenantKey(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getTollFreeNumber(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getTollNumber(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getType(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_getUrl(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_getUseFloppyDesktopPublishedSo(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_getUseFloppySo(long jarg1, IMeeting jarg1_);
  public static final native boolean IMeeting_getVOIP(long jarg1, IMeeting jarg1_);
  public static final native void IMeeting_getVideoModality(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native void IMeeting_getWaitingAttendees(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native long IMeeting_inviteUser(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native boolean IMeeting_isActionAvailable(long jarg1, IMeeting jarg1_, long jarg2, long jarg3);
  public static final native boolean IMeeting_isWebinar(long jarg1, IMeeting jarg1_);
  /**
   * Five inputs follow the receiver, typed boolean, boolean, long, boolean, long. Java checks only
   * types, so reordering the three booleans among themselves, or the two longs, compiles and links
   * but hands the native side different options. IMeetingsManager_joinMeeting takes the same five
   * types in the same order, between one leading and one trailing long.
   */
  public static final native long IMeeting_join(long jarg1, IMeeting jarg1_, boolean jarg2, boolean jarg3, long jarg4, boolean jarg5, long jarg6);
  public static final native long IMeeting_lockMeeting(long jarg1, IMeeting jarg1_);
  /**
   * Returns a boolean while taking two handles, the same shape as
   * IMeetingsManager_findActiveMeetingById. The Java side learns only the flag directly; anything
   * more must come through the handles passed in.
   */
  public static final native boolean IMeeting_lookupAttendee(long jarg1, IMeeting jarg1_, long jarg2, long jarg3);
  public static final native long IMeeting_lowerAllFlags(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_muteAllAttendees(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_muteLockAllAttendees(long jarg1, IMeeting jarg1_);
  public static final native long IMeeting_muteUnlockAllAttendees(long jarg1, IMeeting jarg1_);
  /**
   * publish takes four handles and a trailing boolean. The four longs share a Java type, so their
   * order is checked only against the native signature, not by the compiler.
   */
  public static final native long IMeeting_publish(long jarg1, IMeeting jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, boolean jarg6);
  /**
   * Every setter from here to setSubject has a getter for the same property above, for example
   * setMuteOnEntry with getMuteOnEntry. The setters return void, so none reports whether the value
   * was accepted; reading the getter back is the way to see what was stored.
   */
  public static final native void IMeeting_setAllowInternational(long jarg1, IMeeting jarg1_, boolean jarg2);
  public static final native void IMeeting_setAllowTollFree(long jarg1, IMeeting jarg1_, boolean jarg2);
  public static final native void IMeeting_setAudioChimes(long jarg1, IMeeting jarg1_, boolean jarg2);
  public static final native void IMeeting_setAutoAccept(long jarg1, IMeeting jarg1_, boolean jarg2);
  public static final native void IMeeting_setAutoRecord(long jarg1, IMeeting jarg1_, boolean jarg2);
  public static final native void IMeeting_setEndTime(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native void IMeeting_setFloppySoLevel(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native void IMeeting_setInformation(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native void IMeeting_setIsInstant(long jarg1, IMeeting jarg1_, boolean jarg2);
  public static final native void IMeeting_setJoinTime(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native void IMeeting_setMode(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native void IMeeting_setMuteOnEntry(long jarg1, IMeeting jarg1_, boolean jarg2);
  public static final native void IMeeting_setRecordingStartTime(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native void IMeeting_setStartTime(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native void IMeeting_setSubject(long jarg1, IMeeting jarg1_, long jarg2);
  /**
   * startRecording takes one handle and stopRecording only the receiver; both return long.
   */
  public static final native long IMeeting_startRecording(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native long IMeeting_stopRecording(long jarg1, IMeeting jarg1_);
  public static final native void IMeeting_updateActiveMedia(long jarg1, IMeeting jarg1_, long jarg2);
  public static final native long CChatModalityEvent_getProperties(long jarg1, CChatModalityEvent jarg1_);
  public static final native long CChatModalityEvent_getErrorCode(long jarg1, CChatModalityEvent jarg1_);
  public static final native void CChatModalityEvent_getAddedChatItems(long jarg1, CChatModalityEvent jarg1_, long jarg2);
  public static final native void CChatModalityEvent_getRemovedChatItems(long jarg1, CChatModalityEvent jarg1_, long jarg2);
  public static final native long CChatModalityEvent_getAction(long jarg1, CChatModalityEvent jarg1_);
  public static final native long CChatModalityEvent_getType(long jarg1, CChatModalityEvent jarg1_);
  public static final native void delete_CChatModalityEvent(long jarg1);
  /**
   * Four CChatModalityEvent constructors: __SWIG_0, __SWIG_1 and __SWIG_3 take one long and
   * __SWIG_2 takes two. Three of them share one Java signature and differ only in suffix.
   */
  public static final native long new_CChatModalityEvent__SWIG_0(long jarg1);
  public static final native long new_CChatModalityEvent__SWIG_1(long jarg1);
  public static final native long new_CChatModalityEvent__SWIG_2(long jarg1, long jarg2);
  public static final native long new_CChatModalityEvent__SWIG_3(long jarg1);
  public static final native void delete_IChatModality(long jarg1);
  public static final native void IChatModality_getChatItems(long jarg1, IChatModality jarg1_, long jarg2);
  public static final native boolean IChatModality_isActionAvailable(long jarg1, IChatModality jarg1_, long jarg2, long jarg3);
  /**
   * fetchNextPage takes no position or page argument, so whatever position it advances is held on
   * the native side of the modality. Repeated calls differ only by that state.
   */
  public static final native long IChatModality_fetchNextPage(long jarg1, IChatModality jarg1_);
  public static final native long IChatModality_send(long jarg1, IChatModality jarg1_, long jarg2, long jarg3);
  public static final native boolean IChatModality_getLocked(long jarg1, IChatModality jarg1_);
  /**
   * lock takes a boolean, so one entry both sets and clears the lock; getLocked reads the current
   * value back.
   */
  public static final native long IChatModality_lock(long jarg1, IChatModality jarg1_, boolean jarg2);
  public static final native long CChatItemEvent_getProperties(long jarg1, CChatItemEvent jarg1_);
  public static final native long CChatItemEvent_getErrorCode(long jarg1, CChatItemEvent jarg1_);
  public static final native long CChatItemEvent_getAction(long jarg1, CChatItemEvent jarg1_);
  public static final native long CChatItemEvent_getType(long jarg1, CChatItemEvent jarg1_);
  public static final native void delete_CChatItemEvent(long jarg1);
  /**
   * Two CChatItemEvent constructors, each taking one long, so the suffix alone decides which
   * native overload runs.
   */
  public static final native long new_CChatItemEvent__SWIG_0(long jarg1);
  public static final native long new_CChatItemEvent__SWIG_1(long jarg1);
  public static final native void delete_IChatItem(long jarg1);
  /**
   * getFrom and getTo, like getMessage and getMessageId, return long; getGroupToPresenters is the
   * item's only boolean getter.
   */
  public static final native long IChatItem_getFrom(long jarg1, IChatItem jarg1_);
  public static final native boolean IChatItem_getGroupToPresenters(long jarg1, IChatItem jarg1_);
  public static final native long IChatItem_getMessage(long jarg1, IChatItem jarg1_);
  public static final native long IChatItem_getMessageId(long jarg1, IChatItem jarg1_);
  public static final native long IChatItem_getTimeStamp(long jarg1, IChatItem jarg1_);
  public static final native long IChatItem_getTo(long jarg1, IChatItem jarg1_);
  public static final native boolean IChatItem_isActionAvailable(long jarg1, IChatItem jarg1_, long jarg2, long jarg3);
  public static final native long CMeetingContentItemEvent_getProperties(long jarg1, CMeetingContentItemEvent jarg1_);
  public static final native long CMeetingContentItemEvent_getErrorCode(long jarg1, CMeetingContentItemEvent jarg1_);
  /**
   * Writes the single content item into jarg2, while getAddEditMarkupState and
   * getDeleteMarkupState return their states as long. addEditMarkup and deleteMarkup on
   * IMeetingContentItem carry the matching names.
   */
  public static final native void CMeetingContentItemEvent_getMeetingContentItem(long jarg1, CMeetingContentItemEvent jarg1_, long jarg2);
  public static final native long CMeetingContentItemEvent_getAddEditMarkupState(long jarg1, CMeetingContentItemEvent jarg1_);
  public static final native long CMeetingContentItemEvent_getDeleteMarkupState(long jarg1, CMeetingContentItemEvent jarg1_);
  public static final native void CMeetingContentItemEvent_getAddedVCards(long jarg1, CMeetingContentItemEvent jarg1_, long jarg2);
  public static final native void CMeetingContentItemEvent_getRemovedVCards(long jarg1, CMeetingContentItemEvent jarg1_, long jarg2);
  public static final native long CMeetingContentItemEvent_getAction(long jarg1, CMeetingContentItemEvent jarg1_);
  public static final native long CMeetingContentItemEvent_getType(long jarg1, CMeetingContentItemEvent jarg1_);
  public static final native void delete_CMeetingContentItemEvent(long jarg1);
  /**
   * Four CMeetingContentItemEvent constructors: __SWIG_0 and __SWIG_1 take two longs, and __SWIG_2
   * and __SWIG_3 take three. Each equal pair is told apart only by suffix.
   */
  public static final native long new_CMeetingContentItemEvent__SWIG_0(long jarg1, long jarg2);
  public static final native long new_CMeetingContentItemEvent__SWIG_1(long jarg1, long jarg2);
  public static final native long new_CMeetingContentItemEvent__SWIG_2(long jarg1, long jarg2, long jarg3);
  public static final native long new_CMeetingContentItemEvent__SWIG_3(long jarg1, long jarg2, long jarg3);
  public static final native void delete_IMeetingContentItem(long jarg1);
  public static final native long IMeetingContentItem_getId(long jarg1, IMeetingContentItem jarg1_);
  public static final native long IMeetingContentItem_getType(long jarg1, IMeetingContentItem jarg1_);
  public static final native long IMeetingContentItem_getUrl(long jarg1, IMeetingContentItem jarg1_);
  public static final native long IMeetingContentItem_getFileName(long jarg1, IMeetingContentItem jarg1_);
  /**
   * getSize, getTabOrder and getProgress are int, so each value must lie within the 32-bit signed
   * range, at most 2,147,483,647, to arrive unchanged. A size larger than that cannot be
   * represented by this getter.
   */
  public static final native int IMeetingContentItem_getSize(long jarg1, IMeetingContentItem jarg1_);
  public static final native long IMeetingContentItem_getInitializationString(long jarg1, IMeetingContentItem jarg1_);
  public static final native int IMeetingContentItem_getTabOrder(long jarg1, IMeetingContentItem jarg1_);
  public static final native long IMeetingContentItem_getTabName(long jarg1, IMeetingContentItem jarg1_);
  public static final native long IMeetingContentItem_getDownloadState(long jarg1, IMeetingContentItem jarg1_);
  public static final native int IMeetingContentItem_getProgress(long jarg1, IMeetingContentItem jarg1_);
  public static final native long IMeetingContentItem_getUploadState(long jarg1, IMeetingContentItem jarg1_);
  public static final native boolean IMeetingContentItem_isActionAvailable(long jarg1, IMeetingContentItem jarg1_, long jarg2, long jarg3);
  public static final native void IMeetingContentItem_getVCards(long jarg1, IMeetingContentItem jarg1_, long jarg2);
  public static final native long IMeetingContentItem_cancel(long jarg1, IMeetingContentItem jarg1_);
  public static final native long IMeetingContentItem_sendVCard(long jarg1, IMeetingContentItem jarg1_, long jarg2);
  public static final native long IMeetingContentItem_addEditMarkup(long jarg1, IMeetingContentItem jarg1_, long jarg2);
  public static final native long IMeetingContentItem_deleteMarkup(long jarg1, IMeetingContentItem jarg1_, long jarg2);
  public static final native long IMeetingContentItem_getInitialMarkup(long jarg1, IMeetingContentItem jarg1_);
  public static final native boolean IMeetingContentItem_getIsInitialized(long jarg1, IMeetingContentItem jarg1_);
  /**
   * getErrorCode here sits on the item itself rather than on an event, so it can be read without
   * any event handle.
   */
  public static final native long IMeetingContentItem_getErrorCode(long jarg1, IMeetingContentItem jarg1_);

  /**
   * The video event adds getVideoModalityState and localVideoActive to the four shared accessors.
   * The modifiers return to final static here, which again changes nothing.
   */
  public final static native long CVideoModalityEvent_getProperties(long jarg1, CVideoModalityEvent jarg1_);
  public final static native long CVideoModalityEvent_getErrorCode(long jarg1, CVideoModalityEvent jarg1_);
  public final static native long CVideoModalityEvent_getAction(long jarg1, CVideoModalityEvent jarg1_);
  public final static native long CVideoModalityEvent_getType(long jarg1, CVideoModalityEvent jarg1_);
  public final static native long CVideoModalityEvent_getVideoModalityState(long jarg1, CVideoModalityEvent jarg1_);
  public final static native boolean CVideoModalityEvent_localVideoActive(long jarg1, CVideoModalityEvent jarg1_);
  public final static native void delete_CVideoModalityEvent(long jarg1);
  /**
   * Each of the four CVideoModalityEvent constructors ends with a boolean. __SWIG_0, __SWIG_1 and
   * __SWIG_3 take one long and a boolean, and __SWIG_2 takes two longs and a boolean, so only the
   * suffix separates the three of equal shape.
   */
  public final static native long new_CVideoModalityEvent__SWIG_0(long jarg1, boolean jarg2);
  public final static native long new_CVideoModalityEvent__SWIG_1(long jarg1, boolean jarg2);
  public final static native long new_CVideoModalityEvent__SWIG_2(long jarg1, long jarg2, boolean jarg3);
  public final static native long new_CVideoModalityEvent__SWIG_3(long jarg1, boolean jarg2);
  /**
   * The only event in this class with a setter. It writes the jarg2 value into an existing event,
   * and getVideoModalityState returns the stored state as long.
   */
  public final static native void CVideoModalityEvent_setVideoModalityState(long jarg1, CVideoModalityEvent jarg1_, long jarg2);
  public final static native void delete_IVideoModality(long jarg1);
  public final static native long IVideoModality_getMode(long jarg1, IVideoModality jarg1_);
  public final static native long IVideoModality_getState(long jarg1, IVideoModality jarg1_);
  public final static native boolean IVideoModality_isActionAvailable(long jarg1, IVideoModality jarg1_, long jarg2, long jarg3);
  public final static native long IVideoModality_join(long jarg1, IVideoModality jarg1_);
  public final static native long IVideoModality_leave(long jarg1, IVideoModality jarg1_);
  /**
   * Writes its result into jarg2 rather than returning it; IScreenSharingModality_getRenderSource
   * has the same shape.
   */
  public final static native void IVideoModality_getRenderSource(long jarg1, IVideoModality jarg1_, long jarg2);
  public final static native void IVideoModality_getMilestoneEventNames(long jarg1, IVideoModality jarg1_, long jarg2);
  public final static native void IVideoModality_getModalityStatistics(long jarg1, IVideoModality jarg1_, long jarg2);
  public final static native long IVideoModality_startStreaming(long jarg1, IVideoModality jarg1_);
  public final static native long IVideoModality_stopStreaming(long jarg1, IVideoModality jarg1_);
  /**
   * There are two endpoint pairs: getHost with getPort here, and getSslHost with getSslPort at the
   * end of this interface. Hosts come back as long and ports as int. Each is a separate native
   * read, so a host and port read back to back are two calls.
   */
  public final static native long IVideoModality_getHost(long jarg1, IVideoModality jarg1_);
  public final static native int IVideoModality_getPort(long jarg1, IVideoModality jarg1_);
  public final static native long IVideoModality_getParticipantId(long jarg1, IVideoModality jarg1_);
  public final static native long IVideoModality_getDataCenterName(long jarg1, IVideoModality jarg1_);
  public final static native long IVideoModality_getConferenceId(long jarg1, IVideoModality jarg1_);
  public final static native boolean IVideoModality_getRequiresUndock(long jarg1, IVideoModality jarg1_);
  public final static native long IVideoModality_disableVideoAndSS(long jarg1, IVideoModality jarg1_);
  public final static native long IVideoModality_enableVideo(long jarg1, IVideoModality jarg1_);
  public final static native long IVideoModality_disableVideo(long jarg1, IVideoModality jarg1_);
  public final static native boolean IVideoModality_getIsStreaming(long jarg1, IVideoModality jarg1_);
  public final static native boolean IVideoModality_getIsInCarMode(long jarg1, IVideoModality jarg1_);
  public final static native boolean IVideoModality_getIsImmersiveMode(long jarg1, IVideoModality jarg1_);
  /**
   * getVideoLayoutMode and getLastUndockedVideoLayoutMode return long, and updateVideoLayoutMode
   * takes one handle. updateLastUndockedVideoLayoutMode takes no argument beyond the receiver, so
   * whatever it records comes from state the native side already holds.
   */
  public final static native long IVideoModality_getVideoLayoutMode(long jarg1, IVideoModality jarg1_);
  public final static native long IVideoModality_getLastUndockedVideoLayoutMode(long jarg1, IVideoModality jarg1_);
  public final static native long IVideoModality_updateVideoLayoutMode(long jarg1, IVideoModality jarg1_, long jarg2);
  public final static native void IVideoModality_updateLastUndockedVideoLayoutMode(long jarg1, IVideoModality jarg1_);
  public final static native boolean IVideoModality_getIsAudioOnlyMode(long jarg1, IVideoModality jarg1_);
  /**
   * Six display mode getters cover current, default and previous, each for standard and for
   * sharing, all returning long.
   */
  public final static native long IVideoModality_getCurrentStandardVideoDisplayMode(long jarg1, IVideoModality jarg1_);
  public final static native long IVideoModality_getCurrentSharingVideoDisplayMode(long jarg1, IVideoModality jarg1_);
  public final static native long IVideoModality_getDefaultStandardVideoDisplayMode(long jarg1, IVideoModality jarg1_);
  public final static native long IVideoModality_getDefaultSharingVideoDisplayMode(long jarg1, IVideoModality jarg1_);
  public final static native long IVideoModality_getPreviousStandardVideoDisplayMode(long jarg1, IVideoModality jarg1_);
  public final static native long IVideoModality_getPreviousSharingVideoDisplayMode(long jarg1, IVideoModality jarg1_);
  /**
   * updateVideoDisplayMode takes a handle and two unnamed booleans, and
   * isVideoDisplayModeAvailable takes a handle and one boolean. The booleans' order must follow
   * the native signature, since Java cannot distinguish them.
   */
  public final static native long IVideoModality_updateVideoDisplayMode(long jarg1, IVideoModality jarg1_, long jarg2, boolean jarg3, boolean jarg4);
  public final static native boolean IVideoModality_getIsResolutionBelowThreshold(long jarg1, IVideoModality jarg1_);
  public final static native boolean IVideoModality_isVideoDisplayModeAvailable(long jarg1, IVideoModality jarg1_, long jarg2, boolean jarg3);
  public final static native boolean IVideoModality_getUserSelectedLastVideoDisplayMode(long jarg1, IVideoModality jarg1_);
  /**
   * getSlotsAvailable, getOverflowSize and getPotentialOverflowSize return int, one native call
   * each.
   */
  public final static native int IVideoModality_getSlotsAvailable(long jarg1, IVideoModality jarg1_);
  public final static native int IVideoModality_getOverflowSize(long jarg1, IVideoModality jarg1_);
  public final static native int IVideoModality_getPotentialOverflowSize(long jarg1, IVideoModality jarg1_);
  public final static native long IVideoModality_useSmallVideoOnly(long jarg1, IVideoModality jarg1_, boolean jarg2);
  /**
   * The maximum size goes in as two doubles, while getImmersivePodsWidth and
   * getImmersivePodsHeight return int, so any width or height reported back carries no fraction.
   */
  public final static native long IVideoModality_updateImmersivePodsMaximumSize(long jarg1, IVideoModality jarg1_, double jarg2, double jarg3);
  public final static native int IVideoModality_getImmersivePodsWidth(long jarg1, IVideoModality jarg1_);
  public final static native int IVideoModality_getImmersivePodsHeight(long jarg1, IVideoModality jarg1_);
  public final static native int IVideoModality_getMaxActiveRemoteVideoStreams(long jarg1, IVideoModality jarg1_);
  /**
   * Each of the five can checks returns boolean for one handle and has a matching void action
   * below taking the same handle, for example canPinVideoPod with pinVideoPod. The actions return
   * nothing, so the check is the only result the Java side gets from each pairing.
   */
  public final static native boolean IVideoModality_canShowVideoInPod(long jarg1, IVideoModality jarg1_, long jarg2);
  public final static native boolean IVideoModality_canPinVideoPod(long jarg1, IVideoModality jarg1_, long jarg2);
  public final static native boolean IVideoModality_canUnpinVideoPod(long jarg1, IVideoModality jarg1_, long jarg2);
  public final static native boolean IVideoModality_canMaximizeVideoPod(long jarg1, IVideoModality jarg1_, long jarg2);
  public final static native boolean IVideoModality_canMinimizeVideoPod(long jarg1, IVideoModality jarg1_, long jarg2);
  public final static native void IVideoModality_showVideoInPod(long jarg1, IVideoModality jarg1_, long jarg2);
  public final static native void IVideoModality_pinVideoPod(long jarg1, IVideoModality jarg1_, long jarg2);
  public final static native void IVideoModality_unpinVideoPod(long jarg1, IVideoModality jarg1_, long jarg2);
  public final static native void IVideoModality_maximizeVideoPod(long jarg1, IVideoModality jarg1_, long jarg2);
  public final static native void IVideoModality_minimizeVideoPod(long jarg1, IVideoModality jarg1_, long jarg2);
  public final static native boolean IVideoModality_atLeastOneAttendeeHadVideo(long jarg1, IVideoModality jarg1_);
  /**
   * expandOverflow, like useSmallVideoOnly above, takes one boolean and returns long.
   */
  public final static native long IVideoModality_expandOverflow(long jarg1, IVideoModality jarg1_, boolean jarg2);
  public final static native long IVideoModality_updateMode(long jarg1, IVideoModality jarg1_, long jarg2);
  public final static native long IVideoModality_getSslHost(long jarg1, IVideoModality jarg1_);
  public final static native int IVideoModality_getSslPort(long jarg1, IVideoModality jarg1_);
  /**
   * A plain native struct with a single field, reached through state_set and state_get on the
   * struct handle. Unlike the interfaces, it has its own new_, so a handle made here is the
   * caller's to pass to delete_VideoModalityState.
   */
  public final static native long new_VideoModalityState();
  public final static native void delete_VideoModalityState(long jarg1);
  public final static native void VideoModalityState_state_set(long jarg1, VideoModalityState jarg1_, long jarg2);
  public final static native long VideoModalityState_state_get(long jarg1, VideoModalityState jarg1_);
  /**
   * Rates, jitter, Mos, round-trip time and packet loss each come back as long, one native call
   * apiece, with Rx and Tx read by separate calls. getSecure is the only boolean getter. Jitter,
   * round-trip time and packet loss each also have status getters, alongside getNetworkStatus and
   * getOverallStatus.
   */
  public final static native void delete_IModalityStatistics(long jarg1);
  public final static native long IModalityStatistics_getRxRate(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getTxRate(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getRxJitter(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getTxJitter(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getRxMos(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getTxMos(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getRoundTripTime(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getRxPacketLoss(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getTxPacketLoss(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getTransport(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getCodec(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getDataCenter(long jarg1, IModalityStatistics jarg1_);
  public final static native boolean IModalityStatistics_getSecure(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getAnchor(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getNetworkStatus(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getRxJitterStatus(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getTxJitterStatus(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getRoundTripTimeStatus(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getRxPacketLossStatus(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getTxPacketLossStatus(long jarg1, IModalityStatistics jarg1_);
  public final static native long IModalityStatistics_getOverallStatus(long jarg1, IModalityStatistics jarg1_);
  public final static native boolean IModalityStatistics_isActionAvailable(long jarg1, IModalityStatistics jarg1_, long jarg2, long jarg3);
  /**
   * The screen-sharing event lists are named getAddedItems and getRemovedItems, without an item
   * type in the name, and each fills its own jarg2 target.
   */
  public final static native long CScreenSharingModalityEvent_getProperties(long jarg1, CScreenSharingModalityEvent jarg1_);
  public final static native long CScreenSharingModalityEvent_getErrorCode(long jarg1, CScreenSharingModalityEvent jarg1_);
  public final static native void CScreenSharingModalityEvent_getAddedItems(long jarg1, CScreenSharingModalityEvent jarg1_, long jarg2);
  public final static native void CScreenSharingModalityEvent_getRemovedItems(long jarg1, CScreenSharingModalityEvent jarg1_, long jarg2);
  public final static native long CScreenSharingModalityEvent_getAction(long jarg1, CScreenSharingModalityEvent jarg1_);
  public final static native long CScreenSharingModalityEvent_getType(long jarg1, CScreenSharingModalityEvent jarg1_);
  public final static native void delete_CScreenSharingModalityEvent(long jarg1);
  /**
   * Five constructors: __SWIG_0, __SWIG_1 and __SWIG_2 take one long, __SWIG_3 takes three and
   * __SWIG_4 takes two.
   */
  public final static native long new_CScreenSharingModalityEvent__SWIG_0(long jarg1);
  public final static native long new_CScreenSharingModalityEvent__SWIG_1(long jarg1);
  public final static native long new_CScreenSharingModalityEvent__SWIG_2(long jarg1);
  public final static native long new_CScreenSharingModalityEvent__SWIG_3(long jarg1, long jarg2, long jarg3);
  public final static native long new_CScreenSharingModalityEvent__SWIG_4(long jarg1, long jarg2);
  public final static native void delete_IScreenSharingModality(long jarg1);
  public final static native long IScreenSharingModality_getId(long jarg1, IScreenSharingModality jarg1_);
  public final static native long IScreenSharingModality_getParticipantId(long jarg1, IScreenSharingModality jarg1_);
  public final static native boolean IScreenSharingModality_isActionAvailable(long jarg1, IScreenSharingModality jarg1_, long jarg2, long jarg3);
  public final static native void IScreenSharingModality_getModalityStatistics(long jarg1, IScreenSharingModality jarg1_, long jarg2);
  public final static native long IScreenSharingModality_getHostName(long jarg1, IScreenSharingModality jarg1_);
  public final static native int IScreenSharingModality_getPort(long jarg1, IScreenSharingModality jarg1_);
  /**
   * getApplicationItems and getMonitorItems write two separate lists through jarg2;
   * refreshShareables below takes a boolean and returns long.
   */
  public final static native void IScreenSharingModality_getApplicationItems(long jarg1, IScreenSharingModality jarg1_, long jarg2);
  public final static native void IScreenSharingModality_getMonitorItems(long jarg1, IScreenSharingModality jarg1_, long jarg2);
  /**
   * startSharing takes one handle, while stopSharing, pauseSharing and resumeSharing need only the
   * receiver. isSharing, isSomeoneSharing and isLocalShare are three separate boolean reads, so a
   * state pieced together from them comes from three native calls.
   */
  public final static native long IScreenSharingModality_startSharing(long jarg1, IScreenSharingModality jarg1_, long jarg2);
  public final static native long IScreenSharingModality_stopSharing(long jarg1, IScreenSharingModality jarg1_);
  public final static native long IScreenSharingModality_pauseSharing(long jarg1, IScreenSharingModality jarg1_);
  public final static native long IScreenSharingModality_resumeSharing(long jarg1, IScreenSharingModality jarg1_);
  public final static native boolean IScreenSharingModality_isSharing(long jarg1, IScreenSharingModality jarg1_);
  public final static native boolean IScreenSharingModality_isSomeoneSharing(long jarg1, IScreenSharingModality jarg1_);
  public final static native boolean IScreenSharingModality_isLocalShare(long jarg1, IScreenSharingModality jarg1_);
  public final static native long IScreenSharingModality_getLocalId(long jarg1, IScreenSharingModality jarg1_);
  public final static native long IScreenSharingModality_getStreamId(long jarg1, IScreenSharingModality jarg1_);
  public final static native long IScreenSharingModality_getSharer(long jarg1, IScreenSharingModality jarg1_);
  public final static native void IScreenSharingModality_getRenderSource(long jarg1, IScreenSharingModality jarg1_, long jarg2);
  public final static native long IScreenSharingModality_refreshShareables(long jarg1, IScreenSharingModality jarg1_, boolean jarg2);
  /**
   * Zoom level is a long both ways, read by getZoomLevel and written by setZoomLevel, which
   * returns void and so reports nothing back.
   */
  public final static native long IScreenSharingModality_getZoomLevel(long jarg1, IScreenSharingModality jarg1_);
  public final static native void IScreenSharingModality_setZoomLevel(long jarg1, IScreenSharingModality jarg1_, long jarg2);
  /**
   * requestRemoteControl and stopRemoteControl take only the receiver and return long;
   * getController reads a long back.
   */
  public final static native long IScreenSharingModality_requestRemoteControl(long jarg1, IScreenSharingModality jarg1_);
  public final static native long IScreenSharingModality_stopRemoteControl(long jarg1, IScreenSharingModality jarg1_);
  public final static native long IScreenSharingModality_getController(long jarg1, IScreenSharingModality jarg1_);
  public final static native void IScreenSharingModality_updateSharingStateFromExternal(long jarg1, IScreenSharingModality jarg1_, long jarg2);
  /**
   * Besides the two meeting lists, the manager event exposes two states in different ways.
   * getOpenGreenRoomState returns a long, while getValidateMeetingState returns void and writes
   * through jarg2, so the second needs a target prepared before the call.
   */
  public final static native long CMeetingsManagerEvent_getProperties(long jarg1, CMeetingsManagerEvent jarg1_);
  public final static native long CMeetingsManagerEvent_getErrorCode(long jarg1, CMeetingsManagerEvent jarg1_);
  public final static native void CMeetingsManagerEvent_getAddedMeetings(long jarg1, CMeetingsManagerEvent jarg1_, long jarg2);
  public final static native void CMeetingsManagerEvent_getRemovedMeetings(long jarg1, CMeetingsManagerEvent jarg1_, long jarg2);
  public final static native long CMeetingsManagerEvent_getOpenGreenRoomState(long jarg1, CMeetingsManagerEvent jarg1_);
  public final static native void CMeetingsManagerEvent_getValidateMeetingState(long jarg1, CMeetingsManagerEvent jarg1_, long jarg2);
  public final static native long CMeetingsManagerEvent_getAction(long jarg1, CMeetingsManagerEvent jarg1_);
  public final static native long CMeetingsManagerEvent_getType(long jarg1, CMeetingsManagerEvent jarg1_);
  public final static native void delete_CMeetingsManagerEvent(long jarg1);
  /**
   * Six CMeetingsManagerEvent constructors: __SWIG_0 and __SWIG_1 take one long, __SWIG_2 two,
   * __SWIG_3 four, and __SWIG_4 and __SWIG_5 three. The suffix decides within each equal-arity
   * pair.
   */
  public final static native long new_CMeetingsManagerEvent__SWIG_0(long jarg1);
  public final static native long new_CMeetingsManagerEvent__SWIG_1(long jarg1);
  public final static native long new_CMeetingsManagerEvent__SWIG_2(long jarg1, long jarg2);
  public final static native long new_CMeetingsManagerEvent__SWIG_3(long jarg1, long jarg2, long jarg3, long jarg4);
  public final static native long new_CMeetingsManagerEvent__SWIG_4(long jarg1, long jarg2, long jarg3);
  public final static native long new_CMeetingsManagerEvent__SWIG_5(long jarg1, long jarg2, long jarg3);
  /**
   * getActiveMeeting, getMeetings and getActiveMeetings all return void and write into jarg2, so
   * the manager hands out meetings only through caller-supplied targets. findActiveMeetingById
   * instead answers with a boolean beside two handles.
   */
  public final static native void delete_IMeetingsManager(long jarg1);
  public final static native void IMeetingsManager_getActiveMeeting(long jarg1, IMeetingsManager jarg1_, long jarg2);
  public final static native long IMeetingsManager_createNoteItem(long jarg1, IMeetingsManager jarg1_, long jarg2);
  public final static native boolean IMeetingsManager_isActionAvailable(long jarg1, IMeetingsManager jarg1_, long jarg2, long jarg3);
  public final static native long IMeetingsManager_validateMeeting(long jarg1, IMeetingsManager jarg1_, long jarg2);
  /**
   * Seven inputs follow the receiver: a long; then boolean, boolean, long, boolean, long, matching
   * IMeeting_join's five in type and order; then a final long. joinMeetingWithInvite below has the
   * same seven-argument prefix plus one more long. By type, that extra trailing argument is the
   * only difference between the two calls.
   */
  public final static native long IMeetingsManager_joinMeeting(long jarg1, IMeetingsManager jarg1_, long jarg2, boolean jarg3, boolean jarg4, long jarg5, boolean jarg6, long jarg7, long jarg8);
  /**
   * openGreenRoom takes one handle and closeGreenRoom only the receiver; both return long.
   */
  public final static native long IMeetingsManager_openGreenRoom(long jarg1, IMeetingsManager jarg1_, long jarg2);
  public final static native long IMeetingsManager_closeGreenRoom(long jarg1, IMeetingsManager jarg1_);
  public final static native long IMeetingsManager_joinMeetingWithInvite(long jarg1, IMeetingsManager jarg1_, long jarg2, boolean jarg3, boolean jarg4, long jarg5, boolean jarg6, long jarg7, long jarg8, long jarg9);
  public final static native void IMeetingsManager_fetchAudioPermissions(long jarg1, IMeetingsManager jarg1_, long jarg2);
  public final static native void IMeetingsManager_getMeetings(long jarg1, IMeetingsManager jarg1_, long jarg2);
  public final static native boolean IMeetingsManager_findActiveMeetingById(long jarg1, IMeetingsManager jarg1_, long jarg2, long jarg3);
  public final static native void IMeetingsManager_getActiveMeetings(long jarg1, IMeetingsManager jarg1_, long jarg2);
  /**
   * overrideMeetingParameters takes a handle, three booleans and a final handle. The booleans
   * carry no names at this level, so their order must follow the native signature.
   * areMeetingParametersOverridden takes one handle and returns boolean.
   */
  public final static native void IMeetingsManager_overrideMeetingParameters(long jarg1, IMeetingsManager jarg1_, long jarg2, boolean jarg3, boolean jarg4, boolean jarg5, long jarg6);
  public final static native boolean IMeetingsManager_areMeetingParametersOverridden(long jarg1, IMeetingsManager jarg1_, long jarg2);
  /**
   * Resolution is a plain int both ways, read by getVideoResolution and written by
   * setVideoResolution, which returns void. Any value outside the 32-bit signed range cannot be
   * passed.
   */
  public final static native int IMeetingsManager_getVideoResolution(long jarg1, IMeetingsManager jarg1_);
  public final static native void IMeetingsManager_setVideoResolution(long jarg1, IMeetingsManager jarg1_, int jarg2);
}
