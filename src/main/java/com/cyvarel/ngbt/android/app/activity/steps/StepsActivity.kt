/*
 * Hosts StepsFragment under the "my steps" toolbar title. It passes a mobile pedometer flag to the
 * fragment through its arguments.
 */
package com.cyvarel.ngbt.android.app.activity.steps

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class StepsActivity : BaseActivity() {

    override fun getToolbarTitleRes(): Int = R.string.my_steps_title

    companion object {
        /**
         * The argument key is shared with StepsFragment, which reads it in onViewCreated to choose
         * its source check.
         */
        const val ENABLE_MOBILE_PEDOMETER = "ENABLE_MOBILE_PEDOMETER"

        @JvmStatic
        fun getIntent(
            context: Context,
            enableMobilePedometer: Boolean
        ): Intent {
            return IntentUtil.getIntent(
                context,
                StepsActivity::class.java,
                StepsFragment::class.java,
                args = bundleOf(ENABLE_MOBILE_PEDOMETER to enableMobilePedometer)
            )
        }
    }
}
