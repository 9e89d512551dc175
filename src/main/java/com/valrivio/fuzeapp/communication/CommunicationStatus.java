/*
 * Lists the app's connection states and maps each one to a string resource for display.
 */
package com.valrivio.fuzeapp.communication;

import com.valrivio.fuzeapp.R;

public enum CommunicationStatus {

    disconnected,
    no_data_connection,
    gsm_mode,
    voip_available,
    voip_unavailable,
    fuze_available;

    public int getStatusResourceText() {

        switch (this) {
            case disconnected : return R.string.kdisconnected;
            case no_data_connection: return R.string.sleeping;
            case gsm_mode: return R.string.gsm_mode;
            case voip_available: return R.string.sip_available;
            case fuze_available: return R.string.fuze_available;
            // voip_unavailable has no case of its own and reaches this default, as would any other
            // value.
            default: return R.string.sip_unavailable;
        }
    }
}
