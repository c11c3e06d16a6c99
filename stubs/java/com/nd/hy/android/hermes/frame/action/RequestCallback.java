// Stand-in for the hermes framework's RequestCallback: the result of an Action, on the main thread.
package com.nd.hy.android.hermes.frame.action;

public interface RequestCallback<T> {

    void onSuccess(T t);

    void onFail(ErrorType error);

    interface ErrorType {
        String getMessage();
    }

    enum ErrorTypeEnum implements ErrorType {
        CONNECTION("网络连接失败，请检查网络"),
        CUSTOM("数据获取失败");

        private final String message;

        ErrorTypeEnum(String message) {
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
