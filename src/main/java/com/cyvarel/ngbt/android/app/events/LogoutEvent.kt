package com.cyvarel.ngbt.android.app.events

/**
 * Posted when the user has logged out.
 */
class LogoutEvent
