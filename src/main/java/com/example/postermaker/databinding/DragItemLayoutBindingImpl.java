/*
 * Concrete binding for drag_item_layout that copies a Sticker's drawable and hidden flag into the
 * row's views. The constructor locates the views once through mapBindings. setData stores the
 * sticker and flags it dirty, and executeBindings later reads and clears the dirty bits under a
 * lock, then updates the layer image, the overlay visibility and the toggle icon. There is one
 * variable and no observed fields, so onFieldChange always returns false.
 */
package com.example.postermaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.postermaker.R;

public class DragItemLayoutBindingImpl extends DragItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with no binding expression are found by id: deleteBtn goes to slot 4 and dragBtn
        // to slot 5 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deleteBtn, 4);
        sViewsWithIds.put(R.id.dragBtn, 5);
    }

    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Bit 0x1 marks the data variable as changed and 0x2 requests a full rebind. Starting at -1
     * sets every bit until invalidateAll in the constructor replaces it.
     */
    private long mDirtyFlags = -1L;

    public DragItemLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots. Slot 0 is the root CardView, slots 1 to 3 are layerImage,
        // visibilityHiddenLayer and visibleBtn, and slots 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DragItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[5], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (android.widget.RelativeLayout) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[3]);
        // These views' tags are reset to null once mapBindings has used them to locate the views.
        this.layerImage.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.visibilityHiddenLayer.setTag(null);
        this.visibleBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any other bits. 0x2 alone still matches the 0x3
            // mask in executeBindings, so every view is refreshed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 maps to data. Any other id changes nothing and returns false, which
        // tells the caller the variable was not set.
        if (1 == variableId) {
            setData((com.example.postermaker.ui.stickerView.Sticker) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.example.postermaker.ui.stickerView.Sticker Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The same id 1 is announced so listeners on this binding learn that data changed.
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means that a setData arriving during
        // the updates below sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.postermaker.ui.stickerView.Sticker data = mData;
        android.graphics.drawable.Drawable dataGetView = null;
        boolean dataIsHidden1 = false;
        android.graphics.drawable.Drawable visibleBtnAndroidGraphicsDrawableDrawableAndroidDatabindingInverseEmptyStringDataIsHiddenRIdDrawableIcBaselineVisibilityOff24RIdDrawableIcBaselineVisibility24 = null;
        int dataIsHiddenViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null sticker both reads are skipped. The layer image is then cleared, the
                // hidden flag stays false, the overlay gets GONE and the toggle gets
                // ic_baseline_visibility_24.
                if (data != null) {
                    // read data.isHidden
                    dataIsHidden1 = data.isHidden();
                    // read data.getView
                    dataGetView = data.getView();
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(dataIsHidden1) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }

                // read data.isHidden ? View.VISIBLE : View.GONE
                dataIsHiddenViewGONEViewVISIBLE = ((dataIsHidden1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.isHidden ? R.drawable.ic_baseline_visibility_off_24 : R.drawable.ic_baseline_visibility_24
                visibleBtnAndroidGraphicsDrawableDrawableAndroidDatabindingInverseEmptyStringDataIsHiddenRIdDrawableIcBaselineVisibilityOff24RIdDrawableIcBaselineVisibility24 = androidx.appcompat.content.res.AppCompatResources.getDrawable(visibleBtn.getContext(), (dataIsHidden1) ? (R.drawable.ic_baseline_visibility_off_24) : (R.drawable.ic_baseline_visibility_24));
        }
        // Views are touched only when a bit in 0x3 is set. For example, after setData with a
        // hidden sticker the flags hold 0x1, so the layer image gets the sticker's drawable,
        // visibilityHiddenLayer becomes VISIBLE and visibleBtn shows the visibility-off icon.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.layerImage, dataGetView);
            // GONE removes the overlay from layout entirely, rather than just making it invisible.
            this.visibilityHiddenLayer.setVisibility(dataIsHiddenViewGONEViewVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.visibleBtn, visibleBtnAndroidGraphicsDrawableDrawableAndroidDatabindingInverseEmptyStringDataIsHiddenRIdDrawableIcBaselineVisibilityOff24RIdDrawableIcBaselineVisibility24);
        }
    }
}
