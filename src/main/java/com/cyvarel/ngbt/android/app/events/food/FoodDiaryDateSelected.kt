/*
 * Event carrying the date chosen for the food diary.
 */
package com.cyvarel.ngbt.android.app.events.food

import java.util.Date

data class FoodDiaryDateSelected(val date: Date)
