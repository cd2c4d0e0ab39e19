/*
 * Binds the color picker widget layout: a ConstraintLayout root with a close icon image and a
 * CustomColorPickerView. inflate builds the root detached and optionally adds it to a parent, then
 * calls bind. bind finds closeIcon first and colorPicker second. The first id it cannot find ends
 * the block and is reported by resource name in a NullPointerException.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;
import com.example.postermaker.ui.widgets.colorWidget.colorPicker.core.CustomColorPickerView;

public final class LayoutColorPickerWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Typed as CustomColorPickerView, so the view with this id must be that class or a subclass for
   * the lookup to type-check at runtime.
   */
  @NonNull
  public final CustomColorPickerView colorPicker;

  private LayoutColorPickerWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull CustomColorPickerView colorPicker) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.colorPicker = colorPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorPickerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment; the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorPickerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added below only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_color_picker_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorPickerWidgetBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups, a layout missing both ids reports only closeIcon, since it is checked
    // first.
    missingId: {
      id = R.id.closeIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.colorPicker;
      CustomColorPickerView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      // Both children were found; the cast requires the root to be a ConstraintLayout.
      return new LayoutColorPickerWidgetBinding((ConstraintLayout) rootView, closeIcon, colorPicker);
    }
    // Builds the error text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
