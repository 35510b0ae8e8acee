/*
 * Opens one of several food screens inside this single activity, with the screen chosen by
 * whichever static intent builder the caller uses. Each builder packs its arguments into a Bundle
 * under literal string keys. It then passes that Bundle, the activity class and the fragment class
 * to IntentUtil.getIntent. The activity itself only supplies the food details menu and returns
 * true from the BaseActivity hook about child-fragment activity results.
 */
package com.cyvarel.ngbt.android.app.diary.detail.food

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.diary.addfood.AddFoodFragment
import com.cyvarel.ngbt.android.app.diary.custom.create.CreateCustomFoodFragment
import com.cyvarel.ngbt.android.app.diary.custom.edit.EditCustomFoodFragment
import com.cyvarel.ngbt.android.app.diary.editfood.EditFoodFragment
import com.cyvarel.ngbt.android.app.enums.MealType
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.entity.LoggedFoodEntry
import com.cyvarel.ngbt.android.app.utils.IntentUtil

import java.io.Serializable
import java.util.Calendar

class FoodDetailsActivity : BaseActivity() {

    override fun getOptionsMenuRes(): Int {
        return R.menu.menu_food_details
    }

    override fun shouldCallOnActivityResultInChildFragments(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun getFoodDetailsIntent(context: Context, loggedFoodId: String): Intent {
            // The key is a plain string literal, so the receiving fragment has to read exactly the
            // same literal.
            val bundle = bundleOf("FoodDetailsFragment_LOGGED_FOOD_ID" to loggedFoodId)
            return IntentUtil.getIntent(context, FoodDetailsActivity::class.java, FoodDetailsFragment::class.java, bundle)
        }

        @JvmStatic
        fun getAddFoodIntent(context: Context, entry: FoodEntry, mealType: MealType?, date: Calendar?): Intent {
            // A null date is stored as a null value rather than left out, and a given date is
            // stored as epoch milliseconds. A null mealType is likewise stored as null.
            val bundle = bundleOf(
                "FOOD_ENTRY_EXTRA_KEY" to entry,
                "AddFoodFragment_FOOD_MEAL_EXTRA" to mealType,
                "AddFoodFragment_FOOD_DATE_EXTRA" to date?.timeInMillis
            )
            return IntentUtil.getIntent(context, FoodDetailsActivity::class.java, AddFoodFragment::class.java, bundle)
        }

        @JvmStatic
        fun getAddFoodIntent(context: Context, foodName: String, mealType: MealType?, date: Calendar?): Intent {
            // Uses the same meal and date keys as the FoodEntry overload, but the food is passed
            // only by its name.
            val bundle = bundleOf(
                "FOOD_NAME" to foodName,
                "AddFoodFragment_FOOD_MEAL_EXTRA" to mealType,
                "AddFoodFragment_FOOD_DATE_EXTRA" to date?.timeInMillis
            )
            return IntentUtil.getIntent(context, FoodDetailsActivity::class.java, AddFoodFragment::class.java, bundle)
        }

        @JvmStatic
        fun getEditFoodIntent(context: Context, entry: LoggedFoodEntry?, isCatalogNutrition: Boolean): Intent {
            val bundle = Bundle()
            // With a null entry the bundle stays empty, so the edit fragment gets no logged entry.
            if (entry != null) {
                bundle.putSerializable("LOGGED_FOOD_ENTRY_EXTRA_KEY", entry as Serializable)
            }
            // When isCatalogNutrition is true, EditCustomFoodFragment is chosen; otherwise
            // EditFoodFragment is used. Both get the same bundle.
            return IntentUtil.getIntent(context,
                FoodDetailsActivity::class.java,
                if (isCatalogNutrition) EditCustomFoodFragment::class.java else EditFoodFragment::class.java,
                bundle)
        }

        @JvmStatic
        fun getNewCustomFoodIntent(context: Context): Intent {
            // Bundle.EMPTY is a shared, read-only bundle, so CreateCustomFoodFragment receives no
            // arguments.
            val bundle = Bundle.EMPTY
            return IntentUtil.getIntent(context, FoodDetailsActivity::class.java, CreateCustomFoodFragment::class.java, bundle)
        }
    }
}
