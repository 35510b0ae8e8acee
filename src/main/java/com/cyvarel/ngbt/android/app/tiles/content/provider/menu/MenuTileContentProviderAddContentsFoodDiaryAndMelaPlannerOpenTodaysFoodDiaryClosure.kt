/*
 * Singleton (Navigator, Context?) function object that opens the navigator's food diary at the
 * current time.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.menu

import android.content.Context
import com.cyvarel.ngbt.android.app.navigation.Navigator
import java.util.Calendar
import kotlin.jvm.internal.FunctionReferenceImpl

internal object MenuTileContentProviderAddContentsFoodDiaryAndMelaPlannerOpenTodaysFoodDiaryClosure :
        FunctionReferenceImpl(2, Navigator::class.java, "navigateToMyFoodDiary", "navigateToMyFoodDiary(Landroid/content/Context;)V", 0),
        Function2<Navigator, Context?, Any?> {
    /**
     * Calendar.getInstance() is built on each call, so the date is taken at invocation, in the
     * default time zone and locale.
     */
    override fun invoke(p1: Navigator, context: Context?) = p1.navigateToMyFoodDiary(context, Calendar.getInstance())
}
