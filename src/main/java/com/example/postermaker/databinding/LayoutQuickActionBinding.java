/*
 * Wraps a layout whose root is itself a LinearLayout, so getRoot() and container return the same
 * view. Callers either inflate a fresh tree through inflate, which ends in bind, or hand an
 * already inflated view to bind.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.postermaker.R;

public final class LayoutQuickActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private LayoutQuickActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand afterwards, so the returned root is
    // always the inflated view, never the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_quick_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickActionBinding bind(@NonNull View rootView) {
    // Checks for null explicitly because @NonNull is not enforced at run time, so a null root
    // fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the container is the root; a root of any other view type
    // fails with ClassCastException.
    LinearLayout container = (LinearLayout) rootView;

    return new LayoutQuickActionBinding((LinearLayout) rootView, container);
  }
}
