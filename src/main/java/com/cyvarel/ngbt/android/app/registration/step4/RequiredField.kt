/*
 * Lists the fields the step-four form can require, each tied to a string resource, so getUiName
 * returns its localized label. For example, CITY resolves R.string.account_hint_select_city
 * through the given Context.
 */
package com.cyvarel.ngbt.android.app.registration.step4

import android.content.Context
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.UiName

enum class RequiredField(private val nameResId: Int) : UiName {
    STREET_ADDRESS(R.string.account_hint_address_line1),
    CITY(R.string.account_hint_select_city),
    PHONE(R.string.phone_number),
    DATE_OF_BIRTH(R.string.date_of_birthday_title),
    HEIGHT(R.string.weight_records_height),
    WEIGHT(R.string.weight_records_weight),
    PROCEDURE(R.string.procedure_type),
    PROCEDURE_DATE(R.string.date_of_procedure);

    override fun getUiName(context: Context): String = context.getString(nameResId)
}
