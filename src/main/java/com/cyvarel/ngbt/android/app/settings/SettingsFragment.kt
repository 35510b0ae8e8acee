/*
 * Extends the device settings screen with a main language and additional languages, which are
 * picked in a child SettingsLanguageFragment. It also shows a priorities section, but only when
 * WhiteLabelUtils.isFertilligence() is true. setData fills the language fragment from incoming
 * PatientSettings. The child reports picks back through LanguagesChangeListener, and a pick is
 * uploaded only when it differs from the stored settings. updateSettingsEntity copies the picks
 * into the entity, and isDataChanged counts language differences as changes.
 */
package com.cyvarel.ngbt.android.app.settings

import android.view.Gravity
import android.view.View
import android.widget.ScrollView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.device.DeviceSettingsFragment
import com.cyvarel.ngbt.android.app.base.device.DeviceSettingsPresenter
import com.cyvarel.ngbt.android.app.base.device.DeviceSettingsView
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.settings.language.LanguagesChangeListener
import com.cyvarel.ngbt.android.app.settings.language.SettingsLanguageFragment
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.view.tooltip.TooltipManager
import kotlinx.android.synthetic.main.fragment_settings.*

class SettingsFragment :
        DeviceSettingsFragment<ScrollView, DeviceSettingsView, DeviceSettingsPresenter<DeviceSettingsView>>(),
        LanguagesChangeListener {

    // Created on first use with a null argument. Because onPause calls it, the manager gets built
    // then even if no tooltip was ever shown.
    private val tooltipManager: TooltipManager by lazy { TooltipManager(null) }
    private var languageFragment: SettingsLanguageFragment? = null

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun isDataChanged(settings: SettingsEntity): Boolean {
        return super.isDataChanged(settings) ||
                isMainLanguageChanged(settings) ||
                isAdditionalLanguagesChanged(settings)
    }

    override fun initViews() {
        super.initViews()
        // Until this runs, languageFragment is null, so updateLanguageFragment does nothing and
        // both language-change checks return false.
        initLanguageFragment()
        initLeversPriorityLayout()
    }

    override fun initListeners() {
        super.initListeners()
        privacyPolicy.setOnSingleClickListener { navigator.navigateToPrivacyPolicy(activity) }
        // The tooltip and the priorities navigation are wired only in this case, which matches
        // initLeversPriorityLayout hiding that layout otherwise.
        if (WhiteLabelUtils.isFertilligence()) {
            prioritiesInfoIcon.setOnSingleClickListener {
                tooltipManager.onClickView(prioritiesInfoIcon, R.string.fertilligence_priorities_instruction_message, Gravity.TOP)
            }
            fertilligencePrioritiesButton.setOnSingleClickListener { navigator.navigateToLeversPriorities(activity) }
        }
    }

    private fun initLanguageFragment() {
        // Passes this fragment in as the LanguagesChangeListener, so picks come back to
        // onMainLanguageChanged and onAdditionalLanguagesChanged.
        languageFragment = SettingsLanguageFragment.newInstance(this)
        replaceFragment(R.id.languagesContainer, languageFragment!!)
    }

    private fun initLeversPriorityLayout() {
        ferilligencePrioritiesLayout.visibility = if (WhiteLabelUtils.isFertilligence()) View.VISIBLE else View.GONE
    }

    override fun onPause() {
        super.onPause()
        tooltipManager.destroyTooltip()
    }

    override fun setData(patientSettings: PatientSettings) {
        super.setData(patientSettings)
        patientSettings.settings?.let { settings ->
            updateLanguageFragment(settings)
        }
    }

    private fun updateLanguageFragment(settings: SettingsEntity) {
        // A missing stored language is shown as English, and every Language value is offered as a
        // choice.
        val language = settings.language ?: Language.English
        val languages = Language.values().toList()
        val additionalLanguages = settings.getSortedAdditionalLanguages(requireContext())
        languageFragment?.updateUi(language, languages, additionalLanguages)
    }

    override fun onMainLanguageChanged(language: Language) {
        // The language parameter is not read; instead, the fragment's current mainLanguage is
        // compared with the stored one.
        patientSettings?.settings?.let {
            if (isMainLanguageChanged(it)) {
                // A main language change is uploaded at once.
                uploadData()
            }
        }
    }

    override fun onAdditionalLanguagesChanged(selectedAdditionalLanguages: List<Language>) {
        patientSettings?.settings?.let {
            if (isAdditionalLanguagesChanged(it)) {
                // An additional language change is uploaded at once.
                uploadData()
            }
        }
    }

    override fun updateSettingsEntity(settings: SettingsEntity) {
        super.updateSettingsEntity(settings)
        // Without a language fragment, the entity is given English and an empty list of additional
        // languages.
        settings.language = languageFragment?.mainLanguage ?: Language.English
        settings.additionalLanguages = languageFragment?.selectedAdditionalLanguages ?: emptyList()
    }

    // Returns false when there is no fragment or when the fragment has no main language.
    private fun isMainLanguageChanged(settings: SettingsEntity) =
            languageFragment?.mainLanguage?.let { it != settings.language } ?: false


    private fun isAdditionalLanguagesChanged(settings: SettingsEntity): Boolean {
        val additionalLanguages = languageFragment?.selectedAdditionalLanguages ?: return false
        // The lists are compared as sets, so order and duplicates are ignored. A stored list of
        // [A, B] and a picked list of [B, A] count as unchanged, and a null stored list counts as
        // empty.
        return HashSet(settings.additionalLanguages ?: emptyList()) != HashSet(additionalLanguages)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_settings
}
