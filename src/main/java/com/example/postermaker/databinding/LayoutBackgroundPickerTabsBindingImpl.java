/*
 * Implements the tab binding. It stores the selection flag and the category model, records which
 * of them changed in a bit mask, and on executeBindings pushes the changes into the root
 * background and the title text. Bit 0x1 marks the selection, 0x2 the data and 0x4 a full
 * invalidation. Each setter sets its bit, notifies listeners and requests a rebind, and
 * executeBindings takes and clears the mask under the lock before reading the fields. Only views
 * whose inputs changed are touched, so setting the data alone leaves the background as it was.
 */
package com.example.postermaker.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.example.postermaker.R;
import com.example.postermaker.ui.background.model.BackgroundCatModel;
import com.google.android.material.imageview.ShapeableImageView;

public class LayoutBackgroundPickerTabsBindingImpl extends LayoutBackgroundPickerTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image view is looked up by id into slot 2 of the bindings array; slots 0 and 1 hold
        // the root and the title.
        sViewsWithIds.put(R.id.tabImage, 2);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutBackgroundPickerTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of three views, indexed the way the private
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutBackgroundPickerTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ShapeableImageView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags once the views are mapped. setRootTag then ties this binding to root.
        this.mboundView0.setTag(null);
        this.tabTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills in both the background and
        // the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit, which both masks 0x5 and 0x6 in executeBindings
            // include, so every view is refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, meaning a setter or invalidateAll ran since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids match those the setters pass to notifyPropertyChanged. Any other id returns
        // false and the value is ignored. A value of the wrong type throws ClassCastException at
        // the cast.
        if (3 == variableId) {
            setSelection((Boolean) variable);
        } else if (1 == variableId) {
            setData((BackgroundCatModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSelection(@Nullable Boolean Selection) {
        this.mSelection = Selection;
        // Updated under the lock, because executeBindings reads and clears the mask under the same
        // lock.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setData(@Nullable BackgroundCatModel Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setter running during this method sets a
        // fresh bit and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selection = mSelection;
        BackgroundCatModel data = mData;
        String dataDisplayName = null;
        boolean ifExpression = false;
        Drawable ifResult = null;

        // Mask 0x5 is the selection bit or the full-invalidation bit. For example, after only
        // setData the mask is 0x2, so 0x2 & 0x5 is 0 and the background is not touched.
        if ((dirtyFlags & 0x5L) != 0) {
            if (selection != null) {
                boolean selectionBoolean = ViewDataBinding.safeUnbox(selection);
                ifExpression = (selectionBoolean) ? (true) : (false);
                if ((dirtyFlags & 0x5L) != 0) {
                    if (ifExpression) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }

                // the selected tab gets the lighter background
                ifResult = ifExpression ? (AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_light_transparent)) : (AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_transparent));
            } else {
                // A null selection leaves ifExpression false, so the tab gets the plain
                // transparent background.
                ifResult = ifExpression ? (AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_light_transparent)) : (AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_transparent));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null model leaves dataDisplayName null, and that null is still passed to the
                // title.
                if (data != null) {
                    dataDisplayName = data.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, ifResult);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tabTitle, dataDisplayName);
        }
    }

    /**
     * Starts with all bits set; the constructor's call to invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

}
