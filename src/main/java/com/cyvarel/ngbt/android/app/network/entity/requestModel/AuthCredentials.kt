package com.cyvarel.ngbt.android.app.network.entity.requestModel

/**
 * Authentication credentials to log in the app
 */
data class AuthCredentials(
    val login: String,
    val password: String
)
