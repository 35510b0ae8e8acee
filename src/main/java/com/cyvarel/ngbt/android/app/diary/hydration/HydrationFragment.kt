/*
 * A form to add a new fluid intake entry or edit an existing one. It reads the volume, the date
 * and the unit, then sends them to HydrationPresenter, which calls back saveSuccess or saveFailed.
 * onCreate reads the optional entity argument before onViewCreated fills the fields, so edit mode
 * is known when the views are set up. The fields currentDate and entity are shared by setup, the
 * date picker and the save path. After a successful save, a sticky date event is posted and the
 * screen closes.
 */
package com.cyvarel.ngbt.android.app.diary.hydration

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.dialog.date.DialogDatePicker
import com.cyvarel.ngbt.android.app.enums.HydrationUnitType
import com.cyvarel.ngbt.android.app.events.food.FoodDiaryDateSelected
import com.cyvarel.ngbt.android.app.extensions.addTextChangedListener
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.moveEditorToEnd
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.network.entity.FluidEntity
import com.cyvarel.ngbt.android.app.utils.DecimalDigitsInputFilter
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils
import com.cyvarel.ngbt.android.app.utils.ValueFormatUtils
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.fragment_hydration.*
import java.util.Calendar

class HydrationFragment: BaseMvpFragment<HydrationView, HydrationPresenter>(), HydrationView {

    /**
     * This is lazy because it needs the context, and it is first used from onViewCreated, when the
     * fragment is attached.
     */
    private val dateFormatHelper by lazy { DateFormatHelper(context, DatePatternType.DATE) }

    /**
     * This starts as now. initDate and the date picker replace it, and the date part is copied
     * into the saved receipt time.
     */
    private var currentDate: Calendar = Calendar.getInstance()

    /**
     * Null means add mode and non-null means edit mode. The mode decides which presenter call,
     * failure message and fluidId are used.
     */
    private var entity: FluidEntity? = null

    override fun getLayoutRes(): Int = R.layout.fragment_hydration

    override fun createPresenter(): HydrationPresenter {
        return VhpApplication.getAppComponents().presenterHydration()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        entity = FragmentUtils.getSerializableArg(this, "FLUID_ENTITY_EXTRA_KEY") as FluidEntity?

        if (entity != null) {
            activity?.setToolbarTitle(getString(R.string.edit_hydration))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initClickListeners()
    }

    override fun saveSuccess(messageRes: Int) {
        context?.showLongToast(messageRes)

        // initDate reads this same sticky event, so the next time the form opens, it defaults to
        // the date just saved.
        EventBus.getDefault().postSticky(FoodDiaryDateSelected(currentDate.time))
        activity?.finish()
    }

    override fun saveFailed() {
        context?.showLongToast(if (entity == null) R.string.add_hydration_fail else R.string.edit_hydration_fail)
    }

    private fun initViews() {
        initDate()
        initFluidValueField()
        initMeasureUnits()
        // This runs after the volume field is filled, so an edited entry's existing volume enables
        // the button at once.
        updateSaveButtonEnabled()
    }

    private fun initDate() {
        // The date is chosen in order of priority: an edited entry's receipt time, then the date
        // of the last sticky diary event, then today.
        val event = EventBus.getDefault().getStickyEvent(FoodDiaryDateSelected::class.java)
        if (event != null) {
            currentDate.time = event.date
        }

        val recipeReceipt = entity?.receiptTime
        if (recipeReceipt != null) {
            currentDate.time = recipeReceipt
        }

        updateDate(currentDate)
    }

    private fun updateDate(date: Calendar) {
        // This replaces the reference instead of copying fields, so the Calendar from the picker
        // becomes the current date itself.
        this.currentDate = date
        selectDateEdit.setText(dateFormatHelper.format(date.time))
    }

    private fun initFluidValueField() {
        waterConsumerEdit.filters = arrayOf(DecimalDigitsInputFilter.FOOD_DIARY_DIGITS_INPUT_FILTER)
        entity?.run {
            val value = ValueFormatUtils.formatValue(fluidVolume)
            waterConsumerEdit.setText(DecimalUtils.getFoodDiaryDigitEditString(value))
            waterConsumerEdit.moveEditorToEnd()
        }
        // After every text change, the button state is checked again.
        waterConsumerEdit.addTextChangedListener { _, _, _, _ -> updateSaveButtonEnabled() }
    }

    private fun initMeasureUnits() {
        val context = requireContext()

        val items = HydrationUnitType.values().map { HydrationUnitTypeSpinnerItem(it, context) }
        val lastMeasureUnitType = MeasurementUnitUtils.getHydrationUnitType(context)
        // The spinner is preselected by matching the unit stored in MeasurementUnitUtils by its
        // string form.
        measureUnitSpinner.spinner.updateSilent(items, null, null, lastMeasureUnitType.toString())
    }

    private fun updateSaveButtonEnabled() {
        // Text that parses to zero or less, such as "0", disables saving.
        saveButton.isEnabled = DecimalUtils.parseDoubleValue(waterConsumerEdit) > 0.0
    }

    private fun initClickListeners() {
        selectDateEdit.setOnSingleClickListener {
            showSelectDateDialog()
        }

        selectDateImage.setOnSingleClickListener {
            showSelectDateDialog()
        }

        saveButton.setOnSingleClickListener {
            (activity as Activity?)?.hideKeyboard()
            saveFluidData()
        }
    }

    private fun saveFluidData() {
        val fluidEntity = prepareFluidEntityForSave()
        // A null entity sends an add request; otherwise the same fields go out as an edit.
        if (entity == null) {
            presenter.addHydrationData(fluidEntity)
        } else {
            presenter.editHydrationData(fluidEntity)
        }
    }

    private fun prepareFluidEntityForSave(): FluidEntity {
        // A new object is always built, so the entity that was passed in is never changed.
        val fluidEntity = FluidEntity()

        fluidEntity.fluidVolume = DecimalUtils.parseDoubleValue(waterConsumerEdit)

        // Current time of day on the selected date
        val calendar = Calendar.getInstance()
        // The time of day comes from now and only the date part comes from the selection. If the
        // picker chose day 62 and it is now 14:20, the receipt time is 14:20 on day 62 of the
        // selected year.
        calendar.set(Calendar.YEAR, currentDate.get(Calendar.YEAR))
        calendar.set(Calendar.DAY_OF_YEAR, currentDate.get(Calendar.DAY_OF_YEAR))
        fluidEntity.receiptTime = calendar.time

        // Zero marks a new entry, while an edit keeps the existing id so the request refers to the
        // same record.
        fluidEntity.fluidId = entity?.fluidId ?: 0

        // This cast holds because initMeasureUnits fills the spinner only with
        // HydrationUnitTypeSpinnerItem objects.
        fluidEntity.measureUnit = (measureUnitSpinner.spinner.selectedItem as HydrationUnitTypeSpinnerItem).type

        return fluidEntity
    }

    private fun showSelectDateDialog() {
        (activity as Activity?)?.hideKeyboard()
        DialogDatePicker().apply {
            // The picker's second callback value is ignored, and only the chosen Calendar is kept.
            onDateSelectedListener = { date, _ -> updateDate(date) }
        }.show(childFragmentManager)
    }
}
