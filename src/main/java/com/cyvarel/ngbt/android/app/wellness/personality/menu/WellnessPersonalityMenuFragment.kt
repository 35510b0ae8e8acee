/*
 * Shows a tiled menu of surveys and the dialogs its presenter asks for, with the presenter and
 * navigator coming from the application's component. Tapping a tile opens the survey given as its
 * first extra argument. The presenter calls back into three dialog methods: an offer to take
 * another survey, a prompt to retake a survey, and a notice that a survey can't be edited. Each
 * dialog's button handlers call back into the presenter, or into the navigator, so the presenter
 * decides what happens next.
 */
package com.cyvarel.ngbt.android.app.wellness.personality.menu

import androidx.fragment.app.DialogFragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyEntity
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import javax.inject.Inject

class WellnessPersonalityMenuFragment: TiledMenuFragment<TileItem, WellnessPersonalityView, WellnessPersonalityMenuPresenter>(),
        WellnessPersonalityView {

    @Inject
    lateinit var navigator: Navigator

    override fun createPresenter() = VhpApplication.appComponents.presenterWellnessPersonalityMenu()

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    /**
     * The tileKey is ignored, and the navigator parameter is used instead of the injected field;
     * with no args nothing happens, and a first arg that is not a SurveyEntity makes the cast
     * throw.
     */
    override fun tileNavigate(tileKey: String, navigator: Navigator, vararg args: Any?) {
        if (args.isNotEmpty()) {
            args.first().let {
                val entity = it as SurveyEntity
                navigator.navigateToSurvey(activity, entity)
            }
        }
    }


    /**
     * Touches outside this dialog don't close it; if the next survey has no type, its name in the
     * message is null.
     */
    override fun showParticipateInAnotherSurveyDialog(nextSurveyEntity: SurveyEntity, surveyEntity: SurveyEntity) {
        val surveyTypeName = nextSurveyEntity.type?.getUiName(requireContext())
        val appName = getString(R.string.app_name)

        AppointmentDialog.Builder()
                .setMessage(getString(R.string.offer_to_participate_other_survey_message, surveyTypeName, appName))
                .setPositiveButtonNameRes(R.string.start_survey)
                .headerCrossButtonVisible(true)
                .hideNegative(true)
                .setTouchableOutside(false)
                .setListener(object : SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment) {
                        super.onDialogPositiveClick(dialog)
                        // Starts the offered survey, not the one that was just checked.
                        presenter.redirectToSurvey(nextSurveyEntity)
                    }

                    // The neutral action re-runs the presenter's participation check on the
                    // original survey, so the presenter can decide again what to show.
                    override fun onDialogNeutralClick(dialog: DialogFragment) {
                        super.onDialogNeutralClick(dialog)
                        //check again
                        presenter.checkParticipateInSurvey(surveyEntity)
                    }
                })
                .create()
                .show(childFragmentManager, null)
    }


    override fun showRetakeSurveyDialog(surveyEntity: SurveyEntity) {
        // A missing day count is shown as 0, so a survey with totalDaysFromCompletedSurvey null
        // reads as 0 days in the message.
        val numberOfDaysRemaining = surveyEntity.totalDaysFromCompletedSurvey ?: 0
        val surveyTypeName = surveyEntity.type?.getUiName(requireContext())
        val message = getString(R.string.retake_survey_message, numberOfDaysRemaining, surveyTypeName)

        AppointmentDialog.Builder()
                .setMessage(message)
                .setPositiveButtonNameRes(R.string.take_survey)
                .headerCrossButtonVisible(true)
                .hideNegative(true)
                .setListener(object : SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment) {
                        super.onDialogPositiveClick(dialog)
                        presenter.retakeSurvey(surveyEntity)
                    }
                })
                .create()
                .show(childFragmentManager, null)
    }

    override fun showUnavailableForEditDialog() {
        // Declared as a nullable var so the white-label branch below can clear it before the
        // listener captures it.
        var positiveButtonAction: (() -> Unit)? = {
            navigator.navigateToMyGoals(activity)
        }
        // For Fertilligence the button reads "OK" and has no extra action; otherwise it reads "set
        // goals" and opens My Goals.
        val positiveButtonRes = if (WhiteLabelUtils.isFertilligence()) {
            positiveButtonAction = null
            R.string.ok
        } else {
            R.string.set_goals
        }

        AppointmentDialog.Builder()
                .setMessageRes(R.string.unavailable_for_edit_survey_message)
                .setPositiveButtonNameRes(positiveButtonRes)
                .headerCrossButtonVisible(true)
                .hideNegative(true)
                .setListener(object : SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment) {
                        super.onDialogPositiveClick(dialog)
                        // Runs only when an action is set, so in the Fertilligence case the click
                        // just closes the dialog through the base listener.
                        positiveButtonAction?.invoke()
                    }
                })
                .create()
                .show(childFragmentManager, null)
    }

}
