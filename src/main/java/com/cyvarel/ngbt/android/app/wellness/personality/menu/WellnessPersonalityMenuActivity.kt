/*
 * Hosts the wellness personality menu screen: the activity supplies its toolbar title, and its
 * static factory hands this activity class and the menu fragment class to IntentUtil.
 */
package com.cyvarel.ngbt.android.app.wellness.personality.menu

import android.content.Context
import android.content.Intent
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class WellnessPersonalityMenuActivity: BaseActivity() {

    override fun getToolbarTitleRes() = R.string.my_wellness_personality

    companion object {

        /**
         * Annotated so Java callers can call this as a plain static method.
         */
        @JvmStatic
        fun getIntent(context: Context): Intent =
                IntentUtil.getIntent(context, WellnessPersonalityMenuActivity::class.java, WellnessPersonalityMenuFragment::class.java)
    }
}
