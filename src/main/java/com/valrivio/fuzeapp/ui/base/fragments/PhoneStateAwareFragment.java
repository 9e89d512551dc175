package com.valrivio.fuzeapp.ui.base.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.valrivio.fuzeapp.ui.calls.views.base.SensorFragment;

/**
 * A sensor fragment that can follow the device's carrier call state: subclasses pass a
 * {@link PhoneStateListener} to {@link #startPhoneStateListening} and stop it with
 * {@link #stopPhoneStateListening}. At most one listener is registered at a time, and it is
 * unregistered at the latest when the fragment is destroyed.
 */
public abstract class PhoneStateAwareFragment extends SensorFragment {

    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;

    /**
     * Registers the listener for call state changes, replacing the one registered before. Without
     * the phone state permission nothing is registered.
     */
    protected void startPhoneStateListening(PhoneStateListener listener) {
        stopPhoneStateListening();
        Context context = getContext();
        if (context == null || listener == null || ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            phoneStateListener = listener;
        }
    }

    /**
     * Unregisters the listener given to {@link #startPhoneStateListening}, if any.
     */
    protected void stopPhoneStateListening() {
        if (telephonyManager != null && phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneStateListener = null;
    }

    @Override
    public void onDestroy() {
        stopPhoneStateListening();
        super.onDestroy();
    }
}
