/*
 * Abstract data-binding base for the thumbnail editing item layout. It exposes the image view and
 * the premium badge image view, and it declares no bindable variables. The inflate overloads build
 * layout_thumb_editing_item through inflateInternal, and the bind overloads attach to a view that
 * is already inflated. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.postermaker.R;

public abstract class LayoutThumbEditingItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icPremiumTemp;

  @NonNull
  public final AppCompatImageView image;

  /**
   * A concrete subclass locates both image views and passes them in, together with its observable
   * slot count.
   */
  protected LayoutThumbEditingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icPremiumTemp, AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icPremiumTemp = icPremiumTemp;
    this.image = image;
  }

  @NonNull
  public static LayoutThumbEditingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutThumbEditingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutThumbEditingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the binding for layout_thumb_editing_item and honours attachToRoot.
    return ViewDataBinding.<LayoutThumbEditingItemBinding>inflateInternal(inflater, R.layout.layout_thumb_editing_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutThumbEditingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here, so the caller must place the returned root view in a parent.
    return ViewDataBinding.<LayoutThumbEditingItemBinding>inflateInternal(inflater, R.layout.layout_thumb_editing_item, null, false, component);
  }

  public static LayoutThumbEditingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutThumbEditingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view, using this layout's id.
    return (LayoutThumbEditingItemBinding)bind(component, view, R.layout.layout_thumb_editing_item);
  }
}
