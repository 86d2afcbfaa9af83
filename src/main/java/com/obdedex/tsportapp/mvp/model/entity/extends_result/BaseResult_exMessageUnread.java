package com.obdedex.tsportapp.mvp.model.entity.extends_result;

import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MessageEntity;
import java.util.List;

/**
 * A page of messages.
 */
public class BaseResult_exMessageUnread extends BaseResult<List<MessageEntity>> {

}
