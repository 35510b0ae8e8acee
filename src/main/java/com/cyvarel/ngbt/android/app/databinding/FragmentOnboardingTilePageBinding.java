/*
 * Declares the view fields and bindable variables of the onboarding tile page layout, plus static
 * factories that inflate or bind it. The concrete subclass implements the setters and writes the
 * variables into the views; the getters only return what the setters stored.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel;
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingTileInfo;

public abstract class FragmentOnboardingTilePageBinding extends ViewDataBinding {

    // views
    public final androidx.cardview.widget.CardView cardView;
    /**
     * Each view field is final and assigned once by the constructor. cardView and guideline are
     * captured by id only and receive no bound values.
     */
    public final android.widget.TextView description;
    public final Guideline guideline;
    public final android.widget.ImageView outerCircle;
    public final android.view.View partlySolidView;
    public final android.widget.ImageView tileImage;
    public final android.widget.TextView tileTitle;
    // variables
    @Bindable
    protected OnboardingPageModel.Vhp mModel;
    /**
     * Supplies the tile's image, title and tint color once set through setTileInfo.
     */
    @Bindable
    protected OnboardingTileInfo mTileInfo;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; the tile page
     * implementation passes 0.
     */
    protected FragmentOnboardingTilePageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.TextView description
        , Guideline guideline
        , android.widget.ImageView outerCircle
        , android.view.View partlySolidView
        , android.widget.ImageView tileImage
        , android.widget.TextView tileTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.description = description;
        this.guideline = guideline;
        this.outerCircle = outerCircle;
        this.partlySolidView = partlySolidView;
        this.tileImage = tileImage;
        this.tileTitle = tileTitle;
    }
    /**
     * Abstract because the implementation must also mark its dirty bits and request a rebind, not
     * just store the value.
     */
    public abstract void setModel(@Nullable OnboardingPageModel.Vhp Model);
    public OnboardingPageModel.Vhp getModel() {
        return mModel;
    }
    public abstract void setTileInfo(@Nullable OnboardingTileInfo TileInfo);
    public OnboardingTileInfo getTileInfo() {
        return mTileInfo;
    }

    /**
     * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
     * parameters and the new view is not added to it.
     */
    @NonNull
    public static FragmentOnboardingTilePageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOnboardingTilePageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_onboarding_tile_page and returns the binding object tied to the new
        // view tree.
        return (FragmentOnboardingTilePageBinding)ViewDataBinding.inflateInternal(inflater, com.cyvarel.ngbt.android.app.R.layout.fragment_onboarding_tile_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOnboardingTilePageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root gets no parent-based layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOnboardingTilePageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentOnboardingTilePageBinding)ViewDataBinding.inflateInternal(inflater, com.cyvarel.ngbt.android.app.R.layout.fragment_onboarding_tile_page, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentOnboardingTilePageBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from this layout instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOnboardingTilePageBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentOnboardingTilePageBinding)bind(bindingComponent, view, com.cyvarel.ngbt.android.app.R.layout.fragment_onboarding_tile_page);
    }
}
