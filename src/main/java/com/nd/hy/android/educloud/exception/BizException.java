package com.nd.hy.android.educloud.exception;

import com.nd.hy.android.hermes.frame.action.RequestCallback;

/**
 * A server answer with a non-zero code. It reaches a RequestCallback as its own error type, so
 * onFail shows the server's message.
 */
public class BizException extends Exception implements RequestCallback.ErrorType {

    private final int code;

    public BizException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
