package com.nd.hy.android.educloud.base;

import com.nd.hy.android.educloud.exception.BizException;

/**
 * The envelope of every server answer: code 0 means success, anything else carries a message.
 */
public class BaseEntry<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void throwExceptionIfError() throws BizException {
        if (code != 0) {
            throw new BizException(code, message);
        }
    }
}
