/*
 * Wraps one inflated background cover item and exposes its image view and card as typed fields.
 * Callers either inflate the layout through one of the two inflate methods or pass an existing
 * root to bind. Both paths end in bind, which looks up each child by id and builds the holder only
 * when every view was found. Because the fields are final, a holder never exists with a missing
 * view.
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

public final class LayoutBackgroundCoverItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImgView;

  @NonNull
  public final CardView bgCard;

  /**
   * Private, so every instance comes from bind, after both children were found non-null.
   */
  private LayoutBackgroundCoverItemBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutBackgroundCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackgroundCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With true it would return the parent instead of
    // the new root, and bind would search the wrong view. Passing parent still lets the root take
    // layout params from it.
    View root = inflater.inflate(R.layout.layout_background_cover_item, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackgroundCoverItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.backgroundImgView;
      AppCompatImageView backgroundImgView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImgView == null) {
        break missingId;
      }

      id = R.id.bgCard;
      CardView bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new LayoutBackgroundCoverItemBinding((ConstraintLayout) rootView, backgroundImgView,
          bgCard);
    }
    // Turns the numeric id of the absent view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
