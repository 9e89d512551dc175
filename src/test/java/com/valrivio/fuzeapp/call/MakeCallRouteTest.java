package com.valrivio.fuzeapp.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.valrivio.fuzeapp.call.callmaker.impl.WaitingForSipActivity;
import com.valrivio.fuzeapp.call.dialogs.AnchorDIDProgress;
import com.valrivio.fuzeapp.call.dialogs.CallDirectlyDialog;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.type.CallUsing;
import com.valrivio.fuzeapp.util.CallUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** MakeCall picks SIP, then the gateway, then the device dialer, from the settings and the network. */
@RunWith(RobolectricTestRunner.class)
public class MakeCallRouteTest {

    @Test
    public void callGoesThroughTheFirstAvailableRoute() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) { }

        // Carrier only on a mobile network: the gateway route opens the anchor DID progress.
        SettingManager.getInstance().getGlobalSettings().setCallUsing(CallUsing.CARRIER_ONLY);
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE));
        CallUtil.call("5551234");
        Intent gateway = shadowOf(app).getNextStartedActivity();
        assertEquals(AnchorDIDProgress.class.getName(), gateway.getComponent().getClassName());

        // The same number again within a second is dropped.
        CallUtil.call("5551234");
        assertNull(shadowOf(app).getNextStartedActivity());

        // No network: only the device dialer is left, behind the call-directly prompt.
        shadowOf(cm).setActiveNetworkInfo(null);
        CallUtil.call("5559876");
        Intent direct = shadowOf(app).getNextStartedActivity();
        assertEquals(CallDirectlyDialog.class.getName(), direct.getComponent().getClassName());
        assertEquals(CallUtil.validatePhoneNumber("5559876"), direct.getStringExtra(CallDirectlyDialog.DESTINATION_KEY));

        // VoIP or carrier on wifi: SIP goes first and waits for registration; when none comes
        // within 3 s the gateway route is tried instead.
        SettingManager.getInstance().getGlobalSettings().setCallUsing(CallUsing.VOIP_OR_CARRIER);
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
        CallUtil.call("5554444");
        assertEquals(WaitingForSipActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(AnchorDIDProgress.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // An emergency number skips every route and goes straight to the dialer.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        CallUtil.call("933");
        Intent emergency = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, emergency.getAction());
        assertEquals("tel:933", emergency.getData().toString());
    }

    private static NetworkInfo network(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }
}
