/*
 * An activity base class that reports the outcome of an AccountManager authenticator request when
 * it finishes. onCreate picks up the response object from the launching intent. A subclass stores
 * a result through setAccountAuthenticatorResult, and finish sends either that result or a cancel
 * error.
 */
package com.valrivio.fuzeapp.ui.welcome;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;

public class AccountAuthenticatorAppCompatActivity extends BaseActivity
{
	private AccountAuthenticatorResponse authenticatorResponse = null;
	private Bundle                       authenticatorResult   = null;

	@Override
	public void finish()
	{
		// Without a response object the activity was not started for an authenticator request, so
		// finish only calls super.
		if (authenticatorResponse != null)
		{
			if (authenticatorResult != null)
			{
				authenticatorResponse.onResult(authenticatorResult);
			}
			else
			{
				// A finish with no result stored counts as the user cancelling.
				authenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
			}
			// Cleared so a later finish call cannot report to the same response twice.
			authenticatorResponse = null;
		}
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		authenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
		if (authenticatorResponse != null)
		{
			// Tells the waiting AccountManager caller that the request is still being handled by
			// this UI.
			authenticatorResponse.onRequestContinued();
		}
	}

	public final void setAccountAuthenticatorResult(Bundle result)
	{
		authenticatorResult = result;
	}
}
