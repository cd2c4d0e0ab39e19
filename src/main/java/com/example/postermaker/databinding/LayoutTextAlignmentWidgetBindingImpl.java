/*
 * Connects a SelectedPositionViewModel to the three alignment widgets: the value held in its
 * selectedPosition LiveData picks which of leftAlign, normalAlign and rightAlign is shown as
 * selected. setViewModel, the LiveData callback and invalidateAll each record a bit in mDirtyFlags
 * and lead to a rebind. executeBindings then takes and clears those bits under the lock and
 * applies the states through BindingAdapters.setViewState.
 */
package com.example.postermaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.example.postermaker.data.SelectedPositionViewModel;
import com.example.postermaker.ui.widgets.BindingAdapters;
import com.example.postermaker.ui.widgets.textAlignWidget.FlexItemWidget;
import com.google.android.flexbox.FlexboxLayout;

public class LayoutTextAlignmentWidgetBindingImpl extends LayoutTextAlignmentWidgetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final FlexboxLayout mboundView0;

  /**
   * Bit 0x1 marks a selectedPosition value change, 0x2 a new view model and 0x4 a full
   * invalidation. Starting at -1 sets every bit, so the binding counts as pending from the start.
   */
  private long mDirtyFlags = -1L;

  public LayoutTextAlignmentWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects the layout's 4 views into an array. Index 0 is the FlexboxLayout root;
    // indexes 1 to 3 are the left, normal and right widgets.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutTextAlignmentWidgetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 1 reserves one observed slot, index 0, which executeBindings uses
    // for the selectedPosition LiveData.
    super(bindingComponent, root, 1
        , (FlexItemWidget) bindings[1]
        , (FlexItemWidget) bindings[2]
        , (FlexItemWidget) bindings[3]
        );
    this.leftAlign.setTag(null);
    this.mboundView0 = (FlexboxLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.normalAlign.setTag(null);
    this.rightAlign.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 4 is the id of the viewModel variable
    if (4 == variableId) {
      setViewModel((SelectedPositionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SelectedPositionViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // This bit lies inside the 0x7 mask, so the next pass re-reads selectedPosition from the new
      // model and moves the observer to it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSelectedPosition((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelSelectedPosition(
      MutableLiveData<Integer> ViewModelSelectedPosition, int fieldId) {
    // Only fieldId 0 counts as a value change. Any other id leaves the flags alone and returns
    // false.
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
      // Flags are copied and zeroed under one lock, so a change that arrives during the pass sets
      // fresh bits for a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean normalSelected = false;
    SelectedPositionViewModel viewModel = mViewModel;
    Integer viewModelSelectedPositionValue = null;
    boolean viewModelSelectedPositionEqualsOne = false;
    boolean viewModelSelectedPositionEqualsTwo = false;
    MutableLiveData<Integer> viewModelSelectedPosition = null;
    boolean selected1 = false;
    int viewModelSelectedPositionGetValue = 0;
    boolean selected2 = false;
    boolean viewModelSelectedPositionEqualsZero = false;

    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.selectedPosition
          viewModelSelectedPosition = viewModel.getSelectedPosition();
        }
        // Registering slot 0 on every pass follows view model swaps. With no model, null is
        // registered and the previous LiveData stops being observed.
        updateLiveDataRegistration(0, viewModelSelectedPosition);

        // safeUnbox below maps a missing model or a null value to 0, so in that case leftAlign is
        // the one marked selected.
        if (viewModelSelectedPosition != null) {
          // read viewModel.selectedPosition.getValue()
          viewModelSelectedPositionValue = viewModelSelectedPosition.getValue();
        }

        // read ViewDataBinding.safeUnbox(viewModel.selectedPosition.getValue())
        viewModelSelectedPositionGetValue = ViewDataBinding.safeUnbox(viewModelSelectedPositionValue);
        // read ViewDataBinding.safeUnbox(viewModel.selectedPosition.getValue()) == 2
        viewModelSelectedPositionEqualsTwo = (viewModelSelectedPositionGetValue) == (2);
        // read ViewDataBinding.safeUnbox(viewModel.selectedPosition.getValue()) == 0
        viewModelSelectedPositionEqualsZero = (viewModelSelectedPositionGetValue) == (0);
        // read ViewDataBinding.safeUnbox(viewModel.selectedPosition.getValue()) == 1
        viewModelSelectedPositionEqualsOne = (viewModelSelectedPositionGetValue) == (1);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // read ViewDataBinding.safeUnbox(viewModel.selectedPosition.getValue()) == 2 ? true : false
        selected1 = viewModelSelectedPositionEqualsTwo;
        // read ViewDataBinding.safeUnbox(viewModel.selectedPosition.getValue()) == 0 ? true : false
        selected2 = viewModelSelectedPositionEqualsZero;
        normalSelected = viewModelSelectedPositionEqualsOne;
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Example: a selectedPosition of 2 gives leftAlign false, normalAlign false and rightAlign
        // true. A value such as 3 leaves all three unselected.
        BindingAdapters.setViewState(this.leftAlign, selected2);
        BindingAdapters.setViewState(this.normalAlign, normalSelected);
        BindingAdapters.setViewState(this.rightAlign, selected1);
    }
  }
}
