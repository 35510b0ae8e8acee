/*
 * A spinner item for one Language that sorts by its entity, using the collation of the current
 * configuration locale.
 */
package com.cyvarel.ngbt.android.app.settings

import android.content.Context
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.view.spinner.BaseEnumSpinnerItem
import java.text.Collator

class LanguageSpinnerItem(item: Language, private val context: Context) :
        BaseEnumSpinnerItem<Language>(item, context), Comparable<LanguageSpinnerItem> {

    override fun compareTo(other: LanguageSpinnerItem): Int {
        val resources = context.resources
        val collator: Collator = Collator.getInstance(resources.configuration.locale)
        // PRIMARY strength ignores accent and case differences, so "é" and "E" compare as equal.
        collator.strength = Collator.PRIMARY
        return collator.compare(entity, other.entity)
    }

}
