/*
 * Binds the views of the activity_image_saving layout to typed fields, so callers reach them
 * without their own lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up eleven child ids in a fixed order, casts the root to ConstraintLayout and passes
 * everything to the private constructor. An instance exists only when every required view was
 * found; otherwise bind throws a NullPointerException naming the first absent id, and no partly
 * filled binding is returned.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class ActivityImageSavingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the view handed to bind, not one found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView backBtn;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final LinearLayout homeBtn;

  @NonNull
  public final LinearLayout rateUsBtn;

  @NonNull
  public final AppCompatButton saveLow;

  @NonNull
  public final LinearLayout savingBtnsLayout;

  @NonNull
  public final AppCompatImageView savingImg;

  @NonNull
  public final RelativeLayout savingLayout;

  @NonNull
  public final AppCompatImageView sdf;

  @NonNull
  public final LinearLayout shareBtn;

  @NonNull
  public final LinearLayout watermarkSaveActivity;

  /**
   * Private, so bind is the only way to create an instance, and it passes only non-null views;
   * each field is final and set once here.
   */
  private ActivityImageSavingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView backBtn,
      @NonNull RelativeLayout headingLayout, @NonNull LinearLayout homeBtn,
      @NonNull LinearLayout rateUsBtn, @NonNull AppCompatButton saveLow,
      @NonNull LinearLayout savingBtnsLayout, @NonNull AppCompatImageView savingImg,
      @NonNull RelativeLayout savingLayout, @NonNull AppCompatImageView sdf,
      @NonNull LinearLayout shareBtn, @NonNull LinearLayout watermarkSaveActivity) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.headingLayout = headingLayout;
    this.homeBtn = homeBtn;
    this.rateUsBtn = rateUsBtn;
    this.saveLow = saveLow;
    this.savingBtnsLayout = savingBtnsLayout;
    this.savingImg = savingImg;
    this.savingLayout = savingLayout;
    this.sdf = sdf;
    this.shareBtn = shareBtn;
    this.watermarkSaveActivity = watermarkSaveActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSavingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout parameters for the root, so the layout_
    // attributes on the layout's root tag are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageSavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters built from it; attaching is
    // left to the next step, so bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_image_saving, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSavingBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Views are checked in this listed order, so when several are absent the exception names the
      // earliest. For example, if homeBtn and shareBtn are both missing, the message reports
      // homeBtn.
      id = R.id.backBtn;
      CardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.homeBtn;
      LinearLayout homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.rateUsBtn;
      LinearLayout rateUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateUsBtn == null) {
        break missingId;
      }

      id = R.id.saveLow;
      AppCompatButton saveLow = ViewBindings.findChildViewById(rootView, id);
      if (saveLow == null) {
        break missingId;
      }

      id = R.id.savingBtnsLayout;
      LinearLayout savingBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (savingBtnsLayout == null) {
        break missingId;
      }

      id = R.id.savingImg;
      AppCompatImageView savingImg = ViewBindings.findChildViewById(rootView, id);
      if (savingImg == null) {
        break missingId;
      }

      id = R.id.savingLayout;
      RelativeLayout savingLayout = ViewBindings.findChildViewById(rootView, id);
      if (savingLayout == null) {
        break missingId;
      }

      id = R.id.sdf;
      AppCompatImageView sdf = ViewBindings.findChildViewById(rootView, id);
      if (sdf == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      LinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.watermarkSaveActivity;
      LinearLayout watermarkSaveActivity = ViewBindings.findChildViewById(rootView, id);
      if (watermarkSaveActivity == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded. If the layout's root is not a
      // ConstraintLayout, the cast throws ClassCastException rather than the missing-view error.
      return new ActivityImageSavingBinding((ConstraintLayout) rootView, backBtn, headingLayout,
          homeBtn, rateUsBtn, saveLow, savingBtnsLayout, savingImg, savingLayout, sdf, shareBtn,
          watermarkSaveActivity);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns it
    // into a package:type/name string, giving for example "Missing required view with ID:
    // <package>:id/sdf".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
