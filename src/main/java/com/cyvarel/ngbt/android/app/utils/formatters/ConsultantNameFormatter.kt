/*
 * Shows each consultant in a spinner drop-down by its name field, unchanged.
 */
package com.cyvarel.ngbt.android.app.utils.formatters

import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity

class ConsultantNameFormatter : SpinnerFormatter<ConsultantEntity> {

    override fun getDropDownItemText(item: ConsultantEntity): String {
        return item.name
    }
}
