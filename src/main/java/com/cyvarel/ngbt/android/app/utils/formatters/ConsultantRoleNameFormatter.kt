/*
 * Labels consultant spinner rows with their role name instead of the person's name.
 */
package com.cyvarel.ngbt.android.app.utils.formatters

import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity

class ConsultantRoleNameFormatter : SpinnerFormatter<ConsultantEntity> {

    override fun getDropDownItemText(item: ConsultantEntity): String {
        return item.roleName
    }

}
