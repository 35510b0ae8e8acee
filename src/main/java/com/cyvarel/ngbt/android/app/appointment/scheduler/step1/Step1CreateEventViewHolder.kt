/*
 * Binds the first scheduling step's widgets (class type and communication type switch blocks,
 * speciality and duration spinners, and a phone entry block) and forwards user choices to
 * Step1CreateEventView. Construction attaches the shared listeners, then binds each switch block
 * to its enum values and then builds its toggle buttons. The fragment view pushes data in through
 * the update, state and visibility methods and reads the phone back through getPhoneCode and
 * getPhoneNumber. Each widget is looked up by id in the held view on every call rather than stored
 * in a field.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler.step1

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.appointment.scheduler.base.BaseCreateEventViewHolder
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.network.entity.Country
import com.cyvarel.ngbt.android.app.network.entity.DurationType
import com.cyvarel.ngbt.android.app.network.entity.appointment.ClassType
import com.cyvarel.ngbt.android.app.network.entity.appointment.CommunicationType
import com.cyvarel.ngbt.android.app.utils.PhoneUtils
import com.cyvarel.ngbt.android.app.utils.formatters.ConsultantRoleNameFormatter
import com.cyvarel.ngbt.android.app.utils.formatters.CountryCodeFormatter
import com.cyvarel.ngbt.android.app.utils.formatters.DurationTypeFormatter
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerBlock
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerBlockSelectionChangedListener
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import com.cyvarel.ngbt.android.app.view.swch.SwitchBlock
import com.cyvarel.ngbt.android.app.view.validation.content.PhoneValidationView

/**
 * Takes the inflated step layout and the fragment view that receives every selection change.
 */
class Step1CreateEventViewHolder(view: View, private val fragmentView: Step1CreateEventView) :
        BaseCreateEventViewHolder(view) {

    /**
     * Formats duration types for the duration spinner
     */
    private val durationTypeFormatter = DurationTypeFormatter(context)
    /**
     * Formats the country entries shown in the phone block's code spinner.
     */
    private val countryCodeFormatter = CountryCodeFormatter()
    /**
     * Formats consultant entries for the speciality spinner.
     */
    private val consultantRoleNameFormatter = ConsultantRoleNameFormatter()

    /**
     * One lambda serves both switch blocks. It dispatches on the block's view id and casts
     * checkedObject to the enum that initSwitchBlocksAssociatedObjects bound to that block. The
     * Int argument is ignored, and an unmatched id does nothing.
     */
    private val switchSelectionChangedListener: (SwitchBlock, Int) -> Unit = { switchBlock: SwitchBlock, _ ->
        val checkedObject = switchBlock.checkedObject

        when (switchBlock.id) {
            com.fitness.formula.clubs.android.R.id.switchBlockCommunication -> fragmentView.onCommunicationTypeChanged(checkedObject as CommunicationType)
            com.fitness.formula.clubs.android.R.id.switchBlockType -> fragmentView.onClassTypeChanged(checkedObject as ClassType)
        }
    }

    /**
     * Notifies the fragment view about spinner selection changes
     */
    private val spinnerSelectionChangedListener = object : SpinnerBlockSelectionChangedListener() {
        // Both spinners share this listener. The item is cast to the type that
        // updateSpecialitySpinner or updateDurationSpinner loaded into that spinner.
        override fun onItemSelected(spinnerBlock: View, item: SpinnerItem<*>) {
            // getSpinnerId tells the two spinners apart, because the callback only receives the
            // spinner view.
            when (getSpinnerId(spinnerBlock)) {
                com.fitness.formula.clubs.android.R.id.specialitySpinnerBlock -> fragmentView.onConsultantRoleChanged(item as ConsultantEntity)
                com.fitness.formula.clubs.android.R.id.durationSpinnerBlock -> fragmentView.onDurationTypeChanged(item as DurationType)
            }
        }
    }

    /**
     * Listeners are attached before the switch blocks are configured. Any change notification
     * raised during configuration therefore already reaches fragmentView.
     */
    init {
        setSwitchBlocksSelectionListener()
        setSpinnersSelectionListener()
        initSwitchBlocksAssociatedObjects()
        initSwitchBlocksButtons()
    }

    /**
     * The code spinner is filled with Country items by updatePhoneBlock, so its selection is read
     * back as Country.
     */
    fun getPhoneCode(): Country {
        return view.findViewById<PhoneValidationView>(R.id.phone).getSelectedCode() as Country
    }

    fun getPhoneNumber(): String {
        return view.findViewById<PhoneValidationView>(R.id.phone).text
    }

    /**
     * Safe to call repeatedly. Text the user already typed is kept, while the country list is
     * replaced on every call, with defaultCountry passed as the selection argument.
     */
    fun updatePhoneBlock(countries: List<Country>, primaryPhoneNumber: String, defaultCountry: Country?) {
        view.findViewById<PhoneValidationView>(R.id.phone).apply {
            // Prefill the primary phone only if nothing has been entered yet
            if (text.isEmpty()) {
                setText(PhoneUtils.getPhone(primaryPhoneNumber))
            }
            updateSpinner(countries,
                    null,
                    countryCodeFormatter,
                    defaultCountry)
        }
    }

    /**
     * The selection is matched by itemId. A null consultant passes a null id to the spinner.
     */
    fun updateSpecialitySpinner(consultantList: List<ConsultantEntity>, selectedConsultant: ConsultantEntity?) {
        view.findViewById<SpinnerBlock>(R.id.specialitySpinnerBlock).spinner.update(consultantList,
                null,
                consultantRoleNameFormatter,
                selectedConsultant?.itemId)
    }

    /**
     * Accepts a Set, so the spinner receives the durations in the set's iteration order.
     */
    fun updateDurationSpinner(durationSet: Set<DurationType>, durationType: DurationType?) {
        view.findViewById<SpinnerBlock>(R.id.durationSpinnerBlock).spinner.update(durationSet,
                null,
                durationTypeFormatter,
                durationType?.itemId)
    }

    /**
     * Sets the state of the class type switch block and returns the checked type
     */
    fun setSwitchBlockTypeState(classType: ClassType, vararg buttonsVisibility: Boolean): ClassType {
        // The vararg is re-spread with the spread operator so each Boolean reaches setState as a
        // separate argument.
        return setSwitchBlockState(view.findViewById(R.id.switchBlockType), classType, *buttonsVisibility)
    }

    /**
     * Sets the state of the communication type switch block and returns the checked type
     */
    fun setSwitchBlockCommunicationState(communicationType: CommunicationType,
                                         vararg buttonsVisibility: Boolean): CommunicationType {
        return setSwitchBlockState(view.findViewById(R.id.switchBlockCommunication), communicationType, *buttonsVisibility)
    }

    /**
     * GONE removes the block from layout, so it takes no space. VISIBLE restores it.
     */
    fun setSpecialityBlockVisible(isVisible: Boolean) {
        view.findViewById<SpinnerBlock>(R.id.specialitySpinnerBlock).visibility = if (isVisible) VISIBLE else GONE
    }

    fun setDurationBlockVisible(isVisible: Boolean) {
        view.findViewById<SpinnerBlock>(R.id.durationSpinnerBlock).visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * Hides the whole phoneLayout container, not just the phone view inside it.
     */
    fun setPhoneBlockVisible(isVisible: Boolean) {
        view.findViewById<LinearLayout>(R.id.phoneLayout).visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * Returns whatever the block reports as checked after setState, not activeObject itself. The
     * unchecked cast relies on the block having been bound to values of T.
     */
    private fun <T : Any> setSwitchBlockState(switchBlock: SwitchBlock,
                                              activeObject: T,
                                              vararg buttonsVisibility: Boolean): T {
        return switchBlock
                .apply {
                    setState(activeObject, *buttonsVisibility)
                }
                .checkedObject as T
    }

    private fun setSwitchBlocksSelectionListener() {
        view.findViewById<SwitchBlock>(R.id.switchBlockType).setSelectionChangedListener(switchSelectionChangedListener)
        view.findViewById<SwitchBlock>(R.id.switchBlockCommunication).setSelectionChangedListener(switchSelectionChangedListener)
    }

    private fun setSpinnersSelectionListener() {
        view.findViewById<SpinnerBlock>(R.id.specialitySpinnerBlock).spinner.setSelectionChangedListener(spinnerSelectionChangedListener)
        view.findViewById<SpinnerBlock>(R.id.durationSpinnerBlock).spinner.setSelectionChangedListener(spinnerSelectionChangedListener)
    }

    /**
     * Binds the switch block buttons to their types and sets the type used when nothing is checked
     */
    private fun initSwitchBlocksAssociatedObjects() {
        // The type block offers three choices. UNDEFINED is kept out of this list and set only as
        // the absent object.
        view.findViewById<SwitchBlock>(R.id.switchBlockType)
                .setAssociatedObjects(listOf(ClassType.NUTRITION, ClassType.FITNESS, ClassType.OTHER))
        view.findViewById<SwitchBlock>(R.id.switchBlockType).setAbsentObject(ClassType.UNDEFINED)

        // The communication block offers video chat and phone call, with UNDEFINED as its absent
        // object.
        view.findViewById<SwitchBlock>(R.id.switchBlockCommunication)
                .setAssociatedObjects(listOf(CommunicationType.VIDEO_CHAT, CommunicationType.PHONE_CALL))
        view.findViewById<SwitchBlock>(R.id.switchBlockCommunication).setAbsentObject(CommunicationType.UNDEFINED)
    }

    private fun initSwitchBlocksButtons() {
        // Runs last in init, after both blocks have their associated and absent objects.
        view.findViewById<SwitchBlock>(R.id.switchBlockType).initToggleButtons()
        view.findViewById<SwitchBlock>(R.id.switchBlockCommunication).initToggleButtons()
    }

}
