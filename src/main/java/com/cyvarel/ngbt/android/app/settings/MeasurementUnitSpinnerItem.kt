package com.cyvarel.ngbt.android.app.settings

import android.content.Context
import com.cyvarel.ngbt.android.app.network.entity.MeasurementUnitType
import com.cyvarel.ngbt.android.app.view.spinner.BaseEnumSpinnerItem

/**
 * A measurement unit choice in the device settings spinner, labelled with the type's UI name.
 */
class MeasurementUnitSpinnerItem(type: MeasurementUnitType, context: Context) : BaseEnumSpinnerItem<MeasurementUnitType>(type, context)
