/*
 * Hosts WeightRecordsFragment under the weight records toolbar title. getIntent asks IntentUtil
 * for an intent naming both classes and passes Bundle.EMPTY, so the fragment starts with no
 * arguments.
 */
package com.cyvarel.ngbt.android.app.weight.records

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.annotation.StringRes

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class WeightRecordsActivity : BaseActivity() {

    @StringRes
    override fun getToolbarTitleRes() = R.string.weight_records_toolbar_title

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent =
                IntentUtil.getIntent(context, WeightRecordsActivity::class.java, WeightRecordsFragment::class.java,
                        Bundle.EMPTY)
    }
}
