/*
 * Contract for the week's Fitbit screen, whose rows are the raw WeekActivityEntity items from the
 * response.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.week

import com.cyvarel.ngbt.android.app.activity.fitbit.base.BaseFitbitView
import com.cyvarel.ngbt.android.app.network.entity.WeekActivityEntity

interface WeekFitbitView : BaseFitbitView<WeekActivityEntity>
