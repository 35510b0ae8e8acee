package com.cyvarel.ngbt.android.app.goals.profiling.active

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

/**
 * The active goal screen's tabs do their own loading; this presenter only holds the view.
 */
class ActiveGoalsTabPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider
) : BaseMvpPresenter<ActiveGoalsTabView>(application, navigator, preferenceProvider)
