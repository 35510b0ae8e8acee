/*
 * Opens the goal tracking screen with GoalTrackingParentFragment as its content, passing the
 * chosen goal type so that tab can be shown first.
 */
package com.cyvarel.ngbt.android.app.goals.tracking

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.goals.model.PhaseManagementGoalType
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class GoalTrackingActivity : BaseActivity() {

    override fun getToolbarTitleRes(): Int {
        return R.string.goal_tracking
    }

    companion object {

        @JvmStatic
        fun getIntent(context: Context, goalType: PhaseManagementGoalType): Intent {
            val args = Bundle()
            // Stores the enum constant's name; GoalTrackingParentFragment reads this same key from
            // its arguments and turns it back with valueOf.
            args.putString("PHASE_MANAGEMENT_EXTRA_KEY", goalType.name)
            return IntentUtil.getIntent(context, GoalTrackingActivity::class.java, GoalTrackingParentFragment::class.java, args)
        }
    }
}
