/*
 * Connects the sticker-erase screen's layout to typed Java references, so screen code can use its
 * views without repeated lookups. Callers enter through inflate, which builds the view tree from
 * R.layout.activity_sticker_erase and hands its root to bind, or they call bind directly with a
 * root they already have. bind looks up each required child by resource ID in a fixed order, and
 * it builds the binding only when every lookup succeeds. Otherwise it throws and names the first
 * ID it could not find. The resulting object keeps the root privately and exposes each child as a
 * final public field, so the same views stay bound for the binding's whole life.
 */
package com.example.postermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.postermaker.R;

/**
 * Holds one final reference per required view and never changes them, so a binding describes one
 * inflated tree. Bind a new root to get a new binding.
 */
public final class ActivityStickerEraseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that bind casts into
   * activityMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The layout's root itself, not a child. bind stores the same RelativeLayout here and in
   * rootView, so activityMain == getRoot() always holds for a binding built by bind.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final CardView backBtn;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final ImageView btnBg;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imgAi;

  @NonNull
  public final ImageView imgAuto;

  @NonNull
  public final ImageView imgErase;

  @NonNull
  public final ImageView imgExtract;

  @NonNull
  public final ImageView imgRestore;

  @NonNull
  public final RelativeLayout insideCutLay;

  @NonNull
  public final RelativeLayout layAutoBtn;

  @NonNull
  public final RelativeLayout layEraseBtn;

  @NonNull
  public final RelativeLayout layLassoBtn;

  @NonNull
  public final LinearLayout layLassoCut;

  @NonNull
  public final LinearLayout layOffsetSeek;

  @NonNull
  public final RelativeLayout layRestoreBtn;

  @NonNull
  public final LinearLayout layThresholdSeek;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final RelativeLayout mainRel;

  @NonNull
  public final RelativeLayout mainRelParent;

  /**
   * offsetSeekbar, offsetSeekbar1 and offsetSeekbar2 are three separate SeekBars bound to three
   * distinct IDs. Each is paired by name with its own TextView field, offsetSeekbarValue,
   * offsetSeekbar1Value and offsetSeekbar2Value.
   */
  @NonNull
  public final SeekBar offsetSeekbar;

  @NonNull
  public final SeekBar offsetSeekbar1;

  @NonNull
  public final TextView offsetSeekbar1Value;

  @NonNull
  public final SeekBar offsetSeekbar2;

  @NonNull
  public final TextView offsetSeekbar2Value;

  @NonNull
  public final LinearLayout offsetSeekbarLay;

  @NonNull
  public final TextView offsetSeekbarValue;

  @NonNull
  public final RelativeLayout outsideCutLay;

  @NonNull
  public final SeekBar radiusSeekbar;

  /**
   * The redo views form a trio (card, image, number text), mirrored by the undo trio at the end of
   * the field list. Each is bound by its own ID, so code that updates one trio does not touch the
   * other.
   */
  @NonNull
  public final CardView redoBtn;

  @NonNull
  public final AppCompatImageView redoImg;

  @NonNull
  public final TextView redoNumber;

  @NonNull
  public final RelativeLayout relAiBtn;

  @NonNull
  public final LinearLayout relAutoBtn;

  @NonNull
  public final LinearLayout relEraseBtn;

  @NonNull
  public final LinearLayout relLassoBtn;

  @NonNull
  public final LinearLayout relRestoreBtn;

  @NonNull
  public final RelativeLayout relSeekContainer;

  @NonNull
  public final RelativeLayout saveImageBtn;

  @NonNull
  public final TextView sizeSeekbarValue;

  @NonNull
  public final ImageView tbgImg;

  @NonNull
  public final SeekBar thresholdSeekbar;

  @NonNull
  public final TextView thresholdValue;

  @NonNull
  public final TextView txtAi;

  @NonNull
  public final TextView txtAuto;

  @NonNull
  public final TextView txtErase;

  @NonNull
  public final TextView txtExtract;

  @NonNull
  public final TextView txtOffset;

  @NonNull
  public final TextView txtOffset1;

  @NonNull
  public final TextView txtOffset2;

  @NonNull
  public final TextView txtRadius;

  @NonNull
  public final TextView txtRestore;

  @NonNull
  public final TextView txtThreshold;

  @NonNull
  public final CardView undoBtn;

  @NonNull
  public final AppCompatImageView undoImg;

  @NonNull
  public final TextView undoNumber;

  /**
   * Private, so the only way to get an instance is through bind, which passes the views in the
   * same order as this parameter list. Adding a view means changing the field list, this
   * signature, the assignments below and the call in bind together, keeping the positions aligned.
   */
  private ActivityStickerEraseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull CardView backBtn,
      @NonNull LinearLayout btnBack, @NonNull ImageView btnBg, @NonNull RelativeLayout footer,
      @NonNull RelativeLayout header, @NonNull ImageView imgAi, @NonNull ImageView imgAuto,
      @NonNull ImageView imgErase, @NonNull ImageView imgExtract, @NonNull ImageView imgRestore,
      @NonNull RelativeLayout insideCutLay, @NonNull RelativeLayout layAutoBtn,
      @NonNull RelativeLayout layEraseBtn, @NonNull RelativeLayout layLassoBtn,
      @NonNull LinearLayout layLassoCut, @NonNull LinearLayout layOffsetSeek,
      @NonNull RelativeLayout layRestoreBtn, @NonNull LinearLayout layThresholdSeek,
      @NonNull LinearLayout llBtns, @NonNull RelativeLayout mainRel,
      @NonNull RelativeLayout mainRelParent, @NonNull SeekBar offsetSeekbar,
      @NonNull SeekBar offsetSeekbar1, @NonNull TextView offsetSeekbar1Value,
      @NonNull SeekBar offsetSeekbar2, @NonNull TextView offsetSeekbar2Value,
      @NonNull LinearLayout offsetSeekbarLay, @NonNull TextView offsetSeekbarValue,
      @NonNull RelativeLayout outsideCutLay, @NonNull SeekBar radiusSeekbar,
      @NonNull CardView redoBtn, @NonNull AppCompatImageView redoImg,
      @NonNull TextView redoNumber, @NonNull RelativeLayout relAiBtn,
      @NonNull LinearLayout relAutoBtn, @NonNull LinearLayout relEraseBtn,
      @NonNull LinearLayout relLassoBtn, @NonNull LinearLayout relRestoreBtn,
      @NonNull RelativeLayout relSeekContainer, @NonNull RelativeLayout saveImageBtn,
      @NonNull TextView sizeSeekbarValue, @NonNull ImageView tbgImg,
      @NonNull SeekBar thresholdSeekbar, @NonNull TextView thresholdValue, @NonNull TextView txtAi,
      @NonNull TextView txtAuto, @NonNull TextView txtErase, @NonNull TextView txtExtract,
      @NonNull TextView txtOffset, @NonNull TextView txtOffset1, @NonNull TextView txtOffset2,
      @NonNull TextView txtRadius, @NonNull TextView txtRestore, @NonNull TextView txtThreshold,
      @NonNull CardView undoBtn, @NonNull AppCompatImageView undoImg,
      @NonNull TextView undoNumber) {
    // Plain field assignment with no checks. Validation has already happened in bind, which is the
    // only caller.
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.backBtn = backBtn;
    this.btnBack = btnBack;
    this.btnBg = btnBg;
    this.footer = footer;
    this.header = header;
    this.imgAi = imgAi;
    this.imgAuto = imgAuto;
    this.imgErase = imgErase;
    this.imgExtract = imgExtract;
    this.imgRestore = imgRestore;
    this.insideCutLay = insideCutLay;
    this.layAutoBtn = layAutoBtn;
    this.layEraseBtn = layEraseBtn;
    this.layLassoBtn = layLassoBtn;
    this.layLassoCut = layLassoCut;
    this.layOffsetSeek = layOffsetSeek;
    this.layRestoreBtn = layRestoreBtn;
    this.layThresholdSeek = layThresholdSeek;
    this.llBtns = llBtns;
    this.mainRel = mainRel;
    this.mainRelParent = mainRelParent;
    this.offsetSeekbar = offsetSeekbar;
    this.offsetSeekbar1 = offsetSeekbar1;
    this.offsetSeekbar1Value = offsetSeekbar1Value;
    this.offsetSeekbar2 = offsetSeekbar2;
    this.offsetSeekbar2Value = offsetSeekbar2Value;
    this.offsetSeekbarLay = offsetSeekbarLay;
    this.offsetSeekbarValue = offsetSeekbarValue;
    this.outsideCutLay = outsideCutLay;
    this.radiusSeekbar = radiusSeekbar;
    this.redoBtn = redoBtn;
    this.redoImg = redoImg;
    this.redoNumber = redoNumber;
    this.relAiBtn = relAiBtn;
    this.relAutoBtn = relAutoBtn;
    this.relEraseBtn = relEraseBtn;
    this.relLassoBtn = relLassoBtn;
    this.relRestoreBtn = relRestoreBtn;
    this.relSeekContainer = relSeekContainer;
    this.saveImageBtn = saveImageBtn;
    this.sizeSeekbarValue = sizeSeekbarValue;
    this.tbgImg = tbgImg;
    this.thresholdSeekbar = thresholdSeekbar;
    this.thresholdValue = thresholdValue;
    this.txtAi = txtAi;
    this.txtAuto = txtAuto;
    this.txtErase = txtErase;
    this.txtExtract = txtExtract;
    this.txtOffset = txtOffset;
    this.txtOffset1 = txtOffset1;
    this.txtOffset2 = txtOffset2;
    this.txtRadius = txtRadius;
    this.txtRestore = txtRestore;
    this.txtThreshold = txtThreshold;
    this.undoBtn = undoBtn;
    this.undoImg = undoImg;
    this.undoNumber = undoNumber;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without casting. The object returned is the one given to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for when no parent exists yet, such as passing the root to an Activity's
   * setContentView.
   */
  @NonNull
  public static ActivityStickerEraseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so the
    // root's layout_ attributes are not turned into params at this point.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When it is true, parent.addView is
   * called on it directly, so the caller must supply a real container.
   */
  @NonNull
  public static ActivityStickerEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false here, even when attaching is requested. With true,
    // LayoutInflater would return the parent rather than the inflated root, and bind needs the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_sticker_erase, parent, false);
    // Attaching is done manually after inflation so that root keeps referring to the inflated
    // layout. The parent still builds layout params from the root's attributes during inflation,
    // because it was passed to inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the view was attached, the binding is built from the inflated root. A missing
    // view therefore throws here, after any addView has already taken place.
    return bind(root);
  }

  /**
   * Can be called on a root that was inflated elsewhere, as long as it is this layout's
   * RelativeLayout root. Each call performs every lookup again and returns a new binding over the
   * same views.
   */
  @NonNull
  public static ActivityStickerEraseBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup fails, control leaves the block with
    // id still set to the failing ID, which the error message after the block needs.
    int id;
    // A labeled block used as a single exit for every failed lookup. Each null check breaks out to
    // the shared error path instead of repeating the throw 57 times. The return inside is reached
    // only when no break fires.
    missingId: {
      // An unchecked cast of the root. If a root of another type is passed, this throws
      // ClassCastException before any ID lookup runs.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      // Every lookup follows the same pattern: first assign id, then look up, then check.
      // Reordering the assignment after the lookup would make the error name the previous ID
      // instead of the missing one.
      id = R.id.backBtn;
      // ViewBindings.findChildViewById searches below rootView for this ID and gives null when
      // nothing matches. The generic return type is inferred from the local variable, so a view of
      // another class under this ID fails with ClassCastException rather than null.
      CardView backBtn = ViewBindings.findChildViewById(rootView, id);
      // A null here means the layout lacks this ID. The break skips every later lookup, so only
      // the first missing view in this fixed order is ever reported. For example, if both footer
      // and header were absent, the message would name footer.
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_bg;
      ImageView btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_ai;
      ImageView imgAi = ViewBindings.findChildViewById(rootView, id);
      if (imgAi == null) {
        break missingId;
      }

      id = R.id.img_auto;
      ImageView imgAuto = ViewBindings.findChildViewById(rootView, id);
      if (imgAuto == null) {
        break missingId;
      }

      id = R.id.img_erase;
      ImageView imgErase = ViewBindings.findChildViewById(rootView, id);
      if (imgErase == null) {
        break missingId;
      }

      id = R.id.img_extract;
      ImageView imgExtract = ViewBindings.findChildViewById(rootView, id);
      if (imgExtract == null) {
        break missingId;
      }

      id = R.id.img_restore;
      ImageView imgRestore = ViewBindings.findChildViewById(rootView, id);
      if (imgRestore == null) {
        break missingId;
      }

      id = R.id.inside_cut_lay;
      RelativeLayout insideCutLay = ViewBindings.findChildViewById(rootView, id);
      if (insideCutLay == null) {
        break missingId;
      }

      id = R.id.lay_auto_btn;
      RelativeLayout layAutoBtn = ViewBindings.findChildViewById(rootView, id);
      if (layAutoBtn == null) {
        break missingId;
      }

      id = R.id.lay_erase_btn;
      RelativeLayout layEraseBtn = ViewBindings.findChildViewById(rootView, id);
      if (layEraseBtn == null) {
        break missingId;
      }

      id = R.id.lay_lasso_btn;
      RelativeLayout layLassoBtn = ViewBindings.findChildViewById(rootView, id);
      if (layLassoBtn == null) {
        break missingId;
      }

      id = R.id.lay_lasso_cut;
      LinearLayout layLassoCut = ViewBindings.findChildViewById(rootView, id);
      if (layLassoCut == null) {
        break missingId;
      }

      id = R.id.lay_offset_seek;
      LinearLayout layOffsetSeek = ViewBindings.findChildViewById(rootView, id);
      if (layOffsetSeek == null) {
        break missingId;
      }

      id = R.id.lay_restore_btn;
      RelativeLayout layRestoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (layRestoreBtn == null) {
        break missingId;
      }

      id = R.id.lay_threshold_seek;
      LinearLayout layThresholdSeek = ViewBindings.findChildViewById(rootView, id);
      if (layThresholdSeek == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.main_rel;
      RelativeLayout mainRel = ViewBindings.findChildViewById(rootView, id);
      if (mainRel == null) {
        break missingId;
      }

      id = R.id.main_rel_parent;
      RelativeLayout mainRelParent = ViewBindings.findChildViewById(rootView, id);
      if (mainRelParent == null) {
        break missingId;
      }

      id = R.id.offset_seekbar;
      SeekBar offsetSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbar == null) {
        break missingId;
      }

      // Resource IDs here mix snake_case (offset_seekbar1) and camelCase (offsetSeekbar1Value).
      // Each R.id reference must match the ID exactly as declared in the layout, so renaming one
      // in XML requires changing only its own line here.
      id = R.id.offset_seekbar1;
      SeekBar offsetSeekbar1 = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbar1 == null) {
        break missingId;
      }

      id = R.id.offsetSeekbar1Value;
      TextView offsetSeekbar1Value = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbar1Value == null) {
        break missingId;
      }

      id = R.id.offset_seekbar2;
      SeekBar offsetSeekbar2 = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbar2 == null) {
        break missingId;
      }

      id = R.id.offsetSeekbar2Value;
      TextView offsetSeekbar2Value = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbar2Value == null) {
        break missingId;
      }

      id = R.id.offset_seekbar_lay;
      LinearLayout offsetSeekbarLay = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbarLay == null) {
        break missingId;
      }

      id = R.id.offsetSeekbarValue;
      TextView offsetSeekbarValue = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekbarValue == null) {
        break missingId;
      }

      id = R.id.outside_cut_lay;
      RelativeLayout outsideCutLay = ViewBindings.findChildViewById(rootView, id);
      if (outsideCutLay == null) {
        break missingId;
      }

      id = R.id.radius_seekbar;
      SeekBar radiusSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (radiusSeekbar == null) {
        break missingId;
      }

      id = R.id.redoBtn;
      CardView redoBtn = ViewBindings.findChildViewById(rootView, id);
      if (redoBtn == null) {
        break missingId;
      }

      id = R.id.redoImg;
      AppCompatImageView redoImg = ViewBindings.findChildViewById(rootView, id);
      if (redoImg == null) {
        break missingId;
      }

      id = R.id.redoNumber;
      TextView redoNumber = ViewBindings.findChildViewById(rootView, id);
      if (redoNumber == null) {
        break missingId;
      }

      id = R.id.rel_ai_btn;
      RelativeLayout relAiBtn = ViewBindings.findChildViewById(rootView, id);
      if (relAiBtn == null) {
        break missingId;
      }

      id = R.id.rel_auto_btn;
      LinearLayout relAutoBtn = ViewBindings.findChildViewById(rootView, id);
      if (relAutoBtn == null) {
        break missingId;
      }

      id = R.id.rel_erase_btn;
      LinearLayout relEraseBtn = ViewBindings.findChildViewById(rootView, id);
      if (relEraseBtn == null) {
        break missingId;
      }

      id = R.id.rel_lasso_btn;
      LinearLayout relLassoBtn = ViewBindings.findChildViewById(rootView, id);
      if (relLassoBtn == null) {
        break missingId;
      }

      id = R.id.rel_restore_btn;
      LinearLayout relRestoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (relRestoreBtn == null) {
        break missingId;
      }

      id = R.id.rel_seek_container;
      RelativeLayout relSeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (relSeekContainer == null) {
        break missingId;
      }

      id = R.id.save_image_btn;
      RelativeLayout saveImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveImageBtn == null) {
        break missingId;
      }

      // sizeSeekbarValue is bound by ID like the rest. Its presence is required even though no
      // SeekBar field shares its prefix.
      id = R.id.sizeSeekbarValue;
      TextView sizeSeekbarValue = ViewBindings.findChildViewById(rootView, id);
      if (sizeSeekbarValue == null) {
        break missingId;
      }

      id = R.id.tbg_img;
      ImageView tbgImg = ViewBindings.findChildViewById(rootView, id);
      if (tbgImg == null) {
        break missingId;
      }

      id = R.id.threshold_seekbar;
      SeekBar thresholdSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (thresholdSeekbar == null) {
        break missingId;
      }

      id = R.id.thresholdValue;
      TextView thresholdValue = ViewBindings.findChildViewById(rootView, id);
      if (thresholdValue == null) {
        break missingId;
      }

      id = R.id.txt_ai;
      TextView txtAi = ViewBindings.findChildViewById(rootView, id);
      if (txtAi == null) {
        break missingId;
      }

      id = R.id.txt_auto;
      TextView txtAuto = ViewBindings.findChildViewById(rootView, id);
      if (txtAuto == null) {
        break missingId;
      }

      id = R.id.txt_erase;
      TextView txtErase = ViewBindings.findChildViewById(rootView, id);
      if (txtErase == null) {
        break missingId;
      }

      id = R.id.txt_extract;
      TextView txtExtract = ViewBindings.findChildViewById(rootView, id);
      if (txtExtract == null) {
        break missingId;
      }

      id = R.id.txt_offset;
      TextView txtOffset = ViewBindings.findChildViewById(rootView, id);
      if (txtOffset == null) {
        break missingId;
      }

      id = R.id.txt_offset1;
      TextView txtOffset1 = ViewBindings.findChildViewById(rootView, id);
      if (txtOffset1 == null) {
        break missingId;
      }

      id = R.id.txt_offset2;
      TextView txtOffset2 = ViewBindings.findChildViewById(rootView, id);
      if (txtOffset2 == null) {
        break missingId;
      }

      id = R.id.txt_radius;
      TextView txtRadius = ViewBindings.findChildViewById(rootView, id);
      if (txtRadius == null) {
        break missingId;
      }

      id = R.id.txt_restore;
      TextView txtRestore = ViewBindings.findChildViewById(rootView, id);
      if (txtRestore == null) {
        break missingId;
      }

      id = R.id.txt_threshold;
      TextView txtThreshold = ViewBindings.findChildViewById(rootView, id);
      if (txtThreshold == null) {
        break missingId;
      }

      // The last three lookups bind the undo trio. A layout lacking any of them reaches the error
      // path only after all 54 earlier lookups have succeeded.
      id = R.id.undoBtn;
      CardView undoBtn = ViewBindings.findChildViewById(rootView, id);
      if (undoBtn == null) {
        break missingId;
      }

      id = R.id.undoImg;
      AppCompatImageView undoImg = ViewBindings.findChildViewById(rootView, id);
      if (undoImg == null) {
        break missingId;
      }

      id = R.id.undoNumber;
      TextView undoNumber = ViewBindings.findChildViewById(rootView, id);
      if (undoNumber == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView is cast again for the
      // root field while activityMain carries the earlier cast, so both arguments refer to the
      // same view.
      return new ActivityStickerEraseBinding((RelativeLayout) rootView, activityMain, backBtn,
          btnBack, btnBg, footer, header, imgAi, imgAuto, imgErase, imgExtract, imgRestore,
          insideCutLay, layAutoBtn, layEraseBtn, layLassoBtn, layLassoCut, layOffsetSeek,
          layRestoreBtn, layThresholdSeek, llBtns, mainRel, mainRelParent, offsetSeekbar,
          offsetSeekbar1, offsetSeekbar1Value, offsetSeekbar2, offsetSeekbar2Value,
          offsetSeekbarLay, offsetSeekbarValue, outsideCutLay, radiusSeekbar, redoBtn, redoImg,
          redoNumber, relAiBtn, relAutoBtn, relEraseBtn, relLassoBtn, relRestoreBtn,
          relSeekContainer, saveImageBtn, sizeSeekbarValue, tbgImg, thresholdSeekbar,
          thresholdValue, txtAi, txtAuto, txtErase, txtExtract, txtOffset, txtOffset1, txtOffset2,
          txtRadius, txtRestore, txtThreshold, undoBtn, undoImg, undoNumber);
    }
    // Runs only after a break. id still holds the ID whose lookup returned null, and
    // getResourceName turns it into its full resource name so the message names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, which is unchecked, so callers are not forced to catch it.
    // Any failure comes from this method itself, and no partly built binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
