package com.cyvarel.ngbt.android.app.goals.profiling.adapter

/**
 * Told when the user taps the status of an active goal to deactivate it.
 */
interface ProfilingGoalListener {

    fun deactivateGoalById(goalId: Int?)
}
