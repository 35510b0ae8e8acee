/*
 * Builds the catalogue of menu tiles the app can show. Each entry is a TileContent with a string
 * key, a title and, optionally, an icon, an image, a colour style and a navigation action.
 * Construction runs initContents, which calls one helper per menu group in a fixed sequence. Each
 * helper hands newly built TileContent objects to the base class's addContent. Colour styles are
 * chosen from WhiteLabelUtils brand checks as they answer during construction. Navigation
 * callbacks are wrapped into Navigation objects by the private navigation helper, and
 * getContentKeys returns a fresh list of the keys held in the base class's tileContentMap.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.menu

import android.app.Activity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.navigation.Navigation
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.tiles.content.model.TileContent
import com.cyvarel.ngbt.android.app.tiles.content.provider.BaseTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.TileColorType
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a javax.inject scope annotation, this makes the injector reuse one instance within its
 * component, so the tile set below is built only once per component.
 */
@Singleton
class MenuTileContentProvider
/**
 * The constructor takes no parameters, so the injector needs no bindings to create this provider.
 * Every tile value comes from resource ids, fixed key strings and WhiteLabelUtils.
 */
@Inject
constructor() : BaseTileContentProvider<TileContent>() {
    // A subclass init block runs only after BaseTileContentProvider's constructor has returned, so
    // whatever state that constructor sets up is already there when addContent is called.
    init {
        initContents()
    }

    // Each helper only builds tiles and passes them to addContent, and none reads what an earlier
    // helper added. Reordering the calls changes only the order in which tiles reach addContent,
    // not which tiles are stored. The 53 tile keys across all helpers are distinct strings.
    override fun initContents() {
        addContentsOverview()
        addContentsMyEvents()
        addContentsMediaLibrary()
        addContentsFoodDiaryAndMelaPlanner()
        addContentsWellnessTracker()
        addContentsStepTracker()
        addContentsWeightTracker()
        addContentsMyFitbit()
        addContentsMyProfile()
        addContentsProfilingSurveys()
        addContentsMyAccount()
        addContentsPackageDetails()
    }

    // region Contents creation
    private fun addContentsOverview() {
        // The overview group has nine top-level tiles. None sets iconResId or colorType, so those
        // keep TileContent's defaults. Seven of the nine get a navigation action.
        addContent(TileContent().apply {
            tileKey = "UPCOMING_EVENTS"
            titleResId = R.string.live_events
            imageResId = R.drawable.tile_live_events
            // The callback is passed to navigation, not called, so building this tile opens no
            // screen. The wrapped function runs only when the stored Navigation is used.
            navigation = navigation(MenuTileContentProviderAddContentsOverviewOpenMyEventsMenuClosure)
        })

        addContent(TileContent().apply {
            tileKey = "MESSENGER"
            titleResId = R.string.messenger
            imageResId = R.drawable.tile_messenger
            navigation = navigation(MenuTileContentProviderAddContentsOverviewOpenMessengerClosure)
        })

        addContent(TileContent().apply {
            tileKey = "MEDIA_LIBRARY"
            titleResId = R.string.overview_tile_media_library
            imageResId = R.drawable.tile_media_library
            navigation = navigation(MenuTileContentProviderAddContentsOverviewOpenMediaLibraryMenuClosure)
        })

        addContent(TileContent().apply {
            tileKey = "FOOD_DIARY_AND_MEAL_PLANNER"
            titleResId = R.string.food_diary_and_planner_title
            imageResId = R.drawable.tile_food_diary
            navigation = navigation(MenuTileContentProviderAddContentsOverviewOpenFoodDiaryAndPlannerMenuClosure)
        })

        addContent(TileContent().apply {
            tileKey = "WELLNESS_TRACKER"
            titleResId = R.string.wellness_tracker
            imageResId = R.drawable.tile_wellness_tracker
            navigation = navigation(MenuTileContentProviderAddContentsOverviewOpenWellnessTrackerMenuClosure)
        })

        addContent(TileContent().apply {
            tileKey = "PROFILE"
            titleResId = R.string.my_profile
            imageResId = R.drawable.tile_my_profile
            navigation = navigation(MenuTileContentProviderAddContentsOverviewOpenMyProfileClosure)
        })

        // FITNESS_MENU, and LIFESTYLE_MENU further down, get no navigation assignment, unlike
        // NUTRITION_MENU. Code that reads their navigation sees whatever TileContent holds by
        // default.
        addContent(TileContent().apply {
            tileKey = "FITNESS_MENU"
            titleResId = R.string.media_library_fitness_title
            imageResId = R.drawable.tile_fitness_menu
        })

        addContent(TileContent().apply {
            tileKey = "NUTRITION_MENU"
            titleResId = R.string.media_library_nutrition_menu_title
            imageResId = R.drawable.tile_nutrition_menu
            navigation = navigation(MenuTileContentProviderAddContentsOverviewOpenMediaLibraryNutritionMenuClosure)
        })

        addContent(TileContent().apply {
            tileKey = "LIFESTYLE_MENU"
            titleResId = R.string.media_library_lifestyle_title
            imageResId = R.drawable.tile_lifestyle_menu
        })
    }

    // Both event tiles set an icon and an image but no navigation. Their colour follows the rule
    // used by most groups from here on: COLORED_IMAGE when isFFC() is true, SOLID_COLOR otherwise.
    private fun addContentsMyEvents() {
        addContent(TileContent().apply {
            tileKey = "SCHEDULED_EVENTS"
            titleResId = R.string.scheduled_events
            iconResId = R.drawable.tile_icon_scheduled_events
            imageResId = R.drawable.tile_scheduled_events
            // For example, a build where isFFC() returns false gets SOLID_COLOR for this tile.
            // That value is fixed once this line runs during construction.
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
        })

        addContent(TileContent().apply {
            tileKey = "AVAILABLE_EVENTS"
            titleResId = R.string.available_events
            iconResId = R.drawable.tile_icon_available_events
            imageResId = R.drawable.tile_available_events
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
        })
    }

    // The media library tiles invert the usual pattern and key off a different brand check.
    // isFertilligence() true gives SOLID_COLOR, and every other build gets COLORED_IMAGE. No tile
    // in this group sets navigation or an icon.
    private fun addContentsMediaLibrary() {
        addContent(TileContent().apply {
            tileKey = "NUTRITION"
            titleResId = R.string.media_library_nutrition_title
            imageResId = R.drawable.tile_library_nutrition
            // For example, an FFC build where isFertilligence() is false lands on COLORED_IMAGE
            // here, even though the FFC rule elsewhere would also give COLORED_IMAGE for it.
            colorType =
                if (WhiteLabelUtils.isFertilligence()) TileColorType.SOLID_COLOR else TileColorType.COLORED_IMAGE
        })

        addContent(TileContent().apply {
            tileKey = "FITNESS"
            titleResId = R.string.media_library_fitness_title
            imageResId = R.drawable.tile_library_fitness
            colorType =
                if (WhiteLabelUtils.isFertilligence()) TileColorType.SOLID_COLOR else TileColorType.COLORED_IMAGE
        })

        addContent(TileContent().apply {
            tileKey = "LIFESTYLE"
            titleResId = R.string.media_library_lifestyle_title
            imageResId = R.drawable.tile_library_lifestyle
            colorType =
                if (WhiteLabelUtils.isFertilligence()) TileColorType.SOLID_COLOR else TileColorType.COLORED_IMAGE
        })

        addContent(TileContent().apply {
            tileKey = "RECIPES"
            titleResId = R.string.media_library_recipes_title
            imageResId = R.drawable.tile_library_recipes
            colorType =
                if (WhiteLabelUtils.isFertilligence()) TileColorType.SOLID_COLOR else TileColorType.COLORED_IMAGE
        })

        addContent(TileContent().apply {
            tileKey = "MEAL_PLANS"
            titleResId = R.string.media_library_meal_plans_title
            imageResId = R.drawable.tile_library_meal_plans
            colorType =
                if (WhiteLabelUtils.isFertilligence()) TileColorType.SOLID_COLOR else TileColorType.COLORED_IMAGE
        })

        // This tile and the seven after it (ENVIRONMENT through WEIGHT) set only a key and a
        // title. Their image, icon, colour style and navigation all stay at TileContent's
        // defaults.
        addContent(TileContent().apply {
            tileKey = "REPRODUCTIVE_HEALTH"
            titleResId = R.string.media_library_reproductive_health_title
        })

        addContent(TileContent().apply {
            tileKey = "ENVIRONMENT"
            titleResId = R.string.lever_name_environment
        })

        addContent(TileContent().apply {
            tileKey = "HYDRATION"
            titleResId = R.string.lever_name_hydration
        })

        addContent(TileContent().apply {
            tileKey = "OVULATION"
            titleResId = R.string.lever_name_ovulation
        })

        addContent(TileContent().apply {
            tileKey = "PARTNER_CONNECTION"
            titleResId = R.string.lever_name_partner_connection
        })

        addContent(TileContent().apply {
            tileKey = "SLEEP"
            titleResId = R.string.lever_name_sleep
        })

        addContent(TileContent().apply {
            tileKey = "SUPPLEMENT"
            titleResId = R.string.lever_name_supplement
        })

        addContent(TileContent().apply {
            tileKey = "WEIGHT"
            titleResId = R.string.lever_name_weight
        })

        // PROCEDURE_INFO has an image but, unlike its neighbours, no colorType, so it keeps the
        // default style on every brand.
        addContent(TileContent().apply {
            tileKey = "PROCEDURE_INFO"
            titleResId = R.string.media_library_procedure_info_title
            imageResId = R.drawable.tile_library_procedure_info
        })

        // MY_APPOINTMENTS goes back to the Fertilligence rule of the first five media library
        // tiles.
        addContent(TileContent().apply {
            tileKey = "MY_APPOINTMENTS"
            titleResId = R.string.media_library_appointments_title
            imageResId = R.drawable.tile_library_appointments
            colorType =
                if (WhiteLabelUtils.isFertilligence()) TileColorType.SOLID_COLOR else TileColorType.COLORED_IMAGE
        })
    }

    // The food diary tile reuses the tile_food_diary image that the FOOD_DIARY_AND_MEAL_PLANNER
    // overview tile also uses. Both tiles in this group navigate.
    private fun addContentsFoodDiaryAndMelaPlanner() {
        addContent(TileContent().apply {
            tileKey = "FOOD_DIARY"
            titleResId = R.string.food_diary_title
            imageResId = R.drawable.tile_food_diary
            iconResId = R.drawable.tile_icon_food_diary
            // This colour rule combines two brand checks. If either isModulife() or
            // isFertilligence() is true, the tile gets SOLID_COLOR. A build where both are false
            // gets COLORED_IMAGE.
            colorType =
                if (WhiteLabelUtils.isModulife() || WhiteLabelUtils.isFertilligence()) TileColorType.SOLID_COLOR else TileColorType.COLORED_IMAGE
            navigation = navigation(MenuTileContentProviderAddContentsFoodDiaryAndMelaPlannerOpenTodaysFoodDiaryClosure)
        })

        // MEAL_PLANNER sets an icon and navigation but no image or colorType, so its visual style
        // comes from TileContent's defaults.
        addContent(TileContent().apply {
            tileKey = "MEAL_PLANNER"
            titleResId = R.string.meal_planner_title
            iconResId = R.drawable.tile_icon_meal_planner
            navigation = navigation(MenuTileContentProviderAddContentsFoodDiaryAndMelaPlannerOpenMealPlannerClosure)
        })
    }

    // All four wellness tracker tiles navigate. MY_ZONE has an image but no icon or colorType, and
    // the other three follow the FFC colour rule.
    private fun addContentsWellnessTracker() {
        addContent(TileContent().apply {
            tileKey = "MY_ZONE"
            titleResId = R.string.my_zone_title
            imageResId = R.drawable.tile_my_zone
            navigation = navigation(MenuTileContentProviderAddContentsWellnessTrackerOpenMyzoneClosure)
       })

        // The same rule holds here: an FFC build gets COLORED_IMAGE for ACTIVITY_TRACKER, and any
        // other build gets SOLID_COLOR.
        addContent(TileContent().apply {
            tileKey = "ACTIVITY_TRACKER"
            titleResId = R.string.activity_tracker
            iconResId = R.drawable.tile_icon_activity_tracker
            imageResId = R.drawable.tile_activity_tracker
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
            navigation = navigation(MenuTileContentProviderAddContentsWellnessTrackerOpenActivityTrackerClosure)
        })

        addContent(TileContent().apply {
            tileKey = "STEP_TRACKER"
            titleResId = R.string.step_tracker
            iconResId = R.drawable.tile_icon_step_tracker
            imageResId = R.drawable.tile_step_tracker
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
            navigation = navigation(MenuTileContentProviderAddContentsWellnessTrackerOpenStepTrackerMenuClosure)
        })

        addContent(TileContent().apply {
            tileKey = "WEIGHT_TRACKER"
            titleResId = R.string.weight_tracker
            iconResId = R.drawable.tile_icon_weight_tracker
            imageResId = R.drawable.tile_weight_tracker
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
            navigation = navigation(MenuTileContentProviderAddContentsWellnessTrackerOpenWeightTrackerMenuClosure)
        })
    }

    // Both step tracker tiles set an icon, an image, the FFC colour rule and a navigation action,
    // so they render and behave alike apart from their resources and destination.
    private fun addContentsStepTracker() {
        addContent(TileContent().apply {
            tileKey = "MY_FITBIT"
            titleResId = R.string.my_fitbit_title
            iconResId = R.drawable.tile_icon_my_fitbit
            imageResId = R.drawable.tile_my_fitbit
            colorType = if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
            navigation = navigation(MenuTileContentProviderAddContentsStepTrackerOpenFitbitMenuClosure)
        })

        addContent(TileContent().apply {
            tileKey = "MY_STEPS"
            titleResId = R.string.my_steps_title
            iconResId = R.drawable.tile_icon_steps
            imageResId = R.drawable.tile_steps
            colorType = if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
            navigation = navigation(MenuTileContentProviderAddContentsStepTrackerOpenStepsClosure)
        })
    }

    // The weight tracker group has the same shape as the step tracker group: two tiles, each with
    // an icon, an image, the FFC colour rule and navigation.
    private fun addContentsWeightTracker() {
        addContent(TileContent().apply {
            tileKey = "TRACK_WEIGHT"
            titleResId = R.string.track_weight
            iconResId = R.drawable.tile_icon_track_weight
            imageResId = R.drawable.tile_track_weight
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
            navigation = navigation(MenuTileContentProviderAddContentsWeightTrackerOpenTrackWeightClosure)
        })

        addContent(TileContent().apply {
            tileKey = "BMI_TRACKER"
            titleResId = R.string.bmi_tracker_title
            iconResId = R.drawable.tile_icon_bmi
            imageResId = R.drawable.tile_bmi
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
            navigation = navigation(MenuTileContentProviderAddContentsWeightTrackerOpenBmiClosure)
        })
    }

    // The two Fitbit activity tiles differ only in key, resources and navigation callback. Their
    // colour style follows the FFC rule.
    private fun addContentsMyFitbit() {
        addContent(TileContent().apply {
            tileKey = "TODAY_FITBIT"
            titleResId = R.string.fitbit_today_activity
            iconResId = R.drawable.tile_icon_fitbit_today
            imageResId = R.drawable.tile_fitbit_today
            colorType = if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
            navigation = navigation(MenuTileContentProviderAddContentsMyFitbitOpenTodayFitbitClosure)
        })

        addContent(TileContent().apply {
            tileKey = "WEEK_FITBIT"
            titleResId = R.string.fitbit_week_activity
            iconResId = R.drawable.tile_icon_fitbit_weekly
            imageResId = R.drawable.tile_fitbit_weekly
            colorType = if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
            navigation = navigation(MenuTileContentProviderAddContentsMyFitbitOpenWeekFitbitClosure)
        })
    }

    // In the profile group, four of the six tiles follow the FFC colour rule. PHASE has only an
    // icon, and PROGRESS_TO_PROCEDURE uses a fixed colour. All six navigate.
    private fun addContentsMyProfile() {
        addContent(TileContent().apply {
            tileKey = "WELLNESS_PERSONALITY"
            titleResId = R.string.my_wellness_personality
            iconResId = R.drawable.tile_icon_wellness_personality
            imageResId = R.drawable.tile_wellness_personality
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
            navigation = navigation(MenuTileContentProviderAddContentsMyProfileOpenWellnessPersonalityMenuClosure)
        })

        addContent(TileContent().apply {
            tileKey = "GOALS"
            titleResId = R.string.my_goals
            iconResId = R.drawable.tile_icon_goals
            imageResId = R.drawable.tile_goals
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
            navigation = navigation(MenuTileContentProviderAddContentsMyProfileOpenMyGoalsClosure)
        })

        addContent(TileContent().apply {
            tileKey = "HEALTH_BACKGROUND"
            titleResId = R.string.my_health_background
            iconResId = R.drawable.tile_icon_health_background
            imageResId = R.drawable.tile_health_background
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
            navigation = navigation(MenuTileContentProviderAddContentsMyProfileOpenHealthBackgroundClosure)
        })

        // PHASE sets no image and no colorType, so on every brand it uses TileContent's default
        // image and style.
        addContent(TileContent().apply {
            tileKey = "PHASE"
            titleResId = R.string.my_phase
            iconResId = R.drawable.tile_icon_my_phase
            navigation = navigation(MenuTileContentProviderAddContentsMyProfileOpenMyPhaseClosure)
        })

        addContent(TileContent().apply {
            // MY_ACCOUNT_INFO uses the same icon drawable as MY_ACCOUNT in the account group. Its
            // image is the tile_settings drawable rather than an account-specific one.
            tileKey = "MY_ACCOUNT_INFO"
            titleResId = R.string.my_account_info
            iconResId = R.drawable.tile_icon_account_info
            imageResId = R.drawable.tile_settings
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
            navigation = navigation(MenuTileContentProviderAddContentsMyProfileOpenMyAccountInfoClosure)
        })

        addContent(TileContent().apply {
            tileKey = "PROGRESS_TO_PROCEDURE"
            titleResId = R.string.progress_to_procedure
            iconResId = R.drawable.tile_icon_program_to_procedure
            imageResId = R.drawable.tile_progress_to_procedure
            // This colour is not brand-dependent: PROGRESS_TO_PROCEDURE is SOLID_COLOR even when
            // isFFC() is true.
            colorType = TileColorType.SOLID_COLOR
            navigation = navigation(MenuTileContentProviderAddContentsMyProfileOpenProgressToProcedureClosure)
        })
    }

    // The three survey tiles take their icons from ic_ drawables instead of tile_icon_ ones,
    // follow the FFC colour rule, and set no navigation.
    private fun addContentsProfilingSurveys() {
        addContent(TileContent().apply {
            tileKey = "EXERCISE_PERSONALITY"
            titleResId = R.string.exercise_personality
            iconResId = R.drawable.ic_exercise_personality
            imageResId = R.drawable.tile_exercise_personality
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
        })

        addContent(TileContent().apply {
            tileKey = "EATING_HABITS"
            titleResId = R.string.eating_habits
            iconResId = R.drawable.ic_eating_habits
            imageResId = R.drawable.tile_eating_habits
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
        })

        addContent(TileContent().apply {
            tileKey = "PERSONAL_INSIGHT"
            titleResId = R.string.personal_insights
            iconResId = R.drawable.ic_personal_insights
            imageResId = R.drawable.tile_personal_insights
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
        })
    }

    // All four account tiles follow the FFC colour rule. Only MY_ACCOUNT and SETTINGS set a
    // navigation action.
    private fun addContentsMyAccount() {
        addContent(TileContent().apply {
            tileKey = "MY_ACCOUNT"
            titleResId = R.string.my_account
            iconResId = R.drawable.tile_icon_account_info
            imageResId = R.drawable.tile_my_account
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
            navigation = navigation(MenuTileContentProviderAddContentsMyAccountOpenAccountClosure)
        })

        // MY_PACKAGE and PACKAGE_RENEWAL have an icon, an image and a colour but no navigation
        // assignment, so they keep TileContent's default navigation.
        addContent(TileContent().apply {
            tileKey = "MY_PACKAGE"
            titleResId = R.string.my_package_title
            iconResId = R.drawable.tile_icon_my_package
            imageResId = R.drawable.tile_my_package
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
        })

        addContent(TileContent().apply {
            tileKey = "PACKAGE_RENEWAL"
            titleResId = R.string.renew_package_tile_title
            iconResId = R.drawable.tile_icon_renew_package
            imageResId = R.drawable.tile_renew_package
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
        })

        // SETTINGS is titled from devices_and_settings_title and is the only tile in this group
        // besides MY_ACCOUNT that carries a navigation action.
        addContent(TileContent().apply {
            tileKey = "SETTINGS"
            titleResId = R.string.devices_and_settings_title
            iconResId = R.drawable.tile_icon_devices_and_settings
            imageResId = R.drawable.tile_devices_and_settings
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
            navigation = navigation(MenuTileContentProviderAddContentsMyAccountOpenSettingsClosure)
        })
    }

    // The two package tiles set an icon, an image and the FFC colour rule but no navigation.
    private fun addContentsPackageDetails() {
        addContent(TileContent().apply {
            tileKey = "PACKAGE_DETAILS"
            titleResId = R.string.package_details
            iconResId = R.drawable.tile_icon_package_details
            imageResId = R.drawable.tile_package_details
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
        })

        addContent(TileContent().apply {
            tileKey = "ADDITIONAL_PACKAGE"
            titleResId = R.string.additional_package
            iconResId = R.drawable.tile_icon_additional_package
            imageResId = R.drawable.tile_additional_package
            colorType =
                if (WhiteLabelUtils.isFFC()) TileColorType.COLORED_IMAGE else TileColorType.SOLID_COLOR
        })
    }
    // endregion

    override fun getContentKeys(): List<String> {
        // toMutableList copies the key set into a new list. Callers can change the returned list
        // without touching tileContentMap, and later additions to the map do not show up in a list
        // already returned. Its order is the map's own iteration order.
        return tileContentMap.keys.toMutableList()
    }

    // Adapts a callback that takes a Navigator and a possibly null Activity into the Navigation
    // type TileContent stores. Every ...Closure argument passed above is a value of this function
    // type, so the callback must cope with a null Activity. Its Any? result is left to the
    // wrapper.
    private fun navigation(function: (Navigator, Activity?) -> Any?): Navigation {
        // This creates a new wrapper for each call, so no two tiles share a Navigation instance,
        // even if they were given the same callback.
        return MenuTileContentProviderNavigationClosure(function)
    }
}
