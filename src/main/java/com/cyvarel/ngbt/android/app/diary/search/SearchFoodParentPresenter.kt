/*
 * Presenter for the food search parent screen; beyond the base presenter it only holds a snapshot
 * of the patient settings taken from the preference provider.
 */
package com.cyvarel.ngbt.android.app.diary.search

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

class SearchFoodParentPresenter @Inject constructor(
    application: Application, navigator: Navigator, preferenceProvider: PreferenceProvider
) : BaseMvpPresenter<SearchFoodParentView>(application, navigator, preferenceProvider) {


    /**
     * Read once in init and never reassigned afterwards; it may be null.
     */
    val settings: SettingsEntity?
    init {
        settings = preferenceProvider.patientSettings.settings
    }
}
