/*
 * Wraps the inflated slider item view, whose root is a ConstraintLayout, and keeps a reference to
 * its single image view. Both inflate overloads end in bind. bind looks the image up by ID and
 * then either builds the binding or throws an exception naming the missing view.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

/**
 * A view binding for the {@code layout/layout_slider_item.xml}. Provides direct access to the UI
 * elements as defined in the layout. The binding class also includes required information for
 * looking up by ID.
 */
public final class LayoutSliderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAutoImageSlider;

  private LayoutSliderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAutoImageSlider) {
    this.rootView = rootView;
    this.ivAutoImageSlider = ivAutoImageSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root, which
    // bind needs, rather than the parent. The parent still supplies layout params, and attaching
    // is done separately. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSliderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_auto_image_slider;
      AppCompatImageView ivAutoImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoImageSlider == null) {
        break missingId;
      }

      return new LayoutSliderItemBinding((ConstraintLayout) rootView, ivAutoImageSlider);
    }
    // Reached only when the lookup failed. getResourceName turns the ID into a "package:id/name"
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
