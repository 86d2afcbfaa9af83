// Stand-in for EasyPopup 1.0.x (com.zyyoona7.lib, not served): builds an android.widget.PopupWindow
// from a layout, optionally dims the activity behind it while shown, and shows it at a window
// location or next to an anchor view.
package com.zyyoona7.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

public class EasyPopup {

    private final Context context;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private View contentView;
    private PopupWindow popupWindow;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean backgroundDimEnable) {
        this.backgroundDimEnable = backgroundDimEnable;
        return this;
    }

    public EasyPopup createPopup() {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (backgroundDimEnable && context instanceof Activity) {
                    getDimOverlay().clear();
                }
            }
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) contentView.findViewById(viewId);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        dimBackground();
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * vertGravity: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom; horizGravity: 0 centre,
     * 1 left of, 2 right of, 3 align left, 4 align right; x and y are added offsets.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = width > 0 ? width : contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int[] offsetsY = {-(anchor.getHeight() + popupHeight) / 2, -(anchor.getHeight() + popupHeight), 0,
                -anchor.getHeight(), -popupHeight};
        int[] offsetsX = {(anchor.getWidth() - popupWidth) / 2, -popupWidth, anchor.getWidth(), 0,
                anchor.getWidth() - popupWidth};
        dimBackground();
        popupWindow.showAsDropDown(anchor, offsetsX[horizGravity] + x, offsetsY[vertGravity] + y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void dimBackground() {
        if (backgroundDimEnable && context instanceof Activity) {
            ColorDrawable dim = new ColorDrawable(Color.BLACK);
            View decor = ((Activity) context).getWindow().getDecorView();
            dim.setBounds(0, 0, decor.getWidth(), decor.getHeight());
            dim.setAlpha((int) (255 * 0.7f));
            getDimOverlay().add(dim);
        }
    }

    private ViewGroupOverlay getDimOverlay() {
        return ((ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView()).getOverlay();
    }
}
