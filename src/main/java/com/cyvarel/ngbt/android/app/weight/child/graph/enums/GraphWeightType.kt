/*
 * Two graph variants, BASIC and WEIGHT_LOSS, carrying no further data.
 */
package com.cyvarel.ngbt.android.app.weight.child.graph.enums

enum class GraphWeightType {
    BASIC, WEIGHT_LOSS
}
