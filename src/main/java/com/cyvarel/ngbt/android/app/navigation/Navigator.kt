/*
 * Each public method picks a launcher and an intent builder. start is used for ordinary screens,
 * startNewTask for screens that empty the back stack, startForResult for screens whose answer the
 * caller reads by request code, and the try variants where a fallback depends on whether any app
 * handled the intent. The builder lambda runs only after the null check, so it always gets a
 * non-null context, and screen() composes the activity class name with the fragment extras. A
 * missing target app is swallowed as ActivityNotFoundException. Only the store update, file
 * opening and camera flows look at the outcome. navigateToSettings is the only method that writes
 * shared state, through settingsPreference.
 */
package com.cyvarel.ngbt.android.app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import androidx.core.os.bundleOf
import com.cyvarel.ngbt.android.app.BuildConfig
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.preference.SettingsPreference
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.utils.file.FileUtils
import java.io.File
import java.io.Serializable
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Starts every screen of the app, and the outside apps (web, e-mail, gallery, camera, store, file
 * viewers). A screen is its activity hosting its main fragment (see [BaseActivity]), started with
 * the extras and arguments its fragment reads; activities and fragments are named by class name, so
 * that the navigator doesn't depend on the screens it opens. Screen values that travel in extras
 * (entities, enums) are [Serializable]. A null context does nothing. Screens that answer a result
 * are started from the activity with their [ActivityRequestCode]. Login, overview, registration and
 * the onboarding tour start a new task, so the screens before them are gone.
 */
@Singleton
class Navigator @Inject constructor(private val settingsPreference: SettingsPreference) {

    // region Entry, login, registration
    @JvmOverloads
    fun navigateToLogin(context: Context?, isRooted: Boolean = false) =
        startNewTask(context) { screen(it, "login.LoginActivity", "login.LoginFragment", bundleOf("IS_DEVICE_ROOTED" to isRooted)) }

    /** The login screen after the session ended, showing why ([error4xxEntity]: an Error4xxEntity). */
    fun navigateToLogin(context: Context?, error4xxEntity: Serializable?) =
        startNewTask(context) { screen(it, "login.LoginActivity", "login.LoginFragment", bundleOf("UNAUTHORISED_ERROR_KEY" to error4xxEntity)) }

    /**
     * startNewTask already adds NEW_TASK and CLEAR_TASK; CLEAR_TOP is added on top of those here.
     */
    fun navigateToOverview(context: Context?) = startNewTask(context) {
        // The white-label check swaps only the fragment; the activity is OverviewActivity either
        // way.
        val fragment = if (WhiteLabelUtils.isFertilligence()) "overview.fertilligence.FertilligenceOverviewFragment" else "overview.OverviewFragment"
        screen(it, "overview.OverviewActivity", fragment).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    /**
     * code may be null; bundleOf then stores REGISTRATION_CODE with a null value, so the key is
     * present in the fragment arguments but holds nothing.
     */
    fun navigateRegistrationStep1(context: Context?, code: String?) = startNewTask(context) {
        screen(it, "registration.RegistrationActivity", "registration.step1.RegistrationStep1Fragment", bundleOf("REGISTRATION_CODE" to code))
    }

    /**
     * Unlike the other registration entry, this keeps the back stack, and it always passes
     * is_registration_step_one as true.
     */
    fun navigateToUserDevice(context: Context?) = start(context) {
        screen(it, "registration.device.UserDeviceActivity", "registration.device.UserDeviceFragment", bundleOf("is_registration_step_one" to true))
    }

    /**
     * The task is cleared as for login, so the tour becomes the only screen; the white-label check
     * picks the fragment, not the activity.
     */
    fun navigateToOnboardingTour(context: Context?) = startNewTask(context) {
        val fragment = if (WhiteLabelUtils.isModulife()) "onboarding.modulife.ModulifeOnboardingTourFragment" else "onboarding.OnboardingTourFragment"
        screen(it, "onboarding.OnboardingTourActivity", fragment)
    }

    fun navigateToForgotPassword(context: Context?) =
        start(context) { screen(it, "password.forgot.ForgotPasswordActivity", "password.forgot.ForgotPasswordFragment") }

    fun navigateToChangePassword(context: Context?) =
        start(context) { screen(it, "password.change.ChangePasswordActivity", "password.change.ChangePasswordFragment") }

    /**
     * wlPrefix reaches the fragment only as the WL_PREFIX argument.
     */
    fun navigateToInvalidWl(context: Context?, wlPrefix: String) =
        start(context) { screen(it, "invalidwl.InvalidWlActivity", "invalidwl.InvalidWlFragment", bundleOf("WL_PREFIX" to wlPrefix)) }

    fun navigateToTermsAndConditions(context: Context?) =
        start(context) { screen(it, "terms.TermsAndConditionsActivity", "terms.TermsAndConditionsFragment") }

    fun navigateToConfirmation(context: Context?) =
        start(context) { screen(it, "confirmation.ConfirmationActivity", "confirmation.ConfirmationFragment") }

    fun navigateToPrivacyPolicy(context: Context?) =
        start(context) { screen(it, "privacy.policy.PrivacyPolicyActivity", "privacy.policy.PrivacyPolicyFragment") }

    fun navigateToChangeServer(context: Context?) =
        start(context) { screen(it, "server.change.ChangeServerActivity", "server.change.ChangeServerFragment") }
    // endregion

    // region Overview, menus, profile, account
    fun navigateToVideoInstruction(context: Context?) =
        start(context) { screen(it, "instruction.VideoInstructionActivity", "instruction.VideoInstructionFragment") }

    fun navigateToMyProfile(context: Context?) = start(context) { screen(it, "profile.MyProfileActivity", "profile.MyProfileFragment") }

    fun navigateToAccount(context: Context?) = start(context) { screen(it, "account.AccountActivity", "account.AccountFragment") }

    /** The package menu when the patient has an additional package, else the package itself. */
    fun navigateToPatientPackage(context: Context?, hasAdditionalPackage: Boolean) = start(context) {
        // hasAdditionalPackage chooses only the fragment; both choices run inside PackageActivity.
        val fragment = if (hasAdditionalPackage) "patientpackage.menu.PackageMenuFragment" else "patientpackage.details.PackageListFragment"
        screen(it, "patientpackage.PackageActivity", fragment)
    }

    fun navigateToSettings(context: Context?) = start(context) {
        // This is set inside the builder, so it happens only when context is not null, and it
        // happens before startActivity is tried, so it stays set even if the activity cannot be
        // found.
        settingsPreference.isInSettings = true
        screen(it, "settings.SettingsActivity", "settings.SettingsFragment")
    }

    /**
     * The two library menus share MediaLibraryMenuActivity and differ only in the fragment they
     * host.
     */
    fun navigateToMediaLibraryMenu(context: Context?) =
        start(context) { screen(it, "library.menu.MediaLibraryMenuActivity", "library.menu.MediaLibraryMenuFragment") }

    fun navigateToMediaLibraryNutritionMenu(context: Context?) =
        start(context) { screen(it, "library.menu.MediaLibraryMenuActivity", "library.menu.nutrition.MediaLibraryNutritionMenuFragment") }

    fun navigateToWeightTrackerMenu(context: Context?) =
        start(context) { screen(it, "weight.menu.WeightTrackerMenuActivity", "weight.menu.WeightTrackerMenuFragment") }

    fun navigateToStepTrackerMenu(context: Context?) =
        start(context) { screen(it, "activity.menu.step.StepTrackerMenuActivity", "activity.menu.step.StepTrackerMenuFragment") }

    fun navigateToFitbitMenu(context: Context?) =
        start(context) { screen(it, "activity.menu.fitbit.FitbitMenuActivity", "activity.menu.fitbit.FitbitMenuFragment") }

    // The tile menus' targets (MenuTileContentProvider's navigation closures)
    fun navigateToMyAccountInfo(context: Context?) =
        start(context) { screen(it, "account.info.MyAccountInfoActivity", "account.info.MyAccountInfoFragment") }

    /**
     * Each tile-menu target is an ordinary start with no arguments, so its fragment gets an empty
     * bundle.
     */
    fun navigateToWellnessTrackerMenu(context: Context?) =
        start(context) { screen(it, "wellness.tracker.WellnessTrackerMenuActivity", "wellness.tracker.WellnessTrackerMenuFragment") }

    fun navigateToWellnessPersonalityMenu(context: Context?) =
        start(context) { screen(it, "wellness.personality.menu.WellnessPersonalityMenuActivity", "wellness.personality.menu.WellnessPersonalityMenuFragment") }

    fun navigateToFoodDiaryAndPlannerMenu(context: Context?) =
        start(context) { screen(it, "diary.menu.FoodDiaryAndPlannerMenuActivity", "diary.menu.FoodDiaryAndPlannerMenuFragment") }

    fun navigateToTodayFitbit(context: Context?) =
        start(context) { screen(it, "activity.fitbit.today.TodayFitbitActivity", "activity.fitbit.today.TodayFitbitFragment") }

    fun navigateToWeekFitbit(context: Context?) =
        start(context) { screen(it, "activity.fitbit.week.WeekFitbitActivity", "activity.fitbit.week.WeekFitbitFragment") }

    fun navigateToMyPhase(context: Context?) = start(context) { screen(it, "phase.MyPhaseActivity", "phase.MyPhaseFragment") }
    // endregion

    // region Food diary, nutrition, meal planner, recipes
    fun navigateToMyFoodDiary(context: Context?, date: Calendar) =
        start(context) { screen(it, "diary.tab.FoodDiaryActivity", "diary.tab.FoodDiaryTabFragment", bundleOf("FOOD_DIARY_DATE" to date.timeInMillis)) }

    /** Adds [foodEntry] (a FoodEntry) to the diary, for [mealType] (a MealType) on [date] when given. */
    @JvmOverloads
    fun navigateToAddFood(context: Context?, foodEntry: Serializable, mealType: Serializable? = null, date: Calendar? = null) =
        start(context) { addFoodScreen(it, foodEntry, mealType, date) }

    /**
     * This is the same screen as navigateToAddFood but always without a date, and its answer comes
     * back under ADD_FOOD.
     */
    fun navigateToAddFoodActivityForResult(activity: Activity?, foodEntry: Serializable, mealType: Serializable?) =
        startForResult(activity, ActivityRequestCode.ADD_FOOD) { addFoodScreen(it, foodEntry, mealType, null) }

    /**
     * Creating and editing a custom food reuse FoodDetailsActivity with different fragments; the
     * request code tells the caller which one answered.
     */
    fun navigateToAddCustomFoodActivityForResult(activity: Activity?) = startForResult(activity, ActivityRequestCode.NEW_CUSTOM_FOOD) {
        screen(it, "diary.detail.food.FoodDetailsActivity", "diary.custom.create.CreateCustomFoodFragment")
    }

    /** Edits the custom food of [entry] (a LoggedFoodEntry). */
    fun navigateToEditCustomFoodActivityForResult(activity: Activity?, entry: Serializable) = startForResult(activity, ActivityRequestCode.EDIT_FOOD) {
        // The logged entry is the only argument; the edit fragment has nothing else to identify
        // the food.
        screen(it, "diary.detail.food.FoodDetailsActivity", "diary.custom.edit.EditCustomFoodFragment", bundleOf("LOGGED_FOOD_ENTRY_EXTRA_KEY" to entry))
    }

    /** The nutrition facts of [foodEntry] (a FoodEntry). */
    fun navigateToNutritionFacts(context: Context?, foodEntry: Serializable) = start(context) {
        // The food entry goes under FOOD_ENTRY_EXTRA_KEY, the same key the add-food screen uses.
        screen(it, "diary.nutritionfacts.general.GeneralNutritionFactsActivity", "diary.nutritionfacts.general.GeneralNutritionFactsFragment",
            bundleOf("FOOD_ENTRY_EXTRA_KEY" to foodEntry))
    }

    fun navigateToStatsDetail(context: Context?) =
        start(context) { screen(it, "diary.stats.details.StatsDetailActivity", "diary.stats.details.tab.StatsDetailTabFragment") }

    /**
     * The scanned result returns through onActivityResult under the BARCODE code; this method
     * reports nothing itself.
     */
    fun navigateToBarcodeActivityForResult(activity: Activity?) =
        startForResult(activity, ActivityRequestCode.BARCODE) { screen(it, "diary.barcode.BarcodeActivity", "diary.barcode.BarcodeFragment") }

    fun navigateToMealPlanner(context: Context?) = start(context) {
        // DATE_MILLIS_EXTRA is put with a null value, so the key exists in the arguments but
        // carries no date.
        screen(it, "diary.planner.MealPlannerActivity", "diary.planner.MealPlannerFragment", bundleOf("DATE_MILLIS_EXTRA" to null))
    }

    fun navigateToMealPlanerPreview(context: Context?, mealPlanId: Int) = start(context) {
        // The preview hosts the same MealPlannerFragment in its own activity and identifies the
        // plan by MEAL_PLAN_ID_EXTRA instead of a date.
        screen(it, "diary.planner.MealPlannerPreviewActivity", "diary.planner.MealPlannerFragment", bundleOf("MEAL_PLAN_ID_EXTRA" to mealPlanId))
    }

    /**
     * The two recipe overloads fill different keys, an id under MEDIA_ITEM_ID_EXTRA here and the
     * whole item under MEDIA_ITEM_EXTRA below, so the fragment receives only one of them.
     */
    fun navigateToRecipe(context: Context?, recipeId: Int) =
        start(context) { screen(it, "recipe.RecipeActivity", "recipe.RecipeFragment", bundleOf("MEDIA_ITEM_ID_EXTRA" to recipeId)) }

    /** The recipe of the library item [item] (a MediaItemEntity). */
    fun navigateToRecipe(context: Context?, item: Serializable) =
        start(context) { screen(it, "recipe.RecipeActivity", "recipe.RecipeFragment", bundleOf("MEDIA_ITEM_EXTRA" to item)) }
    // endregion

    // region Weight, activity, steps, MyZone
    fun navigateToTrackWeight(context: Context?) =
        start(context) { screen(it, "weight.track.TrackWeightActivity", "weight.track.TrackWeightFragment") }

    fun navigateToWeightRecords(context: Context?) =
        start(context) { screen(it, "weight.records.WeightRecordsActivity", "weight.records.WeightRecordsFragment") }

    fun navigateToBmi(context: Context?) = start(context) { screen(it, "weight.bmi.BmiTrackerActivity", "weight.bmi.BmiTrackerFragment") }

    fun navigateToActivityTracker(context: Context?) =
        start(context) { screen(it, "activity.tracker.TrackerActivity", "activity.tracker.ActivityTrackerFragment") }

    fun navigateToAddActivity(context: Context?) =
        start(context) { screen(it, "activity.tracker.add.AddTrackerActivity", "activity.tracker.add.AddActivityFragment") }

    /** Edits the logged activity [item] (an ActivityItemViewModel). */
    fun navigateToEditActivity(context: Context?, item: Serializable) = start(context) {
        // Adding and editing share one activity and fragment; edit differs only by the
        // LOGGED_ACTIVITY_EXTRA argument.
        screen(it, "activity.tracker.add.AddTrackerActivity", "activity.tracker.add.AddActivityFragment", bundleOf("LOGGED_ACTIVITY_EXTRA" to item))
    }

    /** [enableMobilePedometer]: the steps screen first offers to count steps with the phone. */
    @JvmOverloads
    fun navigateToSteps(context: Context?, enableMobilePedometer: Boolean = false) = start(context) {
        // The flag is always put, as false by default, so the fragment always finds
        // ENABLE_MOBILE_PEDOMETER.
        screen(it, "activity.steps.StepsActivity", "activity.steps.StepsFragment", bundleOf("ENABLE_MOBILE_PEDOMETER" to enableMobilePedometer))
    }

    fun navigateToMyzone(context: Context?) = start(context) { screen(it, "myzone.stats.MyzoneActivity", "myzone.stats.MyzoneParentFragment") }

    fun navigateToMyzoneWeeklyProgress(context: Context?) =
        start(context) { screen(it, "myzone.weekly.MyzoneWeeklyProgressActivity", "myzone.weekly.MyzoneWeeklyProgressFragment") }

    /**
     * The linking result comes back under MY_ZONE_LINK_ACCOUNT.
     */
    fun navigateToMyzoneLoginActivityForResult(activity: Activity?) = startForResult(activity, ActivityRequestCode.MY_ZONE_LINK_ACCOUNT) {
        screen(it, "myzone.login.MyzoneLoginActivity", "myzone.login.MyzoneLoginFragment")
    }

    /**
     * This is a system settings intent, not screen(), so no fragment name or arguments are
     * attached.
     */
    fun navigateToDeviceLocationSettings(context: Context?) = start(context) { Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS) }
    // endregion

    // region Goals, levers, surveys, health background, procedure
    fun navigateToMyGoals(context: Context?) = start(context) { screen(it, "goals.mygoals.MyGoalsActivity", "goals.mygoals.MyGoalsFragment") }

    fun navigateToGoalsProgress(context: Context?) =
        start(context) { screen(it, "goals.progress.GoalsProgressActivity", "goals.progress.GoalsProgressFragment") }

    fun navigateToActiveGoals(context: Context?, goalId: Int) = start(context) {
        // The management type is resolved by reflection to the constant EDIT; if the enum has no
        // such constant, enumConstant returns null and goal_management_extra holds null.
        // Class.forName throws if the class name does not resolve.
        screen(it, "goals.profiling.active.ActiveGoalsActivity", "goals.profiling.active.ActiveGoalsTabFragment",
            bundleOf("GOAL_ID" to goalId, "goal_management_extra" to enumConstant("goals.management.GoalManagementType", "EDIT")))
    }

    /** Tracks the phase-management goal [goalType] (a PhaseManagementGoalType). */
    fun navigateToGoalTracking(context: Context?, goalType: Enum<*>) = start(context) {
        // Only the enum's name string travels, not the enum itself, so the reader must map it back
        // by name.
        screen(it, "goals.tracking.GoalTrackingActivity", "goals.tracking.GoalTrackingParentFragment", bundleOf("PHASE_MANAGEMENT_EXTRA_KEY" to goalType.name))
    }

    /** The goals of the survey [surveyType] (a SurveyType). */
    fun navigateToProfilingGoalsActivityForResult(activity: Activity?, surveyType: Serializable) = startForResult(activity, ActivityRequestCode.PROFILING_GOALS) {
        // The survey type is the only argument; the chosen goals return under PROFILING_GOALS.
        screen(it, "goals.profiling.ProfilingGoalsActivity", "goals.profiling.ProfilingGoalsFragment", bundleOf("SURVEY_TYPE_EXTRA_KEY" to surveyType))
    }

    /** Creates or edits a goal: [goalManagementType] is a GoalManagementType, [goalCreationType] a ProfilingGoalCreationType. */
    fun navigateToGoalManagementActivityForResult(
        activity: Activity?,
        goalId: Int,
        goalManagementType: Serializable,
        goalCreationType: Serializable
    ) = startForResult(activity, ActivityRequestCode.GOAL_MANAGEMENT) {
        // GOAL_ID and goal_management_extra are the same keys navigateToActiveGoals fills, and
        // ProfilingGoalCreationType is added here.
        screen(it, "goals.management.GoalManagementActivity", "goals.management.GoalManagementFragment",
            bundleOf("GOAL_ID" to goalId, "goal_management_extra" to goalManagementType, "ProfilingGoalCreationType" to goalCreationType))
    }

    /** Tracks the lever [leverType] (a LeverType) on [date]. */
    fun navigateToLeverTracking(context: Context?, leverType: Serializable, date: Calendar) = start(context) {
        // The date travels as epoch milliseconds under DATE_MILLIS_EXTRA, the same key the
        // all-levers screen uses.
        screen(it, "levers.tracking.LeverTrackingActivity", "levers.tracking.single.LeverTrackingFragment",
            bundleOf("LEVER_TYPE_EXTRA_KEY" to leverType, "DATE_MILLIS_EXTRA" to date.timeInMillis))
    }

    fun navigateToAllLeversTracking(context: Context?, date: Calendar) = start(context) {
        // Same activity as single-lever tracking; only the fragment differs and no lever type is
        // passed.
        screen(it, "levers.tracking.LeverTrackingActivity", "levers.tracking.all.AllLeversTrackingFragment", bundleOf("DATE_MILLIS_EXTRA" to date.timeInMillis))
    }

    fun navigateToLeverProgressReport(context: Context?) =
        start(context) { screen(it, "levers.progress.LeversProgressReportActivity", "levers.progress.LeversProgressReportFragment") }

    fun navigateToLeversPriorities(context: Context?) =
        start(context) { screen(it, "priorities.LeversPrioritiesActivity", "priorities.LeversPrioritiesFragment") }

    fun navigateToSurvey(context: Context?, surveyId: Int) = start(context) {
        // The two survey overloads differ by key, SURVEY_ID_EXTRA here and SURVEY_ENTITY_EXTRA_KEY
        // below, so the fragment must handle either one.
        screen(it, "wellness.personality.survey.SurveyActivity", "wellness.personality.survey.SurveyFragment", bundleOf("SURVEY_ID_EXTRA" to surveyId))
    }

    /** The survey [surveyEntity] (a SurveyEntity). */
    fun navigateToSurvey(context: Context?, surveyEntity: Serializable) = start(context) {
        screen(it, "wellness.personality.survey.SurveyActivity", "wellness.personality.survey.SurveyFragment", bundleOf("SURVEY_ENTITY_EXTRA_KEY" to surveyEntity))
    }

    /** [isFromOverview]: the questionnaire was asked for by the home screen, so it must be filled. */
    @JvmOverloads
    fun navigateToHealthBackground(context: Context?, isFromOverview: Boolean = false) = start(context) {
        // The flag is put twice under the same key, once in the fragment arguments and once as a
        // plain extra on the activity intent, so both the fragment and the activity can read it.
        screen(it, "healthbackground.HealthBackgroundActivity", "healthbackground.HealthBackgroundFragment", bundleOf(IS_FROM_OVERVIEW to isFromOverview))
            .putExtra(IS_FROM_OVERVIEW, isFromOverview)
    }

    fun navigateToProgressToProcedure(context: Context?) =
        start(context) { screen(it, "procedure.ProgressToProcedureActivity", "procedure.ProgressToProcedureFragment") }
    // endregion

    // region Media library, video
    /** The library of [mediaType] (a MediaType), opened at [mediaTagsEntity] (a MediaTagsEntity) when one is given. */
    fun navigateToMediaLibrary(context: Context?, mediaType: Serializable, mediaTagsEntity: Serializable? = null) = start(context) {
        // When mediaTagsEntity is null, its key is still present with a null value.
        screen(it, "library.MediaLibraryActivity", "library.MediaLibraryParentFragment",
            bundleOf("MEDIA_TYPE_EXTRA_KEY" to mediaType, "MEDIA_TAGS_ENTITY_EXTRA_KEY" to mediaTagsEntity))
    }

    fun navigateToMediaFilterForResult(activity: Activity?, mediaType: Serializable, folderId: Int) = startForResult(activity, ActivityRequestCode.MEDIA_LIBRARY_FILTER) {
        // The folder id is passed with the media type so the filter applies to one folder; the
        // result returns under MEDIA_LIBRARY_FILTER.
        screen(it, "library.filter.FilterActivity", "library.filter.FilterFragment", bundleOf("MEDIA_TYPE_EXTRA_KEY" to mediaType, "MEDIA_FOLDER" to folderId))
    }

    /** Plays the library video [videoLibEntity] (a VideoLibEntity). */
    fun navigateToVideoPlayer(context: Context?, videoLibEntity: Serializable) = start(context) {
        screen(it, "library.video.player.VideoPlayerActivity", "library.video.player.VideoPlayerFragment", bundleOf("VIDEO_LIB_ENTITY_EXTRA_KEY" to videoLibEntity))
    }
    // endregion

    // region Messenger, appointments, events
    fun navigateToMessenger(context: Context?) = start(context) { screen(it, "messenger.MessengerActivity", "messenger.tab.MessagesTabFragment") }

    fun navigateToMessageAttachments(context: Context?, messageId: Int, isGroupEmail: Boolean) = start(context) {
        // The message id and the group flag travel together; the fragment needs both to load the
        // right attachments.
        screen(it, "messenger.attachments.AttachmentsActivity", "messenger.attachments.MessageAttachmentsFragment",
            bundleOf("MESSAGE_ID" to messageId, "IS_GROUP_EMAIL" to isGroupEmail))
    }

    /**
     * This overload and the one for result build the same intent through newQuestionScreen; only
     * the launcher differs.
     */
    fun navigateToNewQuestion(context: Context?) = start(context) { newQuestionScreen(it) }

    fun navigateToNewQuestionActivityForResult(activity: Activity?) =
        startForResult(activity, ActivityRequestCode.NEW_QUESTION) { newQuestionScreen(it) }

    /**
     * Both events screens run in UpcomingEventsActivity and differ only in the fragment.
     */
    fun navigateToMyEventsMenu(context: Context?) =
        start(context) { screen(it, "upcomingevents.UpcomingEventsActivity", "upcomingevents.menu.MyEventsMenuFragment") }

    fun navigateToAvailableEvents(context: Context?) =
        start(context) { screen(it, "upcomingevents.UpcomingEventsActivity", "upcomingevents.list.available.AvailableEventsListFragment") }

    fun navigateToCalendarEvents(context: Context?) =
        start(context) { screen(it, "calendar.events.CalendarEventsActivity", "calendar.events.CalendarEventsFragment") }

    /**
     * Both scheduler overloads answer under ADD_NEW_APPOINTMENT; the second adds the appointment
     * and duration types to the arguments.
     */
    fun navigateToAppointmentSchedulerForResult(activity: Activity?) = startForResult(activity, ActivityRequestCode.ADD_NEW_APPOINTMENT) {
        screen(it, "appointment.scheduler.AppointmentSchedulerActivity", "appointment.scheduler.AppointmentSchedulerParentFragment")
    }

    /** Books an appointment of [appointmentType] (an AppointmentType) and [durationType] (a DurationType). */
    fun navigateToAppointmentSchedulerForResult(activity: Activity?, appointmentType: Serializable, durationType: Serializable) =
        startForResult(activity, ActivityRequestCode.ADD_NEW_APPOINTMENT) {
            screen(it, "appointment.scheduler.AppointmentSchedulerActivity", "appointment.scheduler.AppointmentSchedulerParentFragment",
                bundleOf("APPOINTMENT_TYPE" to appointmentType, "DURATION_TYPE" to durationType))
        }

    /** Edits the appointment [entity] (an UpcomingEventEntity). */
    fun navigateToEditAppointmentActivityForResult(activity: Activity?, entity: Serializable) = startForResult(activity, ActivityRequestCode.EDIT_APPOINTMENT) {
        // Editing, rescheduling and the video call all pass the entity under the shared
        // UPCOMING_EVENT_ENTITY key.
        screen(it, "upcomingevents.edit.EditEventActivity", "upcomingevents.edit.EditEventFragment", bundleOf(UPCOMING_EVENT_ENTITY to entity))
    }

    /** Moves the appointment [entity] (an UpcomingEventEntity) to another time. */
    fun navigateToRescheduleAppointmentActivityForResult(activity: Activity?, entity: Serializable) = startForResult(activity, ActivityRequestCode.RESCHEDULE_EVENT) {
        screen(it, "upcomingevents.reschedule.RescheduleActivity", "upcomingevents.reschedule.RescheduleEventFragment", bundleOf(UPCOMING_EVENT_ENTITY to entity))
    }

    /** Joins the video call of the appointment [entity] (an UpcomingEventEntity). */
    fun navigateToVideoAppointment(context: Context?, entity: Serializable) = start(context) {
        // This intent is not built with screen(); the activity gets the entity as a direct extra,
        // with no fragment name or arguments.
        Intent().setClassName(it, "$APP.conversation.video.VideoAppActivity").putExtra(UPCOMING_EVENT_ENTITY, entity)
    }
    // endregion

    // region Outside the app
    /** Opens the online store of the backend the app is built for. */
    fun navigateToOnlineStore(context: Context?) = start(context) { viewIntent(it.getString(R.string.store_url)) }

    /**
     * A url that no installed app can view ends in the swallowed ActivityNotFoundException, so
     * nothing opens and nothing is reported.
     */
    fun navigateToWebPage(context: Context?, url: String) = start(context) { viewIntent(url) }

    fun navigateToImpressumInformation(context: Context?, url: String) = start(context) { viewIntent(url) }

    @JvmOverloads
    fun navigateToNewEmail(context: Context?, email: String?, subject: String? = null, body: String? = null) = start(context) {
        // A null email becomes an empty string, which gives a mailto with no recipient; the same
        // address is also put into EXTRA_EMAIL.
        Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email.orEmpty(), null))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(email.orEmpty()))
            .apply {
                // Subject and body are added only when given, so null leaves those extras out
                // instead of putting empty text.
                subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
                body?.let { putExtra(Intent.EXTRA_TEXT, it) }
            }
    }

    /** Opens this app's page in the store (by its application id); the web page stands in when no store app is there. */
    fun openPlayMarketForUpdate(context: Context?) {
        context ?: return
        // The market scheme is tried first; tryStart returns false only when no app handles it,
        // and then start opens the https details page in a browser.
        if (!tryStart(context) { viewIntent(MARKET_DETAILS + BuildConfig.APPLICATION_ID) }) {
            start(context) { viewIntent(PLAY_STORE_DETAILS + BuildConfig.APPLICATION_ID) }
        }
    }

    /**
     * Shows a downloaded file in another app; when no app can open its type, the store is searched
     * for one.
     */
    fun openFileOtherApp(context: Context?, file: File) {
        context ?: return
        // FileUtils supplies the uri and the mime type, and the read grant lets the viewing app
        // open that uri.
        val opened = tryStart(context) {
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileUtils.getUriForFile(it, file), FileUtils.getIntentTypeForFile(it, file.name))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        if (!opened) {
            // Failure here means no app could view the type, so the store search query is built
            // from the file name.
            start(context) { viewIntent(MARKET_SEARCH + FileUtils.getMarketSearchQuery(it, file.name)) }
        }
    }

    fun navigateToGalleryActivityForResult(activity: Activity?) = startForResult(activity, ActivityRequestCode.PHOTO_FROM_GALLERY) {
        // The type narrows the picker to images; the picked item comes back under
        // PHOTO_FROM_GALLERY.
        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType(IMAGE_TYPE)
    }

    /**
     * The camera writes the photo into a new file of the app; its uri is returned, because the
     * camera's result carries none.
     */
    fun navigateToCameraActivityForResult(activity: Activity?): Uri? {
        activity ?: return null
        // Returns null without starting anything when no uri can be made for the temp file.
        val photoUri = FileUtils.getUriForFile(activity, FileUtils.getTempOutputPictureFile(activity)) ?: return null
        val started = tryStartForResult(activity, ActivityRequestCode.PHOTO_FROM_CAMERA) {
            // The write grant lets the camera save into the app's uri; EXTRA_OUTPUT names that
            // target.
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // Null tells the caller that no camera app was found; otherwise the caller keeps the uri
        // to read the photo when the result arrives.
        return if (started) photoUri else null
    }
    // endregion

    private fun addFoodScreen(context: Context, foodEntry: Serializable, mealType: Serializable?, date: Calendar?) =
        screen(context, "diary.detail.food.FoodDetailsActivity", "diary.addfood.AddFoodFragment", bundleOf(
            "FOOD_ENTRY_EXTRA_KEY" to foodEntry,
            "AddFoodFragment_FOOD_MEAL_EXTRA" to mealType,
            "AddFoodFragment_FOOD_DATE_EXTRA" to date?.timeInMillis
        ))

    /**
     * Shared by both new-question methods so that the activity and fragment names live in one
     * place.
     */
    private fun newQuestionScreen(context: Context) =
        screen(context, "messenger.question.NewQuestionActivity", "messenger.question.NewQuestionFragment")

    /**
     * The intent of a screen: its activity (named below the app's package), the class name of its
     * main fragment and the fragment's arguments, under the keys [BaseActivity] reads.
     */
    private fun screen(context: Context, activity: String, fragment: String, args: Bundle = Bundle.EMPTY): Intent =
        Intent().setClassName(context, "$APP.$activity")
            .putExtra(FRAGMENT_NAME_EXTRA, "$APP.$fragment")
            .putExtra(FRAGMENT_ARGS_EXTRA, args)

    /** The constant [name] of the app's enum [enumClass], e.g. GoalManagementType.EDIT. */
    private fun enumConstant(enumClass: String, name: String): Serializable? =
        Class.forName("$APP.$enumClass").enumConstants?.firstOrNull { (it as Enum<*>).name == name } as Serializable?

    private fun viewIntent(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /**
     * Drops tryStart's result for callers that have no fallback.
     */
    private fun start(context: Context?, intentOf: (Context) -> Intent) {
        tryStart(context, intentOf)
    }

    /** A context that is no activity (a service, the application) needs a task of its own. */
    private fun tryStart(context: Context?, intentOf: (Context) -> Intent): Boolean {
        // A null context builds nothing and reports false.
        context ?: return false
        val intent = intentOf(context)
        // Intents from startNewTask already carry NEW_TASK; adding it again changes nothing,
        // because flags are OR-ed together.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Only ActivityNotFoundException is caught; any other exception from startActivity reaches
        // the caller.
        return try {
            context.startActivity(intent)
            true
        } catch (exception: ActivityNotFoundException) {
            false
        }
    }

    /**
     * CLEAR_TASK takes effect only together with NEW_TASK, so both are set; the started activity
     * becomes the root of an emptied task.
     */
    private fun startNewTask(context: Context?, intentOf: (Context) -> Intent) =
        start(context) { intentOf(it).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) }

    /**
     * Drops the result of tryStartForResult for callers that do not need it.
     */
    private fun startForResult(activity: Activity?, requestCode: ActivityRequestCode, intentOf: (Context) -> Intent) {
        tryStartForResult(activity, requestCode, intentOf)
    }

    private fun tryStartForResult(activity: Activity?, requestCode: ActivityRequestCode, intentOf: (Context) -> Intent): Boolean {
        // Unlike tryStart, no NEW_TASK is added, because the context is always an activity here.
        activity ?: return false
        return try {
            // requestCode.value is the int that onActivityResult receives; the builder gets the
            // activity itself as its context.
            activity.startActivityForResult(intentOf(activity), requestCode.value)
            true
        } catch (exception: ActivityNotFoundException) {
            false
        }
    }

    private companion object {
        /**
         * Prefixes every relative name, so "login.LoginActivity" becomes the full class name under
         * this package; screens are resolved only inside the app.
         */
        const val APP = "com.cyvarel.ngbt.android.app"
        /**
         * These two keys must match the ones the hosting activity reads, or it cannot find its
         * fragment or its arguments.
         */
        const val FRAGMENT_NAME_EXTRA = "name.fragment.extra"
        const val FRAGMENT_ARGS_EXTRA = "args.fragment.extra"
        /**
         * Shared by the edit, reschedule and video-call intents.
         */
        const val UPCOMING_EVENT_ENTITY = "UPCOMING_EVENT_ENTITY_EXTRA_KEY"
        const val IS_FROM_OVERVIEW = "IS_FROM_OVERVIEW"

        const val IMAGE_TYPE = "image/*"
        /**
         * These prefixes are completed with the application id or a search query; the https form
         * is used only when no app takes the market scheme.
         */
        const val MARKET_DETAILS = "market://details?id="
        const val PLAY_STORE_DETAILS = "https://play.google.com/store/apps/details?id="
        const val MARKET_SEARCH = "market://search?q="
    }
}
