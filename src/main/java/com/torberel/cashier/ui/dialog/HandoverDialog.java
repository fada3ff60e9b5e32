/*
 * Shows a shift handover summary and reports it back when the operator presses the logout button.
 * onCreate binds the views and asks CommonController.handover for the business details. On
 * success, the status is kept in statusBean and its fields are written into fifteen text views.
 * The logout click passes statusBean to the caller's callback, so the caller receives whatever
 * status the last successful request delivered.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.main.BusinessDetailsBean;
import com.torberel.cashier.utils.Callback;

public class HandoverDialog extends BaseDialog {
    @BindView(R.id.tv_total_today)
    TextView tvTotalToday;
    @BindView(R.id.tv_sales_sum)
    TextView tvSalesSum;
    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountAmount;
    @BindView(R.id.tv_net_receipts)
    TextView tvNetReceipts;
    @BindView(R.id.tv_recharge_amount)
    TextView tvRechargeAmount;
    @BindView(R.id.tv_recharge_sum)
    TextView tvRechargeSum;
    @BindView(R.id.tv_accounts_receivable)
    TextView tvAccountsReceivable;
    @BindView(R.id.tv_gift_money)
    TextView tvGiftMoney;
    @BindView(R.id.tv_mobile_amount)
    TextView tvMobileAmount;
    @BindView(R.id.tv_cash_amount)
    TextView tvCashAmount;
    @BindView(R.id.tv_member_amount)
    TextView tvMemberAmount;
    @BindView(R.id.tv_on_credit_amount)
    TextView tvOnCreditAmount;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_refund_sum)
    TextView tvRefundSum;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    Context context;
    Callback callback;
    /**
     * Null until the handover request succeeds, so a logout click before that passes null to the
     * callback.
     */
    BusinessDetailsBean.StatusBean statusBean;

    public HandoverDialog(@NonNull Context context, Callback<BusinessDetailsBean.StatusBean> callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_handover);
        ButterKnife.bind(this);
        // The request starts each time onCreate runs, and the views are filled only from its
        // success path.
        CommonController.getInstance(context).handover(new Callback<BusinessDetailsBean>() {
            @Override
            public void success(BusinessDetailsBean businessDetailsBean) {
                // Every line below reads from the same status object, and appending "" turns each
                // value into a String so that setText shows it as text.
                statusBean=businessDetailsBean.getStatus();
                tvTotalToday.setText(businessDetailsBean.getStatus().getTotal_today() + "");
                tvSalesSum.setText(businessDetailsBean.getStatus().getSales_sum() + "");
                tvDiscountAmount.setText(businessDetailsBean.getStatus().getDiscount_amount() + "");
                tvNetReceipts.setText(businessDetailsBean.getStatus().getNet_receipts() + "");
                tvRechargeAmount.setText(businessDetailsBean.getStatus().getRecharge_amount() + "");
                tvRechargeSum.setText(businessDetailsBean.getStatus().getRecharge_sum() + "");
                tvAccountsReceivable.setText(businessDetailsBean.getStatus().getAccounts_receivable() + "");
                tvGiftMoney.setText(businessDetailsBean.getStatus().getGift_money() + "");
                tvMobileAmount.setText(businessDetailsBean.getStatus().getMobile_amount() + "");
                tvCashAmount.setText(businessDetailsBean.getStatus().getCash_amount() + "");
                tvMemberAmount.setText(businessDetailsBean.getStatus().getMember_amount() + "");
                tvOnCreditAmount.setText(businessDetailsBean.getStatus().getOn_credit_amount() + "");
                tvRefundAmount.setText(businessDetailsBean.getStatus().getRefund_amount() + "");
                tvRefundSum.setText(businessDetailsBean.getStatus().getRefund_sum() + "");
                // The total line puts App.unit in front of the accounts receivable value, the same
                // value that tvAccountsReceivable shows without it.
                tvTotalMoney.setText(App.unit+businessDetailsBean.getStatus().getAccounts_receivable() + "");
            }
        });
    }

    /**
     * Invoked through the binding class's debounced click listener on btn_logout.
     */
    @OnClick(R.id.btn_logout)
    public void onViewClicked() {
        // The dialog is not dismissed here; only the status is handed over.
        callback.success(statusBean);
    }
}
