package com.cyvarel.ngbt.android.app.utils.account

import com.cyvarel.ngbt.android.app.network.entity.TokenEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.AuthCredentials

/**
 * Storage for the one signed-in user's credentials, authorization flag and API token.
 */
interface AccountRepository {
    /**
     * Add new account with credentials and api token
     */
    fun addAccount(authCredentials: AuthCredentials, tokenEntity: TokenEntity, onCompleteBlock: () -> Unit) {
        addAccount(authCredentials.login, authCredentials.password, tokenEntity.authToken, onCompleteBlock)
    }

    /**
     * Replaces any stored account; onCompleteBlock is called once the new account and token are
     * saved.
     */
    fun addAccount(email: String, password: String, token: String, onCompleteBlock: () -> Unit)

    /**
     * Get stored account email
     *
     * @return Email
     *
     */
    fun getEmail(): String

    /**
     * Update email for account and store the given api token
     *
     */
    fun updateEmail(email: String, token: String, onCompleteBlock: () -> Unit)

    /**
     * Get stored password
     *
     * @return Password
     */
    fun getPassword(): String

    /**
     * Clear password from storage
     */
    fun clearPassword()

    /**
     * Get auth credentials - email and password that currently stored in the storage, may be null if there is no user account
     *
     * @return Current storage auth credentials: email and password
     */
    fun getAuthCredentials(): AuthCredentials?

    fun isUserAuthorized(): Boolean

    /**
     * Has no effect when no account is stored, in the AccountManager implementation.
     */
    fun setUserAuthorized(isAuthorized: Boolean)

    /**
     * May block; call off the main thread. Returns an empty string when there is no token.
     */
    fun getApiToken(): String

    /**
     * Delivers the token, or an empty string, through callback without blocking the caller.
     */
    fun getApiTokenFromUiThread(callback: (String) -> Unit)

    fun setApiToken(token: String)
}
