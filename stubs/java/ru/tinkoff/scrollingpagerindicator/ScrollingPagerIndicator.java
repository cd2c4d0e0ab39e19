// Stand-in for ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator (not served here): a row of
// dots, one per page of the attached ViewPager (at most visibleDotCount, scrolling with the page),
// the current page's dot drawn in the selected colour.
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Draws a window of up to five dots around the current page, centred in the view, with the current
 * page's dot in dark grey; attachToPager registers the listeners that redraw it when the page or
 * the adapter changes. Unlike the library, which reads dot size, colours and visible count from
 * XML attributes, this stub ignores the attributes and fixes those values.
 */
public class ScrollingPagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot = 6 * getResources().getDisplayMetrics().density;
    private final int visibleDotCount = 5;
    private int count;
    private int current;
    private ViewPager pager;
    private PagerAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            update();
        }
    };
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            update();
        }
    };

    public ScrollingPagerIndicator(Context context) {
        super(context);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToPager(ViewPager pager) {
        if (this.pager != null) this.pager.removeOnPageChangeListener(pageListener);
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        this.pager = pager;
        adapter = pager.getAdapter();
        if (adapter != null) adapter.registerDataSetObserver(observer);
        pager.addOnPageChangeListener(pageListener);
        update();
    }

    private void update() {
        count = adapter == null ? 0 : adapter.getCount();
        current = pager == null ? 0 : pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dots = Math.min(count, visibleDotCount);
        setMeasuredDimension(resolveSize((int) (dots * dot * 2), widthMeasureSpec), resolveSize((int) dot, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int dots = Math.min(count, visibleDotCount);
        int first = Math.max(0, Math.min(current - dots / 2, count - dots));
        float start = (getWidth() - dots * dot * 2) / 2 + dot;
        for (int i = 0; i < dots; i++) {
            paint.setColor(first + i == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * dot * 2, getHeight() / 2f, dot / 2, paint);
        }
    }
}
