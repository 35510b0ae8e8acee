/*
 * Extends SwitchBlock so that any number of buttons can be checked at once, tracked as a set of
 * positions. Each click toggles the clicked position in the set through setChecked, and every
 * button is then re-synced from the set. Unchecking is never cancelled, and checkedPosition only
 * seeds the set from defaultChecked.
 */
package com.cyvarel.ngbt.android.app.view.swch

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import java.util.ArrayList
import java.util.HashSet

@Suppress("unused")
class SwitchBlockMultiSelect @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SwitchBlock(context, attrs, defStyleAttr) {

    private val checkedPositions : MutableSet<Int> = HashSet()

    /**
     * Runs after the base init, which has already checked the default button.
     */
    init {
        if (checkedPosition != ABSENT)
            checkedPositions.add(checkedPosition)
    }

    /**
     * Toggles instead of replacing, so the same position passed twice is left as it was;
     * checkedPosition and visibility are not changed.
     */
    override fun setChecked(checkedPosition: Int) {

        if (checkedPositions.contains(checkedPosition))
            checkedPositions.remove(checkedPosition)
        else
            checkedPositions.add(checkedPosition)

        updateButtonsChecked()
    }

    /**
     * Replaces the whole set; objects missing from associatedObjects are skipped, and nothing
     * happens when associatedObjects is null.
     */
    fun <T> setCheckedObjects(checkedObjects: List<T?>) {
        if (null != associatedObjects) {
            checkedPositions.clear()
            checkedObjects.forEach {
                val index = associatedObjects?.indexOf(it) ?: ABSENT
                if (index != ABSENT)
                    checkedPositions.add(index)
            }
            updateButtonsChecked()
        }
    }

    override fun updateButtonsChecked() {
        uncheckAllButtons()
        checkedPositions.forEach { position -> toggleButtonArray[position]?.isChecked = true }
    }

    fun clearChecked() {
        checkedPositions.clear()
        updateButtonsChecked()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getCheckedObjects() : List<T> {
        return if (null != associatedObjects) {
            // The order follows the HashSet, not the order of the buttons.
            getCheckedPositions().map { associatedObjects!![it] as T }
        } else {
            listOf()
        }
    }

    /**
     * Returns a copy, so callers cannot change the set.
     */
    fun getCheckedPositions(): List<Int> = ArrayList(checkedPositions)

    override fun cancelUnchecking(buttonView: CompoundButton?, isChecked: Boolean): Boolean = false

    override fun onCheckedChanged(checked: Int, isChecked: Boolean) {
        setChecked(checked)
        selectionChangedListener?.invoke(this, checked)
    }
}
