/*
 * Loads one lever's tracking data for a date, plus today's meal planner image for the nutrition
 * lever, and then builds the question widgets and navigation buttons in code. Each answer change
 * goes straight to the presenter with the same lever and date. A navigation button either runs its
 * tile's own lambda or, for mood and stress, asks the presenter for a library tag, which comes
 * back through onLibraryTagFounded. A failed save or tag search shows a short toast.
 */
package com.cyvarel.ngbt.android.app.levers.tracking.single

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.levers.tracking.LeverTrackingActivity
import com.cyvarel.ngbt.android.app.levers.tracking.navigation.LeverTrackingNavigationModel
import com.cyvarel.ngbt.android.app.levers.tracking.navigation.LeverTrackingViewModelProvider
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverQuestionType
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverTrackingEntity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaTagsEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.view.levers.LeverQuestionMulticheckGroup
import com.cyvarel.ngbt.android.app.view.levers.LeverQuestionRadioGroup
import java.util.Calendar
import javax.inject.Inject

/**
 * One lever for one date: its guidelines, its questions (each answer change is saved at once) and
 * the screens that help with it.
 */
class LeverTrackingFragment : BaseLceFragment<View, LeverTrackingEntity, LeverTrackingView, LeverTrackingPresenter>(), LeverTrackingView {

    /**
     * Filled through the app component in injectDependencies.
     */
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var viewModelProvider: LeverTrackingViewModelProvider

    /**
     * The lever type argument is required; if it is missing, the cast fails on first use.
     */
    private val leverType: LeverType by lazy { FragmentUtils.getSerializableArg<LeverType>(this, LeverType.EXTRA_KEY) as LeverType }

    /**
     * Read once on first use and then fixed, so loading and each save use the same day. Without
     * the argument, it is the time of that first use.
     */
    private val date: Calendar by lazy {
        Calendar.getInstance().apply { timeInMillis = FragmentUtils.getLongArg(this@LeverTrackingFragment, LeverTrackingActivity.DATE_MILLIS_EXTRA) ?: System.currentTimeMillis() }
    }

    override fun getLayoutRes() = R.layout.fragment_lever_tracking

    override fun createPresenter() = VhpApplication.getAppComponents().leverTrackingPresenter()

    override fun injectDependencies() = VhpApplication.getAppComponents().inject(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads only once the view exists, because setData looks up every widget through
        // requireView.
        loadData(false)
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadData(leverType, date)
        // Only the nutrition lever asks for the meal planner image; for other levers it is never
        // requested.
        if (leverType == LeverType.NUTRITION) presenter.loadTodayMealPlannerImage()
    }

    override fun setData(data: LeverTrackingEntity) {
        val view = requireView()
        view.findViewById<TextView>(R.id.leverName).setText(leverType.nameRes)
        view.findViewById<TextView>(R.id.guidelines).text = data.guidelines
        view.findViewById<TextView>(R.id.disclaimer).text = data.disclaimer
        // Navigation is rebuilt together with the questions on every setData, although it depends
        // only on the lever type.
        bindQuestions(data, view.findViewById(R.id.questionsContainer))
        bindNavigation(view.findViewById(R.id.navigationContainer))
    }

    private fun bindQuestions(data: LeverTrackingEntity, container: LinearLayout) {
        // Clearing first means a later setData replaces the questions instead of adding a second
        // set.
        container.removeAllViews()
        // Questions are shown in their order field. Any type other than RADIO gets a multi-check
        // group.
        data.questions.sortedBy { it.order }.forEach { question ->
            val questionView = if (question.questionType == LeverQuestionType.RADIO) LeverQuestionRadioGroup(requireContext())
            else LeverQuestionMulticheckGroup(requireContext())
            questionView.initQuestion(question)
            // Every change is saved at once with this fragment's lever and date; there is no batch
            // save.
            questionView.answersChangeListener = { presenter.updateLeverQuestionAnswers(leverType, it, date) }
            container.addView(questionView)
        }
    }

    private fun bindNavigation(container: LinearLayout) {
        // The guidelines section title comes from the provider, not from the loaded data.
        val viewModel = viewModelProvider.getViewModel(leverType)
        requireView().findViewById<TextView>(R.id.guidelinesTitle).setText(viewModel.guidelineTitleRes)
        // Cleared first, so repeated binds do not stack duplicate buttons.
        container.removeAllViews()
        viewModel.navigationModels.forEach { model ->
            container.addView(Button(requireContext()).apply {
                setText(model.titleRes)
                // The icon goes at the start side, so it follows the layout direction.
                setCompoundDrawablesRelativeWithIntrinsicBounds(model.iconRes, 0, 0, 0)
                setOnSingleClickListener { onNavigationClick(model) }
            })
        }
    }

    /** Models without their own navigation open the library at the lever's tag. */
    private fun onNavigationClick(model: LeverTrackingNavigationModel) {
        // The order matters. A tile's own navigation wins, and only tiles without one fall through
        // to the lever checks. For any other lever, such a tile does nothing.
        when {
            model.navigation != null -> model.navigate(navigator, activity)
            leverType == LeverType.MOOD -> presenter.getLibraryMoodTag()
            leverType == LeverType.STRESS -> presenter.getLibraryStressTag()
        }
    }

    /**
     * The reply to getLibraryMoodTag or getLibraryStressTag, opening the library filtered by the
     * tag that was found.
     */
    override fun onLibraryTagFounded(mediaType: MediaType, mediaTagsEntity: MediaTagsEntity) {
        navigator.navigateToMediaLibrary(activity, mediaType, mediaTagsEntity)
    }

    override fun showLibraryTagSearchError() {
        context?.showShortToast(R.string.server_error_common)
    }

    override fun setTodayMealPlannerImage(imageUrl: String) {
        // view is null once the fragment's view is destroyed, so a result that arrives late is
        // dropped.
        val imageView = view?.findViewById<ImageView>(R.id.mealPlannerImage) ?: return
        // The image view is shown only when a URL arrives.
        imageView.visibility = View.VISIBLE
        // Glide.with(this) ties the load to the fragment's lifecycle, so it stops with the
        // fragment.
        Glide.with(this).load(imageUrl).into(imageView)
    }

    override fun showUpdateAnswersError() {
        context?.showShortToast(R.string.unable_to_save_progress)
    }
}
