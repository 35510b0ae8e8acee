/*
 * Hosts the onboarding tour and forwards every touch to its main fragment, so the auto-switch
 * timer can pause during swipes. getIntent picks the fragment class by
 * WhiteLabelUtils.isModulife().
 */
package com.cyvarel.ngbt.android.app.onboarding

import android.content.Context
import android.content.Intent
import android.view.MotionEvent

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.onboarding.modulife.ModulifeOnboardingTourFragment
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils

class OnboardingTourActivity : BaseActivity() {

    override
    fun getLayoutRes() = R.layout.activity_base

    override
    fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Normal dispatch runs first and its result is returned unchanged. The fragment only
        // observes touches, and it sees them even when child views consume them.
        val result = super.dispatchTouchEvent(event)
        (mainFragment as? BaseOnboardingTourFragment<*, *>)?.onTouchEvent(event)
        return result
    }

    companion object {
        @JvmStatic fun getIntent(context: Context): Intent = IntentUtil.getIntent(
            context,
            OnboardingTourActivity::class.java,
            if (WhiteLabelUtils.isModulife()) ModulifeOnboardingTourFragment::class.java else OnboardingTourFragment::class.java
        )
    }
}
