package com.cyvarel.ngbt.android.app.diary.hydration

import android.content.Context
import com.cyvarel.ngbt.android.app.enums.HydrationUnitType
import com.cyvarel.ngbt.android.app.view.spinner.BaseEnumSpinnerItem

/**
 * Spinner entry wrapping one HydrationUnitType, shown under its localized name.
 */
class HydrationUnitTypeSpinnerItem(item: HydrationUnitType, context: Context) : BaseEnumSpinnerItem<HydrationUnitType>(item, context)
