/*
 * Binds a LinearLayout holding two SeekWidget children, one for the horizontal shadow offset and
 * one for the vertical. The fields shadowX and shadowY come from the ids shadow_x and shadow_y.
 * inflate builds the view tree and delegates to bind. bind looks up x before y and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;
import com.example.postermaker.ui.widgets.seekWidget.SeekWidget;

public final class LayoutShadowOffsetWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekWidget shadowX;

  @NonNull
  public final SeekWidget shadowY;

  private LayoutShadowOffsetWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull SeekWidget shadowX, @NonNull SeekWidget shadowY) {
    this.rootView = rootView;
    this.shadowX = shadowX;
    this.shadowY = shadowY;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShadowOffsetWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShadowOffsetWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand, so attachToParent true needs a non-null parent and
    // the binding's root is always the inflated layout.
    View root = inflater.inflate(R.layout.layout_shadow_offset_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShadowOffsetWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The id uses underscores while the field uses camel case; the lookup goes by the id
      // shadow_x.
      id = R.id.shadow_x;
      SeekWidget shadowX = ViewBindings.findChildViewById(rootView, id);
      if (shadowX == null) {
        break missingId;
      }

      id = R.id.shadow_y;
      // Checked only after shadow_x is found, so a layout missing both reports shadow_x.
      SeekWidget shadowY = ViewBindings.findChildViewById(rootView, id);
      if (shadowY == null) {
        break missingId;
      }

      // The cast requires the top-level view of the layout to be a LinearLayout.
      return new LayoutShadowOffsetWidgetBinding((LinearLayout) rootView, shadowX, shadowY);
    }
    // Converts the failing id into its resource name so the exception identifies the missing
    // child, for example com.example.postermaker:id/shadow_y.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
