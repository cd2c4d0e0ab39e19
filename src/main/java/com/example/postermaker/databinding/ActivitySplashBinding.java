/*
 * Binds the splash layout, whose only required child is a retry button container. inflate builds
 * R.layout.activity_splash and passes the tree to bind. bind either returns the binding or throws
 * a NullPointerException naming the missing id.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout retryBtnSplash;

  /**
   * Private, so instances exist only after bind has found the retry container.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout retryBtnSplash) {
    this.rootView = rootView;
    this.retryBtnSplash = retryBtnSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root; a given parent only supplies LayoutParams, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.retryBtnSplash;
      LinearLayout retryBtnSplash = ViewBindings.findChildViewById(rootView, id);
      if (retryBtnSplash == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, retryBtnSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
