package com.cyvarel.ngbt.android.app.diary.tab

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

/**
 * The tab host only builds its pages; each page has its own presenter.
 */
class FoodDiaryTabPresenter @Inject constructor(application: Application, navigator: Navigator, preferenceProvider: PreferenceProvider)
    : BaseMvpPresenter<FoodDiaryTabView>(application, navigator, preferenceProvider)
