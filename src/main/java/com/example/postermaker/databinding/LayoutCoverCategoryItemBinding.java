/*
 * Binds the cover category item layout: a ConstraintLayout root with a category name TextView and
 * a RecyclerView for the cover models. inflate produces the view detached or adds it to the given
 * parent, then calls bind. bind resolves coverCategoryNameText before coverModelsRecycler. If one
 * is missing, the labeled block exits with id set to it, and a NullPointerException names that
 * resource.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutCoverCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain TextView, so the layout may use any TextView subclass for this id.
   */
  @NonNull
  public final TextView coverCategoryNameText;

  /**
   * The nested RecyclerView; the binding only exposes it.
   */
  @NonNull
  public final RecyclerView coverModelsRecycler;

  private LayoutCoverCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coverCategoryNameText, @NonNull RecyclerView coverModelsRecycler) {
    this.rootView = rootView;
    this.coverCategoryNameText = coverCategoryNameText;
    this.coverModelsRecycler = coverModelsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoverCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the item root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoverCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent below only when asked; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_cover_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoverCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing name view is reported before the recycler is ever looked up.
    missingId: {
      id = R.id.coverCategoryNameText;
      TextView coverCategoryNameText = ViewBindings.findChildViewById(rootView, id);
      if (coverCategoryNameText == null) {
        break missingId;
      }

      id = R.id.coverModelsRecycler;
      RecyclerView coverModelsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (coverModelsRecycler == null) {
        break missingId;
      }

      // Reached only when both children exist; the root must be a ConstraintLayout.
      return new LayoutCoverCategoryItemBinding((ConstraintLayout) rootView, coverCategoryNameText,
          coverModelsRecycler);
    }
    // The id left by the last lookup becomes the resource name in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
