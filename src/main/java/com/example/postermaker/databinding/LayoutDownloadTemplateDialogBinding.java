/*
 * Binds the template-download dialog layout, whose root is a CardView that also serves as bgCard.
 * The other children are a cancel Button, a CircularProgressIndicator and two AppCompatTextViews.
 * inflate builds the tree and calls bind. bind takes the root first and then looks up the four
 * children, throwing with the first missing id.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LayoutDownloadTemplateDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root view: bind assigns it from the root cast, not from a lookup.
   */
  @NonNull
  public final CardView bgCard;

  @NonNull
  public final Button cancelBtnDownloadDialog;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView text2;

  private LayoutDownloadTemplateDialogBinding(@NonNull CardView rootView,
      @NonNull CardView bgCard, @NonNull Button cancelBtnDownloadDialog,
      @NonNull CircularProgressIndicator progress, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView text2) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.cancelBtnDownloadDialog = cancelBtnDownloadDialog;
    this.progress = progress;
    this.text = text;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadTemplateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadTemplateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The explicit addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_download_template_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadTemplateDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    CardView bgCard = (CardView) rootView;

    int id;
    // bgCard is taken before this block because the root always exists and findChildViewById
    // cannot return it. Only the four children looked up below can trigger the break.
    missingId: {
      id = R.id.cancelBtnDownloadDialog;
      Button cancelBtnDownloadDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnDownloadDialog == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The root is cast twice, once for bgCard and once here, so both fields hold the same
      // CardView instance.
      return new LayoutDownloadTemplateDialogBinding((CardView) rootView, bgCard,
          cancelBtnDownloadDialog, progress, text, text2);
    }
    // Lookup order is cancelBtnDownloadDialog, progress, text, text2. For example, if text and
    // text2 are both missing, the message names text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
