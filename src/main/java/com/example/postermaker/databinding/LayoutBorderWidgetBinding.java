/*
 * Declares the data-binding holder for the border widget: two text buttons, one container and a
 * single bindable int, the selected position. The setter is abstract and implemented by the
 * concrete subclass, which turns the position into the state of the two buttons. The getter
 * returns the last stored value, which is zero before any set. All inflate overloads end in
 * ViewDataBinding.inflateInternal and both bind overloads end in ViewDataBinding.bind, using the
 * default component when none is passed.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.postermaker.R;

public abstract class LayoutBorderWidgetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView colorBtn;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView widthBtn;

  /**
   * A primitive int, so unlike a boxed variable it cannot be null and starts at 0.
   */
  @Bindable
  protected int mSelectedPosition;

  /**
   * The views arrive already located by the subclass, in the order colorBtn, container, widthBtn.
   */
  protected LayoutBorderWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView colorBtn, RelativeLayout container, AppCompatTextView widthBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorBtn = colorBtn;
    this.container = container;
    this.widthBtn = widthBtn;
  }

  public abstract void setSelectedPosition(int SelectedPosition);

  public int getSelectedPosition() {
    return mSelectedPosition;
  }

  @NonNull
  public static LayoutBorderWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the widget root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBorderWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as passing the default component. If attachToParent is true, the root is added to
    // parent, which must then be non-null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBorderWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutBorderWidgetBinding>inflateInternal(inflater, R.layout.layout_border_widget, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static LayoutBorderWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBorderWidgetBinding>inflateInternal(inflater, R.layout.layout_border_widget, null, false, component);
  }

  public static LayoutBorderWidgetBinding bind(@NonNull View view) {
    // Binds an existing view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBorderWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from the border widget layout.
    return (LayoutBorderWidgetBinding)bind(component, view, R.layout.layout_border_widget);
  }
}
