/*
 * Hosts ChangeServerFragment under the "choose server" title with no options menu. getIntent
 * builds the launch intent through IntentUtil, naming both the activity and fragment classes and
 * passing an empty bundle because the fragment reads no arguments.
 */
package com.cyvarel.ngbt.android.app.server.change

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class ChangeServerActivity : BaseActivity() {

    override fun getToolbarTitleRes() = R.string.choose_server

    override fun getOptionsMenuRes() = 0

    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return IntentUtil.getIntent(
                context, ChangeServerActivity::class.java, ChangeServerFragment::class.java,
                Bundle.EMPTY
            )
        }
    }
}
