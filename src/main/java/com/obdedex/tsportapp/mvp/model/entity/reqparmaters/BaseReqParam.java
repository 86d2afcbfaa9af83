/*
 * Base class of all request bodies. Subclasses add fields and inherit createRequesBody, which
 * turns them into a form-encoded OkHttp body.
 */
package com.obdedex.tsportapp.mvp.model.entity.reqparmaters;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Base of the request beans. Declares no fields: only the fields of the concrete subclass are
 * sent (see RequestBeanTool).
 */
public class BaseReqParam {

    /**
     * Parsed once and shared by every bean. Its utf-8 charset is what RequestBody.create uses to
     * encode the form string, so non-ASCII text is sent as UTF-8.
     */
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /**
     * The bean as a form-encoded body, e.g. "a=1&b=2".
     */
    public RequestBody createRequesBody() {
        return RequestBody.create(FORM, RequestBeanTool.obj2FormStr(this));
    }
}
