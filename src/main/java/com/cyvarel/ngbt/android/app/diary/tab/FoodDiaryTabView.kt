/*
 * Declares nothing beyond MvpView, so its presenter only holds the view.
 */
package com.cyvarel.ngbt.android.app.diary.tab

import com.hannesdorfmann.mosby.mvp.MvpView

interface FoodDiaryTabView : MvpView
