/*
 * Wraps a template row view that has a ConstraintLayout root and three children: the ic_fav_temp
 * and ic_premium_temp image views and a ShapeableImageView thumbnail. Creation goes inflate, then
 * bind, then the private constructor. bind also works on a view inflated elsewhere, as long as it
 * carries all three IDs. The result exposes the children as final public fields and the root
 * through getRoot.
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

/**
 * A view binding for the {@code layout/layout_template_child_row.xml}. Provides direct access to
 * the UI elements as defined in the layout. The binding class also includes required information
 * for looking up by ID.
 */
public final class LayoutTemplateChildRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icFavTemp;

  @NonNull
  public final AppCompatImageView icPremiumTemp;

  @NonNull
  public final ShapeableImageView thumbImage;

  private LayoutTemplateChildRowBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutTemplateChildRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateChildRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned View as the row root so bind can cast it. Adding it to the
    // parent is done by hand when asked.
    View root = inflater.inflate(R.layout.layout_template_child_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateChildRowBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups are checked one by one, in the order icFavTemp, icPremiumTemp, thumbImage.
    // If two are missing, only the first of them appears in the error.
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

      // Only reached when all three lookups succeeded, so every field of the binding is non-null.
      return new LayoutTemplateChildRowBinding((ConstraintLayout) rootView, icFavTemp,
          icPremiumTemp, thumbImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
