/*
 * Hosts the terms-and-conditions screen: getIntent builds a launch intent from this activity class
 * and TermsAndConditionsFragment, and the overrides give the base class its toolbar title and 0 as
 * the options-menu resource.
 */
package com.cyvarel.ngbt.android.app.terms

import android.content.Context
import android.content.Intent
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import kotlin.jvm.JvmStatic


class TermsAndConditionsActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return IntentUtil.getIntent(context, TermsAndConditionsActivity::class.java, TermsAndConditionsFragment::class.java)
        }
    }

    override fun getToolbarTitleRes(): Int {
        return R.string.terms_and_conditions
    }


    override fun getOptionsMenuRes(): Int {
        return 0
    }

}
