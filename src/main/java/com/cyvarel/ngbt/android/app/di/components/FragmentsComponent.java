/*
 * Declares 85 void inject overloads, one per fragment type, drawn from the account, activity
 * tracking, appointment, calendar, conversation, diary, goals, library, login, onboarding,
 * overview, package, registration, events, weight and wellness packages. A caller hands a fragment
 * to inject, and the compiler binds the call to the overload that best matches the argument's
 * static type. The interface holds no state and no bodies, so what injection does is set entirely
 * by the implementing class. The declarations are independent of one another, and their order,
 * which mirrors the sorted imports, has no effect.
 */
package com.cyvarel.ngbt.android.app.di.components;

import com.cyvarel.ngbt.android.app.account.AccountFragment;
import com.cyvarel.ngbt.android.app.account.info.MyAccountInfoFragment;
import com.cyvarel.ngbt.android.app.account.userdetails.AccountUserDetailsFragment;
import com.cyvarel.ngbt.android.app.activity.fitbit.today.TodayFitbitFragment;
import com.cyvarel.ngbt.android.app.activity.fitbit.week.WeekFitbitFragment;
import com.cyvarel.ngbt.android.app.activity.menu.fitbit.FitbitMenuFragment;
import com.cyvarel.ngbt.android.app.activity.menu.step.StepTrackerMenuFragment;
import com.cyvarel.ngbt.android.app.activity.steps.StepsFragment;
import com.cyvarel.ngbt.android.app.activity.tracker.ActivityTrackerFragment;
import com.cyvarel.ngbt.android.app.appointment.scheduler.AppointmentSchedulerParentFragment;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step1.Step1CreateEventFragment;
import com.cyvarel.ngbt.android.app.base.calendarbar.CalendarBarFragment;
import com.cyvarel.ngbt.android.app.calendar.events.CalendarEventsFragment;
import com.cyvarel.ngbt.android.app.confirmation.ConfirmationFragment;
import com.cyvarel.ngbt.android.app.conversation.chat.ChatFragment;
import com.cyvarel.ngbt.android.app.conversation.video.VideoAppointmentFragment;
import com.cyvarel.ngbt.android.app.diary.addfood.AddFoodFragment;
import com.cyvarel.ngbt.android.app.diary.custom.create.CreateCustomFoodFragment;
import com.cyvarel.ngbt.android.app.diary.custom.edit.EditCustomFoodFragment;
import com.cyvarel.ngbt.android.app.diary.detail.food.FoodDetailsFragment;
import com.cyvarel.ngbt.android.app.diary.food.FoodDiaryFragment;
import com.cyvarel.ngbt.android.app.diary.menu.FoodDiaryAndPlannerMenuFragment;
import com.cyvarel.ngbt.android.app.diary.planner.MealPlannerFragment;
import com.cyvarel.ngbt.android.app.diary.search.SearchFoodParentFragment;
import com.cyvarel.ngbt.android.app.diary.search.tabs.custom.CustomSearchFoodListFragment;
import com.cyvarel.ngbt.android.app.diary.stats.StatsFragment;
import com.cyvarel.ngbt.android.app.diary.stats.details.StatsDetailFragment;
import com.cyvarel.ngbt.android.app.goals.management.GoalManagementFragment;
import com.cyvarel.ngbt.android.app.goals.mygoals.MyGoalsFragment;
import com.cyvarel.ngbt.android.app.goals.profiling.ProfilingGoalsFragment;
import com.cyvarel.ngbt.android.app.goals.profiling.active.track.TrackActiveGoalsFragment;
import com.cyvarel.ngbt.android.app.levers.tracking.single.LeverTrackingFragment;
import com.cyvarel.ngbt.android.app.library.MediaLibraryParentFragment;
import com.cyvarel.ngbt.android.app.library.category.appointments.AppointmentsCategoryFragment;
import com.cyvarel.ngbt.android.app.library.category.fertilligence.FertilligenceCategoryFragment;
import com.cyvarel.ngbt.android.app.library.category.fitness.FitnessCategoryFragment;
import com.cyvarel.ngbt.android.app.library.category.lifestyle.LifestyleCategoryFragment;
import com.cyvarel.ngbt.android.app.library.category.nutrition.NutritionCategoryFragment;
import com.cyvarel.ngbt.android.app.library.category.procedureinfo.ProcedureInfoCategoryFragment;
import com.cyvarel.ngbt.android.app.library.category.recipes.RecipesCategoryFragment;
import com.cyvarel.ngbt.android.app.library.filter.selection.AppointmentsSelectionFragment;
import com.cyvarel.ngbt.android.app.library.list.AppointmentsListFragment;
import com.cyvarel.ngbt.android.app.library.list.FertilligenceListFragment;
import com.cyvarel.ngbt.android.app.library.list.FitnessListFragment;
import com.cyvarel.ngbt.android.app.library.list.LifestyleListFragment;
import com.cyvarel.ngbt.android.app.library.list.MealPlansListFragment;
import com.cyvarel.ngbt.android.app.library.list.NutritionListFragment;
import com.cyvarel.ngbt.android.app.library.list.ProcedureInfoListFragment;
import com.cyvarel.ngbt.android.app.library.list.RecipesListFragment;
import com.cyvarel.ngbt.android.app.library.menu.MediaLibraryMenuFragment;
import com.cyvarel.ngbt.android.app.library.menu.nutrition.MediaLibraryNutritionMenuFragment;
import com.cyvarel.ngbt.android.app.login.LoginFragment;
import com.cyvarel.ngbt.android.app.myzone.stats.MyzoneParentFragment;
import com.cyvarel.ngbt.android.app.onboarding.OnboardingTourFragment;
import com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife.ModulifeOnboardingLastFragment;
import com.cyvarel.ngbt.android.app.onboarding.modulife.ModulifeOnboardingTourFragment;
import com.cyvarel.ngbt.android.app.overview.OverviewFragment;
import com.cyvarel.ngbt.android.app.overview.accessdenied.AccessDeniedFragment;
import com.cyvarel.ngbt.android.app.overview.fertilligence.FertilligenceOverviewFragment;
import com.cyvarel.ngbt.android.app.overview.goals.ActiveGoalProgressFragment;
import com.cyvarel.ngbt.android.app.overview.goals.PhaseManagementGoalProgressFragment;
import com.cyvarel.ngbt.android.app.password.forgot.ForgotPasswordFragment;
import com.cyvarel.ngbt.android.app.patientpackage.additional.PackageAdditionalListFragment;
import com.cyvarel.ngbt.android.app.patientpackage.details.PackageListFragment;
import com.cyvarel.ngbt.android.app.patientpackage.menu.PackageMenuFragment;
import com.cyvarel.ngbt.android.app.privacy.policy.PrivacyPolicyFragment;
import com.cyvarel.ngbt.android.app.profile.MyProfileFragment;
import com.cyvarel.ngbt.android.app.recipe.RecipeFragment;
import com.cyvarel.ngbt.android.app.registration.device.UserDeviceFragment;
import com.cyvarel.ngbt.android.app.registration.step1.RegistrationStep1Fragment;
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Fragment;
import com.cyvarel.ngbt.android.app.registration.step4.userdetails.RegistrationUserDetailsFragment;
import com.cyvarel.ngbt.android.app.settings.SettingsFragment;
import com.cyvarel.ngbt.android.app.terms.TermsAndConditionsFragment;
import com.cyvarel.ngbt.android.app.upcomingevents.edit.EditEventFragment;
import com.cyvarel.ngbt.android.app.upcomingevents.list.available.AvailableEventsListFragment;
import com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled.ScheduledEventsListFragment;
import com.cyvarel.ngbt.android.app.upcomingevents.menu.MyEventsMenuFragment;
import com.cyvarel.ngbt.android.app.weight.child.update.BluetoothUpdateWeightFragment;
import com.cyvarel.ngbt.android.app.weight.menu.WeightTrackerMenuFragment;
import com.cyvarel.ngbt.android.app.weight.records.WeightRecordsFragment;
import com.cyvarel.ngbt.android.app.weight.track.TrackWeightFragment;
import com.cyvarel.ngbt.android.app.wellness.personality.menu.WellnessPersonalityMenuFragment;
import com.cyvarel.ngbt.android.app.wellness.personality.survey.results.SurveyResultsFragment;
import com.cyvarel.ngbt.android.app.wellness.tracker.WellnessTrackerMenuFragment;

/**
 * Every parameter type here ends in Fragment, and every type in the activity interface ends in
 * Activity. The two interfaces therefore share no signature, and one type could extend both
 * without a clash.
 */
public interface FragmentsComponent {

    /**
     * Overload choice happens at compile time. A reference typed as a base class that is not
     * listed here matches none of these overloads and needs a cast to the concrete fragment type.
     */
    void inject(AccountFragment accountFragment);

    void inject(MyAccountInfoFragment myAccountInfoFragment);

    void inject(AccountUserDetailsFragment accountUserDetailsFragment);

    /**
     * An argument statically typed as one of the Fitbit fragments always binds to its own
     * overload, because an exact match is the most specific candidate.
     */
    void inject(TodayFitbitFragment todayFitbitFragment);

    void inject(WeekFitbitFragment weekFitbitFragment);

    void inject(FitbitMenuFragment fitbitMenuFragment);

    void inject(StepTrackerMenuFragment stepTrackerMenuFragment);

    /**
     * Adding another tracker screen needs both its import and a matching overload here. Without
     * them, calls with that screen fail to compile.
     */
    void inject(StepsFragment stepsFragment);

    void inject(ActivityTrackerFragment activityTrackerFragment);

    /**
     * The parameter name differs from its type's name. Parameter names take no part in overload
     * selection, so renaming it changes nothing for callers.
     */
    void inject(AppointmentSchedulerParentFragment schedulerParentFragment);

    void inject(Step1CreateEventFragment step1CreateEventFragment);

    /**
     * CalendarBarFragment comes from the base package rather than a feature package, but it is
     * declared here like the feature screens.
     */
    void inject(CalendarBarFragment calendarBarFragment);

    void inject(CalendarEventsFragment calendarEventsFragment);

    void inject(ConfirmationFragment confirmationFragment);

    /**
     * The video activity that pairs with this package is declared in the activity interface. Code
     * that holds only this interface cannot pass it.
     */
    void inject(ChatFragment chatFragment);

    void inject(VideoAppointmentFragment videoAppointmentFragment);

    /**
     * Eleven overloads, from adding food through stats detail, cover the diary package and its
     * subpackages. Because each is an exact-type entry, the create and edit custom-food fragments
     * stay distinct calls.
     */
    void inject(AddFoodFragment addFoodFragment);

    void inject(CreateCustomFoodFragment createCustomFoodFragment);

    void inject(EditCustomFoodFragment editCustomFoodFragment);

    void inject(FoodDetailsFragment foodDetailsFragment);

    void inject(FoodDiaryFragment foodDiaryFragment);

    void inject(FoodDiaryAndPlannerMenuFragment foodDiaryAndPlannerMenuFragment);

    void inject(MealPlannerFragment mealPlannerFragment);

    void inject(SearchFoodParentFragment searchFoodParentFragment);

    void inject(CustomSearchFoodListFragment customSearchFoodListFragment);

    void inject(StatsFragment statsFragment);

    void inject(StatsDetailFragment statsDetailFragment);

    void inject(GoalManagementFragment goalManagementFragment);

    void inject(MyGoalsFragment myGoalsFragment);

    /**
     * ProfilingGoalsActivity from the same package is declared in the activity interface, not
     * here.
     */
    void inject(ProfilingGoalsFragment profilingGoalsFragment);

    void inject(TrackActiveGoalsFragment activeGoalsFragment);

    void inject(LeverTrackingFragment leverTrackingFragment);

    /**
     * The library overloads run from here through the nutrition menu: one parent, seven category
     * fragments, one selection fragment, eight list fragments and two menus, nineteen in all.
     */
    void inject(MediaLibraryParentFragment mediaLibraryParentFragment);

    void inject(AppointmentsCategoryFragment appointmentsCategoryFragment);

    void inject(FertilligenceCategoryFragment fertilligenceCategoryFragment);

    void inject(FitnessCategoryFragment fitnessCategoryFragment);

    void inject(LifestyleCategoryFragment lifestyleCategoryFragment);

    void inject(NutritionCategoryFragment categoryFragment);

    void inject(ProcedureInfoCategoryFragment procedureInfoCategoryFragment);

    void inject(RecipesCategoryFragment recipesCategoryFragment);

    void inject(AppointmentsSelectionFragment appointmentsSelectionFragment);

    /**
     * The eight list fragments share one package, yet each needs its own overload. A new list
     * fragment in that package is not accepted until one is declared.
     */
    void inject(AppointmentsListFragment appointmentsListFragment);

    void inject(FertilligenceListFragment fertilligenceListFragment);

    void inject(FitnessListFragment fitnessListFragment);

    void inject(LifestyleListFragment lifestyleListFragment);

    void inject(MealPlansListFragment mealPlansListFragment);

    void inject(NutritionListFragment nutritionListFragment);

    void inject(ProcedureInfoListFragment procedureInfoListFragment);

    void inject(RecipesListFragment recipesListFragment);

    void inject(MediaLibraryMenuFragment mediaLibraryMenuFragment);

    void inject(MediaLibraryNutritionMenuFragment mediaLibraryNutritionMenuFragment);

    void inject(LoginFragment loginFragment);

    void inject(MyzoneParentFragment myzoneParentFragment);

    /**
     * ModulifeOnboardingLastFragment comes from an adapter page subpackage, while the two tour
     * fragments come from the onboarding packages. All three are passed the same way.
     */
    void inject(OnboardingTourFragment onboardingTourFragment);

    void inject(ModulifeOnboardingLastFragment modulifeOnboardingLastFragment);

    void inject(ModulifeOnboardingTourFragment modulifeOnboardingTourFragment);

    void inject(OverviewFragment overviewFragment);

    void inject(AccessDeniedFragment accessDeniedFragment);

    void inject(FertilligenceOverviewFragment fertilligenceOverviewFragment);

    /**
     * This parameter is named for a different class than its type. That has no effect on which
     * calls bind here.
     */
    void inject(ActiveGoalProgressFragment currentGoalProgressFragment);

    void inject(PhaseManagementGoalProgressFragment phaseManagementGoalProgressFragment);

    void inject(ForgotPasswordFragment forgotPasswordFragment);

    void inject(PackageAdditionalListFragment packageAdditionalListFragment);

    void inject(PackageListFragment packageListFragment);

    void inject(PackageMenuFragment packageMenuFragment);

    void inject(PrivacyPolicyFragment privacyPolicyFragment);

    void inject(MyProfileFragment profileFragment);

    void inject(RecipeFragment recipeFragment);

    /**
     * RegistrationActivity and UserDeviceActivity, from the same registration packages, are
     * declared in the activity interface, not here.
     */
    void inject(UserDeviceFragment userDeviceFragment);

    void inject(RegistrationStep1Fragment registrationStep1Fragment);

    void inject(RegistrationStep4Fragment registrationStep4Fragment);

    void inject(RegistrationUserDetailsFragment registrationUserDetailsFragment);

    void inject(SettingsFragment settingsFragment);

    void inject(TermsAndConditionsFragment termsAndConditionsFragment);

    /**
     * Passing a bare null to inject is ambiguous among these overloads and will not compile. A
     * null held in a variable of a listed type does compile and binds to that type's overload,
     * leaving the outcome to the implementation.
     */
    void inject(EditEventFragment editEventFragment);

    void inject(AvailableEventsListFragment eventsListFragment);

    void inject(ScheduledEventsListFragment scheduledEventsListFragment);

    void inject(MyEventsMenuFragment myEventsMenuFragment);

    /**
     * Every inject returns void, so a caller learns of a failure only if the implementation
     * throws.
     */
    void inject(BluetoothUpdateWeightFragment bluetoothUpdateWeightFragment);

    void inject(WeightTrackerMenuFragment weightTrackerMenuFragment);

    void inject(WeightRecordsFragment weightRecordsFragment);

    void inject(TrackWeightFragment trackWeightFragment);

    /**
     * A new overload can go anywhere in the interface, because the order of members has no effect
     * in Java.
     */
    void inject(WellnessPersonalityMenuFragment wellnessPersonalityMenuFragment);

    void inject(SurveyResultsFragment surveyResultsFragment);

    void inject(WellnessTrackerMenuFragment wellnessTrackerMenuFragment);

}
