/*
 * Runs the overview screen. A presenter loads a list of lever pages into a ViewPager, along with a
 * tip of the day, appointment and message counters, store visibility and redirects. An embedded
 * CalendarBarFragment supplies the date used when navigating to lever tracking. onViewCreated
 * wires the views before any data arrives. onResume and pull-to-refresh call loadData, and the
 * presenter answers through the view methods such as setData and setTipOfTheDay. onStop disposes
 * the presenter, so each resume starts a fresh load.
 */
package com.cyvarel.ngbt.android.app.overview.fertilligence

import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.base.ViewPagerParentView
import com.cyvarel.ngbt.android.app.base.calendarbar.CalendarBarFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.HealthBackgroundDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.isTextEllipsized
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.TipOfTheDayEntity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverType
import com.cyvarel.ngbt.android.app.overview.OverviewActivity
import com.cyvarel.ngbt.android.app.overview.fertilligence.adapter.LeverClickListener
import com.cyvarel.ngbt.android.app.overview.fertilligence.adapter.LeversPageModel
import com.cyvarel.ngbt.android.app.overview.fertilligence.adapter.LeversPagerAdapter
import com.cyvarel.ngbt.android.app.preference.SettingsPreference
import com.cyvarel.ngbt.android.app.preference.UserPreference
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import com.cyvarel.ngbt.android.app.utils.PhotoUtils
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType

import kotlinx.android.synthetic.main.fragment_fertilligence_overview.*

import javax.inject.Inject

/**
 * Acts as the LCE view for the presenter, the ViewPager parent for the arrow buttons, the lever
 * click target for pager pages and the swipe-to-refresh listener. The SwipeRefreshLayout is its
 * content view.
 */
class FertilligenceOverviewFragment : BaseLceFragment<SwipeRefreshLayout, List<LeversPageModel>, FertilligenceOverviewView, FertilligenceOverviewPresenter>(),
        FertilligenceOverviewView,
        ViewPagerParentView,
        LeverClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Sentinel meaning no lever page has been selected yet in this fragment instance; valid
         * page positions are never negative.
         */
        private const val NOT_SELECTED_INDEX = -1
        /**
         * Line limit for the tip text on API 22 and lower, where the text is also ellipsized at
         * the end.
         */
        private const val MAX_LINES_API_22_AND_LOW = 1
    }

    override fun getLayoutRes() = R.layout.fragment_fertilligence_overview

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userPreference: UserPreference

    @Inject
    lateinit var settingsPreference: SettingsPreference

    /**
     * Created in initCalendarBar during onViewCreated. setData and the click handlers read it, so
     * data must not be delivered before the view is set up.
     */
    private lateinit var calendarBarFragment: CalendarBarFragment

    /**
     * Assigned only when setTipOfTheDay receives a non-null tip. The see-more dialog reads it and
     * would throw if no tip had been set yet.
     */
    private lateinit var tipOfTheDayEntity: TipOfTheDayEntity

    /**
     * Updated by the page-change listener so that a reload in setData returns to the page the user
     * was on instead of the initial position.
     */
    private var lastLeversTabIndex: Int = NOT_SELECTED_INDEX

    override val viewPager: ViewPager
        get() = leversViewPager

    override fun createPresenter(): FertilligenceOverviewPresenter = VhpApplication.appComponents.fertilligenceOverviewPresenter()

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    /**
     * Reaching the overview clears the registration and settings flags kept in preferences.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        settingsPreference.isInRegistration = false
        settingsPreference.isInSettings = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
        initCalendarBar()
        configureTipOfTheDayTextView()
        initSeeMoreButtonVisibility()
        initLeversViewPager()
        contentView.setOnRefreshListener(this)
    }

    /**
     * Keeps three pages on each side of the current one alive, so nearby lever pages are not
     * rebuilt while swiping.
     */
    private fun initLeversViewPager() {
        leversViewPager.offscreenPageLimit = 3
        leversViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                lastLeversTabIndex = position
            }
        })
    }

    /**
     * Builds a new adapter on every load, so page fragments are recreated each time data changes.
     */
    override fun setData(data: List<LeversPageModel>) {
        val adapter = LeversPagerAdapter(childFragmentManager, data, this)
        leversViewPager.adapter = adapter
        // without a remembered tab, start at a multiple of the page count
        leversViewPager.currentItem = if (lastLeversTabIndex == NOT_SELECTED_INDEX) (data.size) * 1000 else lastLeversTabIndex
        // Called after the adapter is set so the calendar bar can refresh its period buttons
        // against the new pages.
        calendarBarFragment.updatePeriodButtonsVisibility()
    }

    /**
     * Configures the calendar bar's date limits, date format and background before placing it into
     * its container. maxDate and minDate receive the closure objects as they are.
     */
    private fun initCalendarBar() {
        calendarBarFragment = CalendarBarFragment().apply {
            maxDate = FertilligenceOverviewFragmentInitCalendarBarMaxDateTodayClosure
            minDate = FertilligenceOverviewFragmentInitCalendarBarNoMinDateClosure
            datePatternType = DatePatternType.MONTH_DATE_WITH_COMMA
            backgroundColor = R.color.white
        }
        replaceFragment(com.fitness.formula.clubs.android.R.id.calendarBarContainer, calendarBarFragment)
    }

    /**
     * Reloads on every resume with pullToRefresh set to true, and refreshes the greeting in case
     * the stored user changed.
     */
    override fun onResume() {
        super.onResume()
        updateToolbarTitle()
        loadData(true)
    }

    /**
     * Falls back to an empty title when no user entity is stored.
     */
    private fun updateToolbarTitle() {
        val toolbarTitle = userPreference.entity?.let {
            getString(R.string.overview_toolbar_greeting, it.firstName)
        } ?: String.EMPTY
        activity?.setToolbarTitle(toolbarTitle)
    }

    /**
     * Disposing here pairs with the reload in onResume: work still running when the screen stops
     * is dropped, and a new load begins on return.
     */
    override fun onStop() {
        super.onStop()
        presenter.dispose()
    }

    /**
     * Resets the access-denied-skipped flag when this fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        settingsPreference.setAccessDeniedSkipped(false)
    }

    override fun onRefresh() {
        loadData(true)
    }

    /**
     * Navigation buttons use the single-click listener to ignore rapid repeat taps. The arrows use
     * a plain listener, so each tap moves one page.
     */
    private fun initClickListeners() {
        trackProgressButton.setOnSingleClickListener { navigator.navigateToAllLeversTracking(activity, calendarBarFragment.currentDate) }
        viewProgressButton.setOnSingleClickListener { navigator.navigateToLeverProgressReport(activity) }
        appointmentsButton.setOnSingleClickListener { navigator.navigateToMyEventsMenu(activity) }
        messengerButton.setOnSingleClickListener { navigator.navigateToMessenger(activity) }
        storeButton.setOnSingleClickListener { navigator.navigateToOnlineStore(activity) }
        settingsButton.setOnSingleClickListener { navigator.navigateToSettings(activity) }
        myProfileButton.setOnSingleClickListener { navigator.navigateToMyProfile(activity) }
        mediaLibraryButton.setOnSingleClickListener { navigator.navigateToMediaLibraryMenu(activity) }
        arrowLeft.setOnClickListener { switchToLeft() }
        arrowRight.setOnClickListener { switchToRight() }
        seeMoreButton.setOnSingleClickListener { showTipOfTheDayContentDialog() }
    }

    /**
     * Ellipsis is only known after layout, so visibility is recomputed on each layout change. The
     * see-more button shows only when the tip text is actually cut off.
     */
    private fun initSeeMoreButtonVisibility() {
        tipOfTheDayText
                .addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    seeMoreButton.visibility = if (tipOfTheDayText.isTextEllipsized()) View.VISIBLE else View.GONE
                }
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadData(pullToRefresh)
    }

    /**
     * Besides showing content, it stops the pull-to-refresh spinner started by onRefresh.
     */
    override fun showContent() {
        super.showContent()
        clearRefreshing()
    }

    /**
     * Opens tracking for the tapped lever on the date currently chosen in the calendar bar.
     */
    override fun onLeverClicked(leverType: LeverType) {
        navigator.navigateToLeverTracking(activity, leverType, calendarBarFragment.currentDate)
    }


    override fun setInstructionVisibility(isVisible: Boolean) {
        (activity as? OverviewActivity)?.setInstructionButtonVisibility(isVisible)
    }

    override fun showAccessDenied() {
        (activity as? OverviewActivity)?.showAccessDeniedFragment()
    }

    /**
     * Finishing the activity after starting confirmation means Back does not return to this
     * overview.
     */
    override fun redirectToTermsAndConditionsConfirmation() {
        navigator.navigateToConfirmation(activity)
        activity?.finish()
    }

    override fun redirectToHealthBackground() {
        navigator.navigateToHealthBackground(activity, true)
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

    /**
     * Offers a survey with only a positive button and a header close button. Only the positive
     * click navigates, passing the given survey id.
     */
    override fun showOfferToTakeSurvey(surveyId: Int) {
        HealthBackgroundDialog.Builder()
                .setImageRes(R.drawable.tile_icon_wellness_personality)
                .setImageTintColorRes(R.color.light_grey)
                .setTitleRes(R.string.lets_personalize_header)
                .hideNegative(true)
                .headerCrossButtonVisible(true)
                .setPositiveButtonNameRes(R.string.get_started)
                .setMessageRes(R.string.lets_personalize_message)
                .setListener(object : SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment) {
                        super.onDialogPositiveClick(dialog)
                        navigator.navigateToSurvey(activity, surveyId)
                    }
                })
                .create()
                .show(childFragmentManager, null)
    }

    /**
     * The first lambda starts the mobile pedometer with true, the second with false; which dialog
     * action triggers each is decided in DialogUtils.
     */
    override fun askUserToStartPedometerService() {
        DialogUtils.showStartPedometerServiceDialog(activity, childFragmentManager, {
            presenter.startMobilePedometer(true)
        }) {
            presenter.startMobilePedometer(false)
        }
    }

    /**
     * A null tip hides the whole container and leaves the previously stored entity and texts
     * untouched. A non-null tip is stored for the see-more dialog and shown with its image, logo
     * title and content.
     */
    override fun setTipOfTheDay(tipOfTheDay: TipOfTheDayEntity?) {
        tipOfTheDayContainer.visibility = if (tipOfTheDay == null) View.GONE else View.VISIBLE
        tipOfTheDay?.let {
            tipOfTheDayEntity = it
            tipOfTheDayImage.apply {
                PhotoUtils.loadFullPreviewPhoto(this, tipOfTheDay.imageLink, 0)
            }
            tipOfTheDayTitle.text = tipOfTheDayTitleWithLogo
            tipOfTheDayText.text = tipOfTheDay.content
        }
    }

    /**
     * Store and settings buttons are mutually exclusive: exactly one of them is visible.
     */
    override fun setStoreVisibility(isVisible: Boolean) {
        storeButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        settingsButton.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    /**
     * The badge hides for zero or negative counts but its text is still set. For example, 3 shows
     * "3" while 0 is formatted and hidden.
     */
    override fun setAppointmentsCount(count: Int) {
        appointmentsCounter.visibility = if (count > 0) View.VISIBLE else View.GONE
        appointmentsCounter.text = getString(R.string.string_format_decimal, count)
    }

    override fun setUnwatchedMessagesCount(count: Int) {
        messagesCounter.visibility = if (count > 0) View.VISIBLE else View.GONE
        messagesCounter.text = getString(R.string.string_format_decimal, count)
    }

    /**
     * Only resets the flag when a refresh is in progress.
     */
    private fun clearRefreshing() {
        if (contentView.isRefreshing) contentView.isRefreshing = false
    }

    /**
     * Shows the full tip title and content in a cancelable dialog with only an OK button.
     */
    private fun showTipOfTheDayContentDialog() {
        AppointmentDialog.Builder()
                .setTitle(tipOfTheDayEntity.title)
                .setMessage(tipOfTheDayEntity.content)
                .setClosableAfterCollapse(true)
                .setCancelable(true)
                .setPositiveButtonNameRes(R.string.ok)
                .hideNegative(true)
                .create()
                .show(childFragmentManager, null)
    }

    /**
     * Rebuilt on each read. The formatted title wraps the tip heading, and characters 0 to 2 are
     * drawn as the logo image, so the format string must begin with three placeholder characters
     * for the logo to replace.
     */
    private val tipOfTheDayTitleWithLogo: SpannableString
        get() {
            val title = getString(R.string.fertilligence_tip_of_day_title)
            val spannableString = SpannableString(getString(R.string.tip_of_the_title_with_logo, title))
            spannableString.setSpan(ImageSpan(requireContext(), R.drawable.ic_fertilligence_logo), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }

    /**
     * On API 22 and lower the text is forced to one line ending in an ellipsis. Newer versions
     * keep the line settings from the layout, and the see-more check above reacts to either.
     */
    private fun configureTipOfTheDayTextView() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            tipOfTheDayText.maxLines = MAX_LINES_API_22_AND_LOW
            tipOfTheDayText.ellipsize = TextUtils.TruncateAt.END
        }
    }

}
