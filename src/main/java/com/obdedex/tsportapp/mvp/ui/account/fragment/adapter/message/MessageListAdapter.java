/*
 * Adapts a list of MessageEntity objects into rows for a list view. For each row it puts a type
 * icon and the message text into the title view, greys the title by read state, and fills the time
 * view with the creation time formatted to hour and minute.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment.adapter.message;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MessageEntity;
import com.obdedex.tsportapp.mvp.ui.util.TimeFormatter;

import java.util.List;

import net.dravator.wpy.R;

/**
 * The adapter is untyped, so every item it holds is expected to be a MessageEntity.
 */
public class MessageListAdapter extends BaseQuickAdapter {

    /**
     * The base adapter calls this for each visible row; the cast throws ClassCastException if any
     * other type was put in the data list.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        renderMessage(helper, (MessageEntity) item);
    }

    public MessageListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * A null item leaves the recycled row showing whatever it showed before.
     */
    protected void renderMessage(BaseViewHolder helper, MessageEntity item) {
        if (item == null) {
            return;
        }
        TextView textView = helper.getView(R.id.tvMessageTitle);
        // The four-character "icon" is covered by the image span, and the trailing space keeps the
        // content from touching the icon.
        SpannableString spannableString = new android.text.SpannableString("icon ");
        ImageSpan imgSpan = null;
        // Types 3 to 6 each pick a tag drawable; any other type leaves imgSpan null.
        if (item.getType() == 3) {
            imgSpan = new ImageSpan(mContext, R.mipmap.ic_task_tag);
        } else if (item.getType() == 4){
            imgSpan = new ImageSpan(mContext, R.mipmap.ic_integral_tag);
        } else if (item.getType() == 5){
            imgSpan = new ImageSpan(mContext, R.mipmap.ic_opinion_tag);
        } else if (item.getType() == 6){
            imgSpan = new ImageSpan(mContext, R.mipmap.ic_notice_tag);
        }
        // the type icon replaces the "icon" placeholder text
        spannableString.setSpan(imgSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);

        // append adds the content after the icon prefix rather than replacing it, and null or
        // empty content becomes "".
        textView.append(TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
        // A read flag of 1 gives the lighter gray_999, and every other value gives gray_666.
        if (item.getRead_flag() == 1) {
            textView.setTextColor(mContext.getResources().getColor(R.color.gray_999));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.gray_666));
        }
        String createTime = TimeFormatter.getInstance().formatHourMinute(item.getCreate_time());
        helper.setText(R.id.tvMessageTime, createTime);
    }
}
