/*
 * Holds typed references to the five TextViews of the go-back dialog layout, among them cancelBtn,
 * notBtn and saveBtn, beneath a RelativeLayout root. Both inflate overloads end in bind, which
 * resolves the children one by one and throws on the first missing id, so a returned binding never
 * has a null field.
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

public final class LayoutGoBackDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView enhTx;

  @NonNull
  public final TextView notBtn;

  @NonNull
  public final TextView plzGiveUsMinuteTv;

  @NonNull
  public final TextView saveBtn;

  /**
   * Private; built only from bind once all five views have been found.
   */
  private LayoutGoBackDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView enhTx, @NonNull TextView notBtn, @NonNull TextView plzGiveUsMinuteTv,
      @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.enhTx = enhTx;
    this.notBtn = notBtn;
    this.plzGiveUsMinuteTv = plzGiveUsMinuteTv;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoBackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root has no parent from which its layout params could be
    // generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoBackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.layout_go_back_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoBackDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path while id still holds the
    // failing id.
    missingId: {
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

      id = R.id.notBtn;
      TextView notBtn = ViewBindings.findChildViewById(rootView, id);
      if (notBtn == null) {
        break missingId;
      }

      id = R.id.plzGiveUsMinuteTv;
      TextView plzGiveUsMinuteTv = ViewBindings.findChildViewById(rootView, id);
      if (plzGiveUsMinuteTv == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout root is another
      // type.
      return new LayoutGoBackDialogBinding((RelativeLayout) rootView, cancelBtn, enhTx, notBtn,
          plzGiveUsMinuteTv, saveBtn);
    }
    // For example, if notBtn is absent, cancelBtn and enhTx resolve, id becomes R.id.notBtn, the
    // lookup returns null and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
