/*
 * Lists credit signers from the presenter, filtered by the text of the name and phone search
 * fields, and lets the user create, edit or delete them. getCreditorList() is the one path that
 * loads data: the initial load, pull-to-refresh, the query and reset buttons, a saved dialog and a
 * finished delete all end in it. The presenter answers through showBookkeeperList(), which
 * replaces the contents of dataBeans and notifies the adapter that wraps that same list. The views
 * must be bound before initView() runs, and onDestroyView() releases them through unbinder.
 */
package com.torberel.cashier.ui.fragment.manager.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torberel.cashier.R;
import com.torberel.cashier.core.MvpFragment;
import com.torberel.cashier.mvp.model.manager.order.BookkeeperBean;
import com.torberel.cashier.mvp.presenter.manager.BookkeeperPresenter;
import com.torberel.cashier.mvp.view.manager.BookkeeperView;
import com.torberel.cashier.ui.adapter.manager.BookkeeperAdapter;
import com.torberel.cashier.ui.dialog.CreateBookkeeperDialog;
import com.torberel.cashier.ui.dialog.MsgDialog;
import com.torberel.cashier.ui.widget.DividerItemDecoration;
import com.torberel.cashier.utils.Callback;

import java.util.ArrayList;

/**
 * 描述:签单人
 */

public class BookkeeperFragment extends MvpFragment<BookkeeperView, BookkeeperPresenter> implements BookkeeperView {

    /**
     * Set in onCreateView and released in onDestroyView; views are usable only between those two
     * calls.
     */
    Unbinder unbinder;
    @BindView(R.id.btn_create)
    Button btnCreate;
    @BindView(R.id.name_search)
    EditText nameSearch;
    @BindView(R.id.phone_search)
    EditText phoneSearch;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.btn_query)
    Button btnQuery;
    @BindView(R.id.recyview)
    RecyclerView recyview;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.layout_not_content)
    LinearLayout layoutNotContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    BookkeeperAdapter adapter;
    /**
     * The adapter keeps this instance, so it is only cleared and refilled, never reassigned; a new
     * list would leave the adapter showing old rows.
     */
    ArrayList<BookkeeperBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Shared by the create and edit paths; whichever dialog was shown last is what the success
     * callbacks dismiss.
     */
    CreateBookkeeperDialog bookkeeperDialog;
    MsgDialog msgDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = getTitleLayout(inflater, R.layout.fragment_bookkeeper, "签单人列表");
        // Binding comes before initView(), which reads recyview, refreshLayout and the search
        // fields.
        unbinder = ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {

        adapter = new BookkeeperAdapter(R.layout.item_bookkeeper, dataBeans);
        recyview.setAdapter(adapter);
        recyview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyview.addItemDecoration(new DividerItemDecoration(getContext()));
        // Only pull-down refresh is active; the whole list arrives in one reply, so there is no
        // paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // A pull re-runs the query with the current search text; showBookkeeperList() ends
                // the refresh animation.
                getCreditorList();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Rows carry delete and edit buttons, told apart by the clicked child's id;
                    // any other child click does nothing.
                    case R.id.btn_del:
                        msgDialog = new MsgDialog(getContext(), "确定要删除该签单人的信息吗？", new Callback() {
                            @Override
                            public void success(Object data) {
                                // The row is looked up only when the user confirms, and its
                                // creditor id goes to the presenter, which reports back through
                                // delSuccess().
                                mvpPresenter.delCredit(dataBeans.get(position).getCreditorId());
                            }
                        });
                        msgDialog.show();
                        break;
                    case R.id.btn_edit:
                        // The edit dialog receives the row's bean; when it reports success the
                        // list reloads and the dialog is closed.
                        bookkeeperDialog = new CreateBookkeeperDialog(getContext(), dataBeans.get(position), new Callback() {
                            @Override
                            public void success(Object data) {
                                getCreditorList();
                                bookkeeperDialog.dismiss();
                            }
                        });
                        bookkeeperDialog.show();
                        break;
                }
            }
        });
        // The first load runs as soon as the view is built, with both search fields empty.
        getCreditorList();

    }

    private void getCreditorList() {
        // Empty fields are sent as empty strings.
        mvpPresenter.getCreditorList(nameSearch.getText().toString(), phoneSearch.getText().toString());
    }

    @Override
    protected BookkeeperPresenter createPresenter() {
        return new BookkeeperPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showBookkeeperList(BookkeeperBean bean) {
        // Called on every reply, including ones from button queries, where no refresh is running.
        refreshLayout.finishRefresh();
        // Clearing before adding makes each reply replace the list; an empty reply leaves the list
        // empty.
        dataBeans.clear();
        dataBeans.addAll(bean.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delSuccess() {
        getCreditorList();
    }

    @OnClick({R.id.btn_create, R.id.btn_reset, R.id.btn_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_create:
                bookkeeperDialog = new CreateBookkeeperDialog(getContext(), new Callback() {
                    @Override
                    public void success(Object data) {
                        getCreditorList();
                        bookkeeperDialog.dismiss();
                    }
                });
                bookkeeperDialog.show();
                break;
            case R.id.btn_reset:
                // Both filters are cleared before querying, so reset reloads the unfiltered list.
                nameSearch.setText("");
                phoneSearch.setText("");
                getCreditorList();
                break;
            case R.id.btn_query:
                getCreditorList();
                break;
        }
    }

}
