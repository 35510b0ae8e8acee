/*
 * Names the three scheduler steps, each carrying a value, a zero-based step index and a back-press
 * flag, and the parent view model branches on their class.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler

sealed class StepperState(
    val value: Int,
    val stepIndex: Int,
    val isBackButtonPressed: Boolean
) {
    class Step1(
        value: Int = 0,
        stepIndex: Int = 0,
        isBackButtonPressed: Boolean = false
    ) : StepperState(value, stepIndex, isBackButtonPressed)

    class Step2(
        value: Int = 1,
        stepIndex: Int = 1,
        isBackButtonPressed: Boolean = false
    ) : StepperState(value, stepIndex, isBackButtonPressed)

    /**
     * Defaults to the same value as Step2, so stepIndex or the class is what distinguishes them.
     */
    class Step3(
        value: Int = 1,
        stepIndex: Int = 2,
        isBackButtonPressed: Boolean = false
    ) : StepperState(value, stepIndex, isBackButtonPressed)
}
