/*
 * Shows one mandatory food as an image, a title and a tap counter that cycles from empty up to a
 * maximum and back. The food type and an initial maximum come from XML attributes at construction,
 * and the image is chosen from the type at that point. The title and grayscale filter are
 * refreshed only when setMaxQuantity is called. Each tap increments the count, and
 * setCountButtonIcon shows the number, the add icon or the checked icon, resetting the count to
 * zero once it passes the maximum.
 */
package com.cyvarel.ngbt.android.app.view.goaltracking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.MandatoryFoodType
import com.cyvarel.ngbt.android.app.utils.GradientMapUtil

class MandatoryFoodView  @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private var maxQuantity = 0
  private var currentQuantity = DEFAULT_COUNT_VALUE

  var type: MandatoryFoodType? = null

  val currentValue: Int get() = currentQuantity

  init {
    LayoutInflater.from(context).inflate(R.layout.view_mandatory_food, this, true)
    initAttributes(attrs)
    setImage()

    setOnClickListener {
      // With a maximum of 3, taps go 1 and 2 (number shown), then 3 (checked icon), then 4, which
      // the reset branch turns back into 0.
      currentQuantity++
      setCountButtonIcon()
    }
  }

  fun setMaxQuantity(maxQuantity: Int?) {
    this.maxQuantity = maxQuantity ?: 0
    setTitle()
    setImageColorFilter()
  }

  fun setCurrentQuantity(currentQuantity: Int) {
    this.currentQuantity = currentQuantity
    setCountButtonIcon()
  }

  private fun initAttributes(attrs: AttributeSet?) = context.obtainStyledAttributes(
    attrs = attrs, styleableRes = R.styleable.MandatoryFood) { typedArray ->
    typedArray.getString(1)?.let {
      // valueOf throws if the attribute text does not exactly match a constant name.
      type = MandatoryFoodType.valueOf(it)
    }
    maxQuantity = typedArray.getInteger(0, 0)
  }

  private fun setImage() = type?.also {
    val imageResource = it.getIconResId(context)
    findViewById<ImageView>(R.id.foodImage).setImageResource(imageResource)
  }

  private fun setCountButtonIcon() = when {
    // Intermediate counts only; when maxQuantity is 0 or 1 this range is empty.
    currentQuantity in 1 until maxQuantity -> {
      findViewById<ImageView>(R.id.initialReachedButton).visibility = GONE
      findViewById<TextView>(R.id.count).visibility = VISIBLE
      findViewById<TextView>(R.id.count).text = "$currentQuantity"
    }

    // Also covers a maximum of zero, where every count collapses to 0; negative counts match no
    // branch and leave the views unchanged.
    currentQuantity > maxQuantity || currentQuantity == 0 || maxQuantity == 0 -> {
      findViewById<ImageView>(R.id.initialReachedButton).visibility = VISIBLE
      findViewById<TextView>(R.id.count).visibility = GONE
      findViewById<ImageView>(R.id.initialReachedButton).setImageResource(R.drawable.ic_mandatory_food_add)
      currentQuantity = 0
    }

    currentQuantity == maxQuantity -> {
      findViewById<ImageView>(R.id.initialReachedButton).visibility = VISIBLE
      findViewById<TextView>(R.id.count).visibility = GONE
      findViewById<ImageView>(R.id.initialReachedButton).setImageResource(R.drawable.ic_food_tracking_radio_button_checked)
    }

    else -> Unit
  }

  private fun setTitle() {
    val textTypeRes = when (type) {
      MandatoryFoodType.BANANA -> R.string.bananas
      MandatoryFoodType.APPLE -> R.string.apples
      MandatoryFoodType.EGG -> R.string.eggs
      MandatoryFoodType.POTATO -> R.string.potatoes
      else -> R.string.serving
    }
    // The string resource takes the maximum as its format argument.
    findViewById<TextView>(R.id.title).text = context.getString(textTypeRes, maxQuantity)
  }

  private fun setImageColorFilter() {
    // A zero maximum grays the image out; any other value clears the filter.
    findViewById<ImageView>(R.id.foodImage).colorFilter =
      if (maxQuantity == 0) GradientMapUtil.getGrayscaleColorFilter() else null
  }

  companion object {
    private const val DEFAULT_COUNT_VALUE = 0
  }
}
