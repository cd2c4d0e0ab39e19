/*
 * Holds typed references to the background image and card of a background item layout whose root
 * is a ConstraintLayout. Both inflate overloads create the root detached and pass it to bind. bind
 * checks the image first and the card second, and builds the immutable holder only when both
 * exist; otherwise it throws an exception that names the first absent id.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutBackgroundItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImgView;

  @NonNull
  public final CardView bgCard;

  /**
   * Reached only from bind, once both views are known to be non-null.
   */
  private LayoutBackgroundItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImgView, @NonNull CardView bgCard) {
    this.rootView = rootView;
    this.backgroundImgView = backgroundImgView;
    this.bgCard = bgCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackgroundItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root itself. Adding the
    // root by hand afterwards keeps the layout params taken from parent.
    View root = inflater.inflate(R.layout.layout_background_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackgroundItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.backgroundImgView;
      // If both views are absent, the message names backgroundImgView, since it is checked first.
      AppCompatImageView backgroundImgView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImgView == null) {
        break missingId;
      }

      id = R.id.bgCard;
      CardView bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      // Unchecked cast: a root of another view type throws ClassCastException here.
      return new LayoutBackgroundItemBinding((ConstraintLayout) rootView, backgroundImgView,
          bgCard);
    }
    // getResourceName gives the full name of the id, so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
