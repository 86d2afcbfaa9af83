// Stand-in for HorizontalRefreshLayout (xiao.free.horizontalrefreshlayout, not served): a
// FrameLayout around one content child. Dragging right at the content's left edge or left at its
// right edge shows that side's header and calls the RefreshCallBack; onRefreshComplete() hides
// the headers again.
package xiao.free.horizontalrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class HorizontalRefreshLayout extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    private final int touchSlop;
    private final int triggerDistance;
    private final View[] headers = new View[2];
    private RefreshCallBack refreshCallback;
    private boolean refreshing;
    private float downX;

    public HorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setRefreshCallback(RefreshCallBack callback) {
        this.refreshCallback = callback;
    }

    public void setRefreshHeader(RefreshHeader header, int startOrEnd) {
        if (headers[startOrEnd] != null) {
            removeView(headers[startOrEnd]);
        }
        View view = header.getView(this);
        view.setVisibility(GONE);
        int gravity = (startOrEnd == LEFT ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL;
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        headers[startOrEnd] = view;
    }

    public void onRefreshComplete() {
        refreshing = false;
        for (View header : headers) {
            if (header != null) {
                header.setVisibility(GONE);
            }
        }
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headers[LEFT] && child != headers[RIGHT]) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContentView();
        if (content == null || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            return (dx > touchSlop && !content.canScrollHorizontally(-1))
                    || (dx < -touchSlop && !content.canScrollHorizontally(1));
        }
        return false;
    }

    /**
     * The content and header never move with the finger in this stub: nothing shows until the
     * finger lifts, and then only if the drag passed the fixed 60 dp. The library's layout instead
     * pulls its header into view while the finger moves.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !refreshing) {
            float dx = ev.getX() - downX;
            if (dx > triggerDistance) {
                startRefresh(LEFT);
            } else if (dx < -triggerDistance) {
                startRefresh(RIGHT);
            }
        }
        return true;
    }

    private void startRefresh(int side) {
        refreshing = true;
        if (headers[side] != null) {
            headers[side].setVisibility(VISIBLE);
        }
        if (refreshCallback != null) {
            if (side == LEFT) {
                refreshCallback.onLeftRefreshing();
            } else {
                refreshCallback.onRightRefreshing();
            }
        }
    }
}
