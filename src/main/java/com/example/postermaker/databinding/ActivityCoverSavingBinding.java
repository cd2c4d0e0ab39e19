/*
 * Resolves the thirteen required views of the activity_cover_saving layout into typed final
 * fields. It offers three entry points: inflate with no parent, inflate with an optional parent
 * and an attach flag, and bind on an existing view. The two inflate methods feed their new tree
 * into bind. bind looks up each id in a fixed order and either throws a NullPointerException
 * naming the first missing id or builds the object through the private constructor. Nothing is
 * cached or shared between instances, and each call performs fresh lookups.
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

/**
 * Every public field is guaranteed non-null, because the private constructor is reached only from
 * bind after each lookup has returned a view.
 */
public final class ActivityCoverSavingBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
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

  private ActivityCoverSavingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView backBtn, @NonNull RelativeLayout headingLayout,
      @NonNull LinearLayout homeBtn, @NonNull AppCompatImageButton proCrownIc,
      @NonNull LinearLayout rateUsBtn, @NonNull AppCompatButton saveHigh,
      @NonNull AppCompatButton saveLow, @NonNull LinearLayout savingBtnsLayout,
      @NonNull AppCompatImageView savingImg, @NonNull RelativeLayout savingLayout,
      @NonNull AppCompatImageView sdf, @NonNull LinearLayout shareBtn,
      @NonNull LinearLayout watermarkSaveActivity) {
    this.rootView = rootView;
    this.backBtn = backBtn;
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
  public static ActivityCoverSavingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root has no container layout params
    // and is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoverSavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here because LayoutInflater would otherwise return parent instead
    // of the inflated view, and bind must search from the inflated root. parent, if given, is only
    // used to build layout params at this point.
    View root = inflater.inflate(R.layout.activity_cover_saving, parent, false);
    // When attachToParent is true, parent must not be null, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoverSavingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup stores its id first, so breaking out leaves id pointing at the view that came
    // back null. For instance, if the first six views resolve but saveLow is missing, the
    // exception names saveLow and no later id is examined.
    missingId: {
      id = R.id.backBtn;
      // findChildViewById's result is cast to the declared type, so a view of another class under
      // this id raises ClassCastException instead of the missing-view error.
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

      // The resource name pro_crown_ic differs from the field name proCrownIc, and the exception
      // message uses the resource name.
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

      // sdf is looked up and required like any other view; a layout without it fails bind.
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

      // Arguments are positional and many share a type (five LinearLayouts, two AppCompatButtons,
      // two AppCompatImageViews, two RelativeLayouts), so their order must track the constructor's
      // parameter order exactly.
      return new ActivityCoverSavingBinding((ConstraintLayout) rootView, backBtn, headingLayout,
          homeBtn, proCrownIc, rateUsBtn, saveHigh, saveLow, savingBtnsLayout, savingImg,
          savingLayout, sdf, shareBtn, watermarkSaveActivity);
    }
    // getResourceName converts the stored integer id into its package:type/entry string for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
