package com.cyvarel.ngbt.android.app.goals.model

/**
 * Profiling Goal Parameter type enumeration.
 *
 */
enum class ProfilingGoalParameterType {
    X,
    Y
}
