/*
 * Shows the events menu as counter tiles and sends the user on to the scheduled or available
 * events lists. The presenter comes from the application's components and builds the tiles. The
 * adapter forwards each tile click to the presenter, which calls back into openScheduledEvents or
 * openAvailableEvents here. Each of these replaces the main fragment with the matching list.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.menu

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment
import com.cyvarel.ngbt.android.app.extensions.replaceMainFragment
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.tiles.adapter.CounterTileAdapter
import com.cyvarel.ngbt.android.app.tiles.adapter.CounterTileViewHolder
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem
import com.cyvarel.ngbt.android.app.upcomingevents.list.available.AvailableEventsListFragment
import com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled.ScheduledEventsListFragment

class MyEventsMenuFragment : TiledMenuFragment<CounterTileItem, MyEventsMenuView, MyEventsMenuPresenter>(), MyEventsMenuView {

    override fun createPresenter(): MyEventsMenuPresenter {
        return VhpApplication.getAppComponents().myEventsMenuPresenter()
    }

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun createAdapter(): CounterTileAdapter<CounterTileItem, CounterTileViewHolder<CounterTileItem>> {
        // The presenter is passed as the click listener, so a tile tap reaches the presenter's
        // tile handling rather than this fragment.
        return CounterTileAdapter(tileTheme, presenter as ListItemClickListener<CounterTileItem>)
    }

    override fun onResume() {
        super.onResume()
        activity?.setToolbarTitle(getString(R.string.live_events))
    }

    /**
     * Ignores pullToRefresh and always asks the presenter for a plain load. It first drops the
     * refresh indicator and the old tiles so that stale tiles are not shown while requests run.
     */
    override fun loadData(pullToRefresh: Boolean) {
        clearRefreshing()
        adapter?.clearAdapter()
        presenter.loadData(false)
    }

    override fun initSwipeRefreshEnabling() {}

    override fun openScheduledEvents() {
        replaceMainFragment(ScheduledEventsListFragment(), true)
    }

    override fun openAvailableEvents() {
        replaceMainFragment(AvailableEventsListFragment(), true)
    }

}
