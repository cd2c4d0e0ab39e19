/*
 * Holds typed references to the eight child views of the background picker dialog layout, whose
 * root is a RelativeLayout. Inflation and binding both lead to bind, which checks the children one
 * by one in a fixed order. The holder is built only when all eight exist, and the first absent
 * view aborts with an exception naming it. Once built, the fields are final, so the references
 * stay tied to the same view tree for the holder's lifetime.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutBackgroundPickerDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backgroundLoadingIndicator;

  @NonNull
  public final LinearLayout btLayout;

  @NonNull
  public final CardView cameraIconBgPickerDialog;

  @NonNull
  public final ImageView crossBtn;

  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final CardView lineCardView;

  @NonNull
  public final RecyclerView tabsRecycler;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private, so a holder can only come from bind, after all eight lookups succeeded. The argument
   * order matches the order in which bind finds the views.
   */
  private LayoutBackgroundPickerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backgroundLoadingIndicator, @NonNull LinearLayout btLayout,
      @NonNull CardView cameraIconBgPickerDialog, @NonNull ImageView crossBtn,
      @NonNull RecyclerView itemsRecycler, @NonNull CardView lineCardView,
      @NonNull RecyclerView tabsRecycler, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.backgroundLoadingIndicator = backgroundLoadingIndicator;
    this.btLayout = btLayout;
    this.cameraIconBgPickerDialog = cameraIconBgPickerDialog;
    this.crossBtn = crossBtn;
    this.itemsRecycler = itemsRecycler;
    this.lineCardView = lineCardView;
    this.tabsRecycler = tabsRecycler;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the dialog's RelativeLayout, typed as such so callers need no cast.
    return rootView;
  }

  @NonNull
  public static LayoutBackgroundPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackgroundPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the dialog root rather than
    // parent. bind needs that root to find the children.
    View root = inflater.inflate(R.layout.layout_background_picker_dialog, parent, false);
    // When this is true, parent must be non-null, as it is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackgroundPickerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The lookups run in this fixed order, and the first null one ends the block. For example,
      // with crossBtn and topLayout both absent, id still holds crossBtn's id when the exception
      // is built, because crossBtn is checked fourth and topLayout last.
      id = R.id.backgroundLoadingIndicator;
      LinearLayout backgroundLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.btLayout;
      LinearLayout btLayout = ViewBindings.findChildViewById(rootView, id);
      if (btLayout == null) {
        break missingId;
      }

      id = R.id.cameraIconBgPickerDialog;
      CardView cameraIconBgPickerDialog = ViewBindings.findChildViewById(rootView, id);
      if (cameraIconBgPickerDialog == null) {
        break missingId;
      }

      id = R.id.crossBtn;
      ImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      id = R.id.itemsRecycler;
      // The two RecyclerViews are only located here; their adapters and layout managers are not
      // set by this binding.
      RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      id = R.id.lineCardView;
      CardView lineCardView = ViewBindings.findChildViewById(rootView, id);
      if (lineCardView == null) {
        break missingId;
      }

      id = R.id.tabsRecycler;
      RecyclerView tabsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tabsRecycler == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a RelativeLayout throws
      // ClassCastException even if every child was found.
      return new LayoutBackgroundPickerDialogBinding((RelativeLayout) rootView,
          backgroundLoadingIndicator, btLayout, cameraIconBgPickerDialog, crossBtn, itemsRecycler,
          lineCardView, tabsRecycler, topLayout);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
