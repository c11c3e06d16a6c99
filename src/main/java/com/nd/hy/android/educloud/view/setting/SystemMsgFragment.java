/*
 * Shows the signed-in user's system messages in a pull-to-refresh list, pages through them from
 * the server, and routes a tapped message to the screen for its type. Rows reach the list only
 * through onUpdate, fed by a database loader filtered to the current user and project. The remote
 * request's success callback only records the server's total count and clears the loading
 * indicators. The total count, the loaded list and mIndex together decide when another page is
 * fetched and when the footer reads "no more data". A tap first marks the message read, then
 * switches on its type code, often fetching details before starting the destination screen.
 */
package com.nd.hy.android.educloud.view.setting;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.hy.android.commons.view.adapter.BaseVHListAdapter;
import com.nd.hy.android.commons.view.adapter.ViewHolder;
import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.action.GetArticleDetailAction;
import com.nd.hy.android.educloud.action.GetMessageListAction;
import com.nd.hy.android.educloud.action.GetPlanInfoAction;
import com.nd.hy.android.educloud.action.GetQuizInfoAction;
import com.nd.hy.android.educloud.action.SetMessageReadAction;
import com.nd.hy.android.educloud.base.Config;
import com.nd.hy.android.educloud.constants.BundleKey;
import com.nd.hy.android.educloud.model.LearningTask;
import com.nd.hy.android.educloud.model.Message;
import com.nd.hy.android.educloud.model.MessageInfo;
import com.nd.hy.android.educloud.model.Plan;
import com.nd.hy.android.educloud.model.QuizInfo;
import com.nd.hy.android.educloud.service.auth.AuthProvider;
import com.nd.hy.android.educloud.util.TimeFormat;
import com.nd.hy.android.educloud.view.base.BaseFragment;
import com.nd.hy.android.educloud.view.main.BeautifulHometownActivity;
import com.nd.hy.android.educloud.view.main.ContainerActivity;
import com.nd.hy.android.educloud.view.main.HomeArticleDetailActivity;
import com.nd.hy.android.educloud.view.main.MenuFragmentTag;
import com.nd.hy.android.educloud.view.main.TaskDetailActivity;
import com.nd.hy.android.hermes.frame.action.RequestCallback;
import com.nd.hy.android.hermes.frame.loader.BasicListLoader;
import com.nd.hy.android.hermes.frame.loader.IUpdateListener;
import com.nd.hy.android.hermes.frame.loader.util.ProviderCriteria;

import java.util.List;

public class SystemMsgFragment extends BaseFragment implements IUpdateListener<List<Message>>, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {

    @InjectView(R.id.plv_contents)
    PullToRefreshListView mPlvContents;
    @InjectView(R.id.pb_empty_loader)
    ProgressBar mPbEmptyLoader;
    @InjectView(R.id.tv_empty)
    TextView mTvEmpty;
    @InjectView(R.id.vg_empty_container)
    RelativeLayout mVgEmptyContainer;
    private static final int SIZE = 20;  //分页大小
    private int mIndex = 0;              //分页索引
    private List<Message> messageList;   //消息list
    /**
     * Stays 0 until a server response carries a count; a failed or empty response leaves the last
     * value in place.
     */
    private int totalCount;              //消息总数
    private BaseVHListAdapter<Message> mAdapter;   //适配器
    /**
     * 学习计划提醒
     */
    public static final int MSG_TYPE_STUDY_PLAN = 1;
    /**
     * 学习任务提醒
     */
    public static final int MSG_TYPE_STUDY_TASK  = 2;
    /**
     * 党建工作
     */
    public static final int MSG_TYPE_PARTY_WORK  = 3;
    /**
     * 讨论反馈，个人时间轴，标题消息已经回复
     */
    public static final int MSG_TYPE_DISCUS_REPLY_TITLE = 4;
    /**
     * 讨论反馈，个人时间轴，回复
     */
    public static final int MSG_TYPE_DISCUS_REPLY = 5;
    /**
     * cms已回复评论
     */
    public static final int MSG_TYPE_CMS_REPLY = 6;

    /**
     * 我要美家乡，培育美丽乡风
     */
    public static final int MSG_TYPE_BEAUTIFUL_RECOMMENDATION_REPLY = 7;

    /**
     * 评论党务工作等文章的回复
     */
    public static final int MSG_TYPE_PARTY_WORK_COMMENT             = 8;

    private TextView mFootContent;       //加载列表底部提示
    private ProgressBar mLoading;        //加载列表底部进度条
    private RelativeLayout mFooterView;  //底部视图
    /**
     * Kept static, so every instance of this fragment uses the same loader id; restarting under it
     * replaces the earlier loader.
     */
    private static final int MESSAGE_LOADER_ID = genLoaderId();

    /**
     * Requests the next page when the user stops scrolling at the last row, as long as fewer rows
     * are held than the server reported.
     */
    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The footer row is counted in getCount, so the check passes once the footer or the
            // last message is in view.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && view.getLastVisiblePosition() == view.getCount() - 1) {
                // The next page index is the loaded row count divided by SIZE, rounded down. With 40
                // rows it is 2. With 25 rows it is 25 / 20 = 1, so the partial page is asked for
                // again and filled.
                mIndex = mAdapter.getCount() / SIZE;
                // Once the list size equals totalCount, no request goes out and the footer keeps
                // whatever hideFooter last set.
                if (messageList.size() < totalCount) {
                    showFooterLoading();
                    startRefresh();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    public static SystemMsgFragment newInstance() {
        return new SystemMsgFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The list and adapter are built first because onUpdate from the loader writes into the
        // adapter; the local rows then show while the first page is fetched.
        bindListView();
        initLocalData();
        remoteData();
    }

    private void bindListView() {
        mTvEmpty.setText("暂无消息公告");
        mTvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_msg_empty, 0, 0);
        mPlvContents.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPlvContents.setEmptyView(mVgEmptyContainer);  //设置无数据时
        // The adapter starts from messageList as it stands here; the real rows arrive later
        // through setData in onUpdate.
        mAdapter = new BaseVHListAdapter<Message>(getActivity(), messageList) {
            @Override
            protected View newView(int position) {
                return mInflater.inflate(R.layout.list_item_messge, null);
            }

            @Override
            protected ViewHolder<Message> newViewHolder(int position) {
                return new MessageHolder();
            }

            @Override
            protected int getHolderTag() {
                return R.id.tag_holder;
            }
        };
        //增加加载更多时的底部视图
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.include_footer_view, null);
        mFooterView = (RelativeLayout) footerView.findViewById(R.id.footer_view);
        mLoading = (ProgressBar) footerView.findViewById(R.id.pb_foot_loader);
        mFootContent = (TextView) footerView.findViewById(R.id.tv_foot_message);

        // Added with selectable set to false, so tapping the footer does not reach onItemClick.
        mPlvContents.getRefreshableView().addFooterView(footerView, null, false);
        mPlvContents.setAdapter(mAdapter);
        mPlvContents.setOnItemClickListener(this);
        mPlvContents.setOnRefreshListener(this);
        mPlvContents.setOnScrollListener(onScrollListener);
        mPlvContents.setOnItemClickListener(this);
    }


    private void startRefresh() {
        // The pull header's "last updated" label is set to the current date and time, abbreviated,
        // before the fetch starts.
        String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        mPlvContents.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新：" + label);
        remoteData();
    }

    /**
     * 加载数据库数据
     */
    private void initLocalData() {
        // Only rows whose userId matches the signed-in user and whose projectId matches the app id
        // are selected.
        ProviderCriteria criteria = new ProviderCriteria("userId", AuthProvider.INSTANCE.getUserId())
                .addEq("projectId", Config.APP_ID);
        BasicListLoader<Message> messageLoader = new BasicListLoader<>(Message.class, this);
        messageLoader.setSelection(criteria.getWhereClause(), criteria.getWhereParams());
        getLoaderManager().restartLoader(MESSAGE_LOADER_ID, null, messageLoader);
    }

    /**
     * 加载网络数据
     */
    private void remoteData() {
        showLoading();
        // Fetches page mIndex of SIZE rows; both callbacks end the pull-to-refresh animation and
        // hide the empty-view spinner and the footer.
        postAction(new GetMessageListAction(mIndex, SIZE), new RequestCallback<MessageInfo>() {
            @Override
            public void onSuccess(MessageInfo info) {
                mPlvContents.onRefreshComplete();
                if (info != null) {
                    // A null response keeps the previous total instead of resetting it.
                    totalCount = info.getTotalCount();
                }
                hideLoading();
                hideFooterLoading();
            }

            @Override
            public void onFail(ErrorType error) {
                mPlvContents.onRefreshComplete();
                hideLoading();
                hideFooterLoading();
                showMessage(error.getMessage());
            }
        });

    }

    private void showLoading() {
        mPbEmptyLoader.setVisibility(View.VISIBLE);
        mTvEmpty.setVisibility(View.GONE);
    }

    private void hideLoading() {
        mPbEmptyLoader.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * 加载底部提示
     */
    private void showFooterLoading() {
        mFootContent.setText(getResources().getString(R.string.mine_pic_loading));
        mLoading.setVisibility(View.VISIBLE);
        mFooterView.setVisibility(View.VISIBLE);
    }

    private void hideFooterLoading() {
        mFooterView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is taken as one ahead of messageList, so position 1 maps to the first
        // message.
        Message msg = messageList.get(position - 1);
        // 更新未读状态
        readMessage(msg);
        // Each case matches one of the MSG_TYPE constants above; any other type is marked read but
        // opens nothing.
        switch (msg.getType()) {
            case MSG_TYPE_STUDY_PLAN:
                postAction(new GetPlanInfoAction(msg.getObjectId()), new RequestCallback<Plan>() {
                    @Override
                    public void onSuccess(Plan plan) {
                        if (plan == null) {
                            showMessage(RequestCallback.ErrorTypeEnum.CUSTOM.getMessage());
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(BundleKey.PLAN_INFO, plan);
                            ContainerActivity.start(getActivity(), MenuFragmentTag.MyLearnTaskFragment, bundle);
                        }
                    }

                    @Override
                    public void onFail(ErrorType error) {
                        showMessage(error.getMessage());
                    }
                });
                break;
            case MSG_TYPE_STUDY_TASK:
                LearningTask task = new LearningTask();
                task.setDecription(msg.getData().getDescription());
                task.setTaskId(msg.getObjectId());
                task.setTitle(msg.getData().getTaskTitle());
                task.setExamId(msg.getData().getExamId());
                Bundle bundle = new Bundle();

                // Task type 1 opens the exam detail in TaskDetailActivity; every other type opens
                // the plain task detail in ContainerActivity, both with the same task bundle.
                if (1 == msg.getData().getTaskType()) {
                    bundle.putSerializable(BundleKey.TASK_INFO, task);
                    TaskDetailActivity.start(getActivity(), MenuFragmentTag.ExamDetailFragment, bundle);
                } else {
                    bundle.putSerializable(BundleKey.TASK_INFO, task);
                    ContainerActivity.start(getActivity(), MenuFragmentTag.TaskDetailFragment, bundle);
                }

                break;
            case MSG_TYPE_PARTY_WORK:
                jump2ArticleDetail(msg.getObjectId(), false);
                break;

            case MSG_TYPE_DISCUS_REPLY_TITLE:
            case MSG_TYPE_DISCUS_REPLY:
                doReplyJump(msg);
                break;

            case MSG_TYPE_CMS_REPLY:
                doCmsDetailJump(msg, true);
                break;

            case MSG_TYPE_BEAUTIFUL_RECOMMENDATION_REPLY:
                doBeautifulJump(msg, true);
                break;
            case MSG_TYPE_PARTY_WORK_COMMENT:
                // When the message carries no data, article id 0 is requested.
                int articleId = 0;
                if(msg.getData() != null){
                    articleId = msg.getData().getArticleId();
                }
                jump2ArticleDetail(articleId, true);
                break;
            default:
                break;
        }
    }


    /**
     * 跳转到党务工作文章详情
     */
    private void jump2ArticleDetail(final int articleId, final boolean comment) {
        // The article is fetched first only to learn whether it still exists; its body is not put
        // in the bundle. A null body shows the custom error and opens nothing.
        postAction(new GetArticleDetailAction(articleId), new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (s == null) {
                    showMessage(RequestCallback.ErrorTypeEnum.CUSTOM.getMessage());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt(BundleKey.KEY_ARTICLE_ID, articleId);
                    bundle.putBoolean("is_delete", false);
                    bundle.putBoolean("is_comment", comment);
                    ContainerActivity.start(getActivity(), MenuFragmentTag.PartyWorkDetailFragment, bundle);
                }
            }

            @Override
            public void onFail(ErrorType error) {
                // A connection error only shows a message; any other failure opens the detail page
                // with is_delete set to true and no is_comment flag.
                if (error == RequestCallback.ErrorTypeEnum.CONNECTION) {
                    showMessage(error.getMessage());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt(BundleKey.KEY_ARTICLE_ID, articleId);
                    bundle.putBoolean("is_delete", true);
                    ContainerActivity.start(getActivity(), MenuFragmentTag.PartyWorkDetailFragment, bundle);
                }
            }
        });
    }

    /**
     * 跳转cms详情(MSG_TYPE_CMS_REPLY)
     * @param msg
     * @param comment
     */
    private void doCmsDetailJump(Message msg, boolean comment) {

        Bundle bundle = new Bundle();
        // Without extra data the comment page for the message's objectId is opened, with comment
        // type 2 and the deleted-comment flag set.
        if(msg.getData() == null){
            int articleId = msg.getObjectId();
            bundle.putInt(BundleKey.COMMENT_TYPE, 2);
            bundle.putInt(BundleKey.CONTENT_ID, articleId);
            bundle.putBoolean(BundleKey.IS_DEL_COMMENT, true);
            //话题评论页面
            ContainerActivity.start(getActivity(), MenuFragmentTag.ArticleCommentFragment, bundle);

        }else{
            int articleId;
            // The only caller passes true, so with data present the article id always comes from
            // the message data.
            if(comment){  //如果点击进入评论页面
                articleId = msg.getData().getArticleId();
            }else{  //其它
                articleId = msg.getObjectId();
            }
            bundle.putInt(BundleKey.KEY_ARTICLE_ID, articleId);
            bundle.putBoolean("is_comment", comment);
            ContainerActivity.start(getActivity(), MenuFragmentTag.CommonArticleDetailFragment, bundle);
        }


    }

    private void doBeautifulJump(Message msg, boolean comment) {
        if (msg != null) {
            Bundle bundle = new Bundle();
            // Set on all paths, so the target screen receives it whether it is the comment page,
            // the article detail or the hometown page.
            bundle.putBoolean(BundleKey.KEY_NEW_TASK, true);
            if (msg.getData() == null) {
                int articleId = msg.getObjectId();
                bundle.putInt(BundleKey.COMMENT_TYPE, 2);
                bundle.putInt(BundleKey.CONTENT_ID, articleId);
                bundle.putBoolean(BundleKey.IS_DEL_COMMENT, true);
                //话题评论页面
                ContainerActivity.start(getActivity(), MenuFragmentTag.ArticleCommentFragment, bundle);
            } else {
                int articleId;
                if (comment) {  //如果点击进入评论页面
                    articleId = msg.getData().getArticleId();
                } else {  //其它
                    articleId = msg.getObjectId();
                }
                // The target is picked by objectId, not by the chosen articleId; for example
                // objectId 0 with data present opens the hometown page, whose bundle carries only
                // the new-task flag.
                if (msg.getObjectId() > 0) {
                    bundle.putInt(BundleKey.KEY_ARTICLE_ID, articleId);
                    bundle.putBoolean("is_comment", comment);
                    HomeArticleDetailActivity.start(getContext(), MenuFragmentTag.HomeArticleDetailFragment, bundle);
                } else {
                    //跳转我要美家乡
                    BeautifulHometownActivity.start(getContext(), MenuFragmentTag.BeautifulHometownActivity, bundle);
                }
            }
        }
    }

    /**
     * 更新已读状态
     *
     * @param message
     */
    private void readMessage(final Message message) {
        // 状态 1 表示已读
        if (message.getStatus() != 1) {
            // Only the server is told; the local status of the row is not changed here, and
            // success is ignored while failure shows the error text.
            postAction(new SetMessageReadAction(message.getMsgId()), new RequestCallback<Integer>() {
                @Override
                public void onSuccess(Integer o) {
                }

                @Override
                public void onFail(ErrorType error) {
                    showMessage(error.getMessage());
                }
            });
        }
    }

    /**
     * 跳转讨论反馈
     *
     * @param msg 消息
     */
    private void doReplyJump(Message msg) {
        // Reads the quiz id from the message data, so this path expects getData to be present for
        // both discussion reply types.
        postAction(new GetQuizInfoAction(msg.getData().getQuizId()), new RequestCallback<QuizInfo>() {
            @Override
            public void onSuccess(QuizInfo quizInfo) {
                if (quizInfo == null) {
                    // A null quiz is reported with the connection error message rather than the
                    // custom one.
                    showMessage(RequestCallback.ErrorTypeEnum.CONNECTION.getMessage());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(BundleKey.QUIZ_INFO, quizInfo);
                    ContainerActivity.start(getActivity(), MenuFragmentTag.QuizDetailFragment, bundle);
                }
            }

            @Override
            public void onFail(ErrorType error) {
                if (error == RequestCallback.ErrorTypeEnum.CONNECTION) {
                    showMessage(error.getMessage());
                } else {
                    // Non-connection failures still open the quiz detail screen, passing a null
                    // bundle.
                    ContainerActivity.start(getActivity(), MenuFragmentTag.QuizDetailFragment, null);
                }
            }
        });
    }

    @Override
    public void onUpdate(List<Message> messages) {
        // A null list is ignored, keeping the rows already shown; otherwise the new list replaces
        // the old one and the footer state is worked out again.
        if (messages != null) {
            messageList = messages;
            mAdapter.setData(messageList);
            mAdapter.notifyDataSetChanged();
            hideFooter();
        }
    }

    /**
     * 隐藏底部提示
     */
    private void hideFooter() {
        // Runs 200 ms later, giving the list time to lay out the new rows, and does nothing if the
        // fragment has no activity by then.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (getActivity() != null) {
                    // With every message loaded and a non-zero total, the footer stays visible
                    // without its spinner and reads "no more data"; a total of 0 hides it.
                    if (messageList.size() == totalCount && totalCount != 0) {
                        mFooterView.setVisibility(View.VISIBLE);
                        mLoading.setVisibility(View.GONE);
                        mFootContent.setText(getResources().getString(R.string.no_more_data));
                    } else {
                        mFooterView.setVisibility(View.GONE);
                    }
                    // Counts visible list rows; headers and footers are taken off so the result is
                    // the number of messages on screen.
                    int itemsOnScreen = mPlvContents.getRefreshableView().getLastVisiblePosition()
                            - mPlvContents.getRefreshableView().getFirstVisiblePosition() + 1;
                    int headerFooterSum = mPlvContents.getRefreshableView().getHeaderViewsCount()
                            + mPlvContents.getRefreshableView().getFooterViewsCount();
                    // When all messages fit on one screen, the footer is hidden even if it just
                    // said "no more data"; for example 7 visible rows with 2 header and footer
                    // views and totalCount 5 hides it.
                    if (itemsOnScreen - headerFooterSum == totalCount) {
                        mFooterView.setVisibility(View.GONE);
                    }
                }
            }
        }, 200);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull from the top always restarts paging at the first page.
        mIndex = 0;
        startRefresh();
    }

    class MessageHolder implements ViewHolder<Message> {
        @InjectView(R.id.iv_status)
        ImageView mIvStatus;
        @InjectView(R.id.tv_content)
        TextView mTvContent;
        @InjectView(R.id.tv_time)
        TextView mTvTime;

        @Override
        public void onBindView(View view) {
            // Binds the row's views to this holder's fields each time a new row view is created.
            ButterKnife.inject(this, view);
        }

        @Override
        public void populateView(int position, Message item) {
            // 状态 0 表示未读
            mIvStatus.setVisibility((item.getStatus() == 0) ? View.VISIBLE : View.GONE);
            mTvContent.setText(item.getTitle());
            mTvTime.setText(TimeFormat.format(item.getCreateTime()));
        }
    }
}
