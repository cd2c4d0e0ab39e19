/*
 * Exposes the four views of the bottom menu layout (add card, its label, and the draft and
 * thumbnail items) and holds a SelectedPositionViewModel variable for the binding to read. The
 * subclass implements setViewModel and writes view-model values into these views. The static
 * inflate overloads build the layout through ViewDataBinding.inflateInternal, and bind wraps a
 * view that is already inflated. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), so both paths end in the same call.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.postermaker.R;
import com.example.postermaker.ui.widgets.bottomMenu.BottomMenuItem;
import com.example.postermaker.ui.widgets.bottomMenu.SelectedPositionViewModel;
import com.google.android.material.card.MaterialCardView;

public abstract class LayoutBottomMenuWidgetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView addBtn;

  @NonNull
  public final BottomMenuItem draftBtn;

  @NonNull
  public final AppCompatTextView textAddBtn;

  @NonNull
  public final BottomMenuItem thumbnailBtn;

  @Bindable
  protected SelectedPositionViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class keeps for this layout; the
   * subclass passes the count it registers.
   */
  protected LayoutBottomMenuWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView addBtn, BottomMenuItem draftBtn, AppCompatTextView textAddBtn,
      BottomMenuItem thumbnailBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.draftBtn = draftBtn;
    this.textAddBtn = textAddBtn;
    this.thumbnailBtn = thumbnailBtn;
  }

  /**
   * Abstract so the subclass can store the model, mark it dirty and schedule a rebind in one step.
   */
  public abstract void setViewModel(@Nullable SelectedPositionViewModel viewModel);

  @Nullable
  public SelectedPositionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutBottomMenuWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomMenuWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attach false, so the returned view has no parent and any layout
    // params must come from whoever adds it.
    return ViewDataBinding.<LayoutBottomMenuWidgetBinding>inflateInternal(inflater, R.layout.layout_bottom_menu_widget, null, false, component);
  }

  @NonNull
  public static LayoutBottomMenuWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomMenuWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root during inflation, and the binding is still
    // returned for the inflated layout.
    return ViewDataBinding.<LayoutBottomMenuWidgetBinding>inflateInternal(inflater, R.layout.layout_bottom_menu_widget, root, attachToRoot, component);
  }

  public static LayoutBottomMenuWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomMenuWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind call returning the binding for layout_bottom_menu_widget;
    // the view must come from that layout.
    return (LayoutBottomMenuWidgetBinding)bind(component, view, R.layout.layout_bottom_menu_widget);
  }
}
