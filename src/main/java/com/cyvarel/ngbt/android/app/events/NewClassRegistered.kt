package com.cyvarel.ngbt.android.app.events

/**
 * Posted when the patient has booked a group class, so that event lists reload.
 */
class NewClassRegistered
