/*
 * Declares the typed handle for the font item layout: one text view and a bindable Boolean
 * selection that the layout's expressions read. setSelection is abstract and left to the concrete
 * subclass, and getSelection returns whatever that setter last stored. Every inflate and bind
 * overload passes layout_font_item to ViewDataBinding, using the default binding component when
 * the caller gives none.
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

public abstract class LayoutFontItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView text;

  /**
   * Null until setSelection runs; the subclass treats null as false.
   */
  @Bindable
  protected Boolean mSelection;

  protected LayoutFontItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setSelection(@Nullable Boolean Selection);

  @Nullable
  public Boolean getSelection() {
    return mSelection;
  }

  @NonNull
  public static LayoutFontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; root may be null when not attaching.
    return ViewDataBinding.<LayoutFontItemBinding>inflateInternal(inflater, R.layout.layout_font_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFontItemBinding>inflateInternal(inflater, R.layout.layout_font_item, null, false, component);
  }

  public static LayoutFontItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFontItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from layout_font_item, since the result is cast to this type.
    return (LayoutFontItemBinding)bind(component, view, R.layout.layout_font_item);
  }
}
