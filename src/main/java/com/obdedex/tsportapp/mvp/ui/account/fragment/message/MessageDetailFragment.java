/*
 * Shows one message in full, as a header line plus one of four detail sections picked by message
 * type. A task id must be set with setTaskId before initAnimations runs; the injected presenter
 * then loads the message and calls back onMessageLoaded. That callback stores the entity and binds
 * it: the icon and the visible section follow the type (3 task, 4 score, 5 opinion, 6 notice), and
 * the click handlers open task detail, score records or a web page. The section views come from
 * the layout through the field bindings.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.component.DaggerMessageDetailComponent;
import com.obdedex.tsportapp.di.module.MessageDetailModule;
import com.obdedex.tsportapp.mvp.contract.MessageContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MessageEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.NotificationEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.OpinionsBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.ScoreEntity;
import com.obdedex.tsportapp.mvp.presenter.MessagePresenter;
import com.obdedex.tsportapp.mvp.ui.account.activity.ScoreRecordListActivity;
import com.obdedex.tsportapp.mvp.ui.account.fragment.adapter.OpinionAttachmentAdapter;
import com.obdedex.tsportapp.mvp.ui.account.fragment.adapter.OpinionLinkAdapter;
import com.obdedex.tsportapp.mvp.ui.task.activity.CommonTaskDetailActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.TaskDetailActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.WebActivity;
import com.obdedex.tsportapp.mvp.ui.util.TimeFormatter;
import com.obdedex.tsportapp.mvp.ui.widget.DividerItemDecoration2;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.utils.ToastUtils;

import net.dravator.wpy.R;

public class MessageDetailFragment extends BaseFragment<MessagePresenter> implements MessageContract.View2 {

    @BindView(R.id.tvMessageTitle)
    TextView tvMessageTitle;
    @BindView(R.id.tvMessageTime)
    TextView tvMessageTime;
    @BindView(R.id.llTagLayout)
    LinearLayout llTagLayout;
    @BindView(R.id.tvTaskTitle)
    TextView tvTaskTitle;
    @BindView(R.id.tvTaskContent)
    TextView tvTaskContent;
    @BindView(R.id.tvTaskDetail)
    TextView tvTaskDetail;
    @BindView(R.id.tvTaskLink)
    TextView tvTaskLink;
    @BindView(R.id.llTaskLayout)
    LinearLayout llTaskLayout;
    @BindView(R.id.recyclerViewOpinion)
    RecyclerView recyclerViewOpinion;
    @BindView(R.id.llOpinionLayout)
    LinearLayout llOpinionLayout;
    @BindView(R.id.tvScoreContent)
    TextView tvScoreContent;
    @BindView(R.id.tvLookTaskDetail)
    TextView tvLookTaskDetail;
    @BindView(R.id.tvLookScoreDetail)
    TextView tvLookScoreDetail;
    @BindView(R.id.llScoreLayout)
    LinearLayout llScoreLayout;
    @BindView(R.id.tvNoticeTitle)
    TextView tvNoticeTitle;
    @BindView(R.id.tvNoticeContent)
    TextView tvNoticeContent;
    @BindView(R.id.recyclerViewNotice)
    RecyclerView recyclerViewNotice;
    @BindView(R.id.llNoticeLayout)
    LinearLayout llNoticeLayout;

    /**
     * Keeps the most recently loaded entity and is written only when a load succeeds.
     */
    private MessageEntity message;
    /**
     * -1 means no task id has been given, and then no load is started.
     */
    private long taskId = -1;

    public static MessageDetailFragment newInstance() {
        return new MessageDetailFragment();
    }

    /**
     * Must be called before initAnimations, because that is the only place the id is read.
     */
    public void setTaskId(long taskId){
        this.taskId = taskId;
    }

    /**
     * Builds the Dagger component around a MessageDetailModule that wraps this fragment as the
     * view, and injects the presenter that initAnimations uses.
     */
    @Override
    public void setupComponent(ActivityComponent appComponent) {
        DaggerMessageDetailComponent.builder()
                .initialize(appComponent)
                .messageDetailModule(new MessageDetailModule(this))
                .build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    /**
     * Loading starts here, not in initViews, so it depends on the id stored by setTaskId.
     */
    @Override
    public void initAnimations(Bundle savedInstanceState) {
        if (taskId != -1) {
            presenter.loadMessage(taskId);
        }
    }

    /**
     * Inflates a header that holds the opinion title, content and link list, and puts it above the
     * attachment list in recyclerViewOpinion. This way the text and the files scroll as one list.
     */
    private void bindOpinion(OpinionsBean bean) {
        View headView = LayoutInflater.from(context).inflate(
                R.layout.head_message_deteal_opinion, null);
        TextView tvTitle = (TextView) headView.findViewById(R.id.tvOpinionTitle);
        TextView tvContent = (TextView) headView.findViewById(R.id.tvOpinionContent);
        RecyclerView links = (RecyclerView) headView.findViewById(R.id.recyclerViewLink);
        tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        tvContent.setText(TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent());
        // The link list is shown only when the opinion has at least one URL; a null or empty list
        // hides it.
        if (bean.getUrls() != null && bean.getUrls().size() > 0) {
            links.setVisibility(View.VISIBLE);
            LinearLayoutManager linkLayoutManager = new LinearLayoutManager(context);
            linkLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            links.setLayoutManager(linkLayoutManager);
            OpinionLinkAdapter linkAdapter = new OpinionLinkAdapter(R.layout.recycle_item_link, bean.getUrls());
            links.setAdapter(linkAdapter);
        } else {
            links.setVisibility(View.GONE);
        }

        recyclerViewOpinion.setVisibility(View.VISIBLE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewOpinion.setLayoutManager(mLayoutManager);
        recyclerViewOpinion.addItemDecoration(new DividerItemDecoration2(context, LinearLayoutManager
                .VERTICAL, getResources().getColor(R.color.divide_color), 0.5f));
        // The attachment adapter gets bean.getFiles() as it is, and the header is added after the
        // adapter is set so that it sits above those rows.
        OpinionAttachmentAdapter adapter = new OpinionAttachmentAdapter(R.layout
                .recycle_item_opinion_attachment, bean.getFiles());
        recyclerViewOpinion.setAdapter(adapter);
        adapter.addHeaderView(headView);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Binds only when the result is present and its error code is 0; any other code leaves the
     * screen and the stored message unchanged.
     */
    @Override
    public void onMessageLoaded(BaseResult<MessageEntity> data) {
        if (data != null && data.getError_code() == 0) {
            message = data.getData();
            bindMessage(message);
        }
    }

    /**
     * The type picks the icon and which of the four section layouts is shown. The layouts are
     * toggled only when that type's nested object is non-null, so a type-3 message without a task
     * keeps the earlier visibility. After the branch, the title and time are always set.
     */
    private void bindMessage(MessageEntity item) {
        if (item == null) {
            return;
        }
        ImageSpan imgSpan = null;

        SpannableString spannableString = new android.text.SpannableString("icon ");
        // The task is read before the branch because the score section (type 4) also uses it for
        // its task-detail link.
        final Dispatched_tasks task = item.getTask();
        if (item.getType() == 3) {
            imgSpan = new ImageSpan(context, R.mipmap.ic_task_tag);
            if (task != null) {
                llTaskLayout.setVisibility(View.VISIBLE);
                llOpinionLayout.setVisibility(View.GONE);
                llScoreLayout.setVisibility(View.GONE);
                llNoticeLayout.setVisibility(View.GONE);
                tvTaskTitle.setText(TextUtils.isEmpty(task.getTitle()) ? "" : task.getTitle());
                tvTaskContent.setText(TextUtils.isEmpty(task.getDescription()) ? "" : task.getDescription());
                // The link view is both hidden and disabled when the URL is empty, so it cannot be
                // clicked.
                if (!TextUtils.isEmpty(task.getUrl())) {
                    tvTaskLink.setVisibility(View.VISIBLE);
                    tvTaskLink.setEnabled(true);
                } else {
                    tvTaskLink.setVisibility(View.GONE);
                    tvTaskLink.setEnabled(false);
                }

                // Detail visibility is switched on for a non-zero id but is not switched off here
                // for a zero id.
                if (task.getId() != 0) {
                    tvTaskDetail.setVisibility(View.VISIBLE);
                }
                // Roles 9 and 1 open TaskDetailActivity with the parent id, or -1 when there is
                // none; role 0 opens CommonTaskDetailActivity; any other role does nothing.
                tvTaskDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (WEApplication.instance.getUserRole().getRole() == 9) {
                            openTaskDetail(task.getId(), task.getParent_id() != null ? task.getParent_id().intValue() : -1);
                        } else if (WEApplication.instance.getUserRole().getRole() == 1) {
                            openTaskDetail(task.getId(), task.getParent_id() != null ? task.getParent_id().intValue() : -1);
                        } else if (WEApplication.instance.getUserRole().getRole() == 0) {
                            openCommonTaskDetail(task.getId());
                        }
                    }
                });

                tvTaskLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The URL is checked again at click time; an empty URL shows a toast
                        // instead of opening the page.
                        if (task != null && !TextUtils.isEmpty(task.getUrl())) {
                            openWebLink(task.getUrl());
                        } else {
                            ToastUtils.showToast("链接地址为空");
                        }
                    }
                });
            }
        } else if (item.getType() == 4) {
            imgSpan = new ImageSpan(context, R.mipmap.ic_integral_tag);

            ScoreEntity score = item.getScore();
            if (score != null) {
                llTaskLayout.setVisibility(View.GONE);
                llOpinionLayout.setVisibility(View.GONE);
                llScoreLayout.setVisibility(View.VISIBLE);
                llNoticeLayout.setVisibility(View.GONE);
                // There are three cases: empty content hides the view; content without both a "$"
                // and a "}" is shown as plain text; otherwise the two placeholders are replaced.
                String scoreContent = score.getContent();
                if (TextUtils.isEmpty(scoreContent)) {
                    tvScoreContent.setVisibility(View.GONE);
                } else if (scoreContent.indexOf("$") < 0 || scoreContent.indexOf("}") < 0) {
                    tvScoreContent.setText(scoreContent);
                } else {
                    // A null changed or new score becomes an empty string, so its red span covers
                    // zero characters.
                    String oldScore = "";
                    String newScore = "";
                    if (score.getChanged_score() != null) {
                        oldScore = "" + score.getChanged_score();
                    }
                    if (score.getNew_score() != null) {
                        newScore = "" + score.getNew_score();
                    }
                    // the content holds two placeholders ending in "}"; each is replaced by a red score
                    int oldStart = scoreContent.indexOf("$");
                    int oldEnd = scoreContent.indexOf("}");
                    int newStart = scoreContent.lastIndexOf("$");
                    int newEnd = scoreContent.lastIndexOf("}");
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    // Math.max keeps the end index at 0 or above when "$" is the first character.
                    ssb.append(scoreContent.substring(0, Math.max(0, oldStart - 1)));
                    SpannableString colorOld = new SpannableString(oldScore);
                    colorOld.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), 0, oldScore.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(colorOld);
                    ssb.append(scoreContent.substring(oldEnd + 1, newStart - 1));

                    SpannableString colorNew = new SpannableString(newScore);
                    colorNew.setSpan(new ForegroundColorSpan(Color
                            .parseColor("#ff0000")), 0, newScore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(colorNew);

                    ssb.append(scoreContent.substring(newEnd + 1));
                    tvScoreContent.setText(ssb);
                }

                // The task-detail link is shown only when the message also carries a task, and
                // that is what keeps the click handler below from running on a null task.
                if (task != null) {
                    tvLookTaskDetail.setVisibility(View.VISIBLE);
                } else {
                    tvLookTaskDetail.setVisibility(View.GONE);
                }
                tvLookTaskDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (WEApplication.instance.getUserRole().getRole() == 9) {
                            openTaskDetail(task.getId(), task.getParent_id() != null ? task.getParent_id().intValue() : -1);
                        } else if (WEApplication.instance.getUserRole().getRole() == 1) {
                            openTaskDetail(task.getId(), task.getParent_id() != null ? task.getParent_id().intValue() : -1);
                        } else if (WEApplication.instance.getUserRole().getRole() == 0) {
                            openCommonTaskDetail(task.getId());
                        }
                    }
                });
                tvLookScoreDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openScoreRecordList();
                    }
                });
            }
        } else if (item.getType() == 5) {
            imgSpan = new ImageSpan(context, R.mipmap.ic_opinion_tag);

            // Opinion messages hand their whole section to bindOpinion, including the attachment
            // list and its header.
            OpinionsBean opinion = item.getOpinion();
            if (opinion != null) {
                llTaskLayout.setVisibility(View.GONE);
                llOpinionLayout.setVisibility(View.VISIBLE);
                llScoreLayout.setVisibility(View.GONE);
                llNoticeLayout.setVisibility(View.GONE);
                bindOpinion(opinion);
            }
        } else if (item.getType() == 6) {
            imgSpan = new ImageSpan(context, R.mipmap.ic_notice_tag);

            NotificationEntity notice = item.getNotice();
            if (notice != null) {
                llTaskLayout.setVisibility(View.GONE);
                llOpinionLayout.setVisibility(View.GONE);
                llScoreLayout.setVisibility(View.GONE);
                llNoticeLayout.setVisibility(View.VISIBLE);
                tvNoticeTitle.setText(TextUtils.isEmpty(notice.getTitle()) ? "" : notice.getTitle());
                tvNoticeContent.setText(TextUtils.isEmpty(notice.getContent()) ? "" : notice.getContent());
                // Notice attachments reuse the opinion attachment adapter and row layout; with no
                // files the list is hidden.
                if (notice.getFiles() != null && notice.getFiles().size() > 0) {
                    recyclerViewNotice.setVisibility(View.VISIBLE);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerViewNotice.setLayoutManager(mLayoutManager);
                    recyclerViewNotice.addItemDecoration(new DividerItemDecoration2(context, LinearLayoutManager
                            .VERTICAL, getResources().getColor(R.color.divide_color), 0.5f));
                    OpinionAttachmentAdapter adapter = new OpinionAttachmentAdapter(R.layout
                            .recycle_item_opinion_attachment, notice.getFiles());
                    recyclerViewNotice.setAdapter(adapter);
                } else {
                    recyclerViewNotice.setVisibility(View.GONE);
                }
            }
        }

        // When the type was outside 3 to 6, imgSpan is still null at this point.
        spannableString.setSpan(imgSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMessageTitle.setText(spannableString);
        // As in the list row, the content is appended after the icon placeholder rather than
        // replacing it.
        tvMessageTitle.append(TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
        String createTime = TimeFormatter.getInstance().formatHourMinute(item.getCreate_time());
        tvMessageTime.setText(createTime);
    }

    private void openScoreRecordList() {
        Intent intent = new Intent();
        intent.setClass(context, ScoreRecordListActivity.class);
        startActivity(intent);
    }

    /**
     * The receiving activity reads the extras "taskId" and "parentId", where -1 means there is no
     * parent.
     */
    private void openTaskDetail(long taskId, long parentId) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TaskDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("parentId", parentId);
        startActivity(intent);
    }

    private void openCommonTaskDetail(long taskId) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CommonTaskDetailActivity.class);
        intent.putExtra("taskId", taskId);
        startActivity(intent);
    }

    /**
     * The activity is started through the context, not the fragment, and the URL is passed as the
     * "link" extra.
     */
    private void openWebLink(String link) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra("link", link);
        context.startActivity(intent);
    }
}
