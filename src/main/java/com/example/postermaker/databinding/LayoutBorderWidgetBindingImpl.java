/*
 * Implements the border widget binding. It keeps the selected position and, on each rebind,
 * switches the width and color buttons between a selected and an unselected state, using two
 * colors from the resources. Bit 0x1 marks a new position and 0x2 a full invalidation;
 * executeBindings updates the buttons whenever either bit is set. The setter records its bit under
 * the lock, notifies listeners and requests a rebind, so the update uses whatever position is
 * stored when executeBindings runs.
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

public class LayoutBorderWidgetBindingImpl extends LayoutBorderWidgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the container is found by id, into slot 3; slots 0 to 2 hold the root and the two
        // buttons.
        sViewsWithIds.put(R.id.container, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutBorderWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for four slots, which the private constructor reads as the width button
        // at 1, the color button at 2 and the container at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutBorderWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (RelativeLayout) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        this.colorBtn.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.widthBtn.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first rebind sets the state of both buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means a new position or an invalidation has not yet reached the
            // buttons.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            // The value is cast to Integer and unboxed, so a null variable throws
            // NullPointerException instead of being stored.
            setSelectedPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSelectedPosition(int SelectedPosition) {
        this.mSelectedPosition = SelectedPosition;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires change listeners for the same id that setVariable accepts.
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
        synchronized (this) {
            // Reads and clears under the lock, so a position set while this runs marks a new bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectedPosition = mSelectedPosition;
        boolean selectedPositionEqual0 = false;
        boolean selectedPositionEqual1 = false;

        // Mask 0x3 covers a new position or a full invalidation; with neither set, nothing below
        // runs.
        if ((dirtyFlags & 0x3L) != 0) {
            // position 0 selects the width tab, position 1 the color tab
            selectedPositionEqual0 = (selectedPosition) == (0);
            selectedPositionEqual1 = (selectedPosition) == (1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // At most one button is selected. Position 0 gives the width button true and the color
            // button false, while a position such as 2 gives both false. The app blue and white
            // are passed as the two colors.
            BindingAdapters.setViewState(this.colorBtn, selectedPositionEqual1, getColorFromResource(colorBtn, R.color.blueAppColor), getColorFromResource(colorBtn, R.color.white));
            BindingAdapters.setViewState(this.widthBtn, selectedPositionEqual0, getColorFromResource(widthBtn, R.color.blueAppColor), getColorFromResource(widthBtn, R.color.white));
        }
    }

    /**
     * Replaced with 0x2 by the call to invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

}
