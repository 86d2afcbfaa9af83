package com.obdedex.tsportapp.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider of a given colour and thickness (in dp) after every item: below it for a vertical list
 * (orientation 1), to its right for a horizontal one (0).
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int thickness;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration2(Context context, int orientation, int color, float heightDp) {
        this.orientation = orientation;
        // At least one pixel, so a 0.5 dp line still shows on low densities.
        this.thickness = Math.max(1, Math.round(heightDp * context.getResources().getDisplayMetrics().density));
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 1) {
            outRect.set(0, 0, 0, thickness);
        } else {
            outRect.set(0, 0, thickness, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == 1) {
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + thickness, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, child.getTop(), left + thickness, child.getBottom(), paint);
            }
        }
    }
}
