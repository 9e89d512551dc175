/*
 * Registers one event sink with an AlertsManager and logs each alerts event it delivers, after
 * turning the raw event id into the alerts event type. A boolean flag makes subscribe and
 * unsubscribe idempotent, so start and stop can be called repeatedly without adding the sink twice
 * or removing it when it is absent.
 */
package com.valrivio.fuzeapp.controller;

import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzemeeting.applayer.model.AlertsManager;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.alerts.CAlertsManagerEvent;

final class AlertsEventSubscriber {

	private static final LogUtils logger = LogUtils.getInstance();
	private static final String logTag = LogUtils.makeLogTag("FuzeAlertsManager");

	private boolean subscribed = false;
	private final AlertsManager alertsManager;

	public AlertsEventSubscriber(AlertsManager alertsManager) {
		this.alertsManager = alertsManager;
	}

	/**
	 * The same sink instance is passed to both subscribe and unsubscribe, so the manager can match
	 * the registration being removed.
	 */
	private final EventSink eventSink = new EventSink() {
		@Override
		public void onEvent(long sys_handle, int event_id, long data,
                            int userdata_type, long userdata_id, Object userdata) {

			final CAlertsManagerEvent.EventType alertsEvtType = CAlertsManagerEvent.EventType.swigToEnum(event_id);

			switch (alertsEvtType) {
			// Alerts Manager events
			case AlertsCollectionChanged:
			case ActionCapabilityChanged:
			case EventTypeMax:
			case PropertiesChanged:
			default:
				break;
			}

			logger.logEventMsg(logTag, "FuzeManager::AlertsManagerEvent",
					sys_handle, event_id, data, userdata_type, userdata_id);
		}
	};

	public void stop() {

		unsubscribe();

	}

	public void start() {

		subscribe();
	}

	public void subscribe() {
		if (!subscribed) {
			alertsManager.subscribeForEvents(eventSink);
			subscribed = true;
		}
	}

	public void unsubscribe() {
		if (subscribed) {
			alertsManager.unsubscribeForEvents(eventSink);
			subscribed = false;
		}
	}
}
