/*
 * Declares the data-binding holder for the text gradient layout. It exposes a RelativeLayout
 * container, an enableBtn text view and a GradientSeekWidget seek bar, plus a bindable Boolean
 * selection. setSelection is abstract, so how a new selection reaches the views is left to a
 * subclass. The static methods inflate or bind the layout through ViewDataBinding, using the
 * default DataBindingComponent when none is passed.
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
import com.example.postermaker.ui.widgets.textGradientWidget.GradientSeekWidget;

public abstract class LayoutTextGradientWidgetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView enableBtn;

  @NonNull
  public final GradientSeekWidget seekBar;

  /**
   * A boxed Boolean: it is null until a subclass assigns it, and getSelection returns it without
   * unboxing.
   */
  @Bindable
  protected Boolean mSelection;

  protected LayoutTextGradientWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout container, AppCompatTextView enableBtn,
      GradientSeekWidget seekBar) {
    // _localFieldCount tells ViewDataBinding how many observable slots the concrete binding will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.enableBtn = enableBtn;
    this.seekBar = seekBar;
  }

  public abstract void setSelection(@Nullable Boolean selection);

  @Nullable
  public Boolean getSelection() {
    return mSelection;
  }

  @NonNull
  public static LayoutTextGradientWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTextGradientWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTextGradientWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both public inflate overloads end up here. They differ only in the root, attachToRoot and
    // component they pass to inflateInternal.
    return ViewDataBinding.<LayoutTextGradientWidgetBinding>inflateInternal(inflater, R.layout.layout_text_gradient_widget, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutTextGradientWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTextGradientWidgetBinding>inflateInternal(inflater, R.layout.layout_text_gradient_widget, null, false, component);
  }

  public static LayoutTextGradientWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTextGradientWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind resolves the binding by this layout's ID. The cast relies on the
    // view having been inflated from layout_text_gradient_widget.
    return (LayoutTextGradientWidgetBinding)bind(component, view, R.layout.layout_text_gradient_widget);
  }
}
