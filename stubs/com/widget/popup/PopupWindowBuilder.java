// Stand-in for com.widget.popup.PopupWindowBuilder (a local helper module, not in the tree): builds
// an android.widget.PopupWindow from a layout. The callers use two names for the same steps:
// setLayout/setContentView and findView/findViewById.
package com.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupWindowBuilder {

    private final Context context;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusable;
    private boolean outsideTouchable;
    private View contentView;
    private PopupWindow popupWindow;

    public PopupWindowBuilder(Context context) {
        this.context = context;
    }

    public PopupWindowBuilder setLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public PopupWindowBuilder setContentView(int layoutId) {
        return setLayout(layoutId);
    }

    public PopupWindowBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public PopupWindowBuilder setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public PopupWindowBuilder create() {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    public View findViewById(int id) {
        return findView(id);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
