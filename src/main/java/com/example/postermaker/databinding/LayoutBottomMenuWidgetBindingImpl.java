/*
 * Drives the bottom menu views from a SelectedPositionViewModel using a long bit mask of dirty
 * flags. Setting the view model, a change in its selectedPosition LiveData, or a full invalidation
 * sets a bit and asks for a rebind. executeBindings then reads the position and picks
 * selectedColor when it equals 1, otherwise deselectedColor. It applies that color to the add card
 * background and its label text, and passes the raw position to BindingAdapters.setViewState for
 * the draft and thumbnail items. The flag mapping comment at the end lists what each bit means.
 */
package com.example.postermaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.postermaker.ui.widgets.BindingAdapters;

public class LayoutBottomMenuWidgetBindingImpl extends LayoutBottomMenuWidgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-to-index map, so mapBindings locates views only through
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutBottomMenuWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the view array: the root at index 0 plus four bound views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutBottomMenuWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, tracks the selectedPosition LiveData. Array slots map as 2 to
        // addBtn, 4 to draftBtn, 3 to textAddBtn and 1 to thumbnailBtn.
        super(bindingComponent, root, 1
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (com.example.postermaker.ui.widgets.bottomMenu.BottomMenuItem) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.example.postermaker.ui.widgets.bottomMenu.BottomMenuItem) bindings[1]
            );
        // Clears the tags that mapBindings used to find the views, so they do not keep binding
        // markers.
        this.addBtn.setTag(null);
        this.draftBtn.setTag(null);
        // The root ConstraintLayout is only held so its tag can be cleared; nothing else binds to
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textAddBtn.setTag(null);
        this.thumbnailBtn.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first frame binds even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-invalidation flag. Because executeBindings tests mask 0x7,
                // this bit alone forces every view to be rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x8 and 0x10 helper bits, counts as pending; there are no
            // child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the viewModel variable, the same id sent by notifyPropertyChanged below. Any
        // other id returns false so the caller knows the variable was not taken.
        if (4 == variableId) {
            setViewModel((com.example.postermaker.ui.widgets.bottomMenu.SelectedPositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.example.postermaker.ui.widgets.bottomMenu.SelectedPositionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records that the model object itself was replaced, which falls inside mask
            // 0x7 and triggers a full rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the selectedPosition LiveData registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSelectedPosition, int fieldId) {
        // Returning true tells the base class a rebind is needed; other field ids are ignored.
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
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a change that arrives
            // during binding sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDeselectedColor = 0;
        int viewModelSelectedPositionGetValueInt11 = 0;
        int viewModelSelectedColor = 0;
        int colorTint = 0;
        com.example.postermaker.ui.widgets.bottomMenu.SelectedPositionViewModel viewModel = mViewModel;
        java.lang.Integer viewModelSelectedPositionGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSelectedPosition = null;
        boolean viewModelSelectedPositionGetValueInt01 = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectedPosition
                    viewModelSelectedPosition = viewModel.getSelectedPosition();
                }
                // Moves the slot-0 observer to the current LiveData, or removes it when the view
                // model is null, so a replaced model's old LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelSelectedPosition);


                if (viewModelSelectedPosition != null) {
                    // read viewModel.selectedPosition.getValue()
                    viewModelSelectedPositionGetValue = viewModelSelectedPosition.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectedPosition.getValue())
                viewModelSelectedPositionGetValueInt11 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedPositionGetValue);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectedPosition.getValue()) == 1
                viewModelSelectedPositionGetValueInt01 = viewModelSelectedPositionGetValueInt11 == 1;
            if((dirtyFlags & 0x7L) != 0) {
                // Local bits 0x10 and 0x8 record which color getter to call. For example, a value
                // of 1 sets 0x10 and reads only getSelectedColor, while 0 or 2 sets 0x8 and reads
                // only getDeselectedColor.
                if(viewModelSelectedPositionGetValueInt01) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {



                // With no view model both colors stay 0, and that 0 becomes colorTint.
                if (viewModel != null) {
                    // read viewModel.deselectedColor
                    viewModelDeselectedColor = viewModel.getDeselectedColor();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectedColor
                    viewModelSelectedColor = viewModel.getSelectedColor();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // colorTint is chosen once from the comparison with 1 and shared by the card and
                // its label.
                if(viewModelSelectedPositionGetValueInt01) {
                        colorTint = viewModelSelectedColor;
                }
                else {
                        colorTint = viewModelDeselectedColor;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.addBtn.setCardBackgroundColor(colorTint);
            // Both menu items get the same raw position; whatever each item does with it is
            // decided inside BindingAdapters.setViewState.
            BindingAdapters.setViewState(this.draftBtn, viewModelSelectedPositionGetValueInt11);
            this.textAddBtn.setTextColor(colorTint);
            BindingAdapters.setViewState(this.thumbnailBtn, viewModelSelectedPositionGetValueInt11);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedPosition
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(viewModel.selectedPosition.getValue()) == 1 is false
        flag 4 (0x10L): safeUnbox(viewModel.selectedPosition.getValue()) == 1 is true
    flag mapping end*/
}
