/*
 * Turns drags across a 3x3 grid into an ordered list of cells. It draws segments between
 * consecutive cells, plus a trailing line to the finger while a drag is live. The ordered list and
 * a parallel 3x3 flag matrix are updated together: the matrix rejects repeat cells, and the list
 * keeps the drawing order. On touch down the listener hears onPatternCleared, then onPatternStart
 * once a dot is hit, then onPatternCellAdded for each cell, and on lift it receives a copy of the
 * list. Callers can recolor the result with setPattern(ERROR) and reset it with clearPattern,
 * either at once or after a delay. Every clear also cancels a pending delayed clear and returns
 * the mode to DEFAULT.
 */
package net.dravator.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 gesture pattern pad. Cells are joined by dragging; lifting the finger reports the drawn
 * cells to the OnPatternListener.
 */
public class LockPatternView extends View {

    /**
     * Package-private so that LockPatternIndicator draws with the same two colors.
     */
    static final int COLOR_DEFAULT = Color.parseColor("#3F9EFF");
    static final int COLOR_IDLE = Color.parseColor("#CCCCCC");
    private static final int COLOR_ERROR = Color.parseColor("#FF4A4A");

    /**
     * Holds the cells in the order they were joined. Any cell in this list has its flag set in
     * selected, and clearPattern empties both together.
     */
    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[3][3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    private OnPatternListener listener;
    /**
     * True from the first hit dot until lift or cancel. It controls both the trailing line in
     * onDraw and whether a lift reports the pattern.
     */
    private boolean inProgress;
    /**
     * Holds the last event position, which is where onDraw ends the trailing line.
     */
    private float touchX;
    private float touchY;

    /**
     * Kept as a single field so that removeCallbacks can find and cancel the same instance that
     * postDelayed queued.
     */
    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /**
     * Sets how the current pattern is drawn.
     */
    public void setPattern(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        // Cancels any pending delayed clear, so it cannot later wipe a pattern drawn after this
        // call.
        removeCallbacks(clearRunnable);
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.DEFAULT;
        invalidate();
    }

    /**
     * Clears the pattern after the given delay in milliseconds.
     */
    public void clearPattern(long delayMillis) {
        // Rescheduling replaces any earlier request, so only the latest delay takes effect.
        removeCallbacks(clearRunnable);
        postDelayed(clearRunnable, delayMillis);
    }

    private float cellSize() {
        // The cell side comes from the smaller content dimension. For example, a 330x300 view with
        // 15 pixels of padding on every side gives min(300, 270) / 3 = 90.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        float size = cellSize();
        // Leftover width is split evenly on both sides. In the same example, left = 15 + (300 -
        // 270) / 2 = 30, so the center of column 0 lies at 75.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size * 3) / 2;
        return left + size * column + size / 2;
    }

    private float centerY(int row) {
        float size = cellSize();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size * 3) / 2;
        return top + size * row + size / 2;
    }

    /**
     * The cell whose dot (a circle of a third of the cell) contains the point, or null.
     */
    private Cell hitCell(float x, float y) {
        // With a 90-pixel cell the hit radius is 30, the same as the drawn outer ring. A touch in
        // the gap between dots therefore hits nothing, and since the radius is below half a cell,
        // at most one dot can match.
        float radius = cellSize() / 3;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= radius * radius) {
                    return new Cell(row, column);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            // A cell passed over in a straight line between two cells is joined too.
            Cell last = pattern.get(pattern.size() - 1);
            int dr = cell.row - last.row;
            int dc = cell.column - last.column;
            // The cell cannot equal the last one, because a touch down clears first and a move
            // rejects selected cells. This test therefore passes only for jumps of exactly 2 along
            // one or both axes, such as (0,0) to (2,2), which gives middle (1,1). Java's -2 % 2 ==
            // 0 and -2 / 2 == -1 make reverse jumps work too, while knight moves like (0,0) to
            // (1,2) add no middle cell.
            if (dr % 2 == 0 && dc % 2 == 0) {
                Cell middle = new Cell(last.row + dr / 2, last.column + dc / 2);
                // A middle cell that is already selected is skipped rather than added again, so a
                // line may pass over a used dot.
                if (!selected[middle.row][middle.column]) {
                    select(middle);
                }
            }
        }
        select(cell);
    }

    private void select(Cell cell) {
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
        // Fires for each cell added, including a middle cell inserted by addCell.
        if (listener != null) {
            listener.onPatternCellAdded();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so a disabled pad ignores the whole
        // gesture.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts from an empty list in DEFAULT mode. onPatternCleared fires
                // even when nothing was drawn before.
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                // A touch down outside every dot does not start a pattern. A later move onto a dot
                // starts it at the check below.
                Cell first = hitCell(x, y);
                if (first != null) {
                    inProgress = true;
                    if (listener != null) {
                        listener.onPatternStart();
                    }
                    addCell(first);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Cell cell = hitCell(x, y);
                if (cell != null && !selected[cell.row][cell.column]) {
                    if (!inProgress) {
                        inProgress = true;
                        if (listener != null) {
                            listener.onPatternStart();
                        }
                    }
                    addCell(cell);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A lift with no cell hit reports nothing. After a report the drawn pattern stays
                // visible until a clear. The listener gets a copy, so later clears do not change
                // the list it holds.
                if (inProgress) {
                    inProgress = false;
                    if (listener != null) {
                        listener.onPatternDetected(new ArrayList<>(pattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
        }
        // The position is stored for every action before the redraw, so the trailing line follows
        // the finger.
        touchX = x;
        touchY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        // ERROR mode recolors both the joining lines and the selected dots, while unselected rings
        // stay idle gray.
        int activeColor = displayMode == DisplayMode.ERROR ? COLOR_ERROR : COLOR_DEFAULT;

        paint.setStrokeWidth(size / 20);
        paint.setColor(activeColor);
        paint.setStyle(Paint.Style.STROKE);
        // Lines are drawn before the circles so that the dots paint over the line ends at each
        // center.
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
        }
        if (inProgress && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, paint);
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float cx = centerX(column);
                float cy = centerY(row);
                if (selected[row][column]) {
                    paint.setColor(activeColor);
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(cx, cy, size / 3, paint);
                    paint.setStyle(Paint.Style.FILL);
                    // A selected cell gets an outer ring of radius size/3 plus a filled center of
                    // size/9. With a 90-pixel cell those radii are 30 and 10.
                    canvas.drawCircle(cx, cy, size / 9, paint);
                } else {
                    paint.setColor(COLOR_IDLE);
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(cx, cy, size / 3, paint);
                }
            }
        }
    }

    /**
     * One cell of the grid; equal when row and column are.
     */
    public static class Cell {
        /**
         * Row and column each run from 0 to 2 in every cell this view creates.
         */
        public final int row;
        public final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * Numbers cells row by row from 0 to 8, so (2,1) gives 7. hashCode reuses this value,
         * which keeps it consistent with equals.
         */
        public int getIndex() {
            return row * 3 + column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
        }

        @Override
        public int hashCode() {
            return getIndex();
        }
    }

    public enum DisplayMode {
        DEFAULT, ERROR
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded();

        /**
         * Receives a new list that is separate from the view's own list.
         */
        void onPatternDetected(List<Cell> pattern);
    }
}
