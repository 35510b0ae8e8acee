package com.cyvarel.ngbt.android.app.library.filter

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

/**
 * The filter screen's presenter: the selection screen inside it does the filtering.
 */
class FilterFragmentPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider
) : BaseMvpPresenter<FilterFragmentView>(application, navigator, preferenceProvider)
