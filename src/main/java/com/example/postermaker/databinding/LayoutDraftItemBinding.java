/*
 * Abstract data-binding type for the draft item layout, exposing its thumbImage view.
 * LayoutDraftItemBindingImpl extends it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_draft_item.
 * attachToRoot is handed to inflateInternal instead of being handled with addView in this class.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.postermaker.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class LayoutDraftItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView thumbImage;

  /**
   * _localFieldCount sizes the observed-field tracking in ViewDataBinding;
   * LayoutDraftItemBindingImpl passes 0.
   */
  protected LayoutDraftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView thumbImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbImage = thumbImage;
  }

  @NonNull
  public static LayoutDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps parent and attach flags unchanged and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate
   */
  @Deprecated
  @NonNull
  public static LayoutDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDraftItemBinding>inflateInternal(inflater, R.layout.layout_draft_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, as the overload below passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate
   */
  @Deprecated
  @NonNull
  public static LayoutDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDraftItemBinding>inflateInternal(inflater, R.layout.layout_draft_item, null, false, component);
  }

  public static LayoutDraftItemBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind
   */
  @Deprecated
  public static LayoutDraftItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, keyed by
    // R.layout.layout_draft_item.
    return (LayoutDraftItemBinding)bind(component, view, R.layout.layout_draft_item);
  }
}
