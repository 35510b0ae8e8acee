/*
 * Wraps one optional support phone number, null when absent.
 */
package com.cyvarel.ngbt.android.app.network.entity

data class SupportPhoneEntity(val phone: String? = null)
