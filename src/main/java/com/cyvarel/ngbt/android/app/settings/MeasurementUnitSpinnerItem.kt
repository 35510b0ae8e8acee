package com.cyvarel.ngbt.android.app.settings

import android.content.Context
import com.cyvarel.ngbt.android.app.network.entity.MeasurementUnitType
import com.cyvarel.ngbt.android.app.view.spinner.BaseEnumSpinnerItem

/**
 * Spinner entry wrapping one MeasurementUnitType, shown under its UI name or under a given text.
 */
class MeasurementUnitSpinnerItem(item: MeasurementUnitType, uiName: String) : BaseEnumSpinnerItem<MeasurementUnitType>(item, uiName) {
    constructor(item: MeasurementUnitType, context: Context) : this(item, item.getUiName(context))
}
