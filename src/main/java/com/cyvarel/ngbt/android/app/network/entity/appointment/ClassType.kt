/*
 * Class categories shown in the UI, each tied to a string resource.
 */
package com.cyvarel.ngbt.android.app.network.entity.appointment

import android.content.Context
import androidx.annotation.StringRes
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.UiName

/**
 * The resource id is kept private; text is reached only through getUiName.
 */
enum class ClassType(@field:StringRes @param:StringRes private val stringId: Int) : UiName
{
    UNDEFINED(R.string.undefined),
    NUTRITION(R.string.nutrition_class_type_name),
    FITNESS(R.string.fitness_class_type_name),
    OTHER(R.string.other_class_type_name);

    override fun getUiName(context: Context): String
    {
        // Resolves in the context's current locale.
        return context.getString(stringId)
    }
}
