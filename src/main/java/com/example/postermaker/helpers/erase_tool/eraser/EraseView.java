/*
 * Keeps an untouched copy of the image and a mutable working bitmap that it draws into through
 * bitmapCanvas. A touch runs startChange, then continueChange for each move, then finishChange on
 * release or cancel. Erase and restore strokes are painted as the finger moves, while a lasso is
 * only collected and then applied on release. Undo drops the last Change, and rebuild resets the
 * working bitmap to the copy and replays every remaining change in order; redo applies only the
 * returned change on top. The listeners hear list sizes after every list change and the start, end
 * and completion of each stroke.
 */
package com.example.postermaker.helpers.erase_tool.eraser;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;

/**
 * The background eraser's canvas: shows a working copy of the image at its own size and changes
 * it by touch in the chosen mode (setMODE): 1 erases along the finger, 2 clears the region
 * connected to the touched pixel whose colour is within threshold of it, 3 draws a lasso and on
 * release clears outside it (or inside it with enableInsideCut(true)), 4 paints the image given
 * to setImageBitmap back along the finger. Mode 0, or enableTouchClear(false), leaves touches to
 * the parent. The brush is drawn offset pixels above the finger, with a radius of radius screen
 * pixels. Each finished stroke is one change in changes, which undo/redo replay.
 */
public class EraseView extends View {

    /**
     * Called with the current list sizes whenever changes or redoList change, including once with
     * zeros from setImageBitmap.
     */
    public interface UndoRedoListener {
        void enableUndo(boolean enable, int count);

        void enableRedo(boolean enable, int count);
    }

    /**
     * onAction(0) when a stroke starts, onAction(1) when it ends; onActionCompleted(mode) after
     * a change is recorded, with 5 for an applied extract cut.
     */
    public interface ActionListener {
        void onAction(int action);

        void onActionCompleted(int action);
    }

    public static final int MODE_NONE = 0;
    public static final int MODE_ERASE = 1;
    public static final int MODE_AUTO = 2;
    public static final int MODE_EXTRACT = 3;
    public static final int MODE_RESTORE = 4;
    public static final int ACTION_STARTED = 0;
    public static final int ACTION_ENDED = 1;
    public static final int ACTION_EXTRACT_DONE = 5;

    /** One recorded change: the stroke or lasso path, or the auto-erase points. */
    public static final class Change {
        final int mode;
        final Path path = new Path();
        /**
         * These are the seed pixels of an auto-erase that landed on opaque pixels, in touch order,
         * so replay floods them in the same sequence.
         */
        final ArrayList<int[]> points = new ArrayList<>();
        /**
         * This is the brush diameter in bitmap pixels, fixed when the stroke starts so that replay
         * ignores later zoom or radius changes.
         */
        final float strokeWidth;
        final boolean insideCut;
        /**
         * Not final, so updateThreshHold can retune the last change.
         */
        int threshold;
        /**
         * Counts the down event plus each move and up event; a lasso is applied only when this
         * exceeds 2.
         */
        int pointCount;
        private Paint paint;

        Change(int mode, float strokeWidth, boolean insideCut, int threshold) {
            this.mode = mode;
            this.strokeWidth = strokeWidth;
            this.insideCut = insideCut;
            this.threshold = threshold;
        }
    }

    /** Brush offset above the finger, in screen pixels. */
    public int offset = 0;
    /** Largest per-channel colour difference auto-erase clears. */
    public int threshold = 30;
    /** A progress dialog shown for this view, if any; the screen dismisses it when it closes. */
    public Dialog pd;
    /** The recorded changes, oldest first. */
    public final ArrayList<Change> changes = new ArrayList<>();
    /**
     * Holds undone changes, most recent last. Every newly recorded change empties it.
     */
    private final ArrayList<Change> redoList = new ArrayList<>();

    /**
     * This immutable copy is the base that rebuild starts from and the source that restore paints
     * from.
     */
    private Bitmap original;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private int mode = MODE_NONE;
    private boolean touchClear;
    private boolean insideCut;
    private int radius = 20;
    private EraseSView eraseSView;
    private UndoRedoListener undoRedoListener;
    private ActionListener actionListener;
    /**
     * The stroke in progress. It is null between strokes and after setMODE, and continueChange
     * ignores events while it is null.
     */
    private Change current;
    /**
     * Holds the previous brush point, which is where the next erase or restore segment starts.
     */
    private float lastX, lastY;
    private final Paint lassoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraseView(Context context) {
        super(context);
        lassoPaint.setStyle(Paint.Style.STROKE);
        lassoPaint.setColor(Color.RED);
    }

    public void setImageBitmap(Bitmap b) {
        changes.clear();
        redoList.clear();
        current = null;
        if (b == null) {
            original = null;
            bitmap = null;
            bitmapCanvas = null;
        } else {
            // Bitmap.copy gives new bitmaps, so edits never reach the caller's image. The working
            // copy is mutable because a Canvas needs to draw into it.
            original = b.copy(Bitmap.Config.ARGB_8888, false);
            bitmap = b.copy(Bitmap.Config.ARGB_8888, true);
            bitmapCanvas = new Canvas(bitmap);
        }
        notifyUndoRedo();
        // The view's size comes from the bitmap, so a new image needs a new measure pass.
        requestLayout();
        invalidate();
    }

    public Bitmap getFinalBitmap() {
        return bitmap;
    }

    public void setMODE(int mode) {
        this.mode = mode;
        // Dropping current abandons any stroke in progress without recording it.
        current = null;
        if (eraseSView != null) {
            eraseSView.hideTouch();
        }
    }

    public void enableTouchClear(boolean enable) {
        touchClear = enable;
    }

    public void enableInsideCut(boolean enable) {
        insideCut = enable;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setEraseSView(EraseSView view) {
        eraseSView = view;
    }

    public void setUndoRedoListener(UndoRedoListener listener) {
        undoRedoListener = listener;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /** Re-runs the last change with the current threshold when it was an auto-erase. */
    public void updateThreshHold() {
        // Only the newest change is retuned, and only when it is an auto-erase. rebuild then
        // replays every change, so all of its seeds flood again with the new threshold.
        if (changes.isEmpty()) {
            return;
        }
        Change last = changes.get(changes.size() - 1);
        if (last.mode == MODE_AUTO && last.threshold != threshold) {
            last.threshold = threshold;
            rebuild();
        }
    }

    public void undoChange() {
        if (changes.isEmpty() || bitmap == null) {
            return;
        }
        // Cleared pixels cannot be put back in place, so undo redraws the original and replays the
        // changes that remain.
        redoList.add(changes.remove(changes.size() - 1));
        rebuild();
        notifyUndoRedo();
    }

    public void redoChange() {
        if (redoList.isEmpty() || bitmap == null) {
            return;
        }
        Change change = redoList.remove(redoList.size() - 1);
        changes.add(change);
        // The bitmap already matches the state before this change, so applying it alone is enough.
        apply(change);
        invalidate();
        notifyUndoRedo();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bitmap == null) {
            setMeasuredDimension(0, 0);
        } else {
            // One view pixel equals one bitmap pixel; any zoom comes from the scale of this view
            // or its parents.
            setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        if (current != null && current.mode == MODE_EXTRACT) {
            // Dividing by the zoom keeps the line about 2dp on screen. For example, at density 2
            // and scale 4 it is 1 bitmap pixel wide, which shows as 4 screen pixels.
            lassoPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density / screenScale());
            canvas.drawPath(current.path, lassoPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event to the parent.
        if (!touchClear || mode == MODE_NONE || bitmap == null) {
            return false;
        }
        float scale = screenScale();
        float fingerX = event.getX();
        float fingerY = event.getY();
        float x = fingerX;
        // offset is in screen pixels, so it is divided by the zoom. For example, an offset of 100
        // at scale 2 puts the brush 50 view pixels above the finger.
        float y = fingerY - offset / scale;
        boolean touching = true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startChange(x, y, scale);
                break;
            case MotionEvent.ACTION_MOVE:
                continueChange(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // The release point is added before the stroke is closed.
                continueChange(x, y);
                finishChange(true);
                touching = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel still records an erase or restore stroke that was already painted, but
                // it discards a lasso.
                finishChange(false);
                touching = false;
                break;
            default:
                break;
        }
        // This runs for every event, so the down point becomes the first segment's start.
        lastX = x;
        lastY = y;
        showOverlay(touching, fingerX, fingerY, x, y, scale);
        invalidate();
        return true;
    }

    private void startChange(float x, float y, float scale) {
        // The diameter is 2 times radius over the zoom. For example, radius 20 at scale 2 gives 20
        // bitmap pixels, which shows as 40 screen pixels.
        current = new Change(mode, 2f * radius / scale, insideCut, threshold);
        current.path.moveTo(x, y);
        current.pointCount = 1;
        if (mode == MODE_ERASE || mode == MODE_RESTORE) {
            // The tiny segment makes a tap with no movement leave a round dot and gives the path
            // something to replay.
            current.path.lineTo(x + 0.01f, y);
            bitmapCanvas.drawLine(x, y, x + 0.01f, y, strokePaint(current));
        } else if (mode == MODE_AUTO) {
            autoErase(current, x, y);
        }
        if (actionListener != null) {
            actionListener.onAction(ACTION_STARTED);
        }
    }

    private void continueChange(float x, float y) {
        if (current == null) {
            return;
        }
        // Uses the stroke's own mode, which setMODE cannot change partway through.
        if (current.mode == MODE_ERASE || current.mode == MODE_RESTORE) {
            current.path.lineTo(x, y);
            bitmapCanvas.drawLine(lastX, lastY, x, y, strokePaint(current));
        } else if (current.mode == MODE_AUTO) {
            autoErase(current, x, y);
        } else if (current.mode == MODE_EXTRACT) {
            current.path.lineTo(x, y);
        }
        current.pointCount++;
    }

    private void finishChange(boolean completed) {
        Change change = current;
        current = null;
        if (change == null) {
            return;
        }
        boolean changed;
        if (change.mode == MODE_EXTRACT) {
            // A lasso needs a completed release and more than two points; otherwise nothing is
            // drawn or recorded.
            changed = completed && change.pointCount > 2;
            if (changed) {
                apply(change);
            }
        } else {
            // Erase and restore strokes are already on the bitmap, so they are always recorded. An
            // auto-erase is recorded only when some seed hit an opaque pixel.
            changed = change.mode != MODE_AUTO || !change.points.isEmpty();
        }
        if (changed) {
            changes.add(change);
            redoList.clear();
            notifyUndoRedo();
        }
        if (actionListener != null) {
            actionListener.onAction(ACTION_ENDED);
            if (changed) {
                // An applied lasso is reported as 5 rather than its mode value.
                actionListener.onActionCompleted(change.mode == MODE_EXTRACT ? ACTION_EXTRACT_DONE : change.mode);
            }
        }
    }

    /** Floods from (x, y) in the current bitmap and records the point if it cleared anything. */
    private void autoErase(Change change, float x, float y) {
        int px = (int) x;
        int py = (int) y;
        // A seed outside the bitmap or on a transparent pixel is neither recorded nor flooded.
        if (px < 0 || py < 0 || px >= bitmap.getWidth() || py >= bitmap.getHeight()
                || Color.alpha(bitmap.getPixel(px, py)) == 0) {
            return;
        }
        change.points.add(new int[]{px, py});
        floodClear(px, py, change.threshold);
    }

    private void apply(Change change) {
        switch (change.mode) {
            case MODE_ERASE:
            case MODE_RESTORE:
                bitmapCanvas.drawPath(change.path, strokePaint(change));
                break;
            case MODE_AUTO:
                // Seeds replay in order, each flooding the result of the ones before it, just as
                // during the stroke.
                for (int[] p : change.points) {
                    floodClear(p[0], p[1], change.threshold);
                }
                break;
            case MODE_EXTRACT:
                // The path is copied so that closing it leaves the stored path unchanged for
                // drawing and later replays.
                Path cut = new Path(change.path);
                cut.close();
                // INVERSE_WINDING fills everything outside the loop, so the CLEAR paint removes
                // the outside. WINDING removes the inside instead.
                cut.setFillType(change.insideCut ? Path.FillType.WINDING : Path.FillType.INVERSE_WINDING);
                Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
                clear.setStyle(Paint.Style.FILL);
                clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                bitmapCanvas.drawPath(cut, clear);
                break;
            default:
                break;
        }
    }

    /** Clears the pixels connected to (x, y) whose colour is within threshold of its colour. */
    private void floodClear(int x, int y, int threshold) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Each call reads all pixels into an array and also allocates a queue of the same size. A
        // 1000 by 1000 image, for example, needs two arrays of a million ints.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Neighbours are compared with this seed colour, not with the pixel they were reached
        // from.
        int target = pixels[y * w + x];
        if (Color.alpha(target) == 0) {
            return;
        }
        int r = Color.red(target), g = Color.green(target), b = Color.blue(target);
        int[] queue = new int[w * h];
        int head = 0, tail = 0;
        queue[tail++] = y * w + x;
        // Pixels are cleared as they are queued, so each pixel enters the queue at most once and w
        // * h slots always suffice.
        pixels[y * w + x] = 0;
        while (head < tail) {
            int i = queue[head++];
            int cx = i % w, cy = i / w;
            for (int k = 0; k < 4; k++) {
                // Values of k from 0 to 3 step left, right, up and down, so the flood follows
                // four-way connectivity.
                int nx = cx + (k == 0 ? -1 : k == 1 ? 1 : 0);
                int ny = cy + (k == 2 ? -1 : k == 3 ? 1 : 0);
                if (nx < 0 || ny < 0 || nx >= w || ny >= h) {
                    continue;
                }
                int j = ny * w + nx;
                int c = pixels[j];
                // Only RGB is compared, each channel separately. For example, with threshold 30
                // and a seed of (200,200,200), the colour (225,180,210) is cleared but
                // (240,200,200) is not.
                if (Color.alpha(c) != 0
                        && Math.abs(Color.red(c) - r) <= threshold
                        && Math.abs(Color.green(c) - g) <= threshold
                        && Math.abs(Color.blue(c) - b) <= threshold) {
                    pixels[j] = 0;
                    queue[tail++] = j;
                }
            }
        }
        // The result is written back in one call, after the whole region is cleared.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private Paint strokePaint(Change change) {
        // The paint is built once per change and reused for both live drawing and replay.
        if (change.paint == null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(change.strokeWidth);
            if (change.mode == MODE_RESTORE) {
                // SRC with a shader of the original writes the original's pixels back at the same
                // coordinates, alpha included.
                paint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            } else {
                // CLEAR makes every pixel under the stroke fully transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
            change.paint = paint;
        }
        return change.paint;
    }

    private void rebuild() {
        // The bitmap is wiped first, so transparent parts of the original stay transparent after
        // it is drawn back.
        bitmap.eraseColor(Color.TRANSPARENT);
        bitmapCanvas.drawBitmap(original, 0f, 0f, null);
        for (Change change : changes) {
            apply(change);
        }
        invalidate();
    }

    private void notifyUndoRedo() {
        if (undoRedoListener != null) {
            undoRedoListener.enableUndo(!changes.isEmpty(), changes.size());
            undoRedoListener.enableRedo(!redoList.isEmpty(), redoList.size());
        }
    }

    /** Screen pixels per bitmap pixel: the scale of this view and its parents (pinch zoom). */
    private float screenScale() {
        // This multiplies the horizontal scale of this view and each View ancestor; vertical scale
        // is not read.
        float scale = getScaleX();
        for (ViewParent p = getParent(); p instanceof View; p = p.getParent()) {
            scale *= ((View) p).getScaleX();
        }
        // A zero product becomes 1, because callers divide by this value.
        return scale == 0f ? 1f : scale;
    }

    private void showOverlay(boolean touching, float fingerX, float fingerY, float x, float y, float scale) {
        if (eraseSView == null) {
            return;
        }
        if (!touching) {
            eraseSView.hideTouch();
            return;
        }
        float[] finger = {fingerX, fingerY};
        float[] brush = {x, y};
        toOverlay(finger);
        toOverlay(brush);
        // The brush circle is shown only for erase and restore. Auto-erase and lasso pass a radius
        // of 0.
        float brushRadius = mode == MODE_ERASE || mode == MODE_RESTORE ? radius : 0f;
        // The brush point in view coordinates is also its bitmap pixel, which the magnifier
        // centres on.
        eraseSView.showTouch(finger[0], finger[1], brush[0], brush[1], brushRadius, bitmap, x, y, scale);
    }

    /** Maps a point of this view into the overlay's coordinates, through every parent's transform. */
    private void toOverlay(float[] pt) {
        View v = this;
        while (true) {
            // This applies the view's own transform and then its offset in its parent; the
            // parent's scroll is subtracted at the next step.
            v.getMatrix().mapPoints(pt);
            pt[0] += v.getLeft();
            pt[1] += v.getTop();
            ViewParent parent = v.getParent();
            if (!(parent instanceof View)) {
                break;
            }
            v = (View) parent;
            pt[0] -= v.getScrollX();
            pt[1] -= v.getScrollY();
        }
        // The walk ends at the root, so subtracting the overlay's window position gives overlay
        // coordinates.
        int[] location = new int[2];
        eraseSView.getLocationInWindow(location);
        pt[0] -= location[0];
        pt[1] -= location[1];
    }
}
