/*
 * Declares the data-binding holder for the text alignment layout: three FlexItemWidget fields for
 * left, normal and right alignment, plus a bindable SelectedPositionViewModel. setViewModel is
 * abstract and is implemented by LayoutTextAlignmentWidgetBindingImpl, which turns the view
 * model's selected position into the selected state of the three widgets. Every inflate and bind
 * overload ends in ViewDataBinding, using the default component when none is given.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.postermaker.R;
import com.example.postermaker.data.SelectedPositionViewModel;
import com.example.postermaker.ui.widgets.textAlignWidget.FlexItemWidget;

public abstract class LayoutTextAlignmentWidgetBinding extends ViewDataBinding {
  @NonNull
  public final FlexItemWidget leftAlign;

  @NonNull
  public final FlexItemWidget normalAlign;

  @NonNull
  public final FlexItemWidget rightAlign;

  /**
   * Holds the last view model passed to setViewModel. getViewModel returns it as is, so it stays
   * null until one is set.
   */
  @Bindable
  protected SelectedPositionViewModel mViewModel;

  protected LayoutTextAlignmentWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlexItemWidget leftAlign, FlexItemWidget normalAlign,
      FlexItemWidget rightAlign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftAlign = leftAlign;
    this.normalAlign = normalAlign;
    this.rightAlign = rightAlign;
  }

  public abstract void setViewModel(@Nullable SelectedPositionViewModel viewModel);

  @Nullable
  public SelectedPositionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutTextAlignmentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTextAlignmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTextAlignmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource ID and returns the binding built for it.
    // attachToRoot and the component are passed through unchanged.
    return ViewDataBinding.<LayoutTextAlignmentWidgetBinding>inflateInternal(inflater, R.layout.layout_text_alignment_widget, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutTextAlignmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTextAlignmentWidgetBinding>inflateInternal(inflater, R.layout.layout_text_alignment_widget, null, false, component);
  }

  public static LayoutTextAlignmentWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTextAlignmentWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind(component, view, layoutId) resolves the binding for this layout. The cast
    // assumes the view was inflated from layout_text_alignment_widget.
    return (LayoutTextAlignmentWidgetBinding)bind(component, view, R.layout.layout_text_alignment_widget);
  }
}
