/*
 * Shows one stock bill: its header fields and the list of goods lines, loaded by order number. The
 * bill summary arrives as a serializable argument under "data". initView reads the summary's order
 * number and asks CommonController for the details. The reply's callback fills the header text
 * views and the itemsBeans list behind the adapter. The back action hands control to the parent
 * fragment's backBill, so this fragment is meant to be shown as a child of one of two stock
 * screens.
 */
package com.torberel.cashier.ui.fragment.manager.goods.stock;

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

import com.torberel.cashier.R;
import com.torberel.cashier.core.BaseFragment;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.manager.goods.StockBillDetailsBean;
import com.torberel.cashier.mvp.model.manager.goods.StockBillListBean;
import com.torberel.cashier.ui.adapter.BillDetailsAdapter;
import com.torberel.cashier.ui.fragment.manager.goods.GoodsStockFragment;
import com.torberel.cashier.utils.Callback;

import java.util.ArrayList;

public class StockBillDetailsFragment extends BaseFragment {


    @BindView(R.id.recyview)
    RecyclerView recyview;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.layout_not_content)
    LinearLayout layoutNotContent;
    Unbinder unbinder;
    @BindView(R.id.bil_no)
    TextView bilNo;
    @BindView(R.id.bill_type)
    TextView billType;
    @BindView(R.id.bill_date)
    TextView billDate;
    @BindView(R.id.bill_create_time)
    TextView billCreateTime;
    @BindView(R.id.bill_remarks)
    TextView billRemarks;
    /**
     * Summary row passed in the arguments; only its order number is used here.
     */
    StockBillListBean.DataBean dataBean;
    /**
     * Backing list for detailsAdapter, refilled in place on each load.
     */
    ArrayList<StockBillDetailsBean.OrderBeanX.ItemsBean> itemsBeans = new ArrayList<>();
    BillDetailsAdapter detailsAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = getTitleLayout(inflater, R.layout.fragment_bill_details, "库存详情");
        unbinder = ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {
        // The caller must put the bill under the "data" key in the arguments before the fragment
        // is created.
        dataBean = (StockBillListBean.DataBean) getArguments().getSerializable("data");
        // Back goes to the parent, a GoodsStockFragment or a StockIncreaseFragment.
        setBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getParentFragment() instanceof GoodsStockFragment) ((GoodsStockFragment) getParentFragment()).backBill();
                else ((StockIncreaseFragment) getParentFragment()).backBill();
            }
        });
        detailsAdapter = new BillDetailsAdapter(R.layout.item_bill_detalis,itemsBeans);
        recyview.setAdapter(detailsAdapter);
        recyview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The header and lines are filled only when the reply arrives; until then the views keep
        // what the layout gives them.
        CommonController.getInstance(getContext()).showBillDetails(dataBean.getOrder_no(), new Callback<StockBillDetailsBean>() {
            @Override
            public void success(StockBillDetailsBean result) {
                bilNo.setText("库存编号:" + result.getOrder().getOrder().getOrder_no());
                // Type 1 selects the 入库 label and every other value selects 出库; the same choice
                // prefixes the date label on the next line.
                billType.setText("库存类型:" + ((result.getOrder().getOrder().getType() == 1 ? "入库" : "出库")));
                billDate.setText(((result.getOrder().getOrder().getType() == 1 ? "入库" : "出库")) + "日期:" + result.getOrder().getOrder().getDate_fmt());
                billCreateTime.setText("制单时间:" + result.getOrder().getOrder().getOrder_time_fmt());
                billRemarks.setText("备注:" + result.getOrder().getOrder().getRemark());
                // Clear followed by addAll replaces the lines without changing the list object the
                // adapter holds.
                itemsBeans.clear();
                itemsBeans.addAll(result.getOrder().getItems());
                detailsAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone; a second call would throw.
        unbinder.unbind();
    }
}
