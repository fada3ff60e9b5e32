/*
 * Shows one order's details, fetched by the order number passed in the fragment arguments under
 * "order_no". initView() sets the back action to return the parent MOrderFragment to its list,
 * binds the goods list to the adapter, then requests the order from CommonController. The reply
 * callback fills the header text views, refills goodsListBeans, totals the goods quantity and
 * derives the discount shown. The fragment must be created with arguments holding "order_no" and
 * hosted inside an MOrderFragment.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torberel.cashier.R;
import com.torberel.cashier.core.BaseFragment;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.goods.OrderDetailsBean;
import com.torberel.cashier.ui.adapter.SoldGoodsAdapter;
import com.torberel.cashier.utils.ArithUtil;
import com.torberel.cashier.utils.Callback;

import java.util.ArrayList;

public class MOrderDetailsFragment extends BaseFragment {

    /**
     * Released in onDestroyView(), which nulls the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.goods_recy)
    RecyclerView goodsRecy;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_total_money_1)
    TextView tvTotalMoney1;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.tv_actual_money)
    TextView tvActualMoney;
    @BindView(R.id.tv_user_pay_money)
    TextView tvUserPayMoney;
    @BindView(R.id.tv_odd_change)
    TextView tvOddChange;

    SoldGoodsAdapter soldGoodsAdapter;
    /**
     * Backs soldGoodsAdapter; it is refilled in place so the adapter keeps seeing the same list.
     */
    ArrayList<OrderDetailsBean.GoodsListBean> goodsListBeans = new ArrayList<>();
    /**
     * Sum of the per-line goods quantities of the last loaded order.
     */
    int goodsNum = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = getTitleLayout(inflater, R.layout.fragment_m_order_details, "订单详情");
        unbinder = ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {
        // Back does not pop the fragment; it casts the parent to MOrderFragment and tells it to
        // show its list.
        setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MOrderFragment) getParentFragment()).showList();
            }
        });

        soldGoodsAdapter = new SoldGoodsAdapter(R.layout.item_order_goods, goodsListBeans);
        goodsRecy.setAdapter(soldGoodsAdapter);
        goodsRecy.setLayoutManager(new LinearLayoutManager(getContext()));

        // The request is sent once per view creation, so the data is refetched whenever the view
        // is rebuilt.
        CommonController.getInstance(getContext()).getOrderDetails(getArguments().getString("order_no"), new Callback<OrderDetailsBean>() {
            @Override
            public void success(OrderDetailsBean bean) {
                // A reply that comes after onDestroyView (the user went back) finds the views
                // unbound, and is dropped.
                if (tvOrderNo == null)
                    return;
                tvOrderNo.setText(bean.getOrder_no());
                tvMember.setText(bean.getUser_name());
                tvShopName.setText(bean.getShop_name());

                tvOrderStatus.setText(bean.getOrder_status());
                tvOrderTime.setText(bean.getCreate_time());
                tvPayType.setText(bean.getPay_name());

                tvOddChange.setText(bean.getPay_back_money());
                tvUserPayMoney.setText(bean.getUser_pay_money());


                goodsListBeans.clear();
                goodsListBeans.addAll(bean.getGoods_list());
                // The sum restarts at zero for each reply; without the reset a second reply would
                // add onto the first total.
                goodsNum = 0;
                for (int i = 0; i < goodsListBeans.size(); i++) {
                    // For example, lines with quantities 2, 3 and 1 give a goods count of 6.
                    goodsNum += goodsListBeans.get(i).getGoodsNum();
                }
                // Concatenating with an empty string turns the int into text; setText(int) would
                // treat it as a resource id.
                tvGoodsNum.setText(goodsNum + "");
                tvTotalMoney1.setText(bean.getTotal_money() + "");
                tvTotalMoney.setText(bean.getTotal_money() + "");
                // The discount is the order total minus the amount actually charged, through
                // ArithUtil.sub; a total of 100 with 85.5 charged shows 14.5. Both strings go
                // through Double.parseDouble, which throws on non-numeric text.
                tvCouponMoney.setText(ArithUtil.sub(Double.parseDouble(bean.getTotal_money()), Double.parseDouble(bean.getReal_total_money())) + "");
                tvActualMoney.setText(bean.getReal_total_money());
                // The list was changed in place, so the adapter is told to redraw it.
                soldGoodsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
