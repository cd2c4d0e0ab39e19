/*
 * Binds the force_update_dialog layout, whose RelativeLayout root holds three text views: enhTx,
 * notNowUpdateDialog and updateUpdateDialog. inflate builds the tree and passes it to bind, which
 * finds each text view by id and throws, naming the first one absent, if any is missing. getRoot
 * returns the RelativeLayout to use as the dialog's content.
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

public final class ForceUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView enhTx;

  @NonNull
  public final TextView notNowUpdateDialog;

  @NonNull
  public final TextView updateUpdateDialog;

  private ForceUpdateDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView enhTx,
      @NonNull TextView notNowUpdateDialog, @NonNull TextView updateUpdateDialog) {
    this.rootView = rootView;
    this.enhTx = enhTx;
    this.notNowUpdateDialog = notNowUpdateDialog;
    this.updateUpdateDialog = updateUpdateDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and the root
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only informs layout params. The addView call below is the only place the
    // root is attached, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.force_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in order enhTx, notNowUpdateDialog, updateUpdateDialog. If only
    // updateUpdateDialog is absent, the first two are found and the message names
    // R.id.updateUpdateDialog.
    missingId: {
      id = R.id.enhTx;
      TextView enhTx = ViewBindings.findChildViewById(rootView, id);
      if (enhTx == null) {
        break missingId;
      }

      id = R.id.notNowUpdateDialog;
      TextView notNowUpdateDialog = ViewBindings.findChildViewById(rootView, id);
      if (notNowUpdateDialog == null) {
        break missingId;
      }

      id = R.id.updateUpdateDialog;
      TextView updateUpdateDialog = ViewBindings.findChildViewById(rootView, id);
      if (updateUpdateDialog == null) {
        break missingId;
      }

      // The cast fixes the root type to RelativeLayout; a different root makes bind throw
      // ClassCastException.
      return new ForceUpdateDialogBinding((RelativeLayout) rootView, enhTx, notNowUpdateDialog,
          updateUpdateDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
