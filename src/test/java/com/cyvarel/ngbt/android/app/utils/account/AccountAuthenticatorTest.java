/*
 * Checks that after a saved login AccountManager holds exactly one account of the app's type,
 * named SavedLogin.EMAIL. It then checks that AccountAuthenticatorService, bound with the
 * authenticator intent the way the system binds it, hands out a non-empty token for that account.
 * The binder from onBind is wrapped as an IAccountAuthenticator and called directly, with a
 * response stub that stores what it receives.
 */
package com.cyvarel.ngbt.android.app.utils.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Intent;
import android.os.Bundle;

import com.cyvarel.ngbt.android.app.start.SavedLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.backend.StandInServer;

/** The system binds the app's authenticator service and gets the signed-in account's token. */
@RunWith(RobolectricTestRunner.class)
public class AccountAuthenticatorTest {
  private final StandInServer server = StandInServer.start(StandInServer.DEFAULT_PORT);

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void theSystemReadsTheAccountAndItsAuthToken() throws Exception {
    SavedLogin.save();
    Account[] accounts = AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType(AccountAuthenticator.ACCOUNT_TYPE);
    assertEquals(1, accounts.length);
    assertEquals(SavedLogin.EMAIL, accounts[0].name);

    // AbstractAccountAuthenticator's binder rejects callers without ACCOUNT_MANAGER, so the test
    // grants that permission before calling.
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER");
    AccountAuthenticatorService service = Robolectric.buildService(AccountAuthenticatorService.class).create().get();
    IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
    // A one-element array lets the anonymous response write its result from inside the callback.
    Bundle[] result = new Bundle[1];
    // result[0] is read straight after this call, so only an answer given through onResult before
    // getAuthToken returns counts. onError and onRequestContinued record nothing.
    authenticator.getAuthToken(new IAccountAuthenticatorResponse.Stub() {
      @Override
      public void onResult(Bundle value) {
        result[0] = value;
      }

      @Override
      public void onRequestContinued() {}

      @Override
      public void onError(int errorCode, String errorMessage) {}
    }, accounts[0], "API_TOKEN_TYPE", new Bundle());

    // The empty default makes a missing token key fail the same way as an empty token.
    assertFalse(result[0].getString(AccountManager.KEY_AUTHTOKEN, "").isEmpty());
  }
}
