/*
 * Recipes category screen with its own layout that, only for the Fertilligence label, shows a meal
 * plans button; a click sends the MEAL_PLANS tile key to the presenter, and after layout the
 * button is resized to a fixed aspect ratio applied to half its width.
 */
package com.cyvarel.ngbt.android.app.library.category.recipes

import android.os.Bundle
import android.view.View
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.extensions.addOnFirstGlobalLayoutListener
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.library.category.base.BaseCategoryFragment
import com.cyvarel.ngbt.android.app.library.list.RecipesListFragment
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import kotlinx.android.synthetic.main.fragment_recipes_category.view.*

class RecipesCategoryFragment : BaseCategoryFragment<RecipesCategoryPresenter>() {

    companion object {
        /**
         * A Double, so the division in calculateMealPlansButtonHeight runs in floating point and
         * the width is not truncated before scaling.
         */
        private const val MEAL_PLANS_BUTTON_DIVIDER = 2.0
    }

    override fun createPresenter(): RecipesCategoryPresenter = VhpApplication.appComponents.recipesCategoryPresenter()

    override fun injectDependencies() = VhpApplication.appComponents.inject(this)

    override fun getLayoutRes() = R.layout.fragment_recipes_category

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The meal plans button is only shown for the Fertilligence label
        if (WhiteLabelUtils.isFertilligence()) {
            // Called after super.onViewCreated, when the fragment's view is already set, so the
            // view!! calls inside do not fail here.
            initMealPlansButton()
        }
    }

    private fun initMealPlansButton() {
        view!!.mealPlansButton.visibility = View.VISIBLE
        view!!.mealPlansButton.setOnSingleClickListener {
            presenter.onTileClick("MEAL_PLANS")
        }
        // The height depends on the button's measured width, which is zero until layout has run,
        // so the size is set inside the layout callback.
        view!!.mealPlansButton.addOnFirstGlobalLayoutListener {
            val dimenOffset = resources.getDimensionPixelSize(R.dimen.item_offset_card)
            // The card offset is taken off the width before the ratio is applied.
            val mealPlansButtonHeight = calculateMealPlansButtonHeight(view!!.mealPlansButton.width - dimenOffset)
            val buttonLayoutParams = view!!.mealPlansButton.layoutParams
            buttonLayoutParams.height = mealPlansButtonHeight
            view!!.mealPlansButton.layoutParams = buttonLayoutParams
        }
    }

    override fun getMediaListFragmentClass(tileKey: String) = RecipesListFragment::class.java


    // Example: a 980 px width with a 9:16 ratio gives 980 / 2.0 * 9 / 16 = 275.625, which rounds
    // to 276.
    private fun calculateMealPlansButtonHeight(mealPlansButtonWidth: Int): Int {
        val ratioWidth = resources.getInteger(R.integer.ratio_width)
        val mealPlansButtonHeight = mealPlansButtonWidth / MEAL_PLANS_BUTTON_DIVIDER * resources.getInteger(R.integer.ratio_height) /
                ratioWidth
        // Math.rint rounds to the nearest integer, and an exact half goes to the even neighbour,
        // so 274.5 becomes 274.
        return Math.rint(mealPlansButtonHeight).toInt()
    }

}
