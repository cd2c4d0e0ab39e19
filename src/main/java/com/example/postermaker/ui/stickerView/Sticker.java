package com.example.postermaker.ui.stickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.postermaker.databinding.LayoutActionItemBinding;
import com.example.postermaker.databinding.LayoutQuickActionBinding;
import com.example.postermaker.extensions.ClipAction;
import com.example.postermaker.extensions.Int_ExtensionsKt;
import com.example.postermaker.extensions.Matrix_ExtensionsKt;
import com.example.postermaker.extensions.TemplateModel_ExtensionsKt;
import com.example.postermaker.ui.templates.model.ImageLabelModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One layer of the canvas: its size and content come from the subclass, its placement from
 * matrix (scale, rotation and translation in canvas pixels). tx, ty and scale are the template's
 * initial placement, which StickerView.addSticker turns into the matrix. Java, so that callers can
 * use both the property form (sticker.tx) and the method form (sticker.setTx()).
 */
public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private int index = 0;
    private String id = "";
    private float tx = 0f;
    private float ty = 0f;
    private float scale = 1f;
    private boolean hidden = false;

    private PopupWindow menu;
    private Function1<? super ClipAction, Unit> clipActionListener;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getX();

    public abstract int getY();

    /** Thumbnail shown in the layers list. */
    public abstract Drawable getView();

    public abstract float getAngle();

    public abstract int getCurrentAlpha();

    public abstract ImageLabelModel getDraftModel();

    /** Locked layers (template backgrounds and frames) cannot be hidden, deleted or reordered. */
    public abstract boolean isLocked();

    public abstract void draw(Canvas canvas);

    public abstract Sticker cloneSticker(Context context);

    public abstract void resetSticker();

    public abstract Sticker setAlpha(int alpha);

    public abstract void setColor(int color);

    public Matrix getMatrix() {
        return matrix;
    }

    /** Copies the values, so the caller may keep changing its own matrix. */
    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getTx() {
        return tx;
    }

    public void setTx(float tx) {
        this.tx = tx;
    }

    public float getTy() {
        return ty;
    }

    public void setTy(float ty) {
        this.ty = ty;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public float getCurrentScale() {
        return getMatrixScale(matrix);
    }

    public float getCurrentAngle() {
        return Matrix_ExtensionsKt.getRotationAngle(matrix);
    }

    /** One of the nine values of a matrix, e.g. Matrix.MTRANS_X (2) or Matrix.MTRANS_Y (5). */
    public float getMatrixValue(Matrix matrix, int valueIndex) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[valueIndex];
    }

    /** The scale of a matrix whatever its rotation: the length of its transformed x unit. */
    public float getMatrixScale(Matrix matrix) {
        float scaleX = getMatrixValue(matrix, Matrix.MSCALE_X);
        float skewY = getMatrixValue(matrix, Matrix.MSKEW_Y);
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /** Puts the sticker's centre, in canvas coordinates, into dst; the arrays are scratch space. */
    public void getMappedCenterPoint(PointF dst, float[] mappedPoints, float[] src) {
        src[0] = getWidth() / 2f;
        src[1] = getHeight() / 2f;
        matrix.mapPoints(mappedPoints, src);
        dst.set(mappedPoints[0], mappedPoints[1]);
    }

    /** Whether the canvas point lies inside the transformed bounds. A zero scale contains nothing. */
    public boolean contains(float[] point) {
        if (!matrix.invert(inverse)) return false;
        float[] local = new float[2];
        inverse.mapPoints(local, point);
        return local[0] >= 0 && local[0] <= getWidth() && local[1] >= 0 && local[1] <= getHeight();
    }

    /** Builds the popup menu of the given actions; a tap on one dismisses it and reports the action. */
    public void buildMenu(Context context, List<ClipAction> actions) {
        LayoutQuickActionBinding binding = LayoutQuickActionBinding.inflate(LayoutInflater.from(context));
        menu = new PopupWindow(context);
        menu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menu.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        menu.setElevation(10f);
        for (ClipAction action : actions) {
            LayoutActionItemBinding item = LayoutActionItemBinding.inflate(LayoutInflater.from(context));
            item.getRoot().setLayoutParams(new LinearLayout.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, Int_ExtensionsKt.toPx(35)));
            item.getRoot().setText(TemplateModel_ExtensionsKt.localized(action, context));
            item.getRoot().setOnClickListener(v -> {
                menu.dismiss();
                if (clipActionListener != null) clipActionListener.invoke(action);
            });
            binding.container.addView(item.getRoot());
        }
        binding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        menu.setWidth(binding.getRoot().getMeasuredWidth());
        menu.setContentView(binding.getRoot());
        menu.setTouchable(true);
        // Not focusable, so touches outside reach the canvas and dismiss the menu.
        menu.setFocusable(false);
        menu.setOutsideTouchable(true);
    }

    /** Shows the menu 35dp above the point (left, top) of parent; a failure to show is ignored. */
    public void showMenu(int left, int top, ViewGroup parent) {
        if (menu == null) return;
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int x = location[0] + Math.max(left, 0);
        int y = location[1] + Math.max(top - Int_ExtensionsKt.toPx(35), 0);
        try {
            if (menu.isShowing()) {
                menu.update(x, y, -1, -1);
            } else {
                menu.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
            }
        } catch (Exception ignored) {
        }
    }

    public void setClipActionListener(Function1<? super ClipAction, Unit> listener) {
        this.clipActionListener = listener;
    }
}
