/*
 * Names the package list's row kinds. The ordinal is the adapter's view type, and from maps an int
 * back, with anything outside 0..7, such as -1 or 8, becoming PACKAGE_ITEM.
 */
package com.cyvarel.ngbt.android.app.patientpackage.adapter

enum class PackageItemType {
    PACKAGE_EXPIRATION_DATE_ITEM,
    PACKAGE_EXPIRATION_RENEW_DATE_ITEM,
    DIVIDER_ITEM,
    PACKAGE_ITEM,
    GROUP_ITEM,
    HIDDEN_GROUP_ITEM,
    ADDITIONAL_ITEMS_FOOTER_ITEM,
    RENEW_PACKAGE_FOOTER_ITEM;

    companion object {
        fun from(itemType: Int): PackageItemType {
            val values = PackageItemType.values()
            return if (itemType >= 0 && itemType <= values.lastIndex) {
                values[itemType]
            } else {
                PACKAGE_ITEM
            }
        }
    }
}
