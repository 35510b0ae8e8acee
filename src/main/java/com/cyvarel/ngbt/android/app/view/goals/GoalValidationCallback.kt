package com.cyvarel.ngbt.android.app.view.goals

/**
 * Told whether the goal being edited can be saved, after each change.
 */
interface GoalValidationCallback {
    fun onGoalDataStateChanged(isValid: Boolean)
}
