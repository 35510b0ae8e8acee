/*
 * Shows the profile tile menu. It takes its presenter and injected dependencies from the
 * application component and shows a coming-soon dialog when the presenter asks for one.
 */
package com.cyvarel.ngbt.android.app.profile

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem
import com.cyvarel.ngbt.android.app.utils.DialogUtils

class MyProfileFragment : TiledMenuFragment<TileItem, MyProfileView, MyProfilePresenter>(), MyProfileView {

    override fun createPresenter() = VhpApplication.appComponents.presenterMyProfile()

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun informAboutFutureFeature(messageRes: Int) {
        // The child fragment manager ties the dialog to this fragment's lifecycle.
        DialogUtils.showComingSoonDialog(childFragmentManager, messageRes)
    }
}
