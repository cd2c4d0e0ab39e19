/*
 * Binds one item of the ratio picker layout: a ConstraintLayout root with a CardView, a name label
 * and an image. bind looks up the card, then the label, then the image, and throws a
 * NullPointerException naming the first one that is missing. coverSizeBgLayout is not a separate
 * child; it is the root view itself. inflate builds the tree and delegates to bind.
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

public final class LayoutRatioPickerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView coverSizeBgCard;

  @NonNull
  public final ConstraintLayout coverSizeBgLayout;

  @NonNull
  public final TextView coverSizeName;

  @NonNull
  public final AppCompatImageView image;

  private LayoutRatioPickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView coverSizeBgCard, @NonNull ConstraintLayout coverSizeBgLayout,
      @NonNull TextView coverSizeName, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.coverSizeBgCard = coverSizeBgCard;
    this.coverSizeBgLayout = coverSizeBgLayout;
    this.coverSizeName = coverSizeName;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatioPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatioPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added to the parent by hand when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ratio_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatioPickerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A missing view exits the block early with id still set, and the code after the block turns
    // that id into an error; a successful bind returns from inside the block.
    missingId: {
      id = R.id.coverSizeBgCard;
      CardView coverSizeBgCard = ViewBindings.findChildViewById(rootView, id);
      if (coverSizeBgCard == null) {
        break missingId;
      }

      // Taken from the root instead of looked up by id, so this field needs no null check and is
      // the same object that getRoot() returns.
      ConstraintLayout coverSizeBgLayout = (ConstraintLayout) rootView;

      id = R.id.coverSizeName;
      TextView coverSizeName = ViewBindings.findChildViewById(rootView, id);
      if (coverSizeName == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast twice, once here and once for coverSizeBgLayout, so both fields hold the
      // same ConstraintLayout.
      return new LayoutRatioPickerItemBinding((ConstraintLayout) rootView, coverSizeBgCard,
          coverSizeBgLayout, coverSizeName, image);
    }
    // getResourceName yields the package-qualified name, such as com.example.postermaker:id/image
    // when the image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
