/*
 * Binds the category top item layout, a ConstraintLayout root holding a bgCard CardView and a
 * categoryName text view. inflate builds the view, and bind looks up both children by id. If
 * either lookup fails, the labeled block jumps to one error path, which throws with the resource
 * name of the missing id.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutCategoryTopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgCard;

  @NonNull
  public final AppCompatTextView categoryName;

  private LayoutCategoryTopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bgCard, @NonNull AppCompatTextView categoryName) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root itself. So parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_category_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryTopItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.bgCard;
      CardView bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.categoryName;
      AppCompatTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutCategoryTopItemBinding((ConstraintLayout) rootView, bgCard, categoryName);
    }
    // Turns the numeric id into its full resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
