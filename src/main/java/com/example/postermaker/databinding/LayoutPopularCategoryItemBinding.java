/*
 * Holds typed references for the popular category item: a ConstraintLayout root, a plain ImageView
 * with the categoryIc id and a ShapeableImageView with the thumbImage id. The inflate overloads
 * inflate the layout and funnel into bind. bind checks categoryIc first and thumbImage second, so
 * a failure reports whichever id is missing first in that order. On success the constructor stores
 * the root and both images in final fields.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutPopularCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryIc;

  @NonNull
  public final ShapeableImageView thumbImage;

  private LayoutPopularCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryIc, @NonNull ShapeableImageView thumbImage) {
    this.rootView = rootView;
    this.categoryIc = categoryIc;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopularCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopularCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the item root rather than the parent, which is
    // what bind needs to search its children.
    View root = inflater.inflate(R.layout.layout_popular_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopularCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the throw after the block reports the exact id whose
    // search came back null.
    missingId: {
      id = R.id.categoryIc;
      ImageView categoryIc = ViewBindings.findChildViewById(rootView, id);
      if (categoryIc == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      // findChildViewById is generic, so the result is typed by this assignment. A view with this
      // id that is not a ShapeableImageView would fail with ClassCastException rather than reach
      // the null check.
      ShapeableImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so the layout's top element must be one.
      return new LayoutPopularCategoryItemBinding((ConstraintLayout) rootView, categoryIc,
          thumbImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
