/*
 * Base for fragments that show a goal as a circular progress ring with a centre count. A subclass
 * sets entity, then calls setCenterTextWithAnimation and updateCircleProgress with a
 * GoalsChartManager. That manager supplies the goal and current values, line widths, colour and
 * text. Taps on the ring container reach onGoalClick only when the IS_GOALS_CLICKABLE argument is
 * true. The running text animator is kept so onDestroyView can stop it.
 */
package com.cyvarel.ngbt.android.app.overview.goals

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.goals.chart.GoalsChartManager
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.view.progress.CircularProgressBar
import java.io.Serializable
import javax.inject.Inject

abstract class BaseGoalProgressFragment<T : Serializable> : Fragment() {

  @Inject
  lateinit var navigator: Navigator

  /**
   * Any override must still contain circleProgressContainer, circleProgress and centerText, since
   * they are found by id.
   */
  open val layoutRes: Int = R.layout.fragment_viewpager_goal
  /**
   * Shared by the ring and the text animations, so both finish together.
   */
  open val animationDuration: Long = 1000L
  private var textAnimator: ValueAnimator? = null

  /**
   * Reading this before a subclass assigns it throws UninitializedPropertyAccessException.
   */
  lateinit var entity: T

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(layoutRes, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (FragmentUtils.getBooleanArg(this, IS_GOALS_CLICKABLE)) {
      requireView().findViewById<ConstraintLayout>(R.id.circleProgressContainer).setOnSingleClickListener {
        onGoalClick()
      }
    }
  }

  abstract fun onGoalClick()

  override fun onDestroyView() {
    // Cancelled first, because its update listener writes to centerText of the view being torn
    // down.
    textAnimator?.cancel()
    super.onDestroyView()
  }

  protected fun <E> updateCircleProgress(
    entity: E,
    oldEntity: E?,
    goalsChartManager: GoalsChartManager<E>
  ) {
    val context = requireContext()
    val circularProgressBar = requireView().findViewById<CircularProgressBar>(R.id.circleProgress)
    // max is set to the goal value so the current value is drawn against it.
    circularProgressBar.max = goalsChartManager.getGoalValue(entity)
    circularProgressBar.setProgressLineWidth(goalsChartManager.getProgressLineWidth(context))
    circularProgressBar.setProgressBackgroundLineWidth(
      goalsChartManager.getProgressBackgroundLineWidth(context)
    )
    val progressColor = goalsChartManager.getProgressColor(context, entity)
    // A colour of 0 means the manager gives none, so the bar keeps its own colour.
    if (progressColor != 0) {
      requireView().findViewById<CircularProgressBar>(R.id.circleProgress)
        .setProgressColor(progressColor)
    }
    // Start from the previous value and animate to the current one
    circularProgressBar.setProgress(goalsChartManager.getCurrentValue(oldEntity))
    circularProgressBar.setProgressWithAnimation(
      goalsChartManager.getCurrentValue(entity),
      animationDuration
    )
  }

  protected fun getGoalEntityFromArguments(key: String): T? {
    // The cast is unchecked under erasure, so a value of another type fails only where entity is
    // later used.
    return FragmentUtils.getSerializableArg(this, key) as T?
  }

  protected fun <E> setCenterTextWithAnimation(
    entity: E,
    oldEntity: E?,
    goalsChartManager: GoalsChartManager<E>
  ) {
    // Example: old 3 and new 5 animate the text through 3, 4 and 5; equal values show the static
    // text at once.
    val startCountTo: Int = goalsChartManager.getCurrentValue(oldEntity)
    val countTo: Int = goalsChartManager.getCurrentValue(entity)
    val centerText = requireView().findViewById<TextView>(R.id.centerText)
    if (startCountTo != countTo) {
      val goal: Int = goalsChartManager.getGoalValue(entity)
      // Stored so onDestroyView can cancel it; a second call replaces the reference, and only the
      // newer animator is then cancelled.
      textAnimator = ValueAnimator.ofInt(startCountTo, countTo)
        .apply {
          duration = animationDuration
          addUpdateListener {
            val animatedValue = it.animatedValue as Int
            centerText.text = goalsChartManager.getCenterText(entity, animatedValue, goal)
          }
        }
        .apply {
          start()
        }
    } else {
      centerText.text = goalsChartManager.getCenterText(entity)
    }
  }

  companion object {
    const val IS_GOALS_CLICKABLE = "IS_GOALS_CLICKABLE"
  }
}
