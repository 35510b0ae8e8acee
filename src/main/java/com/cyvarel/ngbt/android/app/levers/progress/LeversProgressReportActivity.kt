/*
 * Hosts the lever progress report screen. The toolbar title and the info menu come from resources,
 * and getIntent builds a launch intent that names both this activity and
 * LeversProgressReportFragment.
 */
package com.cyvarel.ngbt.android.app.levers.progress

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class LeversProgressReportActivity : BaseActivity() {

    override fun getToolbarTitleRes(): Int = R.string.levers_progress_report

    override fun getOptionsMenuRes(): Int = R.menu.menu_info

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            // No extras are supplied; the fragment reads no arguments.
            val bundle = Bundle.EMPTY
            return IntentUtil.getIntent(context, LeversProgressReportActivity::class.java, LeversProgressReportFragment::class.java, bundle)
        }
    }

}
