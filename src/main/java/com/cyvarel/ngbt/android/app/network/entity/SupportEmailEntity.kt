/*
 * Wraps one optional support email address, null when absent.
 */
package com.cyvarel.ngbt.android.app.network.entity

data class SupportEmailEntity(val email: String? = null)
