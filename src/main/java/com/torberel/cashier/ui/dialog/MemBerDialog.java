/*
 * Shows a member's profile and lets the cashier either top up the balance or stop using the
 * member. On creation it fetches the latest record by mobile number and fills in the name, phone,
 * birthday, points, gender icon and a balance equal to money plus give_money. Recharge opens a
 * RechargeDialog whose dismiss fetches the record again, refreshes the same views and passes the
 * fresh bean to the caller. The log-out button passes null instead and closes.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torberel.cashier.R;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.customer.CustomerBean;
import com.torberel.cashier.utils.ArithUtil;
import com.torberel.cashier.utils.Callback;

public class MemBerDialog extends BaseDialog {
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_member_mobile)
    TextView tvMemberMobile;
    @BindView(R.id.btn_recharge)
    TextView btnRecharge;
    @BindView(R.id.member_sex)
    ImageView memberSex;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;
    /**
     * Used only for its mobile number in lookups; the views show the freshly queried bean, and
     * this field is not reassigned after a recharge.
     */
    CustomerBean customerBean;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    Context context;
    /**
     * Called with null when the member is dropped, and with the refreshed bean each time the
     * recharge dialog is dismissed.
     */
    Callback<CustomerBean> callback;
    RechargeDialog rechargeDialog;

    public MemBerDialog(@NonNull Context context, CustomerBean customerBean, Callback<CustomerBean> callback) {
        super(context);
        this.context = context;
        this.customerBean = customerBean;
        this.callback = callback;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member);
        ButterKnife.bind(this);
        // The views keep their layout defaults until queryCustomer calls success with the current
        // record.
        CommonController.getInstance(context).queryCustomer(customerBean.getMobile(), new Callback<CustomerBean>() {
            @Override
            public void success(CustomerBean bean) {
                // Sex 0 selects the male icon; every other value selects the female icon.
                memberSex.setImageResource(bean.getSex() == 0 ? R.drawable.ic_member_man : R.drawable.ic_member_woman);
                // The shown balance is one sum of both amounts computed by ArithUtil, so money 50
                // with give_money 10 shows a total of 60.
                tvMoney.setText(context.getString(R.string.balance) + "：" + ArithUtil.add(bean.getMoney() , bean.getGive_money()));
                tvMemberName.setText(bean.getName());
                tvMemberMobile.setText(bean.getMobile());
                tvAddTime.setText(bean.getBirthday());
                tvPoint.setText(context.getString(R.string.integral) + "：" + bean.getPoint());
            }
        });

    }


    @OnClick({R.id.btn_recharge, R.id.btn_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_out:
                //退出，不使用当前会员
                callback.success(null);
                // The callback runs before dismiss, so the caller gets null while this dialog is
                // still up.
                dismiss();
                break;
            case R.id.btn_recharge:
                //充值
                rechargeDialog = new RechargeDialog(context, this.customerBean) {
                    @Override
                    public void dismiss() {
                        // The recharge dialog closes first, and only then does the lookup start.
                        super.dismiss();
                        CommonController.getInstance(context).queryCustomer(customerBean.getMobile(), new Callback<CustomerBean>() {
                            @Override
                            public void success(CustomerBean bean) {
                                memberSex.setImageResource(bean.getSex() == 0 ? R.drawable.ic_member_man : R.drawable.ic_member_woman);
                                tvMoney.setText(context.getString(R.string.balance) + "：" + ArithUtil.add(bean.getMoney() , bean.getGive_money()));
                                tvMemberName.setText(bean.getName());
                                tvMemberMobile.setText(bean.getMobile());
                                tvAddTime.setText(bean.getBirthday());
                                tvPoint.setText(context.getString(R.string.integral) + "：" + bean.getPoint());
                                // Qualified with MemBerDialog.this so the outer dialog's callback
                                // is used inside the RechargeDialog subclass. It passes the bean
                                // from this query, not the one given to the constructor, so the
                                // caller sees the balance after the recharge.
                                MemBerDialog.this.callback.success(bean);
                            }
                        });

                    }
                };
                rechargeDialog.show();
                break;
        }
    }
}
