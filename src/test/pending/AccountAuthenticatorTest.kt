package com.cyvarel.ngbt.android.app.utils.account

import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import com.cyvarel.ngbt.android.app.start.SavedLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInServer

/** J14: the system binds the app's authenticator service and gets the signed-in account's token. */
@RunWith(RobolectricTestRunner::class)
class AccountAuthenticatorTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `the system reads the account and its auth token`() {
        SavedLogin.save()
        val account = AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType(AccountAuthenticator.ACCOUNT_TYPE).single()
        assertEquals(SavedLogin.EMAIL, account.name)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER")
        val service = Robolectric.buildService(AccountAuthenticatorService::class.java).create().get()
        val authenticator = IAccountAuthenticator.Stub.asInterface(service.onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)))
        var result: Bundle? = null
        authenticator.getAuthToken(object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle) { result = value }
            override fun onRequestContinued() {}
            override fun onError(errorCode: Int, errorMessage: String?) {}
        }, account, "full_access", Bundle())

        assertTrue(result!!.getString(AccountManager.KEY_AUTHTOKEN).orEmpty().isNotEmpty())
    }
}
