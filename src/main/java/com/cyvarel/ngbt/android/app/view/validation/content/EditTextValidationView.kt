package com.cyvarel.ngbt.android.app.view.validation.content

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes
import com.cyvarel.ngbt.android.app.utils.validation.Validator
import com.cyvarel.ngbt.android.app.view.EditableView
import com.cyvarel.ngbt.android.app.view.edit.EditTextRtl

/**
 * A validation view that contains an edit text. All the properties of the edit text can be edited using custom attributes in the xml file or accessing them directly from the code.
 */
open class EditTextValidationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DrawableValidationView(context, attrs, defStyleAttr), EditableView {

    var editText: EditTextRtl? = null
        private set

    /**
     * Internal properties of the view
     */
    private var text: CharSequence? = null
    private var hintText: CharSequence? = null
    private var maxLength: Int = 0
    private var textColor: ColorStateList? = null
    private var hintColor: ColorStateList? = null
    private var editBackground: Drawable? = null
    private var isEditEllipsizeEnabled: Boolean = false
    private var isEditEnabled: Boolean = true
    private var editInputType = InputType.TYPE_NULL
    private var editImeOptions = 0
    private var editPaddingTop: Int = 0
    private var editPaddingBottom: Int = 0
    private var editPaddingStart: Int = 0
    private var editPaddingEnd: Int = 0

    /**
     * This init runs after the parent's init, so the parent's image view setup has already
     * finished when the edit text is configured.
     */
    init {
        initAttributes(attrs)
        initEditText()
    }

    override fun setText(text: CharSequence?) {
        editText?.setText(text)
    }

    override fun getText(): String {
        // When there is no edit text, toString on the null receiver yields the text "null" rather
        // than an empty string.
        return editText?.text.toString()
    }

    /**
     * Same null behaviour as getText; only surrounding whitespace is removed.
     */
    fun getTrimmedText(): String {
        return editText?.text.toString().trim()
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        editText?.addTextChangedListener(watcher)
    }

    /**
     * Retrieves values of custom attributes and saves them.
     */
    private fun initAttributes(attributeSet: AttributeSet?) {
        obtainStyledAttributes(context, attributeSet, R.styleable.EditTextValidationView, { typedArray ->
            this.editInputType = typedArray.getInt(5, InputType.TYPE_NULL)
            this.editImeOptions = typedArray.getInt(6, 0)
            this.maxLength = typedArray.getInt(4, 0)
            this.text = typedArray.getText(2)
            this.hintText = typedArray.getText(3)
            this.textColor = typedArray.getColorStateList(0)
            this.hintColor = typedArray.getColorStateList(1)
            this.editBackground = typedArray.getDrawable(7)
            // Start and end paddings are read separately so they can follow layout direction in
            // setPadding below.
            this.editPaddingStart = typedArray.getLayoutDimension(12, 0)
            this.editPaddingTop = typedArray.getLayoutDimension(13, 0)
            this.editPaddingEnd = typedArray.getLayoutDimension(11, 0)
            this.editPaddingBottom = typedArray.getLayoutDimension(10, 0)
            this.isEditEnabled = typedArray.getBoolean(9, true)
            this.isEditEllipsizeEnabled = typedArray.getBoolean(8, false)
        })
    }

    /**
     * Gets inner edit text view via view id and applies the required properties.
     */
    private fun initEditText() {
        // The edit text is searched inside the validation content, not the whole view, so the id
        // only needs to be unique there.
        editText = validationContent?.findViewById(R.id.validationEditText)
        editText?.let {
            it.setText(text)
            it.hint = hintText
            it.setTextColor(textColor)
            it.setHintTextColor(hintColor)
            it.background = editBackground
            it.inputType = editInputType
            // The typeface is always reset to the default, whatever the style or input type would
            // otherwise apply.
            it.typeface = Typeface.DEFAULT
            it.setPaddingRelative(editPaddingStart, editPaddingTop, editPaddingEnd, editPaddingBottom)

            if (isEditEllipsizeEnabled) {
                it.ellipsize = TextUtils.TruncateAt.END
                it.setSingleLine()
            }
            // A max length of zero or less, which is the default, means no length filter is
            // installed.
            if (maxLength > 0) {
                it.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            }
            // Removing the key listener blocks typing while the field can still be shown and
            // focused.
            if (!isEditEnabled) {
                it.keyListener = null
            }
            it.imeOptions = editImeOptions

        }
    }

    /**
     * Validates `view` value against supplied validator.
     *
     * If the value is empty and `showRequiredErrorIfEmpty` is `true`, a required field error message is displayed.
     * @param validator A validator to validate the view value.
     * @param showRequiredErrorIfEmpty If `true`, a required field error message is shown otherwise it's not.
     * @return `true` if the value is valid, `false` otherwise.
     */
    fun validate(validator: Validator.Valid, showRequiredErrorIfEmpty: Boolean = true): Boolean {
        var isValid = false
        // An empty value with the required check on shows the required error and returns false
        // without running the validator or changing the valid state.
        if (getText().isEmpty() && showRequiredErrorIfEmpty) {
            showRequiredFiledError()
        } else {
            // Any other value, including an empty one when the required check is off, goes to the
            // validator, and its result becomes the view state.
            setValidState(validator.isValid(getText()))
            isValid = isValidState()
        }
        return isValid
    }

    /**
     * Shows required field message error.
     */
    fun showRequiredFiledError() {
        val requiredFieldMessage = context.getString(R.string.required_field)
        showCustomError(requiredFieldMessage)
    }
}
