/*
 * Shows a paged, searchable, filterable and sortable list of media items (videos, recipes, meal
 * plans) for one media type and folder, and handles their clicks, favorites, deletion and PDF
 * downloads. The fragment turns its UI state into a MediaLibraryRequestData and hands it to the
 * presenter, and the presenter answers through the view callbacks here. Paging works from the
 * adapter's current size: clearing the adapter before a load restarts from the first item. Typing
 * is debounced on a main-thread Handler, and filters arrive as sticky EventBus events and
 * filter-screen results. PDF downloads use different paths on Android Q and later than on older
 * versions.
 */
package com.cyvarel.ngbt.android.app.library.list.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseEndlessListFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.dialog.sort.MediaSortTypeDialog
import com.cyvarel.ngbt.android.app.enums.FileType
import com.cyvarel.ngbt.android.app.events.media.RecipeWatchedEvent
import com.cyvarel.ngbt.android.app.events.media.filter.BaseMediaFilterEvent
import com.cyvarel.ngbt.android.app.extensions.addOnFirstGlobalLayoutListener
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.library.DownloadView
import com.cyvarel.ngbt.android.app.library.MediaLibraryActivity
import com.cyvarel.ngbt.android.app.library.SearchView
import com.cyvarel.ngbt.android.app.library.list.adapter.MediaListAdapter
import com.cyvarel.ngbt.android.app.library.list.adapter.MediaListItemClickListener
import com.cyvarel.ngbt.android.app.navigation.ActivityRequestCode
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.entity.media.MediaCategory
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaSortType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.network.entity.media.VideoLibEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.MediaLibraryRequestData
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.MediaLibraryDefaultPreviewUtil
import com.cyvarel.ngbt.android.app.utils.MediaLibraryUtils
import com.cyvarel.ngbt.android.app.utils.download.DefaultHttpHeadersProvider
import com.cyvarel.ngbt.android.app.utils.download.DownloadUtils
import com.cyvarel.ngbt.android.app.utils.download.DownloadableFile
import com.cyvarel.ngbt.android.app.utils.download.PdfDownloadableFile
import com.cyvarel.ngbt.android.app.utils.favorite.FavoriteStateListManager
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionUtils
import com.cyvarel.ngbt.android.app.utils.permissions.RequestPermissionSuccessCallback
import de.greenrobot.event.EventBus
import java.io.File
import javax.inject.Inject

@SuppressLint("NonConstantResourceId")
abstract class BaseMediaListFragment :
    BaseEndlessListFragment<MediaItemEntity, MediaListLceView, BaseMediaListPresenter>(), MediaListLceView,
    SearchView, DownloadView, MediaListItemClickListener {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var defaultPreviewUtil: MediaLibraryDefaultPreviewUtil

    @Inject
    lateinit var defaultHttpHeadersProvider: DefaultHttpHeadersProvider

    /**
     * Read by handleEmptyView to choose between the empty-list and empty-search messages.
     */
    private var lastSearchQuery: String? = null
    private var isReloadDataAfterOnResume = false
    private var mediaCategory: MediaCategory? = null
    private lateinit var mediaType: MediaType
    /**
     * Sent with every load request and changed only through the sort dialog in onSortTypeSelected.
     */
    private var sortType: MediaSortType = MediaSortType.DEFAULT

    /**
     * Bound to the main looper so the delayed search runs on the UI thread and can touch the
     * adapter.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Created in initRecyclerView for each new view, because the header view exists only after
     * the view is created and is replaced when the view is recreated.
     */
    private var headerViewScrollListener: MediaListHeaderViewDisplayScrollListener? = null

    /**
     * Keeps the favorite toggles of list items in step with the presenter, and asks before
     * removing an item only in the folder that needsAskBeforeDelete checks for.
     */
    private val favoriteStateManager = object : FavoriteStateListManager<MediaItemEntity>(this) {
        // -2 is the favorites folder
        override fun needAskBeforeDelete(): Boolean = folderId == -2

        override fun changeFavoriteState(
            isFavorite: Boolean,
            entity: MediaItemEntity,
            isRemoveFromList: Boolean
        ) {
            // The entity's flag is set before the presenter call, so the row already shows the new
            // state while the request is in flight.
            entity.isFavorite = isFavorite
            presenter.changeFavoriteState(entity, isRemoveFromList)
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_media_library_video_list

    override fun isReloadDataAfterOnResume(): Boolean {
        return isReloadDataAfterOnResume
    }

    /**
     * Empties the adapter first, so getRequestData computes skipItems as 0 and the search starts
     * at the first page.
     */
    private val runSearch = Runnable {
        clearView()
        loadData(false)
    }

    override fun createPresenter(): BaseMediaListPresenter {
        return VhpApplication.getAppComponents().mediaListPresenter()
    }

    override fun createAdapter(): MediaListAdapter {
        return MediaListAdapter(defaultPreviewUtil, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The category is optional; without it folderId falls back to -1 and toolbarTitleRes to 0.
        mediaCategory = FragmentUtils.getSerializableArg(this, MEDIA_CATEGORY_EXTRA) as MediaCategory?
        mediaType = FragmentUtils.getSerializableArg(this, "MEDIA_TYPE_EXTRA_KEY") as MediaType?
            ?: throw IllegalArgumentException("Missed MediaType Argument")
        (activity as? MediaLibraryActivity)?.updateToolbarTitle(toolbarTitleRes)
        // The check stops the fragment from being registered twice with the same EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
        initHeaderLayoutView()
        // Click listeners and the header-height listener must exist before the first load fills
        // the list.
        reloadListData()
    }

    override fun onResume() {
        super.onResume()
        // The filter can change while another screen is in front, so the clear button's visibility
        // is checked on every resume.
        updateClearFilterButton()
    }

    override fun onDestroy() {
        // Removes a pending debounced search first, so it cannot run against a fragment that is
        // being destroyed.
        handler.removeCallbacks(runSearch)
        super.onDestroy()
        presenter?.dispose()
        // Filters are cleared globally, so the next list fragment starts without them.
        MediaLibraryUtils.clearAllFilters()
        EventBus.getDefault().unregister(this)
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // A new listener is made for each view because the header layout belongs to that view
        // instance.
        val listener = MediaListHeaderViewDisplayScrollListener(
            requireView().findViewById<LinearLayout>(R.id.videoListHeaderLayout)
        )
        headerViewScrollListener = listener
        recyclerView?.addOnScrollListener(listener)
        // With clipToPadding off, rows scroll into the top padding that initHeaderLayoutView
        // reserves for the header.
        recyclerView?.clipToPadding = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the filter screen reloads the list; a cancelled filter leaves the
        // current items.
        if (ActivityRequestCode.MEDIA_LIBRARY_FILTER.isResultOk(requestCode, resultCode)) {
            refreshData()
        }
    }

    override fun loadData(pullToRefresh: Boolean) {
        super.loadData(pullToRefresh)
        if (pullToRefresh) {
            // The clear must come before getRequestData runs, so a pull-to-refresh asks for
            // skipItems = 0 and not for the old item count.
            adapter?.clearAdapter()
        }
        // The second argument false marks this as a first-page load, as opposed to loadMoreData.
        presenter.loadData(pullToRefresh, false, getRequestData(), sortType)
    }

    override fun showLoading(pullToRefresh: Boolean, isLoadMore: Boolean) {
        (adapter as? MediaListAdapter)?.isLoadMore = isLoadMore
        showLoading(pullToRefresh)
    }

    override fun showContent() {
        super.showContent()
        (adapter as? MediaListAdapter)?.isLoadMore = false
    }

    override fun clearView() {
        adapter?.clearAdapter()
        // The header is shown again because the list now starts from the top.
        headerViewScrollListener?.show()
    }

    /**
     * Builds one page request: 10 items starting after those the adapter already holds. With 20
     * items loaded, the next request has skipItems = 20 and takeItems = 10. If there is no
     * adapter, skipItems is 0.
     */
    open fun getRequestData(): MediaLibraryRequestData {
        return MediaLibraryRequestData().apply {
            // With no filter event, no language restriction is sent.
            languages = filterEvent?.languages.orEmpty()
            takeItems = 10
            skipItems = adapter?.itemCount ?: 0
            mediaType = this@BaseMediaListFragment.mediaType
            folderId = this@BaseMediaListFragment.folderId
            lastSearchQuery = MediaLibraryUtils.getSearchQueryEvent()
            searchQuery = lastSearchQuery
        }
    }

    override fun loadMoreData() {
        // Calls the presenter directly and not loadData, so the adapter keeps its items and the
        // next page is appended after them.
        presenter.loadData(true, true, getRequestData(), sortType)
    }

    override fun handleEmptyView() {
        emptyView?.isVisible = true

        // The survey button and the message below both follow hasUncompletedSurvey, so the button
        // only shows with the survey message.
        requireView().findViewById<Button>(R.id.takeSurveyButton).visibility =
            if (hasUncompletedSurvey()) View.VISIBLE else View.GONE

        // An open survey comes first. Next, with no search text and no active filter, the plain
        // empty-list text is used. Any search or filter gives the empty-search text.
        val textRes = when {
            hasUncompletedSurvey() -> R.string.recommended_folder_not_completed_survey_message
            lastSearchQuery.isNullOrEmpty() && !isFilterApplied() -> R.string.empty_video_list
            else -> R.string.empty_search_list
        }

        emptyViewText?.setText(textRes)
    }

    override fun onMarkAsWatchedSuccess(position: Int) {
        (adapter as? MediaListAdapter)?.setItemWatched(position)
    }

    /**
     * Debounces typing. Each new query cancels the pending run and restarts the 600 ms timer. For
     * "a" at 0 ms and then "ab" at 300 ms, one search runs at 900 ms. A query equal to
     * lastSearchQuery schedules nothing.
     */
    override fun performSearch(query: String) {
        if (query != lastSearchQuery) {
            val searchRequestDelay = SEARCH_DELAY_MILLIS
            handler.removeCallbacks(runSearch)
            handler.postDelayed(runSearch, searchRequestDelay)
        }
    }

    override fun onItemClick(item: MediaItemEntity) {
        // The item is marked watched before navigation, whatever its type.
        presenter.markAsWatched(item)
        if (item.mediaItemType?.isPdfType == true) {
            if (item.mediaItemType == MediaItemType.INTERACTIVE_MEAL_PLAN) {
                // A missing id becomes 0 for the meal-plan preview.
                val id = item.id?.toInt() ?: 0
                navigator.navigateToMealPlanerPreview(activity, id)
            } else {
                navigator.navigateToRecipe(activity, item)
            }
        } else {
            // Any item whose type is not a PDF type goes to the video player as a VideoLibEntity.
            navigator.navigateToVideoPlayer(activity, item as VideoLibEntity)
        }
    }

    override fun onPdfDownloadClick(entity: MediaItemEntity) {
        val downloadableFile = PdfDownloadableFile(requireContext(), entity)
        downloadPdf(downloadableFile, entity)
    }

    override fun onTrackClick(entity: MediaItemEntity) {
        // The presenter asks the user whether to add the recipe's food to the diary;
        // onSearchFoodResult then opens the add-food screen.
        presenter.askUserToAddRecipeToFoodDiary(childFragmentManager, entity.foodId!!)
    }

    override fun onSearchFoodResult(foodEntity: FoodEntry) {
        navigator.navigateToAddFood(activity, foodEntity)
    }

    override fun onFavoriteClick(isFavorite: Boolean, item: MediaItemEntity) {
        favoriteStateManager.onFavoriteClick(isFavorite, item)
    }
    override fun onFavoriteStateChanged(
        isSuccess: Boolean,
        entity: MediaItemEntity,
        isRemoveFromList: Boolean
    ) {
        favoriteStateManager.onFavoriteStateChanged(isSuccess, entity, isRemoveFromList)
    }

    override fun onDeleteItemClick(item: MediaItemEntity) {
        showDeleteMediaDialog(item)
    }

    override fun onMediaDeleted(isSuccess: Boolean, mediaItemEntity: MediaItemEntity) {
        val messageRes = if (isSuccess) {
            // The item is looked up by equality in the adapter's current items, so its position
            // can differ from the one it had when the delete was requested.
            val position = adapter?.items?.indexOf(mediaItemEntity) ?: -1
            removeItemAt(position)
            R.string.media_deleted
        } else {
            R.string.media_deleted_failed
        }
        activity?.showShortToast(messageRes)
    }

    override fun onDownloadCompleted(downloadedFile: File) {
        activity?.showShortToast(R.string.download_completed)
        // Passes the file to the presenter so it can update the PDF state of the matching item.
        presenter.setPdfFileState(downloadedFile)
    }

    override fun onDownloadFailed() {
        activity?.showShortToast(R.string.server_error_common)
    }

    override fun onDownloadCanceled() {
        activity?.showShortToast(R.string.download_canceled)
    }

    override fun downloadPdfFile(downloadableFile: DownloadableFile, mediaItemId: Int) {
        // From Android Q, the download goes through startDownloadServiceQ with the item id and
        // file name. Older versions first get the storage permission and then start the
        // header-based download service.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadFileQ(mediaItemId, downloadableFile.name.orEmpty())
        } else {
            checkDownloadPermissions(downloadableFile)
        }
    }

    /**
     * From Android Q the already-downloaded file is not opened here: the download is started again
     * instead. On older versions the file opens in another app only while the fragment is resumed.
     */
    override fun viewPdfFile(file: File, mediaItemId: Int, fileName: String) {
        handleDownloadedFile(mediaItemId, fileName) {
            if (isResumed) {
                navigator.openFileOtherApp(activity, file)
            }
        }
    }

    /**
     * EventBus delivers this through its onEvent method-name convention while the fragment is
     * registered, from onCreate until onDestroy.
     */
    fun onEvent(event: RecipeWatchedEvent) {
        onMarkAsWatchedSuccess(event.id)
    }

    /**
     * Read for the request's languages, for isFilterApplied and for the sticky event class removed
     * by the clear-filter button.
     */
    abstract val filterEvent: BaseMediaFilterEvent?

    open val folderId: Int
        get() = mediaCategory?.folderId ?: -1

    open val toolbarTitleRes: Int
        get() = mediaCategory?.nameRes ?: 0

    private fun handleDownloadedFile(mediaItemId: Int, fileName: String, action: () -> Unit) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadFileQ(mediaItemId, fileName)
        } else {
            action.invoke()
        }
    }

    private fun downloadFileQ(mediaItemId: Int, fileName: String) {
        PermissionUtils.checkDownloadPermissions(activity, object: RequestPermissionSuccessCallback {
            override fun onRequestPermissionsSuccess() {
                DownloadUtils.startDownloadServiceQ(
                    requireActivity(),
                    fileName,
                    mediaItemId,
                    FileType.PDF.getIntentType(requireActivity())
                )
            }
        })
    }

    private fun initHeaderLayoutView() {
        val headerLayout: LinearLayout? = requireView().findViewById(R.id.videoListHeaderLayout)
        // The header height is known only after layout, so padding is applied once, on the first
        // global layout.
        headerLayout?.addOnFirstGlobalLayoutListener {
            val headerHeight = requireView().findViewById<LinearLayout>(R.id.videoListHeaderLayout)?.height ?: 0
            // A header that measured 0 leaves the paddings as they are.
            if (headerHeight > 0) {
                recyclerView?.setPadding(0, headerHeight, 0, 0)
                emptyView?.setPadding(0, headerHeight, 0, 0)
                (contentView as? SwipeRefreshLayout)?.setProgressViewOffset(false, 0, headerHeight)
            }
        }
    }

    private fun initClickListeners() {
        requireView().findViewById<Button>(R.id.filterButton).setOnSingleClickListener {
            navigator.navigateToMediaFilterForResult(activity, mediaType, folderId)
        }

        requireView().findViewById<Button>(R.id.clearFilterButton).setOnSingleClickListener {
            // Removes the sticky event by its class, then refreshes, so the next request is built
            // after the filter is gone.
            filterEvent?.let { EventBus.getDefault().removeStickyEvent(it.javaClass) }
            updateClearFilterButton()
            refreshData()
        }

        requireView().findViewById<Button>(R.id.sortByButton).setOnSingleClickListener {
            showMediaSortTypeDialog()
        }

        requireView().findViewById<Button>(R.id.takeSurveyButton).setOnSingleClickListener {
            // Does nothing if the presenter has no uncompleted survey id.
            presenter.notCompletedSurveyId?.let {
                navigator.navigateToSurvey(activity, it.toInt())
            }
        }
    }

    private fun hasUncompletedSurvey(): Boolean {
        val uncompletedSurveyId = presenter.notCompletedSurveyId
        // -5 is the recommended folder
        return folderId == -5
                && uncompletedSurveyId != null
    }

    private fun downloadPdf(downloadableFile: DownloadableFile, entity: MediaItemEntity) {
        presenter.downloadPdfFile(entity, downloadableFile)
    }

    private fun checkDownloadPermissions(downloadableFile: DownloadableFile) {
        PermissionUtils.checkDownloadPermissions(activity, object: RequestPermissionSuccessCallback {
            override fun onRequestPermissionsSuccess() {
                startDownloadService(downloadableFile)
            }
        })
    }

    /**
     * Used only below Android Q, after the permission check in checkDownloadPermissions has
     * passed.
     */
    private fun startDownloadService(downloadableFile: DownloadableFile) {
        // Taken before the headers arrive, so leaving the screen meanwhile still starts the download.
        val context = context?.applicationContext ?: return
        defaultHttpHeadersProvider.getDownloadHeaders { headers ->
            DownloadUtils.startDownloadService(
                context,
                headers,
                downloadableFile
            )
        }
    }

    private fun refreshData() {
        // The clear comes first so loadData builds a first-page request; the clear-filter button
        // is updated between them to match the new filter state.
        clearView()
        updateClearFilterButton()
        loadData(false)
    }

    /**
     * A missing filter event counts as no filter applied.
     */
    open fun isFilterApplied(): Boolean = filterEvent != null && !filterEvent!!.isClear()

    private fun updateClearFilterButton() {
        requireView().findViewById<Button>(R.id.clearFilterButton).visibility = if (isFilterApplied()) View.VISIBLE else View.GONE
    }

    private fun showMediaSortTypeDialog() {
        val dialogFragment = MediaSortTypeDialog.getInstance(sortType).apply {
            dialogListener = object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    super.onDialogPositiveClick(dialog)
                    // The listener's dialog is the MediaSortTypeDialog created here, so the cast
                    // gets the sort type the user picked.
                    onSortTypeSelected((dialog as MediaSortTypeDialog).selectedSortType)
                }
            }
        }
        dialogFragment.show(childFragmentManager, null)
    }

    private fun onSortTypeSelected(newSortType: MediaSortType) {
        // Choosing the sort type already in use keeps the list and does not reload it.
        if (sortType != newSortType) {
            sortType = newSortType
            // The button label changes only while a context is available; the reload runs either
            // way.
            requireView().findViewById<Button>(R.id.sortByButton).text = context?.let { sortType.getUiName(it) }
            refreshData()
        }
    }

    private fun showDeleteMediaDialog(entity: MediaItemEntity) {
        AppointmentDialog.Builder()
            .setMessageRes(R.string.media_delete_confirm)
            .hideTitle(true)
            .setPositiveButtonNameRes(R.string.yes)
            .setNeutralButtonNameRes(R.string.no)
            .setListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    super.onDialogPositiveClick(dialog)
                    // Deletion starts only after the user confirms; the result comes back through
                    // onMediaDeleted.
                    presenter.deleteMedia(entity)
                }
            })
            .create()
            .show(childFragmentManager, null)
    }

    companion object {
        /**
         * Argument key for the optional MediaCategory read in onCreate.
         */
        const val MEDIA_CATEGORY_EXTRA = "MEDIA_CATEGORY_EXTRA"

        /**
         * Delay used by performSearch before the debounced search runs.
         */
        private const val SEARCH_DELAY_MILLIS = 600L
    }
}
