package com.cyvarel.ngbt.android.app.view.validation.content

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.enums.PhoneType
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes
import com.cyvarel.ngbt.android.app.utils.formatters.SpinnerFormatter
import com.cyvarel.ngbt.android.app.view.OnCheckedChangeListener
import com.cyvarel.ngbt.android.app.view.spinner.SelectionChangedListener
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout
import java.util.Comparator

/**
 * A validation view to validation phone & mobile numbers. It's consisted of checkbox and a spinner as well.
 */
class PhoneValidationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : EditTextValidationView(context, attrs, defStyleAttr), CompoundButton.OnCheckedChangeListener {

    private var radioButton: RadioButton? = null
    private var codeSpinnerLayout: SpinnerLayout? = null

    var checkedChangeListener: OnCheckedChangeListener<PhoneValidationView>? = null

    /**
     * Saved custom attribute values.
     */
    private var isCheckBoxChecked: Boolean = false
    private var checkBoxBackground: Drawable? = null
    private var checkBoxText: Array<CharSequence>? = null
    private var checkBoxTextColor: ColorStateList? = null
    private var checkBoxDrawableLeft: Drawable? = null
    private var checkBoxDrawableTop: Drawable? = null
    private var checkBoxDrawableRight: Drawable? = null
    private var checkBoxDrawableBottom: Drawable? = null
    private var checkBoxVisibility = View.VISIBLE
    private var spinnerVisibility = View.VISIBLE

    /**
     * The spinner and radio button can only be configured after the attributes are read, and the
     * radio button label depends on its checked state being set first.
     */
    init {
        initAttributes(attrs)
        initCodeSpinner()
        initRadioButton()
    }

    /**
     * Sets the check state of the view radio button.
     * @param isChecked If `true`, the view is checked otherwise, it's unchecked.
     */
    fun setChecked(isChecked: Boolean) {
        radioButton?.let { radiobutton ->
            if (isChecked != radiobutton.isChecked) {
                radioButton!!.isChecked = isChecked
                refreshDrawableState()
            }
        }
    }

    /**
     * Retrieves values of the xml custom attributes and saves them.
     */
    private fun initAttributes(attributeSet: AttributeSet?) {
        obtainStyledAttributes(context, attributeSet, R.styleable.PhoneValidationView, { typedArray ->

            isCheckBoxChecked = typedArray.getBoolean(8, false)
            checkBoxBackground = typedArray.getDrawable(0)
            checkBoxTextColor = typedArray.getColorStateList(6)
            checkBoxText = typedArray.getTextArray(5)
            checkBoxDrawableLeft = typedArray.getDrawable(2)
            checkBoxDrawableTop = typedArray.getDrawable(4)
            checkBoxDrawableRight = typedArray.getDrawable(3)
            checkBoxDrawableBottom = typedArray.getDrawable(1)
            checkBoxVisibility = typedArray.getInt(7, View.VISIBLE)
            // The spinner is hidden unless the layout asks for it, while the check box is shown by
            // default.
            spinnerVisibility = typedArray.getInt(9, View.GONE)
        })
    }

    /**
     * Gets inner spinner view via view id.
     * */
    private fun initCodeSpinner() {
        codeSpinnerLayout = validationContent?.findViewById(R.id.phoneCodeSpinner)
        codeSpinnerLayout?.visibility = spinnerVisibility
    }

    /**
     * Gets inner radiobutton view via view id and applies required properties.
     */
    private fun initRadioButton() {
        radioButton = validationContent?.findViewById(R.id.validationPhoneRadioButton)
        radioButton?.let {
            // The listener is attached before the initial checked state is applied, so a checked
            // default fires onCheckedChanged during construction, when checkedChangeListener is
            // still null.
            it.setOnCheckedChangeListener(this)
            it.background = checkBoxBackground
            it.visibility = checkBoxVisibility
            it.setTextColor(checkBoxTextColor)
            it.setCompoundDrawablesWithIntrinsicBounds(checkBoxDrawableLeft, checkBoxDrawableTop, checkBoxDrawableRight, checkBoxDrawableBottom)
            it.isChecked = isCheckBoxChecked
        }
        // Called directly as well, because an unchecked default raises no change event and the
        // label would otherwise stay unset.
        updateCheckedStateText()
    }

    /**
     * Updates the text of the checkbox when the view radiobutton is checked or unchecked.
     */
    private fun updateCheckedStateText() {
        radioButton?.let {
            val isChecked = it.isChecked
            // The text array holds the checked label at 0 and the unchecked label at 1; a missing
            // array or entry gives a null label.
            val text: CharSequence? = if (isChecked) checkBoxText?.getOrNull(0) else checkBoxText?.getOrNull(1)
            it.text = text
        }
    }

    /**
     * Updates spinner data and callback.
     * @param collection Available values that will be displayed in the spinner.
     * @param comparator Values co mparator
     * @param formatter Values string formatter.
     * @param item Selected value if any.
     * */
    fun updateSpinner(collection: Collection<SpinnerItem<*>>, comparator: Comparator<out SpinnerItem<*>>?, formatter: SpinnerFormatter<out SpinnerItem<*>>?, item: SpinnerItem<*>?) {
        codeSpinnerLayout?.spinner?.update(collection, comparator, formatter, item)
    }

    /**
     * Sets the default code of the spinner to be selected initially.
     * @param list Spinner data.
     * @param codeId Code value.
     * */
    fun setDefaultCode(list: List<SpinnerItem<*>>, codeId: String) {
        // The last argument is passed as false to the spinner's setDefaultItem.
        codeSpinnerLayout?.spinner?.setDefaultItem(list, codeId, false)
    }

    /**
     * Sets the a listener on the spinner to notify us when a new item is selected.
     * @param listener Listener.
     * */
    fun setSelectionChangeListener(listener: SelectionChangedListener?) {
        codeSpinnerLayout?.spinner?.selectionChangedListener = listener
    }

    /**
     * Sets the a listener on the spinner to notify us when a new item is selected and set the spinner tag the PhoneType.
     * @param listener Listener.
     * @param tag Phone type.
     * */
    fun setSelectionChangeListener(listener: SelectionChangedListener?, tag: PhoneType) {
        setSelectionChangeListener(listener)
        // The phone type is stored as the spinner tag so one listener can tell several phone views
        // apart.
        codeSpinnerLayout?.spinner?.tag = tag
    }

    /**
     * Gets the current selected country code from the spinner.
     * */
    fun getSelectedCode(): SpinnerItem<*>? {
        return codeSpinnerLayout?.spinner?.selectedItem as? SpinnerItem<*>
    }

    /**
     * The label is refreshed before the outside listener is called, so the listener already sees
     * the matching text.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        updateCheckedStateText()
        checkedChangeListener?.onCheckedChanged(this, isChecked)
    }

}
