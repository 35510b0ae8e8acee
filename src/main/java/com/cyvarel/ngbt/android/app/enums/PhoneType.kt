/*
 * Tells whether a phone number is a home or mobile one.
 */
package com.cyvarel.ngbt.android.app.enums

enum class PhoneType {
    HOME,
    MOBILE
}
