/*
 * Gives typed access to the nudge widget layout: a FlexboxLayout root holding four CardViews with
 * the ids bottom, left, right and top. Both inflate overloads inflate the layout and hand the root
 * to bind. bind resolves the four cards one at a time in that order and builds the binding only
 * when all of them are present.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;
import com.google.android.flexbox.FlexboxLayout;

public final class LayoutNudgeWidgetBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final CardView bottom;

  @NonNull
  public final CardView left;

  @NonNull
  public final CardView right;

  @NonNull
  public final CardView top;

  private LayoutNudgeWidgetBinding(@NonNull FlexboxLayout rootView, @NonNull CardView bottom,
      @NonNull CardView left, @NonNull CardView right, @NonNull CardView top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.left = left;
    this.right = right;
    this.top = top;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNudgeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNudgeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With no parent the one-argument overload leaves the view detached. With a parent and
    // attachToParent true, the view is appended as that parent's last child.
    View root = inflater.inflate(R.layout.layout_nudge_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNudgeWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when a card is missing the error names the
    // first absent one in the order bottom, left, right, top. For example, if both left and top
    // are missing, only left is reported.
    missingId: {
      id = R.id.bottom;
      CardView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.left;
      CardView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      CardView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.top;
      CardView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The root must be a FlexboxLayout for this cast to succeed.
      return new LayoutNudgeWidgetBinding((FlexboxLayout) rootView, bottom, left, right, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
