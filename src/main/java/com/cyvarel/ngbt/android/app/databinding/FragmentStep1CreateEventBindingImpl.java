/*
 * Implements the create-event step-one binding, which carries views but no variables or
 * expressions. The constructor resolves nine views into an array, passes seven to the superclass
 * and keeps the root constraint layout and an inner linear layout privately. The single dirty bit
 * records only that a first pass is pending; executeBindings clears it without touching any view.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.R;

public class FragmentStep1CreateEventBindingImpl extends FragmentStep1CreateEventBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The seven named views are found by id in slots 2 to 8. Slots 0 and 1 are found by layout tags,
   * which gives the array size of 9.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.contentView, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.specialitySpinnerBlock, 4);
    sViewsWithIds.put(R.id.durationSpinnerBlock, 5);
    sViewsWithIds.put(R.id.dividerTop, 6);
    sViewsWithIds.put(R.id.phoneLayout, 7);
    sViewsWithIds.put(R.id.phone, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Slot 1 is a linear layout with no id. It is kept only so its tag can be cleared and is not
   * exposed through the superclass.
   */
  @NonNull
  private final LinearLayout mboundView1;

  public FragmentStep1CreateEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  /**
   * Casts must follow the id table: for example, specialitySpinnerBlock is slot 4 and
   * durationSpinnerBlock is slot 5.
   */
  private FragmentStep1CreateEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (android.view.View) bindings[6]
        , (com.cyvarel.ngbt.android.app.view.spinner.SpinnerBlock) bindings[5]
        , (com.cyvarel.ngbt.android.app.view.validation.content.PhoneValidationView) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (com.cyvarel.ngbt.android.app.view.spinner.SpinnerBlock) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags on the two tagged layouts, then setRootTag records this binding on the root
    // so bind can find it again.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single bit 0x1, so hasPendingBindings stays true until the first
        // executeBindings pass.
        mDirtyFlags = 0x1L;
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

  /**
   * With no variables, every id is accepted and ignored, and the method returns true.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There are no expressions to evaluate. Clearing the flags under the lock is all a pass does,
   * and it ends the pending state.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
