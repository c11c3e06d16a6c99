// Stand-in for the hermes framework's Action: one unit of work run off the main thread.
package com.nd.hy.android.hermes.frame.action;

public interface Action<T> {
    T execute() throws Exception;
}
