/*
 * Binds layout_thumb_editing_item, which declares no variables. The constructor maps the view tree
 * into a three-slot array, with the root at 0 and the two image views at 1 and 2. It passes the
 * two image views to the superclass, then requests a first binding pass. That pass only clears the
 * dirty flag.
 */
package com.example.postermaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.postermaker.R;

public class LayoutThumbEditingItemBindingImpl extends LayoutThumbEditingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here fix where mapBindings puts each view. The constructor casts
        // bindings[1] and bindings[2] to AppCompatImageView, so the numbers and the casts must
        // agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icPremiumTemp, 1);
        sViewsWithIds.put(R.id.image, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * All bits start set and are narrowed to a single bit by the constructor's invalidateAll;
     * executeBindings later resets them to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutThumbEditingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutThumbEditingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
