package com.obdedex.tsportapp.mvp.model.entity.realbean;

import java.io.Serializable;

/**
 * Envelope of every server answer: {"error_code":0,"error_msg":"","data":...}. error_code 0 is
 * success, 4 an expired session.
 */
public class BaseResult<T> implements Serializable {

    private int error_code;

    private String error_msg;

    private T data;

    public boolean isSuccess() {
        return error_code == 0;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
