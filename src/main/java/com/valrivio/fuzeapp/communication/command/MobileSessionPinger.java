/*
 * Builds ping and logout bodies from the stored settings and sends both through the same backend
 * doPing call, reporting each outcome to the listener for that kind. A ping registers the device
 * with a calling mode, carrier number, SIP peer name and an expiration some days ahead. Logout
 * reuses the request with voip mode, no carrier number and an expiration of 1. Failures that
 * BackendErrorHandler handles are not reported. Otherwise, network errors and false data count as
 * failures, and so do empty responses, but for ping only.
 */
package com.valrivio.fuzeapp.communication.command;

import android.content.Context;
import android.text.TextUtils;

import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.preference.UserAccountConfig;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.citadel.ping.CitadelPingBody;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;
import com.valrivio.fuzeapp.domain.service.CitadelServiceInterface;
import com.valrivio.fuzeapp.domain.type.CallUsing;
import com.valrivio.fuzeapp.util.BackendErrorHandler;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class MobileSessionPinger {
	private static final LogUtils LOG = LogUtils.getInstance();
	private static final String TAG = LogUtils.makeLogTag(MobileSessionPinger.class);
	private final CitadelServiceInterface citadelService;
	private final Context context;
	/**
	 * Both listeners may be null; an outcome with no listener is dropped, and no retry follows.
	 */
	private PingListener pingListener;
	private LogoutListener logoutListener;

	MobileSessionPinger(Context context) {
		this.context = context;
		citadelService = NetworkManager.getInstance().getCitadelService();
	}

	/**
	 * Generate ping body for logout request
	 */
	private CitadelPingBody buildLogoutBody() {
		CitadelPingBody body = new CitadelPingBody();
		body.setCallingMode("voip");
		body.setCarrierDID(null);
		applyPeerName(body);
		body.setPush(true);
		body.setExpiration(1);
		return body;
	}

	/**
	 * Generate ping body for ping request
	 */
	private CitadelPingBody buildPingBody() {
		// Get expiry date
		long expiration = System.currentTimeMillis() +
				TimeUnit.DAYS.toMillis(SettingManager.getInstance().getCitadelAccountConfig()
						.getMobilePreferencesExpirationDays());

		// Expiration is epoch millis now plus the configured days; for example, 30 days gives now
		// + 2,592,000,000 ms.
		CitadelPingBody body = new CitadelPingBody();
		applyCallingMode(body);
		applyPeerName(body);
		body.setPush(true);
		body.setExpiration(expiration);
		return body;
	}

	/**
	 * Compile call using mode to ping body
	 */
	private void applyCallingMode(CitadelPingBody body) {
		// With no global settings, the body's calling mode and carrier number stay unset.
		// Otherwise CARRIER_ONLY gives "carrier", VOIP_ONLY gives "voip" with no number, and any
		// other value, VOIP_OR_CARRIER included, gives "both".
		UserAccountConfig user = SettingManager.getInstance().getUserAccountConfig();
		GlobalSettings gs = SettingManager.getInstance().getGlobalSettings();
		String phoneNumber = null;
		String callingMode;
		if (gs != null) {
			switch (gs.getCallUsing()) {
				case CARRIER_ONLY:
					callingMode = "carrier";
					phoneNumber = user.getMobilePhoneNumber();
					break;
				case VOIP_ONLY:
					callingMode = "voip";
					break;
				default:
					callingMode = "both";
					phoneNumber = user.getMobilePhoneNumber();
					break;
			}
			body.setCallingMode(callingMode);
			body.setCarrierDID(phoneNumber);
			// A carrier mode with no mobile number is switched to VOIP_ONLY on the settings object
			// itself and the body is rebuilt. For example, CARRIER_ONLY with an empty number ends
			// as "voip" with a null number, and the recursion stops there because VOIP_ONLY fails
			// this test.
			if ((gs.getCallUsing() == CallUsing.CARRIER_ONLY || gs.getCallUsing() == CallUsing.VOIP_OR_CARRIER)
					&& TextUtils.isEmpty(user.getMobilePhoneNumber())) {
				gs.setCallUsing(CallUsing.VOIP_ONLY);
				applyCallingMode(body);
			}
		}
	}

	/**
	 * Compile peer name to ping body
	 */
	private void applyPeerName(CitadelPingBody body) {
		// The peer name is the SIP username for both ping and logout.
		String peerName = SettingManager.getInstance().getSipAccountConfig().getSipUsername();
		body.setPeerName(peerName);
	}

	/**
	 * Send logout request
	 */
	void sendLogout() {
		// Without a SIP account or username, logout returns without any callback, so no retry
		// alarm is set.
		if (SettingManager.getInstance().getSipAccountConfig() == null
				|| TextUtils.isEmpty(SettingManager.getInstance().getSipAccountConfig().getSipUsername())) {
			return;
		}
		CitadelPingBody body = buildLogoutBody();
		citadelService.doPing(body, new Callback<FuzeResponse<Boolean>>() {
			@Override
			public void onFailure(Call<FuzeResponse<Boolean>> call, Throwable t) {
				LOG.error(TAG, "[C] [MobileSession] Logout - ERROR  ", t);
				// When BackendErrorHandler reports the error as handled, the listener hears
				// nothing and no retry is scheduled.
				if (!BackendErrorHandler.handleThrowable(context, t)) {
					if (logoutListener != null) {
						logoutListener.onLogoutFailed();
					}
				}
			}

			@Override
			public void onResponse(Call<FuzeResponse<Boolean>> call,
								   Response<FuzeResponse<Boolean>> response) {
				// A logout response with no body or no data reports nothing, so neither success
				// nor retry follows.
				if (logoutListener != null &&
						response.body() != null &&
						response.body().getData() != null) {
					LOG.debug(TAG, "[C] [MobileSession] Logout - SUCCESS "
							+ response.body().getData());
					if (response.body().getData()) {
						logoutListener.onLogoutSucceeded();
					} else {
						logoutListener.onLogoutFailed();
					}
				}
			}
		});
	}

	/**
	 * Send ping request
	 */
	void sendPing() {
		// The log line shows the calling mode and carrier number after applyCallingMode may have
		// fallen back to voip.
		final CitadelPingBody body = buildPingBody();
		LOG.info(TAG, "[C] [MobileSession] Ping (Call Using: " + body.getCallingMode() + ", " +
				"phone number: " + body.getCarrierDID());
		citadelService.doPing(body, new Callback<FuzeResponse<Boolean>>() {
			@Override
			public void onFailure(Call<FuzeResponse<Boolean>> call, Throwable t) {
				LOG.error(TAG, "[C] [MobileSession] Ping - ERROR ", t);
				if (!BackendErrorHandler.handleThrowable(context, t)) {
					if (pingListener != null) {
						pingListener.onPingFailed();
					}
				}
			}

			@Override
			public void onResponse(Call<FuzeResponse<Boolean>> call,
								   Response<FuzeResponse<Boolean>> response) {
				// Unlike logout, a response with no body or no data is reported as a failure.
				if (pingListener == null) {
					return;
				}
				if (response.body() != null &&
						response.body().getData() != null) {
					LOG.debug(TAG, "[C] [MobileSession] Ping - SUCCESS "
							+ response.body().getData());
					if (response.body().getData()) {
						pingListener.onPingSucceeded();
					} else {
					pingListener.onPingFailed();
					}
				} else {
					pingListener.onPingFailed();
				}
			}
		});
	}

	/**
	 * Set logout listener
	 */
	void setLogoutListener(LogoutListener logoutListener) {
		// Only one listener is held; setting another replaces it.
		this.logoutListener = logoutListener;
	}

	/**
	 * Set ping listener
	 */
	void setPingListener(PingListener pingListener) {
		this.pingListener = pingListener;
	}

	interface LogoutListener {
		void onLogoutFailed();

		void onLogoutSucceeded();
	}

	interface PingListener {
		void onPingFailed();

		void onPingSucceeded();
	}
}
