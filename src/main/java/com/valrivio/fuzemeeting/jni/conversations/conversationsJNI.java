/*
 * Declares the static native entry points through which the conversation wrappers reach native
 * code: managers, conversations, participants, audio modalities and calls, and their event
 * objects. Instance operations take the object's native address as jarg1, followed by its Java
 * wrapper and then arguments as raw addresses, ints or booleans. Results come back as ints,
 * booleans, or longs holding native addresses or values. The new_ entries return a fresh native
 * address and the delete_ entries free one, so each address should be deleted once and not used
 * afterwards. Every call needs the implementing native library to be loaded, otherwise the JVM
 * throws UnsatisfiedLinkError.
 */
package com.valrivio.fuzemeeting.jni.conversations;

/**
 * All members are static and final, so the class holds no instance state and only groups the
 * native declarations.
 */
public class conversationsJNI {
  /**
   * Frees the native manager at jarg1; no wrapper is passed, so the address alone identifies what
   * is released, and a freed address must not reach any later call.
   */
  public final static native void delete_IConversationsManager(long jarg1);

  /**
   * The two dial variants differ by one trailing address: __SWIG_0 takes three after the wrapper,
   * __SWIG_1 takes four. The returned long is a native value for the caller to interpret.
   */
  public final static native long IConversationsManager_dial__SWIG_0(long jarg1, IConversationsManager jarg1_, long jarg2, long jarg3, long jarg4);

  public final static native long IConversationsManager_dial__SWIG_1(long jarg1, IConversationsManager jarg1_, long jarg2, long jarg3, long jarg4, long jarg5);

  /**
   * dialWithUserId has one more argument than dial in each variant: four addresses for __SWIG_0,
   * five for __SWIG_1.
   */
  public final static native long IConversationsManager_dialWithUserId__SWIG_0(long jarg1, IConversationsManager jarg1_, long jarg2, long jarg3, long jarg4, long jarg5);

  public final static native long IConversationsManager_dialWithUserId__SWIG_1(long jarg1, IConversationsManager jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);

  /**
   * Returns void, so the caller passes a native address in jarg2 for the call to work on instead
   * of getting an address back; getActiveConversations and the other void getters with a trailing
   * long have the same shape.
   */
  public final static native void IConversationsManager_getConversations(long jarg1, IConversationsManager jarg1_, long jarg2);

  public final static native void IConversationsManager_getActiveConversations(long jarg1, IConversationsManager jarg1_, long jarg2);

  /**
   * Status queries return a plain int rather than an address, so no native object is produced and
   * the wrapper maps the number itself.
   */
  public final static native int IConversationsManager_getSipFailReason(long jarg1, IConversationsManager jarg1_);

  public final static native int IConversationsManager_getSipRegistrationStatus(long jarg1, IConversationsManager jarg1_);

  /**
   * Reports its outcome as a boolean directly rather than as a native address.
   */
  public final static native boolean IConversationsManager_updateAudioConfiguration(long jarg1, IConversationsManager jarg1_, long jarg2);

  /**
   * Takes one address and a flag and returns nothing, so no outcome comes back through the return
   * value.
   */
  public final static native void IConversationsManager_deregister(long jarg1, IConversationsManager jarg1_, long jarg2, boolean jarg3);

  /**
   * The only manager call taking an int and two booleans; its result is a long like the other
   * action calls.
   */
  public final static native long IConversationsManager_applyEscalatedStatus(long jarg1, IConversationsManager jarg1_, int jarg2, boolean jarg3, boolean jarg4);

  /**
   * isActionAvailable exists on the manager, conversation, participant, audio modality and audio
   * call, each taking an int that selects the action and a native address in jarg3.
   */
  public final static native boolean IConversationsManager_isActionAvailable(long jarg1, IConversationsManager jarg1_, int jarg2, long jarg3);

  /**
   * Counts come back as int, so they are bounded by the Java int range.
   */
  public final static native int IConversationsManager_getConversationCount(long jarg1, IConversationsManager jarg1_);

  public final static native int IConversationsManager_getActiveConversationCount(long jarg1, IConversationsManager jarg1_);

  /**
   * Frees a native conversation; as with every delete_ entry here, only the address is passed.
   */
  public final static native void delete_IConversation(long jarg1);

  public final static native int IConversation_getState(long jarg1, IConversation jarg1_);

  public final static native void IConversation_getAudioModality(long jarg1, IConversation jarg1_, long jarg2);

  public final static native void IConversation_getParticipants(long jarg1, IConversation jarg1_, long jarg2);

  public final static native boolean IConversation_isActionAvailable(long jarg1, IConversation jarg1_, int jarg2, long jarg3);

  /**
   * getId returns a long and setId takes a long in jarg2, so an id read here can be written back
   * unchanged.
   */
  public final static native long IConversation_getId(long jarg1, IConversation jarg1_);

  public final static native void IConversation_setId(long jarg1, IConversation jarg1_, long jarg2);

  /**
   * A CConversationsManagerEvent obtained from one of the new_CConversationsManagerEvent entries
   * can be released through this call.
   */
  public final static native void delete_CConversationsManagerEvent(long jarg1);

  /**
   * The event getters repeat a pattern seen here: a conversation or call address, added and
   * removed lists filled through jarg2, then properties, type, action and error code.
   */
  public final static native long CConversationsManagerEvent_getConversation(long jarg1, CConversationsManagerEvent jarg1_);

  /**
   * Added and removed conversation lists come back through the caller-supplied address in jarg2,
   * not through the return value.
   */
  public final static native void CConversationsManagerEvent_getAddedConversations(long jarg1, CConversationsManagerEvent jarg1_, long jarg2);

  public final static native void CConversationsManagerEvent_getRemovedConversations(long jarg1, CConversationsManagerEvent jarg1_, long jarg2);

  public final static native long CConversationsManagerEvent_getProperties(long jarg1, CConversationsManagerEvent jarg1_);

  /**
   * Only the manager event carries a SIP status, and it is returned as a long, unlike the
   * manager's own getSipRegistrationStatus, which returns an int.
   */
  public final static native long CConversationsManagerEvent_getSipStatus(long jarg1, CConversationsManagerEvent jarg1_);

  public final static native long CConversationsManagerEvent_getErrorCode(long jarg1, CConversationsManagerEvent jarg1_);

  /**
   * Type is an int in every event class here, while action and error code are longs.
   */
  public final static native int CConversationsManagerEvent_getType(long jarg1, CConversationsManagerEvent jarg1_);

  public final static native long CConversationsManagerEvent_getAction(long jarg1, CConversationsManagerEvent jarg1_);

  public final static native void delete_CConversationEvent(long jarg1);

  public final static native long CConversationEvent_getConversation(long jarg1, CConversationEvent jarg1_);

  public final static native void CConversationEvent_getAddedParticipants(long jarg1, CConversationEvent jarg1_, long jarg2);

  public final static native void CConversationEvent_getRemovedParticipants(long jarg1, CConversationEvent jarg1_, long jarg2);

  public final static native long CConversationEvent_getProperties(long jarg1, CConversationEvent jarg1_);

  public final static native int CConversationEvent_getType(long jarg1, CConversationEvent jarg1_);

  public final static native long CConversationEvent_getAction(long jarg1, CConversationEvent jarg1_);

  public final static native long CConversationEvent_getErrorCode(long jarg1, CConversationEvent jarg1_);

  /**
   * CConversationEvent is the only event here with a setter; the response code travels as an int
   * in both directions.
   */
  public final static native int CConversationEvent_getResponseCode(long jarg1, CConversationEvent jarg1_);

  public final static native void CConversationEvent_setResponseCode(long jarg1, CConversationEvent jarg1_, int jarg2);

  /**
   * Frees a native participant at the given address.
   */
  public final static native void delete_IParticipant(long jarg1);

  /**
   * Name, initials, email address and color are returned as longs rather than Java objects, so
   * they reach Java as raw native values.
   */
  public final static native long IParticipant_getName(long jarg1, IParticipant jarg1_);

  public final static native long IParticipant_getInitials(long jarg1, IParticipant jarg1_);

  public final static native long IParticipant_getEmailAddress(long jarg1, IParticipant jarg1_);

  /**
   * isWriting is the only participant flag with a setter; isSpeaking, phoneOnly and the other
   * booleans are read-only here.
   */
  public final static native boolean IParticipant_getIsWriting(long jarg1, IParticipant jarg1_);

  public final static native void IParticipant_setIsWriting(long jarg1, IParticipant jarg1_, boolean jarg2);

  public final static native boolean IParticipant_getIsSpeaking(long jarg1, IParticipant jarg1_);

  public final static native long IParticipant_getColor(long jarg1, IParticipant jarg1_);

  public final static native boolean IParticipant_getPhoneOnly(long jarg1, IParticipant jarg1_);

  /**
   * Audio, video, mute, session, status and type values are all plain ints.
   */
  public final static native int IParticipant_getAudioStatus(long jarg1, IParticipant jarg1_);

  public final static native int IParticipant_getVideoStatus(long jarg1, IParticipant jarg1_);

  public final static native int IParticipant_getMuteState(long jarg1, IParticipant jarg1_);

  public final static native int IParticipant_getSessionId(long jarg1, IParticipant jarg1_);

  public final static native int IParticipant_getStatus(long jarg1, IParticipant jarg1_);

  public final static native int IParticipant_getType(long jarg1, IParticipant jarg1_);

  /**
   * The warden id and the entity id are each readable and writable as longs.
   */
  public final static native long IParticipant_getWardenId(long jarg1, IParticipant jarg1_);

  public final static native void IParticipant_setWardenId(long jarg1, IParticipant jarg1_, long jarg2);

  public final static native boolean IParticipant_isMuted(long jarg1, IParticipant jarg1_);

  /**
   * accept, reject, mute, unmute, disconnect and remove take nothing beyond the participant, and
   * each returns a long.
   */
  public final static native long IParticipant_accept(long jarg1, IParticipant jarg1_);

  public final static native long IParticipant_reject(long jarg1, IParticipant jarg1_);

  public final static native long IParticipant_mute(long jarg1, IParticipant jarg1_);

  public final static native long IParticipant_unmute(long jarg1, IParticipant jarg1_);

  public final static native long IParticipant_disconnect(long jarg1, IParticipant jarg1_);

  public final static native long IParticipant_remove(long jarg1, IParticipant jarg1_);

  public final static native boolean IParticipant_isLocal(long jarg1, IParticipant jarg1_);

  public final static native long IParticipant_getAudioId(long jarg1, IParticipant jarg1_);

  public final static native long IParticipant_getEntityId(long jarg1, IParticipant jarg1_);

  public final static native void IParticipant_setEntityId(long jarg1, IParticipant jarg1_, long jarg2);

  /**
   * Returns the user as a native long for the caller to wrap.
   */
  public final static native long IParticipant_getUser(long jarg1, IParticipant jarg1_);

  public final static native boolean IParticipant_isActionAvailable(long jarg1, IParticipant jarg1_, int jarg2, long jarg3);

  /**
   * Frees a native participant event.
   */
  public final static native void delete_CParticipantEvent(long jarg1);

  /**
   * Unlike the other events, the participant is not returned but delivered into the address passed
   * as jarg2, and this event has no getConversation.
   */
  public final static native void CParticipantEvent_getParticipant(long jarg1, CParticipantEvent jarg1_, long jarg2);

  public final static native long CParticipantEvent_getProperties(long jarg1, CParticipantEvent jarg1_);

  public final static native int CParticipantEvent_getType(long jarg1, CParticipantEvent jarg1_);

  public final static native long CParticipantEvent_getAction(long jarg1, CParticipantEvent jarg1_);

  public final static native long CParticipantEvent_getErrorCode(long jarg1, CParticipantEvent jarg1_);

  /**
   * Frees a native audio modality.
   */
  public final static native void delete_IConversationAudioModality(long jarg1);

  /**
   * The audio modality's id is an int while the conversation's id is a long, so the two cannot be
   * mixed without conversion.
   */
  public final static native int IConversationAudioModality_getId(long jarg1, IConversationAudioModality jarg1_);

  /**
   * Call control actions on the modality (accept, end, hold, unhold, microphone mute and unmute)
   * take no further arguments and return longs.
   */
  public final static native long IConversationAudioModality_accept(long jarg1, IConversationAudioModality jarg1_);

  public final static native long IConversationAudioModality_end(long jarg1, IConversationAudioModality jarg1_);

  public final static native long IConversationAudioModality_hold(long jarg1, IConversationAudioModality jarg1_);

  public final static native long IConversationAudioModality_unhold(long jarg1, IConversationAudioModality jarg1_);

  public final static native long IConversationAudioModality_muteMicrophone(long jarg1, IConversationAudioModality jarg1_);

  public final static native long IConversationAudioModality_unmuteMicrophone(long jarg1, IConversationAudioModality jarg1_);

  public final static native boolean IConversationAudioModality_getMicrophoneMuted(long jarg1, IConversationAudioModality jarg1_);

  public final static native int IConversationAudioModality_getDisconnectReason(long jarg1, IConversationAudioModality jarg1_);

  /**
   * dtmf takes its input as a native address in jarg2, not as a Java char or string.
   */
  public final static native long IConversationAudioModality_dtmf(long jarg1, IConversationAudioModality jarg1_, long jarg2);

  public final static native int IConversationAudioModality_getState(long jarg1, IConversationAudioModality jarg1_);

  public final static native boolean IConversationAudioModality_getConference(long jarg1, IConversationAudioModality jarg1_);

  public final static native boolean IConversationAudioModality_getIsVoipCall(long jarg1, IConversationAudioModality jarg1_);

  public final static native boolean IConversationAudioModality_getIsAutoAnswer(long jarg1, IConversationAudioModality jarg1_);

  public final static native boolean IConversationAudioModality_getEarlyMedia(long jarg1, IConversationAudioModality jarg1_);

  /**
   * The calls are written into the address supplied as jarg2; nothing is returned.
   */
  public final static native void IConversationAudioModality_getCalls(long jarg1, IConversationAudioModality jarg1_, long jarg2);

  /**
   * convertPcmToWav takes two addresses, and the audio call exposes it with the same shape.
   */
  public final static native long IConversationAudioModality_convertPcmToWav(long jarg1, IConversationAudioModality jarg1_, long jarg2, long jarg3);

  /**
   * Playback start takes an address and two booleans, while the matching stop takes only the
   * modality; the audio call has the same pair.
   */
  public final static native long IConversationAudioModality_startPlayingFileAsMicrophone(long jarg1, IConversationAudioModality jarg1_, long jarg2, boolean jarg3, boolean jarg4);

  public final static native long IConversationAudioModality_stopPlayingFileAsMicrophone(long jarg1, IConversationAudioModality jarg1_);

  /**
   * Recording start takes one address and the matching stop takes none beyond the modality.
   */
  public final static native long IConversationAudioModality_startRecordingPlayout(long jarg1, IConversationAudioModality jarg1_, long jarg2);

  public final static native long IConversationAudioModality_stopRecordingPlayout(long jarg1, IConversationAudioModality jarg1_);

  /**
   * callWithUserId has one argument fewer than dialWithUserId in each variant: three addresses for
   * __SWIG_0, four for __SWIG_1, and the plain call takes two.
   */
  public final static native long IConversationAudioModality_callWithUserId__SWIG_0(long jarg1, IConversationAudioModality jarg1_, long jarg2, long jarg3, long jarg4);

  public final static native long IConversationAudioModality_callWithUserId__SWIG_1(long jarg1, IConversationAudioModality jarg1_, long jarg2, long jarg3, long jarg4, long jarg5);

  public final static native long IConversationAudioModality_call(long jarg1, IConversationAudioModality jarg1_, long jarg2, long jarg3);

  /**
   * consultTransfer and merge take an int in jarg2, whereas transfer takes a native address, so
   * the two transfer forms differ by argument kind.
   */
  public final static native long IConversationAudioModality_consultTransfer(long jarg1, IConversationAudioModality jarg1_, int jarg2);

  public final static native long IConversationAudioModality_transfer(long jarg1, IConversationAudioModality jarg1_, long jarg2);

  public final static native long IConversationAudioModality_merge(long jarg1, IConversationAudioModality jarg1_, int jarg2);

  public final static native boolean IConversationAudioModality_isActionAvailable(long jarg1, IConversationAudioModality jarg1_, int jarg2, long jarg3);

  /**
   * Both statistics getters fill the caller-supplied address in jarg2 and return nothing.
   */
  public final static native void IConversationAudioModality_getModalityStatistics(long jarg1, IConversationAudioModality jarg1_, long jarg2);

  public final static native void IConversationAudioModality_getStatistics(long jarg1, IConversationAudioModality jarg1_, long jarg2);

  /**
   * Frees a native audio modality event.
   */
  public final static native void delete_CConversationAudioModalityEvent(long jarg1);

  /**
   * This event returns both the conversation and the audio modality addresses, and its call lists
   * come through jarg2.
   */
  public final static native long CConversationAudioModalityEvent_getConversation(long jarg1, CConversationAudioModalityEvent jarg1_);

  public final static native long CConversationAudioModalityEvent_getAudioModality(long jarg1, CConversationAudioModalityEvent jarg1_);

  public final static native void CConversationAudioModalityEvent_getAddedCalls(long jarg1, CConversationAudioModalityEvent jarg1_, long jarg2);

  public final static native void CConversationAudioModalityEvent_getRemovedCalls(long jarg1, CConversationAudioModalityEvent jarg1_, long jarg2);

  public final static native long CConversationAudioModalityEvent_getProperties(long jarg1, CConversationAudioModalityEvent jarg1_);

  public final static native int CConversationAudioModalityEvent_getType(long jarg1, CConversationAudioModalityEvent jarg1_);

  public final static native long CConversationAudioModalityEvent_getAction(long jarg1, CConversationAudioModalityEvent jarg1_);

  public final static native long CConversationAudioModalityEvent_getErrorCode(long jarg1, CConversationAudioModalityEvent jarg1_);

  /**
   * Frees a native audio call.
   */
  public final static native void delete_IConversationAudioCall(long jarg1);

  /**
   * A call's SIP id, name, number, user id and custom id are longs; its getId is an int.
   */
  public final static native long IConversationAudioCall_getSipId(long jarg1, IConversationAudioCall jarg1_);

  public final static native long IConversationAudioCall_getName(long jarg1, IConversationAudioCall jarg1_);

  public final static native long IConversationAudioCall_getNumber(long jarg1, IConversationAudioCall jarg1_);

  public final static native long IConversationAudioCall_getUserId(long jarg1, IConversationAudioCall jarg1_);

  public final static native long IConversationAudioCall_getCustomId(long jarg1, IConversationAudioCall jarg1_);

  public final static native long IConversationAudioCall_accept(long jarg1, IConversationAudioCall jarg1_);

  public final static native long IConversationAudioCall_end(long jarg1, IConversationAudioCall jarg1_);

  /**
   * The disconnect reason is an int, matching the modality's getDisconnectReason.
   */
  public final static native int IConversationAudioCall_getDisconnectReason(long jarg1, IConversationAudioCall jarg1_);

  public final static native long IConversationAudioCall_hold(long jarg1, IConversationAudioCall jarg1_);

  public final static native long IConversationAudioCall_unhold(long jarg1, IConversationAudioCall jarg1_);

  public final static native long IConversationAudioCall_muteMicrophone(long jarg1, IConversationAudioCall jarg1_);

  public final static native long IConversationAudioCall_unmuteMicrophone(long jarg1, IConversationAudioCall jarg1_);

  public final static native boolean IConversationAudioCall_getMicrophoneMuted(long jarg1, IConversationAudioCall jarg1_);

  public final static native long IConversationAudioCall_dtmf(long jarg1, IConversationAudioCall jarg1_, long jarg2);

  public final static native long IConversationAudioCall_startPlayingFileAsMicrophone(long jarg1, IConversationAudioCall jarg1_, long jarg2, boolean jarg3, boolean jarg4);

  public final static native long IConversationAudioCall_stopPlayingFileAsMicrophone(long jarg1, IConversationAudioCall jarg1_);

  public final static native long IConversationAudioCall_startRecordingPlayout(long jarg1, IConversationAudioCall jarg1_, long jarg2);

  public final static native long IConversationAudioCall_stopRecordingPlayout(long jarg1, IConversationAudioCall jarg1_);

  public final static native int IConversationAudioCall_getState(long jarg1, IConversationAudioCall jarg1_);

  public final static native boolean IConversationAudioCall_getEarlyMedia(long jarg1, IConversationAudioCall jarg1_);

  /**
   * The call's flag is getAutoAnswer while the modality's is getIsAutoAnswer; both return boolean.
   */
  public final static native boolean IConversationAudioCall_getAutoAnswer(long jarg1, IConversationAudioCall jarg1_);

  public final static native long IConversationAudioCall_transfer(long jarg1, IConversationAudioCall jarg1_, long jarg2);

  public final static native long IConversationAudioCall_consultTransfer(long jarg1, IConversationAudioCall jarg1_, int jarg2);

  /**
   * unmerge exists only on the single call, while merge exists only on the modality.
   */
  public final static native long IConversationAudioCall_unmerge(long jarg1, IConversationAudioCall jarg1_);

  public final static native int IConversationAudioCall_getId(long jarg1, IConversationAudioCall jarg1_);

  public final static native long IConversationAudioCall_convertPcmToWav(long jarg1, IConversationAudioCall jarg1_, long jarg2, long jarg3);

  public final static native boolean IConversationAudioCall_isActionAvailable(long jarg1, IConversationAudioCall jarg1_, int jarg2, long jarg3);

  public final static native void IConversationAudioCall_getModalityStatistics(long jarg1, IConversationAudioCall jarg1_, long jarg2);

  public final static native void IConversationAudioCall_getStatistics(long jarg1, IConversationAudioCall jarg1_, long jarg2);

  public final static native boolean IConversationAudioCall_getIsVoipCall(long jarg1, IConversationAudioCall jarg1_);

  /**
   * getSpeaking is a call-level flag with no modality counterpart here.
   */
  public final static native boolean IConversationAudioCall_getSpeaking(long jarg1, IConversationAudioCall jarg1_);

  /**
   * Frees a native audio call event.
   */
  public final static native void delete_CConversationAudioCallEvent(long jarg1);

  public final static native long CConversationAudioCallEvent_getConversation(long jarg1, CConversationAudioCallEvent jarg1_);

  /**
   * Returns the call address; unlike the modality event, this event has no added or removed lists.
   */
  public final static native long CConversationAudioCallEvent_getCall(long jarg1, CConversationAudioCallEvent jarg1_);

  public final static native long CConversationAudioCallEvent_getProperties(long jarg1, CConversationAudioCallEvent jarg1_);

  public final static native int CConversationAudioCallEvent_getType(long jarg1, CConversationAudioCallEvent jarg1_);

  public final static native long CConversationAudioCallEvent_getAction(long jarg1, CConversationAudioCallEvent jarg1_);

  public final static native long CConversationAudioCallEvent_getErrorCode(long jarg1, CConversationAudioCallEvent jarg1_);

  /**
   * Constructor entries return the address of a new native event. The __SWIG_n suffix selects the
   * overload by index: __SWIG_0 and __SWIG_1 share the Java signature of three longs, so only the
   * suffix tells them apart. The result can be released through the matching delete_ entry.
   */
  public final static native long new_CConversationAudioCallEvent__SWIG_0(long jarg1, long jarg2, long jarg3);

  public final static native long new_CConversationAudioCallEvent__SWIG_1(long jarg1, long jarg2, long jarg3);

  public final static native long new_CConversationAudioCallEvent__SWIG_2(long jarg1, long jarg2, long jarg3, long jarg4);

  /**
   * Four CConversationEvent constructors: two take two longs and two take three, again told apart
   * only by suffix.
   */
  public final static native long new_CConversationEvent__SWIG_0(long jarg1, long jarg2);

  public final static native long new_CConversationEvent__SWIG_1(long jarg1, long jarg2);

  public final static native long new_CConversationEvent__SWIG_2(long jarg1, long jarg2, long jarg3);

  public final static native long new_CConversationEvent__SWIG_3(long jarg1, long jarg2, long jarg3);

  /**
   * __SWIG_0 to __SWIG_2 each take a single long, three signatures Java could not overload, so the
   * suffix is the only selector.
   */
  public final static native long new_CConversationsManagerEvent__SWIG_0(long jarg1);

  public final static native long new_CConversationsManagerEvent__SWIG_1(long jarg1);

  public final static native long new_CConversationsManagerEvent__SWIG_2(long jarg1);

  public final static native long new_CConversationsManagerEvent__SWIG_3(long jarg1, long jarg2);

  public final static native long new_CConversationsManagerEvent__SWIG_4(long jarg1, long jarg2, long jarg3);

  /**
   * __SWIG_5 is the only constructor here whose first argument is an int rather than a long.
   */
  public final static native long new_CConversationsManagerEvent__SWIG_5(int jarg1, long jarg2, long jarg3);

  /**
   * All three participant event constructors take two longs, so the suffix alone picks the
   * overload.
   */
  public final static native long new_CParticipantEvent__SWIG_0(long jarg1, long jarg2);

  public final static native long new_CParticipantEvent__SWIG_1(long jarg1, long jarg2);

  public final static native long new_CParticipantEvent__SWIG_2(long jarg1, long jarg2);

  /**
   * Audio modality event constructors: __SWIG_0, __SWIG_1 and __SWIG_3 share three longs, and
   * __SWIG_2 takes four.
   */
  public final static native long new_CConversationAudioModalityEvent__SWIG_0(long jarg1, long jarg2, long jarg3);

  public final static native long new_CConversationAudioModalityEvent__SWIG_1(long jarg1, long jarg2, long jarg3);

  public final static native long new_CConversationAudioModalityEvent__SWIG_2(long jarg1, long jarg2, long jarg3, long jarg4);

  public final static native long new_CConversationAudioModalityEvent__SWIG_3(long jarg1, long jarg2, long jarg3);
}
