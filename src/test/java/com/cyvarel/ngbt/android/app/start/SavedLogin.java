package com.cyvarel.ngbt.android.app.start;

import android.os.Looper;

import com.cyvarel.ngbt.android.app.app.VhpApplication;
import com.cyvarel.ngbt.android.app.network.entity.TokenEntity;
import com.cyvarel.ngbt.android.app.network.entity.TokenErrorEntity;
import com.cyvarel.ngbt.android.app.network.entity.UserNetworkEntity;
import com.cyvarel.ngbt.android.app.network.entity.requestModel.AuthCredentials;
import com.cyvarel.ngbt.android.app.network.service.token.GetTokenServiceListener;
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;

import io.reactivex.schedulers.Schedulers;


import kotlin.Unit;

import org.robolectric.Shadows;

/**
 * Leaves the state a login leaves: the app's own token service asks the stand-in server for a token,
 * the user the server holds is saved, and the app's account repository stores the account with it
 * and marks the user authorised, as LoginPresenter does after a successful login.
 */
public final class SavedLogin {
  public static final String EMAIL = "patient@standin.example";
  public static final String PASSWORD = "Secret#2024";

  private SavedLogin() {}

  public static void save() {
    save(EMAIL, PASSWORD);
  }

  /** Signs in with these credentials; throws when the stand-in server refuses them. */
  public static void save(String email, String password) {
    AuthCredentials credentials = new AuthCredentials(email, password);
    TokenEntity[] token = new TokenEntity[1];
    String[] failure = new String[1];
    VhpApplication.getAppComponents().getTokenService().execute(email, password, new GetTokenServiceListener() {
      @Override
      public void onSuccess(TokenEntity tokenEntity) {
        token[0] = tokenEntity;
      }

      @Override
      public void onError(String errorMessage, TokenErrorEntity error) {
        failure[0] = "token refused: " + errorMessage;
      }
    });
    AppRun.idleUntil(() -> token[0] != null || failure[0] != null);
    if (token[0] == null) {
      throw new IllegalStateException(failure[0] != null ? failure[0] : "no token from the stand-in server");
    }
    // LoginPresenter saves the user the server holds before it adds the account
    UserNetworkEntity user = VhpApplication.getAppComponents().getApiService().getUserDetails(token[0].getAuthToken())
        .subscribeOn(Schedulers.io()).blockingGet().body();
    VhpApplication.getAppComponents().getPreferenceProvider().getUser().saveEntity(user);
    AccountRepository accounts = VhpApplication.getAppComponents().getAccountRepository();
    accounts.addAccount(credentials, token[0], () -> Unit.INSTANCE);
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    accounts.setUserAuthorized(true);
  }
}
