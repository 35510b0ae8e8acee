/*
 * Hosts the change-password screen: getIntent passes this activity class and
 * ChangePasswordFragment's class to IntentUtil.getIntent to build the launching Intent, and the
 * toolbar title comes from a string resource.
 */
package com.cyvarel.ngbt.android.app.password.change

import android.content.Context
import android.content.Intent
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class ChangePasswordActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return IntentUtil.getIntent(context, ChangePasswordActivity::class.java, ChangePasswordFragment::class.java)
        }
    }

    override fun getToolbarTitleRes(): Int = R.string.change_password_title

}
