/*
 * A recharge keypad dialog for one customer. The recharge and gift amount fields are written by
 * on-screen buttons, and the field that last gained focus is the one they change. Digit, 0, 00 and
 * dot buttons append their hint text, the 10, 20, 50 and 100 buttons replace the field's text with
 * their hint, and delete removes one character. The recharge button posts the customer's mobile
 * and the recharge amount. On success it posts the returned order number to completePay, then
 * shows a SettlementSuccessDialog and dismisses this dialog.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torberel.cashier.R;
import com.torberel.cashier.http.JsonCallback;
import com.torberel.cashier.http.model.BaseResponse;
import com.torberel.cashier.mvp.model.customer.CustomerBean;
import com.torberel.cashier.mvp.model.customer.RechargeBean;
import com.torberel.cashier.utils.ButtonUtils;
import com.torberel.cashier.utils.Callback;

public class RechargeDialog extends BaseDialog {
    CustomerBean customerBean;
    /**
     * The field the keypad writes to. onCreate starts it as an EditText that is not in the layout,
     * so presses before either amount field has focus change nothing on screen.
     */
    EditText editText;
    /**
     * Holds the success dialog built once the completion request succeeds.
     */
    SettlementSuccessDialog settlementDialog;
    Context context;

    @BindView(R.id.btn_100)
    TextView btn100;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.tv_recharge_money)
    EditText tvRechargeMoney;
    @BindView(R.id.tv_give_money)
    EditText tvGiveMoney;
    @BindView(R.id.btn_del)
    ImageView btnDel;
    @BindView(R.id.btn_1)
    TextView btn1;
    @BindView(R.id.btn_2)
    TextView btn2;
    @BindView(R.id.btn_3)
    TextView btn3;
    @BindView(R.id.btn_4)
    TextView btn4;
    @BindView(R.id.btn_5)
    TextView btn5;
    @BindView(R.id.btn_6)
    TextView btn6;
    @BindView(R.id.btn_7)
    TextView btn7;
    @BindView(R.id.btn_8)
    TextView btn8;
    @BindView(R.id.btn_9)
    TextView btn9;
    @BindView(R.id.btn_10)
    TextView btn10;
    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.btn_00)
    TextView btn00;
    @BindView(R.id.btn_0)
    TextView btn0;
    @BindView(R.id.btn_dot)
    TextView btnDot;
    @BindView(R.id.btn_50)
    TextView btn50;
    @BindView(R.id.btn_20)
    TextView btn20;

    public RechargeDialog(@NonNull Context context, CustomerBean customerBean) {
        super(context);
        this.customerBean = customerBean;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recharge);
        ButterKnife.bind(this);
        // A placeholder, so getEt has something to write to before either field is focused.
        editText = new EditText(getContext());
        disableShowInput(tvGiveMoney);
        disableShowInput(tvRechargeMoney);
        // Focus, not clicks, picks the target field. Losing focus leaves editText unchanged, so
        // the last focused field stays the target.
        tvGiveMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                    editText = tvGiveMoney;
            }

        });
        tvRechargeMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                    editText = tvRechargeMoney;
            }

        });
    }

    /**
     * Returns the current target field; every keypad case goes through it.
     */
    public EditText getEt() {
        return editText;
    }

    @OnClick({R.id.btn_close, R.id.btn_del, R.id.btn_dot, R.id.btn_recharge, R.id.btn_100, R.id.btn_back, R.id.btn_50, R.id.btn_20, R.id.btn_10, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_00, R.id.btn_0})
    public void onViewClicked(View view) {
        // Buttons read getHint, not getText, so each button's hint in the layout decides what is
        // written.
        switch (view.getId()) {
            case R.id.btn_20:
                // Quick-amount buttons replace the whole value instead of appending to it.
                getEt().setText(btn20.getHint());
                break;
            case R.id.btn_50:
                getEt().setText(btn50.getHint());
                break;
            case R.id.btn_dot:
                // A dot cannot start the value, and a second dot is not taken.
                if (getEt().getText().toString().length() == 0 || getEt().getText().toString().contains(".")) return;
                getEt().append(btnDot.getHint());

                break;
            case R.id.btn_close:
                dismiss();
                break;
            // Back and close both just dismiss; nothing is sent.
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.btn_1:
                getEt().append(btn1.getHint());
                break;
            case R.id.btn_2:
                getEt().append(btn2.getHint());
                break;
            case R.id.btn_3:
                getEt().append(btn3.getHint());
                break;
            case R.id.btn_4:
                getEt().append(btn4.getHint());
                break;
            case R.id.btn_5:
                getEt().append(btn5.getHint());
                break;
            case R.id.btn_6:
                getEt().append(btn6.getHint());
                break;
            case R.id.btn_7:
                getEt().append(btn7.getHint());
                break;
            case R.id.btn_8:
                getEt().append(btn8.getHint());
                break;
            case R.id.btn_9:
                getEt().append(btn9.getHint());
                break;
            case R.id.btn_0:
                getEt().append(btn0.getHint());
                break;
            case R.id.btn_10:
                getEt().setText(btn10.getHint());
                break;
            case R.id.btn_00:
                getEt().append(btn00.getHint());
                break;
            case R.id.btn_100:
                getEt().setText(btn100.getHint());
                break;
            case R.id.btn_recharge:
                // The repeat check is given R.id.btn_pay and 3000L; when it reports true, no
                // request is made.
                if (ButtonUtils.isFastDoubleClick(R.id.btn_pay, 3000L))
                    return;
                // Sends the recharge amount exactly as typed; the gift amount is not sent.
                recharge(customerBean.getMobile(), tvRechargeMoney.getText().toString());

                break;
            case R.id.btn_del:
                // An empty value is left as it is, and the length check keeps substring from
                // getting -1.
                String s = getEt().getText().toString();
                if (s.length() >= 1)
                    getEt().setText(s.substring(0, s.length() - 1));
                break;
        }
    }

    /**
     * First of two chained requests. It posts mobile and money, and only its success starts
     * offlineRecharge with the order number from the response data.
     */
    public void recharge(String mobile, String money) {
        PostRequest<BaseResponse<RechargeBean>> request = OkGo.<BaseResponse<RechargeBean>>post("https://api.cashier.example/api/retail/Charge/outlinePay");
        request.params("mobile", mobile);
        request.params("money", money);

        request.execute(new JsonCallback<BaseResponse<RechargeBean>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<RechargeBean>> response) {
                // The RechargeBean from this first response is passed along and later shown in the
                // success dialog; the body of the second response is not used.
                offlineRecharge(response.body().data.getOrder_no(), response.body().data);
            }

        });
    }

    /**
     * The order number is sent as "orderno".
     */
    public void offlineRecharge(String orderNo, RechargeBean rechargeBean) {
        PostRequest<BaseResponse<RechargeBean>> request = OkGo.<BaseResponse<RechargeBean>>post("https://api.cashier.example/api/retail/Charge/completePay");
        request.params("orderno", orderNo);
        // The success dialog appears only after the completion call succeeds; otherwise this
        // dialog stays open with its typed values.
        request.execute(new JsonCallback<BaseResponse<RechargeBean>>(context) {
            @Override
            public void onSuccessCallback(Response<BaseResponse<RechargeBean>> response) {
                // The callback passed here does nothing and the dismiss override only calls super,
                // so closing the success dialog has no further effect in this class.
                settlementDialog = new SettlementSuccessDialog(context, rechargeBean, new Callback() {
                    @Override
                    public void success(Object data) {

                    }

                }) {

                    @Override
                    public void dismiss() {

                        super.dismiss();
                    }
                };

                // Shows the result first, then closes the recharge keypad.
                settlementDialog.show();
                RechargeDialog.this.dismiss();
            }
        });
    }

}
