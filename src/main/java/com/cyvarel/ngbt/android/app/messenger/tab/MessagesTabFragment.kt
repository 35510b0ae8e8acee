/*
 * Hosts two DialogListFragment tabs, one for all dialogs and one for favorites only, plus a search
 * bar and a button that opens the new-question screen for a result. Search text goes to the child
 * fragment at the current page. This happens on every text change and every page switch, so a
 * newly shown tab is searched with the current text. A successful new-question result returns to
 * the first tab, reloads every list, and may show a follow-up popup.
 */
package com.cyvarel.ngbt.android.app.messenger.tab

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.tab.BaseTabViewHolder
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.messenger.list.DialogListFragment
import com.cyvarel.ngbt.android.app.navigation.ActivityRequestCode
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import com.cyvarel.ngbt.android.app.utils.tab.FragmentInfo
import com.cyvarel.ngbt.android.app.view.button.ActionButton
import com.cyvarel.ngbt.android.app.view.search.SearchBarView
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class MessagesTabFragment : DaggerFragment(), ReloadDialogTabsCallback {

    companion object {
        /**
         * The index of the unfiltered tab. It matches only because that tab comes first in
         * fragmentsInfo.
         */
        private const val ALL_MESSAGES_TAB_INDEX = 0
    }

    @Inject
    lateinit var navigator: Navigator

    private lateinit var viewHolder: BaseTabViewHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_messages_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabViewHolder(view)
        // Without a pager, searches go to the first child fragment.
        requireView().findViewById<SearchBarView>(R.id.searchBar).searchTextChangeListener = { searchText -> performSearchInFragment(viewHolder.slidingViewPager?.currentItem ?: 0, searchText) }
        requireView().findViewById<ActionButton>(R.id.newQuestionButton).setOnSingleClickListener {
            navigator.navigateToNewQuestionActivityForResult(activity)
        }
    }

    private fun initTabViewHolder(view: View) {
        // Only the favorites tab gets ONLY_FAVORITES; the first tab gets an empty bundle.
        val onlyFavorites = bundleOf("ONLY_FAVORITES" to true)
        val fragmentsInfo = listOf(
            FragmentInfo(
                R.string.all_message_title,
                DialogListFragment::class.java,
                bundleOf()
            ),
            FragmentInfo(
                R.string.favorites_message_title,
                DialogListFragment::class.java,
                onlyFavorites
            )
        )
        viewHolder = BaseTabViewHolder(view, this, fragmentsInfo)
        viewHolder.setupSlidingTabLayout(context)
        viewHolder.slidingViewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A null bar text is sent as empty, so the newly selected tab is always searched
                // with whatever the bar holds.
                performSearchInFragment(position, requireView().findViewById<SearchBarView>(R.id.searchBar).text ?: String.EMPTY)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (ActivityRequestCode.NEW_QUESTION.isResultOk(requestCode, resultCode)) {
            showAllMessagesTab()
            reloadTabsData()
            // The popup appears only when the extra is present and true. A missing intent or extra
            // counts as false.
            if (data?.getBooleanExtra("REDIRECT_TO_HEALTH_BACKGROUND", false) == true) {
                DialogUtils.showGoFurtherPopup(activity, parentFragmentManager, navigator)
            }
        }
    }

    override fun reloadTabsData() {
        // Every attached DialogListFragment child is reloaded, not just the visible one. Other
        // fragments are skipped.
        childFragmentManager.fragments.forEach { fragment ->
            (fragment as? DialogListFragment)?.loadData(false)
        }
    }

    /**
     * The page position indexes the child fragment list directly, so this matches only while
     * children are held in page order. An out-of-range position or a non-list fragment makes the
     * search do nothing.
     */
    private fun performSearchInFragment(position: Int, searchText: String) {
        (childFragmentManager.fragments.getOrNull(position) as? DialogListFragment)?.performSearch(searchText)
    }

    private fun showAllMessagesTab() {
        viewHolder.slidingViewPager?.currentItem = ALL_MESSAGES_TAB_INDEX
    }
}
