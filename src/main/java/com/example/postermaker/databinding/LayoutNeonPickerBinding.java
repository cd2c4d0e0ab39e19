/*
 * Inflates the neon picker layout and holds typed references to its root LinearLayout and the
 * RelativeLayout with the container id. Callers can go through either inflate overload or pass an
 * already inflated view to bind. Every path ends in bind, which looks the child up and throws a
 * NullPointerException naming the resource if it is absent.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutNeonPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  private LayoutNeonPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNeonPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNeonPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it and is added by hand afterwards. The parent still
    // supplies layout params, but it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_neon_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNeonPickerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out past the return to the throw, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, or this cast throws ClassCastException after the
      // lookup has already succeeded.
      return new LayoutNeonPickerBinding((LinearLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
