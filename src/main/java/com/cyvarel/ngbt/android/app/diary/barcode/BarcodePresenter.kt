package com.cyvarel.ngbt.android.app.diary.barcode

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

/**
 * The scanner screen has no server calls: the fragment hands the decoded code straight back.
 */
class BarcodePresenter @Inject constructor(application: Application, navigator: Navigator, preferenceProvider: PreferenceProvider)
    : BaseMvpPresenter<BarcodeView>(application, navigator, preferenceProvider)
