/*
 * Shows the appointments category screen on top of the shared category fragment. Search is off,
 * and the presenter and injection come from the application component. Every tile opens
 * AppointmentsListFragment, whatever key it carries. The options menu is enabled in onCreate so
 * that onPrepareOptionsMenu runs, and there the help item is hidden and return-to-home is shown.
 */
package com.cyvarel.ngbt.android.app.library.category.appointments

import android.os.Bundle
import android.view.Menu
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.library.category.base.BaseCategoryFragment
import com.cyvarel.ngbt.android.app.library.list.AppointmentsListFragment

class AppointmentsCategoryFragment : BaseCategoryFragment<AppointmentsCategoryPresenter>() {

    override val isSearchAvailable: Boolean = false

    override fun createPresenter(): AppointmentsCategoryPresenter {
        return VhpApplication.appComponents.appointmentsCategoryPresenter()
    }

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    /**
     * tileKey is not used, so VIDEO and PHONE tiles open the same list fragment class.
     */
    override fun getMediaListFragmentClass(tileKey: String): Class<AppointmentsListFragment> {
        return AppointmentsListFragment::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call the fragment's menu callbacks, including onPrepareOptionsMenu below,
        // are not invoked.
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // findItem returns null when the menu has no item with that id, and ?. then skips the
        // assignment.
        menu.findItem(R.id.help)?.isVisible = false
        menu.findItem(R.id.returnToHome)?.isVisible = true
    }
}
