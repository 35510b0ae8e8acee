/*
 * Direction of a weight change: unchanged, gained or lost.
 */
package com.cyvarel.ngbt.android.app.enums

enum class WeightChangeType {
    SAME,
    GAIN,
    LOSS
}
