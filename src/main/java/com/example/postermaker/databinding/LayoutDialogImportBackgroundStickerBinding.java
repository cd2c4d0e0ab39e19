/*
 * Binds the import background/sticker dialog layout: a LinearLayout root with two
 * AppCompatTextView entries, importBackground and importImage. inflate builds the tree and calls
 * bind, which looks up both children and either returns the binding or throws with the resource
 * name of the missing one.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutDialogImportBackgroundStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView importBackground;

  @NonNull
  public final AppCompatTextView importImage;

  private LayoutDialogImportBackgroundStickerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView importBackground, @NonNull AppCompatTextView importImage) {
    this.rootView = rootView;
    this.importBackground = importBackground;
    this.importImage = importImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogImportBackgroundStickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogImportBackgroundStickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false here means the parent contributes only layout params. Adding to the
    // parent is done below, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.layout_dialog_import_background_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogImportBackgroundStickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    // importBackground is checked first, so if both entries are missing the error names
    // importBackground.
    missingId: {
      id = R.id.importBackground;
      AppCompatTextView importBackground = ViewBindings.findChildViewById(rootView, id);
      if (importBackground == null) {
        break missingId;
      }

      id = R.id.importImage;
      AppCompatTextView importImage = ViewBindings.findChildViewById(rootView, id);
      if (importImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check; another root type throws
      // ClassCastException.
      return new LayoutDialogImportBackgroundStickerBinding((LinearLayout) rootView,
          importBackground, importImage);
    }
    // id is the one that failed, e.g. R.id.importImage when only the second lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
