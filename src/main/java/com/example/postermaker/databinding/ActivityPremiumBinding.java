/*
 * Gives typed access to the views of the activity_premium layout. inflate builds the view tree
 * from that layout, optionally adds it to a parent, and passes the root to bind. bind looks up
 * twenty-three required children by id and hands them, with the root, to the private constructor.
 * Callers get an instance only through inflate or bind, then read the public final fields and
 * getRoot. A missing child, or a root that is not a NestedScrollView, makes bind throw instead of
 * returning a partial binding.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to NestedScrollView, and is exposed only
   * through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as plain View, so only View members are reachable without a cast, whatever widget the
   * layout puts under animationIv.
   */
  @NonNull
  public final View animationIv;

  @NonNull
  public final RelativeLayout buyPremiumBtn;

  @NonNull
  public final AppCompatButton buyPremiumBtnReal;

  /**
   * check1 through check5 are each filled from the id of the same name in bind, and every one must
   * exist for binding to succeed.
   */
  @NonNull
  public final AppCompatImageView check1;

  @NonNull
  public final AppCompatImageView check2;

  @NonNull
  public final AppCompatImageView check3;

  @NonNull
  public final AppCompatImageView check4;

  @NonNull
  public final AppCompatImageView check5;

  @NonNull
  public final AppCompatTextView continueLimitedTxt;

  @NonNull
  public final AppCompatImageView ic1;

  @NonNull
  public final AppCompatImageView ic2;

  @NonNull
  public final AppCompatImageView ic3;

  @NonNull
  public final AppCompatImageView ic4;

  @NonNull
  public final AppCompatImageView ic5;

  @NonNull
  public final AppCompatImageView icCloseBtn;

  @NonNull
  public final AppCompatTextView lifeTimePackageDetailText;

  @NonNull
  public final AppCompatTextView lifeTimePackageText;

  @NonNull
  public final AppCompatTextView orText;

  @NonNull
  public final LinearLayout premiumContentLayout;

  @NonNull
  public final LinearLayout premiumDataLayout;

  @NonNull
  public final AppCompatTextView privacyPolicyTxt;

  @NonNull
  public final ImageView sliderView;

  @NonNull
  public final AppCompatTextView termsConditionsTxt;

  /**
   * Private, so bind is its only caller, and bind calls it only after every lookup has returned
   * non-null; every field of a constructed binding therefore holds a view.
   */
  private ActivityPremiumBinding(@NonNull NestedScrollView rootView, @NonNull View animationIv,
      @NonNull RelativeLayout buyPremiumBtn, @NonNull AppCompatButton buyPremiumBtnReal,
      @NonNull AppCompatImageView check1, @NonNull AppCompatImageView check2,
      @NonNull AppCompatImageView check3, @NonNull AppCompatImageView check4,
      @NonNull AppCompatImageView check5, @NonNull AppCompatTextView continueLimitedTxt,
      @NonNull AppCompatImageView ic1, @NonNull AppCompatImageView ic2,
      @NonNull AppCompatImageView ic3, @NonNull AppCompatImageView ic4,
      @NonNull AppCompatImageView ic5, @NonNull AppCompatImageView icCloseBtn,
      @NonNull AppCompatTextView lifeTimePackageDetailText,
      @NonNull AppCompatTextView lifeTimePackageText, @NonNull AppCompatTextView orText,
      @NonNull LinearLayout premiumContentLayout, @NonNull LinearLayout premiumDataLayout,
      @NonNull AppCompatTextView privacyPolicyTxt, @NonNull ImageView sliderView,
      @NonNull AppCompatTextView termsConditionsTxt) {
    this.rootView = rootView;
    this.animationIv = animationIv;
    this.buyPremiumBtn = buyPremiumBtn;
    this.buyPremiumBtnReal = buyPremiumBtnReal;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.check4 = check4;
    this.check5 = check5;
    this.continueLimitedTxt = continueLimitedTxt;
    this.ic1 = ic1;
    this.ic2 = ic2;
    this.ic3 = ic3;
    this.ic4 = ic4;
    this.ic5 = ic5;
    this.icCloseBtn = icCloseBtn;
    this.lifeTimePackageDetailText = lifeTimePackageDetailText;
    this.lifeTimePackageText = lifeTimePackageText;
    this.orText = orText;
    this.premiumContentLayout = premiumContentLayout;
    this.premiumDataLayout = premiumDataLayout;
    this.privacyPolicyTxt = privacyPolicyTxt;
    this.sliderView = sliderView;
    this.termsConditionsTxt = termsConditionsTxt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root given to bind, not a copy, so changes to it show in the live view tree.
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned tree is detached and the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets LayoutInflater build the root's
    // LayoutParams from parent, but it still returns the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; with a null parent this line throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent when attachToParent was true,
    // and it stays there.
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // with its id so it can be named in the exception.
    int id;
    // The lookup order fixes which id the error reports: if both check1 and ic1 are absent, the
    // break at check1 comes first, so the message names check1.
    missingId: {
      id = R.id.animationIv;
      View animationIv = ViewBindings.findChildViewById(rootView, id);
      if (animationIv == null) {
        break missingId;
      }

      id = R.id.buyPremiumBtn;
      RelativeLayout buyPremiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumBtn == null) {
        break missingId;
      }

      id = R.id.buyPremiumBtnReal;
      AppCompatButton buyPremiumBtnReal = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumBtnReal == null) {
        break missingId;
      }

      id = R.id.check1;
      AppCompatImageView check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      AppCompatImageView check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.check3;
      AppCompatImageView check3 = ViewBindings.findChildViewById(rootView, id);
      if (check3 == null) {
        break missingId;
      }

      id = R.id.check4;
      AppCompatImageView check4 = ViewBindings.findChildViewById(rootView, id);
      if (check4 == null) {
        break missingId;
      }

      id = R.id.check5;
      AppCompatImageView check5 = ViewBindings.findChildViewById(rootView, id);
      if (check5 == null) {
        break missingId;
      }

      id = R.id.continueLimitedTxt;
      AppCompatTextView continueLimitedTxt = ViewBindings.findChildViewById(rootView, id);
      if (continueLimitedTxt == null) {
        break missingId;
      }

      id = R.id.ic1;
      AppCompatImageView ic1 = ViewBindings.findChildViewById(rootView, id);
      if (ic1 == null) {
        break missingId;
      }

      id = R.id.ic2;
      AppCompatImageView ic2 = ViewBindings.findChildViewById(rootView, id);
      if (ic2 == null) {
        break missingId;
      }

      id = R.id.ic3;
      AppCompatImageView ic3 = ViewBindings.findChildViewById(rootView, id);
      if (ic3 == null) {
        break missingId;
      }

      id = R.id.ic4;
      AppCompatImageView ic4 = ViewBindings.findChildViewById(rootView, id);
      if (ic4 == null) {
        break missingId;
      }

      id = R.id.ic5;
      AppCompatImageView ic5 = ViewBindings.findChildViewById(rootView, id);
      if (ic5 == null) {
        break missingId;
      }

      // The resource id is spelled ic_close_btn while the field is icCloseBtn, so searches in
      // layout XML must use the underscore form.
      id = R.id.ic_close_btn;
      AppCompatImageView icCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (icCloseBtn == null) {
        break missingId;
      }

      id = R.id.lifeTimePackageDetailText;
      AppCompatTextView lifeTimePackageDetailText = ViewBindings.findChildViewById(rootView, id);
      if (lifeTimePackageDetailText == null) {
        break missingId;
      }

      id = R.id.lifeTimePackageText;
      AppCompatTextView lifeTimePackageText = ViewBindings.findChildViewById(rootView, id);
      if (lifeTimePackageText == null) {
        break missingId;
      }

      id = R.id.orText;
      AppCompatTextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.premiumContentLayout;
      LinearLayout premiumContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumContentLayout == null) {
        break missingId;
      }

      id = R.id.premiumDataLayout;
      LinearLayout premiumDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumDataLayout == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTxt;
      AppCompatTextView privacyPolicyTxt = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTxt == null) {
        break missingId;
      }

      id = R.id.sliderView;
      ImageView sliderView = ViewBindings.findChildViewById(rootView, id);
      if (sliderView == null) {
        break missingId;
      }

      id = R.id.termsConditionsTxt;
      AppCompatTextView termsConditionsTxt = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsTxt == null) {
        break missingId;
      }

      // This cast runs only after all lookups succeed, so a root of another type with every child
      // present fails with ClassCastException, not the missing-view message.
      return new ActivityPremiumBinding((NestedScrollView) rootView, animationIv, buyPremiumBtn,
          buyPremiumBtnReal, check1, check2, check3, check4, check5, continueLimitedTxt, ic1, ic2,
          ic3, ic4, ic5, icCloseBtn, lifeTimePackageDetailText, lifeTimePackageText, orText,
          premiumContentLayout, premiumDataLayout, privacyPolicyTxt, sliderView, termsConditionsTxt);
    }
    // Turns the numeric id left by the break into its full resource name, in package:type/entry
    // form, so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that wants to recover from a layout
    // without one of these ids must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
