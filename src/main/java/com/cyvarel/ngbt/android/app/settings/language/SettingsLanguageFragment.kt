/*
 * Passes language changes from the base language screen on to the listener set in newInstance,
 * each after the base class has handled the change first.
 */
package com.cyvarel.ngbt.android.app.settings.language

import com.cyvarel.ngbt.android.app.base.patientinfo.language.BaseLanguageFragment
import com.cyvarel.ngbt.android.app.network.entity.Language

class SettingsLanguageFragment : BaseLanguageFragment() {
    var languagesChangeListener: LanguagesChangeListener? = null

    companion object {
        fun newInstance(languagesChangeListener: LanguagesChangeListener): SettingsLanguageFragment {
            return SettingsLanguageFragment().apply {
                this.languagesChangeListener = languagesChangeListener
            }
        }
    }

    override fun onMainLanguageChanged(language: Language) {
        super.onMainLanguageChanged(language)
        // Sends the stored mainLanguage read after super, not the argument, and sends nothing
        // while it is null or no listener is set.
        mainLanguage?.let { languagesChangeListener?.onMainLanguageChanged(it) }
    }

    override fun onAdditionalLanguagesChanged() {
        super.onAdditionalLanguagesChanged()
        // Sends the whole current selection rather than just the change.
        selectedAdditionalLanguages?.let {
            languagesChangeListener?.onAdditionalLanguagesChanged(it)
        }
    }
}
