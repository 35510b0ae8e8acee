/*
 * Lets the user pick a main language and any additional languages. updateUi stores the state and
 * fills the main spinner. Choosing a spinner item runs onMainLanguageChanged, which drops that
 * language from the additional ones and rewrites their text. Tapping the additional row opens a
 * dialog of the stored languages other than the main one, and its positive button copies the
 * dialog's selection back through onAdditionalLanguagesChanged. updateUi needs the view to exist,
 * since it uses requireContext and requireView.
 */
package com.cyvarel.ngbt.android.app.base.patientinfo.language

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.dialog.languages.AdditionalLanguagesDialog
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.settings.LanguageSpinnerItem
import com.cyvarel.ngbt.android.app.view.spinner.SimpleSelectionChangedListener
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout

abstract class BaseLanguageFragment : BaseMvpFragment<BaseLanguageView, BaseLanguagePresenter>(), BaseLanguageView {

    companion object {
        private const val ADDITIONAL_LANGUAGES_DIVIDER = " "
    }

    /**
     * Kept so onAdditionalLanguagesChanged can read the dialog's selection; each tap replaces it.
     */
    private var additionalLanguagesDialog: AdditionalLanguagesDialog? = null

    var mainLanguage: Language? = null
    private var languages: List<Language> = emptyList()
    /**
     * Null until updateUi runs; while null, main-language changes remove nothing and the text is
     * not refreshed.
     */
    var selectedAdditionalLanguages: ArrayList<Language>? = null

    override fun getLayoutRes(): Int = R.layout.fragment_my_language

    override fun createPresenter(): BaseLanguagePresenter = VhpApplication.getAppComponents().languagePresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SpinnerLayout>(R.id.mainLanguageSpinner).spinner.setSelectionChangedListener(object : SimpleSelectionChangedListener() {
            override fun onItemSelected(selectedItem: SpinnerItem<*>) {
                // The cast expects LanguageSpinnerItem entries, which is what
                // updateMainLanguageSpinner builds.
                onMainLanguageChanged((selectedItem as LanguageSpinnerItem).type)
            }
        })
        view.findViewById<ImageView>(R.id.languageInfoIcon).setOnSingleClickListener { onLanguageInfoIconClick() }
        view.findViewById<RelativeLayout>(R.id.additionalLanguages).setOnSingleClickListener { onAdditionalLanguagesClick() }
    }

    fun updateUi(mainLanguage: Language, languages: List<Language>, selectedAdditionalLanguages: List<Language> = emptyList()) {
        this.mainLanguage = mainLanguage
        this.languages = languages.filter { it.code != Language.Greek.code } // remove Greek
        // Copied so later removals change only this fragment's list, not the caller's.
        this.selectedAdditionalLanguages = ArrayList(selectedAdditionalLanguages)

        updateMainLanguageSpinner()
    }

    private fun updateMainLanguageSpinner() {
        val context = requireContext()
        val spinnerItems = languages.map { LanguageSpinnerItem(it, context) }
        // A fresh item is built for the selection, or null when no main language is set.
        val selectedSpinnerItem = mainLanguage?.let { LanguageSpinnerItem(it, context) }

        requireView().findViewById<SpinnerLayout>(R.id.mainLanguageSpinner)
                .spinner.update(spinnerItems, null, null, selectedSpinnerItem)
    }

    private fun onLanguageInfoIconClick() {
        AppointmentDialog.Builder()
            .setTitleRes(R.string.my_language_info_title)
                .setMessage(getString(R.string.language_info_message))
                .setMessageHtml(true)
                .setPositiveButtonNameRes(R.string.ok)
                .hideNegative(true)
                .gravityLeft(true)
                .setClosableAfterCollapse(true)
                .setCancelable(true)
                .create()
                .show(childFragmentManager, null)
    }

    private fun onAdditionalLanguagesClick() {
        val availableLanguages = ArrayList(languages.filter {
            it !== mainLanguage // hide current main language
        })

        // A copy is handed over, so the fragment's list is only replaced on a positive click; a
        // null selection starts the dialog empty.
        val selected = ArrayList(selectedAdditionalLanguages ?: ArrayList())

        additionalLanguagesDialog = AdditionalLanguagesDialog.newInstance(availableLanguages, selected).apply {
            setDialogListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    onAdditionalLanguagesChanged()
                    // The dialog's selection is read before the base listener handles the click.
                    super.onDialogPositiveClick(dialog)
                }
            })
        }
        // Non-null here because the field was just assigned.
        additionalLanguagesDialog!!.show(childFragmentManager, null)
    }

    protected open fun onMainLanguageChanged(language: Language) {
        mainLanguage = language
        // For example, with French and German as additional languages, picking German as main
        // leaves only French.
        selectedAdditionalLanguages?.remove(language) // if selected as additional deselect it

        showSelectedAdditionalLanguages()
    }

    protected open fun onAdditionalLanguagesChanged() {
        // Does nothing if the dialog was never opened.
        additionalLanguagesDialog?.let {
            selectedAdditionalLanguages = it.selectedLanguages
            showSelectedAdditionalLanguages()
        }
    }

    private fun showSelectedAdditionalLanguages() {
        selectedAdditionalLanguages?.let {
            val context = requireContext()
            // Shows the UI names joined by one space, so two languages read as "NameA NameB", and
            // an empty list clears the text.
            val text = it.joinToString(separator = ADDITIONAL_LANGUAGES_DIVIDER) { lang -> lang.getUiName(context) }
            requireView().findViewById<TextView>(R.id.additionalLanguagesText).text = text
        }
    }
}
