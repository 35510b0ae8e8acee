/*
 * Supplies the shared lifecycle for onboarding pages. onCreateView inflates the subclass's layout
 * through data binding and stores the binding, and onViewCreated then reads the page model from
 * the arguments and hands it to initViews. Because onCreateView runs before onViewCreated, binding
 * is already set whenever initViews runs.
 */
package com.cyvarel.ngbt.android.app.onboarding.adapter.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel

/**
 * Base fragment for the pages of Onboarding
 */
abstract class BaseOnboardingPageFragment<M : OnboardingPageModel, B : ViewDataBinding> : Fragment() {

    protected lateinit var binding: B

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        DataBindingUtil.inflate<B>(
            inflater,
            getLayoutRes(),
            container,
            false
        ).also { binding = it }.root

    @LayoutRes
    abstract fun getLayoutRes(): Int

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Generics are erased, so this cast checks only that the argument is an
        // OnboardingPageModel. A missing bundle or argument leaves model null, and initViews is
        // then not called.
        val model = arguments?.getSerializable("ONBOARDING_PAGE_MODEL_EXTRA_KEY") as? M
        model?.let {
            initViews(it)
        }
    }

    open fun initViews(model: M) {
    }
}
