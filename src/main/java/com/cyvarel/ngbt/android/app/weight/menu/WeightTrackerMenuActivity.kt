/*
 * Hosts WeightTrackerMenuFragment under a toolbar titled with the weight tracker string. Other
 * screens open it through the intent that getIntent builds with IntentUtil, naming both the
 * activity and the fragment classes.
 */
package com.cyvarel.ngbt.android.app.weight.menu

import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class WeightTrackerMenuActivity : BaseActivity() {

    @StringRes
    override fun getToolbarTitleRes() = R.string.weight_tracker

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = IntentUtil.getIntent(context, WeightTrackerMenuActivity::class.java, WeightTrackerMenuFragment::class.java)
    }
}
