package com.cyvarel.ngbt.android.app.base.patientinfo.language

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

/**
 * Presenter of [BaseLanguageFragment]; the language choice itself stays in the fragment.
 */
class BaseLanguagePresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider
) : BaseMvpPresenter<BaseLanguageView>(application, navigator, preferenceProvider)
