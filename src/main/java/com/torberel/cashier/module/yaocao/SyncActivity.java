/*
 * Lists purchase orders for an account within a date range and lets the user confirm one of them
 * into stock. initView sets today as both ends of the range and takes the account from preferences
 * or from an input dialog, then wires the two lists and the buttons. getData loads the orders and
 * saves the account only after a non-null reply, then selects the first order and loads its goods.
 * Selecting a row or confirming an order keeps purchaseOrderBean, the confirm button and the goods
 * list in step, and every date change, account entry or confirm reloads through getData.
 */
package com.torberel.cashier.module.yaocao;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torberel.cashier.R;
import com.torberel.cashier.core.BaseActivity;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.yaocao.PurchaseOrderBean;
import com.torberel.cashier.ui.adapter.SyncAdapter;
import com.torberel.cashier.ui.adapter.SyncItemAdapter;
import com.torberel.cashier.ui.dialog.DateRangeDialog;
import com.torberel.cashier.ui.dialog.InputDialog;
import com.torberel.cashier.ui.dialog.MsgDialog;
import com.torberel.cashier.ui.widget.DividerItemDecoration;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.DateTimeUtil;
import com.torberel.cashier.utils.SPUtil;
import com.torberel.cashier.utils.ToastUitl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SyncActivity extends BaseActivity {

    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.base_title)
    TextView baseTitle;
    @BindView(R.id.btn_date)
    TextView btnDate;
    @BindView(R.id.goods_list)
    RecyclerView goodsList;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Replaced in initView by the stored account before any request is sent; getData and
     * confirmUpload both read this field, so a newly typed account takes effect for both.
     */
    String account = "100200300400";
    SyncAdapter adapter;
    /**
     * Cleared and refilled in place rather than reassigned, because adapter is built with this
     * reference and only redraws on notifyDataSetChanged.
     */
    ArrayList<PurchaseOrderBean> dataBeans = new ArrayList<>();
    ArrayList<PurchaseOrderBean.GoodsBean> goodsBeans = new ArrayList<>();
    /**
     * Both hold dates as yyyy-MM-dd; dates from the range dialog are converted to this form before
     * they are stored.
     */
    String start_time, end_time;
    DateRangeDialog dateRangeDialog;
    /**
     * The order whose goods are shown and which the confirm button acts on; null until a load or a
     * tap selects one, and null again after a load with no orders.
     */
    PurchaseOrderBean purchaseOrderBean;
    SyncItemAdapter syncItemAdapter;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.layout_not_content)
    LinearLayout layoutNotContent;

    /**
     * Reassigned on every prompt, including the re-prompt in getData, so it always refers to the
     * latest account dialog.
     */
    InputDialog inputDialog;
    MsgDialog msgDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Both ends start at the same day, so the first load covers today only.
        start_time = DateTimeUtil.formatDateTime(new Date(), "yyyy-MM-dd");
        end_time = DateTimeUtil.formatDateTime(new Date(), "yyyy-MM-dd");
        btnDate.setText(start_time + " -- " + end_time);

        // Holds the account saved after an earlier successful load; when it is empty the user must
        // type one before any order request is made.
        account = SPUtil.getInstance().getString("yaocao_account");
        if (account.isEmpty()) {
            inputDialog = new InputDialog(SyncActivity.this, "请输入新商贸账号", new Callback<String>() {
                @Override
                public void success(String enteredAccount) {
                    account = enteredAccount;
                    getData();
                }
            });
            inputDialog.show();
            // Limits the typed account to 16 characters.
            inputDialog.edView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        } else {
            getData();
        }
        dateRangeDialog = new DateRangeDialog(this, new Callback<HashMap<String, String>>() {
            @Override
            public void success(HashMap<String, String> range) {
                // Replacing each dot with a dash turns the dialog's dotted dates into the
                // yyyy-MM-dd form set up above; the label is then updated and the order list
                // reloaded for the new range.
                start_time = range.get("start_date").replace(".", "-");
                end_time = range.get("end_date").replace(".", "-");
                btnDate.setText(start_time + " -- " + end_time);
                getData();
            }
        });

        baseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        adapter = new SyncAdapter(R.layout.item_sync, dataBeans);
        recy.setAdapter(adapter);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.addItemDecoration(new DividerItemDecoration(this));
        syncItemAdapter = new SyncItemAdapter(R.layout.item_sync_goods, goodsBeans);
        goodsList.setAdapter(syncItemAdapter);
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        goodsList.addItemDecoration(new DividerItemDecoration(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The button follows the order's state: an order that is already confirmed
                // disables the button and turns it grey, otherwise it is enabled in the primary
                // colour.
                purchaseOrderBean = dataBeans.get(position);
                btnConfirm.setEnabled(!purchaseOrderBean.isHas_confirm());
                btnConfirm.setText(purchaseOrderBean.isHas_confirm() ? "该订单已入库" : "确定入库");
                btnConfirm.setBackgroundResource(purchaseOrderBean.isHas_confirm() ? R.color.font_content : R.color.colorPrimary);
                // Goods are fetched with the account saved in preferences, not with the account
                // field; the result replaces the goods list, and the empty-content layout shows
                // only when no goods come back.
                CommonController.getInstance(mContext).getOrderGoods(SPUtil.getInstance().getString("yaocao_account"), purchaseOrderBean.getOrderNo(), new Callback<ArrayList<PurchaseOrderBean.GoodsBean>>() {
                    @Override
                    public void success(ArrayList<PurchaseOrderBean.GoodsBean> goods) {
                        goodsBeans.clear();
                        goodsBeans.addAll(goods);
                        syncItemAdapter.notifyDataSetChanged();
                        layoutNotContent.setVisibility(goodsBeans.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
                // mark only the clicked order as selected
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The flags change in a posted task, so they are reset and redrawn after
                        // this click handler returns rather than during it.
                        for (int i = 0; i < dataBeans.size(); i++) {
                            dataBeans.get(i).setSel(false);
                        }
                        dataBeans.get(position).setSel(true);
                        SyncActivity.this.adapter.notifyDataSetChanged();
                    }
                });

            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // purchaseOrderBean is null until a load selects the first order or the user taps
                // a row, and again after a load with no orders.
                if (purchaseOrderBean == null) {
                    ToastUitl.show("请选择需要入库的订单");
                    return;
                }

                // Confirms the selected order for the current account. On success the order list
                // reloads, the button is locked in its confirmed state, and a notice dialog
                // appears that dismisses itself from its own callback.
                CommonController.getInstance(SyncActivity.this).confirmUpload(account, purchaseOrderBean.getOrderNo(), new Callback() {
                    @Override
                    public void success(Object o) {
                        getData();
                        btnConfirm.setEnabled(false);
                        btnConfirm.setText("该订单已入库");
                        btnConfirm.setBackgroundResource(R.color.font_content);
                        msgDialog = new MsgDialog(SyncActivity.this, "该订单的商品已入库！", "新商品存放商品仓库，销售价格默认为0.01元，请先设置好商品价格和分类，再上架销售。", new Callback() {
                            @Override
                            public void success(Object o) {
                                msgDialog.dismiss();
                            }
                        });
                        msgDialog.show();
                    }
                });
            }
        });

        btnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateRangeDialog.show();
            }
        });
    }

    /**
     * Requests orders for account between start_time and end_time. A null reply counts as a bad
     * account and opens the prompt again; any other reply stores the account and replaces the
     * order list.
     */
    private void getData() {
        CommonController.getInstance(this).purchaseOrder(account, start_time, end_time, new Callback<ArrayList<PurchaseOrderBean>>() {
            @Override
            public void success(ArrayList<PurchaseOrderBean> data) {
                // A null reply, unlike an empty list, means the request failed for this account:
                // nothing is saved, and both lists keep their previous contents.
                if (data == null) {
                    // the account seems invalid: ask for it again
                    inputDialog = new InputDialog(SyncActivity.this, "请输入新商贸账号", new Callback<String>() {
                        @Override
                        public void success(String enteredAccount) {
                            account = enteredAccount;
                            getData();
                        }
                    });
                    inputDialog.show();
                    inputDialog.edView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                    ToastUitl.show("获取数据异常，请尝试重新输入账号或联系客服");
                    return;
                } else {
                    // Saving only here means the stored account is one that has returned order
                    // data at least once.
                    SPUtil.getInstance().putString("yaocao_account", account);
                }
                dataBeans.clear();
                dataBeans.addAll(data);
                adapter.notifyDataSetChanged();
                // The first order becomes the selection, so the button and the goods list reflect
                // it without a tap; for example, three returned orders select index 0 and load
                // that order's goods.
                if (dataBeans.size() > 0) {
                    purchaseOrderBean = dataBeans.get(0);
                    purchaseOrderBean.setSel(true);
                    btnConfirm.setEnabled(!purchaseOrderBean.isHas_confirm());
                    btnConfirm.setText(purchaseOrderBean.isHas_confirm() ? "该订单已入库" : "确定入库");
                    btnConfirm.setBackgroundResource(purchaseOrderBean.isHas_confirm() ? R.color.font_content : R.color.colorPrimary);
                    CommonController.getInstance(mContext).getOrderGoods(SPUtil.getInstance().getString("yaocao_account"), purchaseOrderBean.getOrderNo(), new Callback<ArrayList<PurchaseOrderBean.GoodsBean>>() {
                        @Override
                        public void success(ArrayList<PurchaseOrderBean.GoodsBean> goods) {
                            goodsBeans.clear();
                            goodsBeans.addAll(goods);
                            syncItemAdapter.notifyDataSetChanged();
                            layoutNotContent.setVisibility(goodsBeans.size() == 0 ? View.VISIBLE : View.GONE);

                        }
                    });
                } else {
                    // No order in the range: nothing stays selected, and no goods show.
                    purchaseOrderBean = null;
                    goodsBeans.clear();
                    syncItemAdapter.notifyDataSetChanged();
                    layoutNotContent.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
