/*
 * Hosts the forgot-password screen: getIntent passes this activity and ForgotPasswordFragment to
 * IntentUtil.getIntent, and the overrides give the toolbar title and return 0 for the options-menu
 * resource.
 */
package com.cyvarel.ngbt.android.app.password.forgot

import android.content.Context
import android.content.Intent
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class ForgotPasswordActivity : BaseActivity() {

    @LayoutRes
    override fun getOptionsMenuRes(): Int = 0

    @StringRes override fun getToolbarTitleRes(): Int = R.string.forgot_password_title

    companion object {
        /**
         * JvmStatic lets Java callers write ForgotPasswordActivity.getIntent(context) without the
         * Companion qualifier.
         */
        @JvmStatic
        fun getIntent(context: Context): Intent = IntentUtil.getIntent(
                context,
                ForgotPasswordActivity::class.java,
                ForgotPasswordFragment::class.java
        )
    }
}
