/*
 * Activity that hosts MyGoalsFragment under the my-goals toolbar title and returns true from
 * shouldCallOnActivityResultInChildFragments, which the fragment's onActivityResult handling goes
 * with.
 */
package com.cyvarel.ngbt.android.app.goals.mygoals

import android.content.Context
import android.content.Intent

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.getIntent

class MyGoalsActivity : BaseActivity() {
    override fun shouldCallOnActivityResultInChildFragments(): Boolean = true
    override fun getToolbarTitleRes(): Int = R.string.my_goals

    companion object {
        /**
         * Builds the intent through the shared getIntent helper, naming MyGoalsFragment as the
         * fragment this activity shows.
         */
        @JvmStatic
        fun getIntent(context: Context): Intent = getIntent(context, MyGoalsActivity::class.java, MyGoalsFragment::class.java)
    }
}
