/*
 * Binds the premium package item layout, in its AB variant, to final fields for four text views,
 * two card backgrounds and a RelativeLayout background under a ConstraintLayout root. Both inflate
 * overloads inflate the layout and then call bind. bind resolves the eight children strictly in
 * the order they are declared. Any missing child stops the sequence and raises a
 * NullPointerException carrying that child's resource name, so a returned binding always has every
 * field set.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutPremiumPackageAbItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView freeTrialText;

  @NonNull
  public final CardView freeTrialTextBg;

  @NonNull
  public final TextView packageNameText;

  @NonNull
  public final CardView packageOffOrExpertyBg;

  @NonNull
  public final TextView packageOffOrExpertyText;

  @NonNull
  public final TextView packagePerWeekText;

  @NonNull
  public final TextView packagePriceText;

  @NonNull
  public final RelativeLayout premiumItemBg;

  /**
   * Arguments must follow the same order as the fields: the free trial text and its card, the name
   * text, the off-or-experty card and text, then the per-week text, the price text and the item
   * background.
   */
  private LayoutPremiumPackageAbItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView freeTrialText, @NonNull CardView freeTrialTextBg,
      @NonNull TextView packageNameText, @NonNull CardView packageOffOrExpertyBg,
      @NonNull TextView packageOffOrExpertyText, @NonNull TextView packagePerWeekText,
      @NonNull TextView packagePriceText, @NonNull RelativeLayout premiumItemBg) {
    this.rootView = rootView;
    this.freeTrialText = freeTrialText;
    this.freeTrialTextBg = freeTrialTextBg;
    this.packageNameText = packageNameText;
    this.packageOffOrExpertyBg = packageOffOrExpertyBg;
    this.packageOffOrExpertyText = packageOffOrExpertyText;
    this.packagePerWeekText = packagePerWeekText;
    this.packagePriceText = packagePriceText;
    this.premiumItemBg = premiumItemBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumPackageAbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumPackageAbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params during inflation. The view is
    // attached afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_premium_package_ab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumPackageAbItemBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one labelled block. The first null result breaks out with id pointing at
    // that view, so later views are never searched. For example, a missing packageNameText stops
    // before packageOffOrExpertyBg is looked up.
    missingId: {
      id = R.id.freeTrialText;
      TextView freeTrialText = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialText == null) {
        break missingId;
      }

      id = R.id.freeTrialTextBg;
      CardView freeTrialTextBg = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialTextBg == null) {
        break missingId;
      }

      id = R.id.packageNameText;
      TextView packageNameText = ViewBindings.findChildViewById(rootView, id);
      if (packageNameText == null) {
        break missingId;
      }

      id = R.id.packageOffOrExpertyBg;
      CardView packageOffOrExpertyBg = ViewBindings.findChildViewById(rootView, id);
      if (packageOffOrExpertyBg == null) {
        break missingId;
      }

      id = R.id.packageOffOrExpertyText;
      TextView packageOffOrExpertyText = ViewBindings.findChildViewById(rootView, id);
      if (packageOffOrExpertyText == null) {
        break missingId;
      }

      id = R.id.packagePerWeekText;
      TextView packagePerWeekText = ViewBindings.findChildViewById(rootView, id);
      if (packagePerWeekText == null) {
        break missingId;
      }

      id = R.id.packagePriceText;
      TextView packagePriceText = ViewBindings.findChildViewById(rootView, id);
      if (packagePriceText == null) {
        break missingId;
      }

      // premiumItemBg is resolved last, so a layout lacking it reports that id only after the
      // first seven views have been found.
      id = R.id.premiumItemBg;
      RelativeLayout premiumItemBg = ViewBindings.findChildViewById(rootView, id);
      if (premiumItemBg == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child is found, so a wrong root type
      // surfaces as a ClassCastException rather than as the missing-view error.
      return new LayoutPremiumPackageAbItemBinding((ConstraintLayout) rootView, freeTrialText,
          freeTrialTextBg, packageNameText, packageOffOrExpertyBg, packageOffOrExpertyText,
          packagePerWeekText, packagePriceText, premiumItemBg);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
