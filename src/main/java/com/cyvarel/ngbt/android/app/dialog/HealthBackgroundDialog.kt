/*
 * Shows a styled info dialog with an optional icon on top of the AppointmentDialog behavior. The
 * nested Builder stores an image resource and a tint color resource and adds them to the parent
 * builder's argument Bundle. After the view exists, initIconImage reads both values back, hides
 * the icon when no image was set and tints it when a color was set. The value 0 means "not set" on
 * both sides.
 */
package com.cyvarel.ngbt.android.app.dialog

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.base.BaseDialogFragment

class HealthBackgroundDialog : AppointmentDialog() {

    override val layoutRes = R.layout.dialog_styled_info_with_icon

    class Builder : AppointmentDialog.Builder() {

        /**
         * 0 means no icon. Bundle.getInt also returns 0 for a missing key, so leaving this unset
         * hides the icon view.
         */
        private var imageRes: Int = 0
        /**
         * Holds a color resource id, not a color value; it is turned into a color only when the
         * dialog view is built.
         */
        private var imageResColor: Int = 0

        fun setImageRes(imageRes: Int): Builder {
            this.imageRes = imageRes
            return this
        }

        fun setImageTintColorRes(imageResColor: Int): Builder {
            this.imageResColor = imageResColor
            return this
        }

        override fun instantiateDialog(): BaseDialogFragment = HealthBackgroundDialog()

        override fun prepareDialogArguments(): Bundle {
            // Adds to the parent's arguments instead of replacing them, so the appointment fields
            // still reach the dialog.
            val args = super.prepareDialogArguments()
            args.putInt(IMAGE_RES, imageRes)
            args.putInt(IMAGE_TINT_COLOR_RES, imageResColor)
            return args
        }

        companion object {
            const val IMAGE_RES = "IMAGE_RES"
            const val IMAGE_TINT_COLOR_RES = "IMAGE_TINT_COLOR_RES"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initIconImage()
    }

    private fun initIconImage() {
        var drawable: Drawable? = null
        var colorTint = 0

        arguments?.let {
            val image = arguments?.getInt(Builder.IMAGE_RES)
            // Resource ids are never 0, so 0 from getInt marks an image that was not set or a
            // missing key.
            if (image != 0) {
                drawable = requireContext().getDrawable(image!!)
            }

            val tintColor = arguments?.getInt(Builder.IMAGE_TINT_COLOR_RES)
            if (tintColor != 0) {
                // colorTint stays 0 when no tint was set, and the check further down then leaves
                // the icon's own colors as they are.
                colorTint = ContextCompat.getColor(requireContext(), tintColor!!)
            }

            // Without an image the view is hidden, and a tint may still be set on it with no
            // visible effect.
            requireView().findViewById<ImageView>(R.id.dialogIcon).let { imageView ->
                drawable?.let { imageView.setImageDrawable(it) } ?: run { imageView.visibility = View.GONE }

                if (colorTint != 0) {
                    imageView.imageTintList = ColorStateList.valueOf(colorTint)
                }
            }
        }
    }
}
