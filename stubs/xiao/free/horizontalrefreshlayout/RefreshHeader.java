// Stand-in for HorizontalRefreshLayout's RefreshHeader (not served): supplies the view shown at an
// edge while that edge refreshes.
package xiao.free.horizontalrefreshlayout;

import android.view.View;
import android.view.ViewGroup;

public interface RefreshHeader {

    View getView(ViewGroup container);
}
