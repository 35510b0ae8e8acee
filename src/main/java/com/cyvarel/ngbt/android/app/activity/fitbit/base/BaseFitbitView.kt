package com.cyvarel.ngbt.android.app.activity.fitbit.base

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

/** A list of Fitbit data rows loaded from the patient's activities. */
interface BaseFitbitView<M> : MvpLceView<List<M>>
