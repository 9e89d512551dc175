/*
 * Supplies the default SIP account to callers that need only that one.
 */
package com.valrivio.fuzeapp.data.layer.voip.instanceholder.interfaces;

import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount;

public interface SipAccountProvider {
    SipAccount getDefaultAccount();
}
