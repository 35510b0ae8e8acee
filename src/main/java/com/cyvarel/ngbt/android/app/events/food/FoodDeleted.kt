package com.cyvarel.ngbt.android.app.events.food

/**
 * Posted when a logged food was deleted from the diary, so that the stats reload.
 */
class FoodDeleted
