/*
 * Configures views inside a toolbar whose layout provides iv_left_back and tv_right. The methods
 * set a back icon that either finishes the activity or calls a callback, set the right-hand text
 * and its listener, and toggle the back icon's visibility. Each method returns quietly when the
 * toolbar is null. setLeftBackIcon, setRightText and setLeftBackIconWithCallback also return when
 * their target view is missing.
 */
package com.obdedex.tsportapp.mvp.ui.util;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

/**
 * <pre>
 * Toolbar 布局状态设置
 * </pre>
 */

public class ToolbarUtil {

    public static void setLeftBackIcon(final HBaseActivity activity, Toolbar toolbar, int resId) {
        if (toolbar == null) {
            return;
        }
        ImageView ivLeftBack = (ImageView) toolbar.findViewById(R.id.iv_left_back);
        if (ivLeftBack == null) {
            return;
        }
        // A positive id sets that drawable. Zero or less clears the image with resource 0, leaving
        // a blank view that still responds to clicks.
        if (resId > 0) {
            ivLeftBack.setImageResource(resId);
        }else{
            //默认隐藏图标
            ivLeftBack.setImageResource(0);
        }
        ivLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the activity, so a tap closes the screen that owns the
                // toolbar.
                activity.finish();
            }
        });
    }

    public static void setRightText(Toolbar toolbar, String text, View.OnClickListener onClickListener) {
        if (toolbar == null) {
            return;
        }
        TextView tvRight = (TextView) toolbar.findViewById(R.id.tv_right);
        if (tvRight != null) {
            tvRight.setText(text);
            tvRight.setOnClickListener(onClickListener);
        }
    }

    /*
     自定义回调点击事件
     $param activity
     $param toolbar
     $param resId
     $param onClickCallback 点击事件回调
     */
    public static void setLeftBackIconWithCallback(HBaseActivity activity, Toolbar toolbar, int resId, final OnClickCallback onClickCallback){
        if (toolbar == null) {
            return;
        }

        ImageView ivLeftBack = (ImageView) toolbar.findViewById(R.id.iv_left_back);

        if (ivLeftBack == null) {
            return;
        }

        // Same icon rule as setLeftBackIcon, except that the click goes to the callback instead of
        // finishing the activity.
        if(resId > 0){
            ivLeftBack.setImageResource(resId);
        }else{
            ivLeftBack.setImageResource(0);
        }

        ivLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null callback the icon stays clickable but does nothing.
                if(null != onClickCallback){
                    onClickCallback.onClick2(view);
                }
            }
        });

    }

    /**
     * 控制返回按钮是否显示
     */
    public static void setLeftBackVisible(final HBaseActivity activity, Toolbar toolbar, boolean visible) {
        if (toolbar == null) {
            return;
        }
        ImageView ivLeftBack = (ImageView) toolbar.findViewById(R.id.iv_left_back);
        // GONE rather than INVISIBLE, so the icon gives up its space in the toolbar layout.
        if (visible) {
            ivLeftBack.setVisibility(View.VISIBLE);
        } else {
            ivLeftBack.setVisibility(View.GONE);
        }
    }

    /**
     * Lets a caller replace the default finish-on-click behaviour of the back icon.
     */
    public interface OnClickCallback{
        void onClick2(View view);
    }

}
