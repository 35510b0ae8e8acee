/*
 * Hosts the active-goals tab screen and makes back and home navigation wait on the tab fragment,
 * so the tracking page can check for changed progress before the screen is left. getIntent opens
 * this activity with ActiveGoalsTabFragment as its main fragment and passes the goal id together
 * with the EDIT management type.
 */
package com.cyvarel.ngbt.android.app.goals.profiling.active

import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes
import androidx.core.os.bundleOf

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.goals.management.GoalManagementType
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class ActiveGoalsActivity : BaseActivity() {

    companion object {
        const val GOAL_ID = "GOAL_ID"

        @JvmStatic
        fun getIntent(context: Context, goalId: Int): Intent = IntentUtil.getIntent(context, ActiveGoalsActivity::class.java,
                ActiveGoalsTabFragment::class.java,
                bundleOf(
                        GOAL_ID to goalId,
                        "goal_management_extra" to GoalManagementType.EDIT))
    }

    @StringRes
    override fun getToolbarTitleRes() = R.string.my_goals

    override fun onBackPressed() {
        checkGoalProgressChanged { super.onBackPressed() }
    }

    override fun onReturnToHomeOptionItemSelected() {
        checkGoalProgressChanged { super.onReturnToHomeOptionItemSelected() }
    }

    /**
     * When mainFragment is not an ActiveGoalsTabFragment, the safe cast yields null and the action
     * runs at once; otherwise the action is handed to the fragment, which decides whether and when
     * to call it.
     */
    private fun checkGoalProgressChanged(action: () -> Unit) {
        (mainFragment as? ActiveGoalsTabFragment)
                ?.checkGoalProgressChanged { action.invoke() }
                ?: action.invoke()
    }
}
