/*
 * Wraps the views of the favourites item layout so callers reach its two icons and its thumbnail
 * through typed fields instead of lookups. Both inflate overloads end in bind, which resolves each
 * child by id in order and fails fast on the first one missing. The layout's top view must be a
 * ConstraintLayout, which getRoot returns.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutFavouritesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icFavTemp;

  @NonNull
  public final AppCompatImageView icPremiumTemp;

  @NonNull
  public final ShapeableImageView thumbImage;

  /**
   * Private, so instances come only from bind, after all three children were found; none of the
   * fields is ever null.
   */
  private LayoutFavouritesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icFavTemp, @NonNull AppCompatImageView icPremiumTemp,
      @NonNull ShapeableImageView thumbImage) {
    this.rootView = rootView;
    this.icFavTemp = icFavTemp;
    this.icPremiumTemp = icPremiumTemp;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavouritesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavouritesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent still supplies layout params.
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_favourites_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavouritesItemBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that after a break it still holds the id of the lookup
    // that failed, and the message names exactly that view.
    int id;
    missingId: {
      id = R.id.ic_fav_temp;
      AppCompatImageView icFavTemp = ViewBindings.findChildViewById(rootView, id);
      if (icFavTemp == null) {
        break missingId;
      }

      id = R.id.ic_premium_temp;
      AppCompatImageView icPremiumTemp = ViewBindings.findChildViewById(rootView, id);
      if (icPremiumTemp == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ShapeableImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutFavouritesItemBinding((ConstraintLayout) rootView, icFavTemp, icPremiumTemp,
          thumbImage);
    }
    // For example, if ic_premium_temp is absent, the first lookup succeeds, id is reassigned, the
    // second lookup returns null, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
