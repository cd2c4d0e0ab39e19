/*
 * Binds the gradient widget layout to a nullable Boolean selection and keeps the enable button's
 * label and state in step with it. The constructor maps the root's views into a four-slot array,
 * passes them to the base class and calls invalidateAll so that a first pass runs. setSelection
 * stores the value, raises a dirty bit and requests a rebind. executeBindings then takes and
 * clears the bits and rewrites the button. mDirtyFlags is the state the setters and the rebind
 * share, and it is guarded by synchronized(this).
 */
package com.example.postermaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.postermaker.R;
import com.example.postermaker.ui.widgets.BindingAdapters;

public class LayoutTextGradientWidgetBindingImpl extends LayoutTextGradientWidgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have ids but no bound expression, each with the array slot mapBindings puts it
     * in: container at 2 and seekBar at 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.seekBar, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Pending-work bits: 0x1 means selection changed and 0x2 means full invalidation. Starting at
     * -1 marks every bit dirty until invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;

    public LayoutTextGradientWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root at 0, the AppCompatTextView at 1, and the container and
        // seek bar at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutTextGradientWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.RelativeLayout) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (com.example.postermaker.ui.widgets.textGradientWidget.GradientSeekWidget) bindings[3]
        );
        // initialize
        this.enableBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs. Because 0x2 is inside mask 0x3, executeBindings
            // treats it exactly like a selection change.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is selection's variable id, the same id that setSelection passes to
        // notifyPropertyChanged. Any other id returns false.
        if (3 == variableId) {
            setSelection((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelection(@Nullable java.lang.Boolean SelectionValue) {
        this.mSelection = SelectionValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Reading and clearing the bits in one locked step means a change that arrives during
            // the update sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selection = mSelection;
        java.lang.String enableBtnAndroidStringTmp = null;
        boolean selectionGetValue = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null selection unboxes to false, so it shows the enable label.
                selectionGetValue = ViewDataBinding.safeUnbox(selection);
            if((dirtyFlags & 0x3L) != 0) {
                if(selectionGetValue) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Example: selection true gives R.string.disable, while false or null gives
                // R.string.enable.
                enableBtnAndroidStringTmp = selectionGetValue ? enableBtn.getResources().getString(R.string.disable) : enableBtn.getResources().getString(R.string.enable);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.enableBtn, enableBtnAndroidStringTmp);
            // The same flag drives the view state. Which of red and white applies is decided
            // inside BindingAdapters.setViewState.
            BindingAdapters.setViewState(this.enableBtn,selectionGetValue
                    ,this.getColorFromResource(this.enableBtn,com.example.postermaker.R.color.red)
                    ,this.getColorFromResource(this.enableBtn,com.example.postermaker.R.color.white));
        }
    }
}
