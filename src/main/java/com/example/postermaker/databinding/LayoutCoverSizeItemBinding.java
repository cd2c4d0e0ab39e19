/*
 * Binds the cover-size item layout's views to typed fields, so callers reach them without repeated
 * lookups. Each inflate overload builds the tree from R.layout.layout_cover_size_item, optionally
 * adds it to a parent, then passes it to bind. bind looks up each child by id and throws with the
 * resource name of the first one that is absent. The root ConstraintLayout also serves as
 * coverSizeBgLayout, so both fields point to one object. After construction the binding holds only
 * final references.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutCoverSizeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView coverSizeBgCard;

  @NonNull
  public final ConstraintLayout coverSizeBgLayout;

  @NonNull
  public final AppCompatImageView coverSizeImg;

  @NonNull
  public final TextView coverSizeName;

  private LayoutCoverSizeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView coverSizeBgCard, @NonNull ConstraintLayout coverSizeBgLayout,
      @NonNull AppCompatImageView coverSizeImg, @NonNull TextView coverSizeName) {
    this.rootView = rootView;
    this.coverSizeBgCard = coverSizeBgCard;
    this.coverSizeBgLayout = coverSizeBgLayout;
    this.coverSizeImg = coverSizeImg;
    this.coverSizeName = coverSizeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoverSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoverSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root with the parent's
    // layout params while leaving the add to the next step. A true attachToParent therefore
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_cover_size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoverSizeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.coverSizeBgCard;
      CardView coverSizeBgCard = ViewBindings.findChildViewById(rootView, id);
      if (coverSizeBgCard == null) {
        break missingId;
      }

      // findChildViewById searches only inside the root's children and never matches the root
      // itself, so this field is the root cast directly. A root of any other type throws
      // ClassCastException.
      ConstraintLayout coverSizeBgLayout = (ConstraintLayout) rootView;

      id = R.id.coverSizeImg;
      AppCompatImageView coverSizeImg = ViewBindings.findChildViewById(rootView, id);
      if (coverSizeImg == null) {
        break missingId;
      }

      id = R.id.coverSizeName;
      TextView coverSizeName = ViewBindings.findChildViewById(rootView, id);
      if (coverSizeName == null) {
        break missingId;
      }

      return new LayoutCoverSizeItemBinding((ConstraintLayout) rootView, coverSizeBgCard,
          coverSizeBgLayout, coverSizeImg, coverSizeName);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order. For example, if the card is found but coverSizeImg is absent, id is R.id.coverSizeImg
    // and the text ends with "id/coverSizeImg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
