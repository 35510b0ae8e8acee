/*
 * Lists package states, each flagging whether access to the platform is denied. For JSON, each
 * state is written as StringUtils.toCamelCase of its constant name.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.utils.StringUtils

enum class PackageStateType(val isAccessToPlatformDenied: Boolean) {
    UNDEFINED(false),
    ACTIVE(false),
    EXPIRED(true),
    INACTIVE_IR(false),
    INACTIVE_UP(false),
    SUBSCRIPTION_CANCELED(true),
    PENDING_SUBSCRIPTION(true),
    PENDING_AUTO_RENEWAL(true);

    @JsonValue
    override fun toString(): String {
        return StringUtils.toCamelCase(name)
    }
}
