/*
 * Shows hometown article types in a plain list built in code. onCreate posts an action that
 * fetches the types off the main thread. On success it fills the list and wires taps to open
 * HomeAriticleListFragment in ContainerActivity, with the chosen type in the bundle. On failure a
 * toast shows the error's message and the list stays empty.
 */
package com.nd.hy.android.educloud.view.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.constants.BundleKey;
import com.nd.hy.android.educloud.model.HomeArticleType;
import com.nd.hy.android.educloud.service.biz.HometownService;
import com.nd.hy.android.hermes.frame.action.Action;
import com.nd.hy.android.hermes.frame.action.RequestCallback;

import java.util.List;

/**
 * 我要美家乡: the hometown article types; a tap opens that type's article list.
 */
public class BeautifulHometownActivity extends ContainerActivity {

    public static void start(Context context, MenuFragmentTag tag, Bundle bundle) {
        // This opens this activity, not ContainerActivity, through the shared start that puts the
        // tag and extras on the intent.
        start(context, BeautifulHometownActivity.class, tag, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.menu_hometown);
        final ListView list = new ListView(this);
        setContentView(list);
        postAction(new Action<List<HomeArticleType>>() {
            @Override
            public List<HomeArticleType> execute() throws Exception {
                return HometownService.getHomeArticleTypes();
            }
        }, new RequestCallback<List<HomeArticleType>>() {
            @Override
            public void onSuccess(final List<HomeArticleType> types) {
                // ArrayAdapter shows each type through its toString, since no text view id is
                // given.
                list.setAdapter(new ArrayAdapter<>(BeautifulHometownActivity.this, android.R.layout.simple_list_item_1, types));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle bundle = new Bundle();
                        // The type is passed as Serializable. The captured types list is the one
                        // the adapter shows, so the tapped position indexes it directly.
                        bundle.putSerializable(BundleKey.HOME_TYPE, types.get(position));
                        ContainerActivity.start(BeautifulHometownActivity.this, MenuFragmentTag.HomeAriticleListFragment, bundle);
                    }
                });
            }

            @Override
            public void onFail(ErrorType error) {
                Toast.makeText(BeautifulHometownActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
