// Stand-in for HorizontalRefreshLayout's LoadingRefreshHeader (not served): a spinner shown at the
// refreshing edge.
package xiao.free.horizontalrefreshlayout.refreshhead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import xiao.free.horizontalrefreshlayout.RefreshHeader;

public class LoadingRefreshHeader implements RefreshHeader {

    private final Context context;

    public LoadingRefreshHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container) {
        return new ProgressBar(context);
    }
}
