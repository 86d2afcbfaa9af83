/*
 * Shows a paged list of score records loaded through the presenter in pages of 10. The page
 * counter, the adapter and the refresh layout come from the base list fragment. A refresh resets
 * the page to 0, and showScores replaces the list on page 0 and appends on later pages. The
 * total-score label is taken from the first record of the first page, and an empty first page
 * shows the no-data layout instead.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obdedex.tsportapp.component.ScoreRecordListComponentImpl;
import com.obdedex.tsportapp.di.module.ScoreRecordModule;
import com.obdedex.tsportapp.mvp.contract.ScoreContract;
import com.obdedex.tsportapp.mvp.presenter.ScorePresenter;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.ScoreEntity;
import com.obdedex.tsportapp.mvp.ui.account.fragment.adapter.ScoreRecordListAdapter;
import com.dravator.xinhuasdk.base.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.dravator.wpy.R;

/**
 * @describe 积分记录
 */
public class ScoreRecordListFragment extends BaseRecyclerFragment<ScorePresenter>
        implements ScoreContract.ScoreView {

    @BindView(R.id.tv_total_score)
    TextView tv_total_score;

    public static ScoreRecordListFragment newInstance() {
        ScoreRecordListFragment fragment = new ScoreRecordListFragment();
        return fragment;
    }

    @Override
    public void setupComponent(ActivityComponent appComponent) {

        ScoreRecordListComponentImpl.builder().setAppComponent(appComponent).setScoreRecordModule(new ScoreRecordModule(this)).build().inject(this);

    }

    private void showEmptyState() {
        // Presets the empty layout's message and image; the layout may be absent, hence the null
        // check.
        if (emptyLayout != null) {
            emptyLayout.setErrorMessage("暂无数据");
            emptyLayout.setErrorImag(R.mipmap.ic_page_empty);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_score_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        showEmptyState();
    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        // The classic header draws the pull-to-refresh indicator, and autoRefresh starts a refresh
        // without the user pulling.
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.autoRefresh();

    }


    private void showTotalScore(Integer score){
        // The total shown is whatever number the first record carries.
        tv_total_score.setText("截止目前积分总分:"+score);
    }
    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new ScoreRecordListAdapter(new ArrayList<>());
        return adapter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both indicators are stopped, since either a refresh or a load-more may be running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Resetting to 0 makes showScores replace the list instead of appending.
        page = 0;
        presenter.loadScores(context, page, 10);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        super.onLoadmore(refreshlayout);
        // Requests the next page with the same size of 10. The page value decides in showScores
        // whether results are appended.
        presenter.loadScores(context, page, 10);

    }

    @Override
    public void showScores(BaseResult<List<ScoreEntity>> ret) {
        // Both indicators are stopped before the result is checked, so a failed load does not
        // leave a spinner running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

        // A null or unsuccessful result leaves the current list unchanged.
        if (ret == null || !ret.isSuccess()) {
            return;
        }
        if (page == 0) {
            if (ret.getData() != null && ret.getData().size() > 0) {
                List<ScoreEntity> data = ret.getData();
                adapter.setNewData(data);
                // The total comes from the first record's new_score, so it depends on the order
                // the server returns.
                showTotalScore(data.get(0).getNew_score());
            } else {
                // An empty first page shows the no-data layout with its own message and image.
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setNoDataContent("暂无积分");
                emptyLayout.setErrorType(EmptyLayout.NODATA);
                emptyLayout.setErrorImag(R.mipmap.ic_page_empty);
            }
        } else {
            // An empty later page adds nothing and leaves the list as it was.
            if (ret.getData() != null && ret.getData().size() > 0) {
                adapter.addData(ret.getData());
            }
        }

    }
}
