/*
 * Puts a content view, inflated from a layout given by attribute, into validation_layout, next to
 * an error view that is visible only while the state is invalid. Construction reads attributes,
 * inflates both layouts and then styles the error view. This order is needed because the content
 * layout id and the error styling come from attributes. setValidState and showCustomError both
 * show or hide the error through updateErrorView.
 */
package com.cyvarel.ngbt.android.app.view.validation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes
import kotlinx.android.synthetic.main.validation_layout.view.*

open class ValidationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttr: Int = 0
) : LinearLayout(context, attrs, defAttr) {

    private var validState: Boolean = false
    private var contentViewHeight: Int = 0
    private var contentViewRes: Int = 0
    private var errorBackground: Drawable? = null
    private var errorTextColor: ColorStateList? = null
    private var errorText: CharSequence? = null

    var validationContent: View? = null
        private set

    init {
        // Starting true lets a false attribute value pass the change check. The error view is not
        // yet inflated then, so initValidationError applies visibility again.
        validState = true
        initAttributes(attrs)
        inflate()
        initValidationError()
    }

    open fun isValidState() = validState

    open fun setValidState(value: Boolean) {
        if (validState != value) {
            validState = value
            updateErrorView()
        }
    }

    fun showCustomError(errorText: String) {
        setValidState(false)
        // Set after setValidState, because updateErrorView would otherwise overwrite it with
        // errorText.
        validationError?.text = errorText
    }

    private fun initAttributes(attrs: AttributeSet?) {
        obtainStyledAttributes(context, attrs, R.styleable.ValidationView) { typedArray ->
            contentViewRes = typedArray.getResourceId(0, 0)
            setValidState(typedArray.getBoolean(5, true))
            errorBackground = typedArray.getDrawable(2)
            errorTextColor = typedArray.getColorStateList(4)
            errorText = typedArray.getText(3)
            contentViewHeight = typedArray.getLayoutDimension(1, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun initValidationError() {
        validationError?.background = errorBackground
        validationError?.setTextColor(errorTextColor)
        validationError?.text = errorText
        updateErrorView()
    }

    private fun inflate() {
        LayoutInflater.from(context).inflate(R.layout.validation_layout, this)
        // The content layout attribute is required: with the default 0 this inflate call throws.
        validationContent = LayoutInflater.from(context).inflate(contentViewRes, null)
        val params = ViewGroup.LayoutParams(MATCH_PARENT, contentViewHeight)
        validationContainer.addView(validationContent, params)
    }

    private fun updateErrorView() {
        if (isValidState()) {
            validationError?.isVisible = false
        } else {
            validationError?.isVisible = true
            // Each turn to invalid restores the attribute's errorText, replacing any custom
            // message.
            validationError?.text = errorText
        }
    }
}
