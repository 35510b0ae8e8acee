/*
 * Checks ProfilingGoalsAdapter's count of active goals and its limit flag directly, using goals
 * built from nothing but an id and a status. With two active goals out of three the limit is not
 * reached. The check after the second addItems expects the new active goal to be counted along
 * with the two already there, making three, which reaches the limit.
 */
package com.cyvarel.ngbt.android.app.goals

import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoal
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalStatus
import com.cyvarel.ngbt.android.app.goals.profiling.adapter.ProfilingGoalsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** At most three goals may be active, so a fourth can't be activated. */
@RunWith(RobolectricTestRunner::class)
class ProfilingGoalsLimitTest {

    /**
     * Only the id and the status are set; the adapter's count and limit check depend on nothing
     * else here.
     */
    private fun goal(id: Int, status: ProfilingGoalStatus) = ProfilingGoal(goalId = id, status = status)

    @Test
    fun limitIsReachedAtThreeActiveGoals() {
        val adapter = ProfilingGoalsAdapter()
        adapter.addItems(listOf(goal(1, ProfilingGoalStatus.ACTIVE), goal(2, ProfilingGoalStatus.INACTIVE), goal(3, ProfilingGoalStatus.ACTIVE)))
        assertEquals(2, adapter.getActiveGoalsCount())
        assertFalse(adapter.isActiveGoalsLimitReached())

        adapter.addItems(listOf(goal(4, ProfilingGoalStatus.ACTIVE)))
        assertTrue(adapter.isActiveGoalsLimitReached())
    }
}
