/*
 * Binds the nutrition category screen to the shared base fragment, taking its presenter from the
 * application component and opening NutritionListFragment for every tile.
 */
package com.cyvarel.ngbt.android.app.library.category.nutrition

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.library.category.base.BaseCategoryFragment
import com.cyvarel.ngbt.android.app.library.list.NutritionListFragment

class NutritionCategoryFragment : BaseCategoryFragment<NutritionCategoryPresenter>(){
    /**
     * The result does not depend on tileKey.
     */
    override fun getMediaListFragmentClass(tileKey: String): Class<NutritionListFragment> {
        return NutritionListFragment::class.java
    }

    override fun createPresenter(): NutritionCategoryPresenter {
        return VhpApplication.getAppComponents().nutritionCategoryPresenter()
    }

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }
}
