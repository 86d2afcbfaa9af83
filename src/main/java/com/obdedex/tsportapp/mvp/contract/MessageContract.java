package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MessageEntity;
import com.dravator.xinhuasdk.d.c_2;
import com.dravator.xinhuasdk.d.e;

import io.reactivex.Observable;

public interface MessageContract {
    interface View2 extends e {
    void onMessageLoaded(BaseResult<MessageEntity> result);
}

    interface Model extends c_2 {
    /**
     * Fetches one message by id, not a page of messages.
     */
    Observable<BaseResult<MessageEntity>> fetchMessage(long messageId);
}
}
