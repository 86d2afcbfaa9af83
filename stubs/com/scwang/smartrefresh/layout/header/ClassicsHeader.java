// Stand-in for SmartRefreshLayout 1.0.x's ClassicsHeader (not served): a plain header row with a
// progress spinner and a "refreshing" label.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView title = new TextView(context);
        // This label never changes here, while ClassicsHeader switches its text with the pull
        // state and also shows an arrow.
        title.setText("正在刷新...");
        title.setPadding(padding / 2, 0, 0, 0);
        addView(title);
    }

    @Override
    public View getView() {
        return this;
    }
}
