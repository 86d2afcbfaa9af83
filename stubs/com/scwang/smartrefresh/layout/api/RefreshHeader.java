// Stand-in for SmartRefreshLayout 1.0.x's RefreshHeader (not served): a header supplies the view
// shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();
}
