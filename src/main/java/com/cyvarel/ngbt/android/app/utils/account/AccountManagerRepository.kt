/*
 * Keeps a single user account in Android's AccountManager: the email is the account name, the
 * password is the account password, the API token is an auth token, and the authorization flag is
 * user data. Every read or write first finds the account through getAccount, so with no account
 * present, reads give empty strings, false or null and writes do nothing. Adding replaces any
 * existing account by removing it asynchronously and creating the new one in the removal callback,
 * so onCompleteBlock may run after the call returns.
 */
package com.cyvarel.ngbt.android.app.utils.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.entity.TokenEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.AuthCredentials

class AccountManagerRepository(context: Context) : AccountRepository {
    companion object {
        private const val IS_AUTHORIZED = "IS_AUTHORIZED"
        private const val API_TOKEN_TYPE = "API_TOKEN_TYPE"
    }

    private val accountManager: AccountManager =
        AccountManager.get(context)


    override fun addAccount(
        authCredentials: AuthCredentials,
        tokenEntity: TokenEntity,
        onCompleteBlock: () -> Unit
    ) {
        addAccount(authCredentials.login, authCredentials.password, tokenEntity.authToken, onCompleteBlock)
    }

    override fun addAccount(email: String, password: String, token: String, onCompleteBlock: () -> Unit) {
        val block: () -> Unit = { createAccount(email, password, token, onCompleteBlock) }
        getAccount()?.let {
            removeAccount(it, block)
        } ?: run {
            block.invoke()
        }
    }

    override fun getEmail(): String = getAccount()?.name ?: kotlin.String.EMPTY

    override fun updateEmail(email: String, token: String, onCompleteBlock: () -> Unit) {
        // getPassword() is evaluated before addAccount removes the old account, so the stored
        // password carries over to the account with the new email.
        addAccount(email, getPassword(), token) {
            // Runs once the asynchronous removal and recreation finish, so the flag lands on the
            // new account.
            setUserAuthorized(true)
            onCompleteBlock.invoke()
        }
    }

    override fun getPassword(): String {
        return getAccount()?.let { account ->
            accountManager.getPassword(account)
        } ?: ""
    }

    override fun clearPassword() {
        getAccount()?.let { account ->
            accountManager.setPassword(account, "")
        }
    }

    override fun getAuthCredentials(): AuthCredentials? {
        return getAccount()?.let { account ->
            val email = account.name
            val password = accountManager.getPassword(account)
            AuthCredentials(email, password)
        }
    }

    override fun isUserAuthorized(): Boolean {
        getAccount()?.let { account ->
            accountManager.getUserData(account, IS_AUTHORIZED)?.let {
                return it.toBoolean()
            }
        }
        return false
    }

    override fun setUserAuthorized(isAuthorized: Boolean) {
        getAccount()?.let { account ->
            accountManager.setUserData(account, IS_AUTHORIZED, isAuthorized.toString())
        }
    }

    override fun getApiToken(): String {
        getAccount()?.let {
            // blockingGetAuthToken waits for the result, so this variant is for background
            // threads; false means no notification is posted if authentication fails.
            return accountManager.blockingGetAuthToken(it, API_TOKEN_TYPE, false) ?: ""
        }
        return ""
    }

    override fun getApiTokenFromUiThread(callback: (String) -> Unit) {
            getAccount()?.let {
                accountManager.getAuthToken(it, API_TOKEN_TYPE, null, false, { result ->
                    val apiToken = result.result?.getString(AccountManager.KEY_AUTHTOKEN)
                    callback(apiToken ?: "")
                }, null) ?: callback("")
            } ?: callback("")
    }

    override fun setApiToken(token: String) {
        getAccount()?.let { account ->
            accountManager.setAuthToken(account, API_TOKEN_TYPE, token)
        }
    }

    private fun getAccount(): Account? {
        // Returns the first account of this type, so at most one is expected.
        accountManager.accounts.forEach {
            if (it.type == AccountAuthenticator.ACCOUNT_TYPE) {
                return it
            }
        }
        return null
    }

    private fun removeAccount(account: Account, callback: () -> Unit) {
        accountManager.removeAccount(account, { callback.invoke() }, null)
    }

    private fun createAccount(email: String, password: String, token: String, onCompleteBlock: () -> Unit) {
        val account = Account(email, AccountAuthenticator.ACCOUNT_TYPE)
        // Null user data leaves IS_AUTHORIZED unset, so a new account reads as unauthorized until
        // setUserAuthorized is called.
        accountManager.addAccountExplicitly(account, password, null)
        accountManager.setAuthToken(account, API_TOKEN_TYPE, token)
        onCompleteBlock.invoke()
    }
}
