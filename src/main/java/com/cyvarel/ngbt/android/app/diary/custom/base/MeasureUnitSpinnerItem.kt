package com.cyvarel.ngbt.android.app.diary.custom.base

import android.content.Context
import com.cyvarel.ngbt.android.app.enums.MeasureUnit
import com.cyvarel.ngbt.android.app.view.spinner.BaseEnumSpinnerItem

/**
 * Spinner entry wrapping one MeasureUnit, shown under its localized name.
 */
class MeasureUnitSpinnerItem(item: MeasureUnit, context: Context) : BaseEnumSpinnerItem<MeasureUnit>(item, context)
