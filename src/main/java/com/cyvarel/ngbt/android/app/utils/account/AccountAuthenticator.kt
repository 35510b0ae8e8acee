/*
 * Plugs the app's account type into the Android account framework, which calls these overrides
 * when an app asks AccountManager to add an account or fetch an auth token. Adding answers with an
 * intent that opens LoginActivity and carries the caller's response object, so the login screen
 * can hand its result back. Token requests are answered straight away with a token already stored
 * in AccountManager, and fall back to the same login intent when none is stored. The remaining
 * operations return null or a false result.
 */
package com.cyvarel.ngbt.android.app.utils.account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.NetworkErrorException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.cyvarel.ngbt.android.app.login.LoginActivity
import com.cyvarel.ngbt.android.app.utils.LogUtils
import javax.inject.Inject

class AccountAuthenticator @Inject constructor(private val context: Context) :
    AbstractAccountAuthenticator(context) {

    companion object {
        const val TAG = "AccountAuthenticator"
        /**
         * Account type shared with AccountManagerRepository, which filters the device's accounts
         * by it and creates its account under it.
         */
        const val ACCOUNT_TYPE = "com.fitness.formula.clubs.android"
        /**
         * Extra key under which the requested token type is passed to LoginActivity.
         */
        const val KEY_AUTH_TOKEN_TYPE = "authTokenType"
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle {
        LogUtils.d(
            TAG,
            "addAccount() accountType=$accountType authTokenType=$authTokenType"
        )
        // No account is created here; returning KEY_INTENT makes the framework start the login
        // screen, which must finish the request through the passed response.
        return bundleOf(
            AccountManager.KEY_INTENT to Intent(context, LoginActivity::class.java)
                .putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType)
                .putExtra(KEY_AUTH_TOKEN_TYPE, authTokenType)
                .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        )
    }

    @Throws(NetworkErrorException::class)
    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle
    ): Bundle? {
        LogUtils.d(TAG, "getAuthToken() account=${account.name} type=${account.type}")

        val accountManager = AccountManager.get(context)

        // peekAuthToken reads only the token already stored for this account and type; null and
        // empty both count as missing.
        val peekedAuthToken = accountManager.peekAuthToken(account, authTokenType)
        if (!peekedAuthToken.isNullOrEmpty()) {
            return bundleOf(
                AccountManager.KEY_ACCOUNT_NAME to account.name,
                android.accounts.AccountManager.KEY_ACCOUNT_TYPE to ACCOUNT_TYPE,
                AccountManager.KEY_AUTHTOKEN to peekedAuthToken
            )
        }

        LogUtils.i(TAG, "Starting login activity")
        // With no stored token, the caller gets a login intent keyed by account name instead of a
        // token.
        return bundleOf(
            AccountManager.KEY_INTENT to Intent(context, LoginActivity::class.java)
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name)
                .putExtra(KEY_AUTH_TOKEN_TYPE, authTokenType)
                .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        )
    }

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?
    ): Bundle? {
        return null
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? {
        return null
    }

    @Throws(NetworkErrorException::class)
    override fun hasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        features: Array<out String>?
    ): Bundle? {
        // Any feature query, including an empty one, is answered as not supported.
        return bundleOf(AccountManager.KEY_BOOLEAN_RESULT to false)
    }

    override fun getAuthTokenLabel(authTokenType: String?): String? {
        return null
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? {
        return null
    }
}
