/*
 * Shows the user's messages in a paged list inside a SmartRefreshLayout. Pull-to-refresh resets
 * page to 1 before loadMsg fetches it, while load-more fetches the current page and appends the
 * rows. Tapping a message posts a read request with its id and, on success, reloads from page 1.
 * page is the shared state: loadMsg reads it to decide whether to clear msgBeans and advances it
 * after a full page.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torberel.cashier.R;
import com.torberel.cashier.http.JsonCallback;
import com.torberel.cashier.http.model.BaseResponse;
import com.torberel.cashier.mvp.model.main.MsgListBean;
import com.torberel.cashier.ui.adapter.MsgAdapter;
import com.torberel.cashier.utils.ToastUitl;

import java.util.ArrayList;

public class MsgListDialog extends BaseDialog {


    @BindView(R.id.msg_listview)
    RecyclerView msgListview;
    MsgAdapter msgAdapter;
    /**
     * Created in onCreate and shared with MsgAdapter; loadMsg changes it in place so the adapter
     * sees each update.
     */
    ArrayList<MsgListBean.DataBean> msgBeans;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request; while it is 1, the next successful result replaces the list.
     */
    int page = 1;
    /**
     * Threshold used to decide whether more pages exist; the request itself sends only page.
     */
    int size = 20;
    /**
     * Context handed to each JsonCallback in readMsg and loadMsg.
     */
    Context context;
    @BindView(R.id.not_msg)
    TextView notMsg;

    public MsgListDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_msglist);
        ButterKnife.bind(this);

        msgBeans = new ArrayList<>();
        msgAdapter = new MsgAdapter(R.layout.item_msg, msgBeans);
        msgListview.setAdapter(msgAdapter);
        msgListview.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more does not reset page, so it requests the page that the last full result
                // advanced to.
                loadMsg();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadMsg();
            }
        });
        // autoRefresh fires the refresh listener, so the first load goes through the page = 1
        // path.
        refreshLayout.autoRefresh();

        msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes msgBeans directly because the adapter was given this same list.
                readMsg(msgBeans.get(position).getId());
            }
        });
    }

    /**
     * Marks a message read; after success, the whole list reloads from page 1 instead of updating
     * the single row.
     */
    public void readMsg(int id) {
        OkGo.<BaseResponse>post("https://api.shop.example/api/retail/user/readMessage")
                .params("id", id)
                .execute(new JsonCallback<BaseResponse>(context) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse> response) {
                        page=1;
                        loadMsg();
                    }
                });
    }

    public void loadMsg() {
        OkGo.<BaseResponse<MsgListBean>>post("https://api.shop.example/api/retail/user/messagesList")
                .params("page", page)
                .execute(new JsonCallback<BaseResponse<MsgListBean>>(context, false) {
                    @Override
                    public void onSuccessCallback(Response<BaseResponse<MsgListBean>> response) {
                        // Clearing only on page 1 makes a refresh replace the list while load-more
                        // appends to it: after a refresh of 20 rows, a load-more returning 5
                        // leaves 25.
                        if (page == 1) {
                            msgBeans.clear();
                        }
                        // A full page (20 or more rows) moves page on for the next load-more and
                        // turns load-more on again. A shorter page turns load-more off: 20 rows
                        // gives page 2, 7 rows keeps page and stops paging.
                        if (response.body().data.getData().size() >= size) {
                            page++;
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // Both finish calls run on every reply because the same callback serves
                        // refresh and load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        msgBeans.addAll(response.body().data.getData());
                        // Exactly one of the list and the notMsg text is visible: an empty
                        // msgBeans hides the RecyclerView and shows notMsg.
                        msgListview.setVisibility(msgBeans.size() == 0 ? View.GONE : View.VISIBLE);
                        notMsg.setVisibility(msgBeans.size() == 0 ? View.VISIBLE : View.GONE);
                        msgAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<BaseResponse<MsgListBean>> response) {
                        // On error the exception message is toasted and both spinners stop; page
                        // and msgBeans stay unchanged, so a retry requests the same page.
                        super.onError(response);
                        ToastUitl.show(response.getException().getMessage());
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

}
