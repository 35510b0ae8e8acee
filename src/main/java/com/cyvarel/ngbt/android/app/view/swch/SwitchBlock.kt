/*
 * A LinearLayout that inflates a set number of ToggleButtons from XML attributes and keeps at most
 * one of them checked, like a segmented single-choice switch. Construction reads the styled
 * attributes into per-button arrays of text, drawables and weights, inflates the buttons, then
 * applies those arrays to them. A click goes through onClick, cancelUnchecking and
 * onCheckedChanged to setChecked, which stores checkedPosition, sets the whole view's visibility
 * and re-syncs every button. Positions can be mapped to caller objects through associatedObjects,
 * and absentObject stands for "nothing checked".
 */
package com.cyvarel.ngbt.android.app.view.swch

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ToggleButton
import androidx.core.view.isVisible
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes
import com.cyvarel.ngbt.android.app.utils.LogUtils
import java.util.Arrays

@Suppress("unused")
open class SwitchBlock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    var absentObject: Any? = null
        /**
         * The JVM name is changed so the generated setter does not clash with the explicit
         * setAbsentObject below.
         */
        @JvmName("assignAbsentObject") set
    /**
     * Index i belongs to button i; object overloads resolve through indexOf, whose -1 for a
     * missing object equals ABSENT.
     */
    var associatedObjects: List<Any?>? = null
        @JvmName("assignAssociatedObjects") set
    /**
     * Index of the checked button, or ABSENT; seeded from the defaultChecked attribute.
     */
    protected var checkedPosition: Int = 0
    /**
     * Called only after a user click changes the selection, with the clicked index, which is not
     * the new position when the click unchecked the button.
     */
    var selectionChangedListener: ((SwitchBlock, position: Int) -> Unit)? = null
        @JvmName("assignSelectionChangedListener") set

    /** The setter call forms that the callers use. */
    fun setAbsentObject(absentObject: Any?) { this.absentObject = absentObject }

    fun setAssociatedObjects(associatedObjects: List<Any?>?) { this.associatedObjects = associatedObjects }

    fun setSelectionChangedListener(listener: ((SwitchBlock, position: Int) -> Unit)?) { selectionChangedListener = listener }

    private var buttonsCount: Int = 0
    private var isSelectNothingEnabled: Boolean = false
    private var isButtonsTextAllCaps: Boolean = false

    /**
     * One slot per button, sized in initAttrs and filled by addToggleButtons.
     */
    protected var toggleButtonArray: Array<ToggleButton?> = emptyArray()
    private var toggleButtonTextArray: Array<CharSequence> = emptyArray()
    private var toggleButtonDrawableLeftArray: Array<Drawable?> = emptyArray()
    private var toggleButtonDrawableTopArray: Array<Drawable?> = emptyArray()
    private var toggleButtonDrawableRightArray: Array<Drawable?> = emptyArray()
    private var toggleButtonDrawableBottomArray: Array<Drawable?> = emptyArray()
    /**
     * A null entry falls back to WEIGHT_DEFAULT in initToggleButtons.
     */
    private var toggleButtonWeightArray: Array<Int?>  = emptyArray()

    /**
     * Order matters: initAttrs sets buttonsCount and sizes the arrays that addToggleButtons fills
     * and initToggleButtons reads.
     */
    init {
        initAttrs(attrs)
        addToggleButtons()
        initToggleButtons()
    }

    /*=======================*
     * PUBLIC
     *=======================*/

    open fun setState(active: Int, vararg buttonVisibility: Boolean) : Int {
        // Flags apply to buttons by index, and buttons beyond the flags keep their visibility.
        // Example: active=1 with flags (true, false, true) hides button 1, so the first visible
        // button, 0, is checked and 0 is returned.
        val length = buttonVisibility.size
        var allVisible = true
        // Starts false when no flags are passed, so an empty call keeps the requested position
        // instead of clearing the selection.
        var allHidden = length > 0
        var firstAvailable: Int = ABSENT

        for (i in 0 until length) {
            allVisible = allVisible && buttonVisibility[i]
            allHidden = allHidden && !buttonVisibility[i]

            toggleButtonArray[i]?.isVisible = buttonVisibility[i]
            if (firstAvailable == ABSENT && buttonVisibility[i])
                firstAvailable = i
        }

        if (allHidden) {
            setChecked(ABSENT)
            return ABSENT
        }

        if (active != ABSENT) {
            // The requested button is checked only if it is still visible; otherwise the first
            // visible one is used.
            if (!allVisible && toggleButtonArray[active]?.visibility != View.VISIBLE)
                setChecked(firstAvailable)
            else
                setChecked(active)
        } else {
            setChecked(firstAvailable)
        }

        return this.checkedPosition
    }

    /**
     * An unknown object, or a null associatedObjects, gives ABSENT, so the first visible button
     * gets checked.
     */
    open fun setState(activeObject: Any?, vararg buttonVisibility: Boolean) : Int =
        setState(associatedObjects?.indexOf(activeObject) ?: ABSENT, *buttonVisibility)

    open fun setChecked(checkedPosition: Int) {
        this.checkedPosition = checkedPosition
        // With select-nothing disabled, an empty selection hides the whole block.
        visibility = if(checkedPosition != ABSENT || isSelectNothingEnabled) View.VISIBLE else View.GONE
        updateButtonsChecked()
    }

    open fun setChecked(checkedObject: Any?) =
        setChecked(associatedObjects?.indexOf(checkedObject) ?: ABSENT)

    /**
     * Outside the list, for example at ABSENT, getOrNull gives null; absentObject is returned only
     * for ABSENT.
     */
    open val checkedObject: Any? get() =
        associatedObjects?.getOrNull(checkedPosition) ?: if (checkedPosition == ABSENT) absentObject else null

    /*=======================*
     * INTERNAL
     *=======================*/

    protected open fun updateButtonsChecked() {
        uncheckAllButtons()
        // The bounds check skips positions that have no button.
        if (checkedPosition != ABSENT && checkedPosition < toggleButtonArray.size)
            toggleButtonArray[checkedPosition]?.isChecked = true
    }

    protected open fun uncheckAllButtons() {
        toggleButtonArray.forEach { it?.isChecked = false }
    }

    protected open fun cancelUnchecking(buttonView: CompoundButton?, isChecked: Boolean) : Boolean {
        // ToggleButton has already toggled itself when the click reaches onClick, so a click that
        // turned the checked button off is reverted and reported as handled.
        return if (!isSelectNothingEnabled && !isChecked) {
            buttonView?.isChecked = true
            true
        } else {
            false
        }
    }

    protected open fun onCheckedChanged(checked: Int, isChecked: Boolean) {
        // Without select-nothing, a click on the current button is ignored; with it, that click
        // unchecks and the selection becomes ABSENT.
        if (isSelectNothingEnabled || checked != checkedPosition) {
            setChecked(if(isChecked) checked else ABSENT)
            selectionChangedListener?.invoke(this, checked)
        }
    }

    /*=======================*
     * INITIALIZATION
     *=======================*/

    private fun initAttrs(attrs: AttributeSet?) {
        // Delegates the reading to the TypedArray overload, which subclasses may override.
        context?.obtainStyledAttributes(attrs, R.styleable.SwitchBlock) { typedArray -> initAttrs(typedArray) }
    }

    protected open fun initAttrs(typedArray: TypedArray) {

        // Two buttons when the attribute is not set.
        buttonsCount = typedArray.getInteger(R.styleable.SwitchBlock_buttonsCount, 2)
        isButtonsTextAllCaps = typedArray.getBoolean(R.styleable.SwitchBlock_buttonsTextAllCaps, false)
        toggleButtonArray = arrayOfNulls(buttonsCount)

        // Arrays.copyOf turns the untyped values into an array typed as Drawable of the same
        // length; an element of another type would throw ArrayStoreException.
        toggleButtonDrawableLeftArray =  initValuesArray(typedArray, R.styleable.SwitchBlock_buttonsDrawableLeft, DRAWABLE)
            .let { Arrays.copyOf<Drawable, Any>(it, it.size, Array<Drawable>::class.java) }

        toggleButtonDrawableTopArray =  initValuesArray(typedArray, R.styleable.SwitchBlock_buttonsDrawableTop, DRAWABLE)
            .let { Arrays.copyOf<Drawable, Any>(it, it.size, Array<Drawable>::class.java) }

        toggleButtonDrawableRightArray =  initValuesArray(typedArray, R.styleable.SwitchBlock_buttonsDrawableRight, DRAWABLE)
            .let { Arrays.copyOf<Drawable, Any>(it, it.size, Array<Drawable>::class.java) }

        toggleButtonDrawableBottomArray =  initValuesArray(typedArray, R.styleable.SwitchBlock_buttonsDrawableBottom, DRAWABLE)
            .let { Arrays.copyOf<Drawable, Any>(it, it.size, Array<Drawable>::class.java) }

        toggleButtonWeightArray = initValuesArray(typedArray, R.styleable.SwitchBlock_buttonsLayoutWeight, INTEGER)
            .let { Arrays.copyOf<Int, Any>(it, it.size, Array<Int>::class.java) }

        // initToggleButtons reads one text per button from this array by index.
        toggleButtonTextArray = typedArray.getTextArray(R.styleable.SwitchBlock_toggleButtonText)

        // ABSENT when no default is given, so no button starts checked.
        checkedPosition = typedArray.getInt(R.styleable.SwitchBlock_defaultChecked, ABSENT)
        isSelectNothingEnabled = typedArray.getBoolean(R.styleable.SwitchBlock_allowSelectNothing, false)

        orientation = typedArray.getInt(R.styleable.SwitchBlock_android_orientation, HORIZONTAL)
    }

    /**
     * The attribute may name one resource shared by all buttons or an array resource with one
     * value per button. Example: with 3 buttons, a single drawable goes to all three, while an
     * array of 2 sets buttons 0 and 1 and leaves button 2 null.
     */
    private fun initValuesArray(typedArray: TypedArray, styleId: Int, classType: String) : Array<Any?> {
        val array = arrayOfNulls<Any?>(buttonsCount)

        typedArray.getResourceId(styleId, 0).takeIf { it != 0 }?.let { resId ->
            val resourceArray = getObtainTypedArray(resId)

            when (resourceArray?.length()) {
                null, 0 -> initValuesFromSingleResource(array, resId, classType)
                else            -> initValuesFromResourceArray(array, resourceArray, classType)
            }

            resourceArray?.recycle()
        }

        return array
    }

    /**
     * A resource that is not an array throws NotFoundException here, and the null result selects
     * the single-resource path.
     */
    private fun getObtainTypedArray(resId: Int) =
        try {
            resources.obtainTypedArray(resId)
        } catch (e: Resources.NotFoundException) {
            LogUtils.e(TAG, e.message, e)
            null
        }

    private fun initValuesFromSingleResource(valuesArray: Array<Any?>, resId: Int, classType: String) =
        (0 until buttonsCount)
            .onEach { valuesArray[it] = getObjectResource(resId, classType) }

    private fun initValuesFromResourceArray(valuesArray: Array<Any?>, resourceArray: TypedArray, classType: String) =
        (0 until resourceArray.length())
            .onEach { valuesArray[it] = getObjectResource(resourceArray.getResourceId(it, 0), classType) }

    /**
     * A zero id, such as an empty array slot, or an unknown type gives null.
     */
    private fun getObjectResource(resId: Int, classType: String): Any? {
        var objectResource: Any? = null
        if (resId != 0) {
            when (classType) {
                DRAWABLE -> objectResource = resources.getDrawable(resId, null)
                INTEGER -> objectResource = resources.getInteger(resId)
            }
        }
        return objectResource
    }

    /**
     * attachToRoot is false, so inflate returns the button itself, which is then added explicitly.
     */
    private fun addToggleButtons() {
        val layoutInflater = LayoutInflater.from(context)
        for (i in 0 until buttonsCount) {
           (layoutInflater.inflate(R.layout.switch_block_toggle_button, this, false) as ToggleButton)
                .apply {
                    // The tag holds the index that onClick reads back.
                    this.tag = i
                    this.setOnClickListener(this@SwitchBlock)
                }
                .let {
                    toggleButtonArray[i] = it
                    addView(it)
                }
        }
    }

    fun initToggleButtons() {
        toggleButtonArray.forEachIndexed { index, item ->
            item?.apply {
                // On and off texts are the same, so toggling never changes the label.
                textOn = toggleButtonTextArray[index]
                textOff = toggleButtonTextArray[index]
                text = toggleButtonTextArray[index]

                isAllCaps = isButtonsTextAllCaps

                setCompoundDrawablesWithIntrinsicBounds(
                    toggleButtonDrawableLeftArray[index],
                    toggleButtonDrawableTopArray[index],
                    toggleButtonDrawableRightArray[index],
                    toggleButtonDrawableBottomArray[index])

                val weight = toggleButtonWeightArray.getOrNull(index) ?: WEIGHT_DEFAULT
                // Horizontally each button gets width 0 and shares the width by weight: weights 1
                // and 2 give one third and two thirds. Vertically each spans the full width.
                layoutParams = when (orientation) {
                    HORIZONTAL -> LayoutParams(        0, ViewGroup.LayoutParams.MATCH_PARENT, weight.toFloat())
                    else       -> LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight.toFloat())
                }
            }
        }

        // The default is applied directly rather than through setChecked, so visibility is not
        // changed and no listener fires at construction.
        if (toggleButtonArray.size > checkedPosition && checkedPosition != ABSENT) {
            toggleButtonArray[checkedPosition]?.isChecked = true
        }
    }

    override fun onClick(buttonView: View) {

        val checked = buttonView.tag as Int
        // This is the state after the button's own toggle.
        val isChecked = toggleButtonArray[checked]?.isChecked ?: false

        if (!cancelUnchecking(toggleButtonArray[checked], isChecked)) {
            onCheckedChanged(checked, isChecked)
        }
    }

    /*=======================*
     * STATIC
     *=======================*/

    companion object {
        private const val TAG = "SwitchBlock"

        /**
         * Matches the -1 that indexOf returns for a missing element.
         */
        const val ABSENT : Int = -1
        const val WEIGHT_DEFAULT : Int = 1

        @Suppress("MemberVisibilityCanBePrivate")
        protected const val DRAWABLE : String = "DRAWABLE"

        @Suppress("MemberVisibilityCanBePrivate")
        protected const val INTEGER : String = "INTEGER"
    }
}
