/*
 * Shows a recipe either as native views (image, ingredients, directions and so on) or, when the
 * item has no content, as a PDF found in the downloads folder or downloaded through the system
 * download manager. On first creation, loadData asks the presenter to classify the arguments. The
 * presenter then calls back setDataWithContent for native content or setData for the PDF path. On
 * the PDF path the file is either loaded straight away or fetched after a permission check, and
 * the finished download arrives in downloadReceiver, which calls setPdf. The retained fields
 * itemEntity, recipeEntity, downloadedFile and lastViewedPage are shared by these paths, and a
 * non-null recipeEntity makes all PDF work a no-op.
 */
package com.cyvarel.ngbt.android.app.recipe

import android.app.DownloadManager
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.commonsware.cwac.layouts.AspectLockedFrameLayout
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.google.android.flexbox.FlexboxLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.library.list.adapter.holder.VisualTagViewAdapter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.entity.RecipeEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.PhotoUtils
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.date.DateFormatUtils
import com.cyvarel.ngbt.android.app.utils.download.DefaultHttpHeadersProvider
import com.cyvarel.ngbt.android.app.utils.download.DownloadReceiver
import com.cyvarel.ngbt.android.app.utils.download.DownloadableFile
import com.cyvarel.ngbt.android.app.utils.download.PdfDownloadableFile
import com.cyvarel.ngbt.android.app.utils.file.FileUtils
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionCode
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionUtils
import com.cyvarel.ngbt.android.app.utils.permissions.RequestPermissionCallback
import com.cyvarel.ngbt.android.app.view.DefaultAspectRatioSource
import java.io.File
import javax.inject.Inject

/**
 * Recipe fragment demonstrates two cases
 *     1. the recipe has content. In this case it is shown in the recipe views
 *     2. the recipe has no content. So we try to download the pdf file and then show it to user using
 *     the pdf viewer
 */
class RecipeFragment : BaseLceFragment<RelativeLayout, MediaItemEntity, RecipeView, RecipePresenter>(), RecipeView {

    /**
     * The item currently shown, set by both presenter callbacks. The track and download buttons,
     * isCurrentFile and state restore all read it.
     */
    private var itemEntity: MediaItemEntity? = null
    /**
     * Non-null only after setDataWithContent. setPdf and the download callbacks check it so that
     * PDF work is ignored once native content is displayed.
     */
    private var recipeEntity: RecipeEntity? = null
    /**
     * The last PDF passed to setPdf. Because the instance is retained, it survives recreation, so
     * the PDF can be reloaded without downloading it again.
     */
    private var downloadedFile: File? = null
    /**
     * The page read from saved state. It is used as the default page both on restore and when a
     * download completes later.
     */
    private var lastViewedPage: Int = 0

    @Inject
    lateinit var defaultHttpHeadersProvider: DefaultHttpHeadersProvider
    @Inject
    lateinit var navigator: Navigator


    override fun createPresenter(): RecipePresenter = VhpApplication.getAppComponents().recipePresenter()

    override fun getLayoutRes() = R.layout.fragment_recipe_lce

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this@RecipeFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the fields above across configuration changes, which handleSavedInstanceState
        // depends on whenever it receives a non-null bundle.
        retainInstance = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.i("RecipeFragment", "onCreate() registerReceiver")
        // Registered before handleSavedInstanceState starts any loading, so completion broadcasts
        // for downloads begun during loading reach downloadReceiver. The matching unregister is in
        // onDetach.
        activity?.registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

        handleSavedInstanceState(savedInstanceState)
    }

    /**
     * Runs the action only when the read/write permission is granted. A denial switches the screen
     * to the generic error state.
     */
    private fun checkDownloadPermissions(permissionsGrantedAction: () -> Unit) {
        PermissionUtils.checkPermissions(requireActivity(), PermissionCode.READ_WRITE_PERMISSION, object : RequestPermissionCallback {
            override fun onRequestPermissionsResult(isAllowed: Boolean) {
                LogUtils.i("RecipeFragment", "checkDownloadPermissions() isAllowed=${isAllowed}")
                if (isAllowed) {
                    permissionsGrantedAction.invoke()
                } else {
                    showError()
                }
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The page is saved only while the PDF viewer is visible. Otherwise the key is absent and
        // restore reads page 0.
        if (requireView().findViewById<PDFView>(R.id.pdfView).visibility == View.VISIBLE) {
            outState.putInt(LAST_VIEWED_PAGE, requireView().findViewById<PDFView>(R.id.pdfView).currentPage)
        }
    }

    override fun onDetach() {
        super.onDetach()
        LogUtils.i("RecipeFragment", "onDetach() unregisterReceiver")
        activity?.unregisterReceiver(downloadReceiver)
    }

    /**
     * The arguments carry either a serialized MediaItemEntity or a recipe id from newInstance.
     * getInt returns 0 for a missing key, so recipeItemId is null only when the arguments bundle
     * itself is null, and only then is the error shown.
     */
    override fun loadData(pullToRefresh: Boolean) {
        val mediaItemEntity = arguments?.getSerializable("MEDIA_ITEM_EXTRA") as? MediaItemEntity
        val recipeItemId = arguments?.getInt("MEDIA_ITEM_ID_EXTRA")

        if (mediaItemEntity != null) {
            presenter.checkItemContentFilled(mediaItemEntity)
        } else if (recipeItemId != null) {
            presenter.loadData(recipeItemId)
        } else {
            showError(IllegalArgumentException("Miss media item data!"), false)
        }
    }


    /**
     * Presenter callback for a recipe with native content. Storing recipeEntity here makes any
     * later setPdf call or download callback return without effect.
     */
    override fun setDataWithContent(item: MediaItemEntity, entity: RecipeEntity) {
        setContentSourceVisibility(isPdf = false)
        itemEntity = item
        recipeEntity = entity

        recipeEntity?.let {
            setRecipeImage(it)
            setRecipeName(it)
            setPhase(it)
            setCookingTime(it)
            setServings(it)
            setIngredients(it)
            setDirections(it)
            setTips(it)
            setVisualTags(it)
            setNutritionInfo(it)
        }
    }

    /**
     * Presenter callback for an item without native content. It switches to the PDF viewer before
     * the file is resolved, so the viewer is visible while the file is still being fetched.
     */
    override fun setData(data: MediaItemEntity) {
        setContentSourceVisibility(isPdf = true)
        itemEntity = data
        setToolbarTitle(data?.title)
        downloadPdfToViewer(PdfDownloadableFile(requireContext(), data))
    }

    override fun onSearchFoodResult(foodEntity: FoodEntry) {
        navigator.navigateToAddFood(activity, foodEntity)
    }

    /**
     * A link inside the PDF resolved to a recipe id. It is opened in a new fragment with
     * markAsWatched set, so that recipe is marked when the new fragment is first created.
     */
    override fun onRecipeIdFound(recipeId: Int) {
        val recipeFragment = newInstance(recipeId, true)
        (activity as? RecipeActivity)?.replaceFragment(recipeFragment, false)
    }

    /**
     * A PDF link could not be resolved. The one-button dialog closes the whole activity when OK is
     * pressed.
     */
    override fun onRecipeIdNotFound() {
        AppointmentDialog.Builder()
                .hideTitle(true)
                .setMessageRes(R.string.error_recipe_is_not_available)
                .hideNegative(true)
                .setPositiveButtonNameRes(R.string.ok)
                .setListener(object : SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment) {
                        super.onDialogPositiveClick(dialog)
                        activity?.finish()
                    }
                })
                .create()
                .show(childFragmentManager, null)
    }


    /**
     * Every failure, whatever the throwable, shows the same common server-error string.
     */
    override fun getErrorMessage(e: Throwable, pullToRefresh: Boolean) = getString(R.string.server_error_common)

    /**
     * The PDF viewer and the recipe scroll view are mutually exclusive: exactly one is visible.
     */
    private fun setContentSourceVisibility(isPdf: Boolean) {
        requireView().findViewById<PDFView>(R.id.pdfView).visibility = if (isPdf) View.VISIBLE else View.GONE
        requireView().findViewById<ScrollView>(R.id.recipeViewLayout).visibility = if (isPdf) View.GONE else View.VISIBLE
    }

    /**
     * A file with the same name already in downloads is reused. Otherwise a permission check runs
     * the download closure, and the result comes back through downloadReceiver rather than to this
     * method.
     */
    private fun downloadPdfToViewer(downloadableFile: DownloadableFile) {
        LogUtils.i("RecipeFragment", "downloadPdfToViewer()")
        val pdfFile = FileUtils.searchFileInDownloads(requireContext(), downloadableFile.name)
        if (pdfFile != null) {
            setPdf(pdfFile)
        } else {
            checkDownloadPermissions(RecipeFragmentDownloadPdfToViewerClosure(this@RecipeFragment, downloadableFile))
        }
    }

    private fun setRecipeImage(data: RecipeEntity) {
        data.imageUrl?.let { recipeImageUrl ->
            PhotoUtils.loadFullPreviewPhoto(requireView().findViewById(R.id.recipeImage), recipeImageUrl, R.drawable.food_default)
        }
    }

    private fun setRecipeName(data: RecipeEntity) {
        requireView().findViewById<TextView>(R.id.recipeNameText).text = StringUtils.fromHtml(data.title)
        setToolbarTitle(data.title)
    }

    private fun setToolbarTitle(title: String?) {
        activity?.setToolbarTitle(StringUtils.fromHtml(title ?: String.EMPTY))
    }

    private fun setPhase(data: RecipeEntity) {
        // Hidden when phases is null or empty.
        if (data.phases.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.phaseText).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.phaseText).visibility = View.VISIBLE
            // The phases are mapped through RecipeFragmentSetPhasePhaseStringClosure and joined
            // with the default ", " separator after the phase label, so two phases give "label a,
            // b".
            val phasesString = "${getString(R.string.media_filter_phase)} ${data.phases?.joinToString(transform = RecipeFragmentSetPhasePhaseStringClosure)}"
            requireView().findViewById<TextView>(R.id.phaseText).text = phasesString
        }
    }

    private fun setCookingTime(data: RecipeEntity) {
        val cookingTimeString = DateFormatUtils.getHoursAndMinutesFromDurationForRecipe(requireContext(), data.cookingTimeMinutes)
        requireView().findViewById<TextView>(R.id.cookingTimeText).text = cookingTimeString
    }

    private fun setServings(data: RecipeEntity) {
        val servingsString = requireContext().getString(R.string.serving, data.servingCount)
        requireView().findViewById<TextView>(R.id.servingsText).text = servingsString
    }

    private fun setIngredients(data: RecipeEntity) {
        requireView().findViewById<TextView>(R.id.ingredientsText).text = getBulletedListString(data.ingredients)
    }

    /**
     * Each item goes through the recipe_ingredient format with the darker-gray hex colour. A
     * "<br>" is added inside the item for every entry except the last, so three items give two
     * line breaks. The whole string is then parsed as HTML.
     */
    private fun getBulletedListString(list: List<String>): Spanned {
        val caldroidDarkGray = AppUtils.getHexColorString(requireContext(), R.color.caldroid_darker_gray)
        val builder = StringBuilder()
        list.forEachIndexed { i, item ->
            var ingredient = item
            if (i < list.lastIndex) ingredient += "<br>"
            builder.append(getString(R.string.recipe_ingredient, caldroidDarkGray, ingredient))
        }
        return StringUtils.fromHtml(builder.toString())
    }

    private fun setDirections(data: RecipeEntity) {
        requireView().findViewById<TextView>(R.id.directionsText).text = getNumberedListString(data.directions)
    }

    /**
     * Rows are numbered from 1, and the break is appended after each formatted row except the
     * last. For ["Mix","Bake"] this gives row(1,"Mix") followed by "<br>" and then row(2,"Bake").
     */
    private fun getNumberedListString(list: List<String>): Spanned {
        val builder = StringBuilder()
        list.forEachIndexed { i, item ->
            builder.append(getString(R.string.recipe_numbered_row, i + 1, item))
            if (i < list.lastIndex) builder.append("<br>")
        }
        return StringUtils.fromHtml(builder.toString())
    }

    private fun setTips(data: RecipeEntity) {
        // The tips view is hidden when tips is null or empty, and otherwise shown with the tips
        // rendered as HTML.
        if (data.tips.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tipsText).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tipsText).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tipsText).text = StringUtils.fromHtml(data.tips)
        }
    }

    private fun setVisualTags(data: RecipeEntity) {
        // Fills the flexbox container with the recipe's visual tags.
        VisualTagViewAdapter(requireView().findViewById<FlexboxLayout>(R.id.visualTagsContainer)).setVisualTags(data.visualTags)
    }

    private fun setNutritionInfo(data: RecipeEntity) {
        val builder = StringBuilder()
        // The facts are joined with ", ", so ["a","b","c"] becomes "a, b, c". The joined text is
        // placed in the recipe_amount_per_serving string and parsed as HTML.
        for ((index, item) in data.nutritionFacts.withIndex()) {
            builder.append(item)
            if (index < data.nutritionFacts.lastIndex) builder.append(", ")
        }
        requireView().findViewById<TextView>(R.id.nutritionInfoText).text = StringUtils.fromHtml(getString(R.string.recipe_amount_per_serving, builder.toString()))
    }

    /**
     * Does nothing once native content exists. Otherwise it records the file for restore, unlocks
     * rotation and switches the LCE state to content. It then recycles the viewer before loading
     * the new file at pageNumber.
     */
    private fun setPdf(pdfFile: File, pageNumber: Int = 0) {
        if (recipeEntity == null) {
            downloadedFile = pdfFile
            allowScreenRotation()
            showContent()
            requireView().findViewById<PDFView>(R.id.pdfView).recycle()
            requireView().findViewById<PDFView>(R.id.pdfView).fromFile(pdfFile)
                    .defaultPage(pageNumber)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .enableAnnotationRendering(false)
                    .linkHandler(BranchLinkHandler(requireView().findViewById<PDFView>(R.id.pdfView)) { uri ->
                        presenter.loadRecipeId(uri)
                    })
                    .password(null)
                    .scrollHandle(null)
                    .onError(object : OnErrorListener {
                        // Any failure while loading the PDF shows the generic error state.
                        override fun onError(exception: Throwable?) {
                            showError()
                        }
                    })
                    .load()
        }
    }

    private fun showError() {
        // An empty Throwable is enough, since getErrorMessage ignores it.
        showError(Throwable(), false)
    }

    private fun allowScreenRotation() {
        // Hands orientation back to the user's rotation setting once a PDF is on screen.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }

    /**
     * There are three cases. With a saved bundle and retained native content, the content is
     * redrawn. With a saved bundle but no native content, the PDF is reopened at the saved page,
     * or an error is shown if no download has finished yet. On first creation the data is loaded
     * and the buttons are wired. The middle branch leaves the buttons unwired.
     */
    private fun handleSavedInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null && recipeEntity != null && itemEntity != null) {
            setDataWithContent(itemEntity!!, recipeEntity!!)
            initInteractiveRecipeViews()
            showContent()
        } else if (savedInstanceState != null) {
            setContentSourceVisibility(true)
            setToolbarTitle(itemEntity?.title)
            lastViewedPage = savedInstanceState.getInt(LAST_VIEWED_PAGE)
            if (downloadedFile != null)
                setPdf(downloadedFile!!, lastViewedPage)
            else
                showError()
        } else {
            loadData(false)
            initInteractiveRecipeViews()
            checkForMarkAsWatched()
        }
    }

    private fun initInteractiveRecipeViews() {
        // Locks the recipe image container to the default aspect ratio.
        requireView().findViewById<AspectLockedFrameLayout>(R.id.recipeImageContainer).setAspectRatioSource(DefaultAspectRatioSource(requireContext()))

        requireView().findViewById<TextView>(R.id.trackButton).setOnSingleClickListener {
            // Tracking only works when the current item has a foodId. The presenter asks the user
            // through childFragmentManager.
            itemEntity?.foodId?.let {
                presenter.askUserToAddRecipeToFoodDiary(childFragmentManager, it)
            }
        }
        requireView().findViewById<ImageView>(R.id.downloadPdfButton).setOnSingleClickListener {
            // Taps are ignored until an item has been set.
            itemEntity?.let {
                downloadPdf(it)
            }
        }
    }

    private fun downloadPdf(mediaEntity: MediaItemEntity) {
        // Hands the closure to PermissionUtils.checkDownloadPermissions with the activity, rather
        // than using this fragment's checkDownloadPermissions.
        PermissionUtils.checkDownloadPermissions(activity, RecipeFragmentDownloadPdfClosure(this@RecipeFragment, mediaEntity))
    }

    /**
     * Marks the recipe as watched once, if requested by the arguments
     */
    private fun checkForMarkAsWatched() {
        // id is 0 when the key is missing, and markAsWatched defaults to false.
        val id = arguments?.getInt("MEDIA_ITEM_ID_EXTRA")
        val markAsWatched = arguments?.getBoolean(MARK_AS_WATCHED) ?: false
        if(id != null && markAsWatched) {
            presenter.markRecipeAsWatched(id)
            // Clears the flag in the arguments bundle so a later recreation of the fragment does
            // not mark the recipe again.
            arguments?.putBoolean(MARK_AS_WATCHED, false)
        }
    }

    /**
     * Receives download-manager completion events for the lifetime of the registration made in
     * onViewCreated.
     */
    private val downloadReceiver = object : DownloadReceiver() {

        override fun onCompleted(uri: String?, localFile: File?) {
            LogUtils.i(TAG, "DownloadReceiver: onCompleted() uri=$uri")
            // Native content is already shown, so the PDF result is ignored.
            if (recipeEntity != null) return
            // Only a file whose path contains the current item's PDF name is loaded. Any other
            // completed download leads to the error state.
            if (localFile != null && isCurrentFile(localFile)) {
                setPdf(localFile, lastViewedPage)
            } else {
                showError()
            }
        }

        override fun onFailed(uri: String?, downloadStatus: Int) {
            LogUtils.i(TAG, "DownloadReceiver: onFailed() downloadStatus=$downloadStatus uri=$uri")
            if (recipeEntity != null) return
            // The download status is only carried in the throwable message. The message shown is
            // still the common error.
            showError(Throwable("Download failed with status: $downloadStatus"), false)
        }

        // A cancellation shows an error and then finishes the activity. Unlike the other
        // callbacks, it does not check recipeEntity first.
        override fun onCanceled(downloadManager: DownloadManager, downloadId: Long) {
            super.onCanceled(downloadManager, downloadId)
            showError(Throwable(getString(R.string.download_canceled)), false)
            activity?.finish()
        }

        private fun isCurrentFile(localFile: File): Boolean {
            // Rebuilds the expected file name from itemEntity and returns false when no item is
            // set.
            val currentFile = itemEntity?.let { PdfDownloadableFile(requireContext(), it) }
            return currentFile != null && localFile.path.contains(currentFile.name)
        }
    }

    companion object {
        private const val TAG = "RecipeFragment"
        private const val LAST_VIEWED_PAGE = "LAST_VIEWED_PAGE"
        private const val MARK_AS_WATCHED = "MARK_AS_WATCHED"

        /**
         * The arguments are keyed to match what loadData and checkForMarkAsWatched read.
         * onRecipeIdFound is the caller that passes markAsWatched as true.
         */
        fun newInstance(recipeId: Int, markAsWatched: Boolean = false): RecipeFragment {
            val recipeFragment = RecipeFragment()
            recipeFragment.arguments = bundleOf(
                    "MEDIA_ITEM_ID_EXTRA" to recipeId,
                    MARK_AS_WATCHED to markAsWatched
            )
            return recipeFragment
        }
    }

}
