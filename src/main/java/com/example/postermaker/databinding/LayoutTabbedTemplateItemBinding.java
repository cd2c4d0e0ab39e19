/*
 * Wraps a template item view with a ConstraintLayout root and gives typed access to its
 * ShapeableImageView thumbnail and its ic_premium_temp image view. Callers either inflate through
 * the static factories or call bind on a view they already have, then read the public fields.
 * Those fields are final and are set once, in the private constructor.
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
 * A view binding for the {@code layout/layout_tabbed_template_item.xml}. Provides direct access to
 * the UI elements as defined in the layout. The binding class also includes required information
 * for looking up by ID.
 */
public final class LayoutTabbedTemplateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icPremiumTemp;

  @NonNull
  public final ShapeableImageView thumbImage;

  private LayoutTabbedTemplateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icPremiumTemp, @NonNull ShapeableImageView thumbImage) {
    this.rootView = rootView;
    this.icPremiumTemp = icPremiumTemp;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabbedTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabbedTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind needs the layout root rather than the parent, so the view is inflated unattached. It is
    // added to the parent only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_tabbed_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabbedTemplateItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, ic_premium_temp then thumbImage. id keeps the last ID tried, so
    // the error message names the first view that was not found.
    missingId: {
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

      return new LayoutTabbedTemplateItemBinding((ConstraintLayout) rootView, icPremiumTemp,
          thumbImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
