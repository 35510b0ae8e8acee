package com.cyvarel.ngbt.android.app.view.validation.content

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes
import com.cyvarel.ngbt.android.app.view.image.ValidationImageView
import com.cyvarel.ngbt.android.app.view.validation.ValidationView

/**
 * A validation view that display an image when valid or invalid.
 */
open class DrawableValidationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ValidationView(context, attrs, defStyleAttr) {
    var image: Drawable? = null
        private set
    var validationImage: ValidationImageView? = null

    /**
     * Attributes are read before the image view is looked up, so `image` is already set when its
     * visibility is decided.
     */
    init {
        initAttributes(attrs)
        initValidationImageView()
    }

    /**
     * Retrieves values of custom attributes and saves them.
     */
    private fun initAttributes(attributeSet: AttributeSet?) {
        // Index 0 is the only attribute read from this styleable; no image in the layout leaves
        // `image` null.
        obtainStyledAttributes(context, attributeSet, R.styleable.DrawableValidationView, { typedArray ->

            this.image = typedArray.getDrawable(0)
        })
    }

    /**
     * Gets inner validationImage view via view id and applies the required properties.
     */
    private fun initValidationImageView() {
        validationImage = findViewById(R.id.validationImage)

        // The image view is optional in the inflated layout; if the id is absent nothing is
        // configured and later state changes are ignored.
        validationImage?.let {
            if (image != null) {
                it.visibility = View.VISIBLE
                it.setImageDrawable(image)
                it.isValidState = isValidState()
            } else {
                // With no drawable the image view takes no space at all, rather than showing an
                // empty slot.
                it.visibility = View.GONE
            }
        }
    }


    /**
     * Sets whether the view is in valid state; the inner image view follows it.
     */
    override fun setValidState(value: Boolean) {
        // The inner image is updated before the parent state, so both agree once the parent
        // reacts to the new value.
        validationImage?.isValidState = value
        super.setValidState(value)
    }

}
