/*
 * Runs a blocking Action for screens. postAction executes it on a shared cached thread pool and
 * posts the outcome back through a main-looper Handler, so callbacks may touch views. toErrorType
 * turns any caught exception into the ErrorType given to onFail.
 */
package com.nd.hy.android.educloud.view.base;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.nd.hy.android.educloud.exception.BizException;
import com.nd.hy.android.hermes.frame.action.Action;
import com.nd.hy.android.hermes.frame.action.RequestCallback;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit.RetrofitError;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * The pool is shared by all activities; a cached pool adds threads on demand, so actions don't
     * wait for each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs the action off the main thread and calls back on the main thread. A server that can't
     * be reached fails as CONNECTION; a BizException fails with the server's message.
     */
    public <T> void postAction(final Action<T> action, final RequestCallback<T> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = action.execute();
                    // The result is posted rather than delivered on the worker, so onSuccess runs
                    // on the main thread after execute has returned.
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(toErrorType(e));
                        }
                    });
                }
            }
        });
    }

    private static RequestCallback.ErrorType toErrorType(Exception e) {
        // A BizException is itself an ErrorType, so it is returned as is and keeps the server's
        // message.
        if (e instanceof BizException) {
            return (BizException) e;
        }
        // Any IOException, or a RetrofitError of kind NETWORK, counts as CONNECTION; HTTP and
        // conversion errors from Retrofit fall to CUSTOM.
        if (e instanceof IOException || e instanceof RetrofitError && ((RetrofitError) e).getKind() == RetrofitError.Kind.NETWORK) {
            return RequestCallback.ErrorTypeEnum.CONNECTION;
        }
        return RequestCallback.ErrorTypeEnum.CUSTOM;
    }
}
