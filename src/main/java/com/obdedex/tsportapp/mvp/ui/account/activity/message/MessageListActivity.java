/*
 * Message-center screen that hosts MessageListFragment under a toolbar with a title, back icon and
 * a "全部标记已读" right text. Tapping that text asks the fragment to mark all messages read, and
 * setRightTextColor lets other code recolor it. Both tvRight and the toolbar are set by the
 * generated binder before initViews uses them.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity.message;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.obdedex.tsportapp.mvp.ui.account.fragment.message.MessageListFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

/**
 * 描述：信息列表
 */

public class MessageListActivity extends HBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    /**
     * Bound with a click handler to onViewClicked by the generated binder.
     */
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(mToolBar);
        setTitle("消息中心");
        // The text is set here in code, overriding any text the layout gives the view.
        tvRight.setText("全部标记已读");
        // No icon on the right: the text keeps no room for one, clear of the title.
        tvRight.setPadding(tvRight.getPaddingLeft(), 0, tvRight.getPaddingLeft(), 0);
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        currentFragment = findFragment(MessageListFragment.class.getName());
        // Reuses a fragment found by its class-name tag so recreation does not add a second list.
        if (currentFragment == null) {
            addFragment(R.id.fragment_message_list,MessageListFragment.newInstance(), MessageListFragment.class.getName());
        }

    }

    /**
     * Reached through the binder's debouncing listener, so only tv_right clicks arrive here.
     */
    @OnClick(R.id.tv_right)
    void onViewClicked(View view) {
        switch (view.getId()) {
            // Relies on initFragment having set currentFragment to a MessageListFragment; the cast
            // fails otherwise.
            case R.id.tv_right:
                ((MessageListFragment)currentFragment).requestMarkAllRead();
                break;
            default:
                break;
        }
    }

    /**
     * Touches only the text color; tvRight is null after unbind, so call only while views are
     * bound.
     */
    public void setRightTextColor(int color){
        tvRight.setTextColor(color);
    }
}
