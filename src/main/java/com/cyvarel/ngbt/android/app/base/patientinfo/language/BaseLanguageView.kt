package com.cyvarel.ngbt.android.app.base.patientinfo.language

import com.hannesdorfmann.mosby.mvp.MvpView

/**
 * The screen where the patient picks the main and the additional languages.
 */
interface BaseLanguageView : MvpView
