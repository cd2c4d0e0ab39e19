/*
 * Binds a bottom menu item layout, rooted at a ConstraintLayout, to typed fields for its card
 * background, icon and label. Both inflate methods create the root and pass it to bind. bind finds
 * the three children by id, card first, and builds the holder only when all are present; otherwise
 * it throws an exception naming the first missing id. The holder's fields are final, so each
 * reference stays fixed to the view found at bind time.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutBottomMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView backgroundView;

  @NonNull
  public final AppCompatImageView viewImage;

  @NonNull
  public final AppCompatTextView viewText;

  /**
   * Private, so the only way to get an instance is through bind, after all three lookups returned
   * a view.
   */
  private LayoutBottomMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView backgroundView, @NonNull AppCompatImageView viewImage,
      @NonNull AppCompatTextView viewText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.viewImage = viewImage;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller is responsible for adding the root to a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root. Adding that root by
    // hand afterwards keeps the layout params taken from parent.
    View root = inflater.inflate(R.layout.layout_bottom_menu_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomMenuItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.backgroundView;
      // If both backgroundView and viewText are absent, the exception names backgroundView, since
      // it is checked first.
      CardView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.viewImage;
      AppCompatImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = R.id.viewText;
      AppCompatTextView viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // Unchecked cast: a root of another view type throws ClassCastException.
      return new LayoutBottomMenuItemBinding((ConstraintLayout) rootView, backgroundView, viewImage,
          viewText);
    }
    // getResourceName gives the full resource name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
