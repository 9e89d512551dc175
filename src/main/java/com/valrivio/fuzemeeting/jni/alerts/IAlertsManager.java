/*
 * Wraps the alert manager that Java knows by the handle cPtr, using the same ownership and release
 * rules as IAlert. Test alerts, the alert list and action checks are all passed to alertsJNI as
 * ints and handles.
 */
package com.valrivio.fuzemeeting.jni.alerts;

public class IAlertsManager {
	private transient long cPtr;
	protected transient boolean swigCMemOwn;

	protected IAlertsManager(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		this.cPtr = cPtr;
	}

	protected static long getCPtr(IAlertsManager obj) {
		return (obj == null) ? 0 : obj.cPtr;
	}

	/**
	 * Releases the handle only when this wrapper owns it, clearing ownership first. finalize calls
	 * it too, so an owned handle is released at most once.
	 */
	public synchronized void delete() {
		if (cPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				alertsJNI.delete_IAlertsManager(cPtr);
			}
			cPtr = 0;
		}
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * A null alert throws NullPointerException before anything is sent.
	 */
	public void fireTestAlert(IAlert.AlertId alert) {
		alertsJNI.IAlertsManager_fireTestAlert(cPtr, this, alert.swigValue());
	}

	/**
	 * Returns nothing; the list goes across only as its handle, and a null retval becomes 0.
	 */
	public void getAlerts(SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IAlert_t_t retval) {
		alertsJNI.IAlertsManager_getAlerts(cPtr, this, SWIGTYPE_p_std__listT_CRefCountPtrT_fuzeapp__IAlert_t_t.getCPtr(retval));
	}

	/**
	 * Action here is the manager's own nested enum, not IAlert.Action, so only ActionNone (0) and
	 * ActionMax (1) can be passed.
	 */
	public boolean isActionAvailable(Action theAction, SWIGTYPE_p_ErrorCode error) {
		return alertsJNI.IAlertsManager_isActionAvailable(cPtr, this, theAction.swigValue(), SWIGTYPE_p_ErrorCode.getCPtr(error));
	}

	/**
	 * ActionNone is fixed at 0 and ActionMax follows from the counter as 1.
	 */
	public static enum Action {
		ActionNone(0),
		ActionMax;

		public final int swigValue() {
			return swigValue;
		}

		public static Action swigToEnum(int swigValue) {
			Action[] swigValues = Action.class.getEnumConstants();
			if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
				return swigValues[swigValue];
			for (Action swigEnum : swigValues) {
				if (swigEnum.swigValue == swigValue) {
					return swigEnum;
				}
			}
			throw new IllegalArgumentException("No enum " + Action.class + " with value " + swigValue);
		}

		private Action() {
			swigValue = SwigNext.nextSwigValue++;
		}

		private Action(int swigValue) {
			this.swigValue = swigValue;
			SwigNext.nextSwigValue = swigValue + 1;
		}

		private final int swigValue;

		private static class SwigNext {
			private static int nextSwigValue = 0;
		}
	}

	/**
	 * Holds only None, so swigToEnum accepts 0 and throws for every other value.
	 */
	public static enum Properties {
		None(0);

		public final int swigValue() {
			return swigValue;
		}

		public static Properties swigToEnum(int swigValue) {
			Properties[] swigValues = Properties.class.getEnumConstants();
			if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
				return swigValues[swigValue];
			for (Properties swigEnum : swigValues) {
				if (swigEnum.swigValue == swigValue) {
					return swigEnum;
				}
			}
			throw new IllegalArgumentException("No enum " + Properties.class + " with value " + swigValue);
		}

		private Properties(int swigValue) {
			this.swigValue = swigValue;
			SwigNext.nextSwigValue = swigValue + 1;
		}

		private final int swigValue;

		private static class SwigNext {
			private static int nextSwigValue = 0;
		}
	}
}
