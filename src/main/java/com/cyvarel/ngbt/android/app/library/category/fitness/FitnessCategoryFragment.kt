/*
 * Binds the fitness category screen to the shared base fragment, supplying a presenter from the
 * application component and FitnessListFragment as the list screen for tiles.
 */
package com.cyvarel.ngbt.android.app.library.category.fitness

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.library.category.base.BaseCategoryFragment
import com.cyvarel.ngbt.android.app.library.list.FitnessListFragment

class FitnessCategoryFragment : BaseCategoryFragment<FitnessCategoryPresenter>() {
    /**
     * Returns the same class whatever tileKey holds.
     */
    override fun getMediaListFragmentClass(tileKey: String): Class<FitnessListFragment> {
        return FitnessListFragment::class.java
    }

    override fun createPresenter(): FitnessCategoryPresenter {
        return VhpApplication.getAppComponents().fitnessCategoryPresenter()
    }

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }
}
