/*
 * Implements the two-tile onboarding binding and keeps its views in step with three variables. The
 * constructor gathers the views into a slot array, hands them to the superclass, clears their
 * lookup tags and marks everything dirty. Each setter ORs in its own bit of mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags under the lock, reads only
 * the variables whose bit or the invalidate-all bit is set, and writes the text, image and tint
 * values. All flag reads and writes are guarded by the instance lock.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel;
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingTileInfo;

public class FragmentOnboardingTwoTilesPageBindingImpl extends FragmentOnboardingTwoTilesPageBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of views that carry no binding expression to their slots, 10 through 16. Slots 0
   * through 9 are found through layout tags instead, which is why the constructor allocates 17
   * slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.firstTileCenterGuideline, 10);
    sViewsWithIds.put(R.id.secondTileCenterGuideline, 11);
    sViewsWithIds.put(R.id.firstTileCardView, 12);
    sViewsWithIds.put(R.id.firstTileTextGuideline, 13);
    sViewsWithIds.put(R.id.secondTileCardView, 14);
    sViewsWithIds.put(R.id.secondTileTextGuideline, 15);
    sViewsWithIds.put(R.id.finishButton, 16);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Slot 2 is an image view with no id that is tinted with the first tile's color, so the binding
   * keeps its own private reference to it.
   */
  @NonNull
  private final android.widget.ImageView mboundView2;

  public FragmentOnboardingTwoTilesPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  /**
   * Casts each slot to its view type in the superclass's parameter order. For example,
   * finishButton comes from slot 16 in the id table, while description comes from tagged slot 9.
   */
  private FragmentOnboardingTwoTilesPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[16]
        , (androidx.cardview.widget.CardView) bindings[12]
        , (android.view.View) bindings[10]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (android.view.View) bindings[11]
        , (android.widget.ImageView) bindings[6]
        , (android.view.View) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[15]
        , (android.widget.TextView) bindings[8]
        );
    // Clears the tags that marked bound views in the layout once they have been located.
    // setRootTag then records this binding on the root so that bind can find it again.
    this.description.setTag(null);
    this.firstTileImage.setTag(null);
    this.firstTilePartlySolidView.setTag(null);
    this.firstTileTitle.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.outerCircle.setTag(null);
    this.secondTileImage.setTag(null);
    this.secondTilePartlySolidView.setTag(null);
    this.secondTileTitle.setTag(null);
    setRootTag(root);
    // The first pass must fill every view, so everything is flagged dirty before any setter runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs bit 3 (0x8), which every mask in executeBindings includes, so
        // all three view groups refresh on the next pass.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  /**
   * Returns true from any setter or invalidateAll until executeBindings zeroes the flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Routes a generic variable id to its typed setter, using the same ids the setters pass to
   * notifyPropertyChanged. An unknown id returns false and changes nothing. A value of the wrong
   * type fails with a ClassCastException at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (7 == variableId) {
      setModel((com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel.Vhp) variable);
    }
    else if (3 == variableId) {
      setFirstTileInfo((com.cyvarel.ngbt.android.app.onboarding.model.OnboardingTileInfo) variable);
    }
    else if (11 == variableId) {
      setSecondTileInfo((com.cyvarel.ngbt.android.app.onboarding.model.OnboardingTileInfo) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Stores the value before setting the dirty bit under the lock shared with executeBindings.
   * notifyPropertyChanged then tells observers of this binding, and requestRebind schedules the
   * update pass.
   */
  @Override
  public void setModel(@Nullable OnboardingPageModel.Vhp Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public void setFirstTileInfo(@Nullable OnboardingTileInfo FirstTileInfo) {
    this.mFirstTileInfo = FirstTileInfo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setSecondTileInfo(@Nullable OnboardingTileInfo SecondTileInfo) {
    this.mSecondTileInfo = SecondTileInfo;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  /**
   * The local field count is 0 and no observable fields are registered, so no field change is ever
   * handled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The flags are copied and zeroed in one locked step, and each view group updates only when its
   * mask meets the copy. Example: after setFirstTileInfo alone the copy is 0x2. 0x2 & 0xa is
   * nonzero, while 0x2 & 0x9 and 0x2 & 0xc are both zero, so only the first tile's image, title
   * and tints change.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each variable is read once into a local. Derived values start at 0 and stay 0 when their
    // variable is null, and that 0 is still passed to the views below.
    com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel.Vhp model = mModel;
    int modelDescriptionTextRes = 0;
    com.cyvarel.ngbt.android.app.onboarding.model.OnboardingTileInfo firstTileInfo = mFirstTileInfo;
    int firstTileInfoImageRes = 0;
    int firstTileInfoTitleRes = 0;
    int firstTileInfoColor = 0;
    com.cyvarel.ngbt.android.app.onboarding.model.OnboardingTileInfo secondTileInfo = mSecondTileInfo;
    int secondTileInfoImageRes = 0;
    int secondTileInfoTitleRes = 0;
    int secondTileInfoColor = 0;

    if ((dirtyFlags & 0x9L) != 0) {



                if (model != null) {
                    // read model.descriptionTextRes
                    modelDescriptionTextRes = model.getDescriptionTextRes();
                }
    }
    if ((dirtyFlags & 0xaL) != 0) {



                if (firstTileInfo != null) {
                    // read firstTileInfo.imageRes
                    firstTileInfoImageRes = firstTileInfo.getImageRes();
                    // read firstTileInfo.titleRes
                    firstTileInfoTitleRes = firstTileInfo.getTitleRes();
                    // read firstTileInfo.color
                    firstTileInfoColor = firstTileInfo.getColor();
                }
    }
    if ((dirtyFlags & 0xcL) != 0) {



                if (secondTileInfo != null) {
                    // read secondTileInfo.imageRes
                    secondTileInfoImageRes = secondTileInfo.getImageRes();
                    // read secondTileInfo.titleRes
                    secondTileInfoTitleRes = secondTileInfo.getTitleRes();
                    // read secondTileInfo.color
                    secondTileInfoColor = secondTileInfo.getColor();
                }
    }
    // Every getter call finishes in the read phase above before any view is written here.
    if ((dirtyFlags & 0x9L) != 0) {

        this.description.setText(modelDescriptionTextRes);
    }
    if ((dirtyFlags & 0xaL) != 0) {

        this.firstTileImage.setImageResource(firstTileInfoImageRes);
        this.firstTileTitle.setText(firstTileInfoTitleRes);
        // Tint lists are set only from API 21. On older builds the first tile gets its image and
        // title but no color. Its color tints three views: the partly solid view, the slot-2 image
        // and the outer circle.
        if(getBuildSdkInt() >= 21) {

            this.firstTilePartlySolidView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(firstTileInfoColor));
            this.mboundView2.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(firstTileInfoColor));
            this.outerCircle.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(firstTileInfoColor));
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.secondTileImage.setImageResource(secondTileInfoImageRes);
        this.secondTileTitle.setText(secondTileInfoTitleRes);
        // Under the same API 21 check, the second tile's color tints only its partly solid view.
        if(getBuildSdkInt() >= 21) {

            this.secondTilePartlySolidView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(secondTileInfoColor));
        }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): firstTileInfo
      flag 2 (0x4L): secondTileInfo
      flag 3 (0x8L): null
    flag mapping end*/
}
