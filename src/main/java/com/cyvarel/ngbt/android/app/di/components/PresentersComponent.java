/*
 * Declares one no-argument method for each presenter type in the app, so that code holding an
 * instance of this interface can get any screen's presenter by calling the matching method. Each
 * method's return type is the only link to its presenter class: the interface says nothing about
 * how the object is built, which dependencies it receives, or whether repeated calls give back the
 * same instance. Those choices belong to whatever implements the interface. No method depends on
 * another, so the methods can be called in any order.
 */
package com.cyvarel.ngbt.android.app.di.components;

import com.cyvarel.ngbt.android.app.account.AccountPresenter;
import com.cyvarel.ngbt.android.app.account.info.MyAccountInfoPresenter;
import com.cyvarel.ngbt.android.app.account.userdetails.base.UserDetailsPresenter;
import com.cyvarel.ngbt.android.app.activity.fitbit.today.TodayFitbitPresenter;
import com.cyvarel.ngbt.android.app.activity.fitbit.week.WeekFitbitPresenter;
import com.cyvarel.ngbt.android.app.activity.menu.fitbit.FitbitMenuPresenter;
import com.cyvarel.ngbt.android.app.activity.menu.step.StepTrackerMenuPresenter;
import com.cyvarel.ngbt.android.app.activity.steps.StepsPresenter;
import com.cyvarel.ngbt.android.app.activity.tracker.ActivityTrackerPresenter;
import com.cyvarel.ngbt.android.app.activity.tracker.add.AddActivityPresenter;
import com.cyvarel.ngbt.android.app.base.device.DeviceSettingsPresenter;
import com.cyvarel.ngbt.android.app.base.device.DeviceSettingsView;
import com.cyvarel.ngbt.android.app.base.patientinfo.language.BaseLanguagePresenter;
import com.cyvarel.ngbt.android.app.calendar.description.CalendarDescriptionPresenter;
import com.cyvarel.ngbt.android.app.calendar.events.CalendarEventsPresenter;
import com.cyvarel.ngbt.android.app.confirmation.ConfirmationPresenter;
import com.cyvarel.ngbt.android.app.conversation.video.VideoAppointmentPresenter;
import com.cyvarel.ngbt.android.app.conversation.video.VideoFragmentPresenter;
import com.cyvarel.ngbt.android.app.diary.addfood.AddFoodPresenter;
import com.cyvarel.ngbt.android.app.diary.barcode.BarcodePresenter;
import com.cyvarel.ngbt.android.app.diary.custom.create.CreateCustomFoodPresenter;
import com.cyvarel.ngbt.android.app.diary.custom.edit.EditCustomFoodPresenter;
import com.cyvarel.ngbt.android.app.diary.detail.food.FoodDetailsPresenter;
import com.cyvarel.ngbt.android.app.diary.editfood.EditFoodPresenter;
import com.cyvarel.ngbt.android.app.diary.food.FoodDiaryPresenter;
import com.cyvarel.ngbt.android.app.diary.hydration.HydrationPresenter;
import com.cyvarel.ngbt.android.app.diary.menu.FoodDiaryAndPlannerMenuPresenter;
import com.cyvarel.ngbt.android.app.diary.nutritionfacts.base.info.NutritionFactsInfoPresenter;
import com.cyvarel.ngbt.android.app.diary.nutritionfacts.general.GeneralNutritionFactsPresenter;
import com.cyvarel.ngbt.android.app.diary.nutritionfacts.my.MyNutritionFactsPresenter;
import com.cyvarel.ngbt.android.app.diary.planner.MealPlannerPresenter;
import com.cyvarel.ngbt.android.app.diary.search.SearchFoodParentPresenter;
import com.cyvarel.ngbt.android.app.diary.search.tabs.custom.CustomSearchFoodListPresenter;
import com.cyvarel.ngbt.android.app.diary.search.tabs.favorite.FavoriteSearchFoodListPresenter;
import com.cyvarel.ngbt.android.app.diary.search.tabs.frequent.FrequentSearchFoodListPresenter;
import com.cyvarel.ngbt.android.app.diary.search.tabs.recent.RecentSearchFoodListPresenter;
import com.cyvarel.ngbt.android.app.diary.search.tabs.recipes.RecipesSearchFoodListPresenter;
import com.cyvarel.ngbt.android.app.diary.stats.StatsFragmentPresenter;
import com.cyvarel.ngbt.android.app.diary.stats.details.tab.StatsDetailTabPresenter;
import com.cyvarel.ngbt.android.app.diary.tab.FoodDiaryTabPresenter;
import com.cyvarel.ngbt.android.app.goals.management.GoalManagementPresenter;
import com.cyvarel.ngbt.android.app.goals.mygoals.MyGoalsPresenter;
import com.cyvarel.ngbt.android.app.goals.profiling.ProfilingGoalsPresenter;
import com.cyvarel.ngbt.android.app.goals.profiling.active.ActiveGoalsTabPresenter;
import com.cyvarel.ngbt.android.app.goals.profiling.active.track.TrackActiveGoalsPresenter;
import com.cyvarel.ngbt.android.app.goals.progress.GoalsProgressPresenter;
import com.cyvarel.ngbt.android.app.goals.tracking.GoalTrackingParentPresenter;
import com.cyvarel.ngbt.android.app.goals.tracking.child.base.GoalTrackingBaseChildPresenter;
import com.cyvarel.ngbt.android.app.healthbackground.HealthBackgroundPresenter;
import com.cyvarel.ngbt.android.app.instruction.VideoInstructionPresenter;
import com.cyvarel.ngbt.android.app.invalidwl.InvalidWlPresenter;
import com.cyvarel.ngbt.android.app.levers.progress.LeversProgressReportPresenter;
import com.cyvarel.ngbt.android.app.levers.tracking.all.AllLeversTrackingPresenter;
import com.cyvarel.ngbt.android.app.levers.tracking.single.LeverTrackingPresenter;
import com.cyvarel.ngbt.android.app.library.MediaLibraryParentPresenter;
import com.cyvarel.ngbt.android.app.library.category.appointments.AppointmentsCategoryPresenter;
import com.cyvarel.ngbt.android.app.library.category.fertilligence.FertilligenceCategoryPresenter;
import com.cyvarel.ngbt.android.app.library.category.fitness.FitnessCategoryPresenter;
import com.cyvarel.ngbt.android.app.library.category.lifestyle.LifestyleCategoryPresenter;
import com.cyvarel.ngbt.android.app.library.category.nutrition.NutritionCategoryPresenter;
import com.cyvarel.ngbt.android.app.library.category.procedureinfo.ProcedureInfoCategoryPresenter;
import com.cyvarel.ngbt.android.app.library.category.recipes.RecipesCategoryPresenter;
import com.cyvarel.ngbt.android.app.library.filter.FilterFragmentPresenter;
import com.cyvarel.ngbt.android.app.library.filter.list.appointments.AppointmentsFilterPresenter;
import com.cyvarel.ngbt.android.app.library.filter.list.focus.base.FocusFilterPresenter;
import com.cyvarel.ngbt.android.app.library.filter.list.language.LanguageFilterPresenter;
import com.cyvarel.ngbt.android.app.library.filter.list.meal.MealTagsFilterPresenter;
import com.cyvarel.ngbt.android.app.library.filter.list.phase.PhaseFilterPresenter;
import com.cyvarel.ngbt.android.app.library.filter.selection.base.SelectionFilterPresenter;
import com.cyvarel.ngbt.android.app.library.list.base.BaseMediaListPresenter;
import com.cyvarel.ngbt.android.app.library.menu.MediaLibraryMenuPresenter;
import com.cyvarel.ngbt.android.app.library.menu.nutrition.MediaLibraryNutritionMenuPresenter;
import com.cyvarel.ngbt.android.app.library.video.player.VideoPlayerPresenter;
import com.cyvarel.ngbt.android.app.login.LoginPresenter;
import com.cyvarel.ngbt.android.app.messenger.question.attachments.AddAttachmentsPresenter;
import com.cyvarel.ngbt.android.app.myzone.login.MyzoneLoginPresenter;
import com.cyvarel.ngbt.android.app.myzone.stats.MyzoneParentPresenter;
import com.cyvarel.ngbt.android.app.myzone.weekly.MyzoneWeeklyProgressPresenter;
import com.cyvarel.ngbt.android.app.onboarding.OnboardingTourPresenter;
import com.cyvarel.ngbt.android.app.onboarding.modulife.ModulifeOnboardingTourPresenter;
import com.cyvarel.ngbt.android.app.overview.OverviewPresenter;
import com.cyvarel.ngbt.android.app.overview.accessdenied.AccessDeniedPresenter;
import com.cyvarel.ngbt.android.app.overview.fertilligence.FertilligenceOverviewPresenter;
import com.cyvarel.ngbt.android.app.password.change.ChangePasswordPresenter;
import com.cyvarel.ngbt.android.app.password.forgot.ForgotPasswordPresenter;
import com.cyvarel.ngbt.android.app.password.reset.ResetPasswordPresenter;
import com.cyvarel.ngbt.android.app.patientpackage.additional.PackageAdditionalListPresenter;
import com.cyvarel.ngbt.android.app.patientpackage.details.PackageListPresenter;
import com.cyvarel.ngbt.android.app.patientpackage.menu.PackageMenuPresenter;
import com.cyvarel.ngbt.android.app.phase.MyPhasePresenter;
import com.cyvarel.ngbt.android.app.priorities.LeversPrioritiesPresenter;
import com.cyvarel.ngbt.android.app.privacy.policy.PrivacyPolicyFragmentPresenter;
import com.cyvarel.ngbt.android.app.profile.MyProfilePresenter;
import com.cyvarel.ngbt.android.app.recipe.RecipePresenter;
import com.cyvarel.ngbt.android.app.registration.step1.RegistrationStep1Presenter;
import com.cyvarel.ngbt.android.app.registration.step2.RegistrationStep2Presenter;
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Presenter;
import com.cyvarel.ngbt.android.app.terms.TermsAndConditionsPresenter;
import com.cyvarel.ngbt.android.app.upcomingevents.edit.EditEventPresenter;
import com.cyvarel.ngbt.android.app.upcomingevents.list.available.AvailableEventsPresenter;
import com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled.ScheduledEventsPresenter;
import com.cyvarel.ngbt.android.app.upcomingevents.menu.MyEventsMenuPresenter;
import com.cyvarel.ngbt.android.app.upcomingevents.reschedule.RescheduleEventPresenter;
import com.cyvarel.ngbt.android.app.weight.bmi.BmiTrackerPresenter;
import com.cyvarel.ngbt.android.app.weight.child.graph.WeightGraphPresenter;
import com.cyvarel.ngbt.android.app.weight.child.update.UpdateWeightPresenter;
import com.cyvarel.ngbt.android.app.weight.menu.WeightTrackerMenuPresenter;
import com.cyvarel.ngbt.android.app.weight.records.WeightRecordsPresenter;
import com.cyvarel.ngbt.android.app.weight.track.TrackWeightPresenter;
import com.cyvarel.ngbt.android.app.wellness.personality.menu.WellnessPersonalityMenuPresenter;
import com.cyvarel.ngbt.android.app.wellness.personality.survey.SurveyPresenter;
import com.cyvarel.ngbt.android.app.wellness.personality.survey.results.SurveyResultsPresenter;
import com.cyvarel.ngbt.android.app.wellness.tracker.WellnessTrackerMenuPresenter;

/** THIS COMPONENT PROVIDES PRESENTERS OBJECTS FOR ALL ACTIVITIES OR FRAGMENTS OF THE APP*/
public interface PresentersComponent {
    /**
     * Every method below is abstract and takes no arguments. A caller therefore cannot pass a
     * view, a screen argument or a context when asking for a presenter, and the implementation
     * must be able to build or find each presenter from what it already holds. Adding a method
     * here obliges each implementing type to supply it. Renaming or removing one breaks each
     * caller that uses it.
     */
    LoginPresenter loginPresenter();

    /**
     * The declared type comes from a base package, so callers see only the members of that base
     * type. Code that needs members of a more specific presenter would have to cast the result or
     * get it through another method.
     */
    SelectionFilterPresenter selectionFilterPresenter();

    /**
     * The method name and the return type differ here, so a search for callers has to use this
     * exact method name rather than the type name. The returned FocusFilterPresenter is also
     * declared in a base package, so the same limit on visible members applies as for the
     * selection filter.
     */
    FocusFilterPresenter focusVideoFilterPresenter();

    /**
     * This method also returns a type from a base package, BaseMediaListPresenter, under a name
     * that drops the Base prefix. Every caller receives the base-typed presenter and cannot reach
     * list-specific members without a cast.
     */
    BaseMediaListPresenter mediaListPresenter();

    /**
     * Callers must use this method name exactly as it is spelled here. Changing it means updating
     * each call site and each implementation at the same time.
     */
    ForgotPasswordPresenter forgoPasswordPresenter();

    /**
     * Each registration step has its own method returning a distinct presenter type. Nothing in
     * this interface ties the steps together or enforces their order, so any sequencing between
     * them lives in the presenters or screens themselves.
     */
    RegistrationStep1Presenter registrationStep1Presenter();

    RegistrationStep2Presenter registrationStep2Presenter();

    RegistrationStep4Presenter registrationStep4Presenter();

    /**
     * This method's name adds "Fragment", which the returned type OverviewPresenter does not have.
     * Lookups should again go by the method name.
     */
    OverviewPresenter overviewFragmentPresenter();

    MediaLibraryParentPresenter mediaLibraryParentPresenter();

    /**
     * Each media library category has its own method and presenter type, from this one down to
     * recipes. None of them share a common return type here, so a caller cannot pick a category
     * presenter generically through this interface.
     */
    FertilligenceCategoryPresenter fertilligenceCategoryPresenter();

    FitnessCategoryPresenter fitnessCategoryPresenter();

    NutritionCategoryPresenter nutritionCategoryPresenter();

    ProcedureInfoCategoryPresenter procedureInfoCategoryPresenter();

    LifestyleCategoryPresenter lifestyleCategoryPresenter();

    AppointmentsCategoryPresenter appointmentsCategoryPresenter();

    AppointmentsFilterPresenter appointmentsFilterPresenter();

    RecipesCategoryPresenter recipesCategoryPresenter();

    FertilligenceOverviewPresenter fertilligenceOverviewPresenter();

    FilterFragmentPresenter filterFragmentPresenter();

    VideoFragmentPresenter videoFragmentPresenter();

    /**
     * The presenter-prefix naming pattern starts here, alongside the presenter-suffix pattern used
     * above. Both patterns coexist in this interface. Unifying them would rename methods that
     * callers and implementations depend on.
     */
    VideoPlayerPresenter presenterVideoPlayer();

    VideoInstructionPresenter videoInstructionPresenter();

    OnboardingTourPresenter onboardingTourPresenter();

    ModulifeOnboardingTourPresenter modulifeOnboardingTourPresenter();

    /**
     * This follows the prefix pattern too. The exact name matters because lookup is by method, not
     * by type.
     */
    MyPhasePresenter presenterMyPhase();

    HealthBackgroundPresenter healthBackgroundPresenter();

    MealTagsFilterPresenter mealTagsFilterPresenter();

    PhaseFilterPresenter phaseFilterPresenter();

    LeversPrioritiesPresenter leversPrioritiesPresenter();

    LeverTrackingPresenter leverTrackingPresenter();

    MyzoneParentPresenter myzoneParentPresenter();

    MyzoneLoginPresenter myzoneLoginPresenter();

    MediaLibraryMenuPresenter mediaLibraryMenuPresenter();

    MediaLibraryNutritionMenuPresenter mediaLibraryNutritionMenuPresenter();

    LanguageFilterPresenter languageFilterPresenter();

    CalendarEventsPresenter calendarEventsPresenter();

    CalendarDescriptionPresenter calendarDescriptionPresenter();

    MyzoneWeeklyProgressPresenter myzoneWeeklyProgressPresenter();

    LeversProgressReportPresenter leversProgressReportPresenter();

    AllLeversTrackingPresenter allLeversTrackingPresenter();

    StepsPresenter stepsPresenter();

    /**
     * From here on, many methods use the prefix pattern for the wellness, weight, survey and
     * account screens. Each still returns its own concrete presenter type.
     */
    WellnessTrackerMenuPresenter presenterWellnessTrackerMenu();

    TrackWeightPresenter presenterTrackWeight();

    BmiTrackerPresenter presenterBmiTracker();

    WeightTrackerMenuPresenter presenterWeightTrackerMenu();

    GoalsProgressPresenter presenterGoalsProgress();

    WellnessPersonalityMenuPresenter presenterWellnessPersonalityMenu();

    UpdateWeightPresenter presenterUpdateWeight();

    WeightGraphPresenter presenterWeightGraph();

    WeightRecordsPresenter presenterWeightRecords();

    SurveyPresenter presenterSurvey();

    SurveyResultsPresenter presenterSurveyResults();

    AccountPresenter presenterAccount();

    PrivacyPolicyFragmentPresenter presenterPrivacyPolicy();

    MyAccountInfoPresenter presenterMyAccountInfo();

    /**
     * UserDetailsPresenter comes from a base package, so callers get only the base type's members,
     * as with the other base-typed methods in this interface.
     */
    UserDetailsPresenter presenterUserDetails();

    /**
     * The name languagePresenter returns BaseLanguagePresenter, which is a base-package type. The
     * name does not carry the Base prefix.
     */
    BaseLanguagePresenter languagePresenter();

    TermsAndConditionsPresenter presenterTermsAndConditions();

    FoodDiaryAndPlannerMenuPresenter presenterFoodDiaryAndPlannerMenu();

    FoodDiaryPresenter presenterFoodDiary();

    /**
     * The name allGoalsPresenter returns ProfilingGoalsPresenter. Anyone tracing the
     * profiling-goals screen must look for this method name.
     */
    ProfilingGoalsPresenter allGoalsPresenter();

    StepTrackerMenuPresenter presenterStepTrackerMenu();

    /**
     * This is the only method with a parameterized return type. The type argument fixes the
     * presenter's view type to DeviceSettingsView, so callers get a presenter already typed for
     * that view without an unchecked cast. It is also the only reason DeviceSettingsView is
     * imported in this file.
     */
    DeviceSettingsPresenter<DeviceSettingsView> presenterDeviceSettings();

    MealPlannerPresenter mealPlannerPresenter();

    GoalManagementPresenter goalManagementPresenter();

    /**
     * Active goals have two separate methods, one for the tab and one for tracking. They return
     * different presenter types, so a screen must call the one matching its own presenter class.
     */
    ActiveGoalsTabPresenter activeGoalsTabPresenter();

    TrackActiveGoalsPresenter trackActiveGoalsPresenter();

    ConfirmationPresenter presenterConfirmation();

    MyGoalsPresenter myGoalsPresenter();

    GoalTrackingParentPresenter goalTrackingParentPresenter();

    /**
     * This method returns a presenter type from a base package. Child goal-tracking screens that
     * call it all receive the same declared base type.
     */
    GoalTrackingBaseChildPresenter goalTrackingBaseChildPresenter();

    FoodDiaryTabPresenter presenterFoodDiaryTab();

    RecipePresenter recipePresenter();

    /**
     * The five search-tab presenters each have their own method and concrete type, ending with the
     * recent tab. The parent search screen's presenter is supplied separately further down.
     */
    CustomSearchFoodListPresenter presenterCustomSearchFood();

    RecipesSearchFoodListPresenter presenterRecipesSearchFood();

    FrequentSearchFoodListPresenter presenterFrequentSearchFood();

    FavoriteSearchFoodListPresenter presenterFavoriteSearchFood();

    RecentSearchFoodListPresenter presenterRecentSearchFood();

    AddFoodPresenter presenterAddFood();

    EditCustomFoodPresenter presenterEditCustomFood();

    /**
     * The package menu, the package list and the additional package list each get a distinct
     * presenter type. The access-denied presenter sits between them in declaration order, which
     * carries no meaning in an interface.
     */
    PackageMenuPresenter packageMenuPresenter();

    AccessDeniedPresenter accessDeniedPresenter();

    PackageListPresenter packageListPresenter();

    PackageAdditionalListPresenter packageAdditionalListPresenter();

    ResetPasswordPresenter presenterResetPassword();

    ChangePasswordPresenter presenterChangePassword();

    HydrationPresenter presenterHydration();

    VideoAppointmentPresenter videoAppointmentPresenter();

    AddAttachmentsPresenter addAttachmentsPresenter();

    MyProfilePresenter presenterMyProfile();

    MyEventsMenuPresenter myEventsMenuPresenter();

    ScheduledEventsPresenter scheduledEventsPresenter();

    AvailableEventsPresenter availableEventsPresenter();

    RescheduleEventPresenter rescheduleEventPresenter();

    EditEventPresenter editEventPresenter();

    /**
     * The returned type is declared in a base info package. The general and personal
     * nutrition-facts presenters that follow each have their own method and concrete type.
     */
    NutritionFactsInfoPresenter presenterNutritionFactsInfo();

    GeneralNutritionFactsPresenter presenterGeneralNutritionFacts();

    MyNutritionFactsPresenter presenterMyNutritionFacts();

    /**
     * This supplies the parent presenter for food search. It is separate from the five tab
     * presenters declared above.
     */
    SearchFoodParentPresenter presenterSearchFoodParent();

    FoodDetailsPresenter presenterFoodDetails();

    StatsFragmentPresenter presenterStatsFragment();

    StatsDetailTabPresenter presenterStatsDetailTab();

    EditFoodPresenter presenterEditFood();

    CreateCustomFoodPresenter presenterCreateCustomFood();

    /**
     * The Fitbit menu, today and week screens each get a separate presenter type. Nothing here
     * links them, so any data they share must come from how the implementation builds them.
     */
    FitbitMenuPresenter presenterFitbitMenu();

    TodayFitbitPresenter presenterTodayFitbit();

    WeekFitbitPresenter presenterWeekFitbit();

    ActivityTrackerPresenter presenterActivityTracker();

    AddActivityPresenter presenterAddActivity();

    /**
     * The word Presenter appears both as a prefix and a suffix in this method name. Callers must
     * use this exact name.
     */
    BarcodePresenter presenterBarcodePresenter();

    /**
     * This is the last provision method. Like every other method here, the interface gives it no
     * ordering, scoping or lifetime rule; only its name and return type.
     */
    InvalidWlPresenter presenterInvalidWl();
}
