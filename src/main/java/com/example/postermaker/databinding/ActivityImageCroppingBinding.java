/*
 * Wraps the activity_image_cropping layout, exposing its five required views, including a
 * CropImageView, as typed final fields. The inflate methods create the tree and pass it to bind.
 * bind looks up each id in order and throws a NullPointerException naming the first one not found,
 * or else builds the instance.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.example.postermaker.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Only bind constructs this class, after all five lookups returned a view, so each public field is
 * non-null.
 */
public final class ActivityImageCroppingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  @NonNull
  public final AppCompatTextView cropBtn;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final AppCompatTextView headingTitle;

  private ActivityImageCroppingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView backBtn, @NonNull AppCompatTextView cropBtn,
      @NonNull CropImageView cropImageView, @NonNull RelativeLayout headingLayout,
      @NonNull AppCompatTextView headingTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cropBtn = cropBtn;
    this.cropImageView = cropImageView;
    this.headingLayout = headingLayout;
    this.headingTitle = headingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCroppingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value on the inflated view rather than parent. Any attachment
    // happens in the next step so bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_image_cropping, parent, false);
    // Callers that request attachment must pass a non-null parent, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCroppingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so the break leaves it on the failing view. For instance,
    // a missing cropImageView is reported even when headingLayout and headingTitle are also
    // missing, because checking stops there.
    missingId: {
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cropBtn;
      AppCompatTextView cropBtn = ViewBindings.findChildViewById(rootView, id);
      if (cropBtn == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.headingTitle;
      AppCompatTextView headingTitle = ViewBindings.findChildViewById(rootView, id);
      if (headingTitle == null) {
        break missingId;
      }

      // cropBtn and headingTitle are both AppCompatTextViews, so their positions in this call must
      // follow the constructor's parameter order.
      return new ActivityImageCroppingBinding((ConstraintLayout) rootView, backBtn, cropBtn,
          cropImageView, headingLayout, headingTitle);
    }
    // Converts the failing integer id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
