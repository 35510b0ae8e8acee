/*
 * Binds the PDF row. Only the download icon reacts to data: it switches between two drawables
 * according to the item's isDownloaded observable, while the other eleven views are only located
 * and exposed. setItem marks flag 0x2, a change of the observed isDownloaded marks 0x1, and
 * invalidateAll marks 0x4. Because the single mask 0x7 covers all three, executeBindings reruns
 * the whole icon update for any of them.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fitness.formula.clubs.android.R;

public class ItemMediaLibraryPdfBindingImpl extends ItemMediaLibraryPdfBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by id and stored at the given slot. Slot 0, the root, and
        // slot 1, the download icon, are left to binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imagePreview, 2);
        sViewsWithIds.put(R.id.watchedText, 3);
        sViewsWithIds.put(com.caldroid.R.id.title, 4);
        sViewsWithIds.put(R.id.favoriteCheckBox, 5);
        sViewsWithIds.put(R.id.favoriteCheckBoxText, 6);
        sViewsWithIds.put(R.id.trackRecipe, 7);
        sViewsWithIds.put(R.id.mealText, 8);
        sViewsWithIds.put(R.id.focusText, 9);
        sViewsWithIds.put(R.id.equipmentText, 10);
        sViewsWithIds.put(R.id.phaseText, 11);
        sViewsWithIds.put(R.id.visualTagsFlexBlock, 12);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemMediaLibraryPdfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: 0 is the root CardView, 1 is the download icon, and 2 to 12 come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemMediaLibraryPdfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order; for example, bindings[10]
        // becomes equipmentText and bindings[4] becomes title. The 1 is the single observed local
        // field, item.isDownloaded.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.flexbox.FlexboxLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags on the two views that mapBindings found through them.
        this.downloadPdfIcon.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 5, the id that setItem announces, is accepted. Any other id returns false.
        if (5 == variableId) {
            setItem((com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Mask 0x7 contains 0x2, so a new item re-reads isDownloaded and moves the observable
            // registration to the new item's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsDownloaded((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIsDownloaded(androidx.databinding.ObservableBoolean ItemIsDownloaded, int fieldId) {
        // fieldId 0 is the id an ObservableBoolean reports on set. Flag 0x1 makes the next bind
        // pick the drawable again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets a change that arrives mid-bind set a
        // fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean itemIsDownloaded = null;
        android.graphics.drawable.Drawable androidxAppCompatContentResAppCompatResourcesGetDrawableDownloadPdfIconContentItemIsDownloadedInverseCompatGetDrawableDownloadPdfIconContentR_drawableIcDownloadedPdfR_drawableIcDownloadPdf = null;
        boolean itemIsDownloaded1 = false;
        com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity item = mItem;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null item, or a null isDownloaded, leaves itemIsDownloaded1 false, so the row
                // shows ic_download_pdf.
                if (item != null) {
                    // read item.isDownloaded
                    itemIsDownloaded = item.isDownloaded();
                }
                // Registering on every pass keeps local field 0 pointed at the current item's
                // observable, or at null when there is none.
                updateRegistration(0, itemIsDownloaded);


                if (itemIsDownloaded != null) {
                    // read item.isDownloaded.get()
                    itemIsDownloaded1 = itemIsDownloaded.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemIsDownloaded1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // true selects ic_downloaded_pdf and false selects ic_download_pdf.
                // AppCompatResources loads each against the icon's own context, which also handles
                // vector drawables on older platform versions.
                if(itemIsDownloaded1) {
                    // read AppCompatResources.getDrawable(downloadPdfIcon.getContext(), @drawable/ic_downloaded_pdf)
                    androidxAppCompatContentResAppCompatResourcesGetDrawableDownloadPdfIconContentItemIsDownloadedInverseCompatGetDrawableDownloadPdfIconContentR_drawableIcDownloadedPdfR_drawableIcDownloadPdf = androidx.appcompat.content.res.AppCompatResources.getDrawable(downloadPdfIcon.getContext(), com.cyvarel.ngbt.android.app.R.drawable.ic_downloaded_pdf);
                }
                else {
                    // read AppCompatResources.getDrawable(downloadPdfIcon.getContext(), @drawable/ic_download_pdf)
                    androidxAppCompatContentResAppCompatResourcesGetDrawableDownloadPdfIconContentItemIsDownloadedInverseCompatGetDrawableDownloadPdfIconContentR_drawableIcDownloadedPdfR_drawableIcDownloadPdf = androidx.appcompat.content.res.AppCompatResources.getDrawable(downloadPdfIcon.getContext(), com.cyvarel.ngbt.android.app.R.drawable.ic_download_pdf);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // Uses the same mask, so the icon is reset on setup, on an item change and on an
                // isDownloaded change alike.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.downloadPdfIcon, androidxAppCompatContentResAppCompatResourcesGetDrawableDownloadPdfIconContentItemIsDownloadedInverseCompatGetDrawableDownloadPdfIconContentR_drawableIcDownloadedPdfR_drawableIcDownloadPdf);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.isDownloaded
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): @drawable/ic_download_pdf
        flag 4 (0x10L): @drawable/ic_downloaded_pdf
    flag mapping end*/
}
