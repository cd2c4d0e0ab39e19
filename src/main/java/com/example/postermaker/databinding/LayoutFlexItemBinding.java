/*
 * Declares the typed handle for the flex item layout: an image, a text view and two bindable
 * variables, an OptionDataModel and a Boolean selection, which the layout's expressions read. The
 * setters are abstract, so a concrete subclass decides how a change marks views for rebinding; the
 * getters return the stored fields. Every inflate and bind overload passes the layout id to
 * ViewDataBinding, using the default binding component when none is given.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.postermaker.R;
import com.example.postermaker.data.OptionDataModel;

public abstract class LayoutFlexItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Written only by the subclass setter; stays null until setData is called.
   */
  @Bindable
  protected OptionDataModel mData;

  /**
   * Null is allowed here; the subclass unboxes it so that null acts as false.
   */
  @Bindable
  protected Boolean mSelection;

  /**
   * _localFieldCount is the number of observable fields the binding watches; it is passed through
   * unchanged.
   */
  protected LayoutFlexItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.text = text;
  }

  public abstract void setData(@Nullable OptionDataModel Data);

  @Nullable
  public OptionDataModel getData() {
    return mData;
  }

  public abstract void setSelection(@Nullable Boolean Selection);

  @Nullable
  public Boolean getSelection() {
    return mSelection;
  }

  @NonNull
  public static LayoutFlexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFlexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFlexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_flex_item and returns the binding created for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutFlexItemBinding>inflateInternal(inflater, R.layout.layout_flex_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutFlexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFlexItemBinding>inflateInternal(inflater, R.layout.layout_flex_item, null, false, component);
  }

  public static LayoutFlexItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFlexItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from layout_flex_item, because bind looks up the binding
    // for that layout id.
    return (LayoutFlexItemBinding)bind(component, view, R.layout.layout_flex_item);
  }
}
