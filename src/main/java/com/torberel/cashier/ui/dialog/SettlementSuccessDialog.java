/*
 * Shows the result screen after either a settled order or a recharge. The constructor used decides
 * which bean is set, and onCreate fills the amount labels from that bean. The confirm button
 * reports success with a null value through the callback and then closes the dialog.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.mvp.model.customer.RechargeBean;
import com.torberel.cashier.mvp.model.goods.OrderPriceBean;
import com.torberel.cashier.utils.ArithUtil;
import com.torberel.cashier.utils.Callback;

public class SettlementSuccessDialog extends BaseDialog {

    @BindView(R.id.tv_tips)
    TextView    tvTips;
    @BindView(R.id.tv_goods_money)
    TextView    tvGoodsMoney;
    @BindView(R.id.tv_discount_money_tips)
    TextView    tvDiscountMoneyTips;
    @BindView(R.id.tv_discount_money)
    TextView    tvDiscountMoney;
    @BindView(R.id.tv_actual_money_tips)
    TextView    tvActualMoneyTips;
    @BindView(R.id.tv_actual_money)
    TextView    tvActualMoney;
    @BindView(R.id.tv_money_tips)
    TextView    tvMoneyTips;
    @BindView(R.id.tv_money)
    TextView    tvMoney;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    Callback callback;
    OrderPriceBean orderPriceBean;
    RechargeBean rechargeBean;
    /**
     * Each constructor sets only one of orderPriceBean and rechargeBean; the other stays null,
     * which is how onCreate chooses its branch.
     */
    public SettlementSuccessDialog(@NonNull Context context, OrderPriceBean orderPriceBean, Callback callback) {
        super(context);
        this.callback = callback;
        this.orderPriceBean = orderPriceBean;
    }
    public SettlementSuccessDialog(@NonNull Context context, RechargeBean rechargeBean, Callback callback) {
		super(context);
		 this.callback = callback;
		this.rechargeBean = rechargeBean;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_settlement_success);
        ButterKnife.bind(this);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss(), so it sees the dialog still showing.
                callback.success(null);
                dismiss();
            }
        });
        // An order takes precedence, and with neither bean set the amount labels keep their layout
        // text. In this branch the goods and actual labels both show the preferential price, and
        // tvMoney shows the original amount.
        if(orderPriceBean!=null){
            tvGoodsMoney.setText(App.unit + orderPriceBean.getOrder().getPreferentialPrice());
            tvMoney.setText(App.unit + orderPriceBean.getOrder().getOriginalMoney());
            tvActualMoney.setText(App.unit + orderPriceBean.getOrder().getPreferentialPrice());
            // The whole discount: the coupon the server priced plus the wipe and discount added at payment.
            tvDiscountMoney.setText(App.unit + orderPriceBean.getOrder().getCouponMoney());


            tvTips.setText(context.getString(R.string.setlement_success));

        }else if(rechargeBean!=null){
            tvTips.setText(context.getString(R.string.Recharge_success));

            // The total is payment plus gift. For pay 100 and gift 20 it shows App.unit followed
            // by ArithUtil's sum of 120, while the discount label shows the 20 gift.
            tvGoodsMoney.setText(App.unit + ArithUtil.add(rechargeBean.getPay_money(),rechargeBean.getGift_money()));
            tvMoney.setText(App.unit + rechargeBean.getPay_money());
            tvDiscountMoney.setText(App.unit + rechargeBean.getGift_money());
            tvActualMoney.setText(App.unit + rechargeBean.getPay_money());
            // Only this branch relabels the discount and money rows; the order branch keeps the
            // layout's captions.
            tvDiscountMoneyTips.setText(getContext().getString(R.string.Donation_amount));
			tvMoneyTips.setText(getContext().getString(R.string.Recharge_money));
        }
    }
}
