package com.cyvarel.ngbt.android.app.diary.base

import android.content.Context
import com.cyvarel.ngbt.android.app.enums.MealType
import com.cyvarel.ngbt.android.app.view.spinner.BaseEnumSpinnerItem

/**
 * Spinner entry wrapping one MealType, shown under its localized name.
 */
class MealSpinnerItem(item: MealType, context: Context) : BaseEnumSpinnerItem<MealType>(item, context)
