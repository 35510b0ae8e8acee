/*
 * Presenter behind a media library list: it loads pages of media items through ApiService and
 * RequestExecutor and passes them to MediaListLceView, and it also handles favorites, deletion,
 * watched marking and PDF download state. Load requests are collected in a CompositeDisposable
 * that loadData resets on every call, so subscriptions from earlier loads are disposed before a
 * new one starts. For folder -5, an access check runs first, and the media request follows only
 * when access is granted. PDF downloads are matched back to their items through mediaItemsMap,
 * keyed by file name, from downloadPdfFile to setPdfFileState.
 */
package com.cyvarel.ngbt.android.app.library.list.base

import android.app.Application
import android.os.Build
import androidx.fragment.app.FragmentManager
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.MarkVideoAsWatchedBody
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaSortType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaSurveyInfoEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.ChangeFavoriteStateBody
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.MediaLibraryRequestData
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.trackrecipe.TrackRecipeService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.download.DownloadableFile
import com.cyvarel.ngbt.android.app.utils.download.PdfDownloadableFile
import com.cyvarel.ngbt.android.app.utils.file.FileUtils
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import javax.inject.Inject
import retrofit2.Response

class BaseMediaListPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    private val requestExecutor: RequestExecutor,
    private val apiService: ApiService,
    private val trackRecipeService: TrackRecipeService
) : BaseLcePresenter<MediaListLceView>(
    application, navigator, preferenceProvider
) {

    /**
     * Stays null until the first dispose() call, and addDisposable skips adding while it is null.
     * Only the load and access-check requests go in here; favorite, delete and watched requests
     * are not tracked.
     */
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Entries are put by downloadPdfFile and removed by setPdfFileState when a file with the same
     * name is reported. An entry stays in the map if that file is never reported.
     */
    private val mediaItemsMap: HashMap<String, MediaItemEntity> = HashMap()
    /**
     * Holds the survey id from the most recent access check. It is overwritten even when access is
     * granted.
     */
    var notCompletedSurveyId: Int? = null

    fun loadData(
        pullToRefresh: Boolean,
        isLoadMore: Boolean,
        requestData: MediaLibraryRequestData,
        sortType: MediaSortType
    ) {
        // Disposing first keeps an earlier page or access check from delivering results after new
        // filters have been applied.
        dispose()
        // Folder -5 requires an access check before its media can be loaded
        if (isLoadMore || requestData.folderId != -5) {
            // Load-more skips the access check because the first page of the folder has already
            // passed it.
            getClientMedia(pullToRefresh, isLoadMore, requestData, sortType)
        } else {
            getSurveyForType(pullToRefresh, isLoadMore, requestData, sortType)
        }
    }

    fun changeFavoriteState(entity: MediaItemEntity, isRemoveFromList: Boolean) {
        showProgress()
        // isFavorite is read as the target state: true sends an add request and false sends a
        // delete request.
        val request = if (entity.isFavorite) {
            apiService.addMediaToFavourite(
                ChangeFavoriteStateBody(
                    entity.id, entity.mediaItemType
                )
            )
        } else {
            // A null id or mediaItemType throws here, after showProgress has already run.
            apiService.deleteMediaFromFavourite(entity.id!!, entity.mediaItemType!!)
        }

        requestExecutor.execute(request, object : ResponseCallback<ResultEntity> {
            override fun onSuccess(response: ResultEntity) {
                hideProgress()
                view?.onFavoriteStateChanged(response.isSuccess, entity, isRemoveFromList)
            }

            override fun onError(throwable: Throwable) {
                hideProgress()
                // A network error is reported to the view in the same way as an unsuccessful
                // result.
                view?.onFavoriteStateChanged(false, entity, isRemoveFromList)
            }
        })
    }

    fun deleteMedia(mediaItemEntity: MediaItemEntity) {
        showProgress()
        requestExecutor.execute(apiService.deleteMedia(
            mediaItemEntity.id!!, mediaItemEntity.mediaItemType!!
        ), object : ResponseCallback<ResultEntity> {
            override fun onSuccess(response: ResultEntity) {
                hideProgress()
                view?.onMediaDeleted(response.isSuccess, mediaItemEntity)
            }

            override fun onError(throwable: Throwable) {
                hideProgress()
                view?.onMediaDeleted(false, mediaItemEntity)
            }
        })
    }

    fun askUserToAddRecipeToFoodDiary(fragmentManager: FragmentManager, foodId: Int) {
        trackRecipeService.showAddRecipeToFoodDiaryDialog(
            fragmentManager,
            foodId
        ) { trackRecipeService.searchInRecipes(view, it) }
    }

    fun markAsWatched(entity: MediaItemEntity) {
        // A null or non-numeric id becomes 0, so nothing is sent. For example, "42" becomes 42 and
        // is sent, while "abc" becomes 0 and is skipped.
        val entityId = entity.id?.toIntOrNull() ?: 0
        if (entityId > 0) {
            sendMarkAsWatchedRequest(entityId) {
                // PDF items increase a view count and all other items use the video watched
                // endpoint. Passing a lambda means the request is built only inside
                // sendMarkAsWatchedRequest.
                if (entity.mediaItemType?.isPdfType == true)
                    apiService.increasePdfViewsCount(entityId) else
                    apiService.markVideoAsWatched(MarkVideoAsWatchedBody(entityId))

            }
        }
    }

    fun downloadPdfFile(mediaItem: MediaItemEntity, downloadableFile: DownloadableFile) {
        // The item is registered before the file lookup, so the entry also stays in the map when
        // the file already exists.
        mediaItemsMap[downloadableFile.name.orEmpty()] = mediaItem
        // A null id becomes 0, and a non-numeric id makes toInt() throw.
        val pdfFileId: Int = mediaItem.id?.toInt() ?: 0

        // A file already in Downloads is opened directly. Otherwise the view starts the download,
        // and setPdfFileState is called with the resulting file.
        val downloadedFile: File? = FileUtils.searchFileInDownloads(context, downloadableFile.name.orEmpty())
        if (downloadedFile != null) {
            view?.viewPdfFile(downloadedFile, pdfFileId, downloadableFile.name.orEmpty())
        } else {
            view?.downloadPdfFile(downloadableFile, pdfFileId)
        }
    }

    fun setPdfFileState(downloadedFile: File) {
        // The File name must equal the downloadable file name used as the key. If there is no
        // match, nothing is flagged and remove does nothing.
        val mediaItemEntity: MediaItemEntity? = mediaItemsMap[downloadedFile.name]
        mediaItemEntity?.isDownloaded?.set(true)
        mediaItemsMap.remove(downloadedFile.name)
    }

    /**
     * On success the view only gets the id. Errors are logged and not reported to the view.
     */
    private fun sendMarkAsWatchedRequest(videoId: Int, apiRequest: () -> Single<Response<ResultEntity>>) {
        requestExecutor.execute(apiRequest(), object : ResponseCallback<ResultEntity> {
            override fun onSuccess(response: ResultEntity) {
                view?.onMarkAsWatchedSuccess(videoId)
            }

            override fun onError(throwable: Throwable) {
                LogUtils.e(TAG, "markAsWatched onError()", throwable)
            }
        })
    }

    private fun getClientMedia(
        pullToRefresh: Boolean,
        isLoadMore: Boolean,
        requestData: MediaLibraryRequestData,
        sortType: MediaSortType
    ) {
        // Both flags are passed so the view can choose between the refresh, load-more and full
        // loading indicators.
        view?.showLoading(pullToRefresh, isLoadMore)
        // mediaType is required, and a null value throws. Nullable filters that use orEmpty() are
        // sent as empty values, and the rest are passed as they are.
        val request = requestExecutor.execute(apiService.getClientMedia(
            requestData.skipItems,
            requestData.takeItems,
            requestData.mediaType!!,
            requestData.folderId,
            requestData.searchQuery.orEmpty(),
            requestData.languages,
            requestData.phaseTypes.orEmpty(),
            requestData.levelTypes.orEmpty(),
            requestData.individualTypes.orEmpty(),
            requestData.focuses,
            requestData.meals,
            requestData.visualTags,
            requestData.durationTypes.orEmpty(),
            requestData.recipeFolders,
            sortType
        ), object : BaseLceResponseCallback<List<MediaItemEntity>>(
            this, pullToRefresh
        ) {
            override fun onSuccess(result: List<MediaItemEntity>) {
                // A first page or a refresh clears the current items. Load-more keeps them and
                // hands only the new page to setData.
                if (!isLoadMore) {
                    view?.clearView()
                }
                // Download flags are set before the view receives the items.
                setIsPdfFileDownloaded(result)
                view?.showContent()
                view?.setData(result)
            }
        })
        addDisposable(request)
    }

    /**
     * A new container is created because a disposed CompositeDisposable immediately disposes
     * anything added to it later.
     */
    fun dispose() {
        compositeDisposable?.dispose()
        compositeDisposable = CompositeDisposable()
    }

    private fun getSurveyForType(pullToRefresh: Boolean,
                         isLoadMore: Boolean,
                         requestData: MediaLibraryRequestData,
                         sortType: MediaSortType) {
        showLoading(pullToRefresh)
        addDisposable(requestExecutor.execute(apiService.hasAccessToSelectedMediaLibraryCategory(
            requestData.mediaType!!
        ), object : BaseLceResponseCallback<MediaSurveyInfoEntity>(
            this, false) {
            override fun onSuccess(result: MediaSurveyInfoEntity) {
                notCompletedSurveyId = result.surveyId

                // With access, the media load starts only if the view is still attached, and its
                // request joins the same composite. Without access, an empty list is shown.
                if (result.hasAccess) {
                    if (isViewAttached) {
                        getClientMedia(pullToRefresh, isLoadMore, requestData, sortType)
                    }
                } else {
                    setData(emptyList<MediaItemEntity>())
                }
            }
        }))
    }

    private fun addDisposable(disposable: Disposable) {
        compositeDisposable?.add(disposable)
    }

    private fun setIsPdfFileDownloaded(entitiesList: List<MediaItemEntity>) {
        // Files are checked only below Android 10 (Q). On Q and later, the isDownloaded flags are
        // left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            for (mediaListEntity in entitiesList) {
                // A PdfDownloadableFile is built for every item, not just PDFs, to derive the file
                // name that is looked up in Downloads.
                val downloadableFile = PdfDownloadableFile(context, mediaListEntity)
                val fileName: String = downloadableFile.name.orEmpty()
                if (FileUtils.searchFileInDownloads(context, fileName) != null) {
                    mediaListEntity.isDownloaded.set(true)
                }
            }
        }
    }

    companion object {
        private const val TAG = "MediaListPresenter"
    }
}
