/*
 * Binds the onboarding item layout, holding its ConstraintLayout root and the image view with the
 * onBoardingImg id. Both inflate paths inflate the layout and pass the root to bind. bind either
 * returns a finished binding or throws a NullPointerException that names the missing view, so a
 * caller never receives a binding with a null image field.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutOnboardingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView onBoardingImg;

  private LayoutOnboardingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView onBoardingImg) {
    this.rootView = rootView;
    this.onBoardingImg = onBoardingImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step is done manually after inflation. A true attachToParent with a null parent
    // fails at parent.addView.
    View root = inflater.inflate(R.layout.layout_onboarding_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block is the only way to reach the throw below. It happens only
    // when the image view lookup returns null.
    missingId: {
      id = R.id.onBoardingImg;
      AppCompatImageView onBoardingImg = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingImg == null) {
        break missingId;
      }

      return new LayoutOnboardingItemBinding((ConstraintLayout) rootView, onBoardingImg);
    }
    // The resource name is looked up only on failure, so the successful path never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
