/*
 * Shows a paged list of handover records in a pull-to-refresh list and prints a tapped record as a
 * receipt. onCreateView builds the titled layout and binds views. initView then wires the adapter,
 * the click and paging listeners, and loads page 1. getData asks CommonController for the current
 * page, and its success callback updates the shared dataBeans list, the empty-state view and the
 * paging state. Printing picks between two paths. If the hosting MainActivity's USB printer
 * reports at least one device, the receipt text is built with PrintUtils and sent straight to it.
 * Otherwise the record is handed to App's printer handler.
 */
package com.torberel.cashier.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.core.BaseFragment;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.main.BusinessDetailsBean;
import com.torberel.cashier.mvp.model.main.BusinessListBean;
import com.torberel.cashier.ui.activity.MainActivity;
import com.torberel.cashier.ui.adapter.HandoverRecordAdapter;
import com.torberel.cashier.ui.widget.DividerItemDecoration;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.PrintUtils;

import java.util.ArrayList;

/**
 * 交班记录
 */
public class HandoverRecordFragment extends BaseFragment {
    @BindView(R.id.recyview)
    RecyclerView recyview;

    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = getTitleLayout(inflater, R.layout.fragment_handover_record, getString(R.string.handover_list));
        // Binding has to run before initView, because initView uses recyview and refreshLayout
        // right away.
        unbinder = ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {
        // The host must be a MainActivity or this cast throws; the click handler later reads its
        // usbPrinter.
        context = (MainActivity) getActivity();
        // The adapter keeps a reference to dataBeans, so getData's changes to that list show after
        // notifyDataSetChanged.
        adapter = new HandoverRecordAdapter(R.layout.item_handover, dataBeans);
        recyview.setAdapter(adapter);
        recyview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyview.addItemDecoration(new DividerItemDecoration(getContext(), 0));
        // The listener fires for child views inside a row; position indexes into dataBeans.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A device count of zero or less sends the record to the App printer handler
                // instead.
                if (context.usbPrinter.getDevNum() > 0) {
                    // This is called before any label below is read with getString.
                    App.getSingle().switchLanguage(context);

                    // Each part is one string: a title, label/value pairs from printTwoData, and
                    // nextLine separators between sections; the concatenation order in the print
                    // call is the printed order.
                    String title = PrintUtils.printTitle(App.getSingle().getString(R.string.Handover_data));
                    String one = PrintUtils.nextLine();
                    //开始工作
                    String s_time = PrintUtils.printTwoData(App.getSingle().getString(R.string.start_work), dataBeans.get(position).getStartTime());
                    //停止工作
                    String e_time = PrintUtils.printTwoData(App.getSingle().getString(R.string.Stop_work), dataBeans.get(position).getEndTime());
                    String two = PrintUtils.nextLine();
                    //充值总数
                    String recharge_sum = PrintUtils.printTwoData(
                            App.getSingle().getString(R.string.Recharge_sum) + "：", dataBeans.get(position).getRecharge_sum());
                    //充值金额
                    String recharge_amount = PrintUtils.printTwoData(App.getSingle().getString(R.string.Recharge_money) + "：", dataBeans.get(position).getRecharge_amount());

                    String three = PrintUtils.nextLine();
                    String refund_sum = PrintUtils.printTwoData(App.getSingle().getString(R.string.refund_total) + "：", dataBeans.get(position).getRefund_sum());
                    String refund_amount = PrintUtils.printTwoData(App.getSingle().getString(R.string.Return_money) + "：", dataBeans.get(position).getRefund_amount());
                    String four = PrintUtils.nextLine();
                    String sales_sum = PrintUtils.printTwoData(App.getSingle().getString(R.string.sales_volumes) + "：", dataBeans.get(position).getSales_sum());
                    String get_total_today = PrintUtils.printTwoData(App.getSingle().getString(R.string.gross_sales) + "：", dataBeans.get(position).getTotal_today());
                    String discount_amount = PrintUtils.printTwoData(App.getSingle().getString(R.string.discount_money) + "：", dataBeans.get(position).getDiscount_amount());
                    String net_receipts = PrintUtils.printTwoData(App.getSingle().getString(R.string.net_receipts) + "：", dataBeans.get(position).getNet_receipts());
                    String five = PrintUtils.nextLine();
                    String sales_money = PrintUtils.printTwoData(App.getSingle().getString(R.string.today_total_money) + "：", dataBeans.get(position).getAccounts_receivable());
                    String six = PrintUtils.nextLine();

                    // The three trailing nextLine strings add blank lines at the end of the text,
                    // before the paper is cut.
                    String end1 = PrintUtils.nextLine();
                    String end2 = PrintUtils.nextLine();
                    String end3 = PrintUtils.nextLine();

                    context.usbPrinter.printTextNewLine(title + one + s_time + e_time + two + recharge_sum + recharge_amount
                            + three + refund_sum + refund_amount + four + sales_sum + get_total_today + discount_amount + net_receipts + five +
                            sales_money + six +  end1 + end2 + end3);

                    // Font size and bold are reset after the text is sent. cutPaper comes last so
                    // all printed lines sit above the cut.
                    context.usbPrinter.setFontSize(0);
                    context.usbPrinter.bold(false);
                    context.usbPrinter.printLine(5);
                    context.usbPrinter.cutPaper();

                } else {
                    // The handler receives the whole bean, not the text built above.
                    App.getSingle().getPrinterHandler().onPrintTicket(dataBeans.get(position));
                }
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success callback clear the list and refill it with
                // the first page.
                page = 1;
                getData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the current page number, which the success callback already moved forward
                // after the last full page.
                getData();
            }
        });

        getData();
    }

    MainActivity context;

    HandoverRecordAdapter adapter;

    /**
     * The next page to request; only the success callback advances it, and only refresh sets it
     * back to 1.
     */
    int page = 1;
    /**
     * Page-size threshold, for example: 20 items returned moves page from 1 to 2 and keeps
     * load-more on; 7 items turns load-more off.
     */
    int size = 20;
    ArrayList<BusinessDetailsBean.StatusBean> dataBeans = new ArrayList<>();
    Unbinder unbinder;

    @BindView(R.id.layout_not_content)
    LinearLayout layoutNotContent;

    public void getData() {

        // The request is asynchronous; all list, view and paging updates happen in the success
        // callback.
        CommonController.getInstance(getContext()).getBusinessList(page, new Callback<BusinessListBean>() {
            @Override
            public void success(BusinessListBean bean) {
                // A reply that comes after onDestroyView finds the views unbound, and is dropped.
                if (refreshLayout == null)
                    return;
                // Page 1 replaces the list; any later page is appended.
                if (page == 1)
                    dataBeans.clear();
                dataBeans.addAll(bean.getData());
                adapter.notifyDataSetChanged();

                // The empty view depends on the whole list, not on the page just received.
                if (layoutNotContent != null)
                    layoutNotContent.setVisibility(dataBeans.size() == 0 ? View.VISIBLE : View.GONE);

                // The check uses this reply's item count, not the total list size.
                if (bean.getData().size() >= size) {
                    page++;
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                // Both finish calls are made because either the refresh or the load-more listener
                // may have started this request.
                refreshLayout.finishLoadMore();

                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, and the refreshLayout null check in getData
        // relies on that.
        unbinder.unbind();
    }
}
