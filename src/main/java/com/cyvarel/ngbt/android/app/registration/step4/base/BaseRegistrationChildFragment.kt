/*
 * Subclasses supply only a layout id and initViews. Android calls onCreateView before
 * onViewCreated, so initViews always runs on a layout that has already been inflated.
 */
package com.cyvarel.ngbt.android.app.registration.step4.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Data
import com.cyvarel.ngbt.android.app.utils.FragmentUtils

/**
 * One section of registration step four: inflates its layout and fills it from the step data in its
 * arguments.
 */
abstract class BaseRegistrationChildFragment : Fragment(), RegistrationChildCallback {

    protected abstract val layoutResId: Int

    abstract fun initViews(data: RegistrationStep4Data)

    /**
     * Inflated without attaching it to the container, because the fragment manager adds the
     * returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(layoutResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When getSerializableArg yields null, initViews is skipped and the inflated layout is
        // left unfilled.
        FragmentUtils.getSerializableArg<RegistrationStep4Data>(this, RegistrationStep4Data.EXTRA_KEY)?.let { initViews(it) }
    }
}
