/*
 * Shows the overview screen: a tiled menu of counter tiles, a "Get More" store link and a carousel
 * of goals, all filled in by the presenter through the OverviewFragmentView callbacks. loadData
 * hands off to the presenter, which answers with setData for tiles, setGoalsData for goals,
 * updateCounter for single counts, and the redirect and dialog methods. Across goal reloads,
 * oldGoalsEntities and lastGoalsIndex are kept so the carousel can stay at the same page when the
 * goal count is unchanged. The presenter is disposed in onStop.
 */
package com.cyvarel.ngbt.android.app.overview

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.adapter.BaseInfinityPagerAdapter
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.ChaiseWeeklyDialog
import com.cyvarel.ngbt.android.app.dialog.base.ChaiseWeeklyDialogClickListener
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.extensions.getColoredDrawable
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.GoalTrackingEntity
import com.cyvarel.ngbt.android.app.network.entity.goals.profiling.OverviewActiveGoalEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.overview.adapter.OverviewTileAdapter
import com.cyvarel.ngbt.android.app.overview.goals.GoalPageTransformer
import com.cyvarel.ngbt.android.app.overview.goals.adapter.ActiveGoalsPagerAdapter
import com.cyvarel.ngbt.android.app.overview.goals.adapter.BaseGoalsPagerAdapter
import com.cyvarel.ngbt.android.app.overview.goals.adapter.GoalsTrackingPagerAdapter
import com.cyvarel.ngbt.android.app.preference.SettingsPreference
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import com.cyvarel.ngbt.android.app.utils.GoalProgressUtils
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import java.io.Serializable
import javax.inject.Inject

class OverviewFragment : TiledMenuFragment<CounterTileItem, OverviewFragmentView, OverviewPresenter>(), OverviewFragmentView {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var settingsPreference: SettingsPreference

    /**
     * Pager position read just before a new goals adapter is attached; reused only when the goal
     * count has not changed.
     */
    private var lastGoalsIndex: Int = 0
    /**
     * Items of the last goals adapter built. Null until the first one, and handed to the next
     * adapter as its previous list.
     */
    private var oldGoalsEntities: List<Any>? = null

    override fun createPresenter() = VhpApplication.appComponents.overviewFragmentPresenter()

    override fun createAdapter() = OverviewTileAdapter(tileTheme, presenter)

    override fun getLayoutRes() = R.layout.fragment_overview

    /**
     * Empty override, so this screen does no swipe-refresh enabling of its own.
     */
    override fun initSwipeRefreshEnabling() {}

    override fun injectDependencies() = VhpApplication.appComponents.inject(this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Reaching the overview clears both flow flags, marking the user as outside registration
        // and settings.
        settingsPreference.isInRegistration = false
        settingsPreference.isInSettings = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setToolbarTitle(getString(R.string.overview_title))

        val getMoreView = requireView().findViewById<TextView>(R.id.getMore)
        getMoreView.setOnSingleClickListener { navigator.navigateToOnlineStore(activity) }
    }

    override fun onStop() {
        super.onStop()
        presenter.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The access-denied skip is reset when the fragment is destroyed, so it does not carry
        // over to a new instance.
        settingsPreference.setAccessDeniedSkipped(false)
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadData(pullToRefresh)
    }

    override fun reloadListData() {
        // Skips the reload when a load will follow an activity result or a refresh is already
        // running. The flag is cleared either way, so only one reload is skipped.
        if(!isLoadDataAfterOnResult && !isContentViewRefreshing) {
            loadData(true)
        }
        isLoadDataAfterOnResult = false
    }

    override fun setData(data: List<CounterTileItem>) {
        clearRefreshing()
        // Old tiles are cleared before the base class binds the new list.
        adapter?.clearAdapter()
        // The tile count is the Get More tile's index because that tile follows the last loaded
        // one. With 5 tiles it takes the scheme at index 5.
        setTileColorForGetMore(data.size)
        super.setData(data)
    }

    override fun showContent() {
        super.showContent()
        clearRefreshing()
    }

    override fun setGoalsData(phaseManagementGoals: List<GoalTrackingEntity>?, activeGoals: List<OverviewActiveGoalEntity>?) {
        val goalsAdapter = createGoalsAdapter(phaseManagementGoals, activeGoals)

        if (goalsAdapter != null) {
            initGoalsViewPager(goalsAdapter)
            // Saved only after the pager is set up, so initGoalsViewPager still compares against
            // the previous list.
            oldGoalsEntities = goalsAdapter.items
        } else {
            // Neither goal list has items, so the carousel is hidden. Modulife builds also show a
            // goals-not-found dialog.
            requireView().findViewById<ViewPager>(R.id.goalsViewPager).visibility = View.GONE

            if (WhiteLabelUtils.isModulife()) {
                DialogUtils.showModulifeGoalsNotFoundDialog(childFragmentManager)
            }
        }
    }

    /**
     * Phase-management goals win over active goals when both are present. They are sorted by goal
     * type ordinal, and active goals by their order. The previous items go through an unchecked
     * cast to the matching entity type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createGoalsAdapter(phaseManagementGoals: List<GoalTrackingEntity>?, activeGoals: List<OverviewActiveGoalEntity>?): BaseGoalsPagerAdapter<out Serializable>? =
            if (!phaseManagementGoals.isNullOrEmpty()) GoalsTrackingPagerAdapter(childFragmentManager, phaseManagementGoals.sortedBy { it.goalType?.ordinal }, oldGoalsEntities as? List<GoalTrackingEntity>)
            else if (!activeGoals.isNullOrEmpty()) ActiveGoalsPagerAdapter(childFragmentManager, activeGoals.sortedBy { it.order }, oldGoalsEntities as? List<OverviewActiveGoalEntity>, true)
            else null

    private fun initGoalsViewPager(goalsAdapter: BaseInfinityPagerAdapter<*>) {
        val viewPager = requireView().findViewById<ViewPager>(R.id.goalsViewPager)
        // Must be read before the adapter is replaced, while it still reflects the old page.
        lastGoalsIndex = viewPager.currentItem
        viewPager.adapter = goalsAdapter
        viewPager.setPageTransformer(false, GoalPageTransformer(goalsAdapter.items.size))

        // For example, with 4 old goals at page 7 and 4 new goals, the pager stays at 7. If there
        // are now 5 goals, or the index is 0, or this is the first load (oldGoalsEntities null),
        // it starts at the centre index that GoalProgressUtils computes for the item count.
        val currentItem = if (lastGoalsIndex != 0 && oldGoalsEntities?.size == goalsAdapter.items.size)
            lastGoalsIndex
        else
            GoalProgressUtils.getCurrentItemAtCenterIndex(goalsAdapter.items.size)

        viewPager.currentItem = currentItem
        // Keeps three pages on each side alive, so neighbouring goals stay built for the page
        // transformer while swiping.
        viewPager.offscreenPageLimit = 3
        viewPager.visibility = View.VISIBLE
    }

    override fun tileNavigate(tileKey: String, navigator: Navigator, vararg args: Any?) {
        // Tile keys that map to a media type open the media library. Every other key falls back to
        // the base navigation.
        val type = MediaType.fromMenuTileKey(tileKey)

        if (type != MediaType.UNDEFINED) navigator.navigateToMediaLibrary(activity, type)
        else super.tileNavigate(tileKey, navigator, *args)
    }

    override fun redirectToTermsAndConditionsConfirmation() {
        navigator.navigateToConfirmation(activity)
        // The overview activity is finished, so it is no longer running once the confirmation
        // screen opens.
        activity?.finish()
    }

    override fun redirectToHealthBackground() = navigator.navigateToHealthBackground(activity, true)

    /**
     * Does nothing unless the host is an OverviewActivity. The same holds for showAccessDenied.
     */
    override fun setInstructionVisibility(isVisible: Boolean) {
        (activity as? OverviewActivity)?.setInstructionButtonVisibility(isVisible)
    }

    override fun showAccessDenied() {
        (activity as? OverviewActivity)?.showAccessDeniedFragment()
    }

    override fun redirectToSteps() {
        navigator.navigateToSteps(activity, true)
    }

    override fun redirectViewRecipe(recipeId: Int) {
        navigator.navigateToRecipe(activity, recipeId)
    }

    override fun redirectToMessenger() {
        navigator.navigateToMessenger(activity)
    }

    override fun showOfferToTakeSurvey(surveyId: Int) {
        // Accepting opens the survey and tells the presenter to show the follow-up popup.
        // Declining shows the track-progress dialog, but only in GoFurther builds.
        DialogUtils.showOfferToTakeSurveyDialog(childFragmentManager, {
            navigator.navigateToSurvey(activity, surveyId)
            presenter.setNeedShowGoFurtherProgressToProcedurePopup()
        }, {
            if (WhiteLabelUtils.isGoFurther())
                showTrackYourProgressDialog()
        })
    }

    override fun askUserToStartPedometerService() {
        // Both answers reach the presenter: true to start the phone pedometer, false otherwise.
        DialogUtils.showStartPedometerServiceDialog(activity, childFragmentManager, {
            presenter.startMobilePedometer(true)
        }, { presenter.startMobilePedometer(false) })
    }

    override fun setGetMoreVisibility(isVisible: Boolean) {
        requireView().findViewById<TextView>(R.id.getMore).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The cast relies on the adapter being the OverviewTileAdapter made in createAdapter.
     */
    override fun updateCounter(tileKey: String, value: Int) {
        (adapter as OverviewTileAdapter).updateCounter(tileKey, value)
    }

    override fun showChaiseWeeklyPopup() {
        val chaiseWeeklyDialog = ChaiseWeeklyDialog.getInstance(
                R.string.chaise_weekly_dialog_title,
                R.string.dialog_negative_button_text).apply {
            // Both dialog actions need a live activity; requireActivity throws if the fragment is
            // detached when a button is pressed.
            setListener(object : ChaiseWeeklyDialogClickListener {
                override fun onAvailableEventsClick() {
                    navigator.navigateToAvailableEvents(requireActivity())
                }

                override fun onOnlineStoreClick() {
                    navigator.navigateToOnlineStore(requireActivity())
                }
            })
        }
        chaiseWeeklyDialog.show(childFragmentManager, null)
    }

    override fun showTrackYourProgressDialog() {
        // Information-only dialog: the negative button is hidden and the listener is a plain
        // SimpleDialogListener.
        AppointmentDialog.Builder()
                .setTitleRes(R.string.track_your_progress)
                .setMessageRes(R.string.click_on_the_progress)
                .setPositiveButtonNameRes(R.string.get_started)
                .hideNegative(true)
                .setListener(SimpleDialogListener())
                .create()
                .show(childFragmentManager, null)
    }

    /**
     * Colors the 'Get More' tile with the scheme that follows the loaded tiles.
     */
    private fun setTileColorForGetMore(getMoreIndex: Int) {
        // The presenter's colour sequence picks a scheme key from TileTheme.schemaKeys for this
        // position. Its main colour then tints the rounded background.
        val schemaKey = presenter.getTileColorSequence().getSchemeSequenceKey(TileTheme.schemaKeys, getMoreIndex)
        val color = Color.parseColor(tileTheme.getScheme(schemaKey).mainColorHex)

        requireView().findViewById<TextView>(R.id.getMore)
                .background = context?.getColoredDrawable(R.drawable.bg_rounded, color)
    }
}
