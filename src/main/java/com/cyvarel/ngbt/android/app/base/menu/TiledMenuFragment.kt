/*
 * Shows a presenter's tiles as a two-column grid and turns tile clicks into navigation. The
 * adapter gets the injected tileTheme and the presenter as its click listener. loadData clears the
 * adapter and asks the presenter to rebuild the tiles, and setDataToAdapter fills the adapter. On
 * a click the presenter calls tileNavigate, which asks the presenter for the key's Navigation and
 * runs it with this fragment's activity.
 */
package com.cyvarel.ngbt.android.app.base.menu

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseMvpLceListFragment
import com.cyvarel.ngbt.android.app.base.adapter.tile.BaseTileAdapter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.tiles.adapter.MenuTileAdapter
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem
import com.cyvarel.ngbt.android.app.utils.recycler.SpacesItemDecorator
import javax.inject.Inject

abstract class TiledMenuFragment<T : TileItem, V : TiledMenuView<T>, P : BaseTilePresenter<T, V>> :
        BaseMvpLceListFragment<T, V, P>(), TiledMenuView<T> {

    companion object {
        private const val NUMBER_OF_COLUMNS = 2
        private const val SPAN_COUNT = 2
    }

    override fun getLayoutRes(): Int = R.layout.fragment_tile_menu_layout

    @Inject
    lateinit var tileTheme: TileTheme

    override fun createAdapter(): BaseTileAdapter<T, *> {
        return MenuTileAdapter(tileTheme, presenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSwipeRefreshEnabling()
    }

    /**
     * Disables the content view and shows content straight away instead of a loading state; open
     * so subclasses can change this.
     */
    protected open fun initSwipeRefreshEnabling() {
        contentView.isEnabled = false
        showContent()
    }

    override fun createRecyclerViewLayoutManager(): RecyclerView.LayoutManager =
            GridLayoutManager(activity, NUMBER_OF_COLUMNS)

    override fun initRecyclerView() {
        val offset = resources.getDimensionPixelSize(R.dimen.item_offset_card)
        // Spacing uses SPAN_COUNT, which equals the grid's NUMBER_OF_COLUMNS of 2.
        recyclerView?.addItemDecoration(SpacesItemDecorator(SPAN_COUNT, offset, true))
    }

    override fun tileNavigate(tileKey: String, navigator: Navigator, vararg args: Any?) {
        // No navigation happens when the key has no Navigation.
        presenter.getTileNavigation(tileKey)?.navigate(navigator, activity)
    }

    override fun loadData(pullToRefresh: Boolean) {
        showContent()
        adapter?.clearAdapter()
        presenter.loadData(false)
    }

    override fun setDataToAdapter(data: MutableList<T>) {
        adapter?.setItems(data)
    }
}
