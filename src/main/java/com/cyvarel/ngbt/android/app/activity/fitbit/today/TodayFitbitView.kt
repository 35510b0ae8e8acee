/*
 * Contract for today's Fitbit screen, whose loaded list holds FitbitActivityModel rows.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.today

import com.cyvarel.ngbt.android.app.activity.fitbit.base.BaseFitbitView
import com.cyvarel.ngbt.android.app.activity.fitbit.today.model.FitbitActivityModel

interface TodayFitbitView : BaseFitbitView<FitbitActivityModel>
