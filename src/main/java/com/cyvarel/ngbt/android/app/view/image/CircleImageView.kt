/*
 * A round image view: a FrameLayout that holds an image view, which Glide fills with a
 * circle-cropped drawable, and whose own background is a bitmap painted with an optional filled
 * circle and concentric ring borders. Attributes read at construction set the first drawable, the
 * border flag, the border colours and the total border width. That width is also applied as
 * padding on every side, so the image sits inside the rings. The setters change the fill or border
 * colours and request a layout, and each layout with a non-zero size rebuilds the background at
 * the current size.
 */
package com.cyvarel.ngbt.android.app.view.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes

class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * -1 is MATCH_PARENT on both axes, so the image fills the area inside the padding.
     */
    private val imageView = AppCompatImageView(context).apply { layoutParams = FrameLayout.LayoutParams(-1, -1) }

    private var hasBorder = false
    private var bgColor = 0
    /**
     * Ordered from the outside in: index 0 is drawn at the edge and each later colour sits one
     * ring further inward.
     */
    private var borderColors: MutableList<Int> = ArrayList()
    /**
     * Total width in pixels of all rings together, not of each ring; it also sets the padding.
     */
    private var borderWidth = DEFAULT_BORDER_WIDTH

    init {
        addView(imageView)
        // The child is already added here, so the drawable that init loads goes into an attached
        // image view.
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Held outside the attribute lambda so the drawable is loaded only after the padding has
        // been set.
        var _drawable: Drawable? = null
        context.obtainStyledAttributes(attrs, R.styleable.CircleImageView) { typedArray ->
            _drawable = typedArray.getDrawable(R.styleable.CircleImageView_scr)
            hasBorder = typedArray.getBoolean(R.styleable.CircleImageView_border, false)
            typedArray.getColor(R.styleable.CircleImageView_colorBackground, 0).let {
                if (it != 0) {
                    borderColors.add(it)
                }
            }
            // Read as a pixel dimension; without the attribute the 20f default stays.
            borderWidth = typedArray.getDimension(R.styleable.CircleImageView_borderWidth, borderWidth)
        }

        val widthInt = borderWidth.toInt()
        // Padding matches the whole ring width so the image lies inside the innermost ring; for
        // example, 20f gives 20 px on each side.
        setPadding(widthInt, widthInt, widthInt, widthInt)
        setDrawable(_drawable)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The background bitmap is rebuilt on every layout, since it must match the current width
        // and height; createBitmap rejects a zero size, so a view laid out without one keeps its
        // background.
        if (width > 0 && height > 0) {
            background = circleBackgroundDrawable
        }
    }

    /**
     * Zero is ignored, so once a colour is set it cannot be cleared this way; a layout is
     * requested so that the fill is drawn.
     */
    override fun setBackgroundColor(color: Int) {
        if (color != 0) {
            bgColor = color
            requestLayout()
        }
    }

    fun setDrawableResource(@DrawableRes drawableRes: Int) {
        setDrawable(context.getDrawable(drawableRes))
    }

    fun setDrawable(drawable: Drawable?) {
        // CircleCrop makes Glide crop the loaded image to a circle before it is shown in
        // imageView.
        Glide.with(this).load(drawable).transform(CircleCrop()).into(imageView)
    }

    fun setBorderColors(colors: List<Int>) {
        if (colors.isNotEmpty()) {
            // Passing colours turns borders on even if the border attribute was false; an empty
            // list changes nothing.
            hasBorder = true
            borderColors.clear()
            borderColors.addAll(colors)
            requestLayout()
        }
    }

    private val circleBackgroundDrawable: Drawable
        get() {
            // Each read allocates a new full-size ARGB_8888 bitmap; onLayout reads this only when
            // both width and height are positive.
            val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // With no fill colour, only the rings are drawn on a transparent bitmap.
            if (bgColor != 0) {
                drawCircleBackground(canvas)
            }

            drawCircleBorders(canvas)

            return BitmapDrawable(resources, bitmap)
        }

    private fun drawCircleBorders(canvas: Canvas) {
        if (hasBorder && borderColors.isNotEmpty()) {
            // Each ring gets an equal share, so 20f across two colours gives 10f per ring.
            val borderWidth = borderWidth / borderColors.size
            borderColors.forEachIndexed { index, color ->
                drawCircleBorder(canvas, color, index, borderWidth)
            }
        }
    }

    private fun drawCircleBackground(canvas: Canvas) {
        val paintBg = Paint(Paint.ANTI_ALIAS_FLAG)
        paintBg.color = this.bgColor
        paintBg.style = Paint.Style.FILL
        // A radius of half the width makes the fill reach the left and right edges.
        val backgroundRadius: Float = width / 2f // Circle radius in pixels
        canvas.drawCircle(
            width / 2f,
            width / 2f,
            backgroundRadius,
            paintBg
        )
    }

    private fun drawCircleBorder(canvas: Canvas, color: Int, index: Int, borderWidth: Float) {
        val paintBorder = Paint(Paint.ANTI_ALIAS_FLAG)
        paintBorder.color = color
        paintBorder.style = Paint.Style.STROKE
        paintBorder.strokeWidth = borderWidth
        // A stroke is centred on its radius, so half a ring width is taken off to keep the outer
        // ring inside the edge, then one ring width per index. For example, width 200 and ring 10
        // give radii 95 and 85, which cover 100 to 90 and 90 to 80.
        val borderRadius: Float = (width / 2f - borderWidth / 2f) - (borderWidth * index) // Circle radius in pixels
        canvas.drawCircle(width / 2f, width / 2f, borderRadius, paintBorder)
    }

    companion object {
        /**
         * Pixels, split among all border colours.
         */
        private const val DEFAULT_BORDER_WIDTH = 20f
    }
}
