/*
 * Abstract data-binding base for the text style widget layout. It exposes five style buttons as
 * final fields and holds the TextStyleViewModel that a concrete subclass observes. The static
 * inflate overloads build the layout through inflateInternal, and the bind overloads attach to a
 * view that is already inflated. The overloads without a component argument pass DataBindingUtil's
 * default component. Subclasses must implement setViewModel, which stores the model and is
 * expected to schedule a rebind.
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
import com.example.postermaker.ui.widgets.textAlignWidget.FlexItemWidget;
import com.example.postermaker.ui.widgets.textStyleWidget.TextStyleViewModel;

public abstract class LayoutTextStyleWidgetBinding extends ViewDataBinding {
  @NonNull
  public final FlexItemWidget boldStyle;

  @NonNull
  public final FlexItemWidget capitalStyle;

  @NonNull
  public final FlexItemWidget italicStyle;

  @NonNull
  public final FlexItemWidget lowerStyle;

  @NonNull
  public final FlexItemWidget underlineStyle;

  /**
   * Written by the subclass's setViewModel. getViewModel returns null until a model is set.
   */
  @Bindable
  protected TextStyleViewModel mViewModel;

  /**
   * The subclass finds the views before this constructor runs. _localFieldCount is the number of
   * observable slots the subclass will register.
   */
  protected LayoutTextStyleWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexItemWidget boldStyle, FlexItemWidget capitalStyle, FlexItemWidget italicStyle,
      FlexItemWidget lowerStyle, FlexItemWidget underlineStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boldStyle = boldStyle;
    this.capitalStyle = capitalStyle;
    this.italicStyle = italicStyle;
    this.lowerStyle = lowerStyle;
    this.underlineStyle = underlineStyle;
  }

  public abstract void setViewModel(@Nullable TextStyleViewModel viewModel);

  @Nullable
  public TextStyleViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * These overloads honour root and attachToRoot and fill in the default component.
   */
  @NonNull
  public static LayoutTextStyleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTextStyleWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTextStyleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_text_style_widget and returns the binding that the
    // data-binding runtime creates for it.
    return ViewDataBinding.<LayoutTextStyleWidgetBinding>inflateInternal(inflater, R.layout.layout_text_style_widget, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutTextStyleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<LayoutTextStyleWidgetBinding>inflateInternal(inflater, R.layout.layout_text_style_widget, null, false, component);
  }

  public static LayoutTextStyleWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTextStyleWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view, using layout_text_style_widget as the
    // layout id.
    return (LayoutTextStyleWidgetBinding)bind(component, view, R.layout.layout_text_style_widget);
  }
}
