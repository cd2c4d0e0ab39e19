/*
 * Binds the draft action dialog layout: a RelativeLayout root with cancel, delete and edit
 * TextViews. inflate builds the tree from R.layout.layout_draft_action_dialog, optionally adds it
 * to a parent and calls bind. bind resolves the three children in order and throws with the
 * resource name of the first one missing.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutDraftActionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView editBtn;

  private LayoutDraftActionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView deleteBtn, @NonNull TextView editBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDraftActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDraftActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps adding to the parent under the attachToParent check
    // below. That check needs a non-null parent when true.
    View root = inflater.inflate(R.layout.layout_draft_action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDraftActionDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    // Children are looked up as cancelBtn, deleteBtn, editBtn. The first null breaks out with id
    // still set to that view's id.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.editBtn;
      TextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      // Every child is non-null here. The root cast throws ClassCastException if the layout root
      // is not a RelativeLayout.
      return new LayoutDraftActionDialogBinding((RelativeLayout) rootView, cancelBtn, deleteBtn,
          editBtn);
    }
    // For example, a layout missing only editBtn passes the first two checks, so id is
    // R.id.editBtn and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
