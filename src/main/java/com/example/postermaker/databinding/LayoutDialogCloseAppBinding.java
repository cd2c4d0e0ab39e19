/*
 * Binds the close-app dialog layout: a RelativeLayout root holding a NativeAdTemplateView and five
 * TextViews. inflate builds the tree from R.layout.layout_dialog_close_app and optionally adds it
 * to a parent before calling bind. bind looks the six children up one by one and builds the
 * binding only when all are found; otherwise it throws naming the first missing id.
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
import com.example.postermaker.helpers.NativeAdTemplateView;

public final class LayoutDialogCloseAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NativeAdTemplateView adView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView enhTx;

  @NonNull
  public final TextView plzGiveUsMinuteTv;

  @NonNull
  public final TextView rateBtn;

  @NonNull
  public final TextView yesBtn;

  private LayoutDialogCloseAppBinding(@NonNull RelativeLayout rootView,
      @NonNull NativeAdTemplateView adView, @NonNull TextView cancelBtn, @NonNull TextView enhTx,
      @NonNull TextView plzGiveUsMinuteTv, @NonNull TextView rateBtn, @NonNull TextView yesBtn) {
    this.rootView = rootView;
    this.adView = adView;
    this.cancelBtn = cancelBtn;
    this.enhTx = enhTx;
    this.plzGiveUsMinuteTv = plzGiveUsMinuteTv;
    this.rateBtn = rateBtn;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCloseAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCloseAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater only borrows the parent's layout params. The
    // explicit addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_close_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCloseAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    // Lookups run in the order adView, cancelBtn, enhTx, plzGiveUsMinuteTv, rateBtn, yesBtn. The
    // first null stops the search, so later views are never looked up and only that one id is
    // reported.
    missingId: {
      id = R.id.adView;
      NativeAdTemplateView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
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

      id = R.id.rateBtn;
      TextView rateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateBtn == null) {
        break missingId;
      }

      id = R.id.yesBtn;
      TextView yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // Only the root is cast rather than looked up, because findChildViewById never returns the
      // root itself. A non-RelativeLayout root throws ClassCastException here.
      return new LayoutDialogCloseAppBinding((RelativeLayout) rootView, adView, cancelBtn, enhTx,
          plzGiveUsMinuteTv, rateBtn, yesBtn);
    }
    // getResourceName turns the int id into the "package:id/name" form. For example, if adView and
    // rateBtn are both absent, only adView is named, because the break happens at the first
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
