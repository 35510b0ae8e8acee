/*
 * Marker view with no callbacks; the hosted page shows the figures.
 */
package com.cyvarel.ngbt.android.app.diary.nutritionfacts.my

import com.hannesdorfmann.mosby.mvp.MvpView

interface MyNutritionFactsView : MvpView
