/*
 * Drop-down rows show code and value, so code X with value Y reads "X (Y)"; the selected view
 * shows only the code.
 */
package com.cyvarel.ngbt.android.app.utils.formatters

import com.cyvarel.ngbt.android.app.network.entity.Country

class CountryCodeFormatter : SpinnerFormatter<Country> {

    override fun getDropDownItemText(item: Country): String =  "${item.code} (${item.value})"

    override fun getSelectedItemText(item: Country): String? = item.code

}
