/*
 * Defines the data-binding type for the shadow options panel: four text views, a container, an
 * options row and one bindable int, selectedPosition. The concrete LayoutShadowWidgetBindingImpl
 * fills these fields and reacts when selectedPosition changes. The static inflate and bind methods
 * go through ViewDataBinding, using the layout id R.layout.layout_shadow_widget and a binding
 * component. The overloads without a component use DataBindingUtil's default component.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.postermaker.R;

public abstract class LayoutShadowWidgetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final AppCompatTextView tvShadowAngle;

  @NonNull
  public final AppCompatTextView tvShadowBlur;

  @NonNull
  public final AppCompatTextView tvShadowColor;

  @NonNull
  public final AppCompatTextView tvShadowOpacity;

  /**
   * Holds the value behind selectedPosition; the subclass's setSelectedPosition writes it and
   * getSelectedPosition reads it.
   */
  @Bindable
  protected int mSelectedPosition;

  protected LayoutShadowWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, LinearLayout options, AppCompatTextView tvShadowAngle,
      AppCompatTextView tvShadowBlur, AppCompatTextView tvShadowColor,
      AppCompatTextView tvShadowOpacity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.options = options;
    this.tvShadowAngle = tvShadowAngle;
    this.tvShadowBlur = tvShadowBlur;
    this.tvShadowColor = tvShadowColor;
    this.tvShadowOpacity = tvShadowOpacity;
  }

  /**
   * Abstract so that the implementation can mark the binding dirty and request a rebind after
   * storing the value.
   */
  public abstract void setSelectedPosition(int selectedPosition);

  public int getSelectedPosition() {
    return mSelectedPosition;
  }

  @NonNull
  public static LayoutShadowWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the deprecated overload, which in turn uses a null
    // parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutShadowWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShadowWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding tied to it; the type argument
    // fixes the result to this class.
    return ViewDataBinding.<LayoutShadowWidgetBinding>inflateInternal(inflater, R.layout.layout_shadow_widget, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static LayoutShadowWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutShadowWidgetBinding>inflateInternal(inflater, R.layout.layout_shadow_widget, null, false, component);
  }

  public static LayoutShadowWidgetBinding bind(@NonNull View view) {
    // Uses the default component, like the parameterless inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShadowWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type; the layout
    // id selects which binding applies to the view.
    return (LayoutShadowWidgetBinding)bind(component, view, R.layout.layout_shadow_widget);
  }
}
