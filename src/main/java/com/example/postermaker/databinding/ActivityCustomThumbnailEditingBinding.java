/*
 * Exposes the seven required views of the activity_custom_thumbnail_editing layout as typed
 * fields, including the PathClipView and LinePageIndicator types. inflate creates the tree and
 * forwards it to bind. bind finds each id in turn and either throws a NullPointerException naming
 * the first id it cannot find, or wraps all views in a new instance. Fields are final and set once
 * in the private constructor.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;
import com.example.postermaker.ui.customThumb.view.PathClipView;
import com.example.postermaker.ui.utils.LinePageIndicator;
import com.google.android.material.card.MaterialCardView;

/**
 * Because construction happens only inside bind after every lookup passed, each public field is
 * non-null on any instance callers receive.
 */
public final class ActivityCustomThumbnailEditingBinding implements ViewBinding {
  /**
   * bind supplies this by casting the root it was given, so the layout's top element must be a
   * ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backBtn;

  @NonNull
  public final PathClipView container;

  @NonNull
  public final ConstraintLayout containerParent;

  @NonNull
  public final ConstraintLayout headingLayout;

  @NonNull
  public final LinePageIndicator indicator;

  @NonNull
  public final AppCompatTextView nextBtn;

  @NonNull
  public final RecyclerView recycler;

  private ActivityCustomThumbnailEditingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView backBtn, @NonNull PathClipView container,
      @NonNull ConstraintLayout containerParent, @NonNull ConstraintLayout headingLayout,
      @NonNull LinePageIndicator indicator, @NonNull AppCompatTextView nextBtn,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.container = container;
    this.containerParent = containerParent;
    this.headingLayout = headingLayout;
    this.indicator = indicator;
    this.nextBtn = nextBtn;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomThumbnailEditingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the root is left detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomThumbnailEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the new view, not parent; the optional
    // attach step is done separately so bind still receives the inflated root.
    View root = inflater.inflate(R.layout.activity_custom_thumbnail_editing, parent, false);
    // A true attachToParent with a null parent fails on this addView call, so callers must pass a
    // parent when they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomThumbnailEditingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id variable is reassigned before every lookup, so on break it holds the id of the first
    // absent view. For example, a layout lacking container reports container even if recycler is
    // also absent, since lookups stop at the first failure.
    missingId: {
      id = R.id.backBtn;
      MaterialCardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.container;
      // The found view is cast to PathClipView through the generic return, so a different view
      // class under this id ends in ClassCastException.
      PathClipView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerParent;
      ConstraintLayout containerParent = ViewBindings.findChildViewById(rootView, id);
      if (containerParent == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      ConstraintLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      AppCompatTextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // containerParent, headingLayout and the root are all ConstraintLayouts, so positional order
      // in this call decides which field each one lands in.
      return new ActivityCustomThumbnailEditingBinding((ConstraintLayout) rootView, backBtn,
          container, containerParent, headingLayout, indicator, nextBtn, recycler);
    }
    // The integer id is turned into its package:type/entry name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
