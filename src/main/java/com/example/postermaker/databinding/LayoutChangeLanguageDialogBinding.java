/*
 * Binds the change-language dialog layout, whose root is a MaterialCardView holding a RadioGroup
 * with an Arabic and an English RadioButton. inflate creates the view and then always passes it
 * through bind. bind checks the three ids in a fixed order, arabicRBtn, then
 * changeLanguageRadioGrp, then englishRBtn, and stops at the first one missing. The exception
 * reports the resource name of whichever id failed.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutChangeLanguageDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Non-null after a successful bind; a layout without this id never produces a binding.
   */
  @NonNull
  public final RadioButton arabicRBtn;

  @NonNull
  public final RadioGroup changeLanguageRadioGrp;

  @NonNull
  public final RadioButton englishRBtn;

  private LayoutChangeLanguageDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull RadioButton arabicRBtn, @NonNull RadioGroup changeLanguageRadioGrp,
      @NonNull RadioButton englishRBtn) {
    this.rootView = rootView;
    this.arabicRBtn = arabicRBtn;
    this.changeLanguageRadioGrp = changeLanguageRadioGrp;
    this.englishRBtn = englishRBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, giving a detached dialog root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_change_language_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeLanguageDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block instead of returning, so the throw below runs
    // with id naming that view.
    missingId: {
      id = R.id.arabicRBtn;
      RadioButton arabicRBtn = ViewBindings.findChildViewById(rootView, id);
      if (arabicRBtn == null) {
        break missingId;
      }

      id = R.id.changeLanguageRadioGrp;
      RadioGroup changeLanguageRadioGrp = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageRadioGrp == null) {
        break missingId;
      }

      id = R.id.englishRBtn;
      RadioButton englishRBtn = ViewBindings.findChildViewById(rootView, id);
      if (englishRBtn == null) {
        break missingId;
      }

      // Casting the root to MaterialCardView requires the layout's top element to be that type.
      return new LayoutChangeLanguageDialogBinding((MaterialCardView) rootView, arabicRBtn,
          changeLanguageRadioGrp, englishRBtn);
    }
    // getResourceName also throws if the id has no resource entry, which would replace the
    // missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
