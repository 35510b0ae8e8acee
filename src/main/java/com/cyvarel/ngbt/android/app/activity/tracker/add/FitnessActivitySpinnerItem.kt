package com.cyvarel.ngbt.android.app.activity.tracker.add

import android.content.Context
import com.cyvarel.ngbt.android.app.network.entity.FitnessActivityType
import com.cyvarel.ngbt.android.app.view.spinner.BaseEnumSpinnerItem

/**
 * Spinner entry wrapping one FitnessActivityType, shown under its localized name.
 */
class FitnessActivitySpinnerItem(item: FitnessActivityType, context: Context) : BaseEnumSpinnerItem<FitnessActivityType>(item, context)
