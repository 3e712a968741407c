/*
 * Grid divider built on the theme's listDivider drawable. getItemOffsets reserves size pixels to
 * the right of and below each item, except in the last column or row, and onDraw paints the
 * divider in those gaps around each visible child. A layout manager that is not a grid counts as
 * one column.
 */
package com.brinezo.propretymanager.customerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：用主题的listDivider画在每个格子的右边和下边（最后一列不画右边，最后一行不画下边）
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    private int size() {
        // Thickness is the drawable's intrinsic height, but at least 1 px; it is 0 when the theme
        // has no divider, which leaves every offset empty.
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null)
            return;
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 下边
            int left = child.getLeft() - params.leftMargin;
            // Stretching the bottom line by size makes it cover the corner where the right gap and
            // the bottom gap meet.
            int right = child.getRight() + params.rightMargin + size;
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + size);
            divider.draw(c);
            // 右边
            int l = child.getRight() + params.rightMargin;
            divider.setBounds(l, child.getTop() - params.topMargin, l + size, child.getBottom() + params.bottomMargin);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // A view being removed has position -1 (NO_POSITION) and gets no offset.
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int size = size();
        // The column comes from position modulo span count, so each item is expected to fill
        // exactly one span.
        boolean lastColumn = (position + 1) % spanCount == 0;
        // The last row holds the remainder, or a full row when the count divides evenly. Example:
        // 7 items in 3 columns gives 7 - 1 = 6, so only position 6 counts as last row; 6 items
        // gives 6 - 3 = 3, so positions 3 to 5.
        boolean lastRow = position >= count - (count % spanCount == 0 ? spanCount : count % spanCount);
        outRect.set(0, 0, lastColumn ? 0 : size, lastRow ? 0 : size);
    }
}
