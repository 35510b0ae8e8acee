package com.cyvarel.ngbt.android.app.diary

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.detail.food.FoodDetailsActivity
import com.cyvarel.ngbt.android.app.diary.planner.MealPlannerFragment
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.ScreenDump
import com.cyvarel.ngbt.android.app.start.Screens
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** Steps the food tests share, each waiting for what the app shows rather than for a fixed time. */
internal object DiarySteps {
    val most: Duration = AppRun.MOST

    /** From the meal planner, Oatmeal's track button and yes: returns the planner and the add-food screen showing the food. */
    fun trackPlannedOatmeal(): Pair<FragmentActivity, Activity> {
        Screens.navigator().navigateToMealPlanner(RuntimeEnvironment.getApplication())
        val planner = AppRun.followUntil(null, most) { it is FragmentActivity && oatmeal(it) != null } as FragmentActivity
        oatmeal(planner)!!.findViewById<View>(R.id.trackRecipe).performClick()
        confirm(planner, Screens.fragments<MealPlannerFragment>(planner).first())
        return planner to AppRun.followUntil(planner, most) { it is FoodDetailsActivity && ScreenDump.texts(it).any { text -> text.contains("Oatmeal") } }
    }

    /** Taps yes on the dialog the host fragment shows. */
    fun confirm(activity: Activity, host: Fragment) {
        AppRun.followUntil(activity, most) { host.childFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            .requireView().findViewById<Button>(R.id.positiveButton).performClick()
    }

    private fun oatmeal(planner: FragmentActivity): View? =
        Screens.fragments<MealPlannerFragment>(planner).firstOrNull { it.view != null }?.let { Screens.rows(it) }
            ?.firstOrNull { row -> row.findViewById<TextView>(R.id.title)?.text?.toString() == "Oatmeal" }
}
