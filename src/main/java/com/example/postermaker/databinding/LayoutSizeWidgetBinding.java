/*
 * Binds the size widget layout: a ConstraintLayout root with minus and plus icons, a
 * CGRecyclerView and a value label. inflate creates the view tree unattached and passes it to
 * bind. bind looks up the children in the order minus, plus, recycler, value, and the first one
 * absent ends the lookup with a NullPointerException carrying its resource name. All four fields
 * are non-null once construction succeeds.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;
import com.example.postermaker.ui.widgets.sizeWidget.CGRecyclerView;

public final class LayoutSizeWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMinus;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final CGRecyclerView recycler;

  @NonNull
  public final AppCompatTextView valueText;

  private LayoutSizeWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMinus, @NonNull AppCompatImageView ivPlus,
      @NonNull CGRecyclerView recycler, @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.recycler = recycler;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSizeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSizeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after inflating with attachToRoot false, so the parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_size_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSizeWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // id is updated before each lookup, so when a lookup fails it already holds the id to
      // report.
      id = R.id.iv_minus;
      AppCompatImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The CGRecyclerView result type means a view with this id of another class throws
      // ClassCastException instead of reaching the missing-id path.
      CGRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.valueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point; the only remaining requirement is that the root
      // be a ConstraintLayout.
      return new LayoutSizeWidgetBinding((ConstraintLayout) rootView, ivMinus, ivPlus, recycler,
          valueText);
    }
    // Reached only after a break, turning the failing id into a name such as
    // com.example.postermaker:id/valueText for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
