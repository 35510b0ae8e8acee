/*
 * Implements the progress-to-procedure binding, which carries views but no variables or
 * expressions. The constructor resolves the eight views into an array, passes seven to the
 * superclass and keeps the root frame privately. The dirty-flag cycle only records whether a pass
 * is pending: invalidateAll sets one bit, and executeBindings clears it without touching any view.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.R;

public class FragmentProgressToProcedureBindingImpl extends FragmentProgressToProcedureBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * All seven named views are found by id in slots 1 to 7. Slot 0 is the root, which gives the
   * array size of 8 in the constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.contentView, 1);
    sViewsWithIds.put(R.id.circleProgress, 2);
    sViewsWithIds.put(R.id.centerTextPercent, 3);
    sViewsWithIds.put(R.id.centerText, 4);
    sViewsWithIds.put(R.id.trackProgressText, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
    sViewsWithIds.put(R.id.actionButton, 7);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentProgressToProcedureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  /**
   * Slot numbers here must match the id table above. For example, actionButton is slot 7 and
   * contentView is slot 1.
   */
  private FragmentProgressToProcedureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (com.cyvarel.ngbt.android.app.view.progress.CircularProgressBar) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    // The root has no id entry and is found by its layout tag. Clearing that tag and then calling
    // setRootTag records this binding on it.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single bit 0x1, so hasPendingBindings reports true until the first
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
   * There is nothing to evaluate. Zeroing the flags under the lock is all that makes
   * hasPendingBindings return false afterwards.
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
