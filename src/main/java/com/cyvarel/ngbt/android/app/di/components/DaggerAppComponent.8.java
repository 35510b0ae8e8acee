package com.cyvarel.ngbt.android.app.di.components;

import com.cyvarel.ngbt.android.app.account.AccountFragment;
import com.cyvarel.ngbt.android.app.account.AccountFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.account.userdetails.AccountUserDetailsFragment;
import com.cyvarel.ngbt.android.app.account.userdetails.base.BaseUserDetailsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.activity.steps.StepsFragment;
import com.cyvarel.ngbt.android.app.activity.steps.StepsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.activity.tracker.ActivityTrackerFragment;
import com.cyvarel.ngbt.android.app.activity.tracker.ActivityTrackerFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step1.Step1CreateEventFragment;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step1.Step1CreateEventFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.base.ViewModelFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.base.calendarbar.CalendarBarFragment;
import com.cyvarel.ngbt.android.app.base.calendarbar.CalendarBarFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.calendar.events.CalendarEventsFragment;
import com.cyvarel.ngbt.android.app.calendar.events.CalendarEventsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.confirmation.ConfirmationFragment;
import com.cyvarel.ngbt.android.app.confirmation.ConfirmationFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.conversation.chat.ChatFragment;
import com.cyvarel.ngbt.android.app.conversation.chat.ChatFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.di.modules.WlProvidersModule;
import com.cyvarel.ngbt.android.app.di.modules.WlProvidersModule_ProvideVisualTagsInfoFactory;
import com.cyvarel.ngbt.android.app.diary.addfood.AddFoodFragment;
import com.cyvarel.ngbt.android.app.diary.addfood.AddFoodFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.diary.detail.food.FoodDetailsFragment;
import com.cyvarel.ngbt.android.app.diary.detail.food.FoodDetailsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.diary.food.FoodDiaryFragment;
import com.cyvarel.ngbt.android.app.diary.food.FoodDiaryFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.diary.menu.FoodDiaryAndPlannerMenuFragment;
import com.cyvarel.ngbt.android.app.diary.search.SearchFoodParentFragment;
import com.cyvarel.ngbt.android.app.diary.search.SearchFoodParentFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.diary.stats.StatsFragment;
import com.cyvarel.ngbt.android.app.diary.stats.StatsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.goals.mygoals.MyGoalsFragment;
import com.cyvarel.ngbt.android.app.goals.mygoals.MyGoalsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.library.MediaLibraryParentFragment;
import com.cyvarel.ngbt.android.app.library.MediaLibraryParentFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.library.category.appointments.AppointmentsCategoryFragment;
import com.cyvarel.ngbt.android.app.library.category.fertilligence.FertilligenceCategoryFragment;
import com.cyvarel.ngbt.android.app.library.category.fitness.FitnessCategoryFragment;
import com.cyvarel.ngbt.android.app.library.category.lifestyle.LifestyleCategoryFragment;
import com.cyvarel.ngbt.android.app.library.category.nutrition.NutritionCategoryFragment;
import com.cyvarel.ngbt.android.app.library.category.procedureinfo.ProcedureInfoCategoryFragment;
import com.cyvarel.ngbt.android.app.library.category.recipes.RecipesCategoryFragment;
import com.cyvarel.ngbt.android.app.library.filter.selection.AppointmentsSelectionFragment;
import com.cyvarel.ngbt.android.app.library.filter.selection.AppointmentsSelectionFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.library.list.AppointmentsListFragment;
import com.cyvarel.ngbt.android.app.library.list.FertilligenceListFragment;
import com.cyvarel.ngbt.android.app.library.list.FitnessListFragment;
import com.cyvarel.ngbt.android.app.library.list.LifestyleListFragment;
import com.cyvarel.ngbt.android.app.library.list.MealPlansListFragment;
import com.cyvarel.ngbt.android.app.library.list.NutritionListFragment;
import com.cyvarel.ngbt.android.app.library.list.ProcedureInfoListFragment;
import com.cyvarel.ngbt.android.app.library.list.RecipesListFragment;
import com.cyvarel.ngbt.android.app.library.list.base.BaseMediaListFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.library.menu.MediaLibraryMenuFragment;
import com.cyvarel.ngbt.android.app.library.menu.nutrition.MediaLibraryNutritionMenuFragment;
import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.overview.OverviewFragment;
import com.cyvarel.ngbt.android.app.overview.OverviewFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.overview.accessdenied.AccessDeniedFragment;
import com.cyvarel.ngbt.android.app.overview.accessdenied.AccessDeniedFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.overview.fertilligence.FertilligenceOverviewFragment;
import com.cyvarel.ngbt.android.app.overview.fertilligence.FertilligenceOverviewFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.patientpackage.BasePackageListFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.patientpackage.details.PackageListFragment;
import com.cyvarel.ngbt.android.app.preference.PatientSettingsPreference;
import com.cyvarel.ngbt.android.app.preference.SettingsPreference;
import com.cyvarel.ngbt.android.app.preference.UserPreference;
import com.cyvarel.ngbt.android.app.registration.step4.userdetails.RegistrationUserDetailsFragment;
import com.cyvarel.ngbt.android.app.terms.TermsAndConditionsFragment;
import com.cyvarel.ngbt.android.app.terms.TermsAndConditionsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme;
import com.cyvarel.ngbt.android.app.upcomingevents.edit.EditEventFragment;
import com.cyvarel.ngbt.android.app.upcomingevents.edit.EditEventFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.utils.MediaLibraryDefaultPreviewUtil;
import com.cyvarel.ngbt.android.app.utils.download.DefaultHttpHeadersProvider;
import com.cyvarel.ngbt.android.app.weight.child.update.BluetoothUpdateWeightFragment;
import com.cyvarel.ngbt.android.app.weight.child.update.BluetoothUpdateWeightFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.weight.track.TrackWeightFragment;
import com.cyvarel.ngbt.android.app.weight.track.TrackWeightFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Dagger component that injects each screen's fragment. Every injectX method takes an instance the
 * framework has already built, sets its fields through the matching _MembersInjector, and returns
 * that same instance, so the caller may chain on it. Nothing here creates a fragment. The fields
 * consumed are only those that inject methods declare, and a fragment that gets no inject call
 * keeps those fields at their default values.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * The Provider fields are non-final, so they are assigned after construction. An inject method
     * that runs before they are set fails with a NullPointerException on the get() call.
     */
    private Provider<DefaultHttpHeadersProvider> defaultHttpHeadersProvider;
    private Provider<MediaLibraryDefaultPreviewUtil> mediaLibraryDefaultPreviewUtilProvider;
    private Provider<Navigator> navigatorProvider;
    private Provider<PatientSettingsPreference> patientSettingsPreferenceProvider;
    private Provider<SettingsPreference> settingsPreferenceProvider;
    private Provider<TileTheme> tileThemeProvider;
    private Provider<UserPreference> userPreferenceProvider;
    /**
     * The module is kept, not a Provider for its value. As a result, the visual tags info is
     * rebuilt on each MediaLibraryParentFragment injection and is not shared.
     */
    private final WlProvidersModule wlProvidersModule;

    /**
     * Each provider is read with get() once per call. Whether two fragments share one Navigator,
     * or any other object, depends on the scope given to that binding, not on this method.
     */
    private ConfirmationFragment injectConfirmationFragment(ConfirmationFragment instance) {
        ConfirmationFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private TermsAndConditionsFragment injectTermsAndConditionsFragment(TermsAndConditionsFragment instance) {
        TermsAndConditionsFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private AccessDeniedFragment injectAccessDeniedFragment(AccessDeniedFragment instance) {
        AccessDeniedFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    /**
     * The order follows the class hierarchy. The tile theme declared on TiledMenuFragment is set
     * first, then the members that OverviewFragment declares itself. A later injector never
     * overwrites an earlier one, because each sets a different field.
     */
    private OverviewFragment injectOverviewFragment(OverviewFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        OverviewFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        OverviewFragment_MembersInjector.injectSettingsPreference(instance, this.settingsPreferenceProvider.get());
        return instance;
    }

    /**
     * No tile theme is set here. Unlike OverviewFragment, this fragment gets no TiledMenuFragment
     * injection, so any code it reaches that expects a tile theme must not rely on one being
     * injected.
     */
    private FertilligenceOverviewFragment injectFertilligenceOverviewFragment(FertilligenceOverviewFragment instance) {
        FertilligenceOverviewFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        FertilligenceOverviewFragment_MembersInjector.injectSettingsPreference(instance, this.settingsPreferenceProvider.get());
        FertilligenceOverviewFragment_MembersInjector.injectUserPreference(instance, this.userPreferenceProvider.get());
        return instance;
    }

    /**
     * Only the Navigator declared on BasePackageListFragment is injected. Subclasses with their
     * own injected fields would need a separate call added here.
     */
    private PackageListFragment injectPackageListFragment(PackageListFragment instance) {
        BasePackageListFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    /**
     * The patient settings come from the same provider used by CalendarBarFragment and
     * BluetoothUpdateWeightFragment. A change to that binding therefore affects all three screens.
     */
    private EditEventFragment injectEditEventFragment(EditEventFragment instance) {
        EditEventFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        EditEventFragment_MembersInjector.injectPatientSettings(instance, this.patientSettingsPreferenceProvider.get());
        return instance;
    }

    /**
     * Menu and category screens receive only the tile theme through TiledMenuFragment. Adding a
     * member to TiledMenuFragment means adding its inject call to every method of this shape,
     * including the overview and the food diary menu.
     */
    private MediaLibraryMenuFragment injectMediaLibraryMenuFragment(MediaLibraryMenuFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private MediaLibraryNutritionMenuFragment injectMediaLibraryNutritionMenuFragment(MediaLibraryNutritionMenuFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private MediaLibraryParentFragment injectMediaLibraryParentFragment(MediaLibraryParentFragment instance) {
        // The value comes straight from the module's factory method rather than from a Provider
        // field. This call is therefore the only place that ties this fragment to
        // wlProvidersModule.
        MediaLibraryParentFragment_MembersInjector.injectVisualTagProvider(instance, WlProvidersModule_ProvideVisualTagsInfoFactory.provideVisualTagsInfo(this.wlProvidersModule));
        return instance;
    }

    private NutritionCategoryFragment injectNutritionCategoryFragment(NutritionCategoryFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private FitnessCategoryFragment injectFitnessCategoryFragment(FitnessCategoryFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private RecipesCategoryFragment injectRecipesCategoryFragment(RecipesCategoryFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private LifestyleCategoryFragment injectLifestyleCategoryFragment(LifestyleCategoryFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private FertilligenceCategoryFragment injectFertilligenceCategoryFragment(FertilligenceCategoryFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private ProcedureInfoCategoryFragment injectProcedureInfoCategoryFragment(ProcedureInfoCategoryFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private AppointmentsCategoryFragment injectAppointmentsCategoryFragment(AppointmentsCategoryFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    /**
     * All media list fragments get the same three BaseMediaListFragment members, always in this
     * order. None of them sets a field of its own. A new member on the base class has to be added
     * to all eight list methods together.
     */
    private FitnessListFragment injectFitnessListFragment(FitnessListFragment instance) {
        BaseMediaListFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultPreviewUtil(instance, this.mediaLibraryDefaultPreviewUtilProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultHttpHeadersProvider(instance, this.defaultHttpHeadersProvider.get());
        return instance;
    }

    /**
     * This is the same three-member base injection as the other list fragments.
     */
    private AppointmentsListFragment injectAppointmentsListFragment(AppointmentsListFragment instance) {
        BaseMediaListFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultPreviewUtil(instance, this.mediaLibraryDefaultPreviewUtilProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultHttpHeadersProvider(instance, this.defaultHttpHeadersProvider.get());
        return instance;
    }

    /**
     * This is the same three-member base injection as the other list fragments.
     */
    private LifestyleListFragment injectLifestyleListFragment(LifestyleListFragment instance) {
        BaseMediaListFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultPreviewUtil(instance, this.mediaLibraryDefaultPreviewUtilProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultHttpHeadersProvider(instance, this.defaultHttpHeadersProvider.get());
        return instance;
    }

    /**
     * This is the same three-member base injection as the other list fragments.
     */
    private MealPlansListFragment injectMealPlansListFragment(MealPlansListFragment instance) {
        BaseMediaListFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultPreviewUtil(instance, this.mediaLibraryDefaultPreviewUtilProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultHttpHeadersProvider(instance, this.defaultHttpHeadersProvider.get());
        return instance;
    }

    /**
     * This is the same three-member base injection as the other list fragments.
     */
    private NutritionListFragment injectNutritionListFragment(NutritionListFragment instance) {
        BaseMediaListFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultPreviewUtil(instance, this.mediaLibraryDefaultPreviewUtilProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultHttpHeadersProvider(instance, this.defaultHttpHeadersProvider.get());
        return instance;
    }

    /**
     * This is the same three-member base injection as the other list fragments.
     */
    private RecipesListFragment injectRecipesListFragment(RecipesListFragment instance) {
        BaseMediaListFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultPreviewUtil(instance, this.mediaLibraryDefaultPreviewUtilProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultHttpHeadersProvider(instance, this.defaultHttpHeadersProvider.get());
        return instance;
    }

    /**
     * This is the same three-member base injection as the other list fragments.
     */
    private FertilligenceListFragment injectFertilligenceListFragment(FertilligenceListFragment instance) {
        BaseMediaListFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultPreviewUtil(instance, this.mediaLibraryDefaultPreviewUtilProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultHttpHeadersProvider(instance, this.defaultHttpHeadersProvider.get());
        return instance;
    }

    /**
     * This is the same three-member base injection as the other list fragments.
     */
    private ProcedureInfoListFragment injectProcedureInfoListFragment(ProcedureInfoListFragment instance) {
        BaseMediaListFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultPreviewUtil(instance, this.mediaLibraryDefaultPreviewUtilProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultHttpHeadersProvider(instance, this.defaultHttpHeadersProvider.get());
        return instance;
    }

    private FoodDiaryFragment injectFoodDiaryFragment(FoodDiaryFragment instance) {
        FoodDiaryFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    /**
     * Although this is a food diary screen, it is built as a tiled menu, so it gets the tile theme
     * and no Navigator.
     */
    private FoodDiaryAndPlannerMenuFragment injectFoodDiaryAndPlannerMenuFragment(FoodDiaryAndPlannerMenuFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private AddFoodFragment injectAddFoodFragment(AddFoodFragment instance) {
        AddFoodFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private FoodDetailsFragment injectFoodDetailsFragment(FoodDetailsFragment instance) {
        FoodDetailsFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private StatsFragment injectStatsFragment(StatsFragment instance) {
        StatsFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    /**
     * Only the user preference is injected. This screen gets no Navigator from this component.
     */
    private CalendarEventsFragment injectCalendarEventsFragment(CalendarEventsFragment instance) {
        CalendarEventsFragment_MembersInjector.injectUserPreference(instance, this.userPreferenceProvider.get());
        return instance;
    }

    private CalendarBarFragment injectCalendarBarFragment(CalendarBarFragment instance) {
        CalendarBarFragment_MembersInjector.injectPatientSettings(instance, this.patientSettingsPreferenceProvider.get());
        return instance;
    }

    /**
     * This fragment goes through the whole chain: the android injector from DaggerFragment, then
     * the view model factory from ViewModelFragment, then its own field. The base members come
     * first, so the subclass field is set last.
     */
    private ChatFragment injectChatFragment(ChatFragment instance) {
        // A fresh dispatching injector is requested on every call. Child fragments of this screen
        // are injected through it.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // The factory is requested on each injection, not cached in a field.
        ViewModelFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        ChatFragment_MembersInjector.injectUserPreference(instance, this.userPreferenceProvider.get());
        return instance;
    }

    private TrackWeightFragment injectTrackWeightFragment(TrackWeightFragment instance) {
        TrackWeightFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private AccountFragment injectAccountFragment(AccountFragment instance) {
        AccountFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    /**
     * The account and registration screens share BaseUserDetailsFragment. Both receive only the
     * Navigator, so any new base member must be added to both methods.
     */
    private AccountUserDetailsFragment injectAccountUserDetailsFragment(AccountUserDetailsFragment instance) {
        BaseUserDetailsFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    /**
     * This uses the same base injection as AccountUserDetailsFragment.
     */
    private RegistrationUserDetailsFragment injectRegistrationUserDetailsFragment(RegistrationUserDetailsFragment instance) {
        BaseUserDetailsFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    /**
     * Two members are set: the Navigator and the patient settings, in that order. They are
     * independent fields, so changing the order does not alter the result.
     */
    private BluetoothUpdateWeightFragment injectBluetoothUpdateWeightFragment(BluetoothUpdateWeightFragment instance) {
        BluetoothUpdateWeightFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        BluetoothUpdateWeightFragment_MembersInjector.injectPatientSettingsPreference(instance, this.patientSettingsPreferenceProvider.get());
        return instance;
    }

    private StepsFragment injectStepsFragment(StepsFragment instance) {
        StepsFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    /**
     * This follows the same three-stage chain as ChatFragment. The DaggerFragment and
     * ViewModelFragment members are set first, and the user preference last.
     */
    private Step1CreateEventFragment injectStep1CreateEventFragment(Step1CreateEventFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ViewModelFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        Step1CreateEventFragment_MembersInjector.injectUserPreference(instance, this.userPreferenceProvider.get());
        return instance;
    }

    private SearchFoodParentFragment injectSearchFoodParentFragment(SearchFoodParentFragment instance) {
        SearchFoodParentFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private AppointmentsSelectionFragment injectAppointmentsSelectionFragment(AppointmentsSelectionFragment instance) {
        AppointmentsSelectionFragment_MembersInjector.injectUserPreference(instance, this.userPreferenceProvider.get());
        return instance;
    }

    private ActivityTrackerFragment injectActivityTrackerFragment(ActivityTrackerFragment instance) {
        ActivityTrackerFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private MyGoalsFragment injectMyGoalsFragment(MyGoalsFragment instance) {
        MyGoalsFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }
}
