package com.cyvarel.ngbt.android.app.pedometer

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import com.cyvarel.ngbt.android.app.utils.LogUtils

abstract class StepCounterSensorEventListener : SensorEventListener {

    private var startStepsCount: Int = 0
    private var amountSteps: Int = 0

    /**
     * Callback method when the number of steps change
     * @param newStepsCount the number of new steps (difference since last update)
     * @param startStepsCount the number of steps since reboot
     * @param amountSteps the number of steps since the listener started counting
     */
    abstract fun onStepsValueChanged(newStepsCount: Int, startStepsCount: Int, amountSteps: Int)

    /**
     * Callback the total number of steps since boot
     */
    override fun onSensorChanged(event: SensorEvent) {
        // The step counter reports a float total since reboot. An event with no values counts as
        // 0.
        val stepsCount = (if (event.values.size > 0) event.values[0] else 0f).toInt()

        // The first nonzero reading becomes the baseline. A 0 reading leaves it unset, so the next
        // reading becomes the baseline instead.
        if (startStepsCount == 0) {
            startStepsCount = stepsCount
        }

        val previousAmountSteps = amountSteps

        amountSteps = (stepsCount - startStepsCount)
        // For example, readings of 1000, 1012 and 1020 give a baseline of 1000, amounts of 0, 12
        // and 20, and new steps of 0, 12 and 8.
        val newStepsCount = stepsCount - startStepsCount - previousAmountSteps

        onStepsValueChanged(newStepsCount, startStepsCount, amountSteps)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        LogUtils.d(TAG, "onAccuracyChanged(): accuracy=$accuracy")
    }

    companion object {
        private val TAG = "StepCounterListener"
    }
}
