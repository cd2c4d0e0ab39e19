/*
 * Binds the pro content dialog layout, keeping its RelativeLayout root and two RelativeLayout
 * children with the ids buyBtn and videoBtn. Either inflate overload inflates the layout and calls
 * bind. bind resolves buyBtn and then videoBtn, and returns a binding only when both exist.
 * Otherwise it throws a NullPointerException naming the first id that was missing.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutProContentDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buyBtn;

  @NonNull
  public final RelativeLayout videoBtn;

  private LayoutProContentDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buyBtn, @NonNull RelativeLayout videoBtn) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.videoBtn = videoBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The dialog view is inflated unattached. If attachToParent is true, a non-null parent must be
    // given so the view can be added to it.
    View root = inflater.inflate(R.layout.layout_pro_content_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProContentDialogBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups share one labelled block. If buyBtn is missing, videoBtn is never searched and
    // the error names buyBtn.
    missingId: {
      id = R.id.buyBtn;
      RelativeLayout buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.videoBtn;
      RelativeLayout videoBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoBtn == null) {
        break missingId;
      }

      // The root and both children are all RelativeLayouts, so the root cast here needs the
      // layout's top element to be a RelativeLayout.
      return new LayoutProContentDialogBinding((RelativeLayout) rootView, buyBtn, videoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
