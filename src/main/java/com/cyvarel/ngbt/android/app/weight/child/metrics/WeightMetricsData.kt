/*
 * Holds a patient's weight and height figures and classifies the change from start to current
 * weight as loss, gain or same, ignoring differences under a tolerance; the entity constructor
 * turns missing values into zero and keeps total loss from going negative.
 */
package com.cyvarel.ngbt.android.app.weight.child.metrics

import com.cyvarel.ngbt.android.app.enums.WeightChangeType
import com.cyvarel.ngbt.android.app.network.entity.PatientEntity
import kotlin.math.abs
import kotlin.math.max

data class WeightMetricsData(
    val currentWeight: Double,
    val startWeight: Double,
    val totalWeightLoss: Double,
    val heightFeet: Double,
    val heightInches: Double,
    val heightCentimeters: Double
) {
    /**
     * Declared before the init block, so it is already set when the classification there reads it.
     */
    val weightDiff: Double = currentWeight - startWeight
    val weightChangeType: WeightChangeType

    constructor(
        patientEntity: PatientEntity
    ) : this(
        currentWeight = patientEntity.currentWeight ?: 0.0,
        startWeight = patientEntity.startWeight ?: 0.0,
        totalWeightLoss = max(
            0.0, patientEntity.totalWeightLoss ?: 0.0
        ),
        heightFeet = patientEntity.heightFeet ?: 0.0,
        heightInches = patientEntity.heightInches ?: 0.0,
        heightCentimeters = patientEntity.heightCentimeters ?: 0.0
    )

    private fun checkWeightDifferenceForInaccuracy(): Boolean {
        return abs(weightDiff) >= WEIGHT_INACCURACY
    }

    init {
        val weightDifference = currentWeight.compareTo(startWeight)
        // E.g. with a start of 180.0, a current of 179.97 differs by 0.03, which is under the 0.05
        // tolerance, so the result is SAME; 179.9 gives LOSS, and 180.2 gives GAIN.
        weightChangeType = when {
            weightDifference < 0 && checkWeightDifferenceForInaccuracy() -> WeightChangeType.LOSS
            weightDifference == 0 || !checkWeightDifferenceForInaccuracy() -> WeightChangeType.SAME
            else -> WeightChangeType.GAIN
        }
    }

    companion object {
        private const val WEIGHT_INACCURACY = 0.05
    }
}
