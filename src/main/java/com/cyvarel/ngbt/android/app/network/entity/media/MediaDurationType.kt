/*
 * Duration buckets for media, each written to JSON by Jackson as the camel-cased form of its
 * constant name.
 */
package com.cyvarel.ngbt.android.app.network.entity.media

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.utils.StringUtils

enum class MediaDurationType {
    UNDER_10,
    RANGE_FROM_10_TO_20,
    RANGE_FROM_20_TO_30,
    MORE_30;

    @JsonValue
    override fun toString(): String {
        return StringUtils.toCamelCase(name)
    }
}
