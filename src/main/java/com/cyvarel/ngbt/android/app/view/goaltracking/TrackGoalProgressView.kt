/*
 * Shows up to seven day toggles as a progress bar whose value is the number of checked toggles,
 * and keeps the checked days contiguous from the first one. Tapping an unchecked day fills every
 * earlier day. Tapping a checked day trims the run so that it ends at that day or just before it.
 * Checked toggles are tinted through a checked-change listener, so tinting follows every state
 * change, including those made by progress and the click handler.
 */
package com.cyvarel.ngbt.android.app.view.goaltracking

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ToggleButton
import androidx.annotation.ColorInt
import com.cyvarel.ngbt.android.app.R

class TrackGoalProgressView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * Resolved lazily on first use, which happens in init after the layout has been inflated.
   */
  private val goalDaysButtons: List<ToggleButton> by lazy {
    listOf(
      findViewById(R.id.day1Button),
      findViewById(R.id.day2Button),
      findViewById(R.id.day3Button),
      findViewById(R.id.day4Button),
      findViewById(R.id.day5Button),
      findViewById(R.id.day6Button),
      findViewById(R.id.day7Button)
    )
  }
  private var buttonsCount: Int = MAX_DAYS_COUNT
  private var buttonsTintColor: Int = Color.RED

  var progress: Int
    get() {
      var progress = 0
      goalDaysButtons.forEach { it.also { progress += if (it.isChecked) 1 else 0 } }
      return progress
    }
    set(value) {
      // Values outside 0..7 are ignored; the setter does not consider buttonsCount, so hidden
      // buttons can be checked.
      if (value in 0..MAX_DAYS_COUNT)
        goalDaysButtons.forEachIndexed { index, button ->
          button.isChecked = index < value
        }
    }

  init {
    LayoutInflater.from(context).inflate(R.layout.view_track_goal_progress, this, true)
    initClickListeners()
    initCheckedChangeListeners()
  }

  fun setButtonsCount(count: Int) {
    buttonsCount = count
    setVisibleButtonsCount(count)
  }

  fun setButtonsColor(@ColorInt color: Int) {
    buttonsTintColor = color
    goalDaysButtons.forEach { button ->
      setButtonTint(button, button.isChecked)
    }
  }

  fun setButtonsClickable(isClickable: Boolean) {
    goalDaysButtons.forEach { button -> button.isClickable = isClickable }
  }

  private fun initClickListeners() {
    goalDaysButtons.forEach { button ->
      button.setOnClickListener {
        val clickedButtonIndex = goalDaysButtons.indexOf(button)
        // CompoundButton toggles itself before calling the click listener, so this is already the
        // new state, and the adjusted value below is the count before the tap.
        val isClickedButtonChecked = goalDaysButtons[clickedButtonIndex].isChecked
        // overall progress adjusted by this click
        (progress + if (isClickedButtonChecked) -1 else +1).also { progress ->
          // Preventing click on unclicked item when it appears not in the edge of available items
          if (isClickedButtonChecked.not() && clickedButtonIndex < progress.minus(1))
            // With days 0 to 4 checked, tapping day 2 unchecks it; the earlier count is 5 and 2 <
            // 4, so it is checked again and uncheckNext then leaves days 0 to 2. Tapping day 4
            // instead leaves it unchecked, giving days 0 to 3.
            goalDaysButtons[clickedButtonIndex].toggle()
        }

        if (isClickedButtonChecked) checkPrevious(clickedButtonIndex) else uncheckNext(clickedButtonIndex)
      }
    }
  }

  private fun checkPrevious(clickedIndex: Int) {
    for (i in 0 until clickedIndex) {
      goalDaysButtons[i].isChecked = true
    }
  }

  private fun uncheckNext(clickedIndex: Int) {
    // Stops at buttonsCount, so hidden buttons keep their state.
    for (i in clickedIndex + 1 until buttonsCount) {
      goalDaysButtons[i].isChecked = false
    }
  }

  private fun setVisibleButtonsCount(count: Int) {
    goalDaysButtons.forEachIndexed { index, button ->
      button.visibility = if (index < count) View.VISIBLE else View.GONE
    }
  }

  private fun initCheckedChangeListeners() {
    goalDaysButtons.forEach { button ->
      button.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean ->
        setButtonTint(compoundButton, isChecked)
      }
    }
  }

  private fun setButtonTint(button: CompoundButton, isChecked: Boolean) {
    button.backgroundTintList =
      if (isChecked) ColorStateList.valueOf(buttonsTintColor) else null
  }

  companion object {
    private const val MAX_DAYS_COUNT: Int = 7
  }
}
