/*
 * Declares an unread-message pair: a paged fetch returning BaseResult_exMessageUnread for
 * showUnreadMessages, and a generic BaseReqParam request whose untyped BaseResult goes to
 * showResult.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exMessageUnread;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface UnreadMessageContract {

    interface UnreadMessageView extends IView {

        void showResult(BaseResult result);

        void showUnreadMessages(BaseResult_exMessageUnread result);

    }

    interface UnreadMessageModel extends IModel {

        /**
         * Returns the extended result type rather than a BaseResult of a list, so the matching
         * view method takes that type too.
         */
        Observable<BaseResult_exMessageUnread> fetchUnreadMessages(int pageNumber, int pageSize);

        Observable<BaseResult>sendRequest(BaseReqParam baseReqParam);

    }
}
