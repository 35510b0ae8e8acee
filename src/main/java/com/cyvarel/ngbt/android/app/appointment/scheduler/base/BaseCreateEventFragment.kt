/*
 * Base class for the step fragments of the appointment scheduler. Each step shares a view model
 * scoped to its parent fragment, registers its own schedule model with it and switches the
 * parent's next and back buttons through it. onCreate calls initArgumentsData before any view
 * exists, then onViewCreated calls initViewHolder. Subclasses supply the view setup, the UI
 * refresh from M and the next-button action.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.cyvarel.ngbt.android.app.appointment.scheduler.AppointmentSchedulerParentViewModel
import com.cyvarel.ngbt.android.app.base.LceViewModel
import com.cyvarel.ngbt.android.app.base.LceViewModelFragment

abstract class BaseCreateEventFragment<M, VM : LceViewModel, B : ViewDataBinding> : LceViewModelFragment<VM, B>() {

    protected abstract fun onNextButtonClick()
    protected abstract fun initViewHolder(view: View)
    protected abstract fun updateUi(entity: M)

    // Shared with the parent scheduler fragment, which owns the view model store
    protected val parentFragmentViewModel: AppointmentSchedulerParentViewModel by viewModels(
            ownerProducer = { requireParentFragment() }
    )

    /**
     * Each fragment instance starts with a fresh model holding only default values.
     */
    protected var fragmentScheduleEntity = SchedulerEntityModel()
    /**
     * Stays null until a subclass assigns it.
     */
    protected var incomingEntity: M? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the parent fragment must already be attached here, since the lazily
        // built parent view model is first touched in initArgumentsData.
        initArgumentsData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewHolder(view)
    }

    open fun initArgumentsData() {
        // The tag is set first, so the model already carries this fragment's tag when the parent
        // view model receives it.
        fragmentScheduleEntity.tag = tag
        parentFragmentViewModel.getChildScheduleEntity(fragmentScheduleEntity)
    }

    protected fun setNextButtonEnabled(isEnabled: Boolean) {
        parentFragmentViewModel.setNextButtonEnable(isEnabled)
    }

    protected fun setBackButtonVisible(isVisible: Boolean) {
        parentFragmentViewModel.setBackButtonVisible(isVisible)
    }
}
