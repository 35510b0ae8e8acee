/*
 * Binds a mobile and a home phone field to a patient's settings, tracking which number is primary
 * and which country code each uses, and writes edits back into a SettingsEntity. initPhoneViews
 * must run first: it stores the settings, fills the fields and code spinners, and only then
 * attaches the checked, text and code-selection listeners, so the initial setText calls do not
 * reach them. The has*Changed methods compare the current state against a stored SettingsEntity,
 * and updateSettingsPhonesData copies that state into one. Each text edit, checking of a primary
 * box or change of code refreshes the save button through the optional callback.
 */
package com.cyvarel.ngbt.android.app.account.contact.phones

import android.text.TextUtils
import android.view.View
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.account.base.UpdateSaveButtonCallback
import com.cyvarel.ngbt.android.app.enums.PhoneType
import com.cyvarel.ngbt.android.app.network.entity.Country
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.utils.PhoneUtils.getActiveCountryInfo
import com.cyvarel.ngbt.android.app.utils.PhoneUtils.getCode
import com.cyvarel.ngbt.android.app.utils.PhoneUtils.getPhone
import com.cyvarel.ngbt.android.app.utils.SimpleTextWatcher
import com.cyvarel.ngbt.android.app.utils.formatters.CountryCodeFormatter
import com.cyvarel.ngbt.android.app.utils.validation.Validator
import com.cyvarel.ngbt.android.app.view.OnCheckedChangeListener
import com.cyvarel.ngbt.android.app.view.spinner.InfoChangeSelectionChangedListener
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView
import com.cyvarel.ngbt.android.app.view.validation.content.PhoneValidationView

/**
 * When updateSaveButtonCallback is null, updateSaveButton does nothing, but all other behaviour
 * stays the same.
 */
open class PhonesInformationViewHolder(view: View,
                                       private val updateSaveButtonCallback: UpdateSaveButtonCallback?) {

    protected val mobilePhone: PhoneValidationView = view.findViewById(R.id.mobilePhone)
    protected val homePhone: PhoneValidationView = view.findViewById(R.id.homePhone)

    /**
     * The country currently held for each field. It starts from the stored numbers, is replaced by
     * spinner selections and is compared in hasPhonesCodeChanged.
     */
    private var homeCode: Country? = null
    private var mobileCode: Country? = null

    /**
     * Assigning this directly does not re-check the views; setPrimaryPhoneNumber keeps the field
     * and both checkboxes in step.
     */
    var primaryPhoneType = PhoneType.MOBILE

    private var patientSettings: PatientSettings? = null

    fun initPhoneViews(patientSettings: PatientSettings?) {
        this.patientSettings = patientSettings
        // Without settings data the method returns here, after patientSettings is stored, leaving
        // the fields unfilled and no listeners attached.
        val settingsData = patientSettings?.settings ?: return
        val countryList = patientSettings.countryList.orEmpty()

        initPhoneViews(settingsData, countryList)
        initPhonesCheckedChangeListeners()
        initPhonesTextChangeListeners()
        initPhonesCodeSelectionChangeListeners()
    }

    fun hasPhonesCodeChanged(settings: SettingsEntity): Boolean {
        val mobileCodeItem = getActiveCountryByPhone(settings.mobilePhoneNumber)
        val homeCodeItem = getActiveCountryByPhone(settings.homePhoneNumber)
        val isMobileEmpty = settings.mobilePhoneNumber.isNullOrEmpty()
        val isHomeEmpty = settings.homePhoneNumber.isNullOrEmpty()

        // A code counts as changed only when the stored number is non-empty and its country key
        // differs from the held one. With a stored mobile of null, a changed mobile spinner still
        // gives false. With a stored home number whose country key is A and a homeCode key of B,
        // the result is true.
        return !(TextUtils.equals(mobileCodeItem?.key, mobileCode?.key) || isMobileEmpty)
                || !(TextUtils.equals(homeCodeItem?.key, homeCode?.key) || isHomeEmpty)
    }

    fun hasPhonesNumberChanged(settings: SettingsEntity): Boolean {
        val settingsMobilePhone = getPhone(settings.mobilePhoneNumber)
        val settingsHomePhone = getPhone(settings.homePhoneNumber)

        // TextUtils.equals treats two nulls as equal, so a missing stored number and a null
        // trimmed text do not count as a change.
        return !TextUtils.equals(settingsMobilePhone, mobilePhone.getTrimmedText())
                || !TextUtils.equals(settingsHomePhone, homePhone.getTrimmedText())
    }

    fun hasPrimaryNumberChanged(settings: SettingsEntity): Boolean {
        // True only when the stored home-primary flag disagrees with the current selection.
        return settings.isHomePhoneNumberPrimary != (primaryPhoneType == PhoneType.HOME)
    }

    fun isPrimaryPhoneValid(): Boolean {
        val phoneValidationView = if (primaryPhoneType == PhoneType.MOBILE) mobilePhone
        else homePhone

        // The result is pushed into the view before it is read back, so an error shows on the
        // primary field; the other field is not validated.
        phoneValidationView.setValidState(phoneValidationView.validate(Validator.PHONE))

        return phoneValidationView.isValidState()
    }

    fun updateSettingsPhonesData(settingsEntity: SettingsEntity) {
        settingsEntity.mobilePhoneNumber = getMobilePhoneNumber()
        settingsEntity.homePhoneNumber = getHomePhoneNumber()
        settingsEntity.isHomePhoneNumberPrimary = primaryPhoneType == PhoneType.HOME
    }

    /**
     * Joins the code chosen in the spinner with the trimmed text, so the code and number edits are
     * both included.
     */
    fun getMobilePhoneNumber() = getPhone(mobilePhone.getSelectedCode(), mobilePhone.getTrimmedText())

    fun getHomePhoneNumber() = getPhone(homePhone.getSelectedCode(), homePhone.getTrimmedText())

    private fun initPhoneViews(settingsEntity: SettingsEntity, countryList: List<Country>) {
        mobilePhone.setText(getPhone(settingsEntity.mobilePhoneNumber))
        homePhone.setText(getPhone(settingsEntity.homePhoneNumber))

        setPrimaryPhoneNumber(if (settingsEntity.isHomePhoneNumberPrimary) PhoneType.HOME else PhoneType.MOBILE)

        // The fields are stored before updatePhoneCodes runs, so later spinner selections are
        // compared against these values.
        homeCode = getActiveCountryInfo(countryList, getCode(settingsEntity.homePhoneNumber))
        mobileCode = getActiveCountryInfo(countryList, getCode(settingsEntity.mobilePhoneNumber))
        updatePhoneCodes(homeCode, mobileCode)
    }

    /**
     * Updates phone codes in spinners by passed codes.
     */
    fun updatePhoneCodes(homeCode: Country?, mobileCode: Country?) {
        // This reads the stored patientSettings, so a call made before initPhoneViews fills the
        // spinners from an empty list.
        val countryList = patientSettings?.countryList.orEmpty()
        homePhone.updateSpinner(countryList, null, CountryCodeFormatter(), homeCode)
        mobilePhone.updateSpinner(countryList, null, CountryCodeFormatter(), mobileCode)
    }

    private fun initPhonesCheckedChangeListeners() {
        val listener = object : OnCheckedChangeListener<PhoneValidationView> {
            override fun onCheckedChanged(view: PhoneValidationView, isChecked: Boolean) {
                // Checking a box re-runs the primary choice with needConsiderCurrentEmpty set, so
                // a non-empty field takes primary and an empty one hands it to the other. The
                // checked field is then validated, and an unchecked field has its error cleared.
                if (isChecked) {
                    setValidPhoneChecked(view, true)
                    updateSaveButton()
                }
                validatePhoneBlock(view, isChecked)
            }
        }

        mobilePhone.checkedChangeListener = listener
        homePhone.checkedChangeListener = listener
    }

    private fun initPhonesTextChangeListeners() {
        mobilePhone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                phoneTextChanged(mobilePhone)
            }
        })
        homePhone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                phoneTextChanged(homePhone)
            }
        })
    }

    private fun initPhonesCodeSelectionChangeListeners() {
        val selectionChangedListener = object : InfoChangeSelectionChangedListener() {
            override fun onItemSelected(spinnerBlock: View, item: SpinnerItem<*>) {
                // The cast expects the spinner block's tag to hold a PhoneType; any other tag
                // throws ClassCastException.
                val phoneType = spinnerBlock.tag as PhoneType
                val isActiveCountryChanged = when (phoneType) {
                    PhoneType.MOBILE -> isSelectionChanged(mobileCode, item) {
                        mobileCode = it
                    }
                    PhoneType.HOME -> isSelectionChanged(homeCode, item) {
                        homeCode = it
                    }
                }

                // The save button is refreshed only when the selected country actually differs
                // from the held one.
                if (isActiveCountryChanged) {
                    updateSaveButton()
                }
            }
        }
        mobilePhone.setSelectionChangeListener(selectionChangedListener, PhoneType.MOBILE)
        homePhone.setSelectionChangeListener(selectionChangedListener, PhoneType.HOME)
    }

    private fun phoneTextChanged(phoneValidationView: PhoneValidationView) {
        // Typing passes false, so a field that is non-empty does not take primary while the other
        // field also has text.
        setValidPhoneChecked(phoneValidationView, false)
        clearValidationErrors()
        updateSaveButton()
    }

    private fun setValidPhoneChecked(phoneView: PhoneValidationView, needConsiderCurrentEmpty: Boolean) {
        val isHomePhone = isHomePhone(phoneView)
        val isPhoneEmpty = phoneView.getTrimmedText().isEmpty()
        val isAnotherPhoneEmpty = if (isHomePhone)
            mobilePhone.getTrimmedText().isEmpty()
        else
            homePhone.getTrimmedText().isEmpty()

        // Trace: when both fields are empty, MOBILE becomes primary. When the current field is
        // empty and the other has text, the other field becomes primary. When the current field
        // has text and the other is empty, the current one becomes primary. When both have text,
        // the current field becomes primary only if needConsiderCurrentEmpty is true. Otherwise
        // primary stays as it was, so typing into home while mobile has text keeps the existing
        // choice.
        if (isPhoneEmpty && isAnotherPhoneEmpty) {
            setPrimaryPhoneNumber(PhoneType.MOBILE)
        }
        if (isPhoneEmpty && !isAnotherPhoneEmpty) {
            setPrimaryPhoneNumber(if (isHomePhone) PhoneType.MOBILE else PhoneType.HOME)
        } else if (!isPhoneEmpty && isAnotherPhoneEmpty || needConsiderCurrentEmpty && !isPhoneEmpty) {
            setPrimaryPhoneNumber(if (isHomePhone) PhoneType.HOME else PhoneType.MOBILE)
        }
    }

    private fun clearValidationErrors() {
        // Both fields are reset, not only the edited one, since a stale error may sit on the other
        // field.
        mobilePhone.setValidState(true)
        homePhone.setValidState(true)
    }

    /**
     * The field is identified by its view id, so only the view with id homePhone counts as home.
     */
    private fun isHomePhone(phoneView: View) = phoneView.id == R.id.homePhone

    private fun validatePhoneBlock(phoneValidationView: PhoneValidationView, isPrimary: Boolean) {
        if (isPrimary)
            phoneValidationView.validate(Validator.PHONE)
        else
            phoneValidationView.setValidState(true)
    }

    /**
     * Returns null when no country list is stored, and TextUtils.equals then compares null against
     * the held key.
     */
    private fun getActiveCountryByPhone(phoneNumber: String?) =
            patientSettings?.countryList?.let { getActiveCountryInfo(it, getCode(phoneNumber)) }

    private fun setPrimaryPhoneNumber(phoneType: PhoneType) {
        primaryPhoneType = phoneType
        mobilePhone.setChecked(phoneType == PhoneType.MOBILE)
        homePhone.setChecked(phoneType == PhoneType.HOME)
    }

    /**
     * Protected so subclasses can trigger the same refresh; it is a no-op without a callback.
     */
    protected fun updateSaveButton() {
        updateSaveButtonCallback?.updateSaveButton()
    }
}
