/*
 * Shows a searchable list of dialogs, either all of them or only favorites, on top of a shared
 * load-content-error list fragment. initViewModel copies the favorites flag from the arguments
 * into the view model. That flag then decides divider visibility and whether removing a favorite
 * asks for confirmation. Dialog items from the view model are submitted to the adapter, and
 * loading state also sets the adapter's load-more flag. Tapping an item marks it watched and
 * pushes a conversation screen onto the activity's back stack.
 */
package com.cyvarel.ngbt.android.app.messenger.list

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.LceViewModelListFragment
import com.cyvarel.ngbt.android.app.databinding.FragmentDialogListBinding
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.messenger.conversation.ConversationFragment
import com.cyvarel.ngbt.android.app.messenger.list.adapter.DialogListAdapter
import com.cyvarel.ngbt.android.app.messenger.list.adapter.DialogListItemClickListener
import com.cyvarel.ngbt.android.app.messenger.list.model.DialogItem
import com.cyvarel.ngbt.android.app.messenger.tab.ReloadDialogTabsCallback
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import com.cyvarel.ngbt.android.app.utils.FragmentUtils

class DialogListFragment : LceViewModelListFragment<DialogListViewModel, FragmentDialogListBinding, DialogListAdapter>(),
    DialogListItemClickListener {

    override fun getLayoutId(): Int = R.layout.fragment_dialog_list

    override val viewModel: DialogListViewModel by lazyViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The divider is shown only in the full list and hidden in the favorites-only one.
        requireView().findViewById<View>(R.id.verticalDivider).visibility =
            if (!viewModel.onlyFavorites) View.VISIBLE else View.GONE
    }

    override fun initViewModel() {
        // The value copied here is read back by the divider, the load and the favorite-click
        // logic.
        viewModel.onlyFavorites = FragmentUtils.getBooleanArg(this, ONLY_FAVORITES)
    }

    override fun createAdapter(): DialogListAdapter = DialogListAdapter(this)

    override fun showLoading(isLoading: Boolean, isRefreshing: Boolean, isLoadMore: Boolean) {
        super.showLoading(isLoading, isRefreshing, isLoadMore)

        // Forwarded after the base handling so the adapter knows whether the current load is a
        // load-more one.
        adapter?.isLoadMore = isLoadMore
    }

    override fun observeLiveData() {
        super.observeLiveData()

        viewModel.dialogItems.observe(this, Observer {
            // Through adapter?, a list that arrives before the adapter exists is dropped.
            adapter?.submitList(it, recyclerView)
        })
    }

    override fun loadData(pullToRefresh: Boolean) {
        viewModel.loadData(pullToRefresh)
    }

    override fun onItemClick(item: DialogItem) {
        activity?.hideKeyboard()
        // The item is marked watched before the conversation screen opens over the list.
        viewModel.markItemAsWatched(item)

        // The parent is passed as the reload callback only if it implements
        // ReloadDialogTabsCallback; otherwise null is passed.
        ConversationFragment.getInstance(item.entity, parentFragment as? ReloadDialogTabsCallback)
            .apply {
                // The conversation is added over the list rather than replacing it, and the back
                // stack entry lets Back remove it. Enter and pop-enter share one animation, as do
                // exit and pop-exit. Nothing happens if the fragment has no activity.
                this@DialogListFragment.activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
                    R.anim.fragment_enter_from_right,
                    R.anim.fragment_exit_to_left,
                    R.anim.fragment_enter_from_right,
                    R.anim.fragment_exit_to_left
                )?.add(R.id.container, this)
                    ?.addToBackStack(null)
                    ?.commit()
            }
    }

    override fun onFavoriteClick(item: DialogItem) {
        // In favorites-only mode the change runs only after the user confirms. In the full list it
        // applies at once.
        if (viewModel.onlyFavorites) DialogUtils.showDeleteFromFavoriteDialog(
            R.string.conversation_delete_from_favorites_confirmation,
            childFragmentManager
        ) { viewModel.changeFavorite(item) }
        else viewModel.changeFavorite(item)
    }

    override fun handleEmptyData(isDataEmpty: Boolean) {
        super.handleEmptyData(isDataEmpty)
        // An empty result reports no inserted items, so the adapter never takes it on its own and
        // would keep the previous rows.
        if (isDataEmpty) adapter?.submitList(null)

        // When the view model reports a conversation search, messages_no_result is shown;
        // otherwise messages_searching_no_result is shown.
        requireView().findViewById<TextView>(R.id.emptyViewText).setText(
            if (viewModel.isConversationsSearching()) {
                R.string.messages_no_result
            } else {
                R.string.messages_searching_no_result
            }
        )
    }

    companion object {
        /**
         * Argument key read by initViewModel to choose favorites-only mode.
         */
        const val ONLY_FAVORITES = "ONLY_FAVORITES"
    }

    /**
     * Public entry point that passes the search text unchanged to the view model.
     */
    fun performSearch(searchText: String) {
        viewModel.performSearch(searchText)
    }
}
