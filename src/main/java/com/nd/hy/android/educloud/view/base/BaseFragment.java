/*
 * Base for the screens' fragments. The subclass names a layout, onCreateView inflates it and
 * ButterKnife injects the views, afterCreate runs once the activity exists, and onDestroyView
 * clears the injected fields. postAction hands work to the host, which must be a BaseActivity.
 */
package com.nd.hy.android.educloud.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nd.hy.android.hermes.frame.action.Action;
import com.nd.hy.android.hermes.frame.action.RequestCallback;

import java.util.concurrent.atomic.AtomicInteger;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    private static final AtomicInteger LOADER_ID = new AtomicInteger();

    protected static int genLoaderId() {
        // The counter is process-wide and starts at 1, so each call gives an id not handed out
        // before.
        return LOADER_ID.incrementAndGet();
    }

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        afterCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    protected <T> void postAction(Action<T> action, RequestCallback<T> callback) {
        ((BaseActivity) getActivity()).postAction(action, callback);
    }

    protected void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
