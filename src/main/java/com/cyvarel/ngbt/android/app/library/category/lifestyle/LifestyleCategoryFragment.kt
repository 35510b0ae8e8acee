/*
 * Binds the lifestyle category screen to the shared base fragment, with a presenter from the
 * application component and LifestyleListFragment opened for every tile.
 */
package com.cyvarel.ngbt.android.app.library.category.lifestyle

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.library.category.base.BaseCategoryFragment
import com.cyvarel.ngbt.android.app.library.list.LifestyleListFragment

class LifestyleCategoryFragment : BaseCategoryFragment<LifestyleCategoryPresenter>()  {
    /**
     * tileKey is not read, so all tiles lead to one list class.
     */
    override fun getMediaListFragmentClass(tileKey: String): Class<LifestyleListFragment> {
        return LifestyleListFragment::class.java
    }

    override fun createPresenter(): LifestyleCategoryPresenter {
        return VhpApplication.getAppComponents().lifestyleCategoryPresenter()
    }

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }
}
