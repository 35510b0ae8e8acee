/*
 * Wires the procedure info library category into the shared category screen: the presenter and the
 * injection both come from the application component, and because tileKey is ignored every tile
 * opens ProcedureInfoListFragment.
 */
package com.cyvarel.ngbt.android.app.library.category.procedureinfo

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.library.category.base.BaseCategoryFragment
import com.cyvarel.ngbt.android.app.library.list.ProcedureInfoListFragment

class ProcedureInfoCategoryFragment : BaseCategoryFragment<ProcedureInfoCategoryPresenter>() {

    override fun createPresenter(): ProcedureInfoCategoryPresenter = VhpApplication.appComponents.procedureInfoCategoryPresenter()

    override fun injectDependencies() = VhpApplication.appComponents.inject(this)

    override fun getMediaListFragmentClass(tileKey: String) = ProcedureInfoListFragment::class.java

}
