/*
 * Binds the fertilligence category screen to its presenter and list screen: the shared base
 * fragment gets a presenter built by the application component, and every tile opens
 * FertilligenceListFragment.
 */
package com.cyvarel.ngbt.android.app.library.category.fertilligence

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.library.category.base.BaseCategoryFragment
import com.cyvarel.ngbt.android.app.library.list.FertilligenceListFragment

class FertilligenceCategoryFragment : BaseCategoryFragment<FertilligenceCategoryPresenter>(){
    /**
     * tileKey is ignored, so every tile maps to the same list class.
     */
    override fun getMediaListFragmentClass(tileKey: String): Class<FertilligenceListFragment> {
        return FertilligenceListFragment::class.java
    }

    override fun createPresenter(): FertilligenceCategoryPresenter {
        return VhpApplication.getAppComponents().fertilligenceCategoryPresenter()
    }

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }
}
