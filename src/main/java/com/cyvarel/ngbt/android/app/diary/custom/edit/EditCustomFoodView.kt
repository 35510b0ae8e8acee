/*
 * View of the edit screen, using the custom food callbacks unchanged.
 */
package com.cyvarel.ngbt.android.app.diary.custom.edit

import com.cyvarel.ngbt.android.app.diary.custom.base.BaseCustomFoodView

interface EditCustomFoodView : BaseCustomFoodView
