/*
 * Builds the launch intent for the goal management screen, packing the goal id, management mode
 * and creation type into a bundle that IntentUtil pairs with GoalManagementFragment. The activity
 * itself only supplies the toolbar title.
 */
package com.cyvarel.ngbt.android.app.goals.management

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalCreationType
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import java.io.Serializable

class GoalManagementActivity: BaseActivity() {
    companion object {
        @JvmStatic
        fun getIntent(context: Context, goalId: Int,
                      goalManagementType: GoalManagementType,
                      goalCreationType: ProfilingGoalCreationType): Intent {
            // These three keys must match the ones GoalManagementFragment.initDataFromArguments
            // reads, so renaming a key here without changing it there leaves that fragment field
            // null.
            val bundle = Bundle()
            bundle.putInt(
                "GOAL_ID", goalId)
            bundle.putSerializable(
                "goal_management_extra", goalManagementType as Serializable)
            bundle.putSerializable(
                "ProfilingGoalCreationType", goalCreationType as Serializable)

            return IntentUtil.getIntent(context,
                    GoalManagementActivity::class.java, GoalManagementFragment::class.java, bundle)
        }
    }

    override fun getToolbarTitleRes() = R.string.my_goals
}
