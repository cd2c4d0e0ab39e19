/*
 * Wraps the stickers item view: a ConstraintLayout root holding a CardView and an image view. The
 * inflate overloads create the view and hand it to bind. bind resolves each child by ID in turn
 * and returns a binding only when both are present.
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

/**
 * A view binding for the {@code layout/layout_stickers_item.xml}. Provides direct access to the UI
 * elements as defined in the layout. The binding class also includes required information for
 * looking up by ID.
 */
public final class LayoutStickersItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgCard;

  @NonNull
  public final AppCompatImageView ivSticker;

  private LayoutStickersItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bgCard,
      @NonNull AppCompatImageView ivSticker) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.ivSticker = ivSticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStickersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStickersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated item root rather than the parent.
    // Attaching to the parent happens afterwards, and only on request.
    View root = inflater.inflate(R.layout.layout_stickers_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStickersItemBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor. id is updated before each
    // lookup, so if bgCard exists but iv_sticker does not, the exception names iv_sticker.
    missingId: {
      id = R.id.bgCard;
      CardView bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.iv_sticker;
      AppCompatImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root view that is not a
      // ConstraintLayout.
      return new LayoutStickersItemBinding((ConstraintLayout) rootView, bgCard, ivSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
