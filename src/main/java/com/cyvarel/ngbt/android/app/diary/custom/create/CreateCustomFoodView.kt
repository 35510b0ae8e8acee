/*
 * View of the create screen, using the custom food callbacks unchanged.
 */
package com.cyvarel.ngbt.android.app.diary.custom.create

import com.cyvarel.ngbt.android.app.diary.custom.base.BaseCustomFoodView

interface CreateCustomFoodView : BaseCustomFoodView
