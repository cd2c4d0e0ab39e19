/*
 * Declares the data-binding holder for a picker tab. It has two bindable variables, a category
 * model and a selection flag, plus typed references to the tab's image and title. The setters are
 * abstract: the concrete subclass stores the value, marks it dirty and requests a rebind, while
 * the getters here only return the last stored value. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the tab layout, and every bind overload ends in
 * ViewDataBinding.bind. Each uses the default binding component when none is given.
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
import com.example.postermaker.ui.background.model.BackgroundCatModel;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class LayoutBackgroundPickerTabsBinding extends ViewDataBinding {
  /**
   * Last value passed to setData, read by the subclass when it rebinds. It is null until set.
   */
  @Bindable
  protected BackgroundCatModel mData;

  /**
   * Boxed, so it can be null. The subclass treats null the same as false.
   */
  @Bindable
  protected Boolean mSelection;

  @NonNull
  public final ShapeableImageView tabImage;

  @NonNull
  public final AppCompatTextView tabTitle;

  /**
   * Receives views already located by the subclass. _localFieldCount is the number of observed
   * fields, and the subclass passes zero.
   */
  protected LayoutBackgroundPickerTabsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView tabImage, AppCompatTextView tabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabImage = tabImage;
    this.tabTitle = tabTitle;
  }

  public abstract void setData(@Nullable BackgroundCatModel Data);

  @Nullable
  public BackgroundCatModel getData() {
    return mData;
  }

  public abstract void setSelection(@Nullable Boolean Selection);

  @Nullable
  public Boolean getSelection() {
    return mSelection;
  }

  @NonNull
  public static LayoutBackgroundPickerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with no parent and attachToParent false, so the tab root
    // is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBackgroundPickerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, inflateInternal adds the root to parent, so parent must then be
    // non-null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBackgroundPickerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutBackgroundPickerTabsBinding>inflateInternal(inflater, R.layout.layout_background_picker_tabs, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static LayoutBackgroundPickerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBackgroundPickerTabsBinding>inflateInternal(inflater, R.layout.layout_background_picker_tabs, null, false, component);
  }

  public static LayoutBackgroundPickerTabsBinding bind(@NonNull View view) {
    // Uses the default binding component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBackgroundPickerTabsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for view built for the tab layout. The cast assumes view was inflated
    // from that layout.
    return (LayoutBackgroundPickerTabsBinding)bind(component, view, R.layout.layout_background_picker_tabs);
  }
}
