/*
 * Declares the data-binding contract for drag_item_layout: a row with a layer image, a drag
 * handle, a delete button, a visibility toggle and an overlay layout, plus one bindable Sticker.
 * The abstract class keeps the view fields and the mData variable. The subclass supplies setData
 * and the code that pushes the sticker into the views. Every inflate and bind overload goes
 * through ViewDataBinding, using the default component unless one is passed in.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.postermaker.R;
import com.example.postermaker.ui.stickerView.Sticker;

public abstract class DragItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView deleteBtn;

  @NonNull
  public final AppCompatImageView dragBtn;

  @NonNull
  public final AppCompatImageView layerImage;

  @NonNull
  public final RelativeLayout visibilityHiddenLayer;

  @NonNull
  public final AppCompatImageView visibleBtn;

  @Bindable
  protected Sticker mData;

  protected DragItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView deleteBtn, AppCompatImageView dragBtn, AppCompatImageView layerImage,
      RelativeLayout visibilityHiddenLayer, AppCompatImageView visibleBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteBtn = deleteBtn;
    this.dragBtn = dragBtn;
    this.layerImage = layerImage;
    this.visibilityHiddenLayer = visibilityHiddenLayer;
    this.visibleBtn = visibleBtn;
  }

  /**
   * In the subclass below, this stores the value in mData, marks it dirty and requests a rebind.
   * Null is accepted.
   */
  public abstract void setData(@Nullable Sticker Data);

  @Nullable
  public Sticker getData() {
    return mData;
  }

  @NonNull
  public static DragItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DragItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DragItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates drag_item_layout and returns the binding built for it. The type
    // argument fixes the return type, so no cast is needed here.
    return ViewDataBinding.<DragItemLayoutBinding>inflateInternal(inflater, R.layout.drag_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DragItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DragItemLayoutBinding>inflateInternal(inflater, R.layout.drag_item_layout, null, false, component);
  }

  public static DragItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DragItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind uses the layout id to create the matching binding for an existing view. The
    // cast assumes the view was inflated from drag_item_layout.
    return (DragItemLayoutBinding)bind(component, view, R.layout.drag_item_layout);
  }
}
