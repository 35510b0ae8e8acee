package com.cyvarel.ngbt.android.app.settings.language

import com.cyvarel.ngbt.android.app.network.entity.Language

/**
 * Told when the user picked another main language or other additional languages.
 */
interface LanguagesChangeListener {
    fun onMainLanguageChanged(language: Language)

    fun onAdditionalLanguagesChanged(selectedAdditionalLanguages: List<Language>)
}
