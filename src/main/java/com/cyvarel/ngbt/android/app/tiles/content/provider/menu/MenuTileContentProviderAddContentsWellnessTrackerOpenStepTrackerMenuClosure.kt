/*
 * This function object opens the step tracker menu by calling navigateToStepTrackerMenu on
 * whichever navigator it is invoked with.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.menu

import android.content.Context
import com.cyvarel.ngbt.android.app.navigation.Navigator
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and descriptor here are only metadata; invoke below makes the actual call directly.
 */
internal object MenuTileContentProviderAddContentsWellnessTrackerOpenStepTrackerMenuClosure :
        FunctionReferenceImpl(2, Navigator::class.java, "navigateToStepTrackerMenu", "navigateToStepTrackerMenu(Landroid/content/Context;)V", 0),
        Function2<Navigator, Context?, Any?> {
    override fun invoke(p1: Navigator, context: Context?) = p1.navigateToStepTrackerMenu(context)
}
