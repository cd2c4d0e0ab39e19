/*
 * Concrete binding for the draft item layout, with no variables and no observed fields. The public
 * constructor runs mapBindings over a two-slot array: slot 0 is the root ConstraintLayout and slot
 * 1 is thumbImage, per sViewsWithIds. A single dirty-flag word tracks whether a rebind is pending.
 * invalidateAll sets it and requests a rebind, and executeBindings clears it, which
 * hasPendingBindings reports.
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
import com.google.android.material.imageview.ShapeableImageView;

public class LayoutDraftItemBindingImpl extends LayoutDraftItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps thumbImage's id to array slot 1; slot 0 is left for the root. That is why
        // mapBindings is given a size of 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbImage, 1);
    }
    // views
    private final ConstraintLayout mboundView0;

    public LayoutDraftItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the Object array before the private constructor reads bindings[0] and
        // bindings[1].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutDraftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[1]
            );
        // The root is taken from slot 0 and its tag cleared, so a layout tag is not left on the
        // view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root, so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag this class uses. Setting it marks a rebind as pending
                // until executeBindings clears it.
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
        // Any variable id is accepted and reported as set. Nothing is stored, because this class
        // has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count is 0), so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step, since there are no values to push to
            // views. After this, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
