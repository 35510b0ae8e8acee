/*
 * Tells the management screen whether to save a new goal or edit an active one.
 */
package com.cyvarel.ngbt.android.app.goals.management

enum class GoalManagementType {
    SAVE,
    EDIT;

    companion object {
        const val EXTRA: String = "goal_management_extra"
    }
}
