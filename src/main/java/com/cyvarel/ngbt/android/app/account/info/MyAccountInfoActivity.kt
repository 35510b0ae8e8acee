/*
 * Opens the account information screen: the toolbar title comes from a string resource, and the
 * static getIntent builds the launch intent by handing IntentUtil this activity together with
 * MyAccountInfoFragment.
 */
package com.cyvarel.ngbt.android.app.account.info

import android.content.Context
import android.content.Intent

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class MyAccountInfoActivity : BaseActivity() {

    override fun getToolbarTitleRes(): Int {
        return R.string.my_account_info
    }

    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return IntentUtil.getIntent(context, MyAccountInfoActivity::class.java, MyAccountInfoFragment::class.java)
        }
    }
}
