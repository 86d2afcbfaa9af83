/*
 * Loads one message by its long id: fetchMessage emits BaseResult<MessageEntity>, the same type
 * onMessageLoaded takes, so a single message arrives rather than a list.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MessageEntity;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface MessageContract {
    interface View2 extends IView {
    void onMessageLoaded(BaseResult<MessageEntity> result);
}

    interface Model extends IModel {
    Observable<BaseResult<MessageEntity>> fetchMessage(long messageId);
}
}
