/*
 * Binds the gradient/solid toggle layout to one integer variable, the selected position, and
 * repaints its two buttons from it. Setting the position sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears the dirty bits under the object's lock, then calls
 * BindingAdapters.setViewState on each button with a selected flag and two colour resources.
 * invalidateAll sets a separate dirty bit, so the buttons are drawn on the first pass even before
 * a position is set. The bindings array built by mapBindings supplies the root, the two buttons
 * and the container by fixed slot index.
 */
package com.example.postermaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.postermaker.R;
import com.example.postermaker.ui.widgets.BindingAdapters;

public class LayoutGradientColorWidgetBindingImpl extends LayoutGradientColorWidgetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container is placed at slot 3 of the four-slot bindings array passed to mapBindings;
        // slots 0 to 2 are the ones the constructor reads as the root and the two buttons.
        sViewsWithIds.put(R.id.container, 3);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starting with every bit set makes hasPendingBindings return true from the moment the object
     * exists, until the first executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;
    public LayoutGradientColorWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 4 must match the highest index used in the private constructor plus one,
        // or the casts there would read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutGradientColorWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.gradientBtn.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.solidBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns only 0x2 and drops a pending 0x1 bit, which is harmless because
                // executeBindings tests the combined mask 0x3, so either bit redraws both buttons.
                mDirtyFlags = 0x2L;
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
        // Only variable id 2 is accepted, and any other id returns false. The value is unboxed to
        // int, so it must be a non-null Integer.
        if (2 == variableId) {
            setSelectedPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedPosition(int SelectedPosition) {
        // The field is written outside the lock, and only the flag update is synchronized. The
        // later notifyPropertyChanged and requestRebind then let observers and the next frame pick
        // up the change.
        this.mSelectedPosition = SelectedPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a position set while
            // this pass runs sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectedPosition = mSelectedPosition;
        boolean isGradient = false;
        boolean isSolidColor = false;

        // For example, position 0 gives solid true and gradient false, and position 1 gives
        // gradient true and solid false. Any other value, such as 2 or -1, leaves both buttons
        // unselected.
        if ((dirtyFlags & 0x3L) != 0) {
            // position 0 selects the solid button, position 1 the gradient button
            isSolidColor = selectedPosition == 0;
            if (selectedPosition == 1) {
                isGradient = true;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setViewState(this.gradientBtn, isGradient, getColorFromResource(this.gradientBtn, R.color.blueAppColor), getColorFromResource(this.gradientBtn, R.color.white));
            BindingAdapters.setViewState(this.solidBtn, isSolidColor, getColorFromResource(this.solidBtn, R.color.blueAppColor), getColorFromResource(this.solidBtn, R.color.white));
        }
    }
    /* flag mapping
        flag 0 (0x1L): selectedPosition
        flag 1 (0x2L): null
    flag mapping end*/
}
