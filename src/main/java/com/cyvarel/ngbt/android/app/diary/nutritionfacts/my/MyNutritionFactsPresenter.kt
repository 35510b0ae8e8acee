package com.cyvarel.ngbt.android.app.diary.nutritionfacts.my

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

/**
 * The figures are loaded by the hosted nutrition facts page; this screen only holds the day.
 */
class MyNutritionFactsPresenter @Inject constructor(application: Application, navigator: Navigator, preferenceProvider: PreferenceProvider)
    : BaseMvpPresenter<MyNutritionFactsView>(application, navigator, preferenceProvider)
