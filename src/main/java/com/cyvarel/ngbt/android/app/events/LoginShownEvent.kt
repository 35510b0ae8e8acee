package com.cyvarel.ngbt.android.app.events

/**
 * Posted when the login screen is shown.
 */
class LoginShownEvent
