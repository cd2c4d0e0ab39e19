/*
 * Drives the five text style buttons from a TextStyleViewModel. Four LiveData fields are involved:
 * italic, bold and capital hold Integer values, and underline holds a Boolean. setViewModel, or a
 * change in any watched LiveData, sets bits in mDirtyFlags and leads to a rebind. executeBindings
 * then re-reads only the LiveData whose bits are set, re-registers its observer, and pushes the
 * values into BindingAdapters.setViewState. The capital LiveData feeds two buttons, capital and
 * lower, from a single tri-state value. All reads and writes of mDirtyFlags happen inside
 * synchronized(this).
 */
package com.example.postermaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.postermaker.ui.widgets.BindingAdapters;
import com.example.postermaker.ui.widgets.textStyleWidget.TextStyleViewModel;

public class LayoutTextStyleWidgetBindingImpl extends LayoutTextStyleWidgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No views are mapped by id alone, so every slot in the bindings array comes from a bound
        // view.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.HorizontalScrollView mboundView0;

    /**
     * Bits: 0x1 italic, 0x2 bold, 0x4 capital and 0x8 underline LiveData changed; 0x10 view model
     * replaced; 0x20 full invalidation. The initial value -1 marks all bits dirty.
     */
    private long mDirtyFlags = -1L;

    public LayoutTextStyleWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the HorizontalScrollView root at 0 plus the five buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutTextStyleWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, 0 to 3, that executeBindings registers. Button
        // slots in base-constructor order are bold 1, capital 4, italic 3, lower 5 and underline
        // 2.
        super(bindingComponent, root, 4
                , (com.example.postermaker.ui.widgets.textAlignWidget.FlexItemWidget) bindings[1], (com.example.postermaker.ui.widgets.textAlignWidget.FlexItemWidget) bindings[4], (com.example.postermaker.ui.widgets.textAlignWidget.FlexItemWidget) bindings[3], (com.example.postermaker.ui.widgets.textAlignWidget.FlexItemWidget) bindings[5], (com.example.postermaker.ui.widgets.textAlignWidget.FlexItemWidget) bindings[2]
        );
        // initialize
        this.boldStyle.setTag(null);
        this.capitalStyle.setTag(null);
        this.italicStyle.setTag(null);
        this.lowerStyle.setTag(null);
        this.mboundView0 = (android.widget.HorizontalScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.underlineStyle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so a full invalidation re-runs all
            // four sections.
            mDirtyFlags = 0x20L;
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
        // 4 is the viewModel variable id, matching the notifyPropertyChanged call in setViewModel.
        // Any other id is rejected with false.
        if (4 == variableId) {
            setViewModel((TextStyleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TextStyleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is also part of every mask, so swapping the model re-reads all four LiveData
            // and moves each observer to the new model's instance.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 italic, 1 bold, 2
        // capital, 3 underline. An unknown slot is reported as not handled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItalicStyle((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeViewModelBoldStyle((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeViewModelCapitalStyle((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3:
                return onChangeViewModelUnderlineStyle((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelItalicStyle(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelItalicStyle, int fieldId) {
        // fieldId 0 signals that the LiveData value changed. The method sets the italic bit and
        // returns true to report the change. Any other field id returns false and sets nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for bold, using bit 0x2.
     */
    private boolean onChangeViewModelBoldStyle(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBoldStyle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for capital, using bit 0x4. This single bit later refreshes both the capital
     * and the lower buttons.
     */
    private boolean onChangeViewModelCapitalStyle(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCapitalStyle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for underline, using bit 0x8.
     */
    private boolean onChangeViewModelUnderlineStyle(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUnderlineStyle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen under one lock, so a LiveData change during the pass
        // raises new bits for another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelUnderlineStyleGetValue = null;
        boolean viewModelLowerStyle = false;
        boolean viewModelCapitalStyle1 = false;
        com.example.postermaker.ui.widgets.textStyleWidget.TextStyleViewModel viewModel = mViewModel;
        java.lang.Integer viewModelItalicStyleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelItalicStyle = null;
        int viewModelCapitalStyleGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCapitalStyle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUnderlineStyle = null;
        java.lang.Integer viewModelBoldStyleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBoldStyle = null;

        // Mask 0x31 is italic change 0x1, new model 0x10 or full invalidation 0x20. Example: only
        // bold changed (0x2), so 0x2 & 0x31 == 0 and italic is skipped.
        if ((dirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getItalicStyle()
                    viewModelItalicStyle = viewModel.getItalicStyle();
                }
            // This runs even when the model or its LiveData is null, so slot 0 follows whatever
            // the current model supplies.
            updateLiveDataRegistration(0, viewModelItalicStyle);


                if (viewModelItalicStyle != null) {
                    // read viewModel.getItalicStyle().getValue()
                    viewModelItalicStyleGetValue = viewModelItalicStyle.getValue();
                }
        }
        // Mask 0x34 covers the capital change, a new model or a full invalidation.
        if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getCapitalStyle()
                    viewModelCapitalStyle = viewModel.getCapitalStyle();
                }
            updateLiveDataRegistration(2, viewModelCapitalStyle);


                // Capital is tri-state. -1 turns on the lower button and 1 turns on the capital
                // button. Null unboxes to 0, which, like any other value, turns both off, so the
                // two buttons are never on together.
                if (viewModelCapitalStyle != null) {
                    // read viewModel.getCapitalStyle().getValue()
                    viewModelCapitalStyleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCapitalStyle.getValue());
                }

                        // read viewModel.getCapitalStyle().getValue() == -1
                        viewModelLowerStyle = (viewModelCapitalStyleGetValue) == (-1);

                        // read viewModel.getCapitalStyle().getValue() == 1
                        viewModelCapitalStyle1 = (viewModelCapitalStyleGetValue) == (1);
        }
        // Mask 0x38 covers the underline change, a new model or a full invalidation.
        if ((dirtyFlags & 0x38L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getUnderlineStyle()
                    viewModelUnderlineStyle = viewModel.getUnderlineStyle();
                }
            updateLiveDataRegistration(3, viewModelUnderlineStyle);


                if (viewModelUnderlineStyle != null) {
                    // read viewModel.getUnderlineStyle().getValue()
                    viewModelUnderlineStyleGetValue = viewModelUnderlineStyle.getValue();
                }
        }
        // Mask 0x32 covers the bold change, a new model or a full invalidation.
        if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getBoldStyle()
                    viewModelBoldStyle = viewModel.getBoldStyle();
                }
            updateLiveDataRegistration(1, viewModelBoldStyle);


                if (viewModelBoldStyle != null) {
                    // read viewModel.getBoldStyle().getValue()
                    viewModelBoldStyleGetValue = viewModelBoldStyle.getValue();
                }
        }
        // Writes happen only after all reads. Bold and italic are unboxed Integer values, with
        // null read as 0, and they reach setViewState as an int. The other buttons pass booleans.
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.setViewState(this.boldStyle, androidx.databinding.ViewDataBinding.safeUnbox(viewModelBoldStyleGetValue));
        }
        // Capital and lower use the same mask because both derive from the capital LiveData.
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdapters.setViewState(this.capitalStyle, viewModelCapitalStyle1);
            BindingAdapters.setViewState(this.lowerStyle, viewModelLowerStyle);
        }
        // The italic mask matches its read section, so an unchanged italic value is not rewritten.
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setViewState(this.italicStyle, androidx.databinding.ViewDataBinding.safeUnbox(viewModelItalicStyleGetValue));
        }
        // A null underline Boolean unboxes to false.
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdapters.setViewState(this.underlineStyle, androidx.databinding.ViewDataBinding.safeUnbox(viewModelUnderlineStyleGetValue));
        }
    }
}
