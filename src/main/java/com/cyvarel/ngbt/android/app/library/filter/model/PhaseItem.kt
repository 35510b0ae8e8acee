/*
 * Represents one phase as a selectable filter entry. Its label is formatted from a string resource
 * using the phase's value, and its equality and hash depend only on phaseType.
 */
package com.cyvarel.ngbt.android.app.library.filter.model

import android.content.Context
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.PhaseType

/**
 * phaseType is mutable and drives equals and hashCode, so it must not change while the item is
 * stored in a hash-based set or map.
 */
class PhaseItem(var phaseType: PhaseType, selected: Boolean = false) : BaseSelectableItem(selected) {

    override fun getText(context: Context): String {
        return context.getString(R.string.current_phase, phaseType.value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val item = other as PhaseItem?
        if (phaseType != item?.phaseType) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return phaseType.hashCode()
    }

    /**
     * Includes the selection state, which equals ignores, so two equal items can print
     * differently.
     */
    override fun toString(): String {
        return "[phaseType=$phaseType, isSelected=${isSelected()}]"
    }

}
