/*
 * Binds the change-text dialog layout: a ConstraintLayout root with cancel and done CardViews, a
 * lineOnTop CardView and an EditText. inflate always inflates detached and only adds the root to
 * the parent when asked. bind looks up the four views in order, cancelBtn, doneBtn, lineOnTop,
 * then textEdit, and the first missing one stops the lookup. That id is then turned into a
 * resource name for the thrown NullPointerException.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutChangeTextDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cancelBtn;

  @NonNull
  public final CardView doneBtn;

  /**
   * lineOnTop is a CardView like the two buttons, so the cast at lookup requires that view type in
   * the layout.
   */
  @NonNull
  public final CardView lineOnTop;

  @NonNull
  public final EditText textEdit;

  private LayoutChangeTextDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cancelBtn, @NonNull CardView doneBtn, @NonNull CardView lineOnTop,
      @NonNull EditText textEdit) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.doneBtn = doneBtn;
    this.lineOnTop = lineOnTop;
    this.textEdit = textEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps one code path, but addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_change_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeTextDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, so if several ids are missing only the first, cancelBtn
    // before doneBtn and so on, is reported.
    missingId: {
      id = R.id.cancelBtn;
      CardView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      CardView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.lineOnTop;
      CardView lineOnTop = ViewBindings.findChildViewById(rootView, id);
      if (lineOnTop == null) {
        break missingId;
      }

      id = R.id.textEdit;
      EditText textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      // All four children were found at this point; only the root cast can still fail.
      return new LayoutChangeTextDialogBinding((ConstraintLayout) rootView, cancelBtn, doneBtn,
          lineOnTop, textEdit);
    }
    // The message uses the full resource name rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
