/*
 * Hosts the confirmation screen: the activity supplies only its toolbar title and no options menu,
 * and getIntent passes both itself and ConfirmationFragment to IntentUtil.
 */
package com.cyvarel.ngbt.android.app.confirmation

import android.content.Context
import android.content.Intent
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import kotlin.jvm.JvmStatic

class ConfirmationActivity : BaseActivity() {

    override fun getToolbarTitleRes(): Int {
        return R.string.confirmation
    }

    override fun getOptionsMenuRes(): Int = 0

    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return IntentUtil.getIntent(
                context,
                ConfirmationActivity::class.java,
                ConfirmationFragment::class.java
            )
        }
    }
}
