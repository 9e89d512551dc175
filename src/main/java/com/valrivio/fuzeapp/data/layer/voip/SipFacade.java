/*
 * Answers call-state questions with static methods that read the default SIP account from
 * SipAccountsHolder. Most methods fetch the account first and, when it is null, return 0, false,
 * null or a new empty list instead of calling into it. The private constructor leaves only this
 * static use.
 */
package com.valrivio.fuzeapp.data.layer.voip;

import com.valrivio.fuzeapp.data.layer.voip.instanceholder.interfaces.SipAccountsHolder;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount;
import com.valrivio.fuzeapp.data.layer.voip.model.sip.SingleSipCallData;

import java.util.ArrayList;
import java.util.List;

public final class SipFacade {

	/**
	 * Get the active call data associated with the callId
	 */
	public static CallData getActiveCallData(int fuzeSipCallId) {
		SipAccount sipAccount = getSipAccount();
		return (sipAccount != null) ? sipAccount.getActiveCallData(fuzeSipCallId) : null;
	}

	/**
	 * Return count of call + conference + conference participants
	 */
	public static int getAllCallsCount() {
		// This counts every entry from getAllCalls, so conference participants are included here
		// but left out by getUniqueCallsCount.
		return (getSipAccount() == null) ? 0 : getSipAccount().getAllCalls().size();
	}

	/**
	 * Return a conference call which contain the conferee denoted by the
	 * participantId
	 */
	public static CallData getConferenceCallWithParticipant(int participantId) {
		SipAccount sipAccount = getSipAccount();
		if (sipAccount == null) {
			return null;
		}

		// Conferences are found among the active calls. The first conference whose participant
		// list holds the id is returned, and null is returned if none does.
		List<CallData> activeCalls = sipAccount.getListOfActiveCallData();
		for (CallData call : activeCalls) {
			if (!call.isConferenceCall()) {
				continue;
			}

			List<CallData> participants = call.getParticipants();
			for (CallData participant : participants) {
				if (participant.getId() == participantId) {
					// We found the conference that contains this participants
					return call;
				}
			}
		}

		return null;
	}

	public static List<CallData> getListOfActiveCallData() {
		SipAccount sipAccount = getSipAccount();
		// A new empty list lets callers iterate without a null check.
		return sipAccount != null ? sipAccount.getListOfActiveCallData() : new ArrayList<CallData>();
	}

	public static List<CallData> getListOfIncomingCallData() {
		SipAccount sipAccount = getSipAccount();
		return sipAccount != null ? sipAccount.getListOfIncomingCallData() : new ArrayList<CallData>();
	}

	/**
	 * Get the number of connected calls on the current SIP account
	 */
	public static int getNumOfConnectedCalls() {
		SipAccount sipAccount = getSipAccount();
		return (sipAccount != null) ? sipAccount.getNumOfConnectedCalls() : 0;
	}

	public static SipAccount getSipAccount() {
		return SipAccountsHolder.getInstance().getDefaultAccount();
	}

	/**
	 * Return count of call + conference
	 */
	public static int getUniqueCallsCount() {
		SipAccount sipAccount = getSipAccount();
		if (sipAccount == null) {
			return 0;
		}

		// For example, an active list holding a conference, its two participants and one single
		// call gives 2, because the two participant entries are skipped.
		int calls = 0;
		List<CallData> activeCalls = sipAccount.getListOfActiveCallData();
		for (CallData call : activeCalls) {
			if (!call.isAConferenceParticipant()) {
				calls += 1;
			}
		}
		return calls;
	}

	public static boolean hasAtLeastOneActiveCall() {
		SipAccount sipAccount = getSipAccount();
		if (sipAccount == null) {
			return false;
		}

		List<CallData> activeCalls = sipAccount.getListOfActiveCallData();
		for (CallData call : activeCalls) {
			// This returns true at the first call that has not ended. An empty list gives false.
			if (!call.isEnded()) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasAtLeastOneConnectedCall() {
		SipAccount sipAccount = getSipAccount();
		if (sipAccount == null) {
			return false;
		}

		List<CallData> activeCalls = sipAccount.getListOfActiveCallData();
		for (CallData call : activeCalls) {
			// This returns true at the first connected call. An empty list gives false.
			if (call.isConnected()) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasSomeCallRinging() {
		// A missing account yields an empty list here, so the result is false. A call counts as
		// ringing while it is not yet answered.
		List<CallData> incomingCalls = SipFacade.getListOfIncomingCallData();
		for (CallData call : incomingCalls) {
			if (!call.isAnswered()) {
				return true;
			}
		}
		return false;
	}

	public static boolean isSipAccountRegistered() {
		SipAccount sipAccount = getSipAccount();
		return (sipAccount != null && sipAccount.isRegistered());
	}

	public static void updateActiveCallData(int fuzeSipCallId, String incomingTo) {
		CallData activeCallData = getSipAccount().getActiveCallData(fuzeSipCallId);

		// Only SingleSipCallData carries the incomingTo value. Other call types and null fail this
		// instanceof test and are left unchanged.
		if (activeCallData instanceof SingleSipCallData) {
			((SingleSipCallData) activeCallData).setIncomingTo(incomingTo);
		}
	}

	private SipFacade() {
	}
}
