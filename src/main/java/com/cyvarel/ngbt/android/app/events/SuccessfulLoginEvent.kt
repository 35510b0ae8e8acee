package com.cyvarel.ngbt.android.app.events

/**
 * Posted (sticky) when the user has logged in or finished the registration.
 */
class SuccessfulLoginEvent
