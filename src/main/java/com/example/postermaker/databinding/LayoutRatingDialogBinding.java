/*
 * Binds the rating dialog layout, a RelativeLayout root holding five text views and a RatingBar,
 * and exposes each child as a final public field. inflate builds the view tree and passes it to
 * bind. bind looks up the children by id in a fixed order and stops at the first one that is
 * absent, reporting its resource name in a NullPointerException.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutRatingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyStarsText;

  @NonNull
  public final TextView enhTx;

  @NonNull
  public final TextView notReallyLayoutBtn;

  @NonNull
  public final TextView plzGiveUsMinuteTv;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView yesRatingDialog;

  private LayoutRatingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyStarsText, @NonNull TextView enhTx,
      @NonNull TextView notReallyLayoutBtn, @NonNull TextView plzGiveUsMinuteTv,
      @NonNull RatingBar ratingBar, @NonNull TextView yesRatingDialog) {
    this.rootView = rootView;
    this.emptyStarsText = emptyStarsText;
    this.enhTx = enhTx;
    this.notReallyLayoutBtn = notReallyLayoutBtn;
    this.plzGiveUsMinuteTv = plzGiveUsMinuteTv;
    this.ratingBar = ratingBar;
    this.yesRatingDialog = yesRatingDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflating with attachToRoot false, so bind always receives
    // the layout's own root; passing attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block is left by break as soon as a lookup returns null. The normal exit is the
    // return inside it, so reaching the code after the block means id holds the missing view's id.
    missingId: {
      id = R.id.emptyStarsText;
      TextView emptyStarsText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStarsText == null) {
        break missingId;
      }

      id = R.id.enhTx;
      TextView enhTx = ViewBindings.findChildViewById(rootView, id);
      if (enhTx == null) {
        break missingId;
      }

      id = R.id.notReallyLayoutBtn;
      TextView notReallyLayoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (notReallyLayoutBtn == null) {
        break missingId;
      }

      id = R.id.plzGiveUsMinuteTv;
      TextView plzGiveUsMinuteTv = ViewBindings.findChildViewById(rootView, id);
      if (plzGiveUsMinuteTv == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // The lookup result is assigned directly to RatingBar, so a view with this id of another
      // type would throw ClassCastException instead of being reported as missing.
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.yesRatingDialog;
      TextView yesRatingDialog = ViewBindings.findChildViewById(rootView, id);
      if (yesRatingDialog == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a RelativeLayout.
      return new LayoutRatingDialogBinding((RelativeLayout) rootView, emptyStarsText, enhTx,
          notReallyLayoutBtn, plzGiveUsMinuteTv, ratingBar, yesRatingDialog);
    }
    // Turns the numeric id into its full resource name, for example
    // com.example.postermaker:id/ratingBar, so the message names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
