/*
 * In-memory AccountRepository that keeps the credentials, token and authorization flag in plain
 * fields, so nothing persists beyond the instance. Every callback runs synchronously before the
 * method returns. Reads return exactly what was last written, starting from empty strings and
 * false.
 */
package com.cyvarel.ngbt.android.app.utils.account

import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.entity.TokenEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.AuthCredentials

class TestAccountRepository : AccountRepository {

    private var login = kotlin.String.EMPTY
    private var password = kotlin.String.EMPTY
    private var token = kotlin.String.EMPTY
    private var isAuthorized = false

    override fun addAccount(
        authCredentials: AuthCredentials,
        tokenEntity: TokenEntity,
        onCompleteBlock: () -> Unit
    ) {
        addAccount(authCredentials.login, authCredentials.password, tokenEntity.authToken, onCompleteBlock)
    }

    /**
     * Overwrites the previous values directly, with no removal step.
     */
    override fun addAccount(email: String, password: String, token: String, onCompleteBlock: () -> Unit) {
        this.login = email
        this.password = password
        this.token = token
        onCompleteBlock.invoke()
    }

    override fun getEmail(): String {
        return login
    }

    /**
     * Keeps the password and leaves isAuthorized unchanged, unlike the AccountManager version,
     * which sets it to true.
     */
    override fun updateEmail(email: String, token: String, onCompleteBlock: () -> Unit) {
        this.login = email
        this.token = token
        onCompleteBlock.invoke()
    }

    override fun getPassword(): String {
        return password
    }

    override fun clearPassword() {
        password = ""
    }

    override fun getAuthCredentials(): AuthCredentials? {
        // Never returns null; before any account is added, it gives an empty login and password.
        return AuthCredentials(login, password)
    }

    override fun isUserAuthorized(): Boolean {
        return isAuthorized
    }

    override fun setUserAuthorized(isAuthorized: Boolean) {
        this.isAuthorized = isAuthorized
    }

    override fun getApiToken(): String {
        return token
    }

    override fun getApiTokenFromUiThread(callback: (String) -> Unit) {
        callback(token)
    }

    override fun setApiToken(token: String) {
        this.token = token
    }
}
