/*
 * Shows the amount due along with a member's name, balance and points, and lets the cashier pay or
 * top up. The constructor stores payMoney, the member and the callback; onCreate binds the views
 * and fills them through initView. initView reads customerBean, so the same method redraws the
 * screen after a top-up swaps in a new bean. Pay calls the callback with null, while a closed
 * RechargeDialog re-queries the member and calls the callback with the fresh bean.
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
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.customer.CustomerBean;
import com.torberel.cashier.utils.ArithUtil;
import com.torberel.cashier.utils.ButtonUtils;
import com.torberel.cashier.utils.Callback;

public class MemberPayDialog extends BaseDialog {

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_member_integral)
    TextView tvMemberIntegral;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_recharge)
    TextView btnRecharge;
    @BindView(R.id.btn_pay)
    Button btnPay;
    CustomerBean customerBean;
    /**
     * Amount to pay as text, shown unchanged after App.unit.
     */
    String payMoney;
    RechargeDialog rechargeDialog;
    /**
     * Called with null when Pay is pressed and with the updated member each time the recharge
     * dialog closes, so the argument tells the two cases apart.
     */
    Callback<CustomerBean> callback;

    public MemberPayDialog(@NonNull Context context, String payMoney, CustomerBean customerBean, Callback<CustomerBean> callback) {
        super(context);
        this.callback = callback;
        this.customerBean = customerBean;
        this.payMoney = payMoney;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_pay);
        ButterKnife.bind(this);
        initView();
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay passes a 3000 window and recharge passes 1500, each with its own button id,
                // to ButtonUtils.isFastDoubleClick; when that returns true the press is ignored.
                if (ButtonUtils.isFastDoubleClick(R.id.btn_pay, 3000)) {
                    return;
                }
                callback.success(null);
            }
        });

        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(R.id.btn_recharge, 1500)) {
                    return;
                }
                // Anonymous subclass, so closing the recharge dialog by any route triggers a fresh
                // lookup of the member by mobile number.
                rechargeDialog = new RechargeDialog(context, customerBean) {
                    @Override
                    public void dismiss() {
                        super.dismiss();
                        CommonController.getInstance(context).queryCustomer(customerBean.getMobile(), new Callback<CustomerBean>() {
                            @Override
                            public void success(CustomerBean bean) {
                                //更新会员
                                MemberPayDialog.this.callback.success(bean);
                                // The field is replaced before initView so the redraw shows the
                                // new balance and points.
                                MemberPayDialog.this.customerBean = bean;
                                MemberPayDialog.this.initView();
                            }
                        });
                    }
                };
                rechargeDialog.show();
            }
        });

    }

    /**
     * Must run after ButterKnife.bind, since it writes to the bound TextViews.
     */
    private void initView() {
        tvPrice.setText(App.unit + payMoney);
        tvMemberName.setText(customerBean.getName());
        // The balance shown is money plus give_money, summed by ArithUtil.add and prefixed with
        // App.unit.
        tvMoney.setText(App.unit + ArithUtil.add(customerBean.getMoney(), customerBean.getGive_money()));
        tvMemberIntegral.setText(customerBean.getPoint() + "");
    }

}
