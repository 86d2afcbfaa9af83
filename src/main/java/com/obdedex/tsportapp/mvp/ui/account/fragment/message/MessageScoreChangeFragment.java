/*
 * Shows a score-change message with links to score and task details, with its views bound from
 * fragment_message_score_change. Clicks on the two links arrive at one handler, but only the task
 * link does anything, and only once a task is held.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.ui.task.activity.TaskDetailActivity;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

import net.dravator.wpy.R;

public class MessageScoreChangeFragment extends BaseFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvLookScoreDetail)
    TextView tvLookScoreDetail;
    @BindView(R.id.tvLookTaskDetail)
    TextView tvLookTaskDetail;

    /**
     * When this is null, a click on the task-detail link does nothing.
     */
    private Dispatched_tasks task;

    @Override
    public void setupComponent(ActivityComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_score_change;
    }

    /**
     * Both ids reach this handler; the score-detail id falls to default and does nothing.
     */
    @OnClick({R.id.tvLookTaskDetail, R.id.tvLookScoreDetail})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLookTaskDetail:
                if (task != null) {
                    // A null parent id is passed as -1.
                    openTaskDetail(task.getId(), task.getParent_id() == null ? -1 : task.getParent_id().intValue());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the ids as "taskId" and "parentId" extras, as MessageDetailFragment does for the same
     * activity.
     */
    private void openTaskDetail(long taskId, long parentId) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TaskDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("parentId", parentId);
        startActivity(intent);
    }

}
