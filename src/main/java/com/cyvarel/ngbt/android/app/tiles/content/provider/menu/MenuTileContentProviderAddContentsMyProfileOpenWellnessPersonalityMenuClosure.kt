/*
 * Singleton (Navigator, Context?) function object that opens the wellness personality menu through
 * the navigator, passing the possibly null context unchanged.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.menu

import android.content.Context
import com.cyvarel.ngbt.android.app.navigation.Navigator
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reflection sees it as a reference to Navigator.navigateToWellnessPersonalityMenu.
 */
internal object MenuTileContentProviderAddContentsMyProfileOpenWellnessPersonalityMenuClosure :
        FunctionReferenceImpl(2, Navigator::class.java, "navigateToWellnessPersonalityMenu", "navigateToWellnessPersonalityMenu(Landroid/content/Context;)V", 0),
        Function2<Navigator, Context?, Any?> {
    override fun invoke(p1: Navigator, context: Context?) = p1.navigateToWellnessPersonalityMenu(context)
}
