/*
 * Binds the custom thumb picker dialog: a RelativeLayout root with cancel and continue TextViews
 * and a RecyclerView. Each inflate overload goes through
 * R.layout.layout_dialog_custom_thumb_picker and then bind. bind fills the three fields or throws
 * a NullPointerException that names the first child it could not find.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

public final class LayoutDialogCustomThumbPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final RecyclerView recycler;

  private LayoutDialogCustomThumbPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView continueBtn,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.continueBtn = continueBtn;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCustomThumbPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCustomThumbPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The add happens separately below, so
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_dialog_custom_thumb_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCustomThumbPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    // Children are checked in the order cancelBtn, continueBtn, recycler. Breaking out at the
    // first null leaves id on that view, which the message below reports.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // All three children were found non-null by this point, so every public field of the new
      // binding is set. The root cast throws if the layout root is not a RelativeLayout.
      return new LayoutDialogCustomThumbPickerBinding((RelativeLayout) rootView, cancelBtn,
          continueBtn, recycler);
    }
    // For example, a layout lacking both buttons reports only cancelBtn, because it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
