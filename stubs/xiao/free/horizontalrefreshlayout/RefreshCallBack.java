// Stand-in for HorizontalRefreshLayout's RefreshCallBack (not served): told when a pull at the
// left or the right edge starts a refresh.
package xiao.free.horizontalrefreshlayout;

public interface RefreshCallBack {

    void onLeftRefreshing();

    void onRightRefreshing();
}
