/*
 * Answers TokenProvider requests with whatever the AccountHelper singleton's
 * getTokenAndSaveItInForeground call returns.
 */
package com.valrivio.fuzeapp.sync;

import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.domain.service.TokenProvider;

public class FuzeTokenProvider implements TokenProvider {
    @Override
    public String getToken() {
        return AccountHelper.getInstance().getTokenAndSaveItInForeground();
    }
}
