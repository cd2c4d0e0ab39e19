/*
 * View binding for the watermark layout, which exposes only its root RelativeLayout. inflate
 * builds the layout, adds it to the parent on request, and wraps it through bind.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.postermaker.R;

public final class LayoutWatermarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutWatermarkBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and parent only supplies layout params. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWatermarkBinding bind(@NonNull View rootView) {
    // Since there is no child view to look up, this null check is the only validation bind
    // performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a RelativeLayout root. Any other type throws ClassCastException.
    return new LayoutWatermarkBinding((RelativeLayout) rootView);
  }
}
