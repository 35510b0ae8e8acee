/*
 * Lists countries in a spinner by their value text, which may be null.
 */
package com.cyvarel.ngbt.android.app.utils.formatters

import com.cyvarel.ngbt.android.app.network.entity.Country

class CountryNameFormatter : SpinnerFormatter<Country> {

    override fun getDropDownItemText(item: Country): String? = item.value

}
