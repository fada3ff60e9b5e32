/*
 * Lists cashier orders page by page, shows the details of the chosen order, and lets the cashier
 * print that order or refund some of its goods. The refresh layout's refresh and load-more
 * listeners call the presenter with the shared filter fields and the page counter. showOrderList
 * appends the results and advances the page, and it asks for the first order's details while
 * nothing is selected yet. showOrderDetails stores the order and refills goodsListBeans, a list
 * that the sold-goods adapter and the refund adapter both hold. Refund mode swaps the order panel
 * for the refund panel; confirming sends the flagged lines, prints a refund ticket and reloads the
 * order.
 */
package com.torberel.cashier.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.core.MvpFragment;
import com.torberel.cashier.http.Config;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.OrderRefundTicketParam;
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.mvp.model.goods.OrderBean;
import com.torberel.cashier.mvp.model.goods.OrderDetailsBean;
import com.torberel.cashier.mvp.presenter.OrderPresenter;
import com.torberel.cashier.mvp.view.OrderView;
import com.torberel.cashier.ui.adapter.OrderAdapter;
import com.torberel.cashier.ui.adapter.RefundAdapter;
import com.torberel.cashier.ui.adapter.SoldGoodsAdapter;
import com.torberel.cashier.ui.dialog.DateRangeDialog;
import com.torberel.cashier.ui.dialog.OrderTypePopupWindow;
import com.torberel.cashier.ui.dialog.SettlementDialog;
import com.torberel.cashier.ui.widget.DividerItemDecoration;
import com.torberel.cashier.utils.ArithUtil;
import com.torberel.cashier.utils.ButtonUtils;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.DateTimeUtil;
import com.torberel.cashier.utils.SPUtil;
import com.torberel.cashier.utils.ToastUitl;
import com.dormevik.printer.sdk.ticket.param.Commodity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OrderFragment extends MvpFragment<OrderView, OrderPresenter> implements OrderView {


    @BindView(R.id.btn_search_no)
    TextView btnSearchNo;
    @BindView(R.id.btn_time)
    TextView btnTime;
    @BindView(R.id.btn_order_type)
    TextView btnOrderType;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_odd_change)
    TextView tvOddChange;
    @BindView(R.id.tv_user_pay_money)
    TextView tvUserPayMoney;
    @BindView(R.id.tv_erase_money)
    TextView tvEraseMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.tv_actual_money)
    TextView tvActualMoney;
    @BindView(R.id.goods_recy)
    RecyclerView goodsRecy;
    @BindView(R.id.recy_orders)
    RecyclerView recyOrders;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_search_no)
    EditText tvSearchNo;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    /**
     * Set in onCreateView and released in onDestroyView; unbinding nulls the bound view fields,
     * which the refund callback tests.
     */
    Unbinder unbinder;
    @BindView(R.id.btn_printing)
    Button btnPrinting;
    @BindView(R.id.recy_refund)
    RecyclerView recyRefund;
    @BindView(R.id.btn_refund)
    Button btnRefund;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_refund_num)
    TextView tvRefundNum;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.btn_refund_quest)
    Button btnRefundQuest;
    @BindView(R.id.layout_order)
    LinearLayout layoutOrder;
    @BindView(R.id.layout_refund)
    LinearLayout layoutRefund;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.tv_total_money_1)
    TextView tvTotalMoney1;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    OrderAdapter orderAdapter;
    SoldGoodsAdapter soldGoodsAdapter;
    /**
     * Backing list handed to OrderAdapter: cleared when page 1 arrives, appended to for later
     * pages.
     */
    ArrayList<OrderBean.DataBean> orderBeans = new ArrayList<>();
    OrderTypePopupWindow orderTypePopupWindow;
    DateRangeDialog dateRangeDialog;
    /**
     * Null until the first details arrive; printing and refunding refuse while it is null, and
     * showOrderList auto-selects only while it is null.
     */
    OrderDetailsBean orderDetailsBean;
    RefundAdapter refundAdapter;
    /**
     * Filters sent with every list request; order_no tracks the trimmed search text and time_range
     * has the form "start - end".
     */
    String order_no = "";
    String time_range = "";
    String pay_type = "";
    /**
     * Captured once in init, so reset keeps using the value read when the view was built.
     */
    String today = "";
    SettlementDialog settlementDialog;
    /**
     * Next page to request: set to 1 on refresh and advanced only when a full page arrives.
     */
    int page = 1;
    /**
     * Page size; a reply with fewer rows than this ends paging.
     */
    int size = 20;
    /**
     * Shared by soldGoodsAdapter and refundAdapter, so refilling it and notifying both adapters
     * updates both lists.
     */
    ArrayList<OrderDetailsBean.GoodsListBean> goodsListBeans = new ArrayList<>();
    int goodsNum = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_order, null);
        // Binding must come before init, which uses the bound views.
        unbinder = ButterKnife.bind(this, root);
        init();
        // The first page comes from a refresh, which joins the one reset() already started, so
        // page 1 is asked for once.
        refreshLayout.autoRefresh();
        return root;
    }

    private void init() {
        // Read before reset, which writes it into the time button and time_range.
        today = DateTimeUtil.getCurrentTime();

        // Runs before the TextWatcher is added, so clearing the search box here does not go
        // through the watcher; order_no is already "".
        reset();


        orderAdapter = new OrderAdapter(R.layout.item_order, orderBeans);
        orderAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyOrders.setAdapter(orderAdapter);

        recyOrders.addItemDecoration(new DividerItemDecoration(getContext()));
        recyOrders.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped row loads that order's details, and showOrderDetails redraws the panel.
                mvpPresenter.getOrderDetails(orderBeans.get(position).getOrder_no());
            }
        });
        recyOrders.addItemDecoration(new DividerItemDecoration(getActivity(), 0));

        // The Integer passed in is ignored; each call recomputes both totals over every flagged
        // line. Example: line A flagged with 2 at price 3.5 and line B with 1 at 10 give count 3
        // and money 2*3.5+10 = 17.0.
        refundAdapter = new RefundAdapter(R.layout.item_refund, goodsListBeans, new Callback<Integer>() {
            @Override
            public void success(Integer data) {
                int refundNum = 0;
                double refundMoney = 0;
                for (int i = 0; i < goodsListBeans.size(); i++) {
                    if (goodsListBeans.get(i).isIs_refund()) {
                        refundNum += goodsListBeans.get(i).getRefund_goods_num();
                        refundMoney = ArithUtil.add(refundMoney,
                                ArithUtil.mul(goodsListBeans.get(i).getRefund_goods_num(), goodsListBeans.get(i).getGoodsPrice()));
                    }
                }
                // The double is concatenated as it is, after the App.unit prefix.
                tvRefundMoney.setText(App.unit + refundMoney);
                tvRefundNum.setText(refundNum + "");
            }
        });
        recyRefund.setAdapter(refundAdapter);
        recyRefund.setLayoutManager(new LinearLayoutManager(getContext()));
        recyRefund.addItemDecoration(new DividerItemDecoration(getActivity(), 0));

        orderTypePopupWindow = new OrderTypePopupWindow(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the button label takes the picked item's text; pay_type and the list stay
                // as they are here.
                btnOrderType.setText(((TextView) v).getText());
                orderTypePopupWindow.dismiss();
            }
        });
        dateRangeDialog = new DateRangeDialog(getContext(), new Callback<HashMap<String, String>>() {
            @Override
            public void success(HashMap<String, String> data) {
                // Builds the same "start - end" form that reset uses, from the dialog's start_date
                // and end_date entries, then reloads page 1.
                time_range = data.get("start_date") + " - " + data.get("end_date");
                btnTime.setText(time_range);
                refreshLayout.autoRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses page as already advanced by showOrderList after the last full page.
                mvpPresenter.getOrderList(page, size, order_no, time_range, pay_type);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to 1 makes showOrderList clear the list before adding the reply.
                page = 1;
                mvpPresenter.getOrderList(page, size, order_no, time_range, pay_type);
            }
        });


        soldGoodsAdapter = new SoldGoodsAdapter(R.layout.item_order_goods, goodsListBeans);
        goodsRecy.setAdapter(soldGoodsAdapter);
        goodsRecy.setLayoutManager(new LinearLayoutManager(getContext()));

        tvSearchNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility follows the untrimmed text while order_no is trimmed, so a box of
                // spaces shows the clear button yet sends "".
                if (s.toString().isEmpty()) {
                    btnClear.setVisibility(View.GONE);
                } else {
                    btnClear.setVisibility(View.VISIBLE);
                }
                // Typing only updates the filter; the list reloads on the search button or on
                // another refresh.
                order_no = s.toString().trim();
            }
        });

    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_back, R.id.btn_clear, R.id.btn_reset, R.id.btn_order_type, R.id.btn_printing, R.id.btn_refund, R.id.btn_refund_quest, R.id.btn_time, R.id.btn_search_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search_no:
                refreshLayout.autoRefresh();
                break;
            case R.id.btn_time:
                dateRangeDialog.show();
                break;
            case R.id.btn_order_type: //订单状态
                orderTypePopupWindow.showAsDropDown(btnOrderType, 0, 0, Gravity.BOTTOM);
                break;
            case R.id.btn_clear://清除
                // The watcher then hides the clear button and empties order_no; no reload follows.
                tvSearchNo.setText("");
                break;
            case R.id.btn_reset:
                reset();
                break;
            case R.id.btn_printing://打印
                if (orderDetailsBean == null) {
                    ToastUitl.show(getString(R.string.order_null_tips));
                    return;
                }
                // The order object travels as the "data" extra, so OrderDetailsBean has to be
                // Parcelable or Serializable for putExtra; a receiver registered for this action
                // does the printing.
                Intent intent = new Intent();
                intent.putExtra("data", orderDetailsBean);
                intent.setAction("com.torberel.cashier.ui.activity.MainActivity.RECETVER_PRINT");
                getContext().sendBroadcast(intent);
                break;
            case R.id.btn_refund:
                // In test config this check runs first and refuses orders paid with "其他", which
                // showOrderDetails marks as paid.
                if(Config.isTest && orderDetailsBean != null && orderDetailsBean.getPay_name().equals("其他")){
                    ToastUitl.show(getString(R.string.refund_tips));
                    return;
                }
                // A refund needs loaded details, an is_pay other than 0 and an is_refund other
                // than 1.
                if (orderDetailsBean == null) {
                    ToastUitl.show(getString(R.string.order_null_refund_tips));
                    return;
                }
                if (orderDetailsBean.getIs_pay() == 0) {
                    ToastUitl.show(getString(R.string.refund_err_tips));
                    return;
                }
                if (orderDetailsBean.getIs_refund() == 1) {
                    ToastUitl.show(getString(R.string.order_err2_tips));
                    return;
                }
                // false hides the order panel and shows the refund panel, whose list is
                // goodsListBeans.
                hintRefund(false);
                break;
            case R.id.btn_back:
                hintRefund(true);
                break;
            case R.id.btn_refund_quest://退款确认

                // A repeat click that ButtonUtils reports as fast for this id and 500 is dropped,
                // so one confirmation sends one request.
                if (ButtonUtils.isFastDoubleClick(R.id.btn_refund_quest, 500)) {
                    return;
                }

                // goodsListBeans holds the same line objects as getGoods_list(), so refund flags
                // and counts set through the refund list are read here. Each flagged line becomes
                // an id string plus its refund count; with no flagged line an empty list is sent.
                ArrayList<GoodsBean> goodsBeans = new ArrayList<>();
                for (int i = 0; i < orderDetailsBean.getGoods_list().size(); i++) {
                    if (orderDetailsBean.getGoods_list().get(i).isIs_refund()) {
                        GoodsBean goodsBean = new GoodsBean();
                        goodsBean.setId(orderDetailsBean.getGoods_list().get(i).getId() + "");
                        goodsBean.setSum(orderDetailsBean.getGoods_list().get(i).getRefund_goods_num());
                        goodsBeans.add(goodsBean);
                    }
                }
                // Only the success path is handled here.
                CommonController.getInstance(getContext()).refund(orderDetailsBean.getOrder_no(), goodsBeans, new Callback() {
                    @Override
                    public void success(Object data) {
                        // A reply that comes after onDestroyView finds the views unbound, and is
                        // dropped.
                        if (tvPayType == null)
                            return;
                        ToastUitl.show(getString(R.string.refund_success));
                        // 打印退款小票：退款的商品行和数量
                        OrderRefundTicketParam ticket = new OrderRefundTicketParam();
                        // Shop name and cashier sign come from SPUtil under the keys SHOP_NAME and
                        // user_sign.
                        ticket.setShopName(SPUtil.getInstance().getString("SHOP_NAME"));
                        ticket.setCashierNo(SPUtil.getInstance().getString("user_sign"));
                        ticket.setOrderNo(orderDetailsBean.getOrder_no());
                        // Stamped with the time of printing, in the pattern "yyyy-MM-dd HH:mm".
                        ticket.setRefundDate(DateTimeUtil.formatDateTime(new Date(), "yyyy-MM-dd HH:mm"));
                        // Takes the label that showOrderDetails put in the view, not the raw pay
                        // name.
                        ticket.setPayType(tvPayType.getText().toString());
                        List<Commodity> commodities = new ArrayList<>();
                        // Same flagged lines as the request above.
                        for (OrderDetailsBean.GoodsListBean line : orderDetailsBean.getGoods_list()) {
                            if (line.isIs_refund()) {
                                Commodity commodity = new Commodity();
                                commodity.setName(line.getGoodsName());
                                commodity.setPrice(line.getGoodsPrice() + "");
                                commodity.setCount(line.getRefund_goods_num() + "");
                                // Line total is refund count times price, e.g. 2 at 3.5 gives 7.0.
                                commodity.setTotalPrice(ArithUtil.mul(line.getRefund_goods_num(), line.getGoodsPrice()) + "");
                                commodities.add(commodity);
                            }
                        }
                        ticket.setCommodities(commodities);
                        // The displayed text is used, App.unit prefix included.
                        ticket.setOrderAmount(tvRefundMoney.getText().toString());
                        ticket.setPrintCount(1);
                        App.getSingle().getPrinterHandler().onPrintTicket(ticket);
                        // This reloads the refunded order, so the refund status and amounts show the
                        // server's result.
                        mvpPresenter.getOrderDetails(orderDetailsBean.getOrder_no());
                        // Back to the order panel while the reloaded details come in.
                        hintRefund(true);
                    }
                });

                break;
        }
    }

    private void reset() {
        // Goes through the watcher, so order_no becomes "" as well.
        tvSearchNo.setText("");
        btnTime.setText(today + " - " + today);
        time_range = today + " - " + today;
        // Reloads page 1 with the cleared search and today's range.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Returning to this fragment always leaves refund mode and reloads the list.
            hintRefund(true);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * true shows the order panel and hides the refund panel; false does the reverse.
     */
    public void hintRefund(boolean show) {
        layoutOrder.setVisibility(show ? View.VISIBLE : View.GONE);
        layoutRefund.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showOrderList(OrderBean orderBean) {
        // page still holds the requested page here. Trace: refresh sets page 1, 20 rows arrive,
        // the list is cleared and refilled, load-more stays on and page becomes 2; a load-more for
        // page 2 returning 7 rows appends them, turns load-more off and leaves page at 2.
        if (page == 1) {
            orderBeans.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        orderBeans.addAll(orderBean.getData());
        if (orderBean.getData().size() < size) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
            page++;
        }
        orderAdapter.notifyDataSetChanged();

        // The selection is not cleared in this code, so after the first pick a refresh keeps
        // showing the earlier order.
        if(orderBeans.size() != 0 && orderDetailsBean == null) {
            mvpPresenter.getOrderDetails(orderBeans.get(0).getOrder_no());
        }
    }

    @Override
    public void showOrderDetails(OrderDetailsBean orderDetailsBean) {
        this.orderDetailsBean = orderDetailsBean;
        // In test config an order paid with "其他" is stored as paid with status "已付款", so the
        // status switch below shows account_paid and btn_refund's pay check passes.
        if(Config.isTest && orderDetailsBean.getPay_name().equals("其他")){
            this.orderDetailsBean.setIs_pay(1);
            this.orderDetailsBean.setOrder_status("已付款");
        }
        tvOrderNo.setText(orderDetailsBean.getOrder_no());
        tvMember.setText(orderDetailsBean.getUser_name());
        tvShopName.setText(orderDetailsBean.getShop_name());
        tvOrderTime.setText(orderDetailsBean.getCreate_time());
        tvOddChange.setText(App.unit + orderDetailsBean.getPay_back_money());
        tvUserPayMoney.setText(App.unit + orderDetailsBean.getUser_pay_money());
        tvEraseMoney.setText(App.unit + orderDetailsBean.getErase_money());

        // getPay_name and getOrder_status must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (orderDetailsBean.getPay_name()) {
            case "支付宝主扫":
                tvPayType.setText(R.string.alipay_scan);
                break;
            case "微信主扫支付":
                tvPayType.setText(R.string.wechat_scan);
                break;
            case "现金支付":   //现金支付
                tvPayType.setText(getString(R.string.cash_pay));
                break;
            case "客户扫码支付":   //客户扫码支付
                tvPayType.setText(getString(R.string.phone_pay));
                break;
            case "会员卡扣款":    //会员卡扣款
                tvPayType.setText(getString(R.string.member_pay));
                break;
            case "签单支付":      //签单支付
                tvPayType.setText(getString(R.string.credit_amount));
                break;
            case "其他":
                tvPayType.setText(getString(R.string.other));
                break;
            // Pay names without a mapped string are shown as received.
            default:
                tvPayType.setText(orderDetailsBean.getPay_name());
        }
        switch (orderDetailsBean.getOrder_status()) {
            case "未付款":
                tvOrderStatus.setText(R.string.arrearage);
                break;
            case "已付款":
                tvOrderStatus.setText(R.string.account_paid);
                break;
            case "已退单":
                tvOrderStatus.setText(R.string.Refunded);
                break;
            default:
                // Unknown statuses are shown as received.
                tvOrderStatus.setText(orderDetailsBean.getOrder_status());
        }

        // Refilled in place because both adapters hold this list object; assigning a new list
        // would leave them showing the old one.
        goodsListBeans.clear();
        goodsListBeans.addAll(orderDetailsBean.getGoods_list());
        goodsNum = 0;
        // Sums the sold quantities, e.g. lines of 3 and 2 give 5, which replaces "$$" in the
        // Quantity_of_commodities string.
        for (int i = 0; i < goodsListBeans.size(); i++) {
            goodsNum += goodsListBeans.get(i).getGoodsNum();
        }
        tvGoodsNum.setText(getString(R.string.Quantity_of_commodities).replace("$$", "" + goodsNum));

        tvTotalMoney1.setText(App.unit + orderDetailsBean.getTotal_money());
        tvTotalMoney.setText(App.unit + orderDetailsBean.getTotal_money());
        tvCouponMoney.setText(App.unit + orderDetailsBean.getCoupon_money());
        tvActualMoney.setText(App.unit + orderDetailsBean.getReal_total_money());

        // Until an item is flagged in the refund list, the refund amount shows the whole paid
        // total and the count 0. The refund adapter's callback then replaces both.
        tvRefundMoney.setText(App.unit + orderDetailsBean.getReal_total_money());
        tvRefundNum.setText("0");

        // Both adapters are notified because both show goodsListBeans.
        soldGoodsAdapter.notifyDataSetChanged();
        refundAdapter.notifyDataSetChanged();
    }

}
