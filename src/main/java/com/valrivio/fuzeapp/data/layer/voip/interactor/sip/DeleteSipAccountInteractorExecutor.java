/*
 * Removes a SIP account from the shared accounts holder by its id, deletes it, and reports the
 * outcome through the optional callback set with callback. run needs accountIdUri to be set first;
 * an empty id fails without touching the holder.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.sip;

import android.text.TextUtils;

import com.valrivio.fuzeapp.data.layer.voip.instanceholder.interfaces.SipAccountsHolder;
import com.valrivio.fuzeapp.data.layer.voip.interactor.base.VoipInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.DeleteSipAccountInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount;

/**
 * Delete a sip account executes interactor class.
 */
public final class DeleteSipAccountInteractorExecutor extends VoipInteractorExecutor
  implements DeleteSipAccountInteractor {

  private String accountId;
  private Callback callback;

  @Override
  public DeleteSipAccountInteractor accountIdUri(String accountIdUri) {
    this.accountId = accountIdUri;
    return this;
  }

  @Override
  public DeleteSipAccountInteractor callback(Callback callback) {
    this.callback = callback;
    return this;
  }

  @Override
  public void run() {
    if (TextUtils.isEmpty(accountId)) {
      if (callback != null) {
        callback.onAccountDeleteFail(accountId);
      }
      return;
    }

    // Removing the account before delete takes it out of the holder's map, so later lookups there
    // no longer find it.
    SipAccount account = SipAccountsHolder.getInstance().getSipAccounts().remove(accountId);
    if (account != null) {
      account.delete();
    }

    // Success is reported even when no account was stored under this id, because a missing entry
    // only skips delete.
    if (callback != null) {
      callback.onAccountDeleteSuccess(accountId);
    }
  }
}
