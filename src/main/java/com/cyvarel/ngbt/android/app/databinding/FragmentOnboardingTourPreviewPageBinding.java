/*
 * Holds references to the five views of the onboarding tour preview page layout and offers static
 * inflate and bind factories for it. It declares no bindable variables, so the implementation only
 * captures the views.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentOnboardingTourPreviewPageBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView description;
    /**
     * Each view field is final and assigned once in the constructor from the mapped bindings
     * array.
     */
    public final android.widget.TextView learnMoreButton;
    public final android.widget.ImageView outerCircle;
    public final android.widget.TextView skipTourButton;
    public final android.widget.TextView title;

    /**
     * _localFieldCount is the number of observable slots; the implementation passes 0.
     */
    protected FragmentOnboardingTourPreviewPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView description
        , android.widget.TextView learnMoreButton
        , android.widget.ImageView outerCircle
        , android.widget.TextView skipTourButton
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.learnMoreButton = learnMoreButton;
        this.outerCircle = outerCircle;
        this.skipTourButton = skipTourButton;
        this.title = title;
    }
    @NonNull
    public static FragmentOnboardingTourPreviewPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOnboardingTourPreviewPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_onboarding_tour_preview_page and returns the binding tied to the new
        // view tree.
        return (FragmentOnboardingTourPreviewPageBinding)ViewDataBinding.inflateInternal(inflater, com.cyvarel.ngbt.android.app.R.layout.fragment_onboarding_tour_preview_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOnboardingTourPreviewPageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-based layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOnboardingTourPreviewPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentOnboardingTourPreviewPageBinding)ViewDataBinding.inflateInternal(inflater, com.cyvarel.ngbt.android.app.R.layout.fragment_onboarding_tour_preview_page, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentOnboardingTourPreviewPageBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from this layout instead of inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOnboardingTourPreviewPageBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentOnboardingTourPreviewPageBinding)bind(bindingComponent, view, com.cyvarel.ngbt.android.app.R.layout.fragment_onboarding_tour_preview_page);
    }
}
