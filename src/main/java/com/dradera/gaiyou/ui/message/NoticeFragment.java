package com.dradera.gaiyou.ui.message;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.enumclass.SenderStatus;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.api.ApiHelper;
import com.dradera.gaiyou.model.MessageBean;
import com.dradera.gaiyou.ui.common.LazyLoadListFragment;
import com.dradera.gaiyou.ui.message.adapter.MessageAdapter;
import com.dradera.gaiyou.utils.LoginUtil;

import java.util.HashMap;
import java.util.Map;

public class NoticeFragment extends LazyLoadListFragment {
    private MessageAdapter adapter;
    private boolean showLoading = true;
    private int currentPage = 1;
    private Map<String, Object> requestParams = new HashMap<>();

    public static NoticeFragment newInstance() {
        NoticeFragment fragment = new NoticeFragment();
        return fragment;
    }

    @Override
    public void initStickyHeader() {
        adapter = new MessageAdapter(appCompatActivity);
        adapter.setCategory("notice_key");
        recyclerView.setAdapter(adapter);
        loadNotices();
        if (LoginUtil.isLogin()) {
            loadUnreadCount();
        }
    }

    private void loadNotices() {
        requestParams.put("currentPage", currentPage);
        requestParams.put("pageSize", 5);
        requestParams.put("msgShowType", 1);
        BaseApiHelper.Builder builder = null;
        if (showLoading) {
            builder = new BaseApiHelper.Builder().addLoadingLayouts(loadingLayout);
        }
        ApiHelper.enqueueWithBuilder(new BusinessHandler<MessageBean>(this) {

            @Override
            public void onSuccess(String flowNo, MessageBean messageBean) {
                refreshLayout.setRefreshing(false);
                if (loadingMore) {
                    adapter.getItems().clear();
                }
                if (currentPage == 1 && messageBean.totalSize == 0) {
                    loadingLayout.showEmpty("暂无通知", R.drawable.ic_none_notice);
                } else {
                    if (messageBean.messageDtos != null && messageBean.messageDtos.size() > 0) {
                        adapter.getItems().addAll(messageBean.messageDtos);
                        if (adapter.getItems().size() >= messageBean.totalSize) {
                            recyclerView.showNoMore();
                        } else {
                            recyclerView.showLoadMore();
                        }

                    } else {
                        recyclerView.showNoMore();
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(HttpResult result) {
                showMessage(result.getMessage());
                refreshLayout.setRefreshing(false);
                if (!loadingMore && currentPage > 1) {
                    currentPage--;
                }
                if (result.getStatus() == SenderStatus.PARSE_ERROR) {
                    loadingLayout.showEmpty("暂无通知", R.drawable.ic_none_notice);
                }

            }
        }, ApiHelper.getUserApi().getMessageList(requestParams), builder);

    }

    /**
     * 获取未读消息
     */
    private void loadUnreadCount() {
        Map<String, Object> mapUnread = new HashMap<>();
        mapUnread.put("msgShowType", "1");
        ApiHelper.enqueue(new BusinessHandler() {
            @Override
            public void onSuccess(String flowNo, Object bean) {

            }

            @Override
            public void onFail(HttpResult result) {

            }
        }, ApiHelper.getUserApi().getUnreadCount(mapUnread));
    }

    private void resetPaging() {
        showLoading = false;
        loadingMore = true;
        currentPage = 1;
    }

    @Override
    public void onLoadNextPage() {
        showLoading = false;
        loadingMore = false;
        currentPage++;
        recyclerView.showLoadMore();
        loadNotices();
    }


    @Override
    public void onRefresh() {
        resetPaging();
        loadNotices();
    }
}
