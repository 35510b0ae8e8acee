/*
 * Fills the onboarding tile page from a Vhp model and an OnboardingTileInfo. The model supplies
 * the description string resource; the tile info supplies the image, title and a tint color.
 * Setters OR a bit into mDirtyFlags and request a rebind, and executeBindings takes and clears
 * those bits, updating only the views tied to the changed variable. No observable fields are
 * watched, so a value changed inside an already set model or tile info shows only after its setter
 * or invalidateAll runs again.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.R;

public class FragmentOnboardingTilePageBindingImpl extends FragmentOnboardingTilePageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * cardView and guideline have ids but no bound expression, so they take slots 7 and 8 after
     * the tagged slots 0 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 7);
        sViewsWithIds.put(R.id.guideline, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    private long mDirtyFlags = -1L;

    public FragmentOnboardingTilePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root, six tagged views, and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingTilePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (Guideline) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Tags were only used to find each view's slot during mapping and are cleared afterwards.
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.outerCircle.setTag(null);
        this.partlySolidView.setTag(null);
        this.tileImage.setTag(null);
        this.tileTitle.setTag(null);
        setRootTag(root);
        // Triggers the first full bind so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and is contained in both masks 0x5 and 0x6.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 7 (model) and 12 (tileInfo) are handled; any other id returns false.
        if (7 == variableId) {
            setModel((com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel.Vhp) variable);
        }
        else if (12 == variableId) {
            setTileInfo((com.cyvarel.ngbt.android.app.onboarding.model.OnboardingTileInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel.Vhp Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x1 sits only in mask 0x5, so a new model updates just the description.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTileInfo(@Nullable com.cyvarel.ngbt.android.app.onboarding.model.OnboardingTileInfo TileInfo) {
        this.mTileInfo = TileInfo;
        synchronized(this) {
            // 0x2 sits only in mask 0x6, so new tile info updates the image, tints and title but
            // not the description.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing was registered through updateRegistration.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock keeps a change made during binding for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelDescriptionTextRes = 0;
        int tileInfoImageRes = 0;
        com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel.Vhp model = mModel;
        int tileInfoColor = 0;
        int tileInfoTitleRes = 0;
        com.cyvarel.ngbt.android.app.onboarding.model.OnboardingTileInfo tileInfo = mTileInfo;

        if ((dirtyFlags & 0x5L) != 0) {
                    // With no model, the description resource stays 0.
                    if (model != null) {
                        // read model.descriptionTextRes
                        modelDescriptionTextRes = model.getDescriptionTextRes();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                    // With no tile info, the image, color and title values stay 0.
                    if (tileInfo != null) {
                        // read tileInfo.imageRes
                        tileInfoImageRes = tileInfo.getImageRes();
                        // read tileInfo.color
                        tileInfoColor = tileInfo.getColor();
                        // read tileInfo.titleRes
                        tileInfoTitleRes = tileInfo.getTitleRes();
                    }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.description.setText(modelDescriptionTextRes);
        }
        // Example: calling only setTileInfo leaves flags at 0x2. That matches 0x6 but not 0x5, so
        // the description is left untouched while the tile views update.
        if ((dirtyFlags & 0x6L) != 0) {

            // tint lists need API 21
            if (getBuildSdkInt() >= 21) {
                {
                    // One color, turned into a single-color ColorStateList, tints mboundView2,
                    // outerCircle and partlySolidView's background alike.
                    this.mboundView2.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(tileInfoColor));
                }
                {
                    this.outerCircle.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(tileInfoColor));
                }
                {
                    this.partlySolidView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(tileInfoColor));
                }
            }
            this.tileImage.setImageResource(tileInfoImageRes);
            this.tileTitle.setText(tileInfoTitleRes);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): tileInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
