/*
 * Binds the save screen layout to typed references for its buttons, images and containers. inflate
 * builds R.layout.activity_saving and hands the tree to bind. bind finds fourteen child views by
 * id and returns them in one binding, or throws a NullPointerException naming the first id it
 * cannot find. getRoot returns the outer ConstraintLayout for the caller to display.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class ActivitySavingBinding implements ViewBinding {
  /**
   * Top of the inflated tree; kept private and exposed only through getRoot, as ViewBinding
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView backBtn;

  @NonNull
  public final LinearLayout draftsBtn;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final LinearLayout homeBtn;

  @NonNull
  public final AppCompatImageButton proCrownIc;

  @NonNull
  public final LinearLayout rateUsBtn;

  @NonNull
  public final AppCompatButton saveHigh;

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
   * Private, so bind is the only way to build an instance, and it calls this constructor only
   * after every lookup succeeded.
   */
  private ActivitySavingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView backBtn,
      @NonNull LinearLayout draftsBtn, @NonNull RelativeLayout headingLayout,
      @NonNull LinearLayout homeBtn, @NonNull AppCompatImageButton proCrownIc,
      @NonNull LinearLayout rateUsBtn, @NonNull AppCompatButton saveHigh,
      @NonNull AppCompatButton saveLow, @NonNull LinearLayout savingBtnsLayout,
      @NonNull AppCompatImageView savingImg, @NonNull RelativeLayout savingLayout,
      @NonNull AppCompatImageView sdf, @NonNull LinearLayout shareBtn,
      @NonNull LinearLayout watermarkSaveActivity) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.draftsBtn = draftsBtn;
    this.headingLayout = headingLayout;
    this.homeBtn = homeBtn;
    this.proCrownIc = proCrownIc;
    this.rateUsBtn = rateUsBtn;
    this.saveHigh = saveHigh;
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
  public static ActivitySavingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view and makes it return the layout's root. A
    // non-null parent is still used to create fitting LayoutParams.
    View root = inflater.inflate(R.layout.activity_saving, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavingBinding bind(@NonNull View rootView) {
    // Held outside the block so the throw after it can report whichever id was being looked up
    // when the break fired.
    int id;
    // Each failed check breaks out of this block, so reaching its end means the return was skipped
    // because a view is missing.
    missingId: {
      // The checks run in declaration order and stop at the first miss. For example, if both
      // saveLow and shareBtn are absent, only saveLow is reported, because it is checked first.
      id = R.id.backBtn;
      CardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.draftsBtn;
      LinearLayout draftsBtn = ViewBindings.findChildViewById(rootView, id);
      if (draftsBtn == null) {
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

      id = R.id.pro_crown_ic;
      AppCompatImageButton proCrownIc = ViewBindings.findChildViewById(rootView, id);
      if (proCrownIc == null) {
        break missingId;
      }

      id = R.id.rateUsBtn;
      LinearLayout rateUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateUsBtn == null) {
        break missingId;
      }

      id = R.id.saveHigh;
      AppCompatButton saveHigh = ViewBindings.findChildViewById(rootView, id);
      if (saveHigh == null) {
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

      // Casts the root to ConstraintLayout, so a layout with a different top element throws
      // ClassCastException here even after all lookups succeed.
      return new ActivitySavingBinding((ConstraintLayout) rootView, backBtn, draftsBtn,
          headingLayout, homeBtn, proCrownIc, rateUsBtn, saveHigh, saveLow, savingBtnsLayout,
          savingImg, savingLayout, sdf, shareBtn, watermarkSaveActivity);
    }
    // Converts the numeric id into its full resource name, so the exception message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
