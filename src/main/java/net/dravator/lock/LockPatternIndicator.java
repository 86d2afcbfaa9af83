/*
 * Draws a read-only 3x3 grid of circles, sized to the view's shorter side and centered in it.
 * Cells named in the latest setIndicator call are filled with LockPatternView's default color, and
 * the others are outlined in its idle color. Both setIndicator and clearIndicator reset the grid
 * before redrawing, so cells from earlier calls never stay marked.
 */
package net.dravator.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A small 3x3 preview of a pattern: cells of the pattern are filled.
 */
public class LockPatternIndicator extends View {

    private final boolean[][] selected = new boolean[3][3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternIndicator(Context context) {
        this(context, null);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only which cells are present matters here, not their order. Each cell's row and column must
     * be 0 to 2, or the array write throws. A null list throws when the loop starts.
     */
    public void setIndicator(List<LockPatternView.Cell> pattern) {
        clearSelection();
        for (LockPatternView.Cell cell : pattern) {
            selected[cell.row][cell.column] = true;
        }
        invalidate();
    }

    public void clearIndicator() {
        clearSelection();
        invalidate();
    }

    private void clearSelection() {
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Padding is not taken into account here, unlike in LockPatternView. For example, a
        // 300x150 view gives size 50, left (300 - 150) / 2 = 75 and top 0, so the grid is centered
        // horizontally.
        float size = Math.min(getWidth(), getHeight()) / 3f;
        float left = (getWidth() - size * 3) / 2;
        float top = (getHeight() - size * 3) / 2;
        paint.setStrokeWidth(size / 12);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                if (selected[row][column]) {
                    paint.setColor(LockPatternView.COLOR_DEFAULT);
                    paint.setStyle(Paint.Style.FILL);
                } else {
                    paint.setColor(LockPatternView.COLOR_IDLE);
                    paint.setStyle(Paint.Style.STROKE);
                }
                // Each ring has radius size/3 and a stroke of size/12. In the 50-pixel example
                // that is a radius of about 16.7 and a stroke of about 4.2.
                canvas.drawCircle(left + size * column + size / 2, top + size * row + size / 2, size / 3, paint);
            }
        }
    }
}
