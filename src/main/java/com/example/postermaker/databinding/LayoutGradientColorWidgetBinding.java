/*
 * Declares the typed handle for the gradient color widget layout: a RelativeLayout container, the
 * gradientBtn and solidBtn text views, and a bindable int selectedPosition for the layout's
 * expressions. setSelectedPosition is abstract, so a concrete subclass controls how a new value is
 * marked for rebinding, and getSelectedPosition returns the stored field. Every inflate and bind
 * overload goes through ViewDataBinding with layout_gradient_color_widget, using the default
 * binding component when none is passed.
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

public abstract class LayoutGradientColorWidgetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView gradientBtn;

  @NonNull
  public final AppCompatTextView solidBtn;

  /**
   * A primitive int, so it reads 0 until a subclass setter assigns it; it has no null state.
   */
  @Bindable
  protected int mSelectedPosition;

  protected LayoutGradientColorWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout container, AppCompatTextView gradientBtn,
      AppCompatTextView solidBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.gradientBtn = gradientBtn;
    this.solidBtn = solidBtn;
  }

  public abstract void setSelectedPosition(int SelectedPosition);

  public int getSelectedPosition() {
    return mSelectedPosition;
  }

  @NonNull
  public static LayoutGradientColorWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGradientColorWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGradientColorWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only if attachToRoot is true.
    return ViewDataBinding.<LayoutGradientColorWidgetBinding>inflateInternal(inflater, R.layout.layout_gradient_color_widget, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutGradientColorWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must add the returned binding's root itself.
    return ViewDataBinding.<LayoutGradientColorWidgetBinding>inflateInternal(inflater, R.layout.layout_gradient_color_widget, null, false, component);
  }

  public static LayoutGradientColorWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGradientColorWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from layout_gradient_color_widget, since the result is cast to this type.
    return (LayoutGradientColorWidgetBinding)bind(component, view, R.layout.layout_gradient_color_widget);
  }
}
