/*
 * Wraps the neon text item layout, exposing its ConstraintLayout root and the image view with the
 * imgTextStyle id. The one-argument inflate delegates to the three-argument one with no parent,
 * and that in turn calls bind. bind is the single place the child is resolved, and it throws a
 * NullPointerException with the resource name when the image view is absent.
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

public final class LayoutNeonTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgTextStyle;

  private LayoutNeonTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgTextStyle) {
    this.rootView = rootView;
    this.imgTextStyle = imgTextStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNeonTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNeonTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the returned root is always the inflated
    // item itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_neon_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNeonTextItemBinding bind(@NonNull View rootView) {
    int id;
    // If imgTextStyle is not found, control jumps past the return to the code after the block,
    // which turns the id into its resource name for the error message.
    missingId: {
      id = R.id.imgTextStyle;
      AppCompatImageView imgTextStyle = ViewBindings.findChildViewById(rootView, id);
      if (imgTextStyle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new LayoutNeonTextItemBinding((ConstraintLayout) rootView, imgTextStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
