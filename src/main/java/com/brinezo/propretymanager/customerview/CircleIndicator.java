/*
 * Draws one dot per ViewPager page, centred in the view. setViewPager stores the pager and hooks
 * an adapter observer and a page-change listener, both of which only call invalidate, so onDraw
 * reads the page count and the current page from the pager again each time. The adapter must
 * already be set when setViewPager runs, or changes to its data are not observed.
 */
package com.brinezo.propretymanager.customerview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager的圆点指示器：每页一个圆点，当前页为白色实心，其余半透明；页数变化时重画
 */
public class CircleIndicator extends View {

    private ViewPager viewPager;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private float gap;

    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp, turned into pixels: a 3dp radius and an 8dp gap between dot edges.
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null)
            adapter.registerDataSetObserver(dataSetObserver);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null)
            return;
        int count = viewPager.getAdapter().getCount();
        // No dots are drawn for zero or one page.
        if (count <= 1)
            return;
        // The modulo keeps the highlight in range if the current item is beyond the page count.
        int current = viewPager.getCurrentItem() % count;
        float step = radius * 2 + gap;
        // Centre of the first dot, so the row sits in the middle. Example: 3 dots at density 2
        // give a step of 28 px; in a 200 px wide view x = (200 - 56) / 2 = 72, and the dots sit at
        // 72, 100 and 128.
        float x = (getWidth() - step * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
    }
}
