/*
 * Child page for the mandatory-foods goal. Instead of a radio answer, it keeps one quantity view
 * per food type and uploads the values of those views as logged foods. On view creation it first
 * sets each view's maximum from the recommended servings, then makes sure the entity has a food
 * list, then builds mandatoryFoods, which seeds each view. getLoggedFoods later writes the views'
 * current values back into that same list.
 */
package com.cyvarel.ngbt.android.app.goals.tracking.child

import android.os.Bundle
import android.view.View
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.goals.chart.GoalChartSizeType
import com.cyvarel.ngbt.android.app.goals.chart.MandatoryFoodsChartManager
import com.cyvarel.ngbt.android.app.goals.model.PhaseManagementGoalType
import com.cyvarel.ngbt.android.app.goals.tracking.child.base.GoalTrackingBaseChildFragment
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.MandatoryFoodType
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.RecommendedFood
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.UpdateTrackingEntity
import com.cyvarel.ngbt.android.app.view.goaltracking.MandatoryFoodView
import kotlinx.android.synthetic.main.fragment_goal_tracking_mandatory_food.*

class MandatoryFoodsGoalTrackingFragment : GoalTrackingBaseChildFragment<MandatoryFoodsChartManager>() {

    override fun getLayoutRes(): Int = R.layout.fragment_goal_tracking_mandatory_food

    // Built on first access, which happens in onViewCreated, because the synthetic view lookups
    // need the inflated layout. mapOf keeps insertion order, so MODULEN comes first and POTATO
    // last, both here and in mandatoryFoods.
    private val foodTypeViewsMap: Map<MandatoryFoodType, MandatoryFoodView> by lazy {
        mapOf(
            MandatoryFoodType.MODULEN to modulen,
            MandatoryFoodType.BANANA to banana,
            MandatoryFoodType.APPLE to apple,
            MandatoryFoodType.EGG to egg,
            MandatoryFoodType.CHICKEN to chicken,
            MandatoryFoodType.POTATO to potatoes
        )
    }

    // Working list with one entry per food type. setLoggedData rebuilds it, and getLoggedFoods
    // changes it in place, so the uploaded list is this same instance.
    private val mandatoryFoods: MutableList<RecommendedFood> = mutableListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Maximums are set before setLoggedData so that each view has its limit before its current
        // quantity is applied.
        setMaxQuantity(entity?.recommendedFoods)
        initLoggedFoodsEntity()
        setLoggedData()
    }

    override fun createPieChartManager(): MandatoryFoodsChartManager {
        return MandatoryFoodsChartManager(requireContext(), GoalChartSizeType.LARGE)
    }

    override val type: PhaseManagementGoalType get() = PhaseManagementGoalType.MANDATORY_FOODS_EATEN

    // Entries whose food is null, or whose type has no view in the map, are skipped. For example,
    // BANANA with serving 2 sets the banana view's maximum to 2.
    private fun setMaxQuantity(recommendedFoods: List<RecommendedFood?>?) {
        recommendedFoods?.forEach { food ->
            foodTypeViewsMap[food?.type]?.setMaxQuantity(food?.serving)
        }
    }

    override fun getUploadEntity(): UpdateTrackingEntity {
        return UpdateTrackingEntity(
            date = getCurrentDate(),
            goalType = type,
            value = null,
            loggedFoods = getLoggedFoods()
        )
    }

    private fun getLoggedFoods(): MutableList<RecommendedFood> {
        // Overwrites each serving with the matching view's current value, or with null when no
        // view matches. For example, with the egg view showing 3, the EGG entry is uploaded with
        // serving 3.
        mandatoryFoods.forEach { food ->
            food.serving = foodTypeViewsMap[food.type]?.currentValue
        }
        return mandatoryFoods
    }

    override fun setLoggedData() {
        // Cleared first so that repeated calls keep exactly one entry per food type.
        mandatoryFoods.clear()
        foodTypeViewsMap.forEach { (foodType: MandatoryFoodType, foodView: MandatoryFoodView) ->
            // Copy the logged food only when it has a serving, otherwise start from an empty one
            val currentFood: RecommendedFood = entity?.loggedFoods?.firstOrNull { food ->
                food?.type == foodType
            }?.takeIf { it.serving != null }?.run {
                RecommendedFood(this)
            } ?: RecommendedFood(type = foodType)
            mandatoryFoods.add(
                currentFood
            )
            // The !! expects every entry to carry a serving, whether it was copied from the log or
            // built with only a type.
            foodView.setCurrentQuantity(currentFood.serving!!)
        }

    }

    private fun initLoggedFoodsEntity() {
        // This check is also true when entity is null, but the assignment below then does nothing.
        if (entity?.loggedFoods.isNullOrEmpty()) {
            entity?.loggedFoods =
                foodTypeViewsMap.map {
                    // One empty food per food type, in map order.
                    RecommendedFood(type = it.key)
                }
        }
    }

}
