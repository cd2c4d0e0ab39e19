/*
 * Collects the twelve required views of the activity_editing layout into typed final fields, among
 * them the StickerView, FlexboxLayout, ClipOptionsWidget and four FlexItemWidget instances. The
 * inflate overloads build the tree and pass it to bind, and bind can also be called on a view
 * inflated elsewhere. bind walks the ids in a fixed order and, on the first one that is absent,
 * throws a NullPointerException carrying that id's resource name. Otherwise it hands every view to
 * the private constructor.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;
import com.example.postermaker.ui.stickerView.StickerView;
import com.example.postermaker.ui.widgets.clipOptions.ClipOptionsWidget;
import com.example.postermaker.ui.widgets.textAlignWidget.FlexItemWidget;
import com.google.android.flexbox.FlexboxLayout;

/**
 * The constructor is private and called only after every lookup in bind has succeeded, so no
 * public field of a returned instance is null.
 */
public final class ActivityEditingBinding implements ViewBinding {
  /**
   * Obtained by casting the view passed to bind; a root of any other type than ConstraintLayout
   * makes bind throw ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView backBtn;

  @NonNull
  public final FlexItemWidget backgroundFlex;

  @NonNull
  public final FlexboxLayout bottomMenu;

  @NonNull
  public final CardView importBtn;

  @NonNull
  public final CardView layersBtn;

  @NonNull
  public final FlexItemWidget neonFlex;

  @NonNull
  public final RelativeLayout nextBtn;

  @NonNull
  public final ClipOptionsWidget optionsWidget;

  @NonNull
  public final CardView resetBtn;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final FlexItemWidget stickersFlex;

  @NonNull
  public final FlexItemWidget textFlex;

  private ActivityEditingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView backBtn,
      @NonNull FlexItemWidget backgroundFlex, @NonNull FlexboxLayout bottomMenu,
      @NonNull CardView importBtn, @NonNull CardView layersBtn, @NonNull FlexItemWidget neonFlex,
      @NonNull RelativeLayout nextBtn, @NonNull ClipOptionsWidget optionsWidget,
      @NonNull CardView resetBtn, @NonNull StickerView stickerView,
      @NonNull FlexItemWidget stickersFlex, @NonNull FlexItemWidget textFlex) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backgroundFlex = backgroundFlex;
    this.bottomMenu = bottomMenu;
    this.importBtn = importBtn;
    this.layersBtn = layersBtn;
    this.neonFlex = neonFlex;
    this.nextBtn = nextBtn;
    this.optionsWidget = optionsWidget;
    this.resetBtn = resetBtn;
    this.stickerView = stickerView;
    this.stickersFlex = stickersFlex;
    this.textFlex = textFlex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because LayoutInflater returns the parent, not the new view, when it
    // attaches on its own. Attaching separately keeps root on the inflated tree for bind.
    View root = inflater.inflate(R.layout.activity_editing, parent, false);
    // parent is dereferenced here without a null check, so it must be supplied whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Setting id ahead of each lookup means a break carries out the id that failed. If, say, the
    // first seven views resolve but options_widget does not, the message names options_widget and
    // resetBtn onward are never looked up.
    missingId: {
      id = R.id.backBtn;
      CardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // Resource names such as background_flex use underscores while field names are camelCase;
      // error messages show the resource name.
      id = R.id.background_flex;
      // The generic lookup casts to FlexItemWidget; a view of another class registered under this
      // id throws ClassCastException rather than the missing-view exception.
      FlexItemWidget backgroundFlex = ViewBindings.findChildViewById(rootView, id);
      if (backgroundFlex == null) {
        break missingId;
      }

      id = R.id.bottomMenu;
      FlexboxLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.importBtn;
      CardView importBtn = ViewBindings.findChildViewById(rootView, id);
      if (importBtn == null) {
        break missingId;
      }

      id = R.id.layersBtn;
      CardView layersBtn = ViewBindings.findChildViewById(rootView, id);
      if (layersBtn == null) {
        break missingId;
      }

      id = R.id.neon_flex;
      FlexItemWidget neonFlex = ViewBindings.findChildViewById(rootView, id);
      if (neonFlex == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      RelativeLayout nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.options_widget;
      ClipOptionsWidget optionsWidget = ViewBindings.findChildViewById(rootView, id);
      if (optionsWidget == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      CardView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.stickers_flex;
      FlexItemWidget stickersFlex = ViewBindings.findChildViewById(rootView, id);
      if (stickersFlex == null) {
        break missingId;
      }

      id = R.id.text_flex;
      FlexItemWidget textFlex = ViewBindings.findChildViewById(rootView, id);
      if (textFlex == null) {
        break missingId;
      }

      // Arguments are matched by position, and several share a type (four CardViews, four
      // FlexItemWidgets), so swapping two of them compiles but wires the wrong view to a field.
      return new ActivityEditingBinding((ConstraintLayout) rootView, backBtn, backgroundFlex,
          bottomMenu, importBtn, layersBtn, neonFlex, nextBtn, optionsWidget, resetBtn, stickerView,
          stickersFlex, textFlex);
    }
    // getResourceName renders the failing id as package:type/entry, making the exception identify
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
