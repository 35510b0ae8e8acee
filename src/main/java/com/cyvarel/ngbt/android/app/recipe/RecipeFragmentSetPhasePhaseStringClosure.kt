package com.cyvarel.ngbt.android.app.recipe

/**
 * Labels a tab with its index as decimal text, so 3 gives "3".
 */
internal object RecipeFragmentSetPhasePhaseStringClosure : (Int) -> CharSequence {
    override fun invoke(tab: Int): CharSequence {
        return tab.toString()
    }
}
