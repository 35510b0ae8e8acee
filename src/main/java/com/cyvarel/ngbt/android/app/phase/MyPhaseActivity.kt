/*
 * Hosts the phase screen; getIntent passes this activity and MyPhaseFragment to IntentUtil to
 * build the launch intent, and the toolbar title is a string resource.
 */
package com.cyvarel.ngbt.android.app.phase

import android.content.Context
import android.content.Intent

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class MyPhaseActivity : BaseActivity() {

    override fun getToolbarTitleRes() = R.string.my_phase

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return IntentUtil.getIntent(context, MyPhaseActivity::class.java, MyPhaseFragment::class.java)
        }
    }
}
