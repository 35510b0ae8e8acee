/*
 * Bound service through which the system reaches AccountAuthenticator; it hands out the
 * authenticator's binder only for the authenticator action.
 */
package com.cyvarel.ngbt.android.app.utils.account

import android.accounts.AccountManager
import android.content.Intent
import android.os.IBinder
import com.cyvarel.ngbt.android.app.utils.LogUtils
import dagger.android.DaggerService
import javax.inject.Inject

class AccountAuthenticatorService : DaggerService() {

    companion object {
        private const val TAG = "AuthenticatorService"
    }

    @Inject
    lateinit var authenticator: AccountAuthenticator

    override fun onCreate() {
        // DaggerService injects fields in super.onCreate(), so authenticator is set before any
        // onBind call.
        super.onCreate()
        LogUtils.d(TAG, "onCreate()")
    }

    override fun onBind(intent: Intent): IBinder? {
        LogUtils.d(TAG, "onBind()")

        var binder: IBinder? = null
        // Any other action gets a null binder.
        if (intent.action == AccountManager.ACTION_AUTHENTICATOR_INTENT) {
            binder = authenticator.iBinder
        }
        return binder
    }
}
