/*
 * Shows paged keyword search results for dispatched tasks in a pull-to-refresh list, and switches
 * to an empty-data layout when there is nothing to show. search() restarts at page 0 and sends a
 * request through the injected presenter. Load-more requests whatever page the base fragment
 * holds, and refresh restarts at page 0. showDispatchedTasks handles each response: on page 0 it
 * clears the accumulated results, it appends any non-empty page, and it sets visibility only for
 * the first page. An empty keyword never reaches the presenter.
 */
package com.obdedex.tsportapp.mvp.ui.search.task;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obdedex.tsportapp.component.SearchComponentImpl;
import com.obdedex.tsportapp.di.module.FragmentModule2;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract2;
import com.obdedex.tsportapp.mvp.presenter.DispatchedTasksPresenter2;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.ReqTaskParamBean;
import com.obdedex.tsportapp.mvp.ui.task.adapter.CommonTaskMainAdapter;
import com.obdedex.tsportapp.mvp.ui.task.adapter.CountySearchAdapter;
import com.obdedex.tsportapp.mvp.ui.task.adapter.TaskMainAdapter;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.dravator.wpy.R;

public class SearchTaskFragment extends BaseRecyclerFragment<DispatchedTasksPresenter2>
    implements DispatchedTasksContract2.DispatchedTasksView  {
  /**
   * Refresh container found by id in this fragment's layout; its visibility is switched together
   * with the list and the empty layout.
   */
  private SmartRefreshLayout refreshLayout3;
  /**
   * Current search term; while it is empty, refresh and load-more send no request.
   */
  private String keyword="";
  /**
   * Results gathered across pages since page 0; created in initViews, so clearSearch needs the
   * view to be set up first.
   */
  private List<Dispatched_tasks> tasks;


  public static SearchTaskFragment newInstance() {
    SearchTaskFragment fragment = new SearchTaskFragment();
    return fragment;
  }

  public void search(String str){
    this.keyword = str;
    this.page = 0;
    requestSearch(keyword);
  }

  public void clearSearch(){
    tasks.clear();
    this.keyword = "";
    this.page = 0;
    refreshLayout3.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
    emptyLayout.setVisibility(View.VISIBLE);
    emptyLayout.setErrorType(EmptyLayout.NODATA);
    emptyLayout.setErrorMessage("暂无数据");
    emptyLayout.setErrorImag(R.mipmap.ic_page_empty);
  }

  /**
   * Builds the search component from the host activity's component, with FragmentModule2 bound to
   * this fragment, then injects this fragment, which fills presenter.
   */
  @Override public void setupComponent(ActivityComponent activityComponent) {
    SearchComponentImpl.newBuilder()
        .inject(activityComponent)
        .setModule(new FragmentModule2(this))
        .build()
        .inject(this);
  }

  @Override public int getContentLayoutId() {
    return R.layout.fragment_search_task;
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    refreshLayout3 = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    tasks = new ArrayList<>();
  }

  @Override public void initAnimations(Bundle savedInstanceState) {
    super.initAnimations(savedInstanceState);
    refreshLayout3.setRefreshHeader(new ClassicsHeader(context));
    // Starting at page 0 makes the first response replace the results and set the layout.
    this.page = 0;
  }

  @Override public void onLoadmore(RefreshLayout refreshLayout) {
    // The base call runs first; the request then uses page as it stands afterwards, with the same
    // keyword.
    super.onLoadmore(refreshLayout);
    requestSearch(keyword);
  }

  @Override public void onRefresh(RefreshLayout refreshLayout) {
    super.onRefresh(refreshLayout);
    this.page = 0;
    // With no keyword there is nothing to reload, so the empty layout is shown at once and no
    // request is sent.
    if (TextUtils.isEmpty(keyword)){
      refreshLayout3.setVisibility(View.GONE);
      recyclerView.setVisibility(View.GONE);
      emptyLayout.setVisibility(View.VISIBLE);
      emptyLayout.setErrorType(EmptyLayout.NODATA);
      emptyLayout.setErrorMessage("暂无数据");
      emptyLayout.setErrorImag(R.mipmap.ic_page_empty);
      return;
    }
    requestSearch(keyword);
  }

  @Override public void showLoading() {

  }

  @Override public void hideLoading() {
    // Ends both the refresh and the load-more animation, whichever one is running.
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadmore();
  }

  @Override public void killMyself() {

  }

  @Override protected RecyclerView.ItemDecoration createItemDecoration() {
    return null;
  }

  @Override protected BaseQuickAdapter createAdapter() {
    // The role code picks the row adapter once, when the base fragment creates it: codes 0 and 1
    // have their own adapters, and code 9 and every other code share TaskMainAdapter.
    int role = WEApplication.instance.getUserRole().getCode();
    if (role == 0){
      adapter = new CommonTaskMainAdapter(R.layout.recycle_item_common_task_main, null);
    }else if (role == 1){
      adapter = new CountySearchAdapter(R.layout.recycle_item_search_task, null);
    } else if (role == 9){
      adapter = new TaskMainAdapter(R.layout.recycle_item_task_main, null);
    } else {
      adapter = new TaskMainAdapter(R.layout.recycle_item_task_main, null);
    }
    return adapter;
  }

  private void requestSearch(String key){
    // TextUtils.isEmpty is true for both null and "", so neither sends a request.
    if (TextUtils.isEmpty(key)){
      return;
    }
    // Requests the page currently held in page, with order type 0 and the given keyword.
    ReqTaskParamBean bean = new ReqTaskParamBean();
    bean.setPage_index(page);
    bean.setOrder_type(0);
    bean.setKeyword(key);
    presenter.requestDispatchedTasks(bean);
  }

  /**
   * Page 0 starts from an empty list; a failed or empty response adds nothing.
   */
  @Override public void showDispatchedTasks(BaseResult<List<Dispatched_tasks>> result) {
    // Both indicators are stopped first, so they end even when the response failed or is empty.
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadmore();
    // The null check covers a response that arrives before initViews has created the list.
    if (page == 0 && tasks!= null) {
      tasks.clear();
    }
    if (result == null || result.getError_code()!=0||result.getData() == null
        || result.getData().size() <= 0){
      //无数据时不更新列表
    }else {
      // tasks accumulates every page since page 0, and the adapter shows them all.
      tasks.addAll(result.getData());
      adapter.replaceData(tasks);
    }
    // Visibility is decided only for the first page, and later pages leave the layout as it is.
    // For example, page 0 with 3 results shows the list, and page 0 with none shows the empty
    // layout.
    if (this.page == 0) {
      //先把总布局显示
      if(tasks != null && tasks.size()>0){
        refreshLayout3.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
      }else {
        refreshLayout3.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(EmptyLayout.NODATA);
        emptyLayout.setErrorMessage("暂无数据");
        emptyLayout.setErrorImag(R.mipmap.ic_page_empty);
      }
    }

  }
}
