package com.cyvarel.ngbt.android.app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.account.AccountActivity
import com.cyvarel.ngbt.android.app.activity.menu.fitbit.FitbitMenuActivity
import com.cyvarel.ngbt.android.app.activity.menu.step.StepTrackerMenuActivity
import com.cyvarel.ngbt.android.app.activity.steps.StepsActivity
import com.cyvarel.ngbt.android.app.activity.tracker.TrackerActivity
import com.cyvarel.ngbt.android.app.activity.tracker.model.ActivityItemViewModel
import com.cyvarel.ngbt.android.app.activity.tracker.add.AddTrackerActivity
import com.cyvarel.ngbt.android.app.appointment.scheduler.AppointmentSchedulerActivity
import com.cyvarel.ngbt.android.app.calendar.events.CalendarEventsActivity
import com.cyvarel.ngbt.android.app.confirmation.ConfirmationActivity
import com.cyvarel.ngbt.android.app.conversation.video.VideoAppActivity
import com.cyvarel.ngbt.android.app.diary.barcode.BarcodeActivity
import com.cyvarel.ngbt.android.app.diary.detail.food.FoodDetailsActivity
import com.cyvarel.ngbt.android.app.diary.nutritionfacts.general.GeneralNutritionFactsActivity
import com.cyvarel.ngbt.android.app.diary.planner.MealPlannerActivity
import com.cyvarel.ngbt.android.app.diary.planner.MealPlannerPreviewActivity
import com.cyvarel.ngbt.android.app.diary.stats.details.StatsDetailActivity
import com.cyvarel.ngbt.android.app.diary.tab.FoodDiaryActivity
import com.cyvarel.ngbt.android.app.enums.MealType
import com.cyvarel.ngbt.android.app.goals.management.GoalManagementActivity
import com.cyvarel.ngbt.android.app.goals.management.GoalManagementType
import com.cyvarel.ngbt.android.app.goals.model.PhaseManagementGoalType
import com.cyvarel.ngbt.android.app.goals.model.ProfilingGoalCreationType
import com.cyvarel.ngbt.android.app.goals.mygoals.MyGoalsActivity
import com.cyvarel.ngbt.android.app.goals.profiling.ProfilingGoalsActivity
import com.cyvarel.ngbt.android.app.goals.profiling.active.ActiveGoalsActivity
import com.cyvarel.ngbt.android.app.goals.progress.GoalsProgressActivity
import com.cyvarel.ngbt.android.app.goals.tracking.GoalTrackingActivity
import com.cyvarel.ngbt.android.app.healthbackground.HealthBackgroundActivity
import com.cyvarel.ngbt.android.app.instruction.VideoInstructionActivity
import com.cyvarel.ngbt.android.app.invalidwl.InvalidWlActivity
import com.cyvarel.ngbt.android.app.levers.progress.LeversProgressReportActivity
import com.cyvarel.ngbt.android.app.levers.tracking.LeverTrackingActivity
import com.cyvarel.ngbt.android.app.library.MediaLibraryActivity
import com.cyvarel.ngbt.android.app.library.filter.FilterActivity
import com.cyvarel.ngbt.android.app.library.menu.MediaLibraryMenuActivity
import com.cyvarel.ngbt.android.app.library.video.player.VideoPlayerActivity
import com.cyvarel.ngbt.android.app.login.LoginActivity
import com.cyvarel.ngbt.android.app.messenger.MessengerActivity
import com.cyvarel.ngbt.android.app.messenger.attachments.AttachmentsActivity
import com.cyvarel.ngbt.android.app.messenger.question.NewQuestionActivity
import com.cyvarel.ngbt.android.app.myzone.login.MyzoneLoginActivity
import com.cyvarel.ngbt.android.app.myzone.stats.MyzoneActivity
import com.cyvarel.ngbt.android.app.myzone.weekly.MyzoneWeeklyProgressActivity
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.DurationType
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.entity.LoggedFoodEntry
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverType
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.network.entity.media.VideoLibEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType
import com.cyvarel.ngbt.android.app.onboarding.OnboardingTourActivity
import com.cyvarel.ngbt.android.app.overview.OverviewActivity
import com.cyvarel.ngbt.android.app.password.change.ChangePasswordActivity
import com.cyvarel.ngbt.android.app.password.forgot.ForgotPasswordActivity
import com.cyvarel.ngbt.android.app.patientpackage.PackageActivity
import com.cyvarel.ngbt.android.app.preference.SettingsPreference
import com.cyvarel.ngbt.android.app.priorities.LeversPrioritiesActivity
import com.cyvarel.ngbt.android.app.privacy.policy.PrivacyPolicyActivity
import com.cyvarel.ngbt.android.app.procedure.ProgressToProcedureActivity
import com.cyvarel.ngbt.android.app.profile.MyProfileActivity
import com.cyvarel.ngbt.android.app.recipe.RecipeActivity
import com.cyvarel.ngbt.android.app.registration.RegistrationActivity
import com.cyvarel.ngbt.android.app.registration.device.UserDeviceActivity
import com.cyvarel.ngbt.android.app.server.change.ChangeServerActivity
import com.cyvarel.ngbt.android.app.settings.SettingsActivity
import com.cyvarel.ngbt.android.app.terms.TermsAndConditionsActivity
import com.cyvarel.ngbt.android.app.upcomingevents.UpcomingEventsActivity
import com.cyvarel.ngbt.android.app.upcomingevents.edit.EditEventActivity
import com.cyvarel.ngbt.android.app.upcomingevents.reschedule.RescheduleActivity
import com.cyvarel.ngbt.android.app.utils.file.FileUtils
import com.cyvarel.ngbt.android.app.weight.bmi.BmiTrackerActivity
import com.cyvarel.ngbt.android.app.weight.menu.WeightTrackerMenuActivity
import com.cyvarel.ngbt.android.app.weight.records.WeightRecordsActivity
import com.cyvarel.ngbt.android.app.weight.track.TrackWeightActivity
import com.cyvarel.ngbt.android.app.wellness.personality.survey.SurveyActivity
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Starts every screen of the app with the intent its activity builds, and the outside apps (web,
 * e-mail, gallery, camera, store, file viewers). A null context does nothing; screens that
 * answer a result are started from the activity with their [ActivityRequestCode]. Login, overview
 * and registration start a new task, so that the screens before them are gone.
 */
@Singleton
class Navigator @Inject constructor(private val settingsPreference: SettingsPreference) {

    // region Entry, login, registration
    @JvmOverloads
    fun navigateToLogin(context: Context?, isRooted: Boolean = false) =
        startNewTask(context) { LoginActivity.getIntent(it, isRooted) }

    fun navigateToLogin(context: Context?, error4xxEntity: Error4xxEntity?) =
        startNewTask(context) { LoginActivity.getTokenExpiredIntent(it, error4xxEntity) }

    fun navigateToOverview(context: Context?) = startNewTask(context) { OverviewActivity.getIntent(it) }

    fun navigateRegistrationStep1(context: Context?, code: String?) =
        startNewTask(context) { RegistrationActivity.getRegistrationStep1Intent(it, code) }

    fun navigateToUserDevice(context: Context?) = start(context) { UserDeviceActivity.getIntent(it) }

    fun navigateToOnboardingTour(context: Context?) = startNewTask(context) { OnboardingTourActivity.getIntent(it) }

    fun navigateToForgotPassword(context: Context?) = start(context) { ForgotPasswordActivity.getIntent(it) }

    fun navigateToChangePassword(context: Context?) = start(context) { ChangePasswordActivity.getIntent(it) }

    fun navigateToInvalidWl(context: Context?, wlPrefix: String) = start(context) { InvalidWlActivity.getIntent(it, wlPrefix) }

    fun navigateToTermsAndConditions(context: Context?) = start(context) { TermsAndConditionsActivity.getIntent(it) }

    fun navigateToConfirmation(context: Context?) = start(context) { ConfirmationActivity.getIntent(it) }

    fun navigateToPrivacyPolicy(context: Context?) = start(context) { PrivacyPolicyActivity.getIntent(it) }

    fun navigateToChangeServer(context: Context?) = start(context) { ChangeServerActivity.getIntent(it) }
    // endregion

    // region Overview, menus, profile, account
    fun navigateToVideoInstruction(context: Context?) = start(context) { VideoInstructionActivity.getIntent(it) }

    fun navigateToMyProfile(context: Context?) = start(context) { MyProfileActivity.getIntent(it) }

    fun navigateToAccount(context: Context?) = start(context) { AccountActivity.getIntent(it) }

    fun navigateToPatientPackage(context: Context?, hasAdditionalPackage: Boolean) =
        start(context) { PackageActivity.getIntent(it, hasAdditionalPackage) }

    fun navigateToSettings(context: Context?) = start(context) {
        settingsPreference.isInSettings = true
        SettingsActivity.getIntent(it)
    }

    fun navigateToMediaLibraryMenu(context: Context?) = start(context) { MediaLibraryMenuActivity.getIntent(it) }

    fun navigateToMediaLibraryNutritionMenu(context: Context?) =
        start(context) { MediaLibraryMenuActivity.getNutritionMenuIntent(it) }

    fun navigateToWeightTrackerMenu(context: Context?) = start(context) { WeightTrackerMenuActivity.getIntent(it) }

    fun navigateToStepTrackerMenu(context: Context?) = start(context) { StepTrackerMenuActivity.getIntent(it) }

    fun navigateToFitbitMenu(context: Context?) = start(context) { FitbitMenuActivity.getIntent(it) }
    // endregion

    // region Food diary, nutrition, meal planner, recipes
    fun navigateToMyFoodDiary(context: Context?, date: Calendar) = start(context) { FoodDiaryActivity.getIntent(it, date) }

    fun navigateToAddFood(context: Context?, foodEntry: FoodEntry, mealType: MealType? = null, date: Calendar? = null) =
        start(context) { FoodDetailsActivity.getAddFoodIntent(it, foodEntry, mealType, date) }

    fun navigateToAddFoodActivityForResult(activity: Activity?, foodEntry: FoodEntry, mealType: MealType?) =
        startForResult(activity, ActivityRequestCode.ADD_FOOD) {
            FoodDetailsActivity.getAddFoodIntent(it, foodEntry, mealType, null)
        }

    fun navigateToAddCustomFoodActivityForResult(activity: Activity?) =
        startForResult(activity, ActivityRequestCode.NEW_CUSTOM_FOOD) { FoodDetailsActivity.getNewCustomFoodIntent(it) }

    fun navigateToEditCustomFoodActivityForResult(activity: Activity?, entry: LoggedFoodEntry) =
        startForResult(activity, ActivityRequestCode.EDIT_FOOD) { FoodDetailsActivity.getEditFoodIntent(it, entry, true) }

    fun navigateToNutritionFacts(context: Context?, foodEntry: FoodEntry) =
        start(context) { GeneralNutritionFactsActivity.getIntent(it, foodEntry) }

    fun navigateToStatsDetail(context: Context?) = start(context) { StatsDetailActivity.getIntent(it) }

    fun navigateToBarcodeActivityForResult(activity: Activity?) =
        startForResult(activity, ActivityRequestCode.BARCODE) { BarcodeActivity.getIntent(it) }

    fun navigateToMealPlanner(context: Context?) = start(context) { MealPlannerActivity.getIntent(it) }

    fun navigateToMealPlanerPreview(context: Context?, mealPlanId: Int) =
        start(context) { MealPlannerPreviewActivity.getIntent(it, mealPlanId) }

    fun navigateToRecipe(context: Context?, recipeId: Int) = start(context) { RecipeActivity.getIntent(it, recipeId) }

    fun navigateToRecipe(context: Context?, item: MediaItemEntity) = start(context) { RecipeActivity.getIntent(it, item) }
    // endregion

    // region Weight, activity, steps, MyZone
    fun navigateToTrackWeight(context: Context?) = start(context) { TrackWeightActivity.getIntent(it) }

    fun navigateToWeightRecords(context: Context?) = start(context) { WeightRecordsActivity.getIntent(it) }

    fun navigateToBmi(context: Context?) = start(context) { BmiTrackerActivity.getIntent(it) }

    fun navigateToActivityTracker(context: Context?) = start(context) { TrackerActivity.getIntent(it) }

    fun navigateToAddActivity(context: Context?) = start(context) { AddTrackerActivity.getAddActivityIntent(it) }

    fun navigateToEditActivity(context: Context?, item: ActivityItemViewModel) =
        start(context) { AddTrackerActivity.getEditActivityIntent(it, item) }

    @JvmOverloads
    fun navigateToSteps(context: Context?, enableMobilePedometer: Boolean = false) =
        start(context) { StepsActivity.getIntent(it, enableMobilePedometer) }

    fun navigateToMyzone(context: Context?) = start(context) { MyzoneActivity.getIntent(it) }

    fun navigateToMyzoneWeeklyProgress(context: Context?) = start(context) { MyzoneWeeklyProgressActivity.getIntent(it) }

    fun navigateToMyzoneLoginActivityForResult(activity: Activity?) =
        startForResult(activity, ActivityRequestCode.MY_ZONE_LINK_ACCOUNT) { MyzoneLoginActivity.getIntent(it) }

    fun navigateToDeviceLocationSettings(context: Context?) =
        start(context) { Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS) }
    // endregion

    // region Goals, levers, surveys, health background, procedure
    fun navigateToMyGoals(context: Context?) = start(context) { MyGoalsActivity.getIntent(it) }

    fun navigateToGoalsProgress(context: Context?) = start(context) { GoalsProgressActivity.getIntent(it) }

    fun navigateToActiveGoals(context: Context?, goalId: Int) = start(context) { ActiveGoalsActivity.getIntent(it, goalId) }

    fun navigateToGoalTracking(context: Context?, goalType: PhaseManagementGoalType) =
        start(context) { GoalTrackingActivity.getIntent(it, goalType) }

    fun navigateToProfilingGoalsActivityForResult(activity: Activity?, surveyType: SurveyType) =
        startForResult(activity, ActivityRequestCode.PROFILING_GOALS) { ProfilingGoalsActivity.getIntent(it, surveyType) }

    fun navigateToGoalManagementActivityForResult(
        activity: Activity?,
        goalId: Int,
        goalManagementType: GoalManagementType,
        goalCreationType: ProfilingGoalCreationType
    ) = startForResult(activity, ActivityRequestCode.GOAL_MANAGEMENT) {
        GoalManagementActivity.getIntent(it, goalId, goalManagementType, goalCreationType)
    }

    fun navigateToLeverTracking(context: Context?, leverType: LeverType, date: Calendar) =
        start(context) { LeverTrackingActivity.getIntentSingleTracking(it, leverType, date) }

    fun navigateToAllLeversTracking(context: Context?, date: Calendar) =
        start(context) { LeverTrackingActivity.getIntentTrackingAll(it, date) }

    fun navigateToLeverProgressReport(context: Context?) = start(context) { LeversProgressReportActivity.getIntent(it) }

    fun navigateToLeversPriorities(context: Context?) = start(context) { LeversPrioritiesActivity.getIntent(it) }

    fun navigateToSurvey(context: Context?, surveyId: Int) = start(context) { SurveyActivity.getIntent(it, surveyId) }

    fun navigateToSurvey(context: Context?, surveyEntity: SurveyEntity) =
        start(context) { SurveyActivity.getIntent(it, surveyEntity) }

    @JvmOverloads
    fun navigateToHealthBackground(context: Context?, isFromOverview: Boolean = false) =
        start(context) { HealthBackgroundActivity.getIntent(it, isFromOverview) }

    fun navigateToProgressToProcedure(context: Context?) = start(context) { ProgressToProcedureActivity.getIntent(it) }
    // endregion

    // region Media library, video
    fun navigateToMediaLibrary(context: Context?, mediaType: MediaType) =
        start(context) { MediaLibraryActivity.getIntent(it, mediaType, null) }

    fun navigateToMediaFilterForResult(activity: Activity?, mediaType: MediaType, folderId: Int) =
        startForResult(activity, ActivityRequestCode.MEDIA_LIBRARY_FILTER) { FilterActivity.getIntent(it, mediaType, folderId) }

    fun navigateToVideoPlayer(context: Context?, videoLibEntity: VideoLibEntity) =
        start(context) { VideoPlayerActivity.getIntent(it, videoLibEntity) }
    // endregion

    // region Messenger, appointments, events
    fun navigateToMessenger(context: Context?) = start(context) { MessengerActivity.getIntent(it) }

    fun navigateToMessageAttachments(context: Context?, messageId: Int, isGroupEmail: Boolean) =
        start(context) { AttachmentsActivity.getIntent(it, messageId, isGroupEmail) }

    fun navigateToNewQuestion(context: Context?) = start(context) { NewQuestionActivity.getIntent(it) }

    fun navigateToNewQuestionActivityForResult(activity: Activity?) =
        startForResult(activity, ActivityRequestCode.NEW_QUESTION) { NewQuestionActivity.getIntent(it) }

    fun navigateToMyEventsMenu(context: Context?) = start(context) { UpcomingEventsActivity.getMyEventsMenuIntent(it) }

    fun navigateToAvailableEvents(context: Context?) = start(context) { UpcomingEventsActivity.getAvailableEventsIntent(it) }

    fun navigateToCalendarEvents(context: Context?) = start(context) { CalendarEventsActivity.getIntent(it) }

    fun navigateToAppointmentSchedulerForResult(activity: Activity?) =
        startForResult(activity, ActivityRequestCode.ADD_NEW_APPOINTMENT) { AppointmentSchedulerActivity.getIntent(it) }

    fun navigateToAppointmentSchedulerForResult(activity: Activity?, appointmentType: AppointmentType, durationType: DurationType) =
        startForResult(activity, ActivityRequestCode.ADD_NEW_APPOINTMENT) {
            AppointmentSchedulerActivity.getIntent(it, appointmentType, durationType)
        }

    fun navigateToEditAppointmentActivityForResult(activity: Activity?, entity: UpcomingEventEntity) =
        startForResult(activity, ActivityRequestCode.EDIT_APPOINTMENT) { EditEventActivity.getIntent(it, entity) }

    fun navigateToRescheduleAppointmentActivityForResult(activity: Activity?, entity: UpcomingEventEntity) =
        startForResult(activity, ActivityRequestCode.RESCHEDULE_EVENT) { RescheduleActivity.getIntent(it, entity) }

    fun navigateToVideoAppointment(context: Context?, entity: UpcomingEventEntity) =
        start(context) { VideoAppActivity.getIntent(it, entity) }
    // endregion

    // region Outside the app
    /** Opens the online store of the backend the app is built for. */
    fun navigateToOnlineStore(context: Context?) = start(context) { viewIntent(it.getString(R.string.store_url)) }

    fun navigateToWebPage(context: Context?, url: String) = start(context) { viewIntent(url) }

    fun navigateToImpressumInformation(context: Context?, url: String) = start(context) { viewIntent(url) }

    @JvmOverloads
    fun navigateToNewEmail(context: Context?, email: String?, subject: String? = null, body: String? = null) =
        start(context) {
            Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email.orEmpty(), null))
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(email.orEmpty()))
                .apply {
                    subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
                    body?.let { putExtra(Intent.EXTRA_TEXT, it) }
                }
        }

    /** Opens this app's page in the store; the web page stands in when no store app is there. */
    fun openPlayMarketForUpdate(context: Context?) {
        context ?: return
        if (!tryStart(context) { viewIntent(MARKET_DETAILS + it.packageName) }) {
            start(context) { viewIntent(PLAY_STORE_DETAILS + it.packageName) }
        }
    }

    /**
     * Shows a downloaded file in another app; when no app can open its type, the store is searched
     * for one.
     */
    fun openFileOtherApp(context: Context?, file: File) {
        context ?: return
        val opened = tryStart(context) {
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileUtils.getUriForFile(it, file), FileUtils.getIntentTypeForFile(it, file.name))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        if (!opened) {
            start(context) { viewIntent(MARKET_SEARCH + FileUtils.getMarketSearchQuery(it, file.name)) }
        }
    }

    fun navigateToGalleryActivityForResult(activity: Activity?) =
        startForResult(activity, ActivityRequestCode.PHOTO_FROM_GALLERY) {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType(IMAGE_TYPE)
        }

    /**
     * The camera writes the photo into a new file of the app; its uri is returned, because the
     * camera's result carries none.
     */
    fun navigateToCameraActivityForResult(activity: Activity?): Uri? {
        activity ?: return null
        val photoUri = FileUtils.getUriForFile(activity, FileUtils.getTempOutputPictureFile(activity)) ?: return null
        val started = tryStartForResult(activity, ActivityRequestCode.PHOTO_FROM_CAMERA) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return if (started) photoUri else null
    }
    // endregion

    private fun viewIntent(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    private fun start(context: Context?, intentOf: (Context) -> Intent) {
        tryStart(context, intentOf)
    }

    /** A context that is no activity (a service, the application) needs a task of its own. */
    private fun tryStart(context: Context?, intentOf: (Context) -> Intent): Boolean {
        context ?: return false
        val intent = intentOf(context)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (exception: ActivityNotFoundException) {
            false
        }
    }

    private fun startNewTask(context: Context?, intentOf: (Context) -> Intent) =
        start(context) { intentOf(it).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) }

    private fun startForResult(activity: Activity?, requestCode: ActivityRequestCode, intentOf: (Context) -> Intent) {
        tryStartForResult(activity, requestCode, intentOf)
    }

    private fun tryStartForResult(activity: Activity?, requestCode: ActivityRequestCode, intentOf: (Context) -> Intent): Boolean {
        activity ?: return false
        return try {
            activity.startActivityForResult(intentOf(activity), requestCode.value)
            true
        } catch (exception: ActivityNotFoundException) {
            false
        }
    }

    private companion object {
        const val IMAGE_TYPE = "image/*"
        const val MARKET_DETAILS = "market://details?id="
        const val PLAY_STORE_DETAILS = "https://play.google.com/store/apps/details?id="
        const val MARKET_SEARCH = "market://search?q="
    }
}
