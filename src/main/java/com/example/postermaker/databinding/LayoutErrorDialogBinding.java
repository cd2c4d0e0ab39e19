/*
 * Binds the error dialog layout: a ConstraintLayout root with errorBody, errorHeading and retryBtn
 * AppCompatTextViews. inflate builds the tree from R.layout.layout_error_dialog, optionally adds
 * it to a parent and calls bind. bind resolves the three children in order and either returns the
 * binding or throws with the first missing id's resource name.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutErrorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView errorBody;

  @NonNull
  public final AppCompatTextView errorHeading;

  @NonNull
  public final AppCompatTextView retryBtn;

  private LayoutErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView errorBody, @NonNull AppCompatTextView errorHeading,
      @NonNull AppCompatTextView retryBtn) {
    this.rootView = rootView;
    this.errorBody = errorBody;
    this.errorHeading = errorHeading;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The add below runs when attachToParent is true and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    // Children are checked in the order errorBody, errorHeading, retryBtn. The first null exits
    // the block with id pointing at that view.
    missingId: {
      id = R.id.errorBody;
      AppCompatTextView errorBody = ViewBindings.findChildViewById(rootView, id);
      if (errorBody == null) {
        break missingId;
      }

      id = R.id.errorHeading;
      AppCompatTextView errorHeading = ViewBindings.findChildViewById(rootView, id);
      if (errorHeading == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      AppCompatTextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // All three children were found, so the binding's public fields are all non-null. The root
      // cast throws if the layout root is not a ConstraintLayout.
      return new LayoutErrorDialogBinding((ConstraintLayout) rootView, errorBody, errorHeading,
          retryBtn);
    }
    // For example, if only retryBtn is absent, the first two checks pass, id is R.id.retryBtn and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
