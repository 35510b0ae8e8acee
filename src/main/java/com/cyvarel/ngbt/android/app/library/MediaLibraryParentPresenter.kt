package com.cyvarel.ngbt.android.app.library

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

/**
 * The library screen's presenter: the categories and lists inside it load their own data.
 */
class MediaLibraryParentPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider
) : BaseMvpPresenter<MediaLibraryParentView>(application, navigator, preferenceProvider)
