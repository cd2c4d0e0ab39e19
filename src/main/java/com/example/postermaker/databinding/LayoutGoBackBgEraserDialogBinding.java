/*
 * Binds the four TextViews of the bg eraser go-back dialog layout (cancelBtn, discardChanges,
 * enhTx and plzGiveUsMinuteTv) to final fields under a RelativeLayout root. inflate always reaches
 * bind, which looks the children up in declaration order and stops at the first missing one,
 * throwing with its resource name. A returned binding therefore has every field set.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutGoBackBgEraserDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView discardChanges;

  @NonNull
  public final TextView enhTx;

  @NonNull
  public final TextView plzGiveUsMinuteTv;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private LayoutGoBackBgEraserDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView discardChanges, @NonNull TextView enhTx,
      @NonNull TextView plzGiveUsMinuteTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.discardChanges = discardChanges;
    this.enhTx = enhTx;
    this.plzGiveUsMinuteTv = plzGiveUsMinuteTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoBackBgEraserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoBackBgEraserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.layout_go_back_bg_eraser_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoBackBgEraserDialogBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.discardChanges;
      TextView discardChanges = ViewBindings.findChildViewById(rootView, id);
      if (discardChanges == null) {
        break missingId;
      }

      id = R.id.enhTx;
      TextView enhTx = ViewBindings.findChildViewById(rootView, id);
      if (enhTx == null) {
        break missingId;
      }

      id = R.id.plzGiveUsMinuteTv;
      TextView plzGiveUsMinuteTv = ViewBindings.findChildViewById(rootView, id);
      if (plzGiveUsMinuteTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new LayoutGoBackBgEraserDialogBinding((RelativeLayout) rootView, cancelBtn,
          discardChanges, enhTx, plzGiveUsMinuteTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException, and the views already found by
    // earlier lookups are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
