/*
 * Colors the font item's text from its selection flag through a two-bit dirty mask: 0x1 marks a
 * selection change and 0x2 a full refresh. setSelection stores the value, sets its bit, notifies
 * id 3 and requests a rebind. executeBindings takes and clears the mask under the lock, then sets
 * the text red when selected and textColorMain otherwise. The root LinearLayout and the text view
 * are resolved once, in the constructor.
 */
package com.example.postermaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.postermaker.R;

public class LayoutFontItemBindingImpl extends LayoutFontItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutFontItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 views are collected: index 0 is the root LinearLayout and index 1 is the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutFontItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Makes the first pass recolor the text even though selection was never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with the refresh bit, which the 0x3 mask in
                // executeBindings includes.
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
        // Only id 3 belongs to this layout; any other id returns false and leaves the state
        // unchanged.
        if (3 == variableId) {
            setSelection((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelection(@Nullable Boolean Selection) {
        this.mSelection = Selection;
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
            // Reading and zeroing together under the lock keeps a concurrent setSelection from
            // being dropped; it just marks another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selection = mSelection;
        int textViewColorTextViewColorColorRedTextViewColorColorTextColorMain = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(Selection)
                boolean androidxDatabindingViewDataBindingSafeUnboxSelection = androidx.databinding.ViewDataBinding.safeUnbox(selection);
            if((dirtyFlags & 0x3L) != 0) {
                // safeUnbox has mapped a null selection to false, so null falls into the
                // textColorMain branch.
                if(androidxDatabindingViewDataBindingSafeUnboxSelection) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read Selection ? @color/red : @color/textColorMain
                textViewColorTextViewColorColorRedTextViewColorColorTextColorMain = ((androidxDatabindingViewDataBindingSafeUnboxSelection) ? (getColorFromResource(text, R.color.red)) : (getColorFromResource(text, R.color.textColorMain)));
        }
        // For example, setSelection(true) sets 0x1, and 0x1 & 0x3 is nonzero, so the text gets the
        // red color resolved against its own context.
        if ((dirtyFlags & 0x3L) != 0) {

            this.text.setTextColor(textViewColorTextViewColorColorRedTextViewColorColorTextColorMain);
        }
    }
    /**
     * Starts with all bits set, then is replaced by 0x2 in the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
